// Stand-in for NewbieGuide (com.app.hubert.guide), a guide overlay no registry serves here.
// A small replacement on Android's views: its pages show one after another over the activity,
// each page leaving on a tap (see core.Controller).
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
