/*
 * Adapts an OkHttp Callback to BaseCallBack. start posts onBegin and then enqueues the call.
 * OkHttp then calls onFailure or onResponse off the main thread, and these parse the body and post
 * the outcome through the same main-looper Handler. Transport errors, unreadable bodies and
 * non-200 codes all go through fail, so every outcome ends with onEnd.
 */
package com.selrono.grabb.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Turns a request's outcome into the BaseCallBack calls, each on the main thread: onBegin, then
 * onSuccess for code 200 or onFail with a message fit for a toast, then onEnd.
 */
public class NetWorkCallBack implements Callback {
    public static final int SUCCESS = 200;

    public interface BaseCallBack {
        void onBegin();

        void onSuccess(NetWordResult result);

        void onFail(NetWordResult result, String msg);

        void onEnd();
    }

    private final BaseCallBack callBack;
    /**
     * A single Handler on the main looper runs posts in the order they were made, and that
     * ordering keeps the callback sequence intact.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public NetWorkCallBack(BaseCallBack callBack) {
        this.callBack = callBack;
    }

    public void start(Call call) {
        // onBegin is posted before enqueue, so it runs on the main thread ahead of any result post
        // from the same handler.
        handler.post(callBack::onBegin);
        call.enqueue(this);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The code -1 and the exception message stay in the result, while the user sees a fixed
        // message instead.
        fail(new NetWordResult(-1, e.getMessage(), null), "网络连接失败,请稍后重试");
    }

    @Override
    public void onResponse(Call call, Response response) {
        NetWordResult result;
        try {
            // The body must be a JSON object. A missing "code" or "msg" makes get return null, and
            // the call on it throws, which sends the response to the catch below.
            JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
            JsonElement data = json.get("data");
            // Turns data into text. For example, {"a":1} becomes the string {"a":1}; the JSON
            // string "abc" becomes abc without quotes; null or an absent key becomes null.
            String text = data == null || data.isJsonNull() ? null : data.isJsonPrimitive() ? data.getAsString() : data.toString();
            result = new NetWordResult(json.get("code").getAsInt(), json.get("msg").getAsString(), text);
        } catch (Exception e) {
            // Here the HTTP status is used as the code, so onFail sees values such as 500 rather
            // than a server code.
            fail(new NetWordResult(response.code(), e.getMessage(), null), "服务器开小差了,请稍后重试");
            return;
        } finally {
            // Closing happens on both paths and runs before the return inside the catch.
            response.close();
        }
        // Only the JSON code decides success, so an HTTP 200 whose body carries another code goes
        // to onFail.
        if (result.getCode() == SUCCESS) {
            handler.post(() -> {
                callBack.onSuccess(result);
                callBack.onEnd();
            });
        } else {
            // The server's own msg becomes the text shown to the user.
            fail(result, result.getMsg());
        }
    }

    /**
     * onFail and onEnd run in one Runnable, so no other posted work can run between them.
     */
    private void fail(NetWordResult result, String msg) {
        handler.post(() -> {
            callBack.onFail(result, msg);
            callBack.onEnd();
        });
    }
}
