/*
 * Checked exception for a failed network request, optionally wrapping the underlying cause, such
 * as an IOException.
 */
package com.eldavik.gmp.hnjxy.commonlib.http.exception;

/**
 * 描述：网络请求异常（连接失败、取消、非 2xx 应答）
 */
public class NetException extends Exception {

    public NetException(String message) {
        super(message);
    }

    public NetException(String message, Throwable cause) {
        super(message, cause);
    }
}
