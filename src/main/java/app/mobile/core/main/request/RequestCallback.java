/*
 * The callback supplies the parser for the reply, then receives either the data or a message.
 */
package app.mobile.core.main.request;

import com.eldavik.gmp.zhxy.net.ResponseData;

/**
 * 描述：请求回调，在主线程调用
 */
public interface RequestCallback<T> {

    /**
     * 创建用于解析应答的对象
     */
    ResponseData<T> createResponseData();

    void onSuccess(T data);

    void onFailure(String message);
}
