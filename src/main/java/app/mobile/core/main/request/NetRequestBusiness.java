/*
 * Sends a RequestData, or form parameters for an action, to the server. It either blocks and
 * returns data parsed by a ResponseData, or reports through a RequestCallback; cancel is also
 * offered.
 */
package app.mobile.core.main.request;

import com.eldavik.gmp.zhxy.net.RequestData;
import com.eldavik.gmp.zhxy.net.ResponseData;

import java.util.Map;

/**
 * 描述：网络请求业务
 */
public interface NetRequestBusiness {

    void requestAsync(RequestData requestData, RequestCallback callback);

    <T> T requestSync(RequestData requestData, ResponseData<T> result);

    <T> T requestFormSync(String actionService, Map<String, Object> paramsMap, ResponseData<T> result) throws Exception;

    void requestFormAsync(String actionService, Map<String, Object> paramsMap, RequestCallback callback);

    void cancel();
}
