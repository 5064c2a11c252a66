package backendstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend, which can't be had here: one small HTTP server on this machine
 * at the address of R.string.address_path. Every call is a POST to that address whose field name
 * is the action: a form field, or a multipart field beside the posted pictures. Replies are the
 * app's JsonResponse JSON ("00" is success). Its starting requests, supervisors, regions, controls
 * and installations come from data.json beside it; installations and surveys that the app posts
 * are kept and served back by the downloads, and their pictures are served at the address's
 * folder + images/NAME.
 *
 * Started alone: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=backendstub.BackendStub
 */
public class BackendStub {
    public static final int PORT = 8089;
    public static final String API = "/backend/api";
    private static final String IMAGES = "/backend/images/";

    private final JsonObject data;
    private final Path images;
    private final HttpServer server;

    private BackendStub(JsonObject data, Path images, HttpServer server) {
        this.data = data;
        this.images = images;
        this.server = server;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Backend stand-in listening at http://127.0.0.1:" + PORT + API);
    }

    /**
     * Starts a server with data.json's starting data and no posts yet.
     */
    public static BackendStub start() throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        BackendStub stub = new BackendStub(data, Files.createTempDirectory("backend-images"), server);
        server.createContext(API, stub::handleApi);
        server.createContext(IMAGES, stub::handleImage);
        server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * What the server holds under one of data.json's names, or "devices", with what was posted.
     */
    public synchronized JsonArray records(String name) {
        return data.has(name) ? data.getAsJsonArray(name).deepCopy() : new JsonArray();
    }

    private void handleImage(HttpExchange exchange) throws IOException {
        Path file = images.resolve(exchange.getRequestURI().getPath().substring(IMAGES.length())).normalize();
        if (!file.startsWith(images) || !Files.isRegularFile(file)) {
            send(exchange, 404, "image/jpeg", new byte[0]);
        } else {
            send(exchange, 200, "image/jpeg", Files.readAllBytes(file));
        }
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, byte[]> fields = contentType.startsWith("multipart/form-data")
                ? multipart(body, contentType.substring(contentType.indexOf("boundary=") + "boundary=".length()))
                : form(new String(body, StandardCharsets.UTF_8));
        JsonObject reply;
        synchronized (this) {
            reply = answer(fields);
        }
        send(exchange, 200, "application/json", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject answer(Map<String, byte[]> fields) throws IOException {
        if (fields.containsKey("downloadRequests")) return listed("requestList", "requests");
        if (fields.containsKey("downloadSupervisor")) return listed("supervisorList", "supervisors");
        if (fields.containsKey("getAllRegions")) return listed("regionList", "regions");
        if (fields.containsKey("downloadControls")) return listed("controlList", "controls");
        if (fields.containsKey("downloadInstallation")) return listed("installationList", "installations");
        if (fields.containsKey("downloadSurveyList")) return listed("surveyList", "surveys");
        try {
            if (fields.containsKey("updateToken")) {
                keep("devices", "mac", json(fields.get("updateToken")));
                return reply("00", "Device registered");
            }
            if (fields.containsKey("saveInstallation")) {
                JsonObject installation = json(fields.get("saveInstallation"));
                String id = installation.get("installation_id").getAsString();
                JsonObject stored = find("installations", "installation_id", installation.get("installation_id"));
                installation.addProperty("image_before_installation", picture(fields.get("imageBefore"), id + "_before.jpg", stored, "image_before_installation"));
                installation.addProperty("image_after_installation", picture(fields.get("imageAfter"), id + "_after.jpg", stored, "image_after_installation"));
                keep("installations", "installation_id", installation);
                return reply("00", "Installation saved");
            }
            if (fields.containsKey("saveSurvey")) {
                JsonObject survey = json(fields.get("saveSurvey"));
                survey.addProperty("imageUrl", picture(fields.get("picture"), survey.get("survey_id").getAsString() + ".jpg", null, null));
                keep("surveys", "survey_id", survey);
                return reply("00", "Survey submitted successfully");
            }
        } catch (RuntimeException e) {
            return reply("96", "Unreadable JSON: " + e.getMessage());
        }
        return reply("99", "Unknown action " + fields.keySet());
    }

    private JsonObject listed(String listName, String dataName) {
        JsonObject reply = reply("00", "Successful");
        reply.add(listName, data.has(dataName) ? data.get(dataName) : new JsonArray());
        return reply;
    }

    private static JsonObject reply(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("responseCode", code);
        reply.addProperty("message", message);
        return reply;
    }

    private static JsonObject json(byte[] value) {
        JsonElement element = JsonParser.parseString(new String(value, StandardCharsets.UTF_8));
        if (!element.isJsonObject()) throw new IllegalStateException("not a JSON object");
        return element.getAsJsonObject();
    }

    /**
     * Adds the record to the named list, in place of the one with the same key.
     */
    private void keep(String dataName, String key, JsonObject record) {
        if (!data.has(dataName)) data.add(dataName, new JsonArray());
        JsonArray list = data.getAsJsonArray(dataName);
        int at = list.asList().indexOf(find(dataName, key, record.get(key)));
        if (at < 0) list.add(record); else list.set(at, record);
    }

    /**
     * The record of the named list with this key, or null.
     */
    private JsonObject find(String dataName, String key, JsonElement value) {
        if (!data.has(dataName)) return null;
        for (JsonElement record : data.getAsJsonArray(dataName)) {
            if (record.getAsJsonObject().get(key).equals(value)) return record.getAsJsonObject();
        }
        return null;
    }

    /**
     * Stores a posted picture under name, giving the name. When no picture came, the stored
     * record's picture name stands (every kept installation has both), or "" with no record.
     */
    private String picture(byte[] bytes, String name, JsonObject stored, String field) throws IOException {
        if (bytes == null || bytes.length == 0) return stored != null ? stored.get(field).getAsString() : "";
        Files.write(images.resolve(name), bytes);
        return name;
    }

    private static Map<String, byte[]> form(String body) throws IOException {
        Map<String, byte[]> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            fields.put(key, value.getBytes(StandardCharsets.UTF_8));
        }
        return fields;
    }

    /**
     * Parts are separated by "--" + boundary lines; each has its headers, an empty line, then its
     * content. The body ends with "--" + boundary + "--"; a body without it is cut short and gives
     * no fields.
     */
    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> fields = new LinkedHashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            if (partStart <= body.length && body[partStart - 2] == '-' && body[partStart - 1] == '-') return fields;
            int next = indexOf(body, delimiter, partStart);
            if (partStart >= body.length || next < 0) break;
            String part = new String(body, partStart, next - partStart, StandardCharsets.ISO_8859_1);
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headerEnd > 0 && nameAt >= 0 && nameAt < headerEnd) {
                String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                int contentStart = partStart + headerEnd + 4;
                int contentEnd = Math.max(contentStart, next - 2);
                byte[] content = new byte[contentEnd - contentStart];
                System.arraycopy(body, contentStart, content, 0, content.length);
                fields.put(name, content);
            }
            start = next;
        }
        return new LinkedHashMap<>();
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

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
