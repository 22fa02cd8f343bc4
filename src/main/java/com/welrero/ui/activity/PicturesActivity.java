/*
 * Full-screen pager of image URLs, opened from another screen with a start index and a
 * shared-element transition. Each page is a zoomable PhotoView filled by Glide. The load callbacks
 * record per-page state in loadedFlags, and the pager's selection listener reads that array to
 * show or hide one shared loading overlay and to update the "n/total" label. currentPosition and
 * the pager tag follow the selected page. setPrimaryItem keeps currentView on the page that the
 * save button writes to the gallery through its drawing cache.
 */
package com.welrero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.umeng.analytics.MobclickAgent;
import com.welrero.R;
import com.welrero.application.MyApplication;
import com.welrero.base.BaseActivity;
import com.welrero.base.BasePresenter;
import com.welrero.utils.BitmapSaver;
import com.welrero.utils.StatusBarUtils;
import com.welrero.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PicturesActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.viewpager) ViewPager mPager;
    @BindView(R.id.tv_index) TextView photoOrderTv;
    @BindView(R.id.loadingView) View loading;
    @BindView(R.id.toolbar) Toolbar toolbar;
    private List<String> pictures = new ArrayList<>();

    /**
     * Index of the selected page; the Glide callbacks compare against it to decide whether the
     * overlay belongs to them.
     */
    private int currentPosition = 0;
    /**
     * Page object handed over by setPrimaryItem; it is null when the primary slot had no URL.
     */
    private View currentView;
    // holds the page index once its image has loaded, -1 otherwise
    private int[] loadedFlags = null;

    /**
     * The list must be Serializable (ArrayList is) because it travels as an intent extra. The
     * shared element transition uses the name "picture", and the pager takes the same name in
     * initData.
     */
    public static void start(Activity activity, List<String> picList, int position, View view) {
        Intent intent = new Intent(activity, PicturesActivity.class);
        intent.putExtra("list", (Serializable) picList);
        intent.putExtra("position",position);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MobclickAgent.onEvent(activity,"PictureActivity");
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "picture");
        // If starting with the transition throws, the catch falls back to a plain start without
        // the shared element.
        try {
            ActivityCompat.startActivity(activity, intent, optionsCompat.toBundle());
        } catch (Exception e) {
            e.printStackTrace();
            activity.startActivity(intent);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pictures;
    }

    @Override
    protected void initData() {
        StatusBarUtils.setTransparent(this, toolbar);
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        // initData needs the "list" extra put there by start(); without it pictures becomes null
        // before the size calls below.
        pictures = (List<String>) getIntent().getSerializableExtra("list");
        ViewCompat.setTransitionName(mPager,"picture");
        currentPosition = getIntent().getIntExtra("position", 0);
        loadedFlags = new int[pictures.size()];
        // A new int array holds zeros, which would read as "page 0 loaded", so every slot is set
        // to -1 first.
        resetLoadState();
        float density = getResources().getDisplayMetrics().density;
        // Gap of 15 dp between pages, e.g. density 3.0 gives 45 px.
        mPager.setPageMargin((int) (15 * density));
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public Object instantiateItem(final ViewGroup container, final int position) {
                // A null or empty URL gets no page view. It returns null, so isViewFromObject
                // never matches a view for that slot; with nothing to load, it counts as loaded.
                if (pictures.get(position) != null && !"".equals(pictures.get(position))) {
                    final PhotoView photoView = new PhotoView(PicturesActivity.this);
                    photoView.enable();
                    photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // Integer.MIN_VALUE equals Glide's Target.SIZE_ORIGINAL, so the image loads at
                    // its source size instead of the view size; dontAnimate skips the fade-in.
                    RequestOptions requestOptions = new RequestOptions().override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .dontAnimate();

                    Glide.with(PicturesActivity.this)
                            .load(pictures.get(position))
                            .apply(requestOptions)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Only the selected page may hide the overlay; a neighbouring
                                    // page that finishes off-screen leaves it alone.
                                    if (position == currentPosition) {
                                        hideLoading2();
                                    }
                                    // A failed page shows the default image and counts as loaded,
                                    // so returning to it shows no overlay.
                                    markLoaded(position);
                                    photoView.setImageResource(R.drawable.global_img_default);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    markLoaded(position);
                                    if (position == currentPosition) {
                                        hideLoading2();
                                    }
                                    // Returning false lets Glide put the drawable into the
                                    // PhotoView itself.
                                    return false;
                                }
                            })
                            .into(photoView);
                    // The same view is added to the container and returned as the page key, so
                    // isViewFromObject matches it by identity.
                    container.addView(photoView);
                    return photoView;
                }
                markLoaded(position);
                if (position == currentPosition) {
                    hideLoading2();
                }
                return null;
            }


            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // A destroyed page counts as unloaded, so coming back to it shows the overlay
                // until Glide reports again.
                markUnloaded(position);
                container.removeView((View) object);

            }

            @Override
            public void setPrimaryItem(ViewGroup container, int i, Object object) {
                currentView = (View) object;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

        });
        // The listener is added only after this jump, so the overlay and label for the start page
        // are set by hand below.
        mPager.setCurrentItem(currentPosition);
        mPager.setTag(currentPosition);
        // If the start page has not reported yet, the overlay is shown; its Glide callback or the
        // empty-URL path hides it later, because its position equals currentPosition.
        if (loadedFlags[currentPosition] != currentPosition) {
            showLoading2();
        }
        // The label is one-based, e.g. index 2 of 5 shows "3/5".
        photoOrderTv.setText((currentPosition + 1) + "/" + pictures.size());
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The overlay is decided from loadedFlags before currentPosition changes; a page
                // still loading hides it later through its own callback.
                if (loadedFlags[position] != position) {
                    showLoading2();
                } else {
                    hideLoading2();
                }
                currentPosition = position;
                photoOrderTv.setText((position + 1) + "/" + pictures.size());
                // The tag follows the selected index for the lookup in saveCurrentImage.
                mPager.setTag(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void onBackClicked(View view) {
        finish();
    }

    @OnClick(R.id.tv_save)
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.tv_save){
            saveCurrentImage();
        }
    }

    private void showLoading2() {
        loading.setVisibility(View.VISIBLE);
    }

    private void hideLoading2() {
        loading.setVisibility(View.GONE);
    }

    private void markLoaded(final int position) {
        // Stores the index itself rather than a boolean, so slot i is loaded exactly when
        // loadedFlags[i] == i; -1 never equals a valid index.
        loadedFlags[position] = position;
    }

    private void markUnloaded(final int position) {
        loadedFlags[position] = -1;
    }

    private void resetLoadState() {
        for (int n = 0; n < loadedFlags.length; n++) {
            loadedFlags[n] = -1;
        }
    }

    private void saveCurrentImage() {
        // The pager's own tag is kept at the selected index, and findViewWithTag also tests the
        // view it is called on, so the pager itself can match; a null result skips the save.
        final ViewGroup taggedView = mPager.findViewWithTag(mPager.getCurrentItem());
        if (taggedView == null) {
            return;
        }
        // The saved image comes from the primary page set by setPrimaryItem, not from the tagged
        // view.
        PhotoView photoView = (PhotoView) currentView;
        if (photoView != null) {
            // The drawing cache renders what the view currently draws, so the present zoom and pan
            // are part of the saved bitmap.
            photoView.setDrawingCacheEnabled(true);
            Bitmap bitmap = photoView.getDrawingCache();
            if (bitmap != null) {
                boolean saved = BitmapSaver.saveBitmap(MyApplication.getInstance().getAppContext(), bitmap);

                // A failed save shows no message.
                if (saved) {
                    ToastUtils.showShortToast("已保存至本地相册");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // References to page views are dropped before super.onDestroy; mPager is null-checked
        // before the pager's children are removed.
        currentView = null;
        if (mPager != null) {
            mPager.removeAllViews();
            mPager = null;
        }
        super.onDestroy();
    }
}
