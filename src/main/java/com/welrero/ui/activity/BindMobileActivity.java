/*
 * Screen where the user enters a phone number, a verification code and an optional invite code,
 * picks one tag in each tag group, and submits it all to BindMobilePresenter. The presenter drives
 * the screen through the BindPhoneView methods: showLoadingPage, showContentPage and showErrorPage
 * choose which of three panes is visible, showData fills the tag groups, showCodeSuccess starts
 * the resend countdown, and showBindSuccess stores the user and opens MainActivity. Tag choices
 * live in selectedTags, keyed by group position: TagGroupAdapter writes -1 for a group when it
 * binds it, and TagItemAdapter overwrites that with the id of the tapped item.
 */
package com.welrero.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrero.R;
import com.welrero.base.BaseActivity;
import com.welrero.base.BasePresenter;
import com.welrero.application.ActivityStack;
import com.welrero.mvp.model.UserInfo;
import com.welrero.mvp.model.UserTagBean;
import com.welrero.mvp.presenter.BindMobilePresenter;
import com.welrero.mvp.view.BindPhoneView;
import com.welrero.ui.customview.CountDownTextView;
import com.welrero.utils.TimeUtils;
import com.welrero.utils.ToastUtils;
import com.welrero.utils.WatchVideoCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 绑定手机号
 */

public class BindMobileActivity extends BaseActivity implements BindPhoneView, WatchVideoCallback {

