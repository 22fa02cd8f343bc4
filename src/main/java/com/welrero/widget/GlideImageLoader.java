package com.welrero.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaiky.imagespickers.f;
import com.welrero.R;

public class GlideImageLoader implements f {


    @Override
    public void a(Context context, String path, ImageView imageView) {
        // Sets a default placeholder drawable for the image while loading.
        RequestOptions requestOptions = new RequestOptions()
                .a(R.drawable.global_img_default)
                .f();

        Glide.with(context).load(path)
                .apply(requestOptions)
                .into(imageView);
    }
}
