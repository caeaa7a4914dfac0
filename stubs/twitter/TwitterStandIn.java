/*
 * Runs a local HTTP server that answers Twitter's OAuth 1.0a sign-in and two API endpoints,
 * checking HMAC-SHA1 signatures and keeping posted tweets in memory.
 */
package twitter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for Twitter, which can't be reached here: an HTTP server on 127.0.0.1 that does the
 * OAuth 1.0a dance for real (HMAC-SHA1 signatures, request token, authenticate page, verifier,
 * access token) and the two API calls the game's TwitterService makes: verify_credentials and
 * update_with_media, whose tweets it keeps.
 */
public class TwitterStandIn {

    /** A posted tweet: its status text and its picture's bytes. */
    public static class Tweet {
        public final String status;
        public final byte[] media;

        Tweet(String status, byte[] media) {
            this.status = status;
            this.media = media;
        }
    }

    private final String consumerKey;
    private final String consumerSecret;
    private final String screenName;
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    // request token -> its secret, callback, and the verifier once the user approved it
    private final Map<String, String[]> requestTokens = new ConcurrentHashMap<String, String[]>();
    // access token -> its secret
    private final Map<String, String> accessTokens = new ConcurrentHashMap<String, String>();
    private final List<Tweet> tweets = new CopyOnWriteArrayList<Tweet>();

    public TwitterStandIn(String consumerKey, String consumerSecret, String screenName) throws IOException {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
        this.screenName = screenName;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address of a path on this server, e.g. url("/oauth/request_token"). */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public List<Tweet> tweets() {
        return tweets;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            boolean multipart = contentType != null && contentType.startsWith("multipart/form-data");
            Map<String, String> form = multipart ? new TreeMap<String, String>() : decodeForm(new String(body, StandardCharsets.UTF_8));
            Map<String, String> query = decodeForm(exchange.getRequestURI().getRawQuery());
            if (path.equals("/oauth/authenticate")) {
                String[] token = requestTokens.get(String.valueOf(query.get("oauth_token")));
                if (token == null) {
                    reply(exchange, 401, "unknown request token");
                    return;
                }
                // Approves at once and redirects with a verifier, whereas Twitter first shows the
                // user a page to sign in and allow or deny the app.
                token[2] = randomToken();
                String callback = token[1];
                exchange.getResponseHeaders().add("Location", callback + (callback.contains("?") ? "&" : "?")
                        + "oauth_token=" + query.get("oauth_token") + "&oauth_verifier=" + token[2]);
                reply(exchange, 302, "");
                return;
            }
            Map<String, String> oauth = decodeHeader(exchange.getRequestHeaders().getFirst("Authorization"));
            String token = oauth.get("oauth_token");
            String tokenSecret = "";
            if (path.equals("/oauth/request_token")) {
                if (token != null) tokenSecret = null;
            } else if (path.equals("/oauth/access_token")) {
                String[] request = token == null ? null : requestTokens.get(token);
                tokenSecret = request == null || request[2] == null || !request[2].equals(form.get("oauth_verifier")) ? null : request[0];
            } else {
                tokenSecret = token == null ? null : accessTokens.get(token);
            }
            // Only the consumer key, the token and the signature are checked; oauth_timestamp is
            // never looked at, whereas Twitter rejects requests whose timestamp is too far from
            // its clock.
            if (tokenSecret == null || !consumerKey.equals(oauth.get("oauth_consumer_key"))
                    || !signature(exchange, oauth, form, query, tokenSecret).equals(oauth.get("oauth_signature"))) {
                reply(exchange, 401, "{\"errors\":[{\"code\":32,\"message\":\"Could not authenticate you.\"}]}");
                return;
            }
            switch (path) {
                case "/oauth/request_token": {
                    String requestToken = randomToken();
                    String secret = randomToken();
                    requestTokens.put(requestToken, new String[]{secret, form.get("oauth_callback"), null});
                    reply(exchange, 200, "oauth_token=" + requestToken + "&oauth_token_secret=" + secret + "&oauth_callback_confirmed=true");
                    return;
                }
                case "/oauth/access_token": {
                    requestTokens.remove(token);
                    String accessToken = randomToken();
                    String secret = randomToken();
                    accessTokens.put(accessToken, secret);
                    reply(exchange, 200, "oauth_token=" + accessToken + "&oauth_token_secret=" + secret
                            + "&user_id=1&screen_name=" + screenName);
                    return;
                }
                case "/1.1/account/verify_credentials.json":
                    // Gives a fixed id of 1 and only a few fields, while Twitter returns the full
                    // user object of the account the access token belongs to.
                    reply(exchange, 200, "{\"id\":1,\"id_str\":\"1\",\"name\":\"" + screenName + "\",\"screen_name\":\"" + screenName + "\"}");
                    return;
                case "/1.1/statuses/update_with_media.json": {
                    Map<String, byte[]> parts = multipart ? decodeMultipart(body, contentType) : Collections.<String, byte[]>emptyMap();
                    if (!parts.containsKey("status") || !parts.containsKey("media[]")) {
                        reply(exchange, 400, "{\"errors\":[{\"code\":44,\"message\":\"status and media[] are required\"}]}");
                        return;
                    }
                    String status = new String(parts.get("status"), StandardCharsets.UTF_8);
                    tweets.add(new Tweet(status, parts.get("media[]")));
                    // Ids here count up from 1 with the number of stored tweets, unlike Twitter's
                    // large generated ids, and the reply carries only id, text and a minimal user.
                    reply(exchange, 200, "{\"id\":" + tweets.size() + ",\"id_str\":\"" + tweets.size() + "\",\"text\":\""
                            + status.replace("\\", "\\\\").replace("\"", "\\\"") + "\",\"user\":{\"id\":1,\"screen_name\":\"" + screenName + "\"}}");
                    return;
                }
                default:
                    reply(exchange, 404, "{\"errors\":[{\"code\":34,\"message\":\"Sorry, that page does not exist\"}]}");
            }
        } catch (Exception e) {
            reply(exchange, 500, String.valueOf(e));
        }
    }

