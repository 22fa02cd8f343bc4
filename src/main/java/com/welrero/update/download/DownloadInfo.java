package com.welrero.update.download;

/**
 * State of one download: where it comes from, the file it goes to, and how far it has got.
 */
public class DownloadInfo {
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_FINISHED = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_CANCELED = 4;

    private final String url;
    private final String filePath;
    /** Total size in bytes, or -1 while unknown. */
    private long total = -1;
    private long progress;
    private int status = STATUS_DOWNLOADING;

    public DownloadInfo(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** Share downloaded, 0 to 100; 0 while the total is unknown. */
    public int getPercent() {
        if (total <= 0) {
            return 0;
        }
        return (int) (progress * 100 / total);
    }
}
