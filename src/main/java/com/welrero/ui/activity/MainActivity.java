/*
 * Hosts the app's four main tabs in a ViewPager kept in step with a bottom navigation bar, and
 * shows an animated reward banner. initData builds the pages and wires the listeners. Picking a
 * navigation item moves the pager, and onPageSelected checks the matching item and sets the
 * status-bar mode. Event-bus messages set the banner text and either show the banner at once or
 * defer it to onResume. The presenter switches between the loading view and the content views.
 */
package com.welrero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.umeng.analytics.MobclickAgent;
import com.welrero.R;
import com.welrero.base.BaseActivity;
import com.welrero.base.BaseFragment;
import com.welrero.base.BasePresenter;
import com.welrero.application.MyApplication;
import com.welrero.mvp.model.EventBusBaseBean;
import com.welrero.mvp.presenter.MainPresenter;
import com.welrero.mvp.view.MainView;
import com.welrero.ui.adapter.TabPagerAdapter2;
import com.welrero.ui.fragment.DailySignFragment;
import com.welrero.ui.fragment.FindFragment;
import com.welrero.ui.fragment.HomeFragment;
import com.welrero.ui.fragment.PersonalFragment;
import com.welrero.utils.HomeDialogUtil;
import com.welrero.utils.DialogUtils;
import com.welrero.utils.EventBusUtil;
import com.welrero.utils.ViewPagerHelper;
import com.welrero.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主 activity
 */
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener,BottomNavigationView.OnNavigationItemSelectedListener,MainView {

    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView navigationView;

    @BindView(R.id.vp_main)
    ViewPager mVpMain;
    @BindView(R.id.iv_center)
    ImageView iv_center;
    @BindView(R.id.tomorrow_reward_lay)
    View tomorrow_reward_lay;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.child_lay)
    View child_lay;


    /**
     * The order of pages added in initData fixes the indices used by onNavigationItemSelected and
     * onPageSelected: 0 home, 1 daily sign, 2 find, 3 personal.
     */
    private List<BaseFragment> fragments = new ArrayList<>(4);
    private TabPagerAdapter2 pagerAdapter;
    private Animation rewardAnimation;
    /**
     * Set by a 1003 event so the banner appears on the next onResume rather than immediately;
     * startRewardAnimation clears it.
     */
    boolean rewardPending = false;

    /**
     * Opens the activity at the given pager index, which onNewIntent reads back; unlike start, it
     * does not reset the home dialog tab or post the sticky event.
     */
    public static void startWithPage(Context context, int index) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra("currentPage", index);
        MobclickAgent.onEvent(context, "MainActivity");
        context.startActivity(starter);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra("currentPage", 0);
        MobclickAgent.onEvent(context, "MainActivity");
        context.startActivity(starter);
        // Resets the home dialog tab to its default and posts sticky event 1002, which stays on
        // the bus for subscribers that register later.
        HomeDialogUtil.currentTab = HomeDialogUtil.tabDefault;
        EventBusUtil.postSticky(new EventBusBaseBean(1002));

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent returns the new extras; without this the old
        // page index would be read. A missing extra gives page 0.
        setIntent(intent);
        int  currentPage = getIntent().getIntExtra("currentPage", 0);
        mVpMain.setCurrentItem(currentPage,true);
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    protected MainPresenter buildPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void initData() {
        ViewPagerHelper.init(this, mVpMain);
        fragments.add(HomeFragment.newInstance());
        fragments.add(DailySignFragment.newInstance());
        fragments.add(FindFragment.newInstance());
        fragments.add(PersonalFragment.newInstance());
        // A null tint list makes the bar draw the icons in their own colors.
        navigationView.setItemIconTintList(null);

        pagerAdapter = new TabPagerAdapter2(getSupportFragmentManager(), fragments);
        mVpMain.setAdapter(pagerAdapter);
        // With four pages, a limit of 3 keeps every fragment alive whichever page is shown, so
        // switching tabs does not recreate them.
        mVpMain.setOffscreenPageLimit(3);
        navigationView.setOnNavigationItemSelectedListener(this);
        mVpMain.addOnPageChangeListener(this);

        rewardAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_tomorrow_reward);
        iv_close.setOnClickListener(v -> {
            closeRewardLay(v);
        });
        iv_center.setOnClickListener(this::openGameRank);
    }

    private void closeRewardLay(View v) {
        rewardAnimation.cancel();
        tomorrow_reward_lay.setVisibility(View.GONE);
    }

    private void openGameRank(View view) {
        GameRankActivity.start(this);
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    protected void onEventMessage(EventBusBaseBean baseBean) {
        // Code 1003 only stores the text and defers showing to onResume; code 1011 shows the
        // banner now. Both branches cast the event data to String.
        if (baseBean.getCode() == 1003) {
            String packet = (String) baseBean.getData();
            tv_content.setText(packet);
            rewardPending = true;
        } else if (baseBean.getCode() == 1011) {
            String tomorrowGold = (String) baseBean.getData();
            tv_content.setText(tomorrowGold);
            showRewardLay();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (rewardPending) {
            showRewardLay();
        }
    }

    private void showRewardLay() {
        tomorrow_reward_lay.setVisibility(View.VISIBLE);
        // Posting waits until the now-visible banner has been laid out, so child_lay has a
        // measured width when the padding is computed.
        tomorrow_reward_lay.post(this::startRewardAnimation);
    }

    private void startRewardAnimation() {
        int screenW = MyApplication.getInstance().getScreenWidth();
        int w = child_lay.getMeasuredWidth();
        // The left padding centers child_lay at 30% of the screen width. With a 1080 px screen and
        // a 200 px child, 324 - 100 gives 224 px; w / 2 is integer division.
        tomorrow_reward_lay.setPadding((int) (screenW*0.3 - w / 2), 0, 0, 0);
        tomorrow_reward_lay.startAnimation(rewardAnimation);
        rewardPending = false;
    }

    @Override
    public void showData(int data) {

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Each menu id maps to a fixed page index; returning true marks the tapped item as
        // selected.
        switch (menuItem.getItemId()) {
            case R.id.action_money:
                mVpMain.setCurrentItem(0, true);
                break;
            case R.id.action_invite://邀请
                mVpMain.setCurrentItem(1, true);
                break;
            case R.id.action_withdraw:
                mVpMain.setCurrentItem(2, true);
                break;
            case R.id.action_person:
                mVpMain.setCurrentItem(3, true);
                break;
            default:
                break;
        }
        return true;
    }

    private long lastBackTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A first press, or one more than 2000 ms after the last, only records the time; a
            // second press within 2000 ms opens the exit dialog. Back is not passed to super.
            if (System.currentTimeMillis() - lastBackTime > 2000) {
                lastBackTime = System.currentTimeMillis();
            } else {
                DialogUtils.showExitApp(MainActivity.this);
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Dark status-bar mode is on for page 2 only. The next line makes page 2 check menu item 3
        // and page 3 check item 4, so menu item 2 is never checked from here.
        StatusBarUtils.setDarkMode(this, (position == 2));
        // 页面索引 2 及以上对应的菜单项索引加 1
        navigationView.getMenu().getItem(position >= 2 ? position + 1 : position).setChecked(true);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void showLoadingPage() {
        // Hides the pager and navigation while loading; showContentPage reverses all three views.
        loadingView.setVisibility(View.VISIBLE);
        mVpMain.setVisibility(View.GONE);
        navigationView.setVisibility(View.GONE);
    }

    @Override
    public void showContentPage() {
        loadingView.setVisibility(View.GONE);
        mVpMain.setVisibility(View.VISIBLE);
        navigationView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorPage() {

    }

}
