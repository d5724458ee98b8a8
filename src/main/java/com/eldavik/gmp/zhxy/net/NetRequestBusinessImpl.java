/*
 * Sends request objects to a fixed server over HttpClient and converts replies through the
 * ResponseData each caller supplies. Asynchronous methods parse the reply inside the HTTP
 * callback. They then choose onSuccess or onFailure from the parsed result status and post that
 * call to the main thread through handler. Synchronous methods block and return the parsed data
 * directly. One HttpClient.Builder, carrying the optional tag, is reused by every call on an
 * instance. When the instance is registered as a lifecycle observer, it cancels its tagged
 * requests on destroy.
 */
package com.eldavik.gmp.zhxy.net;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldavik.gmp.hnjxy.commonlib.http.exception.NetException;

import app.mobile.core.common.lib.http.HttpClient;
import app.mobile.core.common.lib.http.callback.HttpCallback;
import app.mobile.core.common.lib.http.response.HttpResponse;
import app.mobile.core.common.lib.utils.AppLogger;
import app.mobile.core.common.lib.utils.StringUtils;
import app.mobile.core.main.request.NetRequestBusiness;
import app.mobile.core.main.request.RequestCallback;
import app.config2.ServerConfig;
import app.config2.SessionStore;
import app.mobile.core.main.utils.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：
 * 网络请求业务实现，异步请求的结果在主线程回调
 */
public class NetRequestBusinessImpl implements NetRequestBusiness, LifecycleObserver {
    /**
     * Bound to the main looper, so every callback reaches the caller on the UI thread whatever
     * thread the HTTP library replies on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared by all calls. Each method sets the url, and headers where needed, just before build,
     * so build sees whatever the latest call configured.
     */
    private HttpClient.Builder requestBuilder;
    private static final Object lock = new Object();

    private Object tag;

    /**
     * The tag is attached to every request built here and is what cancel uses to find them; the
     * no-argument constructor leaves it null.
     */
    public NetRequestBusinessImpl(Object tag) {
        this.tag = tag;
        requestBuilder = new HttpClient.Builder().tag(tag);
    }

    public NetRequestBusinessImpl() {
        this.requestBuilder = new HttpClient.Builder();
    }

