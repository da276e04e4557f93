package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server, which can't be had here: a small HTTP server (the JDK's
 * com.sun.net.httpserver) on the loopback address. It answers the form POSTs of app.api.ApiService under
 * /app/ (checking the sign that SignInterceptor adds), the avatar upload at /upload, and its placeholder
 * images at /img/. Data: {@link Api}, seeded from stubs/server/data/stubserver/seed.json.
 * Run: main(port) (default 8080); tests: start(0) for a free port, or shared().
 */
public class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Api api;
    private final Set<String> failing = new HashSet<>();
    /** The address to give as xxs.api.base, and the one to give as xxs.api.upload. */
    public final String base, upload;

    private StubServer(InetSocketAddress address) {
        String root = "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
        base = root + "/app/";
        upload = root + "/upload";
        api = new Api(root + "/img/");
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("xxs stub server: " + server.base + " (upload: " + server.upload + ")");
        System.out.println("run the app with -Dxxs.api.base=" + server.base + " -Dxxs.api.upload=" + server.upload);
    }

    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer server = new StubServer(http.getAddress());
        http.createContext("/app/", server::handleApi);
        http.createContext("/upload", server::handleUpload);
        http.createContext("/img/", server::handleImage);
        http.start();
        return server;
    }

    private static StubServer shared;

    /** One server for the whole test run, started on first use, with xxs.api.base / xxs.api.upload pointed at it. */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = start(0);
            System.setProperty("xxs.api.base", shared.base);
            System.setProperty("xxs.api.upload", shared.upload);
        }
        return shared;
    }

    /** The last SMS code made for a phone (type 0 = phone login, 1 = phone binding), as a text message would bring it. */
    public synchronized String smsCode(String phone, int type) {
        return api.smsCodes.get(type + ":" + phone);
    }

    /** Tests: the next request to this path (e.g. "books/cate") gets HTTP 503, as when the server can't be reached. */
    public synchronized void failNext(String path) {
        failing.add(path);
    }

    /** Tests: rows in a page of a list answer (6 unless set). */
    public synchronized void pageSize(int size) {
        Api.pageSize = size;
    }

    static String sign(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getKey().equals("sign")) continue;
            query.append(query.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        return Api.md5(query.toString());
    }

    private void handleApi(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/app/".length());
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        synchronized (this) {
            if (failing.remove(path)) {
                send(ex, 503, "text/plain", "unavailable".getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        Map<String, Object> answer;
        if (!"POST".equals(ex.getRequestMethod()) || !sign(params).equals(params.get("sign"))) {
            answer = Api.m("code", 1000001, "msg", "签名校验失败");
        } else {
            synchronized (this) {
                try {
                    answer = api.answer(path, params, ex.getRequestHeaders().getFirst("Authorization"));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    answer = Api.m("code", 2000000, "msg", "服务器内部错误");
                }
            }
        }
        send(ex, answer.get("code").equals(404) ? 404 : 200, "application/json; charset=utf-8",
                GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void handleUpload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> parts = new HashMap<>();
        if (type != null && type.contains("boundary=")) {
            byte[] body = readAll(ex.getRequestBody());
            byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            Pattern name = Pattern.compile("; name=\"([^\"]*)\"");
            int at = indexOf(body, boundary, 0);
            while (at >= 0) {
                int start = at + boundary.length + 2;
                int next = indexOf(body, boundary, start);
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || headEnd < 0 || headEnd > next) break;
                Matcher m = name.matcher(new String(body, start, headEnd - start, StandardCharsets.UTF_8));
                if (m.find()) parts.put(m.group(1), Arrays.copyOfRange(body, headEnd + 4, next - 2));
                at = next;
            }
        }
        Map<String, Object> answer;
        synchronized (this) {
            answer = api.upload(parts);
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void handleImage(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/img/".length());
        byte[] bytes;
        synchronized (this) {
            bytes = api.uploads.get(name);
        }
        if (bytes == null && name.matches("[a-z]+\\.png")) {
            InputStream in = StubServer.class.getResourceAsStream("img/" + name);
            bytes = in == null ? null : readAll(in);
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
