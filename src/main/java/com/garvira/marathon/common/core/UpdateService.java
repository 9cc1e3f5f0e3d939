package com.garvira.marathon.common.core;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the APK at the "url" extra into the cache directory on a worker thread, then hands it
 * to the package installer. A failed download is dropped.
 */
public class UpdateService extends IntentService {

    public static final String KEY_URL = "url";

    public UpdateService() {
        super("UpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or a missing or empty url does nothing.
        String url = intent == null ? null : intent.getStringExtra(KEY_URL);
        if (url == null || url.length() == 0) {
            return;
        }
        // Fixed name in the cache directory, so each download overwrites the previous file.
        File apk = new File(getCacheDir(), "update.apk");
        try {
            download(url, apk);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required when a Service starts an activity; the read grant lets the
        // installer open the content URI.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // From Android 7 a file:// URI may not leave the app, so the file goes out through the
        // FileProvider declared in the manifest.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk)
                : Uri.fromFile(apk);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(install);
    }

    private void download(String url, File target) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Anything but 200 fails, e.g. a 404 throws "HTTP 404".
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                // Closing the output flushes the last bytes before the installer reads the file.
                out.close();
                in.close();
            }
        } finally {
            // Disconnects for error statuses as well as after a finished copy.
            connection.disconnect();
        }
    }
}
