package com.qualerel.stub.gateway;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's gateway server (the real one can't be had). Listens on 127.0.0.1 and
 * answers the gateway POST {"request":{"header":{serviceName,...},"body":{...}}} that
 * com.qualerel.netframe sends, whatever the action path.
 * <ul>
 * <li>Checks the request the way SessionInterceptor signs it: header secver (4, or 5 for JAQ) and
 * reqdata = md5(request body + sign key); a bad or missing one gets HTTP 403.</li>
 * <li>Answers from {@code <dataDir>/<serviceName>.json}: the file is the response body, or
 * {"header":{rspType,rspCode,rspDesc},"body":...} to answer with another header (e.g. a business
 * error). A string "${field}" in the file is replaced by that field of the request body (the whole
 * value when the string is only the placeholder; "${stubBaseUrl}" is this server's own address;
 * "${a.b}" a nested field). A
 * file {"match":{field:value},"answer":..., "otherwise":...} answers by the request (e.g. the verify
 * code sent); its "otherwise" may be such a match again. A service without a file gets HTTP 404.</li>
 * <li>Wraps it as {"response":{"header":{rspType,rspCode,rspDesc,rspTime},"body":...}} and signs
 * it as SecureVerifier checks: headers secver, reqdata = md5(response text + verify key), and the
 * session sxx (the client's, or a new one when it has none).</li>
 * <li>Answers a GET of {@code /files/<path>} with that file of the data folder's sibling folder "files"
 * ({@code stubs/server/files}: the web and React Native packages, plain pages), or HTTP 404.</li>
 * </ul>
 * Adding a service: drop {@code stubs/server/gateway/<serviceName>.json}.
 * Start: {@code java -cp <classes+gson> com.qualerel.stub.gateway.GatewayStubServer [port] [dataDir]}
 * and run the app with {@code -Dqualerel.baseUrl=http://127.0.0.1:<port>}.
 */
public class GatewayStubServer {

    /** The keys of netframe's SessionInterceptor. */
    static final String SIGN_KEY = "SIGN_KEY_PLACEHOLDER";
    static final String VERIFY_KEY = "VERIFY_KEY_PLACEHOLDER";

    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{([A-Za-z0-9_.]+)\\}");

    private final HttpServer server;
    private final File dataDir;
    private final AtomicInteger sessions = new AtomicInteger();

    private GatewayStubServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
    }

    /**
     * @param port    0 for an ephemeral port
     * @param dataDir folder of {@code <serviceName>.json} files
     */
    public static GatewayStubServer start(int port, File dataDir) throws IOException {
        GatewayStubServer stub = new GatewayStubServer(port, dataDir);
        stub.server.start();
        return stub;
    }

    /** The shipped data folder, stubs/server/gateway under the working directory. */
    public static File defaultDataDir() {
        return new File(System.getProperty("qualerel.stubData", "stubs/server/gateway"));
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/files/")) {
            File file = new File(dataDir.getAbsoluteFile().getParentFile(), path);
            if (!file.isFile()) {
                send(exchange, 404, "no file " + path, null, null);
                return;
            }
            byte[] bytes = Files.readAllBytes(file.toPath());
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            return;
        }
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String secver = exchange.getRequestHeaders().getFirst("secver");
        String reqdata = exchange.getRequestHeaders().getFirst("reqdata");
        if (!"POST".equals(exchange.getRequestMethod())
                || !("4".equals(secver) || "5".equals(secver))
                || !md5(text + SIGN_KEY).equals(reqdata)) {
            send(exchange, 403, "forbidden", null, null);
            return;
        }
        JsonObject request = new JsonParser().parse(text).getAsJsonObject().getAsJsonObject("request");
        String serviceName = request.getAsJsonObject("header").get("serviceName").getAsString();
        JsonObject reqBody = request.has("body") && request.get("body").isJsonObject()
                ? request.getAsJsonObject("body") : new JsonObject();
        JsonObject fields = reqBody.deepCopy();
        fields.addProperty("stubBaseUrl", getBaseUrl());

        File file = new File(dataDir, serviceName + ".json");
        if (!file.isFile()) {
            send(exchange, 404, "no stub data for " + serviceName, null, null);
            return;
        }
        JsonElement data = fill(new JsonParser().parse(
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)), fields);
        while (data.isJsonObject() && data.getAsJsonObject().has("match")) {
            // {"match":{field:value},"answer":...,"otherwise":...}: "answer" when every field matches
            // ("otherwise" may hold a further match)
            boolean same = true;
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().getAsJsonObject("match").entrySet()) {
                same &= e.getValue().equals(reqBody.get(e.getKey()));
            }
            data = data.getAsJsonObject().get(same ? "answer" : "otherwise");
        }

        JsonObject header = new JsonObject();
        header.addProperty("rspType", "0");
        header.addProperty("rspCode", "0000");
        header.addProperty("rspDesc", "成功");
        JsonElement body = data;
        if (data.isJsonObject() && data.getAsJsonObject().has("header") && data.getAsJsonObject().has("body")) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().getAsJsonObject("header").entrySet()) {
                header.add(e.getKey(), e.getValue());
            }
            body = data.getAsJsonObject().get("body");
        }
        header.addProperty("rspTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

        JsonObject content = new JsonObject();
        content.add("header", header);
        content.add("body", body);
        JsonObject envelope = new JsonObject();
        envelope.add("response", content);

        String session = exchange.getRequestHeaders().getFirst("sxx");
        if (session == null || session.isEmpty()) {
            session = "stub-session-" + sessions.incrementAndGet();
        }
        send(exchange, 200, new Gson().toJson(envelope), secver, session);
    }

    /** Replaces "${field}" strings by the request body's fields. */
    private static JsonElement fill(JsonElement element, JsonObject reqBody) {
        if (element.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                out.add(e.getKey(), fill(e.getValue(), reqBody));
            }
            return out;
        }
        if (element.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : element.getAsJsonArray()) {
                out.add(fill(e, reqBody));
            }
            return out;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String s = element.getAsString();
            Matcher whole = PLACEHOLDER.matcher(s);
            if (whole.matches()) {
                JsonElement value = field(reqBody, whole.group(1));
                return value == null ? new JsonPrimitive("") : value;
            }
            Matcher m = PLACEHOLDER.matcher(s);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                JsonElement value = field(reqBody, m.group(1));
                String v = value == null || value.isJsonNull() ? ""
                        : value.isJsonPrimitive() ? value.getAsString() : value.toString();
                m.appendReplacement(sb, Matcher.quoteReplacement(v));
            }
            m.appendTail(sb);
            return new JsonPrimitive(sb.toString());
        }
        return element;
    }

    /** The request body's field at a dotted path ("firstFilters.seatFilter.tagName"), or null. */
    private static JsonElement field(JsonObject reqBody, String path) {
        JsonElement value = reqBody;
        for (String name : path.split("\\.")) {
            value = value != null && value.isJsonObject() ? value.getAsJsonObject().get(name) : null;
        }
        return value;
    }

    private static void send(HttpExchange exchange, int code, String text, String secver, String session) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        if (secver != null) {
            exchange.getResponseHeaders().set("secver", secver);
            exchange.getResponseHeaders().set("reqdata", md5(text + VERIFY_KEY));
            exchange.getResponseHeaders().set("sxx", session);
        }
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File dir = args.length > 1 ? new File(args[1]) : defaultDataDir();
        GatewayStubServer stub = start(port, dir);
        System.out.println("gateway stand-in at " + stub.getBaseUrl() + " serving " + dir.getAbsolutePath());
    }
}
