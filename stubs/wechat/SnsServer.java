// Stand-in for WeChat's sns API on a loopback port: oauth2/access_token turns any code into an
// access token and an openid; userinfo answers the user's profile for a token it issued.
package wechat;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves both sns calls from one handler: access_token derives a fixed openid from the code and
 * records a fresh random token for it, and userinfo answers only when the openid matches that
 * record.
 */
public class SnsServer {
    private final HttpServer server;
    private final Map<String, String> openIdByToken = new ConcurrentHashMap<>();

    /** Starts on a free loopback port. */
    public SnsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sns/", this::handle);
        server.start();
    }

    /** The base URL of the API, ending in "/sns/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/sns/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        JSONObject answer = new JSONObject();
        try {
            String path = exchange.getRequestURI().getPath();
            // Only code is checked; appid, secret and grant_type are ignored and a code works any
            // number of times, unlike WeChat, which requires them and accepts each code once.
            if (path.endsWith("/oauth2/access_token") && !query.getOrDefault("code", "").isEmpty()) {
                String openId = "o" + UUID.nameUUIDFromBytes(query.get("code").getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").substring(0, 20);
                String token = UUID.randomUUID().toString();
                // Tokens never expire here, despite expires_in.
                openIdByToken.put(token, openId);
                answer.put("access_token", token).put("expires_in", 7200).put("openid", openId).put("scope", "snsapi_userinfo");
            } else if (path.endsWith("/userinfo") && query.get("openid") != null
                    && query.get("openid").equals(openIdByToken.get(query.get("access_token")))) {
                String openId = query.get("openid");
                answer.put("openid", openId).put("nickname", "player_" + openId.substring(1, 7)).put("sex", 1)
                        .put("province", "Guangdong").put("city", "Shenzhen").put("country", "CN")
                        .put("headimgurl", baseUrl() + "head/" + openId + ".png").put("privilege", new JSONArray())
                        .put("unionid", "u" + openId.substring(1));
            } else {
                answer.put("errcode", 40029).put("errmsg", "invalid code or credential");
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
