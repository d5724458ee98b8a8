/*
 * Stand-in for the portal server (portal.example:8000), which can't be had here. It listens on
 * this machine's loopback over HTTPS, with the key and certificate of the JVM's default SSL context
 * (javax.net.ssl.keyStore: the build makes target/portal.p12 for portal.example), and answers in
 * the envelope BaseResult reads, computed from each request:
 * - POST /mhpt/api/getAppToken: non-empty clientId and clientSecret give a fresh random app token.
 * - other POSTs under /mhpt/: the Authorization header must be a token it issued; the request's
 *   JSON comes back as data.
 * - POSTs under /api/mhpt/: a non-empty sessionId echoes the request's "data"; without one the
 *   answer is code 0001038 (token expired). Form posts echo their fields; an empty form fails.
 *   With a secKey header the body is decrypted with that key and the answer goes back in
 *   CryptoUtils' encrypted form.
 * Start: mvn compile org.codehaus.mojo:exec-maven-plugin:3.5.0:java -Dexec.mainClass=portal.PortalServer
 *        -Djavax.net.ssl.keyStore=target/portal.p12 -Djavax.net.ssl.keyStorePassword=changeit
 */
package portal;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;

import app.mobile.core.main.utils.CryptoUtils;

public class PortalServer {

    public static final String TOKEN_EXPIRED = "0001038";
    private static final Set<String> appTokens = ConcurrentHashMap.newKeySet();

    public static void main(String[] args) throws IOException, NoSuchAlgorithmException {
        start(8000);
        System.out.println("portal stand-in on port 8000");
    }

    public static HttpServer start(int port) throws IOException, NoSuchAlgorithmException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/mhpt/", PortalServer::beforeLogin);
        server.createContext("/api/mhpt/", PortalServer::service);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    private static void beforeLogin(HttpExchange exchange) throws IOException {
        JSONObject request = JSON.parseObject(read(exchange));
        JSONObject answer;
        if (exchange.getRequestURI().getPath().equals("/mhpt/api/getAppToken")) {
            if (isEmpty(request.getString("clientId")) || isEmpty(request.getString("clientSecret"))) {
                answer = envelope(false, "0001", "clientId and clientSecret are required", null);
            } else {
                String token = UUID.randomUUID().toString();
                appTokens.add(token);
                answer = envelope(true, "0000", "ok", token);
            }
        } else if (appTokens.contains(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")))) {
            answer = envelope(true, "0000", "ok", request);
        } else {
            answer = envelope(false, "0002", "invalid app token", null);
        }
        send(exchange, answer.toJSONString());
    }

    private static void service(HttpExchange exchange) throws IOException {
        String secKey = exchange.getRequestHeaders().getFirst("secKey");
        String body = read(exchange);
        if (secKey != null) {
            JSONObject sealed = new JSONObject();
            sealed.put("body", body);
            sealed.put("skey", secKey);
            body = CryptoUtils.decrypt(sealed.toJSONString());
        }
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        JSONObject answer;
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            JSONObject fields = formFields(body);
            answer = fields.isEmpty() ? envelope(false, "0003", "form is empty", null) : envelope(true, "0000", "ok", fields);
        } else {
            JSONObject request = JSON.parseObject(body);
            answer = isEmpty(request.getString("sessionId"))
                    ? envelope(false, TOKEN_EXPIRED, "token expired", null)
                    : envelope(true, "0000", "ok", request.get("data"));
        }
        send(exchange, secKey == null ? answer.toJSONString() : CryptoUtils.encrypt(answer.toJSONString()));
    }

    private static JSONObject formFields(String body) {
        JSONObject fields = new JSONObject();
        for (String pair : body.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                fields.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static JSONObject envelope(boolean result, String code, String message, Object data) {
        JSONObject envelope = new JSONObject();
        envelope.put("result", result);
        envelope.put("code", code);
        envelope.put("message", message);
        envelope.put("data", data);
        return envelope;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private static String read(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