    /**
     * @param requestData 请求参数
     * @param callback    请求回调(响应处理)
     */
    @Override
    public void requestAsync(RequestData requestData, RequestCallback callback) {
        // Request paths such as "/service_iface/serviceNew" are appended directly to the base
        // address, so they must begin with a slash.
        String requestUrl = "https://portal.example:8000/api/mhpt" + requestData.getrequestMethod();
        AppLogger.log("异步request: url= " + requestUrl);
        String reqData = requestData.toJsonString();
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json; charset=utf-8");
        headerMap.put("x-deepcloud-from", "client");
        String requestBody = reqData;
        // In this mode the plain JSON is replaced. encrypt returns a JSON wrapper: its body field
        // becomes the POST body and its skey field goes into the secKey header. The reply is
        // decrypted under the same flag below.
        if (ServerConfig.DEBUG_MODE) {
            //将逻辑参数加密
            String sysdata = CryptoUtils.encrypt(reqData);
            JSONObject dataObj = JSON.parseObject(sysdata);
            requestBody = dataObj.getString("body");
            headerMap.put("secKey", dataObj.getString("skey"));
        }
        if (reqData == null) {
            //加密异常
            AppLogger.log("加密出现异常...");
            return;
        }
        requestBuilder.url(requestUrl)
                .headers(headerMap)
                .build()
                .request()
                .postAsync(requestBody, new HttpCallback() {
                    @Override
                    public void onSuccess(HttpResponse response) {
                        String responseContent = response.getBody();
                        if (ServerConfig.DEBUG_MODE) {
                            //解密返回消息体
                            responseContent = CryptoUtils.decrypt(response.getBody());
                        }
                        // A fresh ResponseData from the callback for each reply keeps parsed state
                        // from carrying over between requests. An empty body makes
                        // toObjectFromJson throw here, so neither callback method is reached.
                        ResponseData result = callback.createResponseData();
                        result.toObjectFromJson(responseContent);
                        // Server-side failures (status false) reach onFailure with the server's
                        // message, while transport errors below pass the exception message; both
                        // arrive on the main thread.
                        if (result.getResultStatus()) {
                            handler.post(() -> callback.onSuccess(result.getResultData()));
                        } else {
                            handler.post(() -> callback.onFailure(result.getResultMessage()));
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {
                        AppLogger.logError("onFailure==" + e.getMessage());
                        handler.post(() -> callback.onFailure(e.getMessage()));
                    }
                });


    }

    @Override
    public <T> T requestSync(RequestData requestData, ResponseData<T> result) {
        // A NetException is only printed; the method then returns whatever data result already
        // holds, which is null for a new instance.
        try {
            String url = "https://portal.example:8000/api/mhpt" + requestData.getrequestMethod();

            AppLogger.log("同步request: url= " + url);
            // Unlike requestAsync, no headers or encryption are applied; the body is toJsonString
            // unchanged.
            HttpResponse response = requestBuilder.url(url).build().request().post(requestData.toJsonString());
            AppLogger.log("同步 ResponseContent= " + response.getBody());
            result.toObjectFromJson(response.getBody());
        } catch (NetException e) {
            e.printStackTrace();
        }
        return result.getResultData();
    }

    @Override
    public <T> T requestFormSync(String actionService, Map<String, Object> paramsMap, ResponseData<T> result) throws Exception {
        try {
            String url = "https://portal.example:8000/api/mhpt" + actionService;
            AppLogger.log("同步form: url= " + url + "  params= " + StringUtils.mapToString(paramsMap));
            String responseStr = requestBuilder.url(url)
                    .build()
                    .request()
                    .postForm(paramsMap)
                    .getBody();

            result.toObjectFromJson(responseStr);
        } catch (NetException e) {
            e.printStackTrace();
            // Unlike requestSync, the NetException is rethrown after printing, so callers see
            // transport errors.
            throw e;
        }
        return result.getResultData();
    }

    @Override
    public void cancel() {
        //取消网络请求
        requestBuilder.build()
                .request()
                .cancel(tag);
    }

    @Override
    public void requestFormAsync(String actionService, Map<String, Object> paramsMap, RequestCallback callback) {
        String requestUrl = "https://portal.example:8000/api/mhpt" + actionService;
        AppLogger.log("异步form: url= " + requestUrl + "  params= " + StringUtils.mapToString(paramsMap));
        requestBuilder.url(requestUrl)
                .build()
                .request()
                .postFormAsync(paramsMap, new HttpCallback() {
                    @Override
                    public void onSuccess(HttpResponse response) {
                        // Same success/failure split as requestAsync, but the reply is parsed
                        // without any decryption step.
                        ResponseData result = callback.createResponseData();
                        result.toObjectFromJson(response.getBody());
                        if (result.getResultStatus()) {
                            handler.post(() -> callback.onSuccess(result.getResultData()));
                        } else {
                            handler.post(() -> callback.onFailure(result.getResultMessage()));
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {
                        handler.post(() -> callback.onFailure(e.getMessage()));
                    }
                });
    }

    public void requestBeforeLogin(RequestData requestData, RequestCallback callback) {
        // Uses a base path without the /api segment and sends the stored access token as
        // Authorization; no encryption is applied.
        String url = "https://portal.example:8000/mhpt" + requestData.getrequestMethod();

        AppLogger.log("requestBeforeLogin: url= " + url);
        String reqData = requestData.toJsonString();
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json; charset=utf-8");
        headerMap.put("x-deepcloud-from", "client");
        headerMap.put("Authorization", SessionStore.getAccessToken());
        postWithHeaders(callback, url, reqData, headerMap);
    }

    public void requestAppToken(RequestData requestData, RequestCallback callback) {
        // The service path is fixed here, so requestData's getrequestMethod is ignored and only
        // its JSON body is used.
        String url = "https://portal.example:8000/mhpt" + "/api/getAppToken";
        requestBuilder.url(url).build().request()
                .postAsync(requestData.toJsonString(), new HttpCallback() {
                    @Override
                    public void onSuccess(HttpResponse response) {
                        final String responseContent = response.getBody();
                        ResponseData result = callback.createResponseData();
                        result.toObjectFromJson(responseContent);
                        if (result.getResultStatus()) {
                            handler.post(() -> callback.onSuccess(result.getResultData()));
                        } else {
                            handler.post(() -> callback.onFailure(result.getResultMessage()));
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {
                        AppLogger.logError("onFailure==" + e.getMessage());
                        handler.post(() -> callback.onFailure(e.getMessage()));
                    }
                });
    }


    /**
     * Used by requestBeforeLogin: posts the given body with the given headers, then maps the
     * parsed reply to the callback on the main thread.
     */
    private void postWithHeaders(RequestCallback callback, String url, String body, Map<String, String> headerMap) {

        requestBuilder.url(url)
                .headers(headerMap)
                .build()
                .request()
                .postAsync(body, new HttpCallback() {
                    @Override
                    public void onSuccess(HttpResponse response) {
                        final String responseContent = response.getBody();
                        ResponseData result = callback.createResponseData();
                        result.toObjectFromJson(responseContent);
                        if (result.getResultStatus()) {
                            handler.post(() -> callback.onSuccess(result.getResultData()));
                        } else {
                            handler.post(() -> callback.onFailure(result.getResultMessage()));
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {
                        AppLogger.logError("onFailure==" + e.getMessage());
                        handler.post(() -> callback.onFailure(e.getMessage()));
                    }
                });
    }


    /**
     * Runs only if this instance was added as an observer to a Lifecycle; it then cancels the
     * tagged in-flight requests when the owner is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        cancel();
    }
}
