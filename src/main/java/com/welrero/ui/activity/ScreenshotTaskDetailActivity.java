/*
 * Shows one trial-play task, loads its detail through ScreenshotDetailPresenter and walks the user
 * through grabbing it, installing or opening the app, filling extra fields, uploading screenshots
 * and submitting. initData asks the presenter for cancel reasons, the task detail and upload
 * credentials. The presenter answers through the ScreenshotDetailView callbacks, chiefly
 * showDataDetail, which derives timeLimit, rewardPrice, status, needScreen and isRob from the rule
 * entry for the current day. A submit tap either submits at once or runs showAliOssBean →
 * uploadImages → onUploadSuccess → submitScreenshotTask → showDoubleCardDialog → one of the submit
 * methods. Most click handlers dereference taskDetail, so they rely on showDataDetail having
 * stored a non-null detail first.
 */
package com.welrero.ui.activity;

import io.reactivex.Flowable;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.welrero.R;
import com.welrero.application.ActivityStack;
import com.welrero.application.AppConstants;
import com.welrero.application.MyApplication;
import com.welrero.base.BaseActivity;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.AliyunOssBean;
import com.welrero.mvp.model.CouponsBean;
import com.welrero.mvp.model.DoubleCardBean;
import com.welrero.mvp.model.EventBusBaseBean;
import com.welrero.mvp.model.ScreenshotDetailBean;
import com.welrero.mvp.presenter.ScreenshotDetailPresenter;
import com.welrero.mvp.view.ScreenshotDetailView;
import com.welrero.ui.adapter.ScreenshotRuleAdapter;
import com.welrero.ui.customview.AutoHeightImageView;
import com.welrero.ui.customview.CountDownTextView;
import com.welrero.ui.customview.ExpandTextView;
import com.welrero.ui.customview.NoScrollview;
import com.welrero.update.download.DownloadInfo;
import com.welrero.update.download.DownloadListener;
import com.welrero.update.download.DownloadManager;
import com.welrero.update.download.DownloadObserver;
import com.welrero.utils.ActivityUtils;
import com.welrero.utils.AliyunOssUploader;
import com.welrero.utils.ClickThrottle;
import com.welrero.utils.DialogUtils;
import com.welrero.utils.LogUtil;
import com.welrero.utils.RatingBarUtils;
import com.welrero.utils.StatusBarUtils;
import com.welrero.utils.TimeUtils;
import com.welrero.utils.ToastUtils;
import com.welrero.utils.WatchVideoCallback;
import com.welrero.widget.GlideImageLoader;
import com.welrero.widget.KeyboardLayout;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 截图试玩主页面
 */

