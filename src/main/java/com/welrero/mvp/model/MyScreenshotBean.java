/*
 * Pairs a total, kept as text, with a list of screenshot task entries.
 */
package com.welrero.mvp.model;

import java.util.List;

public class MyScreenshotBean {

    public String total;

    public List<ScreenshotTaskBean> lists;
}
