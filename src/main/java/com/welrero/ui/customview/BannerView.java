/*
 * Pages through banners in a ViewPager, one full-size image per banner, advancing every three
 * seconds from attach to detach and pausing while a finger is down. The autoPlay runnable reposts
 * itself on a main-thread handler. startAutoPlay and stopAutoPlay clear any pending post first, so
 * only one chain is ever scheduled. All pages share one click listener, and each page keeps its
 * banner in the R.id.tag1 tag.
 */
package com.welrero.ui.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.welrero.R;
import com.welrero.mvp.model.BannerBean;
import com.welrero.widget.BannerClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the banners' images, moving on by itself every few seconds while it is on
 * screen; a tap routes through BannerClickListener, which reads the banner from the image's tag.
 */
public class BannerView extends FrameLayout {
    private static final long INTERVAL_MILLIS = 3000;
    /**
     * Filled once from the constructor's list, so later changes to the caller's list do not reach
     * the pager; a null list leaves it empty.
     */
    private final List<BannerBean> banners = new ArrayList<>();
    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BannerClickListener clickListener = new BannerClickListener();

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // With zero or one banner nothing is reposted, so the chain stops until the next
            // start. The modulo wraps the last page to the first: with 3 banners, page 2 goes to 0
            // and scrolls back across the pages.
            if (banners.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % banners.size(), true);
                handler.postDelayed(this, INTERVAL_MILLIS);
            }
        }
    };

    /**
     * @param height the banner's height in pixels, or a ViewGroup.LayoutParams size
     *               (MATCH_PARENT, WRAP_CONTENT)
     */
    public BannerView(Context context, List<BannerBean> list, int height) {
        super(context);
        // Width always matches the parent and the height is the constructor argument; a container
        // that adds this view with its own params replaces these.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        if (list != null) {
            banners.addAll(list);
        }
        pager = new ViewPager(context);
        pager.setAdapter(new BannerAdapter());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Paging waits while the user holds the banner.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Pending pages are cancelled on touch so the pager does not jump while the user
            // swipes or taps.
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Lifting the finger restarts the full interval rather than resuming the old one.
            startAutoPlay();
        }
        // The event still goes to the pager and images, so swiping and taps keep working.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the pending post on detach keeps the handler from paging a view that is off
        // screen.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private void startAutoPlay() {
        handler.removeCallbacks(autoPlay);
        handler.postDelayed(autoPlay, INTERVAL_MILLIS);
    }

    private void stopAutoPlay() {
        handler.removeCallbacks(autoPlay);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BannerBean banner = banners.get(position);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setId(R.id.iv);
            imageView.setTag(R.id.tag1, banner);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setContentDescription(banner.title);
            imageView.setOnClickListener(clickListener);
            Glide.with(imageView).load(banner.image).into(imageView);
            // The image itself is the page key returned to the pager, which is why
            // isViewFromObject compares by identity.
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
