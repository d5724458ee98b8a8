/*
 * Sends POST requests with OkHttp, as UTF-8 JSON text or as form fields, either blocking or
 * through an HttpCallback. A Builder fixes the tag, URL and headers. Each call then builds one
 * tagged OkHttp request, and all instances share one static OkHttpClient, so they share its
 * connection pool and dispatcher. I/O failures and non-2xx replies both become NetException: the
 * blocking methods throw it, and the async methods pass it to onFailure.
 */
package app.mobile.core.common.lib.http;

import com.eldavik.gmp.hnjxy.commonlib.http.exception.NetException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.mobile.core.common.lib.http.callback.HttpCallback;
import app.mobile.core.common.lib.http.response.HttpResponse;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 描述：基于 OkHttp 的网络请求，所有请求共用一个连接池，可按 tag 取消
 */
public class HttpClient {

    /**
     * Static and shared by every instance, which lets cancel find calls started by any HttpClient.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private final Object tag;
    private final String url;
    private final Map<String, String> headers;

    private HttpClient(Builder builder) {
        this.tag = builder.tag;
        this.url = builder.url;
        // Copied, so later changes to the map given to Builder.headers do not change this client's
        // headers.
        this.headers = new HashMap<>(builder.headers);
    }

    public HttpClient request() {
        return this;
    }

    /**
     * Blocks the calling thread until the whole reply body has been read.
     */
    public HttpResponse post(String body) throws NetException {
        return execute(RequestBody.create(JSON_TYPE, body));
    }

    /**
     * Each value is sent as String.valueOf(value), so {a=1, b=null} posts a=1 and b=null.
     */
    public HttpResponse postForm(Map<String, Object> params) throws NetException {
        return execute(formBody(params));
    }

    public void postAsync(String body, HttpCallback callback) {
        enqueue(RequestBody.create(JSON_TYPE, body), callback);
    }

    public void postFormAsync(Map<String, Object> params, HttpCallback callback) {
        enqueue(formBody(params), callback);
    }

    /**
     * 取消带有该 tag 的排队中和进行中的请求
     */
    public void cancel(Object tag) {
        // Walks both the queued and the running calls of the shared dispatcher, so it reaches
        // requests from every HttpClient that carries an equal tag. The parameter hides the field,
        // and a null tag cancels nothing. A cancelled call fails with an IOException, which is
        // reported as NetException.
        for (Call call : client.dispatcher().queuedCalls()) {
            cancelIfTagged(call, tag);
        }
        for (Call call : client.dispatcher().runningCalls()) {
            cancelIfTagged(call, tag);
        }
    }

    private static void cancelIfTagged(Call call, Object tag) {
        if (tag != null && tag.equals(call.request().tag())) {
            call.cancel();
        }
    }

    private static RequestBody formBody(Map<String, Object> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            form.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return form.build();
    }

    private Call newCall(RequestBody body) {
        // Tags the request so cancel can match it. Headers with a null value are left out, not
        // sent.
        Request.Builder request = new Request.Builder().url(url).tag(tag).post(body);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getValue() != null) {
                request.header(header.getKey(), header.getValue());
            }
        }
        return client.newCall(request.build());
    }

    private HttpResponse execute(RequestBody body) throws NetException {
        // try-with-resources closes the response and releases its connection to the shared pool,
        // even when toHttpResponse throws.
        try (Response response = newCall(body).execute()) {
            return toHttpResponse(response);
        } catch (IOException e) {
            throw new NetException(e.getMessage(), e);
        }
    }

    private void enqueue(RequestBody body, HttpCallback callback) {
        newCall(body).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(new NetException(e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Runs on OkHttp's dispatcher thread. Closing the response here returns the
                // connection, and an HTTP error from toHttpResponse goes to onFailure, not
                // onSuccess.
                try (Response closing = response) {
                    callback.onSuccess(toHttpResponse(closing));
                } catch (IOException e) {
                    callback.onFailure(new NetException(e.getMessage(), e));
                } catch (NetException e) {
                    callback.onFailure(e);
                }
            }
        });
    }

    private static HttpResponse toHttpResponse(Response response) throws IOException, NetException {
        // Rejects any status outside 200–299 before the body is read; for example, a 404 becomes
        // NetException("HTTP 404").
        if (!response.isSuccessful()) {
            throw new NetException("HTTP " + response.code());
        }
        // string() reads the whole body into memory and can throw IOException partway through.
        return new HttpResponse(response.body().string());
    }

    public static class Builder {

        private Object tag;
        private String url;
        private Map<String, String> headers = new HashMap<>();

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        /**
         * 请求头只随这次构建的请求发送
         */
        public HttpClient build() {
            HttpClient client = new HttpClient(this);
            // Replaces the builder's headers with a fresh empty map after each build. A second
            // build from the same builder therefore sends no headers unless headers() is called
            // again, while the tag and URL carry over.
            headers = new HashMap<>();
            return client;
        }
    }
}
