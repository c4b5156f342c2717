/*
 * Stands in for the app's back end (its HTTP API, which cannot be had here): a small HTTP server on
 * 127.0.0.1 answering the ApiService endpoints the jobs call, in the back end's reply shape
 * {"code":0,"message":"...","data":...}. Replies come from a seed JSON file loaded as live state;
 * writes change that state. Requests are handled one at a time while holding the state's lock.
 */
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each request is logged, its query and any form-encoded body are merged into one parameter map,
 * and its path, with leading slashes cut, becomes the key used for every later step under the
 * state's lock. A matching entry under the state's "fail" object takes precedence over everything
 * else and is refused with its code. The HTTP status equals that code only when "http" is set and
 * the code is 400 or more; otherwise the status is 200. A "files/" key streams the file mapped
 * under the state's "files" object. Any other key must name a registered endpoint and must arrive
 * by POST exactly when it is listed in POSTS. Endpoint answers go out as code 0, refusals as their
 * own code, and any other runtime error as 500.
 */
public final class StubServer {

    private static final Set<String> POSTS = new HashSet<>(Arrays.asList(
            "customer/updateCustomerExtInfo/v2/currentCity", "customer/settingGiftNotice", "customer/feedback"));

    private final JSONObject state;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private HttpServer server;

    private StubServer(JSONObject state) {
        this.state = state;
        register();
    }

    public static StubServer start(int port, File seedFile) throws IOException {
        String seed = new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8);
        StubServer stub = new StubServer(JSON.parseObject(seed));
        stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        stub.server.createContext("/", stub::handle);
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    public JSONObject state() {
        return state;
    }

