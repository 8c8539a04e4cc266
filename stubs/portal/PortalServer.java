/*
 * Stand-in for the app's portal server, which can't be had here. A small HTTP server on 127.0.0.1
 * that answers the portal's acts from portal.json beside this file: lists, keyword search, nearby
 * enterprises by distance, a random shake message, the contact, help and version records, and the
 * agent-join entries it is sent (kept in memory, in data's "agentJoin").
 */
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PortalServer implements HttpHandler {
    private static final String[] SEARCHED = {"recommend", "hotProducts", "hotNews", "enterprise"};

    public final JSONObject data;
    private final HttpServer server;
    private final Random random = new Random();

    /** Starts serving on 127.0.0.1 at the given port; 0 takes any free one. */
    public PortalServer(int port) throws IOException, JSONException {
        data = new JSONObject(read(PortalServer.class.getResourceAsStream("portal.json")));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/mobile.do", this);
        server.start();
    }

    /** The address to set as the app's portalUrl. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/mobile.do";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        boolean post = "POST".equals(exchange.getRequestMethod());
        if (post) {
            params.putAll(parse(read(exchange.getRequestBody())));
        }
        int status = 200;
        JSONObject answer;
        try {
            answer = answer(params.get("act"), post, params);
            if (answer == null) {
                status = 404;
                answer = new JSONObject().put("error", "unknown act " + params.get("act"));
            }
        } catch (JSONException | RuntimeException e) {
            status = 400;
            answer = new JSONObject();
        }
        byte[] body = answer.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private synchronized JSONObject answer(String act, boolean post, Map<String, String> params)
            throws JSONException {
        if ("search".equals(act)) {
            String keyword = params.get("keyword");
            JSONArray hits = new JSONArray();
            for (String name : SEARCHED) {
                JSONArray items = data.getJSONArray(name);
                for (int i = 0; i < items.length(); i++) {
                    if (items.getJSONObject(i).getString("title").contains(keyword)) {
                        hits.put(items.getJSONObject(i));
                    }
                }
            }
            return new JSONObject().put("list", hits);
        }
        if ("nearby".equals(act)) {
            double lat = Double.parseDouble(params.get("lat"));
            double lng = Double.parseDouble(params.get("lng"));
            JSONArray enterprises = data.getJSONArray("enterprise");
            List<JSONObject> near = new ArrayList<>();
            for (int i = 0; i < enterprises.length(); i++) {
                JSONObject item = new JSONObject(enterprises.getJSONObject(i).toString());
                item.put("distance", Math.round(distance(lat, lng,
                        item.getDouble("lat"), item.getDouble("lng"))));
                near.add(item);
            }
            Collections.sort(near, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return Long.compare(a.optLong("distance"), b.optLong("distance"));
                }
            });
            return new JSONObject().put("list", new JSONArray(near));
        }
        if ("shake".equals(act)) {
            JSONArray messages = data.getJSONArray("shake");
            return new JSONObject().put("message", messages.getString(random.nextInt(messages.length())));
        }
        if ("agentJoin".equals(act) && post) {
            String name = params.get("name");
            String phone = params.get("phone");
            if (name == null || name.isEmpty() || phone == null || phone.isEmpty()) {
                return new JSONObject().put("success", false).put("message", "姓名和电话不能为空");
            }
            data.getJSONArray("agentJoin").put(new JSONObject().put("name", name).put("phone", phone)
                    .put("content", params.get("content")));
            return new JSONObject().put("success", true);
        }
        if ("agentJoin".equals(act)) {
            return null;
        }
        Object value = act == null ? null : data.opt(act);
        if (value instanceof JSONArray) {
            return new JSONObject().put("list", value);
        }
        return (JSONObject) value;
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