public class ScreenshotTaskDetailActivity extends BaseActivity implements View.OnClickListener, ScreenshotDetailView
        , WatchVideoCallback
        , AliyunOssUploader.UploadCallback {

    /**
     * Keys passed to showDoubleCardDialog to choose which submit method runs. They are compared
     * with equals, so any string with the same text selects the same branch.
     */
    public static String TYPE_SCREENSHOT = "screenshot";
    public static String TYPE_DAILY = "daily";
    public static String TYPE_COMMON = "common";
    @BindView(R.id.layout_top)
    LinearLayout layout_top;
    @BindView(R.id.scrollView)
    NoScrollview scrollView;
    @BindView(R.id.keyBoard)
    KeyboardLayout keyBoard;
    @BindView(R.id.icon_iv)
    ImageView icon_iv;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.layout_title_right)
    TextView btn_head_layout_right;
    @BindView(R.id.download_btn)
    TextView download_btn;
    @BindView(R.id.fail_btn)
    View fail_btn;
    @BindView(R.id.ratingbar)
    RatingBar ratingBar;
    @BindView(R.id.rewards_tv)
    TextView rewards_tv;
    @BindView(R.id.expandable_text)
    ExpandTextView expandable_text;
    @BindView(R.id.layout_container)
    ViewGroup layout_container;
    @BindView(R.id.linear_play_exp)
    LinearLayout linear_play_exp;
    @BindView(R.id.linear_teaching)
    FrameLayout linear_teaching;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.success_lay)
    View success_lay;
    @BindView(R.id.net_err_lay)
    View net_err_lay;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.recycleViewParm)
    RecyclerView recycleViewParm;
    @BindView(R.id.post_btn)
    CountDownTextView post_btn;
    @BindView(R.id.task_remain_tv)
    CountDownTextView task_remain_tv;
    @BindView(R.id.tv_redownload)
    TextView tv_redownload;
    @BindView(R.id.layout_extra_param)
    View layout_extra_param;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    /**
     * Null until showDataDetail receives a non-null bean. onClick, getRuleid, showRobSuccess and
     * handleInstallState read it without a null check, so they depend on the detail having loaded.
     */
    private ScreenshotDetailBean taskDetail;
    /**
     * Taken from user_start_at when dailyId is set and from daily_created_at otherwise. The daily
     * submit path measures elapsed seconds from it.
     */
    private String taskStartTime;//任务开始时间，每日试玩单独处理
    /**
     * One-based index into taskDetail.rule, so every per-day value is read with rule.get(day - 1).
     * onFinish skips the timeout dialog when it is above 1.
     */
    private int day;
    private ScreenshotRuleAdapter ruleAdapter;
    /**
     * Maps slot index to holder and is rebuilt by renderScreenshots. The LinkedHashMap keeps
     * insertion order, so getLocalImagePaths returns paths in slot order, and that order becomes
     * the upload index.
     */
    private Map<Integer, ScreenshotItemHolder> imageHolders;
    /**
     * Holder of the slot that opened the image picker. onActivityResult writes the chosen path
     * into it.
     */
    private ScreenshotItemHolder currentHolder;
    private String rewardPrice;
    private String claimRewardText = "领取奖励";
    private String submitText = "提交任务";
    private String alertMsg = "今日24点前完成审核";
    /**
     * Server flag that showIsDownSuccess sets to "1". While it is "0", handleInstallState and the
     * daily "已接受" branch report install state to the presenter, and showDataDetail treats an app
     * that is already installed as one installed elsewhere.
     */
    private String isMeDown = "0";
    /**
     * "1" means the task still has to be grabbed, so a download tap or loading the detail calls a
     * rob request. It becomes "0" after showRobSuccess, after the "任务已经领取" error, or when the
     * server reports the task as taken.
     */
    private String isRob = "1";
    private com.jaiky.imagespickers.ImageConfig imagePicker;
    private ArrayList<String> imageUrls = new ArrayList<>();
    private List<ScreenshotDetailBean.Screen_image> screenImages = new ArrayList<>();
    /**
     * Required play time in seconds before a daily submission is accepted. showDataDetail replaces
     * the default of 60 with the current rule's play_time.
     */
    private long timeLimit = 60L;//限制试玩时间(秒)
    /**
     * -1 means no "play_time" extra was given. showDataDetail then tries install_expire_time, and
     * if that does not parse the value stays -1 and is still handed to the countdown.
     */
    private long playTime = -1L;
    private String downloadUrl;
    /**
     * "0" sends a submit tap down the open-app path with no screenshots, and "1" sends it down the
     * screenshot path. Normal tasks set it from is_sign and daily tasks copy need_screen.
     */
    private String needScreen = "0";// 是否需要截图
    /**
     * Becomes "1" only in onDownloadClick after the installed app has been launched. The open-app
     * submit path refuses to continue while it is "0".
     */
    private String openedApp = "0";//是否打开试玩应用
    private AliyunOssBean aliyunOssBean;
    /**
     * Each successful upload appends its URL followed by a comma. The text is reset when an upload
     * run starts and when the loading dialog is dismissed. getSuccessImageUrl trims the final
     * comma before submission.
     */
    private String successImageUrls = "";
    /**
     * A non-null value switches the page to the daily flow, which changes start time, reward
     * display, rob calls, submit calls and cancel handling.
     */
    private String dailyId = null;
    private boolean isInitialized = false;
    /**
     * Set only by the submit tap just before it calls showAliOssBean. The loading dialog therefore
     * appears for a user-started upload, but not when the presenter delivers credentials after
     * initData.
     */
    private boolean uploading = false;
    private ExtraKeyAdapter extraAdapter;
    private String status = "";
    /**
     * Cancel reasons from showCancelType. While the list is empty, the header button asks the
     * presenter again instead of opening the dialog, so the user has to tap again once the reasons
     * arrive.
     */
    private List<String> cancelTypes = new ArrayList<>();
    /**
     * True once the app is found installed without a download through this page. While true,
     * showHasDownSuccess and showCancelSuccess keep the page open. showTaskNoTime clears it.
     */
    private boolean hasDownInOther = false;
    /**
     * True when the chosen cancel type is 1 or 2. showCancelSuccess then shows a wait notice
     * instead of closing the page.
     */
    private boolean cancelBlocked = false;
    private boolean robbed = false;
    /**
     * Latest DownloadInfo reported by the download listener. The redownload link does nothing
     * until it is non-null.
     */
    private DownloadInfo downloadTask;
    /**
     * Trimmed, non-empty values from the extra-field inputs. A submit tap rebuilds it, and
     * submitScreenshot sends it along with extraKeys.
     */
    List<String> inputValues = new ArrayList<>();

    /**
     * Same list instance the ExtraKeyAdapter was built with, so showDataDetail refills it in place
     * and calls notifyDataSetChanged.
     */
    private List<ScreenshotDetailBean.extra_keys> extraKeys = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screenshot_detail;
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createScreenshotPresenter();
    }

    /**
     * Returns the concrete presenter type, so a subclass can supply its own presenter while
     * createPresenter stays unchanged.
     */
    protected ScreenshotDetailPresenter createScreenshotPresenter() {
        return new ScreenshotDetailPresenter(this);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the page. The "id" extra is what
     * getId reads back.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, ScreenshotTaskDetailActivity.class);
        intent.putExtra("id", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Also passes "daily_id", which initData copies into dailyId and which switches the page into
     * the daily flow.
     */
    public static void startWithDaily(Context context, String id, String dailyId) {
        Intent intent = new Intent(context, ScreenshotTaskDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("daily_id", dailyId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void showSuccess() {
    }

    @Override
    protected String getTitleText() {
        return "试玩任务";
    }

    /**
     * Re-checks installation each time the page returns to the foreground, for example after the
     * installer closes, so the button says to open the app. The submit button is revealed only
     * when the download is credited to this page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (taskDetail != null && ActivityUtils.isAppInstalled(taskDetail.android_package)) {
            download_btn.setText(AppConstants.OPEN_APP_TEXT);
            if (isMeDown.equals("1")) {
                post_btn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Configures the views first, then reads the intent extras, then fires the presenter requests
     * whose answers arrive through showCancelType, showDataDetail and showAliOssBean.
     */
    @Override
    protected void initData() {
        StatusBarUtils.setupToolbar(this, toolbar);
        StatusBarUtils.setupTopPadding(this, layout_top);
        RatingBarUtils.applyRatingStyle(ratingBar);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        expandable_text.setIsSelectable(true);
        tv_redownload.setText(Html.fromHtml("<u>安装异常，重新下载?</u>"));
        btn_head_layout_right.setOnClickListener(this);
        fail_btn.setOnClickListener(this);
        tv_redownload.setOnClickListener(this);
        btn_head_layout_right.setVisibility(View.GONE);
        // Rule entries scroll horizontally, while extra input fields stack vertically in a second
        // list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleViewParm.setLayoutManager(new LinearLayoutManager(this));
        extraAdapter = new ExtraKeyAdapter(R.layout.adapter_screenshot_detail_parm_layout, extraKeys);
        recycleViewParm.setAdapter(extraAdapter);
        // Read before the detail arrives, so showDataDetail knows whether it must fall back to
        // install_expire_time.
        playTime = getIntent().getLongExtra("play_time", -1L);
        dailyId = getIntent().getStringExtra("daily_id");
        ((ScreenshotDetailPresenter) presenter).cancelType();

        ((ScreenshotDetailPresenter) presenter).initData(getId());
        ((ScreenshotDetailPresenter) presenter).getAliOss();//获取oss令牌

        // Posting the scroll lets it run after the layout has resized for the keyboard, so the
        // input fields near the bottom stay in view.
        keyBoard.setKeyboardLayoutListener(new KeyboardLayout.KeyboardListener() {
            @Override
            public void onKeyboardChanged(boolean visible, int height) {
                if (visible) {
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(View.FOCUS_DOWN);//滚动到底部
                        }
                    });
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(this::onRefresh);
        // The toolbar is transparent with white icons at the top. It turns white with black icons
        // once a single downward scroll step exceeds 15 px: from 100 to 120 switches it, and from
        // 100 to 110 does not. Scrolling up leaves it white until the view reaches the top again.
        scrollView.setOnScrollChangeListener(new NoScrollview.ScrollListener() {
            @Override
            public void onScrollToStart() {
                //顶部
                toolbar.setBackgroundResource(R.color.transparent);
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
                titleView.setTextColor(getResources().getColor(R.color.white));
                btn_head_layout_right.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onScrolled(int scrollX, int scrollY, int oldX, int oldY) {
                if (oldY < scrollY) {
                    if (scrollY - oldY > 15) {
                        toolbar.setBackgroundResource(R.color.white);
                        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
                        titleView.setTextColor(getResources().getColor(R.color.black));
                        btn_head_layout_right.setTextColor(getResources().getColor(R.color.black));
                    }
                }
            }

            @Override
            public void onScrollToEnd() {

            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Pull-to-refresh reloads the detail. showDataDetail ends the refresh animation when the
     * answer arrives.
     */
    private void onRefresh(RefreshLayout refreshlayout) {
        ((ScreenshotDetailPresenter) presenter).initData(getId());
    }

    /**
     * downloadUrl is assigned only in showDataDetail, so a download is cancelled only once a
     * detail has been loaded.
     */
    @Override
    protected void onDestroy() {
        if (taskDetail != null) {
            DownloadManager.getInstance().cancel(downloadUrl);
        }
        super.onDestroy();
    }

    /**
     * One listener serves the header button, the retry and redownload views, and every screenshot
     * slot's pick and delete views, which bindViews wires to this activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_choose_pic://点击上传条目
                // When the task requires installation, picking a screenshot is refused until the
                // app is installed.
                if (taskDetail.isNeedInstall() && !ActivityUtils.isAppInstalled(taskDetail.android_package)) {//要求安装 未安装
                    post_btn.setVisibility(View.VISIBLE);
                    ToastUtils.showShortToast("请先安装打开应用再进行提交");
                } else {
                    // bindViews stores the holder under R.id.tag1. A slot that already holds an
                    // image ignores the tap and has to be cleared with its delete button first.
                    ScreenshotItemHolder holder = (ScreenshotItemHolder) v.getTag(R.id.tag1);
                    if (holder.selected) {

                    } else {
                        pickImage(holder);//选择图片
                    }
                }
                break;
            case R.id.delete_iv://删除图片
                // The delete button carries its holder as the plain view tag, which bindViews set.
                ScreenshotItemHolder item = (ScreenshotItemHolder) v.getTag();
                item.clearSelection();
                updataSubmitBtnText();
                break;
            case R.id.iv_kefu://联系在线客服
                DialogUtils.showContactOfficial(ScreenshotTaskDetailActivity.this);
                break;
            case R.id.linear_teaching://进入图文教程
                PicturesActivity.start(this, imageUrls, 0, linear_teaching);
                break;
            case R.id.download_btn://下载任务
                onDownloadClick();
                break;
            case R.id.post_btn://点击提交任务
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // Open-only path: the app must have been launched from this page before anything
                // is submitted.
                if (needScreen.equals("0")) {//OPEN
                    if (openedApp.equals("0")) {//未打开应用
                        if (!ActivityUtils.isAppInstalled(taskDetail.android_package)) {
                            ToastUtils.showShortToast("请先安装应用");
                        } else {
                            ToastUtils.showShortToast("打开应用后即可提交任务");
                        }
                        return;
                    }
                    if (dailyId != null) {//每日试玩提交
                        if (!status.equals("已完成")) {
                            // Example of the wait message: timeLimit 300 and 130 seconds elapsed
                            // leave 170, and 170 / 60 + 1 = 3 minutes. Integer division rounds
                            // down, and the +1 rounds the result up.
                            if (TimeUtils.elapsedSecondsSince(taskStartTime) >= timeLimit) {
                                ((ScreenshotDetailPresenter) presenter).appInstallbyDailyId(dailyId);
                            } else {
                                ToastUtils.showShortToast("请试玩" + ((timeLimit - TimeUtils.elapsedSecondsSince(taskStartTime)) / 60L + 1L)
                                        + "分钟后再来提交");
                            }
                        } else {
                            // A completed daily task goes to the reward claim through the
                            // double-card dialog.
                            showDoubleCardDialog(TYPE_DAILY);//提交每日试玩
                        }

                    } else {
                        showDoubleCardDialog(TYPE_COMMON);//提交普通任务
                    }
                } else {//NOT open
                    // Screenshot path: the install and open checks apply only to tasks that
                    // require installation.
                    if (taskDetail.isNeedInstall()) {
                        if (!ActivityUtils.isAppInstalled(taskDetail.android_package)) {
                            ToastUtils.showShortToast("请先安装应用");
                            return;
                        }
                        if (openedApp.equals("0")) {
                            ToastUtils.showShortToast("请先打开应用再提交");
                            return;
                        }
                    }
                    // Blank fields are skipped, so any empty input leaves fewer values than keys
                    // and the submission is stopped.
                    inputValues.clear();
                    for (EditText editText : editTexts
                            ) {
                        String value = editText.getText().toString().trim();
                        if (!TextUtils.isEmpty(value))
                            inputValues.add(value);
                    }
                    if (inputValues.size() < extraKeys.size()) {
                        ToastUtils.showShortToast("请填写完所有信息");
                        return;
                    }
                    // Submission goes ahead when the number of chosen images is at least the
                    // number of slots needing upload; if there are no such slots, no upload is
                    // waited for and it is submitted at once.
                    if (countImagesToUpload() == 0) {
                        submitScreenshotTask();
                    } else if (getLocalImagePaths().size() >= countImagesToUpload()) {
                        // Uploads with the credentials stored by an earlier showAliOssBean call.
                        // If none have arrived, showAliOssBean returns without doing anything.
                        uploading = true;
                        showAliOssBean(aliyunOssBean);
                    } else {
                        ToastUtils.showShortToast("请先选择完截图");
                    }
                }
                break;
            case R.id.fail_btn:
                ((ScreenshotDetailPresenter) presenter).initData(getId());
                break;
            case R.id.layout_title_right://点击提醒弹窗
                // Daily tasks open a give-up confirmation tied to dailyId. Other tasks open the
                // reason dialog, whose choice comes back through showCancelTaskByReason.
                if (dailyId != null) {
                    DialogUtils.showCancelTask(this, "当前任务比较简单\n" +
                            "建议试玩高额任务", "继续试玩", "坚持放弃", (ScreenshotDetailPresenter) presenter, dailyId);
                } else {
                    if (cancelTypes.size() == 0) {
                        ((ScreenshotDetailPresenter) presenter).cancelType();
                    } else {
                        DialogUtils.showCancelScreenshotTask(this, cancelTypes, this);
                    }
                }
                break;
            case R.id.tv_redownload:
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // Drops the old download record before restarting, so the manager starts the same
                // URL from scratch.
                if (downloadTask != null) {
                    DownloadManager.getInstance().remove(downloadTask);
                    startDownload(downloadUrl);
                }
                break;
        }
    }

    /**
     * 选取图片
     */
    private void pickImage(ScreenshotItemHolder holder) {
        currentHolder = holder;
        imagePicker = new com.jaiky.imagespickers.ImageConfig.Builder(new GlideImageLoader())
                .steepToolBarColor(getResources().getColor(R.color.public_orange))
                .titleBgColor(getResources().getColor(R.color.public_orange))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .singleSelect().requestCode(holder.requestCode)
                .build();

        com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE) //请求存储权限
                .subscribe(granted -> {
                    openMatisse(granted);
                });
    }

    /**
     * Allows a single JPEG, PNG or WEBP image. The choice comes back in onActivityResult with the
     * current holder's request code.
     */
    private void openMatisse(Boolean granted) {
        if (granted) {
            com.zhihu.matisse.Matisse.from(this)
                    .choose(com.zhihu.matisse.MimeType.of(com.zhihu.matisse.MimeType.JPEG, com.zhihu.matisse.MimeType.PNG,
                            com.zhihu.matisse.MimeType.WEBP))
                    .theme(R.style.Matisse_Zhihu)
                    .countable(false)
                    .maxSelectable(1)
                    .originalEnable(true)
                    .maxOriginalSize(10)
                    .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                    .forResult(currentHolder.requestCode);
        } else {
            ToastUtils.showShortToast("程序存储权限被拒绝，无法打开相册 ");
        }
    }

    @Override
    public ArrayList<String> getLocalImagePaths() {
        ArrayList<String> result = new ArrayList<>();
        if (imageHolders != null) {
            for (Map.Entry<Integer, ScreenshotItemHolder> item : imageHolders.entrySet()) {
                ScreenshotItemHolder holder = item.getValue();
                if (holder.selected) {
                    result.add(holder.localPath);
                }
            }
        }

        return result;
    }

    @Override
    public String getId() {
        return getIntent().getExtras().getString("id");
    }

    @Override
    public String getRuleid() {
        return taskDetail.getRuleId();
    }

    @Override
    public void showTaskSuccess(String money) {
        DialogUtils.showScreenshotReward(this, "温馨提示：请不要卸载<font color=\"#f4551e\">" + taskDetail.title + ",30日</font>内还会获得<font color=\"#f4551e\">" + taskDetail.title + "</font>的赚钱任务"
                , money);
    }

    /**
     * The loading, error and content views are shown one at a time. isActive uses the content
     * view's visibility to tell whether a detail is on screen.
     */
    @Override
    public void showLoadingPage() {
        loadingView.setVisibility(View.VISIBLE);
        net_err_lay.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showContentPage() {
        loadingView.setVisibility(View.GONE);
        net_err_lay.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorPage() {
        loadingView.setVisibility(View.GONE);
        net_err_lay.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean isActive() {
        return smartRefreshLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showDataDetail(ScreenshotDetailBean taskDetail) {
        smartRefreshLayout.finishRefresh();
        if (taskDetail == null) return;
        this.taskDetail = taskDetail;
        downloadUrl = taskDetail.android_url;
        // The redownload link appears only for install tasks whose app is missing. It is hidden
        // for tasks without install.
        if (taskDetail.isNeedInstall()) {
            if (!ActivityUtils.isAppInstalled(taskDetail.android_package)) {
                tv_redownload.setVisibility(View.VISIBLE);
            }
        } else {
            tv_redownload.setVisibility(View.INVISIBLE);
        }
        if (dailyId != null) {
            taskStartTime = taskDetail.user_start_at;
        } else {
            taskStartTime = taskDetail.daily_created_at;
        }
        // An empty or missing extra_keys list leaves the previous keys and the panel visibility as
        // they were.
        if (taskDetail.extra_keys != null && taskDetail.extra_keys.size() > 0) {
            layout_extra_param.setVisibility(View.VISIBLE);
            extraKeys.clear();
            extraKeys.addAll(taskDetail.extra_keys);
            extraAdapter.notifyDataSetChanged();
        }
        Glide.with(getApplicationContext()).load(taskDetail.app_image)
                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(5))).into(icon_iv);
        name_tv.setText(taskDetail.title);
        rewards_tv.setText(taskDetail.price + "元");
        // Double.parseDouble throws NumberFormatException if price is not numeric. Without braces,
        // the inner if runs only when dailyId is set.
        if (dailyId != null)
            if (taskDetail.rule.size() > 1) {
                // For daily tasks the shown reward is the base price plus AppConstants.extraRuleReward for
                // every extra rule entry; for example, price "1.50" with 3 rules and an amount of
                // 0.5 gives 1.50 + 0.5 × 2 = 2.50, which is formatted as "2.50元".
                double sum = Double.parseDouble(taskDetail.price) + AppConstants.extraRuleReward * (taskDetail.rule.size() - 1);//总的价格
                rewards_tv.setText(new DecimalFormat("#0.00").format(sum) + "元");
            }
        // The description block stays hidden for daily tasks and for an empty description.
        if (TextUtils.isEmpty(taskDetail.screen_desc) || !TextUtils.isEmpty(dailyId)) {//隐藏文案信息
            linear_play_exp.setVisibility(View.GONE);
        } else {
            expandable_text.setText(taskDetail.screen_desc);
        }
        alertMsg = taskDetail.alert_msg;
        isMeDown = taskDetail.is_me_down;
        day = taskDetail.getDay();

        ruleAdapter = new ScreenshotRuleAdapter(R.layout.adapter_screenshot_rule, taskDetail.rule, day);
        recycleView.setAdapter(ruleAdapter);
        if (taskDetail.rule == null || taskDetail.rule.size() == 0) {
            recycleView.setVisibility(View.GONE);
        }
        if (taskDetail.screen_ad_process != null && taskDetail.screen_ad_process.size() != 0) {
            imageUrls.clear();
            for (int i = 0; i < taskDetail.screen_ad_process.size(); i++) {
                imageUrls.add(taskDetail.screen_ad_process.get(i).image);
            }
        } else {
            linear_teaching.setVisibility(View.GONE);
        }
        // If parsing fails, the exception is swallowed and playTime stays -1.
        if (playTime == -1L) {
            try {
                playTime = Long.parseLong(taskDetail.install_expire_time);
            } catch (Exception e) {
            }
        }

        // day 1 reads rule index 0. A day beyond the rule list throws IndexOutOfBoundsException,
        // and a non-numeric play_time throws NumberFormatException.
        timeLimit = Long.parseLong(taskDetail.rule.get(day - 1).play_time);
        rewardPrice = taskDetail.rule.get(day - 1).reward_price;
        status = taskDetail.rule.get(day - 1).status;
        // Double cards are not requested for the "重新上传" status, and showDoubleCard also ignores
        // them in that state.
        if (!status.equals("重新上传")) {
            ((ScreenshotDetailPresenter) presenter).getDoubleCard(getId());
        }
        if (dailyId == null) {
            isRob = taskDetail.is_rob;
            // Normal tasks: is_sign "0" means screenshots are required. The header button is shown
            // only when the task is already taken (is_rob "0").
            if (taskDetail.rule.get(day - 1).is_sign.equals("0")) {
                needScreen = "1";//需要截图
            } else {
                needScreen = "0";//不需要截图
            }
            btn_head_layout_right.setVisibility(taskDetail.is_rob.equals("0") ? View.VISIBLE : View.GONE);
            // For any status other than "进行中" or "重新上传", the download button is disabled and shows
            // the status, and the method returns early. The screenshot slots and the rest of the
            // setup are then skipped.
            if ("进行中".equals(status) || status.equals("重新上传")) {//已经抢到任务

            } else {
                download_btn.setText(status);
                download_btn.setBackgroundResource(R.drawable.shape_btn_gray);
                download_btn.setEnabled(false);
                return;
            }
        } else {
            needScreen = taskDetail.rule.get(day - 1).need_screen;
            // Daily statuses "未开始" and "未接受" mean the task is not grabbed yet, so the rob request
            // fires below.
            if (status.equals("未开始") || status.equals("未接受")) {//没有抢到任务
                isRob = "1";
                btn_head_layout_right.setVisibility(View.GONE);
            } else {
                btn_head_layout_right.setVisibility(View.VISIBLE);
                isRob = "0";
                if (status.equals("已完成")) {
                    post_btn.setText(claimRewardText);
                    post_btn.setBackgroundResource(R.drawable.shape_post_yellow_bg);
                } else if (status.equals("已接受") && isMeDown.equals("0")) {
                    ((ScreenshotDetailPresenter) presenter).isDownTask(getId());
                    ((ScreenshotDetailPresenter) presenter).adInstall(getId());
                    ((ScreenshotDetailPresenter) presenter).appInstall(taskDetail.title, taskDetail.android_package);
                }
            }
        }
        // An app that is already installed while the download is not credited here counts as
        // installed elsewhere. The page reports it, marks hasDownInOther and shows a failure
        // dialog, and grabbing and the countdown are skipped.
        if (isMeDown.equals("0") && ActivityUtils.isAppInstalled(taskDetail.android_package)) {
            ((ScreenshotDetailPresenter) presenter).appHasDownInOther(getId());
            hasDownInOther = true;
            DialogUtils.showTaskFailed(this, "任务失败", "您已通过其他平台安装此应用，将无法获得奖励", true);
        } else {
            task_remain_tv.setText(Html.fromHtml("任务剩余<font color= #F64C0F>" + taskDetail.task_count + "</font>份"));
            // An ungrabbed task is grabbed automatically as soon as the detail loads. The result
            // arrives in showRobSuccess or showRobFaild.
            if (isRob.equals("1")) {
                if (dailyId != null) {
                    ((ScreenshotDetailPresenter) presenter).robScreenshotTaskbyDailyId(dailyId);
                } else {
                    ((ScreenshotDetailPresenter) presenter).robScreenshotTask(getId());
                }
            } else {
                // The countdown runs only on day 1 and only while the task is not yet completed.
                if (taskDetail.getDay() == 1 && !status.equals("已完成")) {
                    task_remain_tv.startCountDown(playTime, this);
                }
                if (taskDetail.isQRcode()) {
                    DialogUtils.showScreenCode(this, taskDetail.title, taskDetail.sub_name, taskDetail.app_image, taskDetail.small_program_image);
                }
                if (!taskDetail.isNeedInstall()) {
                    post_btn.setVisibility(View.VISIBLE);
                } else {
                    //判断是否已经安装
                    if (ActivityUtils.isAppInstalled(taskDetail.android_package)) {
                        download_btn.setText(AppConstants.OPEN_APP_TEXT);
                    }
                }
            }
        }
        // addAll throws NullPointerException if screen_image is null.
        screenImages.clear();
        screenImages.addAll(taskDetail.screen_image);
        // An open-only task that is already completed turns the submit button into the reward
        // claim.
        if (needScreen.equals("0") && status.equals("已完成")) {
            post_btn.setText(claimRewardText);
            post_btn.setBackgroundResource(R.drawable.shape_post_yellow_bg);
            post_btn.setVisibility(View.VISIBLE);
        }
        renderScreenshots();
        // Daily tasks always show the submit button and re-run the install handling on each load.
        if (dailyId != null) {
            post_btn.setVisibility(View.VISIBLE);
            handleInstallState();
        }
    }

    /**
     * Inflates one item per screen image, keyed by index, so the holder map and the slot order
     * match screenImages. The submit label is refreshed afterwards to show the new counts.
     */
    private void renderScreenshots() {
        layout_container.removeAllViews();
        Map<Integer, ScreenshotItemHolder> holders = new LinkedHashMap<>();
        for (int i = 0; i < screenImages.size(); i++) {

            ScreenshotItemHolder holder = new ScreenshotItemHolder();
            View item = View.inflate(this, R.layout.activity_upload_screenshot_list_item_lay, null);
            holder.bindViews(item, this);
            holder.bind(i, screenImages.get(i));
            layout_container.addView(item);

            holders.put(i, holder);
        }
        imageHolders = holders;
        updataSubmitBtnText();
    }

    @Override
    protected void onLoadingDismissed() {
        successImageUrls = "";
        if (presenter != null) {
            ((ScreenshotDetailPresenter) presenter).cancelDisposable();
        }
    }

    @Override
    public void updataSubmitBtnText() {
        int selectNum = 0;//选中的图片
        if (imageHolders != null) {
            for (Map.Entry<Integer, ScreenshotItemHolder> item : imageHolders.entrySet()) {
                ScreenshotItemHolder holder = item.getValue();
                if (holder.selected) {
                    selectNum += 1;
                }
            }
        }
        if (status.equals("已完成")) return;
        if (countImagesToUpload() == 0)
            post_btn.setText(submitText);
        else
            post_btn.setText(submitText + "(" + selectNum + "/" + countImagesToUpload() + ")");
    }

    /**
     * Counts only entries whose is_need_upload is non-empty. Entries with an empty value are
     * sample-only slots whose upload area bind hides.
     */
    private int countImagesToUpload() {
        if (screenImages == null)
            return 0;
        int count = 0;
        for (ScreenshotDetailBean.Screen_image screenImage : screenImages) {
            if (!TextUtils.isEmpty(screenImage.getIs_need_upload())) {
                ++count;
            }
        }
        return count;
    }

    @Override
    public void showRobSuccess() {
        String openRule = taskDetail.isNeedInstall() ? "need_install" : "unneed_install";
        String usedRule = needScreen.equals("0") ? "onlyopen" : openRule;
        DialogUtils.showRobScreenTaskSuccess(this, taskDetail, usedRule);
        task_remain_tv.startCountDown(playTime, this);
        isRob = "0";
        btn_head_layout_right.setVisibility(View.VISIBLE);
        handleInstallState();
    }

    /**
     * 处理安装 打开应用 或下载APK
     */
    private void handleInstallState() {

        if (isMeDown.equals("0")) {
            ((ScreenshotDetailPresenter) presenter).isDownTask(getId());
            ((ScreenshotDetailPresenter) presenter).adInstall(getId());
            ((ScreenshotDetailPresenter) presenter).appInstall(taskDetail.title, taskDetail.android_package);
        }

        if (!taskDetail.isNeedInstall()) {
            post_btn.setVisibility(View.VISIBLE);
        } else {
            //判断是否已经安装
            if (ActivityUtils.isAppInstalled(taskDetail.android_package)) {
                download_btn.setText(AppConstants.OPEN_APP_TEXT);
            } else if (taskDetail.isApkUrl()) {
                startDownload(taskDetail.android_url);

            }
        }
    }

    @Override
    public void showRobFaild(String errorMsg) {
        if (errorMsg.contains("抢完")) {
            DialogUtils.showTaskFailed(this, "温馨提示", "该任务已被抢完，去看看其他任务吧", true);
        }
        if (errorMsg.equals("任务已经领取")) {
            isRob = "0";
        }
        if (errorMsg.equals("还有待完成的试玩任务")) {
            Snackbar.make(download_btn, "还有待完成的试玩任务", Snackbar.LENGTH_INDEFINITE).setAction("去完成", this::openMainActivity)
                    .setActionTextColor(MyApplication.getInstance().getResources().getColor(R.color.white)).show();
        }
    }

    private void openMainActivity(View view) {
        MainActivity.start(this);
    }

    @Override
    public void downloadSuccess() {
        post_btn.setText(claimRewardText);
        post_btn.setBackgroundResource(R.drawable.shape_post_yellow_bg);
        status = "已完成";
    }

    @Override
    public void uploadSuccess() {
        task_remain_tv.cancelCountDown();
        DialogUtils.showUploadSuccess(this, alertMsg);
    }

    @Override
    public String getSuccessImageUrl() {
        if (!TextUtils.isEmpty(successImageUrls) && successImageUrls.endsWith(",")) {
            successImageUrls = successImageUrls.substring(0, successImageUrls.length() - 1);
        }
        return successImageUrls;
    }

    @Override
    public void showAliOssBean(AliyunOssBean aliyunOssBeen) {
        if (aliyunOssBeen == null) return;
        aliyunOssBean = aliyunOssBeen;
        successImageUrls = "";
        AliyunOssUploader uploader = AliyunOssUploader.create(aliyunOssBeen.accesskeyid,
         aliyunOssBeen.accesskeysecret, aliyunOssBeen.securitytoken, aliyunOssBeen.endpoint,
                aliyunOssBeen.bucket, aliyunOssBeen.domain, aliyunOssBeen.dirname);
        if (uploading) {
            ((ScreenshotDetailPresenter) presenter).showLoading();
            uploading = false;
        }

        // Images are compressed and uploaded on a background scheduler and observed on the main
        // thread. Progress and results arrive through the UploadCallback methods; an image that
        // cannot be compressed ends the upload with the loading dialog closed.
        Flowable.just(getLocalImagePaths())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(paths -> uploadImages(uploader, paths))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(files -> {
                }, throwable -> {
                    ((ScreenshotDetailPresenter) presenter).hideLoading();
                    ToastUtils.showShortToast("图片解析错误,请选择正确图片文件");
                });
    }

    /**
     * Luban compresses the images synchronously, so this runs on the io scheduler, and a
     * compression IOException reaches the error consumer. Each compressed file is uploaded with
     * its list index, and the results come back through this activity's UploadCallback methods.
     */
    private List uploadImages(AliyunOssUploader uploader, List localImagePaths) throws IOException {
        List<File> result = top.zibin.luban.Luban.with(this).load(localImagePaths)
                .get();
        for (int i = 0; i < result.size(); i++) {
            File file = result.get(i);
            uploader.upload(this, i, file.getAbsolutePath(), ScreenshotTaskDetailActivity.this);
        }
        return result;
    }

    @Override
    public void onTick(int secondsLeft) {
        String timeLeft = TimeUtils.formatDuration(secondsLeft);
        if (task_remain_tv != null)
            task_remain_tv.setText(Html.fromHtml("请在<font color= #F64C0F>" + timeLeft + "</font>内完成"));
    }

    @Override
    public void onFinish() {
        // Only day 1 has a deadline dialog, which matches showDataDetail starting the countdown
        // only on day 1.
        if (this.day > 1) return;
        DialogUtils.showTaskFailedNoTime(this, "任务失败", "未在规定时间内完成任务，将无法获得奖励", this);
    }

    /**
     * OSS 上传进度
     *
     * @param index     index
     * @param currSize  当前大小
     * @param totalSize 总大小
     */
    @Override
    public void onUploadProgress(int index, long currSize, long totalSize) {
        // The loading dialog is hidden as soon as any single image reports currSize >= totalSize.
        LogUtil.info("正在上传第" + (index + 1) + "张图片");
        if (currSize >= totalSize) {//表示上传完成
            ((ScreenshotDetailPresenter) presenter).hideLoading();
        }
    }

    @Override
    public synchronized void onUploadSuccess(int index, String originObjectKey, String objectUrl) {
        successImageUrls = successImageUrls + objectUrl + ",";
        // Each successful upload appends its URL plus a trailing comma, so splitting on commas
        // yields the count of finished uploads; submission starts only once that count equals the
        // number of slots that require an upload. Callbacks can arrive on several threads at once,
        // so they run one at a time, and the dialog is posted to the UI thread.
        if (successImageUrls.split("\\,").length == countImagesToUpload()) {//完成图片上传
            runOnUiThread(() -> submitScreenshotTask());
        }
    }

    /**
     * 提交截图任务
     */
    private void submitScreenshotTask() {
        showDoubleCardDialog(TYPE_SCREENSHOT);//提交截图任务
    }

    @Override
    public void onUploadFailed(int index) {
        ToastUtils.showShortToast("上传第" + (index + 1) + "张图片时发生错误");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentHolder != null && resultCode == RESULT_OK && requestCode == currentHolder.requestCode) {
            data.getStringArrayListExtra("select_result");
            // Only the first path is used, matching the picker's single-selection setting.
            String path = com.zhihu.matisse.Matisse.obtainPathResult(data).get(0).toString();//获取到的path
            // The same file cannot fill two slots. A duplicate is rejected before the slot
            // changes.
            for (String existPath : getLocalImagePaths()) {
                if (path.equals(existPath)) {
                    ToastUtils.showLongToast("该图片已选择");
                    return;
                }
            }
            currentHolder.localPath = path;
            if (currentHolder.localPath != null) {
                if (currentHolder.markSelected()) {
                    updataSubmitBtnText();
                }
            } else {
                ToastUtils.showShortToast("获取图片路径失败");
            }
        }
        if (data != null && resultCode == 1009) {
            String url = data.getStringExtra("url");
            startDownload(url);
        }
    }

    /**
     * 点击下载任务
     */
    private void onDownloadClick() {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (isRob.equals("1")) {
            if (TextUtils.isEmpty(dailyId)) {
                ((ScreenshotDetailPresenter) presenter).robScreenshotTask(getId());//点击抢任务
                robbed = true;
            } else {
                ((ScreenshotDetailPresenter) presenter).robScreenshotTaskbyDailyId(dailyId);//每日任务抢任务
            }
        } else {
            if (ActivityUtils.isAppInstalled(taskDetail.android_package)) {
                ActivityUtils.launchApp(this, taskDetail.android_package);
                openedApp = "1";//点击了打开应用

                ((ScreenshotDetailPresenter) presenter).openTask(getId());//点击打开应用访问服务器
                if (needScreen.equals("0") && status.equals("已完成")) {//不需要提交截图，直接领取奖励
                    post_btn.setText(claimRewardText);
                    post_btn.setBackgroundResource(R.drawable.shape_post_yellow_bg);
                    post_btn.setVisibility(View.VISIBLE);
                }
            } else if (taskDetail.isH5Url()) {
                Intent intent = WebviewActivity.createIntent(this, taskDetail.title, taskDetail.h5_url, "normaltype");
                startActivityForResult(intent, 1009);

            } else if (taskDetail.isQRcode()) {
                DialogUtils.showScreenCode(this, taskDetail.title, taskDetail.sub_name, taskDetail.app_image, taskDetail.small_program_image);
            } else if (taskDetail.isApkUrl()) {
                startDownload(taskDetail.android_url);
            }
        }
    }

    @Override
    public void startDownload(String url) {
        DownloadManager.getInstance().download(url, new DownloadObserver().setButton(download_btn).setListener(new DownloadListener() {
            @Override
            public void onInfoChanged(DownloadInfo info) {
                downloadTask = info;
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFinished(String url) {

            }

            @Override
            public void onFailed(Throwable throwable) {

            }
        }));
        download_btn.setEnabled(false);
    }

    /**
     * Only cards whose can_use is "1". When the list is empty, submissions go out directly with an
     * empty card id and type.
     */
    private List<CouponsBean> coupons = new ArrayList<>();

    @Override
    public void showDoubleCard(DoubleCardBean doubleCardBean) {
        if (!status.equals("重新上传")) {
            coupons.clear();
            for (int i = 0; i < doubleCardBean.data.size(); i++) {
                if (doubleCardBean.data.get(i).can_use != null && doubleCardBean.data.get(i).can_use.equals("1")) {
                    coupons.add(doubleCardBean.data.get(i));
                }
            }
        }
    }

    @Override
    public void showTaskNoTime() {
        hasDownInOther = false;

        if (TextUtils.isEmpty(dailyId)) {
            ((ScreenshotDetailPresenter) presenter).cancelScreenshotTask(getId(), "3", "未在规定时间内完成任务");
        } else {//每日试玩取消
            ((ScreenshotDetailPresenter) presenter).cancelScreenshotTaskbyDailyId(dailyId);
        }
    }

    @Override
    public void showCancelTaskByReason(int cancelType, String reason) {
        cancelBlocked = false;
        if (cancelType == 1 || cancelType == 2) {
            cancelBlocked = true;
        }
        ((ScreenshotDetailPresenter) presenter).cancelScreenshotTask(getId(), String.valueOf(cancelType), reason);
    }

    @Override
    public void showDoubleCardDialog(String type) {
        if (coupons == null || coupons.size() == 0) {
            if (type.equals(TYPE_SCREENSHOT)) {
                submitScreenshot("", "");
            } else if (type.equals(TYPE_DAILY)) {
                submitDaily("", "", rewardPrice);
            } else if (type.equals(TYPE_COMMON)) {
                submitCommon("", "", rewardPrice);
            }
        } else {
            DialogUtils.showDoubleCardScreenshot(this, coupons, rewardPrice, this, type);
        }
    }

    @Override
    public void submitScreenshot(String cardId, String cardType) {
        ((ScreenshotDetailPresenter) presenter).submitScreenshot(getId()
                , !TextUtils.isEmpty(dailyId) ? dailyId : getRuleid()
                , inputValues, extraKeys, getSuccessImageUrl(), cardId, cardType);
    }

    @Override
    public void submitDaily(String cardId, String cardType, String priceShow) {
        ((ScreenshotDetailPresenter) presenter).submitTaskByDailyId(dailyId, cardId, cardType, priceShow);
    }

    @Override
    public void submitCommon(String cardId, String cardType, String priceShow) {
        ((ScreenshotDetailPresenter) presenter).submitTask(getId(), getRuleid(), cardId, cardType, priceShow);
    }

    @Override
    public void showIsDownSuccess() {
        isMeDown = "1";
    }

    @Override
    public void showCancelType(List<String> errorMsgList) {
        cancelTypes.clear();
        cancelTypes.addAll(errorMsgList);
    }

    @Override
    public void showHasDownSuccess() {
        if (TextUtils.isEmpty(dailyId)) {
            if (!hasDownInOther) {
                finish();
            }
        } else {//每日试玩取消
            ((ScreenshotDetailPresenter) presenter).cancelScreenshotTaskbyDailyId(dailyId);
        }
    }

    @Override
    public void showCancelSuccess() {
        if (cancelBlocked) {
            DialogUtils.showTaskFailed(this, "温馨提示", "系统已收到您的反馈，请半小时后再来领取~", true);
        } else {
            if (!hasDownInOther) {
                finish();
                ActivityStack.getInstance().finishActivitiesByClass(DailyTaskDetailActivity.class);
            }
        }
    }

    @Override
    protected void onEventMessage(EventBusBaseBean busBaseBean) {
        if (busBaseBean.getCode() == 1007) {
            ((ScreenshotDetailPresenter) presenter).initData(getId());
        }
    }

    /**
     * 额外参数列表
     */
    private class ExtraKeyAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<ScreenshotDetailBean.extra_keys, com.chad.library.adapter.base.viewholder.BaseViewHolder> {
        public ExtraKeyAdapter(int layoutResId, List<ScreenshotDetailBean.extra_keys> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(com.chad.library.adapter.base.viewholder.BaseViewHolder helper, ScreenshotDetailBean.extra_keys item) {
            helper.setText(R.id.tv_desc, item.desc + ":");
            EditText et = helper.getView(R.id.et_value);
            if (editTexts.size() < extraKeys.size()) {
                editTexts.add(et);
            }
        }
    }

    /**
     * Inputs collected by ExtraKeyAdapter.convert. The submit tap reads them to build inputValues.
     */
    private List<EditText> editTexts = new ArrayList<>();

    /**
     * 游戏截图ViewHolder
     */
    private class ScreenshotItemHolder {
        public int requestCode;
        View pickButton;
        View deleteButton;
        View addButton;
        public String localPath;//选择图片的本地地址
        public boolean selected;
        ImageView chosenImage;
        ScreenshotDetailBean.Screen_image screenImage;
        int position;
        TextView guideText;
        TextView serialNumberText;
        AutoHeightImageView sampleImage;
        RelativeLayout screenLayout;
        RelativeLayout imageLayout;

        /**
         * Wires the pick and delete views to the shared listener and tags them with this holder,
         * so onClick can find the slot that was tapped.
         */
        public void bindViews(View contentView, View.OnClickListener listener) {
            chosenImage = contentView.findViewById(R.id.iv_chosen);
            sampleImage = contentView.findViewById(R.id.iv_sample);
            imageLayout = contentView.findViewById(R.id.rl1);
            serialNumberText = contentView.findViewById(R.id.tv_serial_number);
            guideText = contentView.findViewById(R.id.tv_guide);
            pickButton = contentView.findViewById(R.id.layout_choose_pic);
            deleteButton = contentView.findViewById(R.id.delete_iv);
            addButton = contentView.findViewById(R.id.btn_add_screenshot);
            pickButton.setOnClickListener(listener);
            pickButton.setTag(R.id.tag1, this);
            deleteButton.setOnClickListener(listener);
            deleteButton.setTag(this);
            screenLayout = contentView.findViewById(R.id.relay_screen);
            contentView.setTag(this);
            contentView.setOnClickListener(listener);
        }

        /**
         * Fills the slot for its position. The serial is "0" plus the one-based number, so
         * position 0 shows "01" and position 9 shows "010". Slots that need no upload hide the
         * upload area and center the sample at 600 px wide. Tapping the sample previews all sample
         * images, starting at this slot.
         */
        public void bind(int position, ScreenshotDetailBean.Screen_image image) {
            this.screenImage = image;
            this.position = position;
            serialNumberText.setText("0" + (position + 1));
            guideText.setText((image.remark == null) ? "" : Html.fromHtml(image.remark));
            Glide.with(getApplicationContext()).load(image.image).into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource,
                              com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                    sampleImage.setImageDrawable(resource);
                }
            });
            if (TextUtils.isEmpty(image.getIs_need_upload())) {
                screenLayout.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(600, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(30, 20, 30, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                imageLayout.setLayoutParams(layoutParams);
            } else {
                screenLayout.setVisibility(View.VISIBLE);
            }

            ArrayList<String> imgList = new ArrayList<>();
            for (int i = 0; i < screenImages.size(); i++) {
                imgList.add(screenImages.get(i).image);
            }
            sampleImage.setOnClickListener(v -> {
                openPreview(imgList, position, v);
            });
            addButton.setVisibility(View.VISIBLE);
            pickButton.setBackgroundResource(R.mipmap.img_tjrwjt);
            updateDeleteButton();
        }

        private void openPreview(ArrayList<String> imgList, int position, View v) {
            PicturesActivity.start(ScreenshotTaskDetailActivity.this, imgList, position, sampleImage);
        }

        /**
         * The delete button is visible only while the slot holds a chosen image.
         */
        public void updateDeleteButton() {
            if (selected) {
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.GONE);
            }
        }

        /**
         * 标记条目已选择图片
         */
        public boolean markSelected() {
            if (localPath != null) {
                selected = true;
                Glide.with(MyApplication.getInstance().getAppContext()).load(localPath).into(chosenImage);
                pickButton.setBackgroundResource(R.drawable.border_dfdfdf_1px);
                addButton.setVisibility(View.GONE);
                updateDeleteButton();
                return true;
            } else {
                clearSelection();
                ToastUtils.showShortToast("图片解析错误,请选择正确图片文件");
                return false;
            }
        }

        /**
         * 清空条目选择
         */
        public void clearSelection() {
            selected = false;
            localPath = "";
            chosenImage.setImageDrawable(null);
            addButton.setVisibility(View.VISIBLE);
            pickButton.setBackgroundResource(R.mipmap.img_tjrwjt);
            updateDeleteButton();
        }
    }
}
