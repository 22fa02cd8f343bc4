package com.welrero.network;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.welrero.mvp.model.EventBusBaseBean;
import com.welrero.mvp.model.UpdateBean;
import com.welrero.update.download.DownloadInfo;
import com.welrero.update.download.DownloadListener;
import com.welrero.update.download.DownloadManager;
import com.welrero.update.download.DownloadObserver;
import com.welrero.utils.ActivityUtils;
import com.welrero.utils.EventBusUtil;
import com.welrero.utils.ToastUtils;

/**
 * Shows what the server's update answer asks for: the maintenance notice, or the update dialog
 * when update_type is "1" (update) or "2" (forced update). The update dialog downloads the
 * package through DownloadManager, shows the progress on its button and hands the package to the
 * installer.
 * <p>
 * A manual check (from the settings) may dismiss an update of type "1" and reports when there is
 * none; the check at start-up keeps the user in the dialog and, when there is no update, lets the
 * splash go on (event 101010).
 */
public class VersionUpdateDialog {

    /** Whether the last update check found a new version. */
    public static boolean updateAvailable;

    private final boolean manual;
    private final Activity activity;

    public VersionUpdateDialog(boolean manual, Activity activity) {
        this.manual = manual;
        this.activity = activity;
    }

    /**
     * The server is down for maintenance: the notice can only be closed by leaving the screen.
     */
    public void showMaintenance(Activity activity, UpdateBean updateBean) {
        new AlertDialog.Builder(activity)
                .setTitle("系统维护")
                .setMessage(updateBean.announcement)
                .setCancelable(false)
                .setPositiveButton("退出", (dialog, which) -> activity.finish())
                .show();
    }

    public void checkUpdate(Activity activity, UpdateBean updateBean) {
        updateAvailable = "1".equals(updateBean.update_type) || "2".equals(updateBean.update_type);
        if (!updateAvailable) {
            if (manual) {
                ToastUtils.showShortToast("已是最新版本");
            } else {
                EventBusUtil.post(new EventBusBaseBean(101010));
            }
            return;
        }
        showUpdate(activity, updateBean);
    }

    private void showUpdate(Activity activity, UpdateBean updateBean) {
        boolean optional = manual && "1".equals(updateBean.update_type);
        String title = TextUtils.isEmpty(updateBean.update_title) ? "发现新版本" : updateBean.update_title;
        StringBuilder message = new StringBuilder();
        if (!TextUtils.isEmpty(updateBean.version)) {
            message.append("版本：").append(updateBean.version).append('\n');
        }
        if (!TextUtils.isEmpty(updateBean.size)) {
            message.append("大小：").append(updateBean.size).append('\n');
        }
        if (!TextUtils.isEmpty(updateBean.update_desc)) {
            message.append('\n').append(updateBean.update_desc);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message.toString())
                .setCancelable(optional)
                .setPositiveButton("立即更新", null);
        if (optional) {
            builder.setNegativeButton("以后再说", null);
        }
        AlertDialog dialog = builder.show();
        // Set after show so that a tap starts the download without closing the dialog.
        Button updateButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        updateButton.setOnClickListener(view -> startDownload(updateBean, updateButton));
    }

    private void startDownload(UpdateBean updateBean, Button updateButton) {
        DownloadManager.getInstance().download(updateBean.upload_url, new DownloadObserver()
                .setButton(updateButton)
                .setListener(new DownloadListener() {
                    @Override
                    public void onInfoChanged(DownloadInfo info) {
                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onFinished(String file) {
                        // The new version asks for a new sign-in when the server says so.
                        if ("1".equals(updateBean.relogin)) {
                            ActivityUtils.setNeedRelogin(activity, true);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        ToastUtils.showShortToast("下载失败，请重试");
                    }
                }));
    }
}
