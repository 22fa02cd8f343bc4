/*
 * Shows toasts through one shared Toast instance and shows snackbars with a white "确定" action.
 * Toasts are posted to the application's main handler, so any thread may call showToast. Empty
 * messages and a fixed list of exact strings are dropped without showing anything.
 */
package com.welrero.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.welrero.R;
import com.welrero.application.MyApplication;

/**
 * Toast統一管理類
 */
public class ToastUtils {

    private static Toast toast;

    public static void showToast(final String s, final int length) {
        // These messages are suppressed only on an exact, full-string match.
        if (TextUtils.isEmpty(s) || s.equals("已经接过该任务") || s.equals("内容为空") || s.equals("暂无进行中的每日任务") || s.equals("未找到活动")
            ) {
            return;
        }
        // The Toast is created and updated on the main handler's thread, not on the caller's
        // thread.
        MyApplication.getInstance().getMainHandler().post(() -> showToastOnUi(s,length));
    }

    private static void showToastOnUi(String s, int length) {
        // Reusing one Toast replaces the text and duration of the toast already on screen instead
        // of stacking new ones.
        if (toast == null) {
            toast = Toast.makeText(MyApplication.getInstance().getAppContext(), s, length);
        } else {
            toast.setText(s);
            toast.setDuration(length);
        }
        toast.show();
    }


    public static void showShortToast(String s) {
        showToast(s, Toast.LENGTH_SHORT);

    }


    public static void showLongToast(String s) {
        showToast(s, Toast.LENGTH_LONG);

    }

    public static void showSnackbar(View v, String s) {
        // Clicking the action dismisses the snackbar. onSnackbarAction itself does nothing.
        Snackbar.make(v, s, Snackbar.LENGTH_LONG)
                .setAction("确定", view -> onSnackbarAction(view))
                .setActionTextColor(MyApplication.getInstance().getResources().getColor(R.color.white))
                .show();
    }

    private static void onSnackbarAction(View view) {

    }


}
