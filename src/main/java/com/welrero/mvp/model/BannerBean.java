/*
 * A banner item whose target_type decides which screen a tap opens. Each isOpen… method tests
 * target_type against one fixed literal, so at most one returns true, and a null target_type makes
 * all of them false.
 */
package com.welrero.mvp.model;

import com.welrero.utils.ActivityUtils;
import com.welrero.utils.ToastUtils;

public class BannerBean {
    public String id;
    public String image;
    public String target_type;
    public String title;
    public String target_value;

    /**
     * Only for type "url": returns true when target_value passes ActivityUtils.isValidUrl; an
     * invalid link shows a short toast and returns false, so calling this has a visible side
     * effect.
     */
    public boolean isOpenWebviewActivity() {
        if ("url".equals(target_type)) {
            if (ActivityUtils.isValidUrl(target_value)) {
                return true;
            } else {
                ToastUtils.showShortToast("链接错误");
            }
        }
        return false;
    }

    public boolean isOpenNewTaskActivity() {
        return "new".equals(target_type);
    }

    public boolean isOpenInviteActivity() {
        return "rem".equals(target_type);
    }

    public boolean isOpenDailySignActivity() {
        return "clock".equals(target_type);
    }

    public boolean isOpenOneWithdrawActivity() {
        return "one".equals(target_type);
    }

    public boolean isOpenGameTaskDetailActivity() {
        return "ad_game_list".equals(target_type);
    }

    public boolean isOpenScreenShotDetailActivity() {
        return "ad_screen_list".equals(target_type);
    }

    public boolean isOpenGameActivity() {
        return "ad_game".equals(target_type);
    }

    public boolean isOpenScreenShotActivity() {
        return "ad_screen".equals(target_type);
    }

    public boolean isOpenSpecialActivity() {
        return "action".equals(target_type);
    }

    public boolean isOpenGameRankActivity() {
        return "game_ranking".equals(target_type);
    }
}
