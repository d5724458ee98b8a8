/*
 * Holds the complete reply body text of a successful request.
 */
package app.mobile.core.common.lib.http.response;

/**
 * 描述：网络请求应答
 */
public class HttpResponse {

    private final String body;

    public HttpResponse(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
