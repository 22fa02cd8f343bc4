/*
 * Renders a mixed list of running tasks, choosing the row layout and the fields it binds from each
 * item's view type. Type 1 reads the item's gameTaskBean, type 3 its dailyTaskBean and type 2 its
 * screenshotTaskBean. Each bind fills text and a rounded icon, then attaches a click listener that
 * routes through openGameTask, openDailyTask or openScreenshotTask to the matching detail screen.
 * Screenshot rows also turn status_text into a status badge and run a CountDownTextView while a
 * re-upload is pending.
 */
package com.welrero.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrero.R;
import com.welrero.application.MyApplication;
import com.welrero.mvp.model.RuningTaskBean;
import com.welrero.ui.activity.DailyTaskDetailActivity;
import com.welrero.ui.activity.GameTaskDetailActivity;
import com.welrero.ui.activity.ScreenshotTaskDetailActivity;
import com.welrero.ui.customview.CountDownTextView;
import com.welrero.utils.TimeUtils;
import com.welrero.utils.WatchVideoCallback;

import java.util.List;

public class RunningTaskAdapter2 extends BaseMultiItemQuickAdapter<RuningTaskBean, BaseViewHolder> {
    public RunningTaskAdapter2(List<RuningTaskBean> data) {
        super(data);
        // Types 1 and 3 share one layout, so both cases bind the same ids: tv_price, tv_appName,
        // iv_icon and contentView.
        addItemType(1, R.layout.adapter_myruning_game);
        addItemType(3, R.layout.adapter_myruning_game);
        addItemType(2, R.layout.adapter_screenshot_my_task_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RuningTaskBean item) {
        // Dispatches on the types registered in the constructor; any other type falls to the empty
        // default and binds nothing.
        switch (helper.getItemViewType()) {
            case 2:
                // An empty title, date or price shows as an empty string; otherwise the title is
                // wrapped in 《》 and the price gets a leading + and a trailing 元, so price 1.5
                // shows +1.5元.
                helper.setText(R.id.name_tv, TextUtils.isEmpty(item.screenshotTaskBean.title) ? "" : "《" + item.screenshotTaskBean.title + "》")
                        .setText(R.id.cpdate_tv, TextUtils.isEmpty(item.screenshotTaskBean.created_at) ? "" : item.screenshotTaskBean.created_at)
                        .setText(R.id.price_tv, TextUtils.isEmpty(item.screenshotTaskBean.price) ? "" : "+" + item.screenshotTaskBean.price + "元");
                TextView tv_task_failed_reason = helper.getView(R.id.tv_task_failed_reason);
                CountDownTextView tv_time = helper.getView(R.id.tv_time);
                ImageView icon_iv = helper.getView(R.id.icon_iv);
                // Icons are cropped with 5-pixel rounded corners; the same transform is used for
                // the game and daily rows.
                Glide.with(MyApplication.getInstance().getAppContext()).load(item.screenshotTaskBean.app_image).apply(RequestOptions.bitmapTransform(new RoundedCorners(5))).into(icon_iv);
                TextView status_tv = helper.getView(R.id.status_tv);
                // Both branches set visibility because a recycled row may still show a reason left
                // over from the item it held before.
                if (TextUtils.isEmpty(item.screenshotTaskBean.refused)) {
                    tv_task_failed_reason.setVisibility(View.GONE);
                }else {
                    tv_task_failed_reason.setVisibility(View.VISIBLE);
                    tv_task_failed_reason.setText("任务原因：" + item.screenshotTaskBean.refused);
                }
                // Each of the five known status_text values sets its own label and background, and
                // an empty value shows 进行中 on green. A non-empty value that matches none of the
                // five sets nothing on status_tv.
                if (!TextUtils.isEmpty(item.screenshotTaskBean.status_text)){
                    if (item.screenshotTaskBean.status_text.equals("待审核")) {
                        status_tv.setText("待审核");
                        status_tv.setBackgroundResource(R.drawable.shape_button_yellow_bg);
                    }else if (item.screenshotTaskBean.status_text.equals("已审核")) {
                        status_tv.setText("奖励已发放");
                        status_tv.setBackgroundResource(R.drawable.shape_button_green_bg);
                    }else if (item.screenshotTaskBean.status_text.equals("失败")) {
                        status_tv.setText("任务失败");
                        status_tv.setBackgroundResource(R.drawable.public_button_gray);
                    } else if (item.screenshotTaskBean.status_text.equals("需要重新上传")) {
                        status_tv.setText("重新上传");
                        status_tv.setBackgroundResource(R.drawable.shape_button_yellow_bg);
                    } else if (item.screenshotTaskBean.status_text.equals("已过期")) {
                        status_tv.setText("已过期");
                        status_tv.setBackgroundResource(R.drawable.public_button_gray);
                    }
                }else {
                    status_tv.setText("进行中");
                    status_tv.setBackgroundResource(R.drawable.shape_button_green_bg);
                }
                // The listener is replaced on every bind, so a recycled row opens the item it
                // currently shows.
                helper.getView(R.id.contentView).setOnClickListener(view -> {
                    openScreenshotTask(item, view);
                });
                // Tasks awaiting re-upload show a countdown until their deadline; other rows stop
                // and hide the one a recycled view may still run.
                if ("需要重新上传".equals(item.screenshotTaskBean.status_text)) {
                    // The countdown starts from the bean's getTime() value. Each tick makes the
                    // view visible and shows the remaining time through TimeUtils.formatDuration,
                    // and onFinish hides it again.
                    tv_time.startCountDown(item.screenshotTaskBean.getTime(), new WatchVideoCallback() {
                        @Override
                        public void onTick(int time) {
                            tv_time.setVisibility(View.VISIBLE);
                            tv_time.setText(TimeUtils.formatDuration(time));
                        }

                        @Override
                        public void onFinish() {
                            tv_time.setVisibility(View.GONE);
                        }
                    });
                } else {
                    tv_time.cancelCountDown();
                    tv_time.setVisibility(View.GONE);
                }
                break;

            case 1:
                // Game rows append 元 to the price but, unlike screenshot rows, add no leading plus
                // sign.
                helper.setText(R.id.tv_price, TextUtils.isEmpty(item.gameTaskBean.price) ? "" : item.gameTaskBean.price + "元")
                        .setText(R.id.tv_appName, TextUtils.isEmpty(item.gameTaskBean.app_name) ? "" : "《" + item.gameTaskBean.app_name + "》");
                ImageView iv_icon =  helper.getView(R.id.iv_icon);
                Glide.with(MyApplication.getInstance().getAppContext()).load(item.gameTaskBean.app_image).apply(RequestOptions.bitmapTransform(new RoundedCorners(5))).into(iv_icon);
                helper.getView(R.id.contentView).setOnClickListener(view -> {
                    openGameTask(item, view);
                });
                break;

            case 3:
                // Daily rows also fill tv_status, which falls back to 继续任务 when the bean's status
                // is empty.
                helper.setText(R.id.tv_price, TextUtils.isEmpty(item.dailyTaskBean.price) ? "" : item.dailyTaskBean.price + "元")
                        .setText(R.id.tv_appName, TextUtils.isEmpty(item.dailyTaskBean.title) ? "" : "《" + item.dailyTaskBean.title + "》")
                        .setText(R.id.tv_status, TextUtils.isEmpty(item.dailyTaskBean.status) ? "继续任务" : item.dailyTaskBean.status);
                ImageView daily_icon =  helper.getView(R.id.iv_icon);
                Glide.with(MyApplication.getInstance().getAppContext()).load(item.dailyTaskBean.app_image).apply(RequestOptions.bitmapTransform(new RoundedCorners(5))).into(daily_icon);
                helper.getView(R.id.contentView).setOnClickListener(view -> {
                    openDailyTask(item, view);
                });

                break;
            default:
        }
    }

    /**
     * Opens the game detail screen for the task's id, started from the application context.
     */
    private static void openGameTask(RuningTaskBean item, View view) {
        GameTaskDetailActivity.start(MyApplication.getInstance().getAppContext(),item.gameTaskBean.id);
    }

    private void openDailyTask(RuningTaskBean item, View view) {
        try {
            // The day arrives as a string and is parsed here. If it is not an integer, or starting
            // the screen throws, the exception is caught and ignored, so the tap does nothing.
            DailyTaskDetailActivity.start(getContext(),item.dailyTaskBean.id,Integer.parseInt(item.dailyTaskBean.day));
        }catch (Exception e){

        }
    }

    /**
     * Only a task whose status is 需要重新上传 opens the detail screen, keyed by ad_id. Taps in any
     * other state do nothing, and exceptions from starting the screen are swallowed.
     */
    private static void openScreenshotTask(RuningTaskBean item, View view) {
        //需要重新上传
        if ("需要重新上传".equals(item.screenshotTaskBean.status_text)) {
            try {
                ScreenshotTaskDetailActivity.start(MyApplication.getInstance().getAppContext(), item.screenshotTaskBean.ad_id);
            }catch (Exception e){

            }
        }
    }
}
