// Stand-in for the app's content and stats server (www.cynotro.us): on a loopback port it serves the
// designs, guides, units, player and clan stats and pictures kept in data/, and filters, sorts and
// counts them per request.
package app.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    public static final Path DATA_DIR = Paths.get("stubs/server/app/stub/server/data");
    private String base;
    private JsonObject designs, stats;
    private JsonArray guides, units;

    /** Starts on 127.0.0.1 (port 0 = a free port) and returns the base URL, e.g. http://127.0.0.1:40123. */
    public synchronized String start(int port) throws IOException {
        designs = json("designs.json").getAsJsonObject();
        guides = json("guides.json").getAsJsonArray();
        units = json("units.json").getAsJsonArray();
        stats = json("stats.json").getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Exception e) {
                send(ex, 500, "{\"statusCode\":500}");
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        return base;
    }

    static byte[] read(String rel) throws IOException {
        Path p = DATA_DIR.resolve(rel);
        return Files.isRegularFile(p) ? Files.readAllBytes(p) : null;
    }

    static JsonElement json(String name) throws IOException {
        return JsonParser.parseString(new String(read(name), StandardCharsets.UTF_8));
    }

    static Map<String, String> params(String s) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (s == null) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static long num(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsLong() : 0;
    }

    /** The records whose field equals the wanted value; all when the value is empty. */
    static JsonArray where(JsonArray all, String field, String value, String field2, String value2) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            if ((value == null || value.isEmpty() || value.equals(str(o, field)))
                    && (value2 == null || value2.isEmpty() || value2.equals(str(o, field2)))) out.add(o);
        }
        return out;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        if (path.startsWith("/images/")) {
            byte[] img = path.contains("..") ? null : read(path.substring(1));
            if (img == null) {
                send(ex, 404, "{\"statusCode\":404}");
                return;
            }
            ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg");
            ex.sendResponseHeaders(200, img.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(img);
            }
        } else if (path.startsWith("/api/mobile/designs/")) {
            JsonElement list = designs.get(path.substring("/api/mobile/designs/".length()));
            List<JsonObject> found = new ArrayList<>();
            if (list != null) for (JsonElement e : list.getAsJsonArray()) found.add(e.getAsJsonObject());
            String sort = q.getOrDefault("sort", "");
            if (sort.equals("new")) found.sort(Comparator.comparing((JsonObject o) -> str(o, "date")).reversed());
            else if (!sort.isEmpty()) found.sort(Comparator.comparingLong((JsonObject o) -> num(o, sort + "Count")).reversed());
            JsonArray out = new JsonArray();
            found.forEach(out::add);
            send(ex, 200, out.toString());
        } else if (path.equals("/api/mobile/guides_all")) {
            send(ex, 200, where(guides, "catId", q.get("cat"), null, null).toString());
        } else if (path.equals("/api/mobile/units")) {
            send(ex, 200, where(units, "catId", q.get("cat"), "typeId", q.get("type")).toString());
        } else if (path.equals("/api/mobile/map/update-view-count") && ex.getRequestMethod().equals("POST")) {
            Map<String, String> f = params(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            String fc = f.getOrDefault("fc", "");
            for (Map.Entry<String, JsonElement> key : designs.entrySet())
                for (JsonElement e : key.getValue().getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    if (str(o, "_id").equals(f.get("id")) && fc.endsWith("Count")) {
                        o.addProperty(fc, num(o, fc) + 1);
                        send(ex, 200, "{\"statusCode\":200,\"" + fc + "\":" + num(o, fc) + "}");
                        return;
                    }
                }
            send(ex, 404, "{\"statusCode\":404}");
        } else if (path.equals("/api/mobile/stats")) {
            String type = "clan".equals(q.get("type")) ? "clan" : "player";
            String tag = q.getOrDefault("tag", "").replace("#", "").toUpperCase();
            JsonElement found = stats.getAsJsonObject(type + "s").get(tag);
            JsonObject res = new JsonObject();
            if (found != null) {
                res.addProperty("statusCode", 200);
                res.add(type, found);
            } else {
                JsonObject err = new JsonObject();
                err.addProperty("reason", "notFound");
                err.addProperty("message", "No " + type + " with tag #" + tag);
                res.addProperty("statusCode", 404);
                res.add("error", err);
            }
            send(ex, found != null ? 200 : 404, res.toString());
        } else send(ex, 404, "{\"statusCode\":404}");
    }

    static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    // Absolute links in the data are written as {base} and point back at this server.
    private void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] b = body.replace("{base}", base).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }
}
