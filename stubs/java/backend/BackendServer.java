// Stand-in for the app's backend (not here): a small working replacement on 127.0.0.1.
// It serves a content folder given when it starts and does the backend's work on it: the ads setting
// (ads.txt), the home rows (home.json), the schedules (schedule.json), encrypted with the key in key.txt
// as Libs/MagicCrypt decrypts them, device registration, and bug reports, kept in bugs.txt. Any other
// path is a file of the folder, for GET and POST alike.
// Start: java -cp target/classes:<gson> backend.BackendServer <content folder> <port>
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {
    private final Path content;
    private final HttpServer server;
    private final Map<String, String> userIds = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    private BackendServer(Path content, int port) throws IOException {
        this.content = content.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(Path content, int port) throws IOException {
        return new BackendServer(content, port);
    }

    public static void main(String[] args) throws IOException {
        start(Paths.get(args[0]), Integer.parseInt(args[1]));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!path.equals("/api")) {
                Path file = content.resolve(path.substring(1)).normalize();
                if (!file.startsWith(content) || !Files.isRegularFile(file)) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, type(file), Files.readAllBytes(file));
                }
                return;
            }
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String answer = answer(params);
            if (answer == null) {
                send(exchange, 400, "text/plain", "unknown request".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, answer.startsWith("{") ? "application/json" : "text/plain", answer.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | GeneralSecurityException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String answer(Map<String, String> params) throws IOException, GeneralSecurityException {
        String request = String.valueOf(params.get("r"));
        switch (request) {
            case "get_ads":
                return read("ads.txt").trim();
            case "ana_listele":
                return read("home.json");
            case "akis_listele":
                return schedule(params.get("listele"));
            case "tum_akis_listele":
                return channels();
            case "receive_token":
            case "getId":
                return register(params.get("elite"), params.get("token"));
            case "add_bug":
                String report = params.get("time") + "\t" + params.get("lang") + "\t" + params.get("ver") + "\t"
                        + params.get("deviceInfo") + "\t" + params.get("error") + "\n";
                Files.write(content.resolve("bugs.txt"), report.getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                return "ok";
            default:
                return null;
        }
    }

    /** One device keeps one id; its latest push token is kept with it. */
    private String register(String device, String token) {
        String id = userIds.computeIfAbsent(device, d -> String.valueOf(1000 + userIds.size()));
        if (token != null) tokens.put(device, token);
        JsonObject answer = new JsonObject();
        answer.addProperty("user_id", id);
        return answer.toString();
    }

    /** The schedule rows of one channel, or of all for "all", every value encrypted. */
    private String schedule(String channel) throws IOException, GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] key = MessageDigest.getInstance("SHA-256").digest(read("key.txt").trim().getBytes(StandardCharsets.UTF_8));
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        JsonArray rows = new JsonArray();
        for (JsonElement element : channelList()) {
            JsonObject ch = element.getAsJsonObject();
            if (!"all".equals(channel) && !ch.get("id").getAsString().equals(channel)) continue;
            for (JsonElement rowElement : ch.getAsJsonArray("rows")) {
                JsonObject row = rowElement.getAsJsonObject();
                String[] values = {ch.get("id").getAsString(), ch.get("ch_name").getAsString(),
                        row.get("title").getAsString(), row.get("desc").getAsString(), ch.get("thumb").getAsString(),
                        row.get("kategori").getAsString(), row.get("yayin_zamani").getAsString(), row.get("oran").getAsString()};
                JsonObject r = new JsonObject();
                for (int i = 0; i < values.length; i++) {
                    byte[] secret = cipher.doFinal(values[i].getBytes(StandardCharsets.UTF_8));
                    r.addProperty("r" + (i + 1), Base64.getEncoder().encodeToString(secret));
                }
                rows.add(r);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("R", rows);
        return answer.toString();
    }

    /** The channels that have a schedule. */
    private String channels() throws IOException {
        JsonArray rows = new JsonArray();
        for (JsonElement element : channelList()) {
            JsonObject ch = element.getAsJsonObject();
            if (ch.getAsJsonArray("rows").size() == 0) continue;
            JsonObject r = new JsonObject();
            r.add("r1", ch.get("id"));
            r.add("r2", ch.get("ch_name"));
            r.add("r3", ch.get("thumb"));
            rows.add(r);
        }
        JsonObject answer = new JsonObject();
        answer.add("R", rows);
        return answer.toString();
    }

    private JsonArray channelList() throws IOException {
        return JsonParser.parseString(read("schedule.json")).getAsJsonObject().getAsJsonArray("channels");
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(content.resolve(name)), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) return params;
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static String type(Path file) {
        String name = file.getFileName().toString();
        if (name.endsWith(".json")) return "application/json";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        if (name.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
        if (name.endsWith(".png")) return "image/png";
        return "text/plain; charset=utf-8";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }
}
