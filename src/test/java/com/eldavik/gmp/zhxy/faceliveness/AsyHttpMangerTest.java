/*
 * Runs AsyHttpManger's request helpers against a local echo server. It checks the method, path,
 * query, body and User-Agent that reach the server, plus the failure, timeout and cancel paths.
 * Each test blocks in Answer.await until one of the handler's callbacks has fired.
 */
package com.eldavik.gmp.zhxy.faceliveness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.Header;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class AsyHttpMangerTest {

    private HttpServer server;
    private String url;
    private final Context context = RuntimeEnvironment.getApplication();

    /** Records the answer, which loopj hands on through the main looper. */
    static class Answer extends AsyncHttpResponseHandler {
        /**
         * Filled in by whichever callback fires; done ends the wait in await.
         */
        int status;
        String body;
        boolean failed;
        boolean cancelled;
        boolean done;

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            status = statusCode;
            body = new String(responseBody, StandardCharsets.UTF_8);
            done = true;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            status = statusCode;
            failed = true;
            done = true;
        }

        @Override
        public void onCancel() {
            cancelled = true;
            done = true;
        }

        Answer await() throws InterruptedException {
            // Polls at most 1000 times with a 10 ms sleep each time, so roughly 10 s plus idle
            // time. Each round runs the queued main-looper tasks so the callbacks can execute on
            // this thread.
            for (int i = 0; i < 1000 && !done; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // Fails the test if nothing arrived in time, instead of returning an Answer that was
            // never filled in.
            assertTrue("no answer", done);
            return this;
        }
    }

    /** Echoes "METHOD URI BODY|User-Agent"; /slow answers after 1.5 s, /fail with 500. */
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free loopback port, and url is built from the port
        // actually bound.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/slow")) {
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException ignored) {
                }
            }
            // Echo format: the method, the full URI with its query, a space, the request body,
            // '|', then the User-Agent header, which reads "null" when absent.
            byte[] echo = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) + "|"
                    + exchange.getRequestHeaders().getFirst("User-Agent")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(path.equals("/fail") ? 500 : 200, echo.length);
            exchange.getResponseBody().write(echo);
            exchange.close();
        });
        // A cached thread pool stops a sleeping /slow request from holding up other requests.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Restores the default timeout so a test that shortened it cannot affect the next test.
        AsyHttpManger.resetTimeout();
        server.stop(0);
    }

    @Test
    public void everyMethodReachesTheServer() throws Exception {
        Answer get = new Answer();
        AsyHttpManger.get(url + "/get", new RequestParams("q", "1"), get);
        // An empty body leaves nothing between the space and '|'; "GET /get?q=1 |" shows the
        // params became the query string.
        assertTrue(get.await().body.startsWith("GET /get?q=1 |"));
        Answer logged = new Answer();
        AsyHttpManger.getWithUrlLog(url + "/log", null, logged);
        assertTrue(logged.await().body.startsWith("GET /log |"));

        Answer post = new Answer();
        AsyHttpManger.post(url + "/post", new RequestParams("a", "b"), post);
        // Pins that POST params are sent form-encoded in the body and that the User-Agent starts
        // with Mozilla/5.0.
        assertTrue(post.await().body.startsWith("POST /post a=b|Mozilla/5.0"));
        Answer put = new Answer();
        AsyHttpManger.put(url + "/put", new RequestParams("a", "b"), put);
        assertTrue(put.await().body.startsWith("PUT /put a=b|"));
        Answer putUrl = new Answer();
        AsyHttpManger.putUrl(url + "/put", "?id=3", putUrl);
        // putUrl appends its text exactly as given, so "?id=3" follows the path directly.
        assertTrue(putUrl.await().body.startsWith("PUT /put?id=3 |"));

        Answer postJson = new Answer();
        AsyHttpManger.postJson(context, url + "/json", Map.of("a", "1"), "{\"k\":1}", postJson);
        // The map becomes the query string and the JSON text becomes the body.
        assertTrue(postJson.await().body.startsWith("POST /json?a=1 {\"k\":1}|"));
        Answer putJson = new Answer();
        AsyHttpManger.putJson(context, url + "/json", Map.of("a", "1"), "{\"k\":2}", putJson);
        // The PUT variant's query is pinned to the shape "?&a=1", with '&' right after '?'.
        assertTrue(putJson.await().body.startsWith("PUT /json?&a=1 {\"k\":2}|"));
    }

    @Test
    public void failureTimeoutAndCancel() throws Exception {
        Answer failing = new Answer();
        AsyHttpManger.get(url + "/fail", null, failing);
        assertTrue(failing.await().failed);
        // A 500 reply must reach onFailure and carry its status code.
        assertEquals(500, failing.status);

        AsyHttpManger.setTimeout(1000);
        Answer timedOut = new Answer();
        AsyHttpManger.get(url + "/slow", null, timedOut);
        // With a 1000 ms timeout, the server's 1.5 s delay must end in onFailure.
        assertTrue(timedOut.await().failed);
        AsyHttpManger.resetTimeout();
        Answer patient = new Answer();
        AsyHttpManger.get(url + "/slow", null, patient);
        // After resetTimeout the same slow request must succeed, which holds only while the
        // default timeout is longer than 1.5 s.
        assertEquals(200, patient.await().status);

        Answer cancelled = new Answer();
        AsyHttpManger.postJson(context, url + "/slow", Map.of(), "{}", cancelled);
        // Cancelled right away while /slow is still sleeping, the request must report through
        // onCancel.
        AsyHttpManger.cancelAllRequests();
        assertTrue(cancelled.await().cancelled);
    }
}
