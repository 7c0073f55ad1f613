package com.jalnelio.primefrs.facerecognition.filedownload;

/**
 * Progress of one file download: total and current size in MiB and the percentage done.
 */
public class Download {

    /**
     * All three start at 0 and change only through the setters.
     */
    private int totalFileSize;
    private int currentFileSize;
    private int progress;

    public void setTotalFileSize(int totalFileSize) {
        this.totalFileSize = totalFileSize;
    }

    public void setCurrentFileSize(int currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
