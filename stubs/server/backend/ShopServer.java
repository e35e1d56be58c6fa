/*
 * Stand-in for the app's own backend, which can't be had: the paths, parameters and replies that
 * the app's services and pages use, on the JDK's HTTP server, with its data in memory and uploads
 * in a temp folder. Every reply is computed from the request and the stored data.
 */
package backend;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public class ShopServer {

    public static final String TOKEN = "YOUR_API_TOKEN";
    static final int PAGE_SIZE = 10;
    static final int TASK_LIMIT = 5;

    private final HttpServer http;
    private final Path uploads;
    private final ObjectMapper json = new ObjectMapper();

    final List<String> guide = new ArrayList<>();
    final Map<Integer, Map<String, Object>> users = new LinkedHashMap<>();
    final Map<String, String> passwords = new HashMap<>();
    final Map<Integer, Map<String, Object>> auths = new HashMap<>();
    final Map<Integer, String> trades = new LinkedHashMap<>();
    final Map<Integer, String> classes = new LinkedHashMap<>();
    final List<Map<String, Object>> tasks = new ArrayList<>();
    final List<Map<String, Object>> messages = new ArrayList<>();
    final Map<String, Integer> deletedUpTo = new HashMap<>();
    final List<Map<String, Object>> withdrawals = new ArrayList<>();
    final List<Map<String, Object>> orders = new ArrayList<>();
    /** The paths of the uploaded files. */
    public final List<String> uploaded = new CopyOnWriteArrayList<>();
    /** The texts "sent" by SMS, each as phone, text. */
    public final List<String[]> outbox = new ArrayList<>();

    private ShopServer(int port) throws IOException {
        uploads = Files.createTempDirectory("shop-uploads");
        String[] colors = {"2E7D32", "1565C0", "EF6C00"};
        for (int i = 0; i < colors.length; i++) {
            BufferedImage page = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
            Graphics g = page.getGraphics();
            g.setColor(Color.decode("#" + colors[i]));
            g.fillRect(0, 0, 90, 160);
            ImageIO.write(page, "png", uploads.resolve("guide" + (i + 1) + ".png").toFile());
            guide.add("upload/guide" + (i + 1) + ".png");
        }
        String[] tradeNames = {"餐饮", "服装", "数码"};
        String[] classNames = {"推广", "代理", "兼职"};
        for (int i = 0; i < 3; i++) {
            trades.put(i + 1, tradeNames[i]);
            classes.put(i + 1, classNames[i]);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on the given port of 127.0.0.1; 0 takes a free one. */
    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last text sent to the phone. */
    public synchronized String lastSms(String phone) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i)[0].equals(phone)) {
                return outbox.get(i)[1];
            }
        }
        return null;
    }

    public synchronized Map<String, Object> user(int id) {
        return users.get(id);
    }

    public synchronized Map<String, Object> auth(int userId) {
        return auths.get(userId);
    }

    public synchronized List<Map<String, Object>> tasks() {
        return new ArrayList<>(tasks);
    }

    public synchronized List<Map<String, Object>> withdrawals() {
        return new ArrayList<>(withdrawals);
    }

    public synchronized List<Map<String, Object>> orders() {
        return new ArrayList<>(orders);
    }

    /** The staff's review: the user's certification is done. */
    public synchronized void approve(int userId) {
        auths.computeIfAbsent(userId, id -> map()).put("status", 2);
        users.get(userId).put("auth", 2);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = exchange.getRequestBody().readAllBytes();
        Map<String, String> p = params(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            p.putAll(params(new String(body, StandardCharsets.UTF_8)));
        }
        Object reply;
        try {
            if (path.startsWith("upload/") && "GET".equals(exchange.getRequestMethod())) {
                Path file = uploads.resolve(path.substring("upload/".length())).normalize();
                if (!file.startsWith(uploads) || !Files.isRegularFile(file)) {
                    send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "image/" + path.substring(path.lastIndexOf('.') + 1), Files.readAllBytes(file));
                }
                return;
            } else if (path.equals("upload/image")) {
                reply = upload(type, body);
            } else if (!TOKEN.equals(p.get("token"))) {
                reply = reply(0, "token错误", null);
            } else if (path.endsWith("/html")) {
                send(exchange, 200, "text/html; charset=utf-8", Pages.page(this, path, p).getBytes(StandardCharsets.UTF_8));
                return;
            } else {
                reply = api(path, exchange.getRequestMethod(), p);
            }
        } catch (RuntimeException e) {
            reply = reply(0, "参数错误", null);
        }
        if (reply == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json; charset=utf-8", json.writeValueAsBytes(reply));
        }
    }

    private Object api(String path, String method, Map<String, String> p) {
        switch (path) {
            case "api/v1/photo": {
                List<Object> pages = new ArrayList<>();
                for (String image : guide) {
                    pages.add(map("image", image));
                }
                return reply(1, "成功", pages);
            }
            case "api/v1/sms": {
                String phone = p.getOrDefault("phone", "");
                if (!phone.matches("1\\d{10}")) {
                    return reply(0, "手机号格式错误", null);
                }
                String text = "您的验证码是" + Integer.parseInt(p.get("code"));
                outbox.add(new String[]{phone, text});
                System.out.println("SMS to " + phone + ": " + text);
                return reply(1, "发送成功", null);
            }
            case "api/v1/user/register": {
                String phone = p.getOrDefault("phone", "");
                if (passwords.containsKey(phone)) {
                    return reply(0, "该手机号已注册", null);
                }
                if (!phone.matches("1\\d{10}") || p.getOrDefault("password", "").isEmpty()) {
                    return reply(0, "手机号或密码格式错误", null);
                }
                int id = users.size() + 1;
                Map<String, Object> user = map("id", id, "phone", phone, "avatar", null, "nick", phone.substring(7),
                        "sex", 0, "sign", null, "profession", null, "city", null, "tel", phone, "email", null,
                        "tags", null, "auth", 0, "money", 0);
                users.put(id, user);
                passwords.put(phone, p.get("password"));
                return reply(1, "注册成功", user);
            }
            case "api/v1/user/login": {
                String phone = p.getOrDefault("phone", "");
                if (!passwords.containsKey(phone) || !passwords.get(phone).equals(p.get("password"))) {
                    return reply(0, "账号或密码错误", null);
                }
                return reply(1, "登录成功", byPhone(phone));
            }
            case "api/v1/user/forget": {
                String phone = p.getOrDefault("phone", "");
                if (!passwords.containsKey(phone)) {
                    return reply(0, "该手机号未注册", null);
                }
                passwords.put(phone, p.get("password"));
                return reply(1, "密码修改成功", byPhone(phone));
            }
            case "api/v1/user/edit": {
                Map<String, Object> user = users.get(userId(p));
                return user == null ? reply(0, "用户不存在", null) : reply(1, "成功", user);
            }
            case "api/v1/user/update": {
                Map<String, Object> user = users.get(userId(p));
                if (user == null) {
                    return reply(0, "用户不存在", null);
                }
                for (String field : new String[]{"nick", "sex", "sign", "profession", "city", "tel", "email", "tags", "avatar"}) {
                    if (p.containsKey(field)) {
                        user.put(field, field.equals("sex") ? (Object) Integer.parseInt(p.get(field)) : p.get(field));
                        return reply(1, "修改成功", null);
                    }
                }
                return reply(0, "没有要修改的资料", null);
            }
            default:
                return Business.api(this, path, method, p);
        }
    }

    private Map<String, Object> byPhone(String phone) {
        for (Map<String, Object> user : users.values()) {
            if (user.get("phone").equals(phone)) {
                return user;
            }
        }
        return null;
    }

    private Object upload(String type, byte[] body) throws IOException {
        String boundary = type == null || !type.contains("boundary=") ? null
                : "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int at = boundary == null ? -1 : text.indexOf("name=\"file\"");
        if (at < 0) {
            return map("success", false, "msg", "没有上传文件", "file_path", "");
        }
        int start = text.indexOf("\r\n\r\n", at) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        String header = text.substring(at, start);
        String name = header.contains("filename=\"") ? header.split("filename=\"")[1].split("\"")[0] : "";
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
        String saved = UUID.randomUUID() + ext;
        Files.write(uploads.resolve(saved), text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
        uploaded.add("upload/" + saved);
        return map("success", true, "msg", "上传成功", "file_path", "upload/" + saved);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> p = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                p.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    // ---- shared by the parts of the server ----

    static Map<String, Object> reply(int status, String msg, Object data) {
        Map<String, Object> reply = map("status", status, "msg", msg);
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    static int userId(Map<String, String> p) {
        String id = p.get("user_id");
        return id == null || !id.matches("\\d+") ? -1 : Integer.parseInt(id);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** One page of the list, counting from 1, and the page count. */
    static <T> Map<String, Object> page(List<T> all, int page) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * PAGE_SIZE));
        return map("totalItems", all.size(), "totalPage", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE, "curPage", page,
                "data", new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE))));
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
