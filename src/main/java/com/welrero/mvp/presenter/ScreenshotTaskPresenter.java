/*
 * Loads screenshot-task lists into a ScreenshotListView. initData fetches the open task list, and
 * initMyData fetches one page of the user's own tasks. Both show the loading page only when the
 * view is not active, pass a list and a total to setData, and then show the content page. An error
 * whose message equals one specific string becomes an empty list with total 0 instead of the error
 * page.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.MyScreenshotBean;
import com.welrero.mvp.model.ScreenshotBean;
import com.welrero.mvp.view.ScreenshotListView;

import java.util.ArrayList;
import java.util.Map;

public class ScreenshotTaskPresenter extends BasePresenter<ScreenshotListView> {

    public ScreenshotTaskPresenter(ScreenshotListView baseView) {
        super(baseView);
    }

    public void initData() {
        if (!baseView.isActive())
            baseView.showLoadingPage();
        addDisposable(api.getScreenshotTaskList(getMap()), new BaseObserver<ScreenshotBean>(baseView) {
            @Override
            public void onSuccess(ScreenshotBean data) {
                // The open task list carries no total, so 0 is passed.
                baseView.setData(data.task_list, 0);
                if (!baseView.isActive())
                    baseView.showContentPage();
            }

            @Override
            public void onError(String msg) {
                // Only this exact message becomes an empty list and the content page. Every other
                // message shows the error page.
                if (msg.equals("内容为空")) {
                    baseView.setData(new ArrayList<>(), 0);
                    if (!baseView.isActive())
                        baseView.showContentPage();
                } else {
                    baseView.showErrorPage();
                }
            }
        });
    }

    public void initMyData(String page) {
        if (!baseView.isActive())
            baseView.showLoadingPage();
        Map<String, String> map = getMap();
        map.put("page", page);
        // The page size is fixed at 10, and page is passed through as the caller's string.
        map.put("pagesize", "10");
        addDisposable(api.getMyScreenshotList(map), new BaseObserver<MyScreenshotBean>(baseView) {
            @Override
            public void onSuccess(MyScreenshotBean data) {
                int total = 0;
                // A total that does not parse falls back to 0 instead of failing. For example,
                // "25" gives 25, while "", "abc" or null give 0.
                try {
                    total = Integer.parseInt(data.total);
                } catch (NumberFormatException e) {
                }
                baseView.setData(data.lists, total);
                if (!baseView.isActive())
                    baseView.showContentPage();
            }

            @Override
            public void onError(String msg) {
                if (msg.equals("内容为空")) {
                    baseView.setData(new ArrayList<>(), 0);
                    if (!baseView.isActive())
                        baseView.showContentPage();
                } else {
                    baseView.showErrorPage();
                }
            }
        });
    }
}
