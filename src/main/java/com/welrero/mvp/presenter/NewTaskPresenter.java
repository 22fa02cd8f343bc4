/*
 * Loads website tasks and handles ad interactions for the task screen. initData picks one of two
 * endpoints and passes the links plus a parsed finished count to the view; browseAd and robAd both
 * report through showBrowseSuccess, and linkAd through showLinkSuccess. Failures of the three ad
 * actions are not handled here.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.NewTaskLinkBean;
import com.welrero.mvp.view.NewTaskView;

import java.util.Map;

public class NewTaskPresenter extends BasePresenter<NewTaskView>{
    public NewTaskPresenter(NewTaskView baseView) {
        super(baseView);
    }

    /**
     * 获取网站任务,今日网站任务
     * @param isFirst 是否第一次请求
     */
    public void initData(boolean isFirst) {
        if (!baseView.isActive()){
            baseView.showLoadingPage();
        }
        // isFirst picks getNewTaskLinks on the first load and getNewTaskList after that; both
        // responses are read as NewTaskLinkBean.
        addDisposable(isFirst?api.getNewTaskLinks(getMap()):api.getNewTaskList(getMap()), new BaseObserver<NewTaskLinkBean>(baseView) {
            @Override
            public void onSuccess(NewTaskLinkBean newTaskLinkBean) {
                int finished;
                // finished arrives as a string; a null or non-numeric value such as "abc" counts
                // as 0 instead of failing the whole response.
                try{
                    finished = Integer.parseInt(newTaskLinkBean.finished);
                }catch (NumberFormatException nfe)  {
                    finished = 0;
                }

                baseView.showData(newTaskLinkBean.links,finished);
                if (!baseView.isActive()){
                    baseView.showContentPage();
                }
            }

            @Override
            public void onError(String message) {
                baseView.showErrorPage();
            }
        });
    }

    /**
     * 浏览广告
     * @param id 广告 ID
     */
    public void browseAd(String id) {
        Map<String, String> map = getMap();
        map.put("ad_id",id);
        addDisposable(api.browseAd(map), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                baseView.showBrowseSuccess();
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * 抢广告
     * @param id 广告 ID
     */
    public void robAd(String id,boolean enter) {
        Map<String, String> map = getMap();
        map.put("ad_id",id);
        // When enter is true the request also carries type=1; otherwise no type key is sent.
        if (enter){
            map.put("type","1");
        }
        addDisposable(api.robAd(map), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                baseView.showBrowseSuccess();
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * 点击推广领取奖励
     * @param id 广告 ID
     */
    public void linkAd(String id,boolean isOld) {
        Map<String, String> map = getMap();
        map.put("ad_id",id);
        // isOld selects linkAd or linkAdOther with the same ad_id parameter; this is the only call
        // in the class that uses the BaseObserver constructor flag.
        addDisposable(isOld?api.linkAd(map):api.linkAdOther(map), new BaseObserver<Boolean>(baseView,true) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                baseView.showLinkSuccess();
            }

            @Override
            public void onError(String message) {
            }
        });
    }
}
