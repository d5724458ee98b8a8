/*
 * Supplies a fixed request body: each toJsonString call builds a fresh fastjson object holding
 * clientId and clientSecret entries and serializes it to a JSON string.
 */
package com.eldavik.gmp.zhxy.entity;

import com.alibaba.fastjson.JSONObject;
import com.eldavik.gmp.zhxy.net.RequestData;

public class TokenReqData implements RequestData {

    @Override
    public String toJsonString() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("clientId", "YOUR_CLIENT_ID");
        jsonObject.put("clientSecret", "YOUR_CLIENT_SECRET");
        return jsonObject.toJSONString();
    }

    @Override
    public String getrequestMethod() {
        return "";
    }


}
