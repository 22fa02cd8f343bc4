/*
 * Launch screen that decides where the app goes after startup: it asks for phone-state and storage
 * permissions, fetches update information through UpdatePresenter, and may show a splash ad before
 * opening either the main screen or the WeChat login screen. A handler message with what 1, posted
 * 3000 ms ahead, is the fallback that moves on when neither the update answer nor an ad arrives in
 * time. The fields adFinished, updateType and stopped are shared by the ad callbacks, the handler,
 * onResume and the update callbacks. All of these paths end in navigateNext, so it can be reached
 * from several places.
 */
package com.welrero.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrero.R;
import com.welrero.application.AdSdkHelper;
import com.welrero.application.AppConstants;
import com.welrero.base.BasePresenter;
import com.welrero.base.BaseActivity;
import com.welrero.network.VersionUpdateDialog;
import com.welrero.mvp.model.EventBusBaseBean;
import com.welrero.mvp.model.UpdateBean;
import com.welrero.mvp.model.UserInfo;
import com.welrero.mvp.presenter.UpdatePresenter;
import com.welrero.mvp.view.UpdateView;
import com.welrero.utils.ActivityUtils;
import com.welrero.utils.LogUtil;
import com.welrero.utils.ToastUtils;
import com.welrero.utils.WeakHandler;

public class SplashActivity extends BaseActivity implements UpdateView, WeakHandler.MessageListener {
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    private VersionUpdateDialog updateHelper;
    /**
     * Set in onStop and never cleared in this class, so once the activity has been stopped every
     * later onResume skips the remaining wait and calls navigateNext.
     */
    private boolean stopped;

    private TTAdNative adNative;

    private String updateType;

    /**
     * Built with this activity as its MessageListener; the only message this class sends through
     * it is what 1, which is handled in onMessageReceived.
     */
    private final WeakHandler handler=new WeakHandler(this);
    /**
     * Becomes true once the ad load has ended in any way (error, timeout or loaded), after which a
     * pending what-1 message no longer navigates.
     */
    private boolean adFinished;

