/*
 * Exactly one of these runs per enqueued request: onSuccess for a 2xx body, or onFailure for I/O
 * errors, cancellation or any other status.
 */
package app.mobile.core.common.lib.http.callback;

import com.eldavik.gmp.hnjxy.commonlib.http.exception.NetException;

import app.mobile.core.common.lib.http.response.HttpResponse;

/**
 * 描述：异步请求回调，在网络线程上调用
 */
public interface HttpCallback {

    void onSuccess(HttpResponse response);

    void onFailure(NetException e);
}
