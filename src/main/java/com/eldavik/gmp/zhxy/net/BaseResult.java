/*
 * Holds the server's reply envelope: a success flag, a code, a message, and the data payload kept
 * as raw JSON text for a second parse.
 */
package com.eldavik.gmp.zhxy.net;

/**
 * 描述：服务端应答的外层结构 {"result", "code", "message", "data"}
 */
public class BaseResult {

    /**
     * Stays false unless set, so a reply without "result" counts as unsuccessful.
     */
    private boolean result;
    private String code;
    private String message;
    /**
     * data 的 JSON 文本
     */
    private String data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // code and message are quoted but data is not, so a missing payload prints as data=null.
        return "BaseResult{result=" + result + ", code='" + code + "', message='" + message + "', data=" + data + '}';
    }
}
