/*
 * Binds a list of image strings, one per row, loading each into the row's image view with Glide.
 */
package com.welrero.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrero.R;
import com.welrero.application.MyApplication;

import java.util.List;

public class BookImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public BookImageAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView contentImage = helper.getView(R.id.image);
        // The application context ties the Glide request to the app rather than to the screen
        // hosting the list.
        Glide.with(MyApplication.getInstance().getAppContext()).load(item).into(contentImage);
    }
}
