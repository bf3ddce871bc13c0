// Stands in for the app's REST server: a small working in-memory server on 127.0.0.1 (MockWebServer + Dispatcher).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Serves the app's endpoints under /api/web/v1/ in the envelope {success, message, timestamp,
 * data}, the quotation PDFs under /pdf/ and uploaded images under /uploads/.
 */
public final class StubServer {
    static final String BASE_PATH = "/api/web/v1/";
    static final String SEED = "stubs/server/seed.json";

    /** A file part of a multipart request. */
    static final class Part {
        final String filename;
        final String contentType;
        final byte[] bytes;

        Part(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One request: its path under the base path, its query and body fields, its file parts. */
    static final class Call {
        String method;
        String path;
        String token;
        final Map<String, String> fields = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();
        JsonObject user;

        String field(String name) {
            return fields.get(name);
        }

        int intField(String name) {
            String value = fields.get(name);
            try {
                return value == null ? 0 : (int) Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        Part file() {
            return files.isEmpty() ? null : files.values().iterator().next();
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final Store store = new Store();
    private final Gson gson = new Gson();
    private Api api;
    private String root;

    /** Binds 127.0.0.1 on a free port and loads the seed data (classpath /seed.json, else the file stubs/server/seed.json). */
    public void start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (store) {
                    return handle(request);
                }
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        root = "http://127.0.0.1:" + server.getPort();
        InputStream resource = StubServer.class.getResourceAsStream("/seed.json");
        try (Reader seed = resource != null
                ? new InputStreamReader(resource, StandardCharsets.UTF_8)
                : new FileReader(SEED, StandardCharsets.UTF_8)) {
            synchronized (store) {
                store.load(seed, Api.now());
                api = new Api(store, root);
            }
        }
    }

    public String baseUrl() {
        return root + BASE_PATH;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    public Store store() {
        return store;
    }

    /** How many requests reached the server so far. */
    public int requestCount() {
        return server.getRequestCount();
    }

    /** The OTP last issued by user/forgot-password for this email, or null. */
    public String otpFor(String email) {
        synchronized (store) {
            return store.otps.get(email.trim().toLowerCase());
        }
    }

    public List<Store.Mail> outbox() {
        return store.outbox;
    }

    private MockResponse handle(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        if (path.startsWith("/uploads/")) {
            Store.Upload upload = store.uploads.get(path.substring("/uploads/".length()));
            return upload == null ? new MockResponse().setResponseCode(404)
                    : file(upload.contentType, upload.bytes);
        }
        if (path.startsWith("/pdf/")) {
            byte[] pdf = api.pdf(path.substring("/pdf/".length()));
            return pdf == null ? new MockResponse().setResponseCode(404) : file("application/pdf", pdf);
        }
        if (!path.startsWith(BASE_PATH)) {
            return json(404, Api.fail("Not found"));
        }
        Call call = new Call();
        call.method = request.getMethod();
        call.path = path.substring(BASE_PATH.length());
        call.token = request.getHeader("AUTH-TOKEN");
        for (String name : url.queryParameterNames()) {
            call.fields.put(name, url.queryParameter(name));
        }
        String type = request.getHeader("Content-Type");
        byte[] body = request.getBody().readByteArray();
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), call.fields);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()), call);
        }
        try {
            JsonObject envelope = api.handle(call);
            return json(envelope == null ? 404 : 200, envelope == null ? Api.fail("Not found") : envelope);
        } catch (RuntimeException e) {
            return json(500, Api.fail("Server error: " + e));
        }
    }

    private MockResponse json(int code, JsonObject envelope) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setHeader("Cache-Control", "no-store")
                .setBody(gson.toJson(envelope));
    }

    private static MockResponse file(String contentType, byte[] bytes) {
        return new MockResponse().setHeader("Content-Type", contentType)
                .setHeader("Cache-Control", "no-store")
                .setBody(new Buffer().write(bytes));
    }

    static void form(String body, Map<String, String> fields) {
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int equals = pair.indexOf('=');
                String name = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
    }

    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("\\bfilename=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("(?im)^content-type:\\s*([^;\\s]+)");

    /** Splits a multipart/form-data body as okhttp writes it: --boundary CRLF headers CRLF CRLF content CRLF. */
    static void multipart(byte[] body, String boundary, Call call) {
        byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headersEnd < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            Matcher name = NAME.matcher(headers);
            Matcher filename = FILENAME.matcher(headers);
            Matcher type = TYPE.matcher(headers);
            if (name.find()) {
                if (filename.find()) {
                    call.files.put(name.group(1), new Part(filename.group(1),
                            type.find() ? type.group(1) : "application/octet-stream", content));
                } else {
                    call.fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Runs the server until the process is stopped, printing its base URL. */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer();
        server.start();
        System.out.println(server.baseUrl());
    }
}
