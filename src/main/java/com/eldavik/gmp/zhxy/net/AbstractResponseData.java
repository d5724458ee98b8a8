/*
 * Turns a server JSON reply into a status, a message and a typed payload, which callers read
 * through the ResponseData getters. toObjectFromJson must run first. It parses the common
 * BaseResult envelope and copies the status and message. Only on success does it hand the inner
 * data string to the subclass's translateToObject. On a server-side failure the data is left
 * unset, and one specific failure code also sends a logout action event through SystemApplication.
 */
package com.eldavik.gmp.zhxy.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.eldavik.gmp.zhxy.app.SystemApplication;

import app.mobile.core.common.lib.utils.AppLogger;

/**
 * 响应类的抽象实现
 */
public abstract class AbstractResponseData<T> implements ResponseData<T> {

    public boolean resultStatus;

    public String resultMessage;

    /**
     * Assigned only in the success branch of toObjectFromJson, so it stays null for an instance
     * that has never parsed a successful reply.
     */
    private T data = null;

    @Override
    public boolean getResultStatus() {
        return resultStatus;
    }

    @Override
    public String getResultMessage() {
        return resultMessage;
    }

    @Override
    public T getResultData() {
        return data;
    }

    @Override
    public void toObjectFromJson(String responseJsonStr) {
        if (TextUtils.isEmpty(responseJsonStr))
            throw new IllegalArgumentException();

        BaseResult baseResult = null;

        try {
            // A malformed string is only logged here; baseResult stays null and the status,
            // message and data keep their previous values.
            baseResult = JSON.parseObject(responseJsonStr, BaseResult.class);
        } catch (JSONException e) {
            AppLogger.log("json 解析出错" + e.toString());
        }
        if (null != baseResult) {
            AppLogger.log("baseResult= " + baseResult.toString());
            resultStatus = baseResult.isResult();
            resultMessage = baseResult.getMessage();
            // A reply with a true status but code "-1" also lands here, so getResultStatus reports
            // true while the data is left untouched.
            if (!resultStatus || "-1".equals(baseResult.getCode())) {
                //服务端处理异常
                AppLogger.log("服务端处理失败：" + baseResult.getMessage());
                if ("0001038".equals(baseResult.getCode())) {
                    //token已过期，通知前端退出登录
                    WritableMap map = new WritableNativeMap();
                    map.putString("action", "logout");
                    SystemApplication.getInstance().sendEvent(map);
                }

            } else {
                data = translateToObject(baseResult.getData());
            }
        }
    }

    public abstract T translateToObject(String responseDataJsonStr);
}
