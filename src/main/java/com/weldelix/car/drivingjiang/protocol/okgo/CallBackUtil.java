/*
 * Turns an OkHttp response into a typed result on OkHttp's thread and delivers that result, or the
 * failure, on the main thread. onSuccess calls the subclass's onParseResponse and posts the result
 * to onResponse through a main-looper Handler. An IOException goes to onError instead, and the
 * response is closed whether parsing succeeded or threw. The nested file variant writes the body
 * to disk chunk by chunk and posts onProgress each time another whole percent is reached.
 */
package com.weldelix.car.drivingjiang.protocol.okgo;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback of an OkHttpUtil request. The response is parsed on OkHttp's thread; onProgress,
 * onFailure and onResponse are called on the main thread.
 */
public abstract class CallBackUtil<T> {
    public void onProgress(float progress, long total) {
    }

    public abstract void onFailure(Call call, Exception e);

    public abstract void onResponse(T response);

    /** Reads the response on the caller's (background) thread. */
    abstract T onParseResponse(Call call, Response response) throws IOException;

    void onSuccess(Call call, Response response) {
        try {
            final T result = onParseResponse(call, response);
            new Handler(Looper.getMainLooper()).post(() -> onResponse(result));
        } catch (IOException e) {
            onError(call, e);
        } finally {
            // Runs after a successful parse and after a thrown one alike, so the connection is
            // released; by then the result is already held in memory or written to a file.
            response.close();
        }
    }

    void onError(final Call call, final Exception e) {
        new Handler(Looper.getMainLooper()).post(() -> onFailure(call, e));
    }

    /**
     * Saves the body as destFileName in the folder destFileDir (created when missing) and hands
     * over the file.
     */
    public abstract static class CallBackFile extends CallBackUtil<File> {
        private final String destFileDir;
        private final String destFileName;

        public CallBackFile(String destFileDir, String destFileName) {
            this.destFileDir = destFileDir;
            this.destFileName = destFileName;
        }

        @Override
        File onParseResponse(Call call, Response response) throws IOException {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            File dir = new File(destFileDir);
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File file = new File(dir, destFileName);
            // OkHttp reports -1 when the server sends no length; total is then not positive,
            // progress stays 0, and onProgress is never posted.
            final long total = response.body().contentLength();
            long sum = 0;
            int percent = 0;
            byte[] buf = new byte[8192];
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    sum += len;
                    final float progress = total > 0 ? sum * 1f / total : 0;
                    // One call per whole percent, not per chunk.
                    if ((int) (progress * 100) > percent) {
                        // Example: with total 1000, a first chunk of 37 bytes gives progress
                        // 0.037, (int) 3.7 = 3 > 0, so percent becomes 3 and one post goes out; a
                        // next chunk of 5 bytes (0.042, 4) posts again, while a chunk that leaves
                        // it at 3 does not.
                        percent = (int) (progress * 100);
                        // progress and total are final locals captured by the lambda, so each post
                        // reports the value from its own chunk.
                        new Handler(Looper.getMainLooper()).post(() -> onProgress(progress, total));
                    }
                }
                out.flush();
            }
            // Returned only after try-with-resources has flushed and closed both streams.
            return file;
        }
    }
}
