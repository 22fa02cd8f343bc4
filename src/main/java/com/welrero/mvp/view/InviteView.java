/*
 * Invite screen contract whose setters each take one string: the invite-man flag, invite code,
 * invited user total, total and pending income, and the shareDrCode value.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;

public interface InviteView extends BaseView,Lifecycle {
    void setIsInviteMan(String isInviteMan);
    void setInviteCode(String code);
    void setInviteUserTotal(String inviteUserTotal);
    void setInviteIncomeTotalMoney(String inviteIncomeTotalMoney);
    void setInviteIncomePendingMoney(String inviteIncomePendingMoney);

    void setShareDrCode(String shareDrCode);
}
