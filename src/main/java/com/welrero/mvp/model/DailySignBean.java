/*
 * Daily check-in state: days clocked and days needed, reward amount, red-pack images, and
 * recommended screenshot and game tasks.
 */
package com.welrero.mvp.model;

import java.io.Serializable;
import java.util.List;

public class DailySignBean {

    public String clock_in_day;
    public String clock_day;
    public String need_clock_days;
    public String amount;
    public List<ImglinkBean> adv_red_pack_img;
    public List<ScreenshotTaskBean> runing_data_screen; //截图推荐任务
    public List<GameTaskBean> runing_list_game;         //游戏推荐任务

    /**
     * Non-static inner class, so each instance also holds a reference to its enclosing
     * DailySignBean.
     */
    public class ImglinkBean implements Serializable {
        public String type;
        public String img;
        public String url;
        public String title;
    }
}
