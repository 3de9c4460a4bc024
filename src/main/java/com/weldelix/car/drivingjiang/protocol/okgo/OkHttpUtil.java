package com.weldelix.car.drivingjiang.protocol.okgo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp requests whose results come back through a CallBackUtil on the main thread.
 */
public class OkHttpUtil {
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Downloads url into the folder and file name the CallBackFile was made with.
     */
    public static void okHttpDownloadFile(String url, final CallBackUtil.CallBackFile callBack) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            callBack.onError(null, e);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                callBack.onSuccess(call, response);
            }
        });
    }
}
