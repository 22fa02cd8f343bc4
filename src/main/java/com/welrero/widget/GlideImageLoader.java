/*
 * Adapts Glide to the image picker's ImageLoader interface. Each path is loaded center-cropped
 * into the given view, with the default drawable shown until the image arrives.
 */
package com.welrero.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaiky.imagespickers.ImageLoader;
import com.welrero.R;

public class GlideImageLoader implements ImageLoader {


    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.global_img_default)
                .centerCrop();

        Glide.with(context).load(path)
                .apply(requestOptions)
                .into(imageView);
    }
}
