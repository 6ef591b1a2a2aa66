package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.InflaterInputStream;

import javax.crypto.Cipher;

/**
 * Stand-in for the app's backend: a small HTTP server on 127.0.0.1 that answers every ServerConfig
 * URL from an in-memory store seeded by stubs/server/data.json. Encrypted calls carry one form field
 * "intfData" (RSA with this server's public key, PKCS#1 blocks, of the URL-encoded request JSON);
 * the others carry plain form fields, multipart when they hold files. Answers are plain JSON in the
 * JsonBase_V3 shape.
 */
public class StubServer {

    /** Latitude/longitude the launcher and tests hand to the location stand-in. */
    public static final String LATITUDE = "32.0415";
    public static final String LONGITUDE = "118.7781";

    /** One URL handler: reads the call, changes the store, returns the answer's JSON. */
    interface Handler {
        Object handle(Call c) throws Exception;
    }

    /** An answer "E" (or "L" with lostLogin) with a reason. */
    static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final boolean mLostLogin;

        ApiError(String reason, boolean lostLogin) {
            super(reason);
            mLostLogin = lostLogin;
        }
    }

    /** An uploaded file. */
    static class Upload {
        final String mContentType;
        final byte[] mBytes;

        Upload(String contentType, byte[] bytes) {
            mContentType = contentType;
            mBytes = bytes;
        }
    }

    /** The server the app's settings point at (ServerConfig reads the URL once per JVM). */
    private static StubServer sPointed;

    private final HttpServer mServer;
    private final int mPort;
    private Store mStore;
    private final Object mLock = new Object();
    private boolean mStopped;
    private final PrivateKey mPrivateKey;
    private final String mPublicKey;
    private final Map<String, Handler> mHandlers = new HashMap<>();
    /** Session cookie value -> employeeId. */
    final Map<String, String> mSessions = new ConcurrentHashMap<>();
    /** Stored uploads by id. */
    final Map<String, Upload> mUploads = new ConcurrentHashMap<>();

    private StubServer(int port) throws Exception {
        mStore = Store.load(read("data.json"));
        mPublicKey = read("keys/public.key").trim();
        byte[] keyBytes = Base64.getMimeDecoder().decode(read("keys/private.key").trim());
        mPrivateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
        AccountApi.register(mHandlers);
        TaskApi.register(mHandlers);
        FinishApi.register(mHandlers);
        PartsApi.register(mHandlers);
        PayApi.register(mHandlers);
        MiscApi.register(mHandlers);
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::serve);
        mPort = mServer.getAddress().getPort();
    }

    /** Starts a server on a free loopback port with freshly loaded seed data. */
    public static StubServer start() {
        return start(0);
    }

    private static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            // started from a daemon thread, so the server's own thread is a daemon and never keeps the JVM alive
            Thread starter = new Thread(server.mServer::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            return server;
        } catch (Exception e) {
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    /** System property holding a Runnable that stops the server the app is pointed at, seen from every class loader. */
    private static final String STOP_KEY = "cus.stubserver.stop";

    /**
     * Starts a server and points the app's settings (URL, key, location, VoIP server) at it. As the
     * app reads them once per JVM, a later call reuses that server (or its port) with fresh seed data.
     */
    public static synchronized StubServer startAndPointApp() {
        if (sPointed != null && !sPointed.mStopped) {
            sPointed.reset();
            return sPointed;
        }
        // a stopped pointed server is replaced on the same port, where the app still looks; a port already
        // given to the app (the build reserves one and sets cus.server.url) is taken as it is
        // a test class run in another Robolectric sandbox (another graphics mode or config) loads these
        // classes anew: the server pointed at from there still holds the port, so it is stopped first
        Object stop = System.getProperties().get(STOP_KEY);
        if (stop instanceof Runnable) {
            ((Runnable) stop).run();
        }
        StubServer server = start(sPointed != null ? sPointed.mPort : givenPort());
        sPointed = server;
        System.getProperties().put(STOP_KEY, (Runnable) () -> {
            if (!server.mStopped) {
                server.stop();
            }
        });
        System.setProperty("cus.server.url", server.baseUrl());
        System.setProperty("cus.server.publicKey", server.publicKey());
        System.setProperty("cus.location.latitude", LATITUDE);
        System.setProperty("cus.location.longitude", LONGITUDE);
        System.setProperty("cus.voip.url", server.baseUrl() + "voip");
        System.setProperty("cus.statistics.url", server.baseUrl() + "statistics");
        return server;
    }

    private static int givenPort() {
        String url = System.getProperty("cus.server.url", "");
        return url.startsWith("http://127.0.0.1:") ? URI.create(url).getPort() : 0;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + mPort + "/";
    }

    /** Base64 X.509 form of the server's RSA public key. */
    public String publicKey() {
        return mPublicKey;
    }

    public Store store() {
        return mStore;
    }

    /** Reloads the seed data and forgets sessions and uploads. */
    public void reset() {
        try {
            synchronized (mLock) {
                mStore = Store.load(read("data.json"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        mSessions.clear();
        mUploads.clear();
    }

    public void stop() {
        mServer.stop(0);
        mStopped = true;
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start();
        System.out.println(server.baseUrl());
        System.out.println(server.publicKey());
        Thread.currentThread().join();
    }

    /**
     * A file of stubs/server: from the directory (System property "cus.stubserver.dir", or found
     * above the working directory), else from the class path (stubs/server as a resource root).
     */
    private static String read(String name) throws IOException {
        String dir = System.getProperty("cus.stubserver.dir");
        for (Path p = Paths.get("").toAbsolutePath(); dir == null && p != null; p = p.getParent()) {
            dir = Files.exists(p.resolve("stubs/server/data.json")) ? p.resolve("stubs/server").toString() : null;
        }
        if (dir != null && Files.exists(Paths.get(dir, name))) {
            return Files.readString(Paths.get(dir, name));
        }
        try (java.io.InputStream in = StubServer.class.getResourceAsStream("/" + name)) {
            if (in == null) {
                throw new IOException("stub server file not found: " + name);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            if (path.startsWith("files/")) {
                Upload u = mUploads.get(path.substring(6).split("_")[0]);
                send(ex, u == null ? 404 : 200, u == null ? "text/plain" : u.mContentType,
                        u == null ? "no such file".getBytes(StandardCharsets.UTF_8) : u.mBytes, null);
                return;
            }
            if (path.startsWith("img/")) {
                send(ex, 200, "image/png", Pages.image(path), null);
                return;
            }
            if (path.startsWith("statistics/")) {
                // the statistics SDK's reports (cus.statistics.url) are only collected: kept in the
                // store's "statisticsReports" (report path and form fields), answered with a plain 200
                JsonObject report = new JsonObject();
                report.addProperty("report", path.substring("statistics/".length()));
                parseForm(statisticsBody(ex)).forEach(report::addProperty);
                synchronized (mLock) {
                    mStore.array("statisticsReports").add(report);
                }
                send(ex, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            if ("GET".equals(ex.getRequestMethod()) && Pages.has(path)) {
                String html;
                synchronized (mLock) {
                    html = Pages.page(this, path, query);
                }
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            Handler handler = mHandlers.get(path);
            if (handler == null) {
                send(ex, 404, "text/plain", ("no such URL: " + path).getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            Call call = new Call(this, mStore, path);
            call.mForm.putAll(query);
            readBody(ex, call);
            call.mSession = cookie(ex.getRequestHeaders().getFirst("Cookie"));
            JsonObject answer;
            synchronized (mLock) {
                answer = call.run(handler);
            }
            send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8),
                    call.mNewSession == null ? null : "JSESSIONID=" + call.mNewSession + "; Path=/");
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        }
    }

    /** A statistics report's form: deflated when the SDK marks it "ctmam-Encoding" (large reports). */
    private static String statisticsBody(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        if (ex.getRequestHeaders().getFirst("ctmam-Encoding") != null) {
            body = new InflaterInputStream(new ByteArrayInputStream(body)).readAllBytes();
        }
        return new String(body, StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body, String cookie) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (cookie != null) {
            ex.getResponseHeaders().add("Set-Cookie", cookie);
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String cookie(String header) {
        if (header == null) {
            return null;
        }
        for (String part : header.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && "JSESSIONID".equals(kv[0])) {
                return kv[1];
            }
        }
        return null;
    }

    private void readBody(HttpExchange ex, Call call) throws Exception {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), call);
        } else {
            call.mForm.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
        }
        String intfData = call.mForm.get("intfData");
        if (intfData != null && !intfData.isEmpty()) {
            JsonObject root = JsonParser.parseString(decrypt(intfData)).getAsJsonObject();
            call.mRoot = root;
            // The business fields sit in "request" (nested requests) or at the top (flat requests)
            JsonElement inner = root.get("request");
            call.mReq = inner != null && inner.isJsonObject() ? inner.getAsJsonObject() : root;
        }
    }

    /** Decrypts intfData: base64, then RSA in 128-byte blocks, then URL-decoding. */
    String decrypt(String intfData) throws Exception {
        byte[] data = Base64.getMimeDecoder().decode(intfData.replace(' ', '+'));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, mPrivateKey);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < data.length; off += 128) {
            out.write(cipher.doFinal(data, off, Math.min(128, data.length - off)));
        }
        return URLDecoder.decode(out.toString(StandardCharsets.UTF_8), StandardCharsets.UTF_8);
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> form = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return form;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    private void parseMultipart(byte[] body, String boundary, Call call) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, headerEnd);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = headers.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=\"")) {
                String fileName = headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                String type = headers.matches("(?s).*Content-Type:\\s*([^\\r\\n]+).*")
                        ? headers.replaceAll("(?s).*Content-Type:\\s*([^\\r\\n]+).*", "$1").trim() : "application/octet-stream";
                call.mFiles.put(name, keep(fileName, type, content));
            } else {
                call.mForm.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    /** Keeps an upload and returns the URL it is given back by. */
    String keep(String fileName, String type, byte[] content) {
        String id = UUID.randomUUID().toString().replace("-", "");
        String name = fileName == null || fileName.isEmpty() ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        mUploads.put(id, new Upload(type, content));
        return baseUrl() + "files/" + id + "_" + name;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
