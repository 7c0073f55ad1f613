package com.jalnelio.primefrs.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads one file in the background: execute(url, targetPath) writes the body of url to
 * targetPath, creating its parent folders. A null url (no signed URL was obtained) is skipped.
 */
public class DownloadFileTask extends AsyncTask<String, Void, Boolean> {

    /**
     * The screen that starts the download; the download itself needs nothing from it.
     */
    public DownloadFileTask(Context context) {
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // params must hold the url then the target path; fewer entries throw before the try.
        String url = params[0];
        String targetPath = params[1];
        if (url == null) {
            return false;
        }
        try {
            File target = new File(targetPath);
            // If the path has no parent folder, getParentFile() is null. The exception is caught
            // and the task returns false.
            target.getParentFile().mkdirs();
            InputStream input = new URL(url).openStream();
            // An existing file at targetPath is overwritten.
            OutputStream output = new FileOutputStream(target);
            byte[] data = new byte[4096];
            int count;
            while ((count = input.read(data)) != -1) {
                // Only count bytes are written, since the last read fills just part of the buffer.
                output.write(data, 0, count);
            }
            output.flush();
            output.close();
            input.close();
            return true;
        } catch (Exception e) {
            // Any failure only logs and yields false.
            Log.d("DownloadFileTask", "download failed: " + e.getMessage());
            return false;
        }
    }
}
