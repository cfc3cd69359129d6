/*
 * Stand-in (not part of the app): a small local HTTP server that stands in for the outside servers
 * the app talks to, which can't be had here. One port serves them all, each under its own base URL:
 *   /            the expo API (v1/..., v2/...)             -Dwebexpo.api.url=http://127.0.0.1:PORT/
 *   /mobile/     the legacy Interface.aspx/JsonInterface   -Dwebexpo.legacy.url=http://127.0.0.1:PORT/mobile/
 *   /face/       the face-photo service (QualefenConfig)   -Dwebexpo.face.url=http://127.0.0.1:PORT/face/
 *   /DBEPush/    the push server (PushFragment)            -Dwebexpo.push.url=http://127.0.0.1:PORT/DBEPush/
 *   /weather/    the weather service                       -Dwebexpo.weather.url=http://127.0.0.1:PORT/weather/
 *   /parking/fee the car park's fee lookup (PoolCostActivity) -Dwebexpo.parking.url=http://127.0.0.1:PORT/parking/fee
 *   /files/      the files uploaded to it
 * It keeps records in memory, starting from the JSON files of a data folder (see Records).
 * Start: java -cp target/classes:GSON_JAR standin.StandIn DATA_FOLDER [PORT]
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandIn implements HttpHandler {

    private final HttpServer mServer;
    private final File mData;
    private Records mRecords;
    private ExpoApi mExpoApi;
    private OtherServers mOtherServers;
    private final List<byte[]> mFiles = new ArrayList<>();

    private StandIn(File data, int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this);
        mData = data;
        reset();
    }

    /**
     * Forgets what the calls did: the records are those of the data folder again.
     */
    public synchronized void reset() throws IOException {
        mRecords = Records.load(mData);
        mExpoApi = new ExpoApi(mRecords);
        mOtherServers = new OtherServers(mRecords);
    }

    /**
     * What is stored now.
     */
    public Records getRecords() {
        return mRecords;
    }

    /**
     * Starts a stand-in on 127.0.0.1 with the records of the data folder (or file); port 0 picks a
     * free port.
     */
    public static StandIn start(File data, int port) throws IOException {
        StandIn standIn = new StandIn(data, port);
        standIn.mServer.start();
        return standIn;
    }

    public void stop() {
        mServer.stop(0);
    }

    /**
     * The base address, e.g. http://127.0.0.1:8080/.
     */
    public String getUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: standin.StandIn DATA_FOLDER [PORT]");
            System.exit(2);
        }
        StandIn standIn = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        String url = standIn.getUrl();
        System.out.println("stand-in serving " + args[0] + " at " + url);
        System.out.println("point a run at it: -Dwebexpo.api.url=" + url + " -Dwebexpo.legacy.url=" + url
                + "mobile/ -Dwebexpo.face.url=" + url + "face/ -Dwebexpo.push.url=" + url
                + "DBEPush/ -Dwebexpo.weather.url=" + url + "weather/ -Dwebexpo.parking.url=" + url + "parking/fee");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = parse(exchange);
            String path = request.path;
            Object reply;
            synchronized (this) {
                if (path.startsWith("/files/")) {
                    serveFile(exchange, path);
                    return;
                }
                if (path.startsWith("/v1/") || path.startsWith("/v2/")) {
                    reply = mExpoApi.handle(request);
                } else if (path.startsWith("/mobile/")) {
                    reply = mOtherServers.legacy(request);
                } else if (path.startsWith("/face/")) {
                    reply = mOtherServers.face(request);
                } else if (path.startsWith("/DBEPush/")) {
                    reply = mOtherServers.push(request);
                } else if (path.startsWith("/weather/")) {
                    reply = mOtherServers.weather(request);
                } else if (path.equals("/parking/fee")) {
                    reply = mOtherServers.parkingFee(request);
                } else {
                    reply = null;
                }
            }
            if (reply == null) {
                JsonObject notFound = new JsonObject();
                notFound.addProperty("code", 404);
                notFound.addProperty("msg", "no such path: " + path);
                send(exchange, 404, notFound.toString(), "application/json");
            } else if (reply instanceof JsonElement) {
                send(exchange, 200, reply.toString(), "application/json");
            } else {
                send(exchange, 200, reply.toString(), "text/xml");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject error = new JsonObject();
            error.addProperty("code", 500);
            error.addProperty("msg", String.valueOf(e));
            send(exchange, 500, error.toString(), "application/json");
        }
    }

    private static void send(HttpExchange exchange, int status, String body, String type) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        String[] parts = path.split("/");
        int index = parts.length > 2 && parts[2].matches("\\d+") ? Integer.parseInt(parts[2]) : -1;
        byte[] bytes = index >= 0 && index < mFiles.size() ? mFiles.get(index) : null;
        if (bytes == null) {
            send(exchange, 404, "", "text/plain");
            return;
        }
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /**
     * A call: method, path and every parameter sent in the query string and the body (form,
     * multipart or JSON). An uploaded file becomes the address this stand-in serves it at.
     */
    public static class Request {
        public String method;
        public String path;
        public String baseUrl;
        public final Map<String, List<String>> params = new LinkedHashMap<>();

        public String param(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public long longParam(String name, long fallback) {
            String value = param(name);
            try {
                return value == null ? fallback : Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        void add(String name, String value) {
            List<String> values = params.get(name);
            if (values == null) {
                values = new ArrayList<>();
                params.put(name, values);
            }
            values.add(value);
        }
    }

    private Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod().toUpperCase();
        request.path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        request.path = decode(request.path);
        request.baseUrl = getUrl();
        addForm(request, exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            addMultipart(request, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type.contains("json") && body.length > 0) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                    JsonElement value = entry.getValue();
                    request.add(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
        } else if (body.length > 0) {
            addForm(request, new String(body, StandardCharsets.UTF_8));
        }
        return request;
    }

    private static void addForm(Request request, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            // Arrays come as name[]=a&name[]=b from the HTTP helper and name=a&name=b from Retrofit
            request.add(name.endsWith("[]") ? name.substring(0, name.length() - 2) : name,
                    eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    private void addMultipart(Request request, byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, delimiter, headerStart);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            int contentEnd = Math.max(headerEnd + 4, next - 2);
            byte[] content = new byte[contentEnd - headerEnd - 4];
            System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    mFiles.add(content);
                    request.add(name, getUrl() + "files/" + (mFiles.size() - 1) + "/" + fileName);
                } else {
                    request.add(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + name.length() + 3;
        int to = headers.indexOf('"', from);
        return to < 0 ? null : headers.substring(from, to);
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

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