    /**
     * The same list object is held by TagGroupAdapter, so showData changes it in place instead of
     * replacing it.
     */
    List<UserTagBean> tagList = new ArrayList<>();
    /**
     * Maps group position to the chosen tag id, or "-1" while the group has no choice;
     * joinSelectedTags turns the values into the submitted string.
     */
    Map<Integer,String> selectedTags = new HashMap<>();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.net_err_lay)
    View net_err_lay;
    @BindView(R.id.success_lay)
    ScrollView success_lay;
    @BindView(R.id.tv_getVerify)
    CountDownTextView tv_getVerify;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_verify)
    EditText et_verify;
    @BindView(R.id.et_invite)
    EditText et_invite;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    TagGroupAdapter tagGroupAdapter;

    /**
     * The userid extra is read back in showBindSuccess and saved as the user id;
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity Context.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, BindMobileActivity.class);
        intent.putExtra("userid", userId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createBindMobilePresenter();
    }

    protected BindMobilePresenter createBindMobilePresenter() {
        return new BindMobilePresenter(this);
    }

    @Override
    protected void initData() {
        com.welrero.utils.StatusBarUtils.initStatusBar(this);
        com.welrero.utils.StatusBarUtils.initToolbar(this, toolbar);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // setStackFromEnd makes the group list fill from the bottom of the RecyclerView.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        tagGroupAdapter = new TagGroupAdapter(R.layout.adapter_user_tag, tagList);
        recyclerView.setAdapter(tagGroupAdapter);
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
        //获取剪切板邀请码
        if (!TextUtils.isEmpty(getClipboardInviteCode()) && getClipboardInviteCode().length() == 8) {
            // Clipboard text goes into the invite field only when it is non-empty and exactly 8
            // characters long; any other clipboard text is ignored here.
            et_invite.setText(getClipboardInviteCode());
        }
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {

            }
        });
        ((BindMobilePresenter) presenter).initData();
    }

    private void onNavigationClick(View view) {
        finish();
    }

    @OnClick({R.id.tv_getVerify, R.id.btn_login, R.id.fail_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_getVerify://获取验证码
                if (TextUtils.isEmpty(getMobile())) {
                    ToastUtils.showShortToast("手机号不能为空");
                    return;
                }
                // Once the number is non-empty, focus moves to the code field before the request;
                // the number's format is not checked here.
                et_verify.setFocusable(true);
                et_verify.requestFocus();
                ((BindMobilePresenter) presenter).getVerifyCode(getMobile());
                break;
            case R.id.btn_login://登录
                // Example: selectedTags {0:"4", 1:"-1", 2:"9"} joins to "4,-1,9", so index 1
                // matches and the gender prompt appears. Indexes are read as 0 occupation, 1
                // gender, 2 hobby, in the map's iteration order. With fewer than three groups an
                // index is out of range, and the catch turns that into the generic prompt.
                try {
                    String[] array = joinSelectedTags().split(",");
                    if(array[1].contains("-1")){
                        ToastUtils.showShortToast("请选择性别");
                        return;
                    }
                    if(array[0].contains("-1")){
                        ToastUtils.showShortToast("请选择职业");
                        return;
                    }
                    if(array[2].contains("-1")){
                        ToastUtils.showShortToast("请选择爱好");
                        return;
                    }
                } catch (Exception e) {
                    ToastUtils.showShortToast("请选择");
                    return;
                }
                // Phone and code are checked only after the tags pass; the invite code may be
                // empty.
                if (TextUtils.isEmpty(getMobile())) {
                    ToastUtils.showShortToast("手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(getCode())) {
                    ToastUtils.showShortToast("验证码不能为空");
                    return;
                }
                Log.d("aaa","result:"+joinSelectedTags());

                ((BindMobilePresenter) presenter).bindMobilePhone(getMobile(), getCode(), getInviteCode(),joinSelectedTags());
                break;
            // Retry from the error pane repeats the same presenter load that initData starts.
            case R.id.fail_btn://重新加载
                ((BindMobilePresenter) presenter).initData();
                break;
        }
    }

    /**
     * Joins the values with a trailing comma each and strips the last one, e.g. {0:"3",1:"5"}
     * gives "3,5," then "3,5"; an empty map returns an empty string.
     */
    private String joinSelectedTags() {
        String result = "";
        for (Map.Entry<Integer, String> entry : selectedTags.entrySet()) {
            result += entry.getValue() + ",";
        }
        return !TextUtils.isEmpty(result) ? result.substring(0, result.length() - 1) : "";
    }

    @Override
    public String getMobile() {
        // Returns an empty string instead of null when the field is unbound, so presenter calls
        // always receive a string.
        if (null == et_phone) {
            return "";
        }
        String mobile = et_phone.getText().toString();
        if (null == mobile) {
            mobile = "";
        }
        return mobile;
    }

    @Override
    public String getCode() {
        if (null == et_verify) {
            return "";
        }
        String code = et_verify.getText().toString();
        if (null == code) {
            code = "";
        }
        return code;
    }

    @Override
    public String getInviteCode() {
        // When the invite field is unbound this falls back to the raw clipboard text, without the
        // 8-character check applied in initData.
        if (null == et_invite) {
            return getClipboardInviteCode();
        }
        String code = et_invite.getText().toString();
        if (null == code) {
            code = getClipboardInviteCode();
        }
        return code;
    }

    private String getIntentUserId() {
        return getIntent().getStringExtra("userid");
    }

    /**
     * Saves the phone typed here as the username along with the userid extra, opens MainActivity
     * on page 0, then closes any open WXLoginActivity and ignores a failure in doing so.
     */
    @Override
    public void showBindSuccess() {
        //保存用户id和用户名
        UserInfo.getUserInfo().setUser_id(getIntentUserId());
        UserInfo.getUserInfo().setUsername(et_phone.getText().toString());
        UserInfo.saveUserInfo();
        MainActivity.startWithPage(this, 0);
        finish();
        //清理掉多余的页面
        try {
            ActivityStack.getInstance().finishActivitiesByClass(WXLoginActivity.class);
        } catch (Exception e) {
        }
    }

    @Override
    public void showCodeSuccess() {
        ToastUtils.showShortToast("验证码发送成功!");
        // Starts a 59-second countdown with this activity as the callback; skipped once the view
        // is unbound.
        if (null != tv_getVerify) {
            // The view calls onTick on each tick and onFinish when it
            // finishes.
            tv_getVerify.startCountDown(59L, this);
        }
    }

    @Override
    public void showData(List<UserTagBean> dataList) {
        // Old choices are dropped together with the old groups; rebinding then writes -1 for every
        // new group.
        selectedTags.clear();
        tagList.clear();
        tagList.addAll(dataList);
        tagGroupAdapter.notifyDataSetChanged();
    }

    //倒计时回调
    @Override
    public void onTick(int totalSecond) {
        // Keeps only the last two characters of the formatted duration and appends the resend
        // label.
        String timeString = TimeUtils.formatDuration(totalSecond);
        if (null != tv_getVerify) {
            tv_getVerify.setText(timeString.substring(timeString.length() - 2, timeString.length()) + "s重新发送");
        }
    }

    @Override
    public void onFinish() {
        if (null != tv_getVerify) {
            tv_getVerify.setText("重新发送");
        }
    }

    //获取剪切板邀请码
    private String getClipboardInviteCode() {
        // Returns the empty string when the clipboard has no clip or the first item has no text.
        String inviteCode = "";
        //获取剪切板内容
        ClipData primaryClip = ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // Only the first clip item is read; an item without text throws inside the try and leaves
        // the empty string.
        if (primaryClip != null && primaryClip.getItemCount() > 0) {
            try {
                inviteCode = primaryClip.getItemAt(0).getText().toString();
            } catch (Exception e) {

            }
        }
        return inviteCode;
    }

    @Override
    public void showLoadingPage() {
        // Each of the three page methods leaves exactly one of the loading, error and content
        // panes visible.
        loadingView.setVisibility(View.VISIBLE);
        net_err_lay.setVisibility(View.GONE);
        success_lay.setVisibility(View.GONE);
    }

    @Override
    public void showContentPage() {
        loadingView.setVisibility(View.GONE);
        net_err_lay.setVisibility(View.GONE);
        success_lay.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorPage() {
        loadingView.setVisibility(View.GONE);
        net_err_lay.setVisibility(View.VISIBLE);
        success_lay.setVisibility(View.GONE);
    }

    @Override
    public boolean isActive() {
        // The screen counts as active only while the content pane is shown.
        return success_lay.getVisibility() == View.VISIBLE;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindmobile;
    }

    private class TagGroupAdapter extends BaseQuickAdapter<UserTagBean, BaseViewHolder> {

        public TagGroupAdapter(int layoutResId, List<UserTagBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserTagBean item) {
            helper.setText(R.id.tv_title, item.type_name);
            RecyclerView recyclerView = helper.getView(R.id.recycleView);
            // The nested grid gets one column for the group at position 2 and two columns for
            // every other group.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), helper.getPosition() == 2 ? 1 : 2));
            // A new item adapter is built on every bind, so its hasSelected starts false and the
            // lines below always record -1 for this group, replacing an earlier choice until the
            // user taps again.
            TagItemAdapter itemAdapter = new TagItemAdapter(R.layout.adapter_user_tag_item, item.data);
            recyclerView.setAdapter(itemAdapter);
            itemAdapter.setGroupPosition(helper.getPosition());
            String id = !itemAdapter.hasSelected?"-1":item.data.get(itemAdapter.getSelectedPosition()).id;
            selectedTags.put(helper.getPosition(), id);
        }
    }

    private class TagItemAdapter extends BaseQuickAdapter<UserTagBean.Data, BaseViewHolder> {

        /**
         * Set by TagGroupAdapter right after construction; it is the selectedTags key written on a
         * tap.
         */
        private int groupPosition = 0;
        /**
         * Starts at 0 but counts as a choice only once hasSelected is true, which lets item 0 show
         * unselected at first.
         */
        private int selectedPosition = 0;
        public boolean hasSelected = false;

        public TagItemAdapter(int layoutResId, List<UserTagBean.Data> data) {
            super(layoutResId, data);
        }

        public void setGroupPosition(int position) {
            groupPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, UserTagBean.Data item) {
            helper.setText(R.id.tv_name, item.tag);
            View selectLay = helper.getView(R.id.select_lay);
            ImageView selectIcon = helper.getView(R.id.iv_select);
            if (helper.getPosition() == selectedPosition) {
                //选择不选的情况
                if (selectedPosition == 0 && !hasSelected) {
                    selectLay.setBackgroundResource(R.drawable.shape_gray_25dp);
                    selectIcon.setVisibility(View.GONE);
                } else {
                    selectLay.setBackgroundResource(R.drawable.shape_orange_25dp);
                    selectIcon.setVisibility(View.VISIBLE);
                }
            } else {
                selectLay.setBackgroundResource(R.drawable.shape_gray_25dp);
                selectIcon.setVisibility(View.GONE);
            }

            // A tap highlights this item at once, redraws the list so the previously chosen item
            // turns gray, marks a choice as made and records the item's id under this group's key.
            helper.itemView.setOnClickListener(view -> {
                selectLay.setBackgroundResource(R.drawable.shape_orange_25dp);
                selectIcon.setVisibility(View.VISIBLE);
                setSelectedPosition(helper.getPosition());
                notifyDataSetChanged();
                hasSelected = true;
                selectedTags.put(groupPosition, item.id);

            });
        }

    }

}
