package com.welrero.mvp.model;

import java.util.List;

/**
 * Task list wrapper for screenshot tasks.
 */
public class ScreenshotBean {

    public List<ScreenshotTaskBean> task_list;

}
