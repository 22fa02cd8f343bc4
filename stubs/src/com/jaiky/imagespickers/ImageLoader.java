// Stand-in for ImagesPickers' image loader hook (com.jaiky.imagespickers.ImageLoader): the app's
// way of drawing an image file into a view.
package com.jaiky.imagespickers;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
