/*
 * Holds scroll settings: friction 0.8, interval 15, a public duration of 60, a speed set through
 * setSpeed, and its own DisableSnapHelper.
 */
package com.welrero.widget;

/**
 * 跑馬燈配置
 */
public class ScrollConfig {
    private float friction = 0.8f;
    private int interval = 15;
    public int duration = 60;
    private int speed;
    private DisableSnapHelper snapHelper;

    public ScrollConfig() {
        snapHelper = new DisableSnapHelper();
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
