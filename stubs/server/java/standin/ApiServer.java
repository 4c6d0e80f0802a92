// Stand-in for the app's own API server (accounts, config, posts): in memory, form POSTs to
// /api/<name>, JSON replies shaped as the app's ApiModel / AdConfigModel read them.
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ApiServer {

    private static final String APP_KEY = "com.ning.meng.shipin";

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, Map<String, String>> configs = new HashMap<>();
    private final List<Map<String, Object>> users = new ArrayList<>();
    /** Newest first. */
    private final List<Map<String, Object>> posts = new ArrayList<>();
    private final Map<String, Integer> counts = new HashMap<>();
    private boolean configFailing;
    private int nextId;

    public ApiServer(int port) throws IOException {
        Map<String, String> config = new LinkedHashMap<>();
        config.put("appName", "视频工具箱");
        config.put("status", "1");
        config.put("huawei", "887100201");
        config.put("vivo", "887100202");
        config.put("xiaomi", "887100203");
        config.put("oppo", "887100204");
        configs.put(APP_KEY, config);
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/api/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** "1" normal, "0" review. */
    public synchronized void setStatus(String status) {
        configs.get(APP_KEY).put("status", status);
    }

    /** While true, api/queryConfigByKey answers HTTP 500. */
    public synchronized void setConfigFailing(boolean failing) {
        configFailing = failing;
    }

    /** Requests seen for a path such as "api/queryConfigByKey". */
    public synchronized int requestCount(String path) {
        return counts.getOrDefault(path, 0);
    }

    public synchronized List<Map<String, Object>> posts() {
        return new ArrayList<>(posts);
    }

    public synchronized List<Map<String, Object>> users() {
        return new ArrayList<>(users);
    }

    /** The reviewer's decision: 1 passed, 2 rejected. */
    public synchronized void review(String postId, int state) {
        find(posts, "id", postId).put("state", state);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String json;
        synchronized (this) {
            Map<String, Object> reply = answer(path, form);
            json = reply == null ? null : gson.toJson(reply);
        }
        byte[] body = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(json == null ? 500 : 200, json == null ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The JSON reply, or null for an HTTP 500. */
    private Map<String, Object> answer(String path, Map<String, String> form) {
        counts.merge(path, 1, Integer::sum);
        String appid = form.get("appid");
        switch (path) {
            case "api/queryConfigByKey": {
                if (configFailing) {
                    return null;
                }
                Map<String, String> config = configs.get(form.get("key"));
                return config == null ? reply(0, "配置不存在", null) : reply(200, null, new LinkedHashMap<>(config));
            }
            case "api/doRegister": {
                if (user(appid, form.get("username")) != null) {
                    return reply(1, "账号已存在", null);
                }
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("id", String.valueOf(++nextId));
                user.put("appid", appid);
                user.put("username", form.get("username"));
                user.put("password", form.get("pwd"));
                user.put("loginType", form.get("loginType"));
                user.put("createDate", now());
                users.add(user);
                return reply(200, null, user);
            }
            case "api/dologin": {
                Map<String, Object> user = user(appid, form.get("username"), form.get("pwd"));
                return user != null ? reply(200, null, user) : reply(0, "账号或密码错误", null);
            }
            case "api/updatePsw": {
                Map<String, Object> user = user(appid, form.get("username"), form.get("oldPsw"));
                if (user == null) {
                    return reply(0, "旧密码错误", null);
                }
                user.put("password", form.get("newPsw"));
                return reply(200, null, user);
            }
            case "api/delAccount": {
                Map<String, Object> user = user(appid, form.get("username"), form.get("password"));
                if (user == null) {
                    return reply(0, "账号或密码错误", null);
                }
                users.remove(user);
                return reply(200, null, null);
            }
            case "api/queryStreet": {
                String userId = form.get("userId");
                List<Map<String, Object>> matching = new ArrayList<>();
                for (Map<String, Object> post : posts) {
                    if (userId != null ? userId.equals(post.get("userId")) : Objects.equals(post.get("appid"), appid)) {
                        matching.add(post);
                    }
                }
                int limit = Integer.parseInt(form.get("limit"));
                int from = Math.min((Integer.parseInt(form.get("page")) - 1) * limit, matching.size());
                Map<String, Object> reply = reply(0, null, null);
                reply.put("count", matching.size());
                reply.put("data", matching.subList(from, Math.min(from + limit, matching.size())));
                return reply;
            }
            case "api/saveStreet": {
                Map<String, Object> post = new LinkedHashMap<>();
                post.put("id", String.valueOf(++nextId));
                post.put("appid", appid);
                post.put("userId", form.get("userId"));
                post.put("content", form.get("content"));
                post.put("name", form.get("name"));
                post.put("imgs", form.get("imgs"));
                post.put("createDate", now());
                post.put("state", 0);
                post.put("zanCount", 0);
                post.put("showCount", 0);
                posts.add(0, post);
                return reply(200, null, null);
            }
            case "api/zanStreet": {
                Map<String, Object> post = find(posts, "id", form.get("id"));
                if (post == null) {
                    return reply(0, "动态不存在", null);
                }
                post.put("zanCount", (Integer) post.get("zanCount") + 1);
                return reply(200, null, null);
            }
            case "api/delStreet":
                return posts.remove(find(posts, "id", form.get("id"))) ? reply(200, null, null) : reply(0, "动态不存在", null);
            default:
                return reply(0, "未知接口", null);
        }
    }

    private Map<String, Object> user(String appid, String username) {
        for (Map<String, Object> user : users) {
            if (Objects.equals(user.get("appid"), appid) && Objects.equals(user.get("username"), username)) {
                return user;
            }
        }
        return null;
    }

    /** The user, only when the password is theirs. */
    private Map<String, Object> user(String appid, String username, String password) {
        Map<String, Object> user = user(appid, username);
        return user != null && Objects.equals(user.get("password"), password) ? user : null;
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String field, String value) {
        for (Map<String, Object> item : list) {
            if (item.get(field).equals(value)) {
                return item;
            }
        }
        return null;
    }

    private static Map<String, Object> reply(int code, String msg, Object obj) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        if (msg != null) {
            reply.put("msg", msg);
        }
        if (obj != null) {
            reply.put("obj", obj);
        }
        return reply;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