    /**
     * Requested one by one through RxPermissions; only the READ_PHONE_STATE result is acted on, so
     * storage results are ignored even when denied.
     */
    private String[] permissions={Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected BasePresenter createPresenter() {
        // onPermissionResult casts presenter to UpdatePresenter, so this must keep returning that
        // type.
        return createUpdatePresenter();
    }

    @Override
    protected void initData() {
        // When another activity already sits below this one in the task and it was opened by a
        // launcher MAIN intent, this instance closes instead of running the splash flow again.
        if(!isTaskRoot()){
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        updateHelper=new VersionUpdateDialog(false,this);
        adNative = AdSdkHelper.getAdManager().createAdNative(this);
        handler.sendEmptyMessageDelayed(1,3000);//定时3秒，如果3秒内还未获取到更新数据或者广告，则自动进入到主页面
        // Requested last; the update request waits for the phone-state grant in
        // onPermissionResult.
        requestPermissions();
    }

    @Override
    protected void onResume() {
        // After a stop, returning drops any pending fallback message and navigates at once instead
        // of waiting for ad callbacks.
        if (stopped) {
            handler.removeCallbacksAndMessages(null);
            navigateNext();
        }
        super.onResume();
    }

    @Override
    protected void onStop(){
        super.onStop();
        stopped=true;
    }

    private void navigateNext() {
        // An update_type of "1" or "2" makes this method return without navigating or finishing;
        // any other value, including null before the update answer arrives, goes on to the login
        // check.
        if(updateType!=null&&updateType.equals("1"))
            return;
        if(updateType!=null&&updateType.equals("2"))
            return;
        // Logged-in users go to page 0 of MainActivity and everyone else to WXLoginActivity;
        // finish follows both so the splash is not left on the back stack.
        if(UserInfo.isLogined()){
            MainActivity.startWithPage(this, 0);
        }else {
            WXLoginActivity.start(this);
        }
        finish();
    }

    private void requestPermissions(){
        // requestEach emits one Permission per requested entry, and each one is passed to
        // onPermissionResult.
        new RxPermissions(this)
                .requestEach(permissions)
                .subscribe(permission->{
                    this.onPermissionResult(permission);
                });
    }

    private void onPermissionResult(Permission permission){
        if (permission.name.equalsIgnoreCase(Manifest.permission.READ_PHONE_STATE)){
            if(permission.granted) {
                LogUtil.info("checkPermissionRequestEach--:-READ_PHONE_STATE-:true");
                String primaryId = AppConstants.getPrimaryId();
                String secondaryId = AppConstants.getSecondaryId();
                String deviceId = AppConstants.getDeviceId();
                // On API 28 (P) and lower, a grant with all three ids empty stops the flow: the
                // timer is cancelled and the activity closes without navigating. For example, on
                // SDK 28 with deviceId, primaryId and secondaryId all empty the toast shows and
                // the screen finishes, while on SDK 29 the same empty ids pass.
                if (Build.VERSION.SDK_INT <=Build.VERSION_CODES.P && TextUtils.isEmpty(deviceId)&& TextUtils.isEmpty(primaryId)&& TextUtils.isEmpty(secondaryId)){
                    ToastUtils.showShortToast("读取设备识别码异常，请检查是否开启读取设备码权限");
                    handler.removeCallbacksAndMessages(null);
                    finish();
                    return;
                }
                // The ad client and the 3-second timer are set up again here; the timer queued at
                // start is dropped first, so navigateNext runs once.
                adNative = AdSdkHelper.getAdManager().createAdNative(this);
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1,3000);//定时3秒，如果3秒内还未获取到更新数据或者广告，则自动进入到主页面
                ((UpdatePresenter)presenter).update();
            }else {
                ToastUtils.showLongToast("橙赚需要开启读取电话权限，您是否允许？在设置-应用-橙赚-权限中开启电话权限，以正常读取设备码");
                // Denial also cancels the fallback timer, so finish is the only exit and
                // navigateNext never runs.
                handler.removeCallbacksAndMessages(null);
                finish();
                LogUtil.info("checkPermissionRequestEach--:-READ_PHONE_STATE-:false");
            }
        }
    }

    protected UpdatePresenter createUpdatePresenter(){
        return  new UpdatePresenter(this);
    }

    @Override
    public void initUpdateData(UpdateBean updateBean) {
        // A pending relogin flag wipes the stored user info and is then reset, so the wipe happens
        // only for the first answer after the flag is set.
        if(ActivityUtils.isNeedRelogin(this)){
            UserInfo.invalidUserInfo();
            ActivityUtils.setNeedRelogin(this,false);
        }
        // Stored before either dialog opens, so navigateNext, which may be called later by the
        // timer or an ad callback, sees the current update type.
        updateType=updateBean.update_type;
        // A maintain value of "1" shows the maintenance dialog instead of the normal update check;
        // the answer has come, so the fallback timer no longer moves on past the notice.
        if(!TextUtils.isEmpty(updateBean.maintain)&&updateBean.maintain.equals("1")){
            handler.removeCallbacksAndMessages(null);
            updateHelper.showMaintenance(this,updateBean);
        }else {
            updateHelper.checkUpdate(this,updateBean);
        }
    }

    @Override
    public void updateError(String error) {
        // An update error shows the message and closes the splash without calling navigateNext.
        ToastUtils.showShortToast(error);
        finish();
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    protected void onEventMessage(EventBusBaseBean message) {
        super.onEventMessage(message);

        // Only an event with code 101010 starts the ad load; until then adFinished stays false and
        // the fallback timer can still navigate.
        if(message.getCode()==101010) {
            loadSplashAd();
        }
    }

    private void loadSplashAd(){
        // The ad is requested with deep-link support and a 1080 by 1920 image size; the trailing
        // 3000 passed to loadSplashAd is the load timeout in milliseconds.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //加载开屏广告
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                // Errors and timeouts leave the handler queue alone; setting adFinished first
                // keeps the later what-1 message from navigating a second time.
                adFinished=true;
                navigateNext();
            }

            @Override
            public void onTimeout() {
                adFinished=true;
                navigateNext();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                adFinished=true;
                // A loaded ad removes the fallback timer, so from here only this callback's own
                // branches, the ad's skip and time-over callbacks, or onResume after a stop call
                // navigateNext.
                handler.removeCallbacksAndMessages(null);
                if (ttSplashAd == null) {
                    return;
                }
                //获取SplashView
                View view = ttSplashAd.getSplashView();
                // Without a splash view or a bound container nothing can be shown, so navigation
                // happens at once.
                if (view != null && mSplashContainer != null) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                } else {
                    navigateNext();
                }
                //设置SplashView的交互监听器
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onAdSkip() {
                        // Skipping and the natural end of the ad both leave through navigateNext,
                        // which still honours updateType.
                        navigateNext();
                    }

                    @Override
                    public void onAdTimeOver() {
                        navigateNext();
                    }
                });
                // 4: download-type ad
                if (ttSplashAd.getInteractionType() == 4) {
                    ttSplashAd.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                                     String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                                                     String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
        }, 3000);
    }

    @Override
    public void onMessageReceived(Message msg) {
        // Only the fallback message counts, and only while the ad has not ended; for example, an
        // ad error at 1 s sets adFinished, so the message at 3 s does nothing.
        if(msg.what==1&&!adFinished){
            navigateNext();
        }
    }
}
