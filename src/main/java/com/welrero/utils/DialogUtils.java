/*
 * Builds and shows the app's pop-up dialogs on top of a given Activity. Each show method follows
 * the same sequence. createDialog makes a dialog with the CustomDialog style and stores it in
 * sharedDialog. inflateAndShow inflates the layout and shows the dialog if the activity is usable.
 * The method then fills in the views, wires click listeners and installs the inflated view with
 * setContentView. Most click handlers close their own dialog through dismissDialog and then do one
 * of these: stop there, finish the activity, open another screen or dialog, post an event, or call
 * into a presenter or view interface. State shared across calls is sharedDialog, the fixed
 * rewardAmount, and the reason selection used by the screenshot-task cancel dialog.
 */
package com.welrero.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrero.R;
import com.welrero.application.AppConstants;
import com.welrero.application.MyApplication;
import com.welrero.mvp.model.CouponsBean;
import com.welrero.mvp.model.EventBusBaseBean;
import com.welrero.mvp.model.GameTaskDetailBean;
import com.welrero.mvp.model.ScreenshotDetailBean;
import com.welrero.mvp.presenter.ScreenshotDetailPresenter;
import com.welrero.mvp.presenter.WithdrawPresenter;
import com.welrero.mvp.view.GameTaskDetailView;
import com.welrero.mvp.view.ScreenshotDetailView;
import com.welrero.ui.activity.MainActivity;
import com.welrero.ui.activity.RedPacketTaskActivity;
import com.welrero.ui.activity.RuningTaskActivity;
import com.welrero.ui.activity.ScreenshotTaskDetailActivity;
import com.welrero.ui.adapter.CouponAdapter;
import com.welrero.ui.adapter.CouponAdapter2;
import com.welrero.ui.adapter.PictureAdapter;
import com.welrero.ui.customview.CountDownTextView;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

/**
 * 弹窗工具类
 */
public class DialogUtils {

    /**
     * Holds the dialog most recently made by createDialog. Each call overwrites it, so it only
     * ever refers to the newest dialog. The show methods otherwise work with their own local
     * reference.
     */
    private static AlertDialog sharedDialog;
    /**
     * Drawn once when the class is initialized, in the range 5.00 to under 10.00, so every exit
     * dialog in the same process shows the same amount. Example: nextDouble 0.5 gives 5 + 5 × 0.5
     * = 7.5, shown as "7.50".
     */
    private static double rewardAmount = DialogUtils.randomBetween(5.00f, 10.00f);

    /**
     * Creates the dialog without showing it and records it in sharedDialog. Because create()
     * already builds the window, callers can set window gravity or layout before inflateAndShow
     * shows it.
     */
    public static AlertDialog createDialog(Activity activity) {
        sharedDialog = new AlertDialog.Builder(activity, R.style.CustomDialog).create();
        return sharedDialog;
    }

    /**
     * 加载布局并弹出窗体
     */
    public static View inflateAndShow(Activity activity, AlertDialog dialog, int layoutId) {
        //加载布局
        View view = View.inflate(activity, layoutId, null);
        //弹出窗体
        if (dialog != null && !ActivityUtils.isActivityInvalid(activity) && !dialog.isShowing()) {
            // Showing is skipped when the dialog is null, when ActivityUtils judges the activity
            // invalid, or when the dialog is already up. The inflated view is returned in every
            // case, so callers still fill it and set it as content even when nothing was shown.
            dialog.show();
        }
        return view;
    }

