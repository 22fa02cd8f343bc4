/*
 * Groups running tasks: daily screenshot tasks, game tasks, and a wrapper object whose lists field
 * holds more screenshot tasks.
 */
package com.welrero.mvp.model;

import java.util.List;

public class AllRuningBean {
    public List<ScreenshotTaskBean> runing_list_daily;
    public List<GameTaskBean> runing_list_game;
    public ScreenshotBean runing_data_screen;

    public class ScreenshotBean {
        public List<ScreenshotTaskBean> lists;
    }
}
