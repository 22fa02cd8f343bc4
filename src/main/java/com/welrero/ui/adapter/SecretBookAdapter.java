/*
 * Shows each SecretBookBean as a titled row holding a horizontal, nested list of its images. Each
 * bind builds a fresh BookImageAdapter from the item's image list and attaches it to the row's
 * SpeedRecyclerView. Left and right arrow views scroll that nested list by a fixed amount, and a
 * task button opens MainActivity.
 */
package com.welrero.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrero.R;
import com.welrero.mvp.model.SecretBookBean;
import com.welrero.ui.activity.MainActivity;
import com.welrero.ui.customview.SpeedRecyclerView;
import com.welrero.widget.ScrollConfig;

import java.util.List;

public class SecretBookAdapter extends BaseQuickAdapter<SecretBookBean, BaseViewHolder> {
    public SecretBookAdapter(int layoutResId, List<SecretBookBean> data) {
        super(layoutResId, data);
    }
    /**
     * Holds only the image adapter built by the most recent bind; each row's nested list keeps its
     * own adapter through setAdapter.
     */
    private BookImageAdapter imageAdapter;

    @Override
    protected void convert(BaseViewHolder helper, SecretBookBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        SpeedRecyclerView recyclerView = helper.getView(R.id.recycleView);
        // A new adapter and layout manager are created on every bind, so a recycled row drops the
        // previous item's images and shows only this item's images.
        imageAdapter = new BookImageAdapter(R.layout.adapter_secretbook_item,item.getImageList());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        recyclerView.setAdapter(imageAdapter);
        ScrollConfig config = new ScrollConfig();
        config.setSpeed(1);

        // The lambdas capture this row's recyclerView, so each arrow scrolls only its own row's
        // image strip.
        helper.getView(R.id.tv_totask).setOnClickListener(view -> {
            openMainActivity(view);
        });
        helper.getView(R.id.iv_left).setOnClickListener(view -> {
            scrollLeft(recyclerView,view);
        });
        helper.getView(R.id.iv_right).setOnClickListener(view -> {
            scrollRight(recyclerView,view);
        });
    }

    private void openMainActivity(View view) {
        MainActivity.start(getContext());
    }

    private static void scrollLeft(SpeedRecyclerView recyclerView, View view) {
        // Scrolls the image strip 500 pixels toward its start; scrollRight moves it 500 pixels the
        // other way.
        recyclerView.scrollBy(-500,0);
    }

    private static void scrollRight(SpeedRecyclerView recyclerView, View view) {
        recyclerView.scrollBy(500,0);
    }
}
