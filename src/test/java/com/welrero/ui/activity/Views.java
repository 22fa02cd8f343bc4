package com.welrero.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrero.R;

import org.robolectric.shadows.ShadowDialog;

/** Test helper: what a screen shows. */
final class Views {
    private Views() {
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The rows the screen's list holds. */
    static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recycleView)).getAdapter().getItemCount();
    }

    /** The message of the dialog shown last. */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : text(dialog.getWindow().getDecorView(), R.id.tv_content);
    }

    /** The message of the snackbar on the screen, if one is there. */
    static String snackbar(Activity activity) {
        View view = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /** Whether the view's background is that drawable. */
    static boolean marked(View view, int drawable) {
        return shadowOf(view.getBackground()).getCreatedFromResId() == drawable;
    }
}
