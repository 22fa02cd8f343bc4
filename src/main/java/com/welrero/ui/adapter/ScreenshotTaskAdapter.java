/*
 * Binds a list of screenshot tasks into rows showing title, creation date, price, icon, refusal
 * reason and a status badge, plus a live countdown for tasks that need a re-upload. The
 * status_text of each bean sets the badge and decides whether tapping the row does anything: only
 * the re-upload state opens the detail screen. The binding rules match the screenshot case of
 * RunningTaskAdapter2, but the fields are read straight from ScreenshotTaskBean.
 */
package com.welrero.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrero.R;
import com.welrero.application.MyApplication;
import com.welrero.mvp.model.ScreenshotTaskBean;
import com.welrero.ui.activity.ScreenshotTaskDetailActivity;
import com.welrero.ui.customview.CountDownTextView;
import com.welrero.utils.TimeUtils;
import com.welrero.utils.WatchVideoCallback;

import java.util.List;

public class ScreenshotTaskAdapter extends BaseQuickAdapter<ScreenshotTaskBean, BaseViewHolder> {
    public ScreenshotTaskAdapter(int layoutResId, List<ScreenshotTaskBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ScreenshotTaskBean item) {
        // Empty fields become empty strings. A non-empty price is shown with + and 元, so price 2
        // shows +2元.
        helper.setText(R.id.name_tv, TextUtils.isEmpty(item.title) ? "" : "《" + item.title + "》")
                .setText(R.id.cpdate_tv, TextUtils.isEmpty(item.created_at) ? "" : item.created_at)
                .setText(R.id.price_tv, TextUtils.isEmpty(item.price) ? "" : "+" + item.price + "元");
        TextView tv_task_failed_reason = helper.getView(R.id.tv_task_failed_reason);
        CountDownTextView tv_time = helper.getView(R.id.tv_time);
        ImageView icon_iv = helper.getView(R.id.icon_iv);
        Glide.with(MyApplication.getInstance().getAppContext()).load(item.app_image).apply(RequestOptions.bitmapTransform(new RoundedCorners(5))).into(icon_iv);
        TextView status_tv = helper.getView(R.id.status_tv);
        // Visibility is set in both branches because rows are recycled and a hidden reason must
        // not reappear from an earlier item.
        if (TextUtils.isEmpty(item.refused)) {
            tv_task_failed_reason.setVisibility(View.GONE);
        }else {
            tv_task_failed_reason.setVisibility(View.VISIBLE);
            tv_task_failed_reason.setText("任务原因：" + item.refused);
        }
        // A known status_text selects a label and a yellow, green or gray background. An empty
        // value means the task is still running and shows 进行中 on green.
        if (!TextUtils.isEmpty(item.status_text)){
            if (item.status_text.equals("待审核")) {
                status_tv.setText("待审核");
                status_tv.setBackgroundResource(R.drawable.shape_button_yellow_bg);
            }else if (item.status_text.equals("已审核")) {
                status_tv.setText("奖励已发放");
                status_tv.setBackgroundResource(R.drawable.shape_button_green_bg);
            }else if (item.status_text.equals("失败")) {
                status_tv.setText("任务失败");
                status_tv.setBackgroundResource(R.drawable.public_button_gray);
            } else if (item.status_text.equals("需要重新上传")) {
                status_tv.setText("重新上传");
                status_tv.setBackgroundResource(R.drawable.shape_button_yellow_bg);
            } else if (item.status_text.equals("已过期")) {
                status_tv.setText("已过期");
                status_tv.setBackgroundResource(R.drawable.public_button_gray);
            }
        }else {
            status_tv.setText("进行中");
            status_tv.setBackgroundResource(R.drawable.shape_button_green_bg);
        }
        // The click target is the row's contentView. The listener is rebound on every bind so it
        // always holds the current item.
        helper.getView(R.id.contentView).setOnClickListener(view -> {
            openScreenshotTask(item, view);
        });
        // Tasks awaiting re-upload show a countdown until their deadline; other rows stop and hide
        // the one a recycled view may still run.
        if ("需要重新上传".equals(item.status_text)) {
            // Ticks reveal the timer and format the remaining time. onFinish hides it, so an
            // expired countdown leaves no timer in the row.
            tv_time.startCountDown(item.getTime(), new WatchVideoCallback() {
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
    }

    /**
     * Starts ScreenshotTaskDetailActivity with the task's ad_id, only when the task awaits a
     * re-upload. Any exception from starting the screen is caught, leaving the tap with no effect.
     */
    private static void openScreenshotTask(ScreenshotTaskBean item, View view) {
        //需要重新上传
        if ("需要重新上传".equals(item.status_text)) {
            try {
                ScreenshotTaskDetailActivity.start(MyApplication.getInstance().getAppContext(), item.ad_id);
            }catch (Exception e){

            }
        }
    }


}
