/*
 * Loads the list of daily tasks in progress and shows it, treating one specific server message as
 * an empty list rather than a failure.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.MyDailyTaskBean;
import com.welrero.mvp.view.MyDailyTaskView;

import java.util.ArrayList;
import java.util.List;

public class MyDailyTaskPresenter extends BasePresenter<MyDailyTaskView>{
    public MyDailyTaskPresenter(MyDailyTaskView baseView) {
        super(baseView);
    }

    /**
     * 获取我的每日任务
     */
    public void initData() {
        if (!baseView.isActive()){
            baseView.showLoadingPage();
        }
        addDisposable(api.getMyDailyTaskList(getMap()), new BaseObserver<List<MyDailyTaskBean>>(baseView) {
            @Override
            public void onSuccess(List<MyDailyTaskBean> myDailyTaskBeans) {
                baseView.showData(myDailyTaskBeans);
                baseView.showContentPage();
            }

            @Override
            public void onError(String message) {
                // The server reports "no daily tasks in progress" as an error; only an exact match
                // of that text becomes an empty list on the content page. Any other message,
                // including reworded text, goes to the error page.
                if (message.equals("暂无进行中的每日任务")){
                    baseView.showData(new ArrayList<MyDailyTaskBean>());
                    baseView.showContentPage();
                }else{
                    baseView.showErrorPage();
                }
            }
        });
    }
}
