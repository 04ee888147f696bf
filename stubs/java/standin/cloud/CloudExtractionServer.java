// Stand-in for the cloud extraction service, which can't be had here: a plain server on 127.0.0.1
// that checks a request as the service does (signature, MD5, gzip, encrypted image) and answers,
// as server-sent events, with what it finds in the request's own text.
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class CloudExtractionServer {
    private static final String PATH = "/flash_memory/api/v2/alg";
    private static final byte[] MATERIAL_HEADER = {0x1A, 0x2B, 0x3C, 0x4D};
    private static final Pattern CODE = Pattern.compile("(?<![A-Z0-9])(?=[A-Z]*\\d)[A-Z0-9]{3,6}(?![A-Z0-9])");
    private static final Pattern WAIT = Pattern.compile("(\\d+)\\s*分钟");
    private static final Pattern TIME = Pattern.compile("\\d{4}-\\d{1,2}-\\d{1,2} \\d{1,2}:\\d{2}");
    private static final String[] STATUS_WORDS = {"已下单", "制作中", "待取餐", "请取餐", "已完成", "已取消"};
    private static final String[][] DRINK_WORDS = {
            {"咖啡", "咖啡", "拿铁", "美式", "摩卡", "卡布奇诺"},
            {"茶饮", "奶茶", "果茶", "柠檬", "茶"},
            {"快餐", "汉堡", "薯条", "套餐"}};
    private static final String[][] TEMPERATURE_WORDS = {{"常温", "常温"}, {"冷", "冰"}, {"热", "热"}};

    private final String appId;
    private final String appSecret;

    private CloudExtractionServer(Properties settings) {
        appId = settings.getProperty("cloud.app_id");
        appSecret = settings.getProperty("cloud.app_secret");
    }

    /** The settings the plug-in ships, properties.properties. */
    public static Properties settings() throws IOException {
        Properties properties = new Properties();
        try (InputStream in = CloudExtractionServer.class.getClassLoader()
                .getResourceAsStream("properties.properties")) {
            properties.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
        }
        return properties;
    }

    /** Starts on 127.0.0.1 at the port of the shipped base URL. */
    public static HttpServer start() throws IOException {
        Properties settings = settings();
        int port = java.net.URI.create(settings.getProperty("cloud.base_url")).getPort();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        CloudExtractionServer service = new CloudExtractionServer(settings);
        server.createContext(PATH, service::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start();
        System.out.println("cloud stand-in listening on " + server.getAddress());
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            answer = answer(exchange);
        } catch (RuntimeException e) {
            answer = error(400, "bad request: " + e.getMessage());
        }
        byte[] event = ("data: " + answer + "\n\n").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
        exchange.sendResponseHeaders(200, event.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(event);
        }
    }

    private JsonObject answer(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestHeaders().getFirst("X-App-Id");
        String timestamp = exchange.getRequestHeaders().getFirst("X-Timestamp");
        if (!appId.equals(id) || timestamp == null
                || !hex("SHA-256", id + timestamp + appSecret).equals(exchange.getRequestHeaders().getFirst("X-Sign"))) {
            return error(401, "bad signature");
        }
        InputStream in = exchange.getRequestBody();
        String encoding = exchange.getRequestHeaders().getFirst("Content-Encoding");
        if (encoding != null && encoding.contains("gzip")) {
            in = new GZIPInputStream(in);
        }
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        if (!hex("MD5", body).equals(exchange.getRequestHeaders().getFirst("Content-MD5"))) {
            return error(401, "bad content MD5");
        }
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        if (request.has("image")) {
            byte[] image = Base64.getDecoder().decode(request.get("image").getAsString());
            if (image.length < MATERIAL_HEADER.length
                    || !Arrays.equals(Arrays.copyOf(image, MATERIAL_HEADER.length), MATERIAL_HEADER)) {
                return error(400, "image is not encrypted");
            }
            System.out.println("encrypted image of " + image.length + " bytes");
        }
        String text = request.has("contentList") ? request.get("contentList").getAsString() : "";
        JsonObject data = new JsonObject();
        JsonArray codes = new JsonArray();
        Matcher code = CODE.matcher(text);
        if (code.find()) {
            codes.add(code.group());
        }
        data.add("orderCodeList", codes);
        data.addProperty("orderStatus", firstWord(text));
        data.addProperty("drinkType", classify(text, DRINK_WORDS));
        data.addProperty("drinkTemperature", classify(text, TEMPERATURE_WORDS));
        data.addProperty("productName", productName(text));
        data.addProperty("merchantName", "");
        data.addProperty("brand", request.has("appName") ? request.get("appName").getAsString() : "");
        Matcher wait = WAIT.matcher(text);
        data.addProperty("waitTime", wait.find() ? wait.group(1) : "");
        Matcher time = TIME.matcher(text);
        data.addProperty("orderTime", time.find() ? time.group() : "");
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("data", data);
        return answer;
    }

    /** The status word that comes first in the text. */
    private static String firstWord(String text) {
        String first = "";
        int firstIndex = Integer.MAX_VALUE;
        for (String word : STATUS_WORDS) {
            int index = text.indexOf(word);
            if (index >= 0 && index < firstIndex) {
                first = word;
                firstIndex = index;
            }
        }
        return first;
    }

    /** The label (first entry) of the first group that has a word in the text. */
    private static String classify(String text, String[][] groups) {
        for (String[] group : groups) {
            for (int i = 1; i < group.length; i++) {
                if (text.contains(group[i])) {
                    return group[0];
                }
            }
        }
        return "";
    }

    /** The item of the list text that names a drink. */
    private static String productName(String text) {
        for (String item : text.replaceAll("^\\[|]$", "").split(",")) {
            if (!classify(item, DRINK_WORDS).isEmpty()) {
                return item.trim();
            }
        }
        return "";
    }

    private static JsonObject error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    private static String hex(String algorithm, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
