/*
 * Turns a reply string into a status, a message and typed data.
 */
package com.eldavik.gmp.zhxy.net;

/**
 * 描述：响应数据
 */
public interface ResponseData<T> {

    boolean getResultStatus();

    String getResultMessage();

    T getResultData();

    /**
     * 解析服务端应答
     */
    void toObjectFromJson(String responseJsonStr);
}
