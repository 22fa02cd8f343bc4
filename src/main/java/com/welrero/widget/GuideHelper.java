/*
 * Runs the home-screen newbie guide as a chain of NewbieGuide builds, each started from the
 * previous one's onRemoved callback. The order is the four-page "guide", then "guide6" (scrolled
 * to the middle), then "guide7" (scrolled to the bottom), then "guide5" (scrolled back to the
 * top). The last step posts an EventBusBaseBean with code 1008. The home steps use
 * alwaysShow(false), leaving it to the library whether a label already shown appears again.
 * showGameGuide separately builds a three-page guide that is always shown. It reuses the label
 * "guide" and returns the controller without showing it.
 */
package com.welrero.widget;

import android.app.Activity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.welrero.R;
import com.welrero.mvp.model.EventBusBaseBean;
import com.welrero.utils.EventBusUtil;
import com.welrero.utils.LogUtil;

/**
 * Every method is static and keeps no state. The ScrollView and layouts passed in are carried down
 * the callback chain.
 */
public class GuideHelper {


    ///////////////////////////////////////////////首頁新手引導///////////////////////////////////////////////////////
    public static Animation fadeInAnimation() {
        // Fades from transparent to opaque over 600 ms. setFillAfter keeps the final alpha once
        // the animation ends, so the page does not snap back.
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(600);
        // Each call returns a new Animation, because one Animation instance holds its own running
        // state and is not shared between pages.
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * The reverse fade, also 600 ms. The final alpha of 0 is held after it ends.
     */
    public static Animation fadeOutAnimation() {
        Animation animation = new AlphaAnimation(1, 0);
        animation.setDuration(600);
        animation.setFillAfter(true);
        return animation;
    }

    ///首页新手引导
    public static void showHomeGuide(Activity activity, ScrollView sc, LinearLayout information_layout, LinearLayout game_task) {

        // The four pages play in the order they are added. This build is the first link in the
        // home chain.
        com.app.hubert.guide.NewbieGuide.with(activity)
                .setLabel("guide")
                .alwaysShow(false)
                .setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {
                    @Override
                    public void onShowed(com.app.hubert.guide.core.Controller controller) {
                        //引导层显示出来的回掉
                        LogUtil.log("NewbieGuide onShowed: ");
                    }

                    // Runs once the whole four-page guide has been removed, and hands on to the
                    // sixth step.
                    @Override
                    public void onRemoved(com.app.hubert.guide.core.Controller controller) {
                        //引导层消失的回掉
                        LogUtil.log("NewbieGuide  onRemoved: ");
                        //显示第六个引导层
                        showGuide6(activity, sc, information_layout, game_task);
                    }

                })

                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance().setLayoutRes(R.layout.view_home_guide1, new int[0])
                        .setEnterAnimation(fadeInAnimation())
                        .setExitAnimation(fadeOutAnimation())
                )

                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance().setLayoutRes(R.layout.view_home_guide2, new int[0])
                        .setEnterAnimation(fadeInAnimation())
                        .setExitAnimation(fadeOutAnimation())
                )


                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance().setLayoutRes(R.layout.view_home_guide3, new int[0])
                        .setEnterAnimation(fadeInAnimation())
                        .setExitAnimation(fadeOutAnimation())
                )

                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance().setLayoutRes(R.layout.view_home_guide4, new int[0])
                        .setEnterAnimation(fadeInAnimation())
                        .setExitAnimation(fadeOutAnimation())
                )
                .build()
                .show();
    }

    //首页新手引导6
    public static void showGuide6(Activity activity, ScrollView sc, LinearLayout information_layout, LinearLayout game_task) {
        // The scroll is posted to the ScrollView's queue, so it runs on a later pass of the UI
        // thread, after this guide is built and shown.
        sc.post(() -> scrollToLayoutCenter(sc, information_layout));
        // A single-page step. Its onRemoved callback starts step seven.
        com.app.hubert.guide.NewbieGuide.with(activity)
                .setLabel("guide6")
                .alwaysShow(false)
                .setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {
                    @Override
                    public void onShowed(com.app.hubert.guide.core.Controller controller) {
                        //引导层显示出来的回掉
                    }

                    // Passes the ScrollView and game_task on, so step seven can scroll to the
                    // bottom.
                    @Override
                    public void onRemoved(com.app.hubert.guide.core.Controller controller) {
                        //引导层消失的回掉
                        //显示第7个引导层
                        showGuide7(activity, sc, game_task);
                    }

                })

                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance().setLayoutRes(R.layout.view_home_guide6, new int[0])
                        .setEnterAnimation(fadeInAnimation())
                        .setExitAnimation(fadeOutAnimation())
                )

                .build()
                .show();
    }

    //滚动到中间
    private static void scrollToLayoutCenter(ScrollView sc, LinearLayout information_layout) {
        // The target y is the measured height plus half the current height. For a 400 px layout
        // this gives 400+200=600. ScrollView clamps the value to its scroll range.
        sc.scrollTo(0, information_layout.getMeasuredHeight() + information_layout.getHeight() / 2);
    }

    //首页新手引导7
    public static void showGuide7(Activity activity, ScrollView sc, LinearLayout game_task) {
        // Posted in the same way as step six, so the scroll to the bottom happens after this guide
        // is shown.
        sc.post(() -> scrollToLayoutBottom(sc, game_task));
        com.app.hubert.guide.NewbieGuide.with(activity)
                .setLabel("guide7")
                .alwaysShow(false)
                .setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {
                    @Override
                    public void onShowed(com.app.hubert.guide.core.Controller controller) {
                        //引导层显示出来的回掉
                    }

                    // Only the ScrollView is needed from here on, because the last step scrolls to
                    // the top.
                    @Override
                    public void onRemoved(com.app.hubert.guide.core.Controller controller) {
                        //引导层消失的回掉
                        //显示第5个引导层
                        showGuide5(activity, sc);
                    }

                })

                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance().setLayoutRes(R.layout.view_home_guide7, new int[0])
                        .setEnterAnimation(fadeInAnimation())
                        .setExitAnimation(fadeOutAnimation())
                )

                .build()
                .show();
    }

    //滚动到底部
    private static void scrollToLayoutBottom(ScrollView sc, LinearLayout game_task) {
        // For a 300 px layout the target is 600. Values beyond the scroll range are clamped, so a
        // large value stops at the bottom.
        sc.scrollTo(0, game_task.getMeasuredHeight() + game_task.getHeight());
    }


    //首页新手引导5，返回顶部
    private static void showGuide5(Activity activity, ScrollView sc) {
        // The last home step scrolls back to the top before its page appears.
        sc.post(() -> scrollToTop(sc));
        com.app.hubert.guide.NewbieGuide.with(activity)
                .setLabel("guide5")
                .alwaysShow(false)
                .setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {
                    @Override
                    public void onShowed(com.app.hubert.guide.core.Controller controller) {
                        //引导层显示出来的回掉
                    }

                    // Ends the chain by posting the event with code 1008 through
                    // EventBusUtil.postSticky.
                    @Override
                    public void onRemoved(com.app.hubert.guide.core.Controller controller) {
                        //引导层消失的回掉
                        //通知新手引导完成
                        EventBusUtil.postSticky(new EventBusBaseBean(1008));
                    }

                })

                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance().setLayoutRes(R.layout.view_home_guide5, new int[0])
                        .setEnterAnimation(fadeInAnimation())
                        .setExitAnimation(fadeOutAnimation())
                )

                .build()
                .show();
    }
    //滚动到顶部
    private static void scrollToTop(ScrollView sc) {
        // fullScroll(FOCUS_UP) scrolls to the top and gives focus to the topmost view in the
        // visible area.
        sc.fullScroll(ScrollView.FOCUS_UP);
    }


///////////////////////////////////////////////遊戲新手引導///////////////////////////////////////////////////////

    //遊戲新手引導
    public static com.app.hubert.guide.core.Controller showGameGuide(Activity activity) {
        // Returns the built controller without calling show(), so the caller decides when it
        // appears. alwaysShow(true) shows it every time.
        return com.app.hubert.guide.NewbieGuide.with(activity)
                .setLabel("guide")
                .alwaysShow(true)
                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance().setLayoutRes(R.layout.view_game_guide1, new int[0])
                        .setEnterAnimation(fadeInAnimation())
                        .setExitAnimation(fadeOutAnimation())
                )

                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance().setLayoutRes(R.layout.view_game_guide2, new int[0])
                        .setEnterAnimation(fadeInAnimation())
                        .setExitAnimation(fadeOutAnimation())
                )


                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance().setLayoutRes(R.layout.view_game_guide3, new int[0])
                        .setEnterAnimation(fadeInAnimation())
                        .setExitAnimation(fadeOutAnimation())
                )
                .build();
    }


}