    /** OAuth 1.0a HMAC-SHA1 over the method, the address and every oauth, form and query parameter. */
    private String signature(HttpExchange exchange, Map<String, String> oauth, Map<String, String> form,
                             Map<String, String> query, String tokenSecret) throws Exception {
        List<String[]> params = new ArrayList<String[]>();
        for (Map<String, String> source : Arrays.asList(oauth, form, query)) {
            for (Map.Entry<String, String> e : source.entrySet()) {
                if (!e.getKey().equals("oauth_signature") && !e.getKey().equals("realm")) {
                    params.add(new String[]{encode(e.getKey()), encode(e.getValue())});
                }
            }
        }
        params.sort((a, b) -> a[0].equals(b[0]) ? a[1].compareTo(b[1]) : a[0].compareTo(b[0]));
        StringBuilder normalized = new StringBuilder();
        for (String[] param : params) {
            normalized.append(normalized.length() == 0 ? "" : "&").append(param[0]).append('=').append(param[1]);
        }
        String base = exchange.getRequestMethod() + "&" + encode(url(exchange.getRequestURI().getPath())) + "&"
                + encode(normalized.toString());
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec((encode(consumerSecret) + "&" + encode(tokenSecret)).getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(base.getBytes(StandardCharsets.UTF_8)));
    }

    private static Map<String, String> decodeHeader(String header) throws UnsupportedEncodingException {
        Map<String, String> params = new TreeMap<String, String>();
        if (header == null || !header.startsWith("OAuth ")) return params;
        for (String pair : header.substring(6).split(",")) {
            String[] kv = pair.trim().split("=", 2);
            if (kv.length == 2) params.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1].replace("\"", ""), "UTF-8"));
        }
        return params;
    }

    private static Map<String, String> decodeForm(String encoded) throws UnsupportedEncodingException {
        Map<String, String> params = new TreeMap<String, String>();
        if (encoded == null || encoded.isEmpty()) return params;
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length == 2 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return params;
    }

    /** The named parts of a multipart/form-data body. */
    private static Map<String, byte[]> decodeMultipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new TreeMap<String, byte[]>();
        byte[] delimiter = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            int nameAt = headers.indexOf("name=\"") + 6;
            String name = headers.substring(nameAt, headers.indexOf('"', nameAt));
            byte[] content = new byte[next - 2 - (headersEnd + 4)];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            parts.put(name, content);
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }

    private String randomToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}
