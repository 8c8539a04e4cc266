/*
 * Runs every portal request on its own new thread and reports back on the main thread, so callers
 * can touch views in onResult. get puts the query in the URL and post sends it as a form body.
 * Both go through send, which builds the query, fetches the body and parses it as JSON. Any
 * network, HTTP or parse error becomes one onFailure call with a reason. There is no retry, queue
 * or cancel.
 */
package com.zx.zhongguofazhipin2015081600001.base.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zx.zhongguofazhipin2015081600001.application.AppContext;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import unnamed.ToastUtil;

/**
 * Client of the portal, the app's content server at AppContext.getInstance().portalUrl. A request
 * is act=NAME&subsiteCode=CODE plus the given name/value pairs; it runs on a background thread and
 * its answer, a JSON object, is handed to the callback on the main thread.
 */
public class Portal {

    /**
     * Holds the Context only for the default failure toast. onFailure also runs after onResult
     * when onResult throws JSONException, for example on a missing key.
     */
    public abstract static class Callback {
        private final Context context;

        public Callback(Context context) {
            this.context = context;
        }

        public abstract void onResult(JSONObject result) throws JSONException;

        /** The request or its answer failed: by default a toast with the reason. */
        public void onFailure(String reason) {
            ToastUtil.show(context, reason);
        }
    }

    public static void get(String act, Callback callback, String... params) {
        send(act, false, callback, params);
    }

    /** A form POST, for requests that store something. */
    public static void post(String act, Callback callback, String... params) {
        send(act, true, callback, params);
    }

    private static void send(final String act, final boolean post, final Callback callback,
                             final String... params) {
        // Both values are read on the calling thread at send time, so the request uses the
        // settings as they are at that moment.
        final String url = AppContext.getInstance().portalUrl;
        final String subsiteCode = AppContext.getInstance().subsiteCode;
        // A Handler on the main looper makes both callbacks run on the UI thread, whatever thread
        // called get or post.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                JSONObject answer = null;
                String error = null;
                try {
                    answer = new JSONObject(fetch(url, post, query(act, subsiteCode, params)));
                } catch (IOException | JSONException e) {
                    error = "网络错误：" + e.getMessage();
                }
                // These are copied into finals because the anonymous Runnable can only capture
                // final or effectively final variables.
                final JSONObject result = answer;
                final String reason = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (reason != null) {
                            callback.onFailure(reason);
                            return;
                        }
                        // A JSONException thrown by onResult, such as getString on a missing key,
                        // becomes a failure here instead of escaping on the main thread.
                        try {
                            callback.onResult(result);
                        } catch (JSONException e) {
                            callback.onFailure("数据错误：" + e.getMessage());
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Pairs params as name, value, name, value, URL-encoding each one in UTF-8; an odd last
     * element has no value and is dropped. For example, act help, subsite code s1 and params page,
     * 2 give act=help&subsiteCode=s1&page=2.
     */
    private static String query(String act, String subsiteCode, String... params)
            throws IOException {
        StringBuilder query = new StringBuilder("act=").append(URLEncoder.encode(act, "UTF-8"))
                .append("&subsiteCode=").append(URLEncoder.encode(subsiteCode, "UTF-8"));
        for (int i = 0; i + 1 < params.length; i += 2) {
            query.append('&').append(URLEncoder.encode(params[i], "UTF-8"))
                    .append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        return query.toString();
    }

    private static String fetch(String url, boolean post, String query) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(
                post ? url : url + "?" + query).openConnection();
        // Ten-second limits on connecting and on each read make a silent server end in an
        // IOException and so in onFailure.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(query.getBytes("UTF-8"));
                out.close();
            }
            // Any status other than 200 is reported as an IOException with the message HTTP and
            // the code, for example HTTP 404, and so reaches onFailure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which stops the copy.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            // Runs on success and on every failure, so the connection is released in both cases.
            connection.disconnect();
        }
    }
}