    /** One entry per request: "METHOD /path?query" (query decoded), plus " body" (raw) for POSTs. */
    public List<String> requests() {
        return requests;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port, new File("stubs/stub/server/seed.json"));
        System.out.println("Serving on http://127.0.0.1:" + port + "/");
    }

    /** A reply other than code 0: the code and message go into the JSON body, sent with HTTP status {@code http}. */
    private static final class Refusal extends RuntimeException {
        final int http;
        final int code;

        Refusal(int http, int code, String message) {
            super(message);
            this.http = http;
            this.code = code;
        }
    }

    private static Refusal refuse(String message) {
        return new Refusal(200, 1, message);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String query = ex.getRequestURI().getQuery();
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            requests.add(method + " " + ex.getRequestURI().getPath() + (query == null ? "" : "?" + query)
                    + ("POST".equals(method) ? " " + body : ""));
            Map<String, String> params = params(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(params(body));
            }
            String key = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            synchronized (state) {
                try {
                    JSONObject fail = state.getJSONObject("fail") == null ? null : state.getJSONObject("fail").getJSONObject(key);
                    if (fail != null) {
                        int code = fail.getIntValue("code");
                        throw new Refusal(code >= 400 && fail.getBooleanValue("http") ? code : 200, code, fail.getString("message"));
                    }
                    if (key.startsWith("files/")) {
                        sendFile(ex, key.substring("files/".length()));
                        return;
                    }
                    Endpoint endpoint = endpoints.get(key);
                    if (endpoint == null) {
                        throw new Refusal(404, 404, "no such endpoint: " + key);
                    }
                    if (POSTS.contains(key) != "POST".equals(method)) {
                        throw new Refusal(405, 405, "method not allowed: " + method + " " + key);
                    }
                    reply(ex, 200, 0, "success", endpoint.answer(params, body));
                } catch (Refusal r) {
                    reply(ex, r.http, r.code, r.getMessage(), null);
                } catch (RuntimeException e) {
                    reply(ex, 500, 500, "server error: " + e, null);
                }
            }
        } finally {
            ex.close();
        }
    }

    /** Answers a request with the data of a code-0 reply, or throws a {@link Refusal}; reads and changes the state. */
    private interface Endpoint {
        Object answer(Map<String, String> p, String body);
    }

    private JSONObject customer() {
        return state.getJSONObject("customer");
    }

    private Object count(String name) {
        return state.getJSONObject("counts").get(name);
    }

    private void register() {
        endpoints.put("customer/v2/customer/center", (p, body) -> customer());
        endpoints.put("netEase/getToken", (p, body) -> obj("token", state.get("imToken"), "accid", customer().get("customerId")));
        endpoints.put("app/v2/init", (p, body) -> state.get("init"));
        endpoints.put("app/initPrompt", (p, body) -> state.get("initPrompt"));
        endpoints.put("juvenile/status", (p, body) -> obj("juvenileModeType", state.get("juvenileModeType")));
        endpoints.put("customer/customerVisitCountInfo", (p, body) -> obj("newVisitCount", count("newVisitCount")));
        endpoints.put("customer/getCustomerWatchNumber", (p, body) -> obj("watchNumber", count("watchNumber")));
        endpoints.put("customer/getCustomerLoveNumber", (p, body) -> obj("newLoveNumber", count("newLoveNumber")));
        endpoints.put("dynamic/news/number", (p, body) -> obj("newsNumber", count("newsNumber")));
        endpoints.put("customer/v2/customerSetting", (p, body) -> {
            String field = "video".equals(p.get("type")) ? "videoOnOff" : "paper".equals(p.get("type")) ? "paperOnOff" : null;
            if (field == null) {
                throw refuse("未知的设置类型: " + p.get("type"));
            }
            customer().put(field, "1".equals(p.get("onoff")) || "true".equals(p.get("onoff")));
            return null;
        });
        endpoints.put("app/updateVideoFees", (p, body) -> {
            String price = p.get("price");
            if (price == null || !price.matches("\\d+(\\.\\d+)?")) {
                throw refuse("价格格式不正确");
            }
            customer().put("videoCollectFees", price);
            return obj("price", price);
        });
        endpoints.put("customer/applyGoddess", (p, body) -> obj("applyStatus", state.get("applyStatus")));
        endpoints.put("customer/phoneBindingRemind", (p, body) -> state.get("phoneBind"));
        endpoints.put("customer/check/location", (p, body) -> {
            state.put("loginLocation", pick(p, "locationPower", "loginCity", "loginProvince"));
            JSONObject check = state.getJSONObject("locationCheck");
            if (check != null && check.getIntValue("code") != 0) {
                throw new Refusal(200, check.getIntValue("code"), check.getString("message"));
            }
            return null;
        });
        endpoints.put("customer/updateCustomerExtInfo/v2/currentCity", (p, body) -> {
            JSONObject ext = pick(p, "currentProvince", "currentCity", "currentCountry", "longitude", "latitude");
            state.put("customerExt", ext);
            return ext;
        });
        endpoints.put("app/notice/recharge", (p, body) -> state.get("rechargeNotice"));
        endpoints.put("app/notice/gift", (p, body) -> state.get("giftNotice"));
        endpoints.put("remark/all", (p, body) -> obj("list", list("remarks")));
        endpoints.put("app/upgrade", (p, body) -> state.getBooleanValue("upgradeOn") ? state.get("upgrade") : null);
        endpoints.put("app/getAppPatch", (p, body) -> state.getBooleanValue("patchOn") ? state.get("patch") : null);
        endpoints.put("channel/anchorList", (p, body) -> page(list("anchors"), number(p, "pageNum"), number(p, "pageSize")));
        endpoints.put("app/getRandomCustomer/v3", (p, body) -> {
            String area = String.valueOf(number(p, "areaType"));
            JSONArray group = new JSONArray();
            for (Object user : list("randomUsers")) {
                if (area.equals(String.valueOf(((JSONObject) user).get("areaType")))) {
                    group.add(user);
                }
            }
            return page(group, number(p, "page"), number(p, "pageSize"));
        });
        endpoints.put("customer/addBatchFollow", (p, body) -> {
            String ids = p.containsKey("targetCustomerIds") ? p.get("targetCustomerIds").trim() : "";
            if (ids.isEmpty()) {
                throw refuse("请选择要关注的人");
            }
            JSONArray follows = list("follows");
            int added = 0;
            for (String id : ids.split(",")) {
                id = id.trim();
                if (!id.isEmpty() && !follows.contains(id)) {
                    follows.add(id);
                    added++;
                }
            }
            customer().put("attentionCount", String.valueOf(customer().getIntValue("attentionCount") + added));
            return null;
        });
        endpoints.put("customer/settingGiftNotice", (p, body) -> {
            state.put("giftNoticeStatus", number(p, "privateStatus"));
            return null;
        });
        endpoints.put("customer/feedback", (p, body) -> {
            Object feedback = JSON.parse(body);
            if (!(feedback instanceof JSONObject)) {
                throw refuse("反馈内容不能为空");
            }
            list("feedbacks").add(feedback);
            return feedback;
        });
    }

    private void sendFile(HttpExchange ex, String name) throws IOException {
        JSONObject files = state.getJSONObject("files");
        String where = files == null ? null : files.getString(name);
        File file = where == null ? null : new File(where);
        if (file == null || !file.isFile()) {
            throw new Refusal(404, 404, "no such file: " + name);
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /** The state's list under {@code key}, made empty when absent. */
    private JSONArray list(String key) {
        if (state.getJSONArray(key) == null) {
            state.put(key, new JSONArray());
        }
        return state.getJSONArray(key);
    }

    /** Page {@code page} (from 1) of {@code size}, no list when empty; lastPageType 2 while entries remain after it, else 1. */
    private static JSONObject page(JSONArray all, int page, int size) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
        int to = Math.min(all.size(), from + Math.max(0, size));
        return obj("homeDataDtos", from < to ? new JSONArray(new ArrayList<>(all.subList(from, to))) : null, "lastPageType", to < all.size() ? 2 : 1);
    }

    private static int number(Map<String, String> p, String name) {
        try {
            return Integer.parseInt(p.get(name).trim());
        } catch (RuntimeException e) {
            throw refuse("参数错误: " + name);
        }
    }

    private static JSONObject pick(Map<String, String> p, String... names) {
        JSONObject o = new JSONObject(true);
        for (String name : names) {
            o.put(name, p.get(name));
        }
        return o;
    }

    private static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    private static void reply(HttpExchange ex, int status, int code, String message, Object data) throws IOException {
        byte[] bytes = JSON.toJSONString(obj("code", code, "message", message, "data", data),
                SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static Map<String, String> params(String encoded) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                map.put(URLDecoder.decode(name, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
