/*
 * Finds the views of the screenshot task detail screen in the given root by id and stores each in
 * the matching ScreenshotTaskDetailActivity field; unbind later clears all of them and the stored
 * target. Fields typed as custom classes, such as CountDownTextView, ExpandTextView, NoScrollview
 * and KeyboardLayout, are checked against those classes at lookup, so a layout that uses a
 * different view class for an id fails here rather than at first use. No listeners are attached,
 * so unbinding only has to drop references.
 */
package com.welrero.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrero.R;
import com.welrero.ui.customview.CountDownTextView;
import com.welrero.ui.customview.ExpandTextView;
import com.welrero.ui.customview.NoScrollview;
import com.welrero.widget.KeyboardLayout;

public class ScreenshotTaskDetailActivity_ViewBinding implements Unbinder {
    private ScreenshotTaskDetailActivity target;

    public ScreenshotTaskDetailActivity_ViewBinding(ScreenshotTaskDetailActivity target, View source) {
        this.target = target;

        // A missing id throws with the quoted field description, so every id listed here must
        // exist in the activity's layout.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // loadingView, net_err_lay, fail_btn, success_lay and layout_extra_param are fetched as
        // plain View, so no class check is made for them.
        target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
        target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
        target.fail_btn = Utils.findRequiredView(source, R.id.fail_btn, "field 'fail_btn'");
        target.success_lay = Utils.findRequiredView(source, R.id.success_lay, "field 'success_lay'");
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.layout_container = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layout_container'", ViewGroup.class);
        target.icon_iv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'icon_iv'", ImageView.class);
        // task_remain_tv and post_btn both use the CountDownTextView class.
        target.task_remain_tv = Utils.findRequiredViewAsType(source, R.id.task_remain_tv, "field 'task_remain_tv'", CountDownTextView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        // The id layout_title_right is bound into the field btn_head_layout_right and must be a
        // TextView; the names differ, so renaming one side does not rename the other.
        target.btn_head_layout_right = Utils.findRequiredViewAsType(source, R.id.layout_title_right, "field 'btn_head_layout_right'", TextView.class);
        target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
        target.rewards_tv = Utils.findRequiredViewAsType(source, R.id.rewards_tv, "field 'rewards_tv'", TextView.class);
        target.expandable_text = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandable_text'", ExpandTextView.class);
        target.linear_play_exp = Utils.findRequiredViewAsType(source, R.id.linear_play_exp, "field 'linear_play_exp'", LinearLayout.class);
        target.download_btn = Utils.findRequiredViewAsType(source, R.id.download_btn, "field 'download_btn'", TextView.class);
        target.post_btn = Utils.findRequiredViewAsType(source, R.id.post_btn, "field 'post_btn'", CountDownTextView.class);
        target.layout_extra_param = Utils.findRequiredView(source, R.id.layout_extra_param, "field 'layout_extra_param'");
        // The id is the lowercase ratingbar while the field is ratingBar.
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingBar'", RatingBar.class);
        target.linear_teaching = Utils.findRequiredViewAsType(source, R.id.linear_teaching, "field 'linear_teaching'", FrameLayout.class);
        target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
        // recycleViewParm is looked up separately from recycleView; each id fills only its own
        // field.
        target.recycleViewParm = Utils.findRequiredViewAsType(source, R.id.recycleViewParm, "field 'recycleViewParm'", RecyclerView.class);
        target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NoScrollview.class);
        target.tv_redownload = Utils.findRequiredViewAsType(source, R.id.tv_redownload, "field 'tv_redownload'", TextView.class);
        target.keyBoard = Utils.findRequiredViewAsType(source, R.id.keyBoard, "field 'keyBoard'", KeyboardLayout.class);
    }

    @Override
    public void unbind() {
        // Reading the field into a local before clearing it lets the method both detect a repeated
        // call and still clear the activity's fields.
        ScreenshotTaskDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field set in the constructor has a matching null here, in the same order, so
        // adding a binding needs a line in both places.
        target.toolbar = null;
        target.loadingView = null;
        target.net_err_lay = null;
        target.fail_btn = null;
        target.success_lay = null;
        target.smartRefreshLayout = null;
        target.layout_container = null;
        target.icon_iv = null;
        target.task_remain_tv = null;
        target.recycleView = null;
        target.btn_head_layout_right = null;
        target.name_tv = null;
        target.rewards_tv = null;
        target.expandable_text = null;
        target.linear_play_exp = null;
        target.download_btn = null;
        target.post_btn = null;
        target.layout_extra_param = null;
        target.ratingBar = null;
        target.linear_teaching = null;
        target.tv_tag = null;
        target.recycleViewParm = null;
        target.layout_top = null;
        target.scrollView = null;
        target.tv_redownload = null;
        target.keyBoard = null;
    }
}
