/*
 * Fetches a URL's body on a new background thread and hands it, decoded as UTF-8, to the
 * download_complete callback on the main thread. On an IOException the failure is only logged, and
 * get_data is not called.
 */
package com.renrozo.status;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class Download_data {

    public interface download_complete {
        void get_data(String data);
    }

    private download_complete caller;

    public Download_data(download_complete caller) {
        this.caller = caller;
    }

    public void download_data_from_link(final String link) {
        // Bound to the main looper while still on the calling thread, so get_data runs on the UI
        // thread rather than the download thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream is = new URL(link).openStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // Copies in 4096-byte chunks until read returns -1 at end of stream.
                    for (int n; (n = is.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    is.close();
                    final String data = out.toString("UTF-8");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            caller.get_data(data);
                        }
                    });
                } catch (IOException e) {
                    Log.e("Download_data", "download failed: " + link, e);
                }
            }
        }).start();
    }
}