    public static void dismissDialog(Activity activity, AlertDialog dialog) {
        // Dismisses only when the dialog exists, is showing, and its activity still passes the
        // ActivityUtils check. Otherwise the call does nothing, so a second click or a closing
        // activity never reaches dismiss.
        if (dialog != null && !ActivityUtils.isActivityInvalid(activity) && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    //大小变化动画
    public static void startScaleAnimation(AlertDialog dialog, View view) {
        //弹窗由小到大的缩放动画:ScaleX，ScaleY从0到1
        AnimatorSet set = new AnimatorSet();

        // Each axis scales from 0, which is invisible, to full size over 500 ms. The two animators
        // are played together below, so the view grows evenly on both axes.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "ScaleX", new float[]{0f, 1f});
        animatorX.setDuration(500);

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "ScaleY", new float[]{0f, 1f});
        animatorY.setDuration(500);
        //放同步去执行
        set.play(animatorX).with(animatorY);

        set.start();
        // Cancelling the set on dismiss stops the animation once the dialog is gone. This listener
        // replaces any dismiss listener set on the dialog earlier.
        dialog.setOnDismissListener(dialogInterface -> cancelAnimation(set, dialogInterface));
    }

    private static void cancelAnimation(AnimatorSet animatorSet, DialogInterface dialogInterface) {
        // The null check only guards direct calls, because the listener above always passes the
        // set it created.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    //首页联系官方提示
    public static void showContactOfficial(Activity activity) {
        int layoutId = R.layout.dialog_contact_official;
        // Also opened as the follow-up dialog from the refresh prompt and the contact-service
        // prompt, each of which dismisses its own dialog first.
        AlertDialog dialog = createDialog(activity);
        View inflate = inflateAndShow(activity, dialog, layoutId);
        TextView tv_qq = inflate.findViewById(R.id.tv_qq);
        tv_qq.setText("客服QQ：" + AppConstants.officialQQ);
        // The official entry closes this dialog before ActivityUtils.contactService runs, so the
        // dialog is not left behind the contact screen.
        inflate.findViewById(R.id.tv_official).setOnClickListener(view -> onContactOfficialClick(activity, dialog, view));
        dialog.setContentView(inflate);
    }

    private static void onContactOfficialClick(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
        ActivityUtils.contactService(activity);
    }

    //首页绑定微信引导提示
    public static void showBindWxGuide(Activity activity) {
        int layoutId = R.layout.dialog_guide_bind_wx_afficial_accounts;
        AlertDialog dialog = createDialog(activity);
        // Passes sharedDialog rather than the local variable. Both refer to the same dialog
        // because createDialog stored it on the line above.
        View inflate = DialogUtils.inflateAndShow(activity, sharedDialog, layoutId);
        // Confirming only closes the guide, and no other action follows.
        inflate.findViewById(R.id.btn_confirm).setOnClickListener(view -> onBindWxConfirm(activity, dialog, view));
        dialog.setContentView(inflate);
    }

    private static void onBindWxConfirm(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
    }

    /**
     * WEB排位赛单日领取奖励提示
     */
    public static void showWebRankReward(Activity activity, String reward) {
        int layoutId = R.layout.dialog_web_game_rank_reward;
        AlertDialog dialog = createDialog(activity);
        View inflate = DialogUtils.inflateAndShow(activity, dialog, layoutId);
        TextView tv_reward = inflate.findViewById(R.id.tvGameReward);
        // The reward string is shown exactly as given, with no sign or unit added, unlike the game
        // reward dialog, which adds "+" and "元".
        tv_reward.setText(reward);
        Button btClose = inflate.findViewById(R.id.btClose);
        btClose.setOnClickListener(view -> onRankRewardClose(activity, dialog, view));
        dialog.setContentView(inflate);
    }

    private static void onRankRewardClose(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
    }

    /**
     * WEB排位赛规则提示
     */
    public static void showRankRule(Activity activity, String rankRule) {
        int layoutId = R.layout.dialog_web_game_rank_rule;
        AlertDialog dialog = createDialog(activity);
        // Gravity is set on the window that create() already made, before the dialog is shown, so
        // the rule dialog opens centered.
        dialog.getWindow().setGravity(Gravity.CENTER);
        View inflate = DialogUtils.inflateAndShow(activity, dialog, layoutId);
        TextView tv_rule = inflate.findViewById(R.id.tvGameRule);
        // The rule is set as plain text, and no HTML is parsed here.
        tv_rule.setText(rankRule);
        Button btConfirm = inflate.findViewById(R.id.btConfirm);
        btConfirm.setOnClickListener(view -> onRankRuleConfirm(activity, dialog, view));
        dialog.setContentView(inflate);
    }

    private static void onRankRuleConfirm(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
    }

    /**
     * 用户参与抢购弹窗
     */
    public static void showLottoTicket(Activity activity, String code) {
        int layoutId = R.layout.dialog_lotto_ticket;
        AlertDialog dialog = createDialog(activity);
        dialog.getWindow().setGravity(Gravity.CENTER);
        View inflate = DialogUtils.inflateAndShow(activity, dialog, layoutId);
        TextView tvCode = inflate.findViewById(R.id.tvCode);
        TextView tvClose = inflate.findViewById(R.id.tvClose);
        tvCode.setText(code);
        tvClose.setOnClickListener(view -> onLottoTicketClose(activity, dialog, view));
        // Not cancelable, so the back key cannot close this dialog and tvClose is the only way
        // out. Setting this after show still applies to every later back press.
        dialog.setCancelable(false);
        dialog.setContentView(inflate);
    }

    private static void onLottoTicketClose(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
    }

    /**
     * 用户未参与抢购弹窗
     */
    public static void showLottoTicketWithButtons(Activity activity, String reward) {
        int layoutId = R.layout.dialog_lotto_ticket_bt;
        AlertDialog dialog = createDialog(activity);
        dialog.getWindow().setGravity(Gravity.CENTER);
        View inflate = DialogUtils.inflateAndShow(activity, dialog, layoutId);
        Button tvCancel = inflate.findViewById(R.id.btCancel);
        TextView tvCode = inflate.findViewById(R.id.tvCode);
        Button tvImprove = inflate.findViewById(R.id.btImprove);
        tvCode.setText(reward);
        // These two handlers call dismiss directly, without the activity and showing checks that
        // dismissDialog applies.
        tvCancel.setOnClickListener(v -> onLottoCancel(dialog, v));
        tvImprove.setOnClickListener(v -> onLottoImprove(dialog, v));
        dialog.setCancelable(false);
        dialog.setContentView(inflate);
    }

    private static void onLottoCancel(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    private static void onLottoImprove(AlertDialog dialog, View v) {
        dialog.dismiss();
        // Dismisses first, then posts a sticky EventBusBaseBean carrying 10010 through
        // EventBusUtil. The no-ticket dialog's load button posts the same value.
        EventBusUtil.postSticky(new EventBusBaseBean(10010));
    }

    /**
     * 用户未参与抢购弹窗
     */
    public static void showNoLottoTicket(Activity activity) {
        int layoutId = R.layout.dialog_no_lotto_ticket;
        AlertDialog dialog = createDialog(activity);
        dialog.getWindow().setGravity(Gravity.CENTER);
        View inflate = DialogUtils.inflateAndShow(activity, dialog, layoutId);
        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
        Button btLoad = inflate.findViewById(R.id.btLoad);
        tvCancel.setOnClickListener(v -> onNoLottoCancel(dialog, v));
        btLoad.setOnClickListener(v -> onNoLottoLoad(dialog, v));
        // Unlike the two ticket dialogs above, this one stays cancelable, so the back key also
        // closes it without posting any event.
        dialog.setContentView(inflate);
    }

    private static void onNoLottoCancel(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    private static void onNoLottoLoad(AlertDialog dialog, View v) {
        // Posts the event before dismissing, the reverse of onLottoImprove, and both send 10010.
        EventBusUtil.postSticky(new EventBusBaseBean(10010));
        dialog.dismiss();
    }

    //查看首页微信官方帐号二维码
    public static void showWxOfficialQrcode(Activity activity) {
        int layoutId = R.layout.dialog_qrcode_wx_official;
        AlertDialog dialog = createDialog(activity);
        // Bottom gravity anchors the QR-code dialog to the screen's lower edge, and its width is
        // set to the screen width below.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        View inflate = inflateAndShow(activity, dialog, layoutId);
        inflate.findViewById(R.id.btn_close).setOnClickListener(view -> onWxQrClose(activity, dialog, view));
        inflate.findViewById(R.id.btn_open_wx).setOnClickListener(view -> onOpenWxClick(activity, dialog, view));
        // The dialog spans the full screen width and wraps its height.
        dialog.setContentView(inflate, new ViewGroup.LayoutParams(MyApplication.getInstance().getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static void onWxQrClose(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
    }

    private static void onOpenWxClick(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
        // Closes this dialog first, then asks ActivityUtils.launchApp to open the app with the
        // hard-coded package name.
        ActivityUtils.launchApp(activity, "com.tencent.mm");
    }


    //点亮成功获得奖励提示
    public static void showScreenshotReward(Activity activity, String appName, String reward) {
        int layoutId = R.layout.dialog_screenshot_reward;
        AlertDialog dialog = createDialog(activity);
        View inflate = DialogUtils.inflateAndShow(activity, dialog, layoutId);
        //弹出缩放动画
        startScaleAnimation(dialog, inflate);

        // The scale animation started above runs on the content view right after show and stops
        // early if the dialog closes. Back key and outside touches are disabled, so tv_ok is the
        // only way to close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView tv_reward = inflate.findViewById(R.id.tv_reward);
        // The value is shown as passed, with no number formatting. Example: reward "1.5" shows
        // "+1.5元".
        tv_reward.setText("+" + reward + "元");

        TextView tv_appName = inflate.findViewById(R.id.tv_appName);
        // appName is parsed as HTML, so any tags in it are rendered rather than shown literally.
        tv_appName.setText(Html.fromHtml(appName));

        inflate.findViewById(R.id.tv_ok).setOnClickListener(view -> onScreenshotRewardOk(activity, dialog, view));
        dialog.setContentView(inflate);
    }

    private static void onScreenshotRewardOk(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
        // Before the activity closes, the home tab choice in HomeDialogUtil is reset to its
        // default, so the next home-screen dialog logic starts from that tab value.
        HomeDialogUtil.currentTab = HomeDialogUtil.tabDefault;
        activity.finish();
    }

    /**
     * 刷新提示，确定后弹出联系官方提示
     */
    public static void showGameRefresh(Activity activity, String content, String okContent, String cancelContent) {
        int layoutId = R.layout.dialog_game_refresh;
        AlertDialog dialog = createDialog(activity);
        View inflate = DialogUtils.inflateAndShow(activity, dialog, layoutId);
        TextView tv_content = inflate.findViewById(R.id.tv_content);
        TextView tv_ok = inflate.findViewById(R.id.tv_ok);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        tv_content.setText(content);
        tv_ok.setText(okContent);
        tv_cancel.setText(cancelContent);
        inflate.findViewById(R.id.tv_ok).setOnClickListener(view -> onRefreshOk(activity, dialog, view));
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(view -> onRefreshCancel(activity, dialog, view));
        dialog.setContentView(inflate);
    }

    private static void onRefreshOk(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
        // Closes this prompt and opens the contact dialog, which replaces sharedDialog with the
        // new dialog.
        DialogUtils.showContactOfficial(activity);
    }

    private static void onRefreshCancel(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
    }

    /**
     * 卸载降权提示
     */
    public static void showUninstallPrompt(Activity activity, String packageName) {
        int layoutId = R.layout.dialog_ok_cancel;
        AlertDialog dialog = createDialog(activity);
        View inflate = DialogUtils.inflateAndShow(activity, dialog, layoutId);
        TextView tv_content = inflate.findViewById(R.id.tv_content);
        // The message here is fixed. Only this text, the button label and the button action differ
        // between the dialogs that reuse the dialog_ok_cancel layout.
        tv_content.setText("您已通过其他平台安装此应用\n将无法获得奖励，请先卸载重新安装,然后刷新页面");
        TextView tv_ok = inflate.findViewById(R.id.tv_ok);
        tv_ok.setText("去卸载");
        tv_ok.setOnClickListener(view -> uninstallApp(activity, dialog, packageName, view));
        inflate.findViewById(R.id.iv_close).setOnClickListener(view -> onUninstallClose(activity, dialog, view));
        dialog.setContentView(inflate);
    }

    private static void uninstallApp(Activity activity, AlertDialog dialog, String packageName, View view) {
        DialogUtils.dismissDialog(activity, dialog);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DELETE);
        // Builds a "package:" URI, so packageName "com.example.app" gives
        // "package:com.example.app", which ACTION_DELETE uses to ask the system to uninstall that
        // app. The prompt closes before the system screen opens.
        intent.setData(Uri.parse("package:" + packageName));
        activity.startActivity(intent);
    }

    private static void onUninstallClose(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
    }

    /**
     * 去参与任务弹窗
     */
    public static void showDoTaskPrompt(Activity activity, String msg) {
        // Same shared layout as the uninstall prompt, with the message supplied by the caller and
        // a button that leads to the main screen.
        int layoutId = R.layout.dialog_ok_cancel;
        AlertDialog dialog = createDialog(activity);
        View inflate = DialogUtils.inflateAndShow(activity, dialog, layoutId);
        TextView tv_content = inflate.findViewById(R.id.tv_content);
        tv_content.setText(msg);
        TextView tv_ok = inflate.findViewById(R.id.tv_ok);
        tv_ok.setText("去做任务");
        tv_ok.setOnClickListener(view -> onDoTaskConfirm(activity, dialog, view));
        inflate.findViewById(R.id.iv_close).setOnClickListener(view -> onDoTaskClose(activity, dialog, view));
        dialog.setContentView(inflate);
    }

    private static void onDoTaskConfirm(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
        // Only opens the main screen, and the current activity is not finished.
        MainActivity.start(activity);
    }

    private static void onDoTaskClose(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
    }

    /**
     * 手机提现弹窗
     */
    public static void showVerifyCodePrompt(Activity activity, WithdrawPresenter presenter, String phone) {
        int layoutId = R.layout.dialog_ok_cancel;
        AlertDialog dialog = createDialog(activity);
        View inflate = DialogUtils.inflateAndShow(activity, dialog, layoutId);
        TextView tv_content = inflate.findViewById(R.id.tv_content);
        // The phone number sits on its own line between the two fixed text parts. No code is
        // requested until the user confirms.
        tv_content.setText("验证码将发送至\n" + phone + ",请注意查收");
        TextView tv_ok = inflate.findViewById(R.id.tv_ok);
        tv_ok.setText("确定");
        tv_ok.setOnClickListener(view -> sendVerifyCode(activity, dialog, presenter, phone, view));
        inflate.findViewById(R.id.iv_close).setOnClickListener(view -> onVerifyClose(activity, dialog, view));
        dialog.setContentView(inflate);
    }

    private static void sendVerifyCode(Activity activity, AlertDialog dialog, WithdrawPresenter presenter, String phone, View view) {
        DialogUtils.dismissDialog(activity, dialog);
        // Without a presenter, confirming just closes the dialog and no code is requested.
        if (presenter != null) {
            presenter.getVerifyCode(phone);
        }
    }

    private static void onVerifyClose(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
    }

    public static void showContactServicePrompt(Activity activity, String msg) {
        int layoutId = R.layout.dialog_ok_cancel;
        AlertDialog dialog = createDialog(activity);
        View inflate = DialogUtils.inflateAndShow(activity, dialog, layoutId);
        TextView tv_content = inflate.findViewById(R.id.tv_content);
        tv_content.setText(msg);
        TextView tv_ok = inflate.findViewById(R.id.tv_ok);
        // Confirming chains into showContactOfficial instead of contacting the service directly.
        tv_ok.setText("联系客服");
        tv_ok.setOnClickListener(view -> onContactServiceConfirm(activity, dialog, view));
        inflate.findViewById(R.id.iv_close).setOnClickListener(view -> onContactServiceClose(activity, dialog, view));
        dialog.setContentView(inflate);
    }

    private static void onContactServiceConfirm(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
        DialogUtils.showContactOfficial(activity);
    }

    private static void onContactServiceClose(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
    }


    /**
     * 提现失败弹窗
     */
    public static void showWithdrawFailed(Activity activity) {
        int layoutId = R.layout.dialog_withdraw_faild;
        AlertDialog dialog = createDialog(activity);
        View inflate = DialogUtils.inflateAndShow(activity, dialog, layoutId);
        TextView tv_content = inflate.findViewById(R.id.tv_content);
        // The amount and unit are fixed in the HTML, and only their color and size markup set them
        // apart from the surrounding text.
        tv_content.setText(Html.fromHtml("您的<font color='#f4551e' size='50px'>7</font><font color='#f4551e'>元</font>新手奖励<br/>还未领完"));
        TextView tv_ok = inflate.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(view -> onWithdrawRetry(activity, dialog, view));
        inflate.findViewById(R.id.iv_close).setOnClickListener(view -> onWithdrawClose(activity, dialog, view));
        inflate.findViewById(R.id.tv_continue).setOnClickListener(view -> onWithdrawContinue(activity, dialog, view));
        // Back key and outside touches are disabled, so one of the three buttons must be used.
        // Only tv_ok leads anywhere, to RedPacketTaskActivity, while the close and continue
        // buttons just dismiss.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(inflate);
    }

    private static void onWithdrawRetry(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
        RedPacketTaskActivity.start(activity);
    }

    private static void onWithdrawClose(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
    }

    private static void onWithdrawContinue(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
    }

    /**
     * 游戏充值送提示
     */
    public static void showGameReward(Activity activity, String reward) {
        int layoutId = R.layout.dialog_game_reward;
        AlertDialog dialog = createDialog(activity);
        View inflate = DialogUtils.inflateAndShow(activity, dialog, layoutId);
        TextView tv_content = inflate.findViewById(R.id.tv_content);
        // The reward is shown with a sign and unit, so reward "2" shows "+2元". The confirm label
        // is overwritten here whatever text the layout gives it.
        tv_content.setText("+" + reward + "元");
        TextView tv_ok = inflate.findViewById(R.id.tv_ok);
        tv_ok.setText("好哒，我知道了~");
        tv_ok.setOnClickListener(view -> onGameRewardConfirm(activity, dialog, view));
        inflate.findViewById(R.id.iv_close).setOnClickListener(view -> onGameRewardClose(activity, dialog, view));
        dialog.setContentView(inflate);
    }

    private static void onGameRewardConfirm(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
    }

    private static void onGameRewardClose(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
    }


    /**
     * 点亮上传成功弹窗
     */
    public static void showUploadSuccess(Activity activity, String price) {
        int layoutId = R.layout.dialog_upload_screenshot_success;
        AlertDialog dialog = createDialog(activity);
        View inflate = DialogUtils.inflateAndShow(activity, dialog, layoutId);
        View btn_commit = inflate.findViewById(R.id.btn_commit);
        TextView tv1 = inflate.findViewById(R.id.tv1);
        tv1.setText(price);
        // The listener sits on the root of the inflated layout, so a tap on the content that no
        // child consumes closes the dialog and finishes the activity.
        inflate.setOnClickListener(view -> onUploadSuccessClose(activity, dialog, view));

        dialog.setContentView(inflate);
        // Set after setContentView, unlike most methods here. The order does not matter, since
        // both flags only affect later cancel attempts.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    private static void onUploadSuccessClose(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
        // The dialog is dismissed before the activity is finished, so it is closed before its
        // activity goes away.
        activity.finish();
    }

    /**
     * 只有一个按钮的弹窗
     */
    public static void showOkDialog(Activity activity, String title, String content) {
        int layoutId = R.layout.dialog_ok;
        AlertDialog dialog = createDialog(activity);
        View inflate = inflateAndShow(activity, dialog, layoutId);
        TextView tv_title = inflate.findViewById(R.id.tv_title);

        TextView tv_content = inflate.findViewById(R.id.tv_content);
        // Content and title are both plain text, filled in before the content is installed.
        tv_content.setText(content);

        tv_title.setText(title);

        inflate.findViewById(R.id.btn_confirm).setOnClickListener(view -> onOkConfirm(activity, dialog, view));
        dialog.setContentView(inflate);
    }

    private static void onOkConfirm(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
    }

    public static void showTotalIncome(Activity activity) {
        int layoutId = R.layout.dialog_total_income;
        AlertDialog dialog = createDialog(activity);
        View inflate = inflateAndShow(activity, dialog, layoutId);
        // The only control is a confirm button, and whatever totals appear come from the layout
        // itself.
        inflate.findViewById(R.id.btn_confirm).setOnClickListener(view -> onTotalIncomeConfirm(activity, dialog, view));
        dialog.setContentView(inflate);
    }

    private static void onTotalIncomeConfirm(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
    }


    //用于生成指定范围的随机数
    private static double randomBetween(double min, double max) {
        // Returns a value in [min, max). nextDouble lies in [0, 1), so the result never reaches
        // max. This runs once, to set rewardAmount.
        Random random = new Random();
        return min + (max - min) * random.nextDouble();
    }

    public static void showExitApp(Activity activity) {
        int layoutId = R.layout.dialog_exit_app;
        AlertDialog dialog = createDialog(activity);
        View inflate = inflateAndShow(activity, dialog, layoutId);
        TextView tv_money = inflate.findViewById(R.id.tv_money);
        // "#.00" always prints two decimals, so 7.5 becomes "7.50" and 9.999 rounds to "10.00".
        // With the 5-to-10 range, the integer part is never empty.
        DecimalFormat df = new DecimalFormat("#." + "00");
        // The font tag wraps only the amount and its unit, so those are the only colored part. The
        // br tag splits the message into two lines.
        tv_money.setText(Html.fromHtml("今日还有" + "<font color='#DD4410'>" + df.format(rewardAmount) + "元" + "</font>" + "红包可以领取<br/>快去完成任务吧"));

        inflate.findViewById(R.id.tv_exit).setOnClickListener(view -> onExitClick(activity, dialog, view));
        inflate.findViewById(R.id.tv_go).setOnClickListener(view -> onGoClick(activity, dialog, view));
        dialog.setContentView(inflate);
    }

    private static void onExitClick(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
        // The exit button closes the dialog and finishes only the current activity. What the user
        // sees next depends on what remains on the back stack.
        activity.finish();
    }

    private static void onGoClick(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
        // A signStatus of "1" routes to the running-task screen. Any other value opens page 1
        // of the main screen.
        if (AppConstants.signStatus.equals("1")) {
            RuningTaskActivity.start(activity, 1);
        } else {
            MainActivity.startWithPage(activity, 1);
        }
    }

    public static void showScreenCode(Activity activity, String name, String remark, String icon, String qr) {
        int layoutId = R.layout.dialog_screencode;
        AlertDialog dialog = DialogUtils.createDialog(activity);
        // Set before showing, as in the other bottom dialogs, so the code sheet opens at the lower
        // edge.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        View inflate = DialogUtils.inflateAndShow(activity, dialog, layoutId);

        inflate.findViewById(R.id.btn_close).setOnClickListener(view -> onScreenCodeClose(activity, dialog, view));
        inflate.findViewById(R.id.btn_open_wx).setOnClickListener(view -> onOpenWxScreenCode(activity, dialog, view));

        ImageView image_iv = inflate.findViewById(R.id.image_iv);
        ImageView icon_iv = inflate.findViewById(R.id.icon_iv);
        TextView title_tv = inflate.findViewById(R.id.title_tv);
        TextView subtitle_tv = inflate.findViewById(R.id.subtitle_tv);
        title_tv.setText(name);
        subtitle_tv.setText(remark);
        // Both loads use the application context, so they are not tied to this activity's
        // lifecycle. The icon is drawn with rounded corners of radius 5 px.
        Glide.with(MyApplication.getInstance().getAppContext()).load(icon).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(5))).into(icon_iv);
        // A failed QR load shows R.mipmap.icon instead, so the view still displays an image after
        // an error.
        Glide.with(MyApplication.getInstance().getAppContext()).load(qr).apply(new com.bumptech.glide.request.RequestOptions().error(R.mipmap.icon)).into(image_iv);
        // A long press saves whatever the view currently draws, which is the fallback icon if the
        // QR load failed.
        image_iv.setOnLongClickListener(view -> saveImageOnLongClick(image_iv, view));

        Window dialogWindow = dialog.getWindow();
        // Remove padding and fill the screen width
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // These attributes are applied before setContentView. MATCH_PARENT width together with the
        // zero decor padding lets the content span the full screen width.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        dialog.setContentView(inflate);
    }

    private static void onScreenCodeClose(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
    }

    private static void onOpenWxScreenCode(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
        // Same as the QR-code dialog's open button: close first, then launch the app by its
        // hard-coded package name.
        ActivityUtils.launchApp(activity, "com.tencent.mm");
    }

    private static boolean saveImageOnLongClick(ImageView image_iv, View view) {
        // The saved bitmap is a snapshot of the view as drawn, not the loaded source image, so it
        // has the view's on-screen size. getDrawingCache can return null, in which case nothing is
        // saved and no message appears.
        image_iv.buildDrawingCache();
        Bitmap bmp = image_iv.getDrawingCache();
        if (bmp != null) {
            // A toast appears only when BitmapSaver reports success, and a failed save gives no
            // feedback.
            if (BitmapSaver.saveBitmap(MyApplication.getInstance().getAppContext(), bmp)) {
                ToastUtils.showShortToast("已保存至本地相册");
            }
        }
        // Returning false reports the long press as not consumed.
        return false;
    }

    /**
     * 接单成功界面
     */
    public static void showRobTaskSuccess(Activity activity) {
        int layoutId = R.layout.dialog_robtask_success;
        AlertDialog dialog = DialogUtils.createDialog(activity);
        // Both flags are set before showing, so the commit button is the only way to close this
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        View inflate = DialogUtils.inflateAndShow(activity, dialog, layoutId);
        inflate.findViewById(R.id.btn_commit).setOnClickListener(view -> onRobTaskConfirm(activity, dialog, view));
        dialog.setContentView(inflate);
    }

    private static void onRobTaskConfirm(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
    }

    /**
     * 微信转账到账弹窗
     */
    public static void showTransferSuccess(Activity activity) {
        int layoutId = R.layout.dialog_transfer_out_to_wx_success;

        AlertDialog dialog = DialogUtils.createDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        // As in the task-taken dialog, cancelling is disabled, and the confirm button is the only
        // way out.
        dialog.setCancelable(false);
        View inflate = DialogUtils.inflateAndShow(activity, dialog, layoutId);
        inflate.findViewById(R.id.btn_confirm).setOnClickListener(view -> onTransferSuccessConfirm(activity, dialog, view));
        dialog.setContentView(inflate);
    }

    private static void onTransferSuccessConfirm(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
    }

    public static void showRobScreenTaskSuccess(Activity activity, ScreenshotDetailBean datas, String type) {
        // A null bean returns before any dialog is created, so sharedDialog keeps its earlier
        // value.
        if (null == datas) {
            return;
        }

        int layoutId = R.layout.dialog_robscreentask_success;
        AlertDialog dialog = DialogUtils.createDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        View inflate = DialogUtils.inflateAndShow(activity, dialog, layoutId);
        TextView tv_name1 = inflate.findViewById(R.id.tv_name1);
        TextView tv_name2 = inflate.findViewById(R.id.tv_name2);
        TextView tv_name3 = inflate.findViewById(R.id.tv_name3);
        TextView tv_name4 = inflate.findViewById(R.id.tv_name4);
        CountDownTextView tv_ok = inflate.findViewById(R.id.tv_ok);
        ImageView iv_icon = inflate.findViewById(R.id.iv_icon);

        tv_name1.setText("【" + datas.title + "】" + "获得奖励");
        // type must be non-null. "need_install" gives install-and-screenshot steps and
        // "unneed_install" gives save-code-and-scan steps. Any other value gives install, open and
        // submit steps, and that branch is the only one that fills tv_name4.
        if (type.equals("need_install")) {
            tv_name2.setText("安装【" + datas.title + "】");
            tv_name3.setText("打开【" + datas.title + "】" + "，进行截图");
        } else if (type.equals("unneed_install")) {
            tv_name2.setText("保存开始任务后的二维码");
            tv_name3.setText("打开微信扫一扫，按要求截图");
        } else {
            tv_name2.setText("安装【" + datas.title + "】");
            tv_name3.setText("打开【" + datas.title + "】");
            tv_name4.setText("提交任务，奖励直接发放至账户");
        }

        // Counts down from 3 seconds. Each tick rewrites the label with the seconds left, and
        // onFinish restores the plain label.
        tv_ok.startCountDown(3L, new WatchVideoCallback() {
            @Override
            public void onTick(int seconds) {
                String countdowntime = TimeUtils.formatDuration(seconds);
                // tv_ok is a captured local, so this check only matters if findViewById returned
                // null.
                if (tv_ok != null) {
                    // Only the last character of the formatted duration is shown, which is enough
                    // while the count stays below 10. A formatted value ending in "2" gives
                    // "好哒，我知道了~(2s)".
                    tv_ok.setText("好哒，我知道了~(" + countdowntime.substring(countdowntime.length() - 1) + "s)");
                }

            }

            @Override
            public void onFinish() {
                if (tv_ok != null) {
                    tv_ok.setText("好哒，我知道了~");
                }
            }
        });

        // The app image loads through the application context and falls back to R.mipmap.icon on
        // failure.
        Glide.with(MyApplication.getInstance().getAppContext()).load(datas.app_image).apply(new com.bumptech.glide.request.RequestOptions().error(R.mipmap.icon)).into(iv_icon);

        // This is the same view as tv_ok, looked up again by id, and its click is what closes the
        // dialog.
        inflate.findViewById(R.id.tv_ok).setOnClickListener(view -> onRobScreenOk(activity, dialog, datas, view));
        dialog.setContentView(inflate);
    }

    private static void onRobScreenOk(Activity activity, AlertDialog dialog, ScreenshotDetailBean datas, View view) {
        DialogUtils.dismissDialog(activity, dialog);
        // After closing, a QR-code task opens showScreenCode. That call uses the task title as
        // name, sub_name as remark, app_image as icon and small_program_image as the code to scan.
        // Other tasks just close.
        if (datas.isQRcode()) {
            showScreenCode(activity, datas.title, datas.sub_name, datas.app_image, datas.small_program_image);
        }
    }

    /**
     * 游戏领取之后安装提示
     */
    public static void showGameUninstall(Activity activity, String name, GameTaskDetailView view) {
        int layoutId = R.layout.dialog_game_uninstall;
        AlertDialog dialog = createDialog(activity);
        View inflate = inflateAndShow(activity, dialog, layoutId);
        TextView tv_message = inflate.findViewById(R.id.tv_message);
        // The game name goes between the 《 》 marks, so name "X" gives "您还未安装《X》请先安装".
        tv_message.setText("您还未安装《" + name + "》请先安装");
        inflate.findViewById(R.id.btn_confirm).setOnClickListener(v -> onGameUninstallConfirm(activity, dialog, view, v));
        dialog.setContentView(inflate);
    }

    private static void onGameUninstallConfirm(Activity activity, AlertDialog dialog, GameTaskDetailView view, View v) {
        DialogUtils.dismissDialog(activity, dialog);
        if (view != null) {
            // With no view, confirming only closes the dialog. Otherwise showButtonClick runs on
            // the view after the dismiss.
            view.showButtonClick();
        }
    }

    public static void showTaskFailed(Activity activity, String title, String content, boolean finish) {
        int layoutId = R.layout.dialog_task_faild;
        AlertDialog dialog = DialogUtils.createDialog(activity);
        View inflate = DialogUtils.inflateAndShow(activity, dialog, layoutId);
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        TextView tv_content = inflate.findViewById(R.id.tv_content);
        tv_title.setText(title);
        tv_content.setText(content);

        // Back key and outside touches are disabled, so closing always goes through tv_ok, where
        // the finish flag is applied.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        inflate.findViewById(R.id.tv_ok).setOnClickListener(view -> onTaskFailedConfirm(activity, dialog, finish, view));
        dialog.setContentView(inflate);
    }

    private static void onTaskFailedConfirm(Activity activity, AlertDialog dialog, boolean finish, View view) {
        DialogUtils.dismissDialog(activity, dialog);
        // With finish true the activity ends along with the dialog, and with false the user stays
        // on the screen.
        if (finish) {
            activity.finish();
        }
    }

    public static void showTaskFailedNoTime(Activity activity, String title, String content, ScreenshotDetailView view) {
        int layoutId = R.layout.dialog_task_faild;
        AlertDialog dialog = DialogUtils.createDialog(activity);
        View inflate = DialogUtils.inflateAndShow(activity, dialog, layoutId);
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        TextView tv_content = inflate.findViewById(R.id.tv_content);
        tv_title.setText(title);
        tv_content.setText(content);

        // Same layout and locking as showTaskFailed. The difference is that confirming calls back
        // into the screenshot view instead of finishing.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        inflate.findViewById(R.id.tv_ok).setOnClickListener(view1 -> onTaskFailedNoTimeOk(activity, dialog, view, view1));
        dialog.setContentView(inflate);
    }

    private static void onTaskFailedNoTimeOk(Activity activity, AlertDialog dialog, ScreenshotDetailView view, View view1) {
        DialogUtils.dismissDialog(activity, dialog);
        if (view != null) {
            // Runs after the dismiss, and a null view means confirming only closes the dialog.
            view.showTaskNoTime();
        }
    }

    /**
     * 撤销任务提示弹窗
     */
    public static void showCancelTask(Activity activity, String content, String okContent, String cancelContent, ScreenshotDetailPresenter presenter, String id) {
        int layoutId = R.layout.dialog_canceltask;
        AlertDialog dialog = DialogUtils.createDialog(activity);
        View inflate = DialogUtils.inflateAndShow(activity, dialog, layoutId);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        TextView tv_content = inflate.findViewById(R.id.tv_content);
        TextView tv_ok = inflate.findViewById(R.id.tv_ok);
        // tv_ok only closes the prompt. The underlined tv_cancel is the one that cancels the task
        // through the presenter.
        tv_ok.setOnClickListener(view -> onCancelTaskOk(activity, dialog, view));
        tv_content.setText(content);
        tv_ok.setText(okContent);
        // The cancel text is wrapped in u tags, so it renders underlined.
        tv_cancel.setText(Html.fromHtml("<u>    " + cancelContent + "</u>"));
        tv_cancel.setOnClickListener(view -> onCancelTaskLink(activity, dialog, presenter, id, view));
        dialog.setContentView(inflate);
    }

    private static void onCancelTaskOk(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
    }

    private static void onCancelTaskLink(Activity activity, AlertDialog dialog, ScreenshotDetailPresenter presenter, String id, View view) {
        DialogUtils.dismissDialog(activity, dialog);
        if (presenter != null) {
            // Sends the daily task id only after the prompt has closed. With a null presenter,
            // this link just closes the dialog.
            presenter.cancelScreenshotTaskbyDailyId(id);
        }
    }

    /**
     * 更多操作弹窗
     */
    public static void showMoreMenu(Activity activity, String url, WebView webView) {
        int layoutId = R.layout.dialog_btn_more;
        AlertDialog dialog = createDialog(activity);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        View moreMenu = DialogUtils.inflateAndShow(activity, dialog, layoutId);
        // Opening in a browser starts an ACTION_VIEW intent for url and then closes the menu.
        // Refresh reloads webView but leaves the menu open, and cancel only closes it.
        moreMenu.findViewById(R.id.onpen_on_browse_lay).setOnClickListener(view -> openInBrowser(url, activity, dialog, view));
        moreMenu.findViewById(R.id.refresh_lay).setOnClickListener(view -> reloadWeb(webView, view));
        moreMenu.findViewById(R.id.cancel_btn).setOnClickListener(view -> onMoreCancel(activity, dialog, view));
        // The width is the screen width reported by ScreenInfo, and the height wraps the menu
        // items.
        dialog.setContentView(moreMenu, new ViewGroup.LayoutParams(ScreenInfo.getInstance().getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static void openInBrowser(String url, Activity activity, AlertDialog dialog, View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
        DialogUtils.dismissDialog(activity, dialog);
    }

    private static void reloadWeb(WebView webView, View view) {
        // The menu is not dismissed here, so the user can reload more than once without reopening
        // it.
        webView.reload();
    }

    private static void onMoreCancel(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
    }

    /**
     * 截图任务主动放弃弹窗
     */
    public static void showCancelScreenshotTask(Activity activity, List<String> reasons, ScreenshotDetailView view) {
        int layoutId = R.layout.dialog_cancel_screenshottask;
        AlertDialog dialog = DialogUtils.createDialog(activity);
        View inflate = DialogUtils.inflateAndShow(activity, dialog, layoutId);
        RadioGroup radioGroup = inflate.findViewById(R.id.radio_group);
        EditText et_reason = inflate.findViewById(R.id.et_reason);

        // Clearing the group and resetting selectedReasonIndex starts each dialog with no reason
        // chosen. The index is static and would otherwise carry over from an earlier dialog.
        radioGroup.removeAllViews();
        selectedReasonIndex = -1;

        // One button is created per reason, in list order, so child i of the group matches
        // reasons.get(i). The handlers below treat the last reason as the free-text option.
        for (int i = 0; i < reasons.size(); i++) {
            RadioButton radioButton = new RadioButton(activity);
            // Added before styling. RadioGroup gives each added button without an id a generated
            // one, which the checked-change listener later reports.
            radioGroup.addView(radioButton);
            radioButton.setText(reasons.get(i));

            radioButton.setTextSize(12);
            radioButton.setTextColor(activity.getResources().getColor(R.color.public_orange));
            radioButton.setGravity(Gravity.CENTER_VERTICAL);
            radioButton.setLayoutParams(radioButton.getLayoutParams());
        }

        // Each change of selection records the chosen reason and shows or hides the free-text box.
        radioGroup.setOnCheckedChangeListener((radioGroup1, id) -> onReasonChecked(reasons, radioGroup, et_reason, radioGroup1, id));

        inflate.findViewById(R.id.tv_ok).setOnClickListener(view1 -> onCancelReasonCancel(activity, dialog, view1));
        // tv_ok closes without submitting. tv_cancel runs the checks and the submission in
        // submitCancelReason.
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> submitCancelReason(reasons, et_reason, view, activity, dialog, view1));

        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText inside the dialog bring up the soft
        // keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setContentView(inflate);
    }

    /**
     * Shared between onReasonChecked and submitCancelReason. -1 means nothing is selected, and any
     * other value is the position of the checked button in the reasons list.
     */
    static int selectedReasonIndex = -1;
    /**
     * Text of the chosen reason, set together with selectedReasonIndex in onReasonChecked. When
     * the last reason is chosen, the typed text replaces it.
     */
    static String cancelReason = null;

    private static void onReasonChecked(List reasons, RadioGroup radioGroup, EditText et_reason, RadioGroup radioGroup1, int id) {
        // Finds the checked child by position. A RadioGroup keeps one button checked at a time, so
        // the first match is the selection. Only the first reasons.size() children are examined,
        // which are the buttons added in showCancelScreenshotTask.
        for (int i = 0; i < reasons.size(); i++) {
            RadioButton child = (RadioButton) radioGroup.getChildAt(i);
            if (child.isChecked()) {
                cancelReason = child.getText().toString();
                selectedReasonIndex = i;
                break;
            }
        }

        // The listener only fires once a button exists, so reasons has at least one entry here.
        // Choosing the last reason shows the text box, and any other choice hides it. With three
        // reasons, checking the third, at index 2, makes et_reason visible.
        if (id == radioGroup.getChildAt(reasons.size() - 1).getId()) {
            et_reason.setVisibility(View.VISIBLE);
        } else {
            et_reason.setVisibility(View.GONE);
        }
    }

    private static void onCancelReasonCancel(Activity activity, AlertDialog dialog, View view1) {
        DialogUtils.dismissDialog(activity, dialog);
    }

    private static void submitCancelReason(List reasons, EditText et_reason, ScreenshotDetailView view, Activity activity, AlertDialog dialog, View view1) {
        // Nothing is checked yet, so a warning shows and the dialog stays open.
        if (selectedReasonIndex == -1) {
            ToastUtils.showShortToast("请选择放弃原因");
            return;
        }

        // For the last reason, the typed text becomes cancelReason in place of the button's label
        // and must be at least 3 characters long. "ab" is rejected and "abc" is accepted.
        if (selectedReasonIndex == reasons.size() - 1) {
            cancelReason = et_reason.getText().toString();
            if (TextUtils.isEmpty(cancelReason) || cancelReason.length() < 3) {
                ToastUtils.showShortToast("请输入放弃原因，至少3个字");
                return;
            }
        }

        // The dialog closes and the index and reason are passed on only when a view is present.
        // With a null view, the dialog stays open.
        if (view != null) {
            DialogUtils.dismissDialog(activity, dialog);
            view.showCancelTaskByReason(selectedReasonIndex, cancelReason);
        }
    }

    /**
     * 签到成功弹窗
     */
    public static void showSignSuccess(Activity activity, String msg, boolean trialGame) {
        int layoutId = R.layout.dialog_mydaily_sign_success;
        AlertDialog dialog = DialogUtils.createDialog(activity);
        View inflate = DialogUtils.inflateAndShow(activity, dialog, layoutId);
        TextView tv_msg = inflate.findViewById(R.id.tv_msg);
        tv_msg.setText(msg);

        // Cancelling is disabled, so the dialog closes only through tv_submit or iv_close.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView tv_submit = inflate.findViewById(R.id.tv_submit);
        if (trialGame) {
            // trialGame changes the button label here and, on submit, whether MainActivity opens.
            tv_submit.setText("试玩其他任务");
        }
        tv_submit.setOnClickListener(view -> onSignSuccessSubmit(activity, dialog, trialGame, view));
        inflate.findViewById(R.id.iv_close).setOnClickListener(view -> onSignSuccessClose(activity, dialog, view));
        dialog.setContentView(inflate);
    }

    private static void onSignSuccessSubmit(Activity activity, AlertDialog dialog, boolean trialGame, View view) {
        DialogUtils.dismissDialog(activity, dialog);
        // finish only schedules the end of the activity, so the activity can still serve as the
        // context for starting MainActivity afterwards. The posted event carries 1010.
        activity.finish();
        EventBusUtil.post(new EventBusBaseBean(1010));
        if (trialGame) {
            MainActivity.start(activity);
        }
    }

    private static void onSignSuccessClose(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
    }

    /**
     * 邀请达人弹窗
     *
     * @param is_darren 达人状态
     */
    public static void showInviteDaren(Activity activity, String is_darren) {
        int layoutId = R.layout.dialog_invite_daren;
        AlertDialog dialog = DialogUtils.createDialog(activity);
        View inflate = DialogUtils.inflateAndShow(activity, dialog, layoutId);
        TextView tv_submit = inflate.findViewById(R.id.tv_submit);

        //"0"表示还不是达人
        if (is_darren.equals("0")) {
            // Any value other than "0" disables the button, so its click listener below cannot
            // fire. is_darren must be non-null because equals is called on it.
            tv_submit.setText("立即申请达人");
            tv_submit.setEnabled(true);
        } else {
            tv_submit.setText("您已是邀请达人");
            tv_submit.setEnabled(false);
        }

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        tv_submit.setOnClickListener(view -> onInviteSubmit(activity, dialog, view));
        inflate.findViewById(R.id.iv_close).setOnClickListener(view -> onInviteClose(activity, dialog, view));
        dialog.setContentView(inflate);
    }

    private static void onInviteSubmit(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
        // Applying goes through ActivityUtils.contactService, the same route as the contact
        // dialog's official entry.
        ActivityUtils.contactService(activity);
    }

    private static void onInviteClose(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
    }

    public static void showGameDetail(Activity activity, GameTaskDetailBean datas) {

        // A null bean returns before any dialog is created.
        if (null == datas) {
            return;
        }

        int layoutId = R.layout.dialog_game_detail;
        AlertDialog dialog = DialogUtils.createDialog(activity);
        View inflate = DialogUtils.inflateAndShow(activity, dialog, layoutId);
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        LinearLayout operation_request_lay = inflate.findViewById(R.id.operation_request_lay);
        TextView tv_desc_title = inflate.findViewById(R.id.tv_desc_title);
        RecyclerView recyclerView = inflate.findViewById(R.id.recycleView);
        TextView tv_desc = inflate.findViewById(R.id.tv_desc);
        ImageView iv_icon = inflate.findViewById(R.id.icon_iv);

        // Unlike the other image loads here, this one passes the activity, so Glide ties the
        // request to that activity's lifecycle.
        Glide.with(activity).load(datas.app_image).into(iv_icon);

        //任务名称
        TextView name_tv = inflate.findViewById(R.id.name_tv);
        name_tv.setText(datas.title);
        RatingBar ratingbar = inflate.findViewById(R.id.ratingbar);
        // RatingBarUtils.init prepares the rating bar, and no rating from the bean is applied in
        // this method.
        RatingBarUtils.init(ratingbar);

        //奖励
        TextView reward_tv = inflate.findViewById(R.id.reward_tv);
        // The price is shown as given with the unit appended, so all_price "3.5" shows "3.5元".
        reward_tv.setText(datas.all_price + "元");

        //任务剩余
        TextView task_remain_tv = inflate.findViewById(R.id.task_remain_tv);
        // end_at sits inside a font tag, so only the number of days is colored. It is shown as
        // given.
        task_remain_tv.setText(Html.fromHtml("任务剩余" + "<font color= #F64C0F>" + datas.end_at + "</font>" + "天"));

        //操作要求
        if (TextUtils.isEmpty(datas.note)) {
            // An empty or null note hides the whole instruction block, and its title and text
            // views are left untouched.
            operation_request_lay.setVisibility(View.GONE);
        } else {
            tv_desc_title.setText(Html.fromHtml("任务说明" + "<font color= #F64C0F>" + "(赚钱必读)" + "</font>"));
            tv_desc.setText(datas.note);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // The screenshots scroll horizontally. The adapter is attached only when the image list
        // has entries, and datas.image must be non-null since size() is called on it.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        if (datas.image.size() > 0) {
            PictureAdapter pictureAdapter = new PictureAdapter(R.layout.adapter_gamedectail_screenshot, datas.image);
            recyclerView.setAdapter(pictureAdapter);
        }

        inflate.findViewById(R.id.iv_close).setOnClickListener(view -> onGameDetailClose(activity, dialog, view));
        // Both close buttons only dismiss the dialog.
        inflate.findViewById(R.id.iv_close2).setOnClickListener(v -> onGameDetailClose2(activity, dialog, v));
        dialog.setContentView(inflate);
    }

    private static void onGameDetailClose(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
    }

    private static void onGameDetailClose2(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
    }

    /**
     * 截图任务翻倍卡弹窗
     */
    public static void showDoubleCardScreenshot(Activity activity, List<CouponsBean> couponsBeans, String reward, ScreenshotDetailView view, String type) {
        int layoutId = R.layout.dialog_doublecard;
        AlertDialog dialog = DialogUtils.createDialog(activity);
        View inflate = DialogUtils.inflateAndShow(activity, dialog, layoutId);
        TextView tv_new_reward = inflate.findViewById(R.id.tv_new_reward);
        TextView tv_old_reward = inflate.findViewById(R.id.tv_old_reward);
        RelativeLayout old_reward_lay = inflate.findViewById(R.id.old_reward_lay);
        RelativeLayout new_reward_lay = inflate.findViewById(R.id.new_reward_lay);
        TextView tv_new_reward_desc = inflate.findViewById(R.id.tv_new_reward_desc);
        TextView tv_old_reward_desc = inflate.findViewById(R.id.tv_old_reward_desc);

        // The original reward gets a "￥" prefix, so reward "2" gives "￥2".
        tv_old_reward.setText("￥" + reward);
        // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the old
        // amount appears crossed out.
        tv_old_reward.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_old_reward.getPaint().setAntiAlias(true);

        RecyclerView recycleView = inflate.findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        CouponAdapter couponAdapter = new CouponAdapter(recycleView, R.layout.adapter_dialog_doublecard, couponsBeans);
        recycleView.setAdapter(couponAdapter);

        // These views and the base reward go to the adapter together with the coupon list it
        // shows.
        couponAdapter.setupViews(tv_new_reward, reward, old_reward_lay, new_reward_lay, tv_new_reward_desc, tv_old_reward_desc, tv_old_reward);

        old_reward_lay.setOnClickListener(view1 -> onDoubleCardOldReward(couponAdapter, tv_new_reward, reward, view1));
        inflate.findViewById(R.id.btn_submit).setOnClickListener(view1 -> onDoubleCardSubmit(activity, dialog, couponAdapter, type, view, reward, couponsBeans, view1));
        dialog.setContentView(inflate);
    }

    private static void onDoubleCardOldReward(CouponAdapter couponAdapter, TextView tv_new_reward, String reward, View view1) {
        // Tapping the original-reward row clears the coupon selection with -1 and calls
        // selectRightGroup on the adapter. It then resets the shown amount to the base reward.
        couponAdapter.setSelectedPosition(-1);
        couponAdapter.selectRightGroup();
        tv_new_reward.setText("￥" + reward);
    }

    private static void onDoubleCardSubmit(Activity activity, AlertDialog dialog, CouponAdapter couponAdapter, String type, ScreenshotDetailView view, String reward, List<CouponsBean> couponsBeans, View view1) {
        // The dialog closes before anything is submitted. If type matches none of the three
        // constants, nothing is submitted at all. view must be non-null.
        DialogUtils.dismissDialog(activity, dialog);
        int curPos = couponAdapter.getSelectedPosition();
        // Position -1 means no coupon, so empty ids are sent, with the base reward for daily and
        // common tasks. The screenshot submit takes no reward argument.
        if (curPos == -1) {
            if (type.equals(ScreenshotTaskDetailActivity.TYPE_SCREENSHOT)) {
                view.submitScreenshot("", "");
            } else if (type.equals(ScreenshotTaskDetailActivity.TYPE_DAILY)) {
                view.submitDaily("", "", reward);
            } else if (type.equals(ScreenshotTaskDetailActivity.TYPE_COMMON)) {
                view.submitCommon("", "", reward);
            }
            return;
        }

        //选择了卡片
        if (type.equals(ScreenshotTaskDetailActivity.TYPE_SCREENSHOT)) {
            // With a coupon chosen, its id and coupon_id are sent. Daily and common tasks also get
            // the adapter's selected value, turned into a string by concatenation.
            view.submitScreenshot(couponsBeans.get(curPos).id, couponsBeans.get(curPos).coupon_id);
        } else if (type.equals(ScreenshotTaskDetailActivity.TYPE_DAILY)) {
            view.submitDaily(couponsBeans.get(curPos).id, couponsBeans.get(curPos).coupon_id, "" + couponAdapter.getSelectedValue());
        } else if (type.equals(ScreenshotTaskDetailActivity.TYPE_COMMON)) {
            view.submitCommon(couponsBeans.get(curPos).id, couponsBeans.get(curPos).coupon_id, "" + couponAdapter.getSelectedValue());
        }
    }

    /**
     * 游戏翻倍卡弹窗
     */
    public static void showDoubleCardGame(Activity activity, List<CouponsBean> couponsBeans, String reward, GameTaskDetailView view) {
        int layoutId = R.layout.dialog_doublecard;
        AlertDialog dialog = DialogUtils.createDialog(activity);
        View inflate = DialogUtils.inflateAndShow(activity, dialog, layoutId);
        TextView tv_new_reward = inflate.findViewById(R.id.tv_new_reward);
        TextView tv_old_reward = inflate.findViewById(R.id.tv_old_reward);
        RelativeLayout old_reward_lay = inflate.findViewById(R.id.old_reward_lay);
        RelativeLayout new_reward_lay = inflate.findViewById(R.id.new_reward_lay);
        TextView tv_new_reward_desc = inflate.findViewById(R.id.tv_new_reward_desc);
        TextView tv_old_reward_desc = inflate.findViewById(R.id.tv_old_reward_desc);

        tv_old_reward.setText("￥" + reward);
        tv_old_reward.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_old_reward.getPaint().setAntiAlias(true);

        RecyclerView recycleView = inflate.findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        CouponAdapter couponAdapter = new CouponAdapter(recycleView, R.layout.adapter_dialog_doublecard, couponsBeans);
        recycleView.setAdapter(couponAdapter);

        // Same adapter setup as the screenshot version, but the submit below has a single path to
        // the game view.
        couponAdapter.setupViews(tv_new_reward, reward, old_reward_lay, new_reward_lay, tv_new_reward_desc, tv_old_reward_desc, tv_old_reward);

        // Same original-reward reset as in the screenshot dialog.
        old_reward_lay.setOnClickListener(view1 -> onDoubleCardOldRewardGame(couponAdapter, tv_new_reward, reward, view1));
        inflate.findViewById(R.id.btn_submit).setOnClickListener(view1 -> onDoubleCardSubmitGame(activity, dialog, couponAdapter, view, reward, couponsBeans, view1));
        dialog.setContentView(inflate);
    }

    private static void onDoubleCardOldRewardGame(CouponAdapter couponAdapter, TextView tv_new_reward, String reward, View view1) {
        couponAdapter.setSelectedPosition(-1);
        couponAdapter.selectRightGroup();
        tv_new_reward.setText("￥" + reward);
    }

    private static void onDoubleCardSubmitGame(Activity activity, AlertDialog dialog, CouponAdapter couponAdapter, GameTaskDetailView view, String reward, List<CouponsBean> couponsBeans, View view1) {
        DialogUtils.dismissDialog(activity, dialog);
        int curPos = couponAdapter.getSelectedPosition();
        // With no coupon, empty ids and the base reward go to getReward. Otherwise the chosen
        // coupon's id, coupon_id and the adapter's selected value are sent. view must be non-null.
        if (curPos == -1) {
            view.getReward("", "", reward);
            return;
        }
        //选择了卡片
        view.getReward(couponsBeans.get(curPos).id, couponsBeans.get(curPos).coupon_id, "" + couponAdapter.getSelectedValue());
    }

    /**
     * 获取游戏任务玩卡提示
     */
    public static void showPlayCard(Activity activity, Double cashPrice, Double wxPrice, List<CouponsBean> couponsBeans, boolean finish) {
        // A null or empty coupon list shows nothing and creates no dialog.
        if (null == couponsBeans || couponsBeans.size() == 0) {
            return;
        }
        int layoutId = R.layout.dialog_game_playcard;
        AlertDialog dialog = DialogUtils.createDialog(activity);
        View inflate = DialogUtils.inflateAndShow(activity, dialog, layoutId);
        TextView tv_WXreward = inflate.findViewById(R.id.tv_WXreward);
        TextView tv_reward = inflate.findViewById(R.id.tv_reward);
        LinearLayout common_lay = inflate.findViewById(R.id.common_lay);
        LinearLayout wx_lay = inflate.findViewById(R.id.wx_lay);

        // Prices are turned into text by concatenation, so 2.5 gives "2.5" and 3.0 gives "3.0".
        // Both must be non-null, since they are unboxed for the comparisons below.
        tv_WXreward.setText(wxPrice + "");
        tv_reward.setText(cashPrice + "");

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // Each price row shows only for a positive amount. cashPrice 0.0 with wxPrice 1.5 hides
        // common_lay and shows wx_lay.
        common_lay.setVisibility(cashPrice > 0 ? View.VISIBLE : View.GONE);
        wx_lay.setVisibility(wxPrice > 0 ? View.VISIBLE : View.GONE);

        RecyclerView recycleView = inflate.findViewById(R.id.recycleView);
        TextView tv_submit = inflate.findViewById(R.id.tv_submit);
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        CouponAdapter2 couponAdapter = new CouponAdapter2(R.layout.adapter_wx_playcard, couponsBeans);
        recycleView.setAdapter(couponAdapter);

        // The submit button is the only way to close, since cancelling is disabled above. finish
        // decides whether the activity ends too.
        tv_submit.setOnClickListener(view -> onPlayCardSubmit(activity, dialog, finish, view));
        dialog.setContentView(inflate);
    }

    private static void onPlayCardSubmit(Activity activity, AlertDialog dialog, boolean finish, View view) {
        DialogUtils.dismissDialog(activity, dialog);
        if (finish) {
            activity.finish();
        }
    }

    public static void showHowToGetCard(Activity activity) {
        int layoutId = R.layout.dialog_how_to_get_card;
        AlertDialog dialog = DialogUtils.createDialog(activity);
        View inflate = DialogUtils.inflateAndShow(activity, dialog, layoutId);
        // The single commit button closes this dialog.
        inflate.findViewById(R.id.btn_commit).setOnClickListener(view -> onHowToGetCardCommit(activity, dialog, view));
        dialog.setContentView(inflate);
    }

    private static void onHowToGetCardCommit(Activity activity, AlertDialog dialog, View view) {
        // Dismisses this dialog, even if another one was created in between.
        DialogUtils.dismissDialog(activity, dialog);
    }

    public static void showWithdrawSuccessCard(Activity activity, CouponsBean bean) {
        int layoutId = R.layout.dialog_withdraw_success_card;
        AlertDialog dialog = DialogUtils.createDialog(activity);
        View inflate = DialogUtils.inflateAndShow(activity, dialog, layoutId);
        TextView tv_card_name = inflate.findViewById(R.id.tv_card_name);
        TextView tv_card_type = inflate.findViewById(R.id.tv_card_type);
        TextView tv_card_reward = inflate.findViewById(R.id.tv_card_reward);

        // bean and bean.coupon must be non-null, since their fields are read directly.
        tv_card_name.setText(bean.coupon.name);
        tv_card_type.setText(bean.coupon.coupon_type);
        // Shows the card value times the count, so value 2 and amount 3 give "2 × 3".
        tv_card_reward.setText(bean.coupon.value + " × " + bean.amount);

        inflate.findViewById(R.id.tv_submit).setOnClickListener(view -> onWithdrawCardSubmit(activity, dialog, view));
        dialog.setContentView(inflate);
    }

    private static void onWithdrawCardSubmit(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
    }

    public static AlertDialog showSignDetailRule(Activity activity) {
        int layoutId = R.layout.dialog_dailysign_detail_rule;
        AlertDialog dialog = DialogUtils.createDialog(activity);
        View inflate = DialogUtils.inflateAndShow(activity, dialog, layoutId);
        inflate.findViewById(R.id.iv_close).setOnClickListener(view -> onSignRuleClose(activity, dialog, view));
        dialog.setContentView(inflate);
        // Returned so the caller keeps a handle to this rule dialog, for example to check or close
        // it later.
        return dialog;
    }

    private static void onSignRuleClose(Activity activity, AlertDialog dialog, View view) {
        DialogUtils.dismissDialog(activity, dialog);
    }
}
