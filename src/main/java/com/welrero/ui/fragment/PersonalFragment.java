/*
 * Shows the signed-in user on the profile tab and links to the income, feedback and about screens.
 * initView finds the three user views, sets up the row taps and fills in the user. onVisible fills
 * in the user again each time the tab is shown. showUser falls back to a placeholder name, a
 * hidden id line and the default icon when fields are missing or no user is saved.
 */
package com.welrero.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welrero.R;
import com.welrero.base.BaseFragment;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.UserInfo;
import com.welrero.ui.activity.AboutActivity;
import com.welrero.ui.activity.FeedbackActivity;
import com.welrero.ui.activity.IncomeActivity;

/**
 * The "me" tab: the signed-in user's avatar, nickname and id, and the entries to income,
 * feedback and about. It has no presenter; the user comes from the saved login.
 */
public class PersonalFragment extends BaseFragment {
    /**
     * Set in initView. showUser writes to them, so it must not run before initView.
     */
    private ImageView iv_avatar;
    private TextView tv_nickname;
    private TextView tv_user_id;

    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initView() {
        iv_avatar = rootView.findViewById(R.id.iv_avatar);
        tv_nickname = rootView.findViewById(R.id.tv_nickname);
        tv_user_id = rootView.findViewById(R.id.tv_user_id);
        // Each row opens its screen with the host activity taken from BaseFragment.
        rootView.findViewById(R.id.layout_income).setOnClickListener(v -> IncomeActivity.start(activity));
        rootView.findViewById(R.id.layout_feedback).setOnClickListener(v -> FeedbackActivity.start(activity));
        rootView.findViewById(R.id.layout_about).setOnClickListener(v -> AboutActivity.start(activity));
        showUser();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The saved user can change while the tab is away (sign-in, nickname), so it is read again.
        if (rootView != null) {
            // The rootView check keeps showUser from running before the layout exists, when the
            // three views would still be null.
            showUser();
        }
    }

    private void showUser() {
        UserInfo user = UserInfo.getUserInfo();
        // A missing user and a user with blank fields are handled the same way. For example, a
        // null or empty nickname shows 未登录.
        String nickname = user == null ? null : user.getNickname();
        String id = user == null ? null : user.getId();
        tv_nickname.setText(TextUtils.isEmpty(nickname) ? "未登录" : nickname);
        // For an id of "1024" the line reads "ID：1024". An empty id clears the text and hides the
        // line on the next statement.
        tv_user_id.setText(TextUtils.isEmpty(id) ? "" : "ID：" + id);
        tv_user_id.setVisibility(TextUtils.isEmpty(id) ? View.GONE : View.VISIBLE);
        // Glide ties this load to the fragment's lifecycle. A null or failing image address ends
        // on the app icon, and every result is cropped to a circle.
        Glide.with(this)
                .load(user == null ? null : user.getHeadimg())
                .apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.icon).error(R.mipmap.icon))
                .into(iv_avatar);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
