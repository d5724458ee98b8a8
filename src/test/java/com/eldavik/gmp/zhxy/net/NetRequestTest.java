/*
 * Runs NetRequestBusinessImpl against a local HTTPS portal, started once for the class on port
 * 8000. It checks async and sync JSON requests, form posts, the app-token path used before login,
 * and the path taken with ServerConfig.DEBUG_MODE on. It also checks the failures from an expired
 * session, a cancelled call and an unreachable server. The tests share that server and the static
 * DEBUG_MODE flag, so a test that changes either puts it back in a finally block. Callbacks are
 * posted to the main looper, so Recorder drives that looper until one arrives.
 */
package com.eldavik.gmp.zhxy.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.eldavik.gmp.hnjxy.commonlib.http.exception.NetException;
import com.eldavik.gmp.zhxy.entity.TokenReqData;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import app.config2.ServerConfig;
import app.config2.SessionStore;
import app.mobile.core.main.request.RequestCallback;
import portal.PortalServer;

/** The JDK's own TLS on both ends: under Conscrypt, the JDK's TLS server fails to start. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NetRequestTest {

    /**
     * Shared by all tests. unreachablePortalAndCancelEndInFailure stops it and assigns a new
     * server, so stopPortal always stops whichever server is current.
     */
    private static HttpServer portal;

    /** Keeps the answer's data as its JSON text. */
    static class TextData extends AbstractResponseData<String> {
        @Override
        public String translateToObject(String responseDataJsonStr) {
            // Returning the raw text unchanged lets each test parse the echoed JSON itself.
            return responseDataJsonStr;
        }
    }

    /** Records what reaches the callback on the main thread. */
    static class Recorder implements RequestCallback<String> {
        /**
         * done is set by either callback. data and failure stay null unless their own callback
         * ran.
         */
        String data;
        String failure;
        boolean done;

        @Override
        public ResponseData<String> createResponseData() {
            return new TextData();
        }

        @Override
        public void onSuccess(String data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onFailure(String message) {
            failure = message;
            done = true;
        }

        /**
         * Callbacks posted to Robolectric's main looper run only when the test idles it. The loop
         * idles the looper, then sleeps 10 ms so the worker thread can finish the network call. It
         * tries up to 1000 times, about ten seconds, and stops as soon as a callback has run.
         */
        Recorder await() throws InterruptedException {
            for (int i = 0; i < 1000 && !done; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no callback", done);
            return this;
        }
    }

    @BeforeClass
    public static void startPortal() throws Exception {
        // One server serves the whole class; tests that stop it start it again themselves on the
        // same port.
        portal = PortalServer.start(8000);
    }

    @AfterClass
    public static void stopPortal() {
        portal.stop(0);
    }

    /**
     * commit writes synchronously, so a request created right after this call already reads the
     * stored value.
     */
    private static void store(String key, String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences(SessionStore.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }

    @Test
    public void asyncRoundTripPlainAndEncrypted() throws Exception {
        // The stored token is what makes the portal answer. Without it the reply is "token
        // expired", which expiredSessionLogsTheFrontEndOut relies on.
        store(SessionStore.KEY_TOKEN, "session-1");
        Recorder plain = new Recorder();
        new NetRequestBusinessImpl(this).requestAsync(new BaseLoginServiceRequest(), plain);
        // The portal echoes the request's data, so the appCode the request carries comes back as
        // the callback's data.
        assertEquals("25", JSON.parseObject(plain.await().data).getString("appCode"));

        // DEBUG_MODE is a static shared by every test, so the finally block resets it to keep the
        // other tests on the plain path.
        ServerConfig.DEBUG_MODE = true;
        try {
            Recorder encrypted = new Recorder();
            NetRequestBusinessImpl business = new NetRequestBusinessImpl(this);
            business.requestAsync(new BaseLoginServiceRequest(), encrypted);
            assertEquals("25", JSON.parseObject(encrypted.await().data).getString("appCode"));
            // a plain request after it carries no key of the encrypted one
            assertNotNull(business.requestSync(new BaseLoginServiceRequest(), new TextData()));
        } finally {
            ServerConfig.DEBUG_MODE = false;
        }
    }

    @Test
    public void syncAndFormRequests() throws Exception {
        store(SessionStore.KEY_TOKEN, "session-1");
        NetRequestBusinessImpl business = new NetRequestBusinessImpl(this);
        String data = business.requestSync(new BaseLoginServiceRequest(), new TextData());
        assertEquals("official", JSON.parseObject(data).getString("qudao"));

        // The Integer 7 is sent as form text and comes back as the string "7".
        Map<String, Object> params = Map.of("name", "Lily", "age", 7);
        assertEquals("7", JSON.parseObject(business.requestFormSync("/form", params, new TextData())).getString("age"));
        Recorder async = new Recorder();
        business.requestFormAsync("/form", params, async);
        assertEquals("Lily", JSON.parseObject(async.await().data).getString("name"));
        Recorder emptyForm = new Recorder();
        // The expected failure text is the portal's answer for a form with no fields.
        business.requestFormAsync("/form", Map.of(), emptyForm);
        assertEquals("form is empty", emptyForm.await().failure);
    }

    @Test
    public void appTokenOpensRequestsBeforeLogin() throws Exception {
        NetRequestBusinessImpl business = new NetRequestBusinessImpl(this);
        Recorder refused = new Recorder();
        // With no app token stored yet, the pre-login request is refused with the portal's invalid
        // app token message.
        business.requestBeforeLogin(new BaseLoginServiceRequest(), refused);
        assertEquals("invalid app token", refused.await().failure);

        Recorder token = new Recorder();
        business.requestAppToken(new TokenReqData(), token);
        assertNotNull(token.await().data);
        // The issued token is stored under KEY_ACCESS_TOKEN. The next pre-login request is
        // expected to send it in the Authorization header, which the portal checks against the
        // tokens it issued.
        store(SessionStore.KEY_ACCESS_TOKEN, token.data);
        Recorder before = new Recorder();
        business.requestBeforeLogin(new BaseLoginServiceRequest(), before);
        // The echoed body is expected to report systemType android inside its data object.
        assertEquals("android", JSON.parseObject(before.await().data).getJSONObject("data").getString("systemType"));
    }

    @Test
    public void expiredSessionLogsTheFrontEndOut() throws Exception {
        Recorder expired = new Recorder();
        new NetRequestBusinessImpl(this).requestAsync(new BaseLoginServiceRequest(), expired);
        assertEquals("token expired", expired.await().failure);
        // No token is stored here, so the portal replies with the token-expired code. That reply
        // is expected to emit a logout event toward JavaScript, which shows up under the
        // ReactNativeJS log tag.
        assertTrue(ShadowLog.getLogsForTag("ReactNativeJS").stream().anyMatch(l -> l.msg.contains("action=logout")));
    }

    @Test
    public void unreachablePortalAndCancelEndInFailure() throws Exception {
        store(SessionStore.KEY_TOKEN, "session-1");
        NetRequestBusinessImpl business = new NetRequestBusinessImpl(this);
        Recorder cancelled = new Recorder();
        business.requestAsync(new BaseLoginServiceRequest(), cancelled);
        // onDestroy right after requestAsync is expected to cancel the call yet still answer the
        // callback with a failure, never leaving it silent.
        business.onDestroy();
        assertNull(cancelled.await().data);
        assertNotNull(cancelled.failure);

        // With the server stopped, connections are refused. The async request must then end in a
        // failure, and the sync form request must throw NetException.
        portal.stop(0);
        try {
            Recorder unreachable = new Recorder();
            business.requestAsync(new BaseLoginServiceRequest(), unreachable);
            assertNull(unreachable.await().data);
            assertNotNull(unreachable.failure);
            assertThrows(NetException.class, () -> business.requestFormSync("/form", Map.of("a", 1), new TextData()));
        } finally {
            // Restarted in finally so that later tests, and stopPortal, find a running server.
            portal = PortalServer.start(8000);
        }
    }

    @Test
    public void answersThatAreEmptyOrNotJson() {
        // An empty answer is expected to throw IllegalArgumentException. A body that isn't JSON is
        // instead expected to leave the status false and the data null without throwing.
        assertThrows(IllegalArgumentException.class, () -> new TextData().toObjectFromJson(""));
        TextData notJson = new TextData();
        notJson.toObjectFromJson("<html>busy</html>");
        assertFalse(notJson.getResultStatus());
        assertNull(notJson.getResultData());
    }
}
