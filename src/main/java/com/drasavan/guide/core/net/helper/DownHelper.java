/*
 * One shared instance whose download starts a new thread on each call. The thread fetches the URL
 * through the Down Retrofit service and writes the body to path in 8 KB chunks. It reports
 * progress, success or failure to the listener from that same thread, so the listener must switch
 * threads before touching views.
 */
package com.drasavan.guide.core.net.helper;

import com.cyverix.devkit.net.Net;
import com.drasavan.guide.util.openfile.Down;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Downloads a URL into a file on a worker thread; the listener is called on that thread.
 */
public class DownHelper {
    private static final DownHelper INS = new DownHelper();

    public static DownHelper get() {
        return INS;
    }

    public void download(String url, String path, OnDownloadListener listener) {
        new Thread(() -> {
            try {
                // execute blocks until the response arrives, which is why this runs off the main
                // thread.
                Response<ResponseBody> response = Net.Companion.of(Down.class).download(url).execute();
                ResponseBody body = response.body();
                // A non-2xx status or a missing body gives one failure call, and no file is
                // written.
                if (!response.isSuccessful() || body == null) {
                    listener.onDownloadFailed();
                    return;
                }
                long total = body.contentLength();
                long done = 0;
                byte[] buf = new byte[8192];
                File file = new File(path);
                // Missing parent directories are created, and an existing file at path is
                // overwritten.
                if (file.getParentFile() != null) file.getParentFile().mkdirs();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        // Percent done, e.g. 4096 of 16384 bytes gives 25. It is computed in long
                        // before narrowing, so large files do not overflow. An unknown length (-1)
                        // or 0 reports no progress.
                        if (total > 0) listener.onDownloading((int) (done * 100 / total));
                    }
                }
                listener.onDownloadSuccess();
            } catch (Exception e) {
                // Any exception, including a write error partway through, is reported as a
                // failure; a partial file can remain at path.
                listener.onDownloadFailed();
            }
        }).start();
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        default void onDownloading(int progress) {
        }

        default void onDownloadFailed() {
        }
    }
}
