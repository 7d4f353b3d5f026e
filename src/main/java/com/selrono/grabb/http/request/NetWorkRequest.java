/*
 * Builds form-encoded POST requests for the server endpoints and hands each unsent OkHttp Call to
 * the callback's start, which decides how it runs. Every request takes its base address from the
 * manifest's API_URL meta-data. That address is looked up anew on each call and not cached, so a
 * meta-data change takes effect on the next request. Four endpoints send an empty form, and
 * getUserList sends its three paging fields.
 */
package com.selrono.grabb.http.request;

import android.content.Context;
import android.content.pm.PackageManager;

import com.selrono.grabb.base.BaseApplication;
import com.selrono.grabb.http.NetWorkCallBack;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's server calls: form posts to the address in the manifest's API_URL meta-data.
 */
public class NetWorkRequest {
    /**
     * One client for every call, so all requests share its connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void register(NetWorkCallBack callBack) {
        post("/register", new FormBody.Builder(), callBack);
    }

    public static void editInfo(NetWorkCallBack callBack) {
        post("/editInfo", new FormBody.Builder(), callBack);
    }

    public static void homeData(NetWorkCallBack callBack) {
        post("/homeData", new FormBody.Builder(), callBack);
    }

    public static void upload(NetWorkCallBack callBack) {
        post("/upload", new FormBody.Builder(), callBack);
    }

    public static void getUserList(int page, int size, int type, NetWorkCallBack callBack) {
        // Values go as decimal strings, e.g. page 2, size 20, type 1 gives page=2&size=20&type=1.
        post("/getUserList", new FormBody.Builder()
                .add("page", String.valueOf(page))
                .add("size", String.valueOf(size))
                .add("type", String.valueOf(type)), callBack);
    }

    private static void post(String path, FormBody.Builder form, NetWorkCallBack callBack) {
        // The path is appended to the meta-data address as is, so API_URL must not end with a
        // slash.
        Request request = new Request.Builder().url(apiUrl() + path).post(form.build()).build();
        callBack.start(CLIENT.newCall(request));
    }

    private static String apiUrl() {
        Context context = BaseApplication.getInstance();
        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("API_URL");
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
