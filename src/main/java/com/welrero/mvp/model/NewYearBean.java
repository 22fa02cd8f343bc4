/*
 * Carries red-packet state as strings and turns some of it into booleans and a count.
 */
package com.welrero.mvp.model;

import android.text.TextUtils;

import java.util.List;

public class NewYearBean {
    public String is_invite_man;//是否有邀请人:0=没有，1=有
    public String remcount_all;//当前已开红包数量
    public List<String> headimg;//明天还可以开红包的好友的头像
    public String is_frist_rem;
    public String rem_one_num;
    public String money_nine;
    public String ad_num;
    public String is_bind_openid;//是否需要提醒用户绑定微信公众号：0=不需要，1=需要
    public String rem_nine_num;//用来提示用户点击拆红包时的提示语
    public String is_chai_nine;//是否能拆包，0=不能拆，1=能拆
    public String new_day_time;

    //是否已经拥有邀请人
    public boolean isInviteMan() {
        // Each flag helper here returns true only for the exact text "1"; null, empty, "0" or any
        // other value gives false.
        if (TextUtils.isEmpty(is_invite_man)) {
            return false;
        }
        return "1".equals(is_invite_man);
    }

    //是否是第一个红包 0 不是
    public boolean isFristrem() {
        if (TextUtils.isEmpty(is_frist_rem)) {
            return false;
        }
        return "1".equals(is_frist_rem);
    }

    //是否绑定微信公众号
    public boolean isBindWXOfficialAccount() {
        if (TextUtils.isEmpty(is_bind_openid)) {
            return false;
        }
        return "1".equals(is_bind_openid);
    }
    //是否可以拆第9个红包
    public boolean isCanOpenNinePackage() {
        if (TextUtils.isEmpty(is_chai_nine)) {
            return false;
        }
        return "1".equals(is_chai_nine);
    }
    //明日可领取的红包数量
    public int canOpenNum(){
        // A null list is treated like an empty one and gives 0.
        if (headimg == null || headimg.size() == 0){
            return 0;
        }
        // One packet per three avatars, capped at 3: 2 avatars give 0, 7 give 2, 10 give 3, and 12
        // give 4, cut to 3.
        return headimg.size() / 3 < 3 ? headimg.size() / 3 : 3;
    }

}
