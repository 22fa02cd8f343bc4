/*
 * Routes a click on the banner image view to a screen chosen by the BannerBean stored in that
 * view's tag. Afterwards it dismisses the dialog field if that dialog is showing. The isOpen
 * checks run in order and the first match wins. Clicks on views with any other id are ignored.
 */
package com.welrero.widget;

import android.app.AlertDialog;
import android.view.View;

import com.welrero.R;
import com.welrero.mvp.model.BannerBean;
import com.welrero.ui.activity.GameRankActivity;
import com.welrero.ui.activity.GameTaskDetailActivity;
import com.welrero.ui.activity.InviteActivity;
import com.welrero.ui.activity.MainActivity;
import com.welrero.ui.activity.NanFengGameActivity;
import com.welrero.ui.activity.OneWithdrawActivity;
import com.welrero.ui.activity.ScreenshotTaskDetailActivity;
import com.welrero.ui.activity.WebviewActivity;

public class BannerClickListener implements View.OnClickListener {
    /**
     * The dialog is package-visible and set from outside. If it is null, nothing is dismissed.
     */
    AlertDialog dialog;
    public BannerClickListener() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv) {
            // The tag under R.id.tag1 must be a BannerBean. A missing tag makes the next line
            // throw NullPointerException, and a different type throws ClassCastException.
            BannerBean banner = (BannerBean) v.getTag(R.id.tag1);

            if (banner.isOpenWebviewActivity()) {
                // Passes the banner's title and target_value, together with the fixed string
                // "normaltype".
                WebviewActivity.start(v.getContext(), banner.title, banner.target_value, "normaltype");
            } else if (banner.isOpenInviteActivity()) {
                InviteActivity.start(v.getContext());
            } else if (banner.isOpenDailySignActivity()) {
                //跳转到每日签到
                MainActivity.startWithPage(v.getContext(), 1);
            } else if(banner.isOpenOneWithdrawActivity()) {
                //跳转到提现页面
                OneWithdrawActivity.start(v.getContext());
            }else if(banner.isOpenGameTaskDetailActivity()) {
                // banner.id is passed through unchanged as the argument to the detail screen.
                GameTaskDetailActivity.start(v.getContext(), banner.id);
            }else if(banner.isOpenScreenShotDetailActivity()) {
                ScreenshotTaskDetailActivity.start(v.getContext(), banner.id);
            }
            else if (banner.isOpenSpecialActivity()) {
                NanFengGameActivity.start(v.getContext());
            } else if (banner.isOpenGameRankActivity()) {
                GameRankActivity.start(v.getContext());
            }

            // The dismiss check runs even when no branch above matched.
            if(dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

    }
}
