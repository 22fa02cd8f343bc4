package com.welrero.utils;

import android.content.res.ColorStateList;
import android.widget.RatingBar;

import androidx.core.content.ContextCompat;

import com.welrero.R;

/**
 * The look of the task difficulty stars: shown only, not set by the user, in the app's yellow.
 */
public class RatingBarUtils {

    public static void initRatingBar(RatingBar ratingBar) {
        ratingBar.setIsIndicator(true);
        ratingBar.setStepSize(0.5f);
        ratingBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(ratingBar.getContext(), R.color.public_yellow)));
    }

    public static void init(RatingBar ratingBar) {
        initRatingBar(ratingBar);
    }

    public static void applyRatingStyle(RatingBar ratingBar) {
        initRatingBar(ratingBar);
    }
}
