/*
 * Loads all running tasks and flattens three server lists into one RuningTaskBean list for the
 * view, tagging each entry with its type. Daily tasks come first, then screenshot tasks, then game
 * tasks; a null list is skipped, so the result may be empty. One specific empty-content error is
 * also turned into an empty list.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.AllRuningBean;
import com.welrero.mvp.model.RuningTaskBean;
import com.welrero.mvp.model.ScreenshotTaskBean;
import com.welrero.mvp.view.RuningTaskView;

import java.util.ArrayList;
import java.util.List;

public class RuningTaskPresenter extends BasePresenter<RuningTaskView>{
    public RuningTaskPresenter(RuningTaskView baseView) {
        super(baseView);
    }

    public void initData() {
        if (!baseView.isActive()){baseView.showLoadingPage();}
        addDisposable(api.getRuningTask(getMap()), new BaseObserver<AllRuningBean>(baseView) {
            @Override
            public void onSuccess(AllRuningBean allRuningBean) {
                List<RuningTaskBean> list = new ArrayList<>();
                List<ScreenshotTaskBean> runingListDaily = allRuningBean.runing_list_daily;
                if (runingListDaily!=null){
                    for (int i = 0; i < allRuningBean.runing_list_daily.size(); i++) {
                        // Each wrapper fills only the slot for its type and leaves the other two
                        // null; the argument order after the type is game, screenshot, daily.
                        list.add(new RuningTaskBean(RuningTaskBean.DAILY_TYPE,null,null,allRuningBean.runing_list_daily.get(i)));
                    }
                }
                // Screenshot tasks sit one level deeper, so both the container and its lists are
                // checked for null.
                if (allRuningBean.runing_data_screen!=null&&allRuningBean.runing_data_screen.lists!=null){
                    for (int i = 0; i < allRuningBean.runing_data_screen.lists.size(); i++) {
                        list.add(new RuningTaskBean(RuningTaskBean.SCREENSHOT_TYPE,null,allRuningBean.runing_data_screen.lists.get(i),null));
                    }
                }
                if (allRuningBean.runing_list_game!=null){
                    for (int i = 0; i < allRuningBean.runing_list_game.size(); i++) {
                        list.add(new RuningTaskBean(RuningTaskBean.GAME_TYPE,allRuningBean.runing_list_game.get(i),null,null));
                    }
                }
                // For example 2 daily tasks, no screenshot data and 1 game task give a list of 3
                // entries in the order daily, daily, game.
                baseView.setData(list);
                if (!baseView.isActive()){baseView.showContentPage();}
            }

            @Override
            public void onError(String message) {
                // The exact server message "content is empty" is treated as no running tasks
                // rather than as a failure; any other message shows the error page.
                if (message.equals("内容为空")){
                    baseView.setData(new ArrayList<RuningTaskBean>());
                    if (!baseView.isActive()){baseView.showContentPage();}
                }else{
                    baseView.showErrorPage();
                }
            }
        });
    }
}
