package com.welrero.update.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.welrero.application.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads packages into the app's download folder with OkHttp, one download per URL, reports
 * the progress to the observer on the main thread and hands the finished package to the system
 * installer. A package that is already on disk is not fetched again.
 */
public class DownloadManager {
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    /** Suffix of a file while it is being written; the finished file loses it. */
    private static final String TEMP_SUFFIX = ".tmp";

    private static DownloadManager instance;

    private final OkHttpClient client = new OkHttpClient();
    /** Downloads in progress by URL. */
    private final Map<String, Task> tasks = new HashMap<>();

    private static class Task {
        final DownloadInfo info;
        DownloadObserver observer;
        Call call;

        Task(DownloadInfo info, DownloadObserver observer) {
            this.info = info;
            this.observer = observer;
        }
    }

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * The folder downloads go to: the app's own download folder on external storage, or one in
     * its internal files when there is no external storage.
     */
    public static String getDownloadDir() {
        Context context = MyApplication.getInstance().getAppContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Starts the download of url, or, when it is running already, lets observer follow it from
     * now on. A file that finished before is installed at once.
     */
    public void download(String url, DownloadObserver observer) {
        synchronized (this) {
            Task running = tasks.get(url);
            if (running != null) {
                running.observer = observer;
                runOnMain(() -> observer.onProgress(running.info));
                return;
            }
        }
        File file = fileFor(url);
        DownloadInfo info = new DownloadInfo(url, file.getAbsolutePath());
        if (file.exists()) {
            info.setTotal(file.length());
            info.setProgress(file.length());
            info.setStatus(DownloadInfo.STATUS_FINISHED);
            runOnMain(() -> {
                observer.onFinished(info);
                install(file);
            });
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            info.setStatus(DownloadInfo.STATUS_FAILED);
            runOnMain(() -> observer.onFailed(info, e));
            return;
        }
        Task task = new Task(info, observer);
        task.call = client.newCall(request);
        synchronized (this) {
            tasks.put(url, task);
        }
        runOnMain(() -> observer.onStart(info));
        task.call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(task, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    save(task, response, file);
                } catch (IOException e) {
                    fail(task, e);
                    return;
                }
                finish(task, file);
            }
        });
    }

    /**
     * Stops the download of url, if one runs; the part written so far is deleted.
     */
    public void cancel(String url) {
        Task task;
        synchronized (this) {
            task = tasks.remove(url);
        }
        if (task != null) {
            task.info.setStatus(DownloadInfo.STATUS_CANCELED);
            task.call.cancel();
        }
    }

    /**
     * Stops the download and deletes its file, so that the next download of the URL starts anew.
     */
    public void remove(DownloadInfo info) {
        cancel(info.getUrl());
        new File(info.getFilePath()).delete();
        new File(info.getFilePath() + TEMP_SUFFIX).delete();
    }

    private void save(Task task, Response response, File file) throws IOException {
        File temp = new File(file.getPath() + TEMP_SUFFIX);
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                throw new IOException("下载失败: HTTP " + response.code());
            }
            DownloadInfo info = task.info;
            info.setTotal(body.contentLength());
            byte[] buffer = new byte[8192];
            long written = 0;
            int shownPercent = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    written += read;
                    info.setProgress(written);
                    int percent = info.getPercent();
                    if (percent != shownPercent) {
                        shownPercent = percent;
                        notifyProgress(task);
                    }
                }
            }
            if (!temp.renameTo(file)) {
                throw new IOException("下载失败: " + file.getName());
            }
        } finally {
            temp.delete();
        }
    }

    private void notifyProgress(Task task) {
        runOnMain(() -> {
            if (isRunning(task)) {
                task.observer.onProgress(task.info);
            }
        });
    }

    private void finish(Task task, File file) {
        synchronized (this) {
            if (tasks.get(task.info.getUrl()) != task) {
                return;
            }
            tasks.remove(task.info.getUrl());
        }
        task.info.setStatus(DownloadInfo.STATUS_FINISHED);
        runOnMain(() -> {
            task.observer.onFinished(task.info);
            install(file);
        });
    }

    /**
     * A failure is reported only for a download nobody cancelled.
     */
    private void fail(Task task, Throwable throwable) {
        synchronized (this) {
            if (tasks.get(task.info.getUrl()) != task) {
                return;
            }
            tasks.remove(task.info.getUrl());
        }
        task.info.setStatus(DownloadInfo.STATUS_FAILED);
        runOnMain(() -> task.observer.onFailed(task.info, throwable));
    }

    private synchronized boolean isRunning(Task task) {
        return tasks.get(task.info.getUrl()) == task;
    }

    /**
     * Opens the finished package in the system installer.
     */
    private static void install(File file) {
        Context context = MyApplication.getInstance().getAppContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, APK_MIME_TYPE);
        context.startActivity(intent);
    }

    /**
     * The file a URL downloads to: the URL's last path segment, prefixed with the URL's hash so
     * that packages of the same name from different places stay apart.
     */
    private static File fileFor(String url) {
        String path = url;
        int end = path.indexOf('?');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return new File(getDownloadDir(), Integer.toHexString(url.hashCode()) + "_" + name);
    }

    private static void runOnMain(Runnable runnable) {
        MyApplication.getInstance().getMainHandler().post(runnable);
    }
}
