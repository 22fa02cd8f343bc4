/*
 * Connects GameTaskDetailActivity to its layout for ButterKnife. The constructor looks up thirty
 * views by id, stores them in the activity's fields, and attaches a click listener to eleven
 * views, every one of which forwards to the single target.onClick(v). Each clickable view is also
 * kept in a private field of this object so unbind can detach its listener later. unbind nulls the
 * activity's fields, then removes every listener, and may run only once.
 */
package com.welrero.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrero.R;
import com.welrero.ui.customview.CountDownTextView;
import com.welrero.ui.customview.ExpandTextView;
import com.welrero.ui.customview.NoScrollview;

public class GameTaskDetailActivity_ViewBinding implements Unbinder {
  private GameTaskDetailActivity target;

  /**
   * There is one holder per clickable view; for fail_btn and iv_detail these holders are the only
   * references, because those views have no matching activity field.
   */
  private View downloadBtnView;

  private View refreshView;

  private View rankReward2View;

  private View rankReward1View;

  private View topView;

  private View gameRankView;

  private View titleRightView;

  private View redownloadView;

  private View headLayoutRightView;

  private View failBtnView;

  private View detailView;

  /**
   * target is final because each anonymous listener captures it; the listeners call back into the
   * activity, not into this binding.
   */
  public GameTaskDetailActivity_ViewBinding(final GameTaskDetailActivity target, View source) {
    this.target = target;

    // This scratch variable is reused for every view that gets both a field and a listener: the
    // view is found, cast into the field, stored in its private holder, then given the listener.
    View view;
    // loadingView, net_err_lay, header, layout_rank_reward and layout_top are looked up with
    // findRequiredView and kept as plain View, so the layout may use any view class for them.
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NoScrollview.class);
    target.icon_iv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'icon_iv'", ImageView.class);
    // The description names both the field and the method, so a missing download_btn id produces
    // an error that mentions both bindings.
    view = Utils.findRequiredView(source, R.id.download_btn, "field 'download_btn' and method 'onClick'");
    target.download_btn = Utils.castView(view, R.id.download_btn, "field 'download_btn'", TextView.class);
    downloadBtnView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has handled an
    // earlier debounced click, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    // The field and id names differ here (rewards_tv is bound from reward_tv, and below,
    // task_time_remain_tv from task_remain_tv), so renaming either side means changing the id in
    // this call.
    target.rewards_tv = Utils.findRequiredViewAsType(source, R.id.reward_tv, "field 'rewards_tv'", TextView.class);
    target.expandTextView = Utils.findRequiredViewAsType(source, R.id.expandTextView, "field 'expandTextView'", ExpandTextView.class);
    target.linear_play_exp = Utils.findRequiredViewAsType(source, R.id.linear_play_exp, "field 'linear_play_exp'", LinearLayout.class);
    target.task_time_remain_tv = Utils.findRequiredViewAsType(source, R.id.task_remain_tv, "field 'task_time_remain_tv'", TextView.class);
    target.recycleViewRank = Utils.findRequiredViewAsType(source, R.id.recycleViewRank, "field 'recycleViewRank'", RecyclerView.class);
    target.layout_rank_reward = Utils.findRequiredView(source, R.id.layout_rank_reward, "field 'layout_rank_reward'");
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btn_refresh' and method 'onClick'");
    // castView checks the found view's class, so if btn_refresh in the layout is not a
    // CountDownTextView, binding throws here rather than failing later in the activity.
    target.btn_refresh = Utils.castView(view, R.id.btn_refresh, "field 'btn_refresh'", CountDownTextView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_account_data = Utils.findRequiredViewAsType(source, R.id.tv_account_data, "field 'tv_account_data'", TextView.class);
    // The two rank reward radio buttons share onClick with every other bound view, so the activity
    // must tell them apart by the clicked view v.
    view = Utils.findRequiredView(source, R.id.radio_button_rank_reward2, "field 'radio_button_rank_reward2' and method 'onClick'");
    target.radio_button_rank_reward2 = Utils.castView(view, R.id.radio_button_rank_reward2, "field 'radio_button_rank_reward2'", RadioButton.class);
    rankReward2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_button_rank_reward1, "field 'radio_button_rank_reward1' and method 'onClick'");
    target.radio_button_rank_reward1 = Utils.castView(view, R.id.radio_button_rank_reward1, "field 'radio_button_rank_reward1'", RadioButton.class);
    rankReward1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linear_userinfo = Utils.findRequiredViewAsType(source, R.id.linear_userinfo, "field 'linear_userinfo'", LinearLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingBar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'iv_top' and method 'onClick'");
    // iv_top is bound as a FloatingActionButton, so the layout view must be that class or a
    // subclass of it.
    target.iv_top = Utils.castView(view, R.id.iv_top, "field 'iv_top'", FloatingActionButton.class);
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_recharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_game_rank, "field 'iv_game_rank' and method 'onClick'");
    target.iv_game_rank = Utils.castView(view, R.id.iv_game_rank, "field 'iv_game_rank'", ImageView.class);
    gameRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_title_right, "field 'layout_title_right' and method 'onClick'");
    // layout_title_right must be a TextView in the layout, since castView checks against that
    // class.
    target.layout_title_right = Utils.castView(view, R.id.layout_title_right, "field 'layout_title_right'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_redownload, "field 'tv_redownload' and method 'onClick'");
    target.tv_redownload = Utils.castView(view, R.id.tv_redownload, "field 'tv_redownload'", TextView.class);
    redownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layout_top = Utils.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    view = Utils.findRequiredView(source, R.id.btn_head_layout_right, "field 'btn_head_layout_right' and method 'onClick'");
    target.btn_head_layout_right = Utils.castView(view, R.id.btn_head_layout_right, "field 'btn_head_layout_right'", ImageView.class);
    headLayoutRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // fail_btn and iv_detail get only a listener: the description names just the method, and each
    // view is kept solely in failBtnView or detailView.
    view = Utils.findRequiredView(source, R.id.fail_btn, "method 'onClick'");
    failBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_detail, "method 'onClick'");
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GameTaskDetailActivity target = this.target;
    // Because this.target is cleared right after the check, any second unbind call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree, so those fields
    // must not be used after unbind.
    target.loadingView = null;
    target.net_err_lay = null;
    target.smartRefreshLayout = null;
    target.header = null;
    target.scrollView = null;
    target.icon_iv = null;
    target.download_btn = null;
    target.name_tv = null;
    target.rewards_tv = null;
    target.expandTextView = null;
    target.linear_play_exp = null;
    target.task_time_remain_tv = null;
    target.recycleViewRank = null;
    target.layout_rank_reward = null;
    target.btn_refresh = null;
    target.tv_account_data = null;
    target.radio_button_rank_reward2 = null;
    target.radio_button_rank_reward1 = null;
    target.linear_userinfo = null;
    target.ratingBar = null;
    target.iv_top = null;
    target.toolbar = null;
    target.tv_recharge = null;
    target.iv_game_rank = null;
    target.tabLayout = null;
    target.recycleView = null;
    target.layout_title_right = null;
    target.tv_redownload = null;
    target.layout_top = null;
    target.btn_head_layout_right = null;

    // Each listener is an anonymous class holding target; setting it to null stops the views from
    // keeping the activity reachable, and nulling the holders makes this object drop the views
    // too.
    downloadBtnView.setOnClickListener(null);
    downloadBtnView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    rankReward2View.setOnClickListener(null);
    rankReward2View = null;
    rankReward1View.setOnClickListener(null);
    rankReward1View = null;
    topView.setOnClickListener(null);
    topView = null;
    gameRankView.setOnClickListener(null);
    gameRankView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    redownloadView.setOnClickListener(null);
    redownloadView = null;
    headLayoutRightView.setOnClickListener(null);
    headLayoutRightView = null;
    // The two listener-only views are detached as well, even though the activity never had fields
    // for them.
    failBtnView.setOnClickListener(null);
    failBtnView = null;
    detailView.setOnClickListener(null);
    detailView = null;
  }
}
