/*
 * Wraps one running task for a mixed list; getItemType returns the type given at construction,
 * which the adapter library's MultiItemEntity uses to pick a row layout.
 */
package com.welrero.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RuningTaskBean implements MultiItemEntity {

    /**
     * The constructor does not check the type against these values or against which bean is set.
     */
    public static final int GAME_TYPE = 1;
    public static final int SCREENSHOT_TYPE = 2;
    public static final int DAILY_TYPE = 3;
    public GameTaskBean gameTaskBean;
    private int itemType;
    public ScreenshotTaskBean screenshotTaskBean;
    /**
     * Daily entries are stored as ScreenshotTaskBean, the same type as the screenshot slot.
     */
    public ScreenshotTaskBean dailyTaskBean;

    public RuningTaskBean(int itemType,GameTaskBean gameTaskBean, ScreenshotTaskBean screenshotTaskBean, ScreenshotTaskBean dailyTaskBean) {
        this.itemType = itemType;
        this.gameTaskBean = gameTaskBean;
        this.dailyTaskBean = dailyTaskBean;
        this.screenshotTaskBean = screenshotTaskBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
