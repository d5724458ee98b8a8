/*
 * Static wrapper around one shared AsyncHttpClient. Each request method first applies the current
 * timeout, then starts the call. Any exception while starting the call is logged through LogMgr
 * instead of rethrown, so results reach callers only through the response handler. The timeout is
 * process-wide: setTimeout affects all later requests until resetTimeout restores the 30-second
 * default. postJson and putJson build query strings from a map and send JSON text as the body.
 */
package com.eldavik.gmp.zhxy.faceliveness;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.net.URLEncoder;
import java.util.Map;

import org.apache.http.entity.ByteArrayEntity;

public class AsyHttpManger {
    private static final int TIMEOUT_MS = 30*1000;
    /**
     * Shared by all callers, so headers and timeouts set on it stay in force for later requests.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();
    /**
     * Any value of 0 or less means TIMEOUT_MS is used.
     */
    public static int customTimeout= -1;

    public static void addUserAgentHeader() {
        String userAgent = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_13_0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/62.0.3202.94 Safari/537.36";
        // Set on the shared client, so after one post() this header also goes with later gets and
        // puts.
        client.addHeader("User-Agent", userAgent);
    }

    public static void cancelAllRequests() {
        // true lets requests that are already running be interrupted.
        client.cancelAllRequests(true);
    }

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        applyTimeout();
        try {
            client.get(url, params, responseHandler);
        } catch (Exception e) {
            LogMgr.error(e.getMessage());
        }
    }

    public static void getWithUrlLog(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        // Logged at error level under the default tag, the same way the request URLs in postJson
        // and putJson are.
        LogMgr.error("============URL============" + url);
        applyTimeout();
        try {
            client.get(url, params, responseHandler);
        } catch (Exception e) {
            LogMgr.error(e.getMessage());
        }
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        applyTimeout();
        addUserAgentHeader();
        try {
            client.post(url, params, responseHandler);
        } catch (Exception e) {
            LogMgr.error(e.getMessage());
        }
    }

    public static void putUrl(String url, String param, AsyncHttpResponseHandler responseHandler) {
        applyTimeout();
        try {
            // param is appended as is, with no separator or encoding. For example, ".../item/"
            // plus "42" gives ".../item/42".
            client.put(url + param, responseHandler);
        } catch (Exception e) {
            LogMgr.error(e.getMessage());
        }
    }

    public static void put(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        applyTimeout();
        try {
            client.put(url, params, responseHandler);
        } catch (Exception e) {
            LogMgr.error(e.getMessage());
        }
    }

    public static void postJson(Context context, String url, Map<String, String> mapData, String jsonString, AsyncHttpResponseHandler responseHandler) {
        applyTimeout();
        try {
            // The "?" is always added, so an empty map leaves the URL ending in "?".
            String jsonUrl = url + "?";
            int iCount = 0;
            // Keys follow the map's iteration order, and values are URL-encoded as UTF-8.
            // For example, {a=1, b=2} gives url?a=1&b=2.
            for (String key : mapData.keySet()) {
                // iCount only decides whether "&" comes before the pair.
                if (iCount == 0)
                    jsonUrl += key + "=" + URLEncoder.encode(mapData.get(key), "UTF-8");
                else
                    jsonUrl += "&" + key + "=" + URLEncoder.encode(mapData.get(key), "UTF-8");
                iCount++;
            }
            LogMgr.error("============URL============" + url + ":" + jsonUrl);
            LogMgr.error("jsonstring:" + jsonString);
            // A null jsonString throws here, and the exception is only logged, so no request is
            // sent.
            ByteArrayEntity entity = new ByteArrayEntity(jsonString.getBytes("UTF-8"));
            client.post(context, jsonUrl, entity, "application/json", responseHandler);
        } catch (Exception e) {
            LogMgr.error(e.getMessage());
        }
    }

    public static void putJson(Context context, String url, Map<String, String> mapData, String jsonString, AsyncHttpResponseHandler responseHandler) {
        applyTimeout();
        try {
            String jsonUrl = url + "?";
            // Every pair gets a leading "&", so {a=1} gives url?&a=1.
            for (String key : mapData.keySet()) {
                jsonUrl += "&" + key + "=" + URLEncoder.encode(mapData.get(key), "UTF-8");
            }
            LogMgr.error("============URL============" + url + ":" + jsonUrl);
            // A null jsonString sends the PUT with no body.
            ByteArrayEntity entity = jsonString != null ? new ByteArrayEntity(jsonString.getBytes("UTF-8")) : null;
            client.put(context, jsonUrl, entity, "application/json", responseHandler);
        } catch (Exception e) {
            LogMgr.error(e.getMessage());
        }
    }

    public static void resetTimeout(){
        customTimeout =-1;
    }

    public static void setTimeout(int timeout){
        customTimeout = timeout;
    }

    public static void applyTimeout() {
        // For example, after setTimeout(5000) each request uses 5 seconds, while setTimeout(0)
        // falls back to 30 seconds.
        if (customTimeout>0){
            client.setTimeout(customTimeout);
        }else {
            client.setTimeout(TIMEOUT_MS);
        }
    }
}
