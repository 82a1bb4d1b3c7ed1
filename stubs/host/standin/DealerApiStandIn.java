// A stand-in for the dealer API server that the app's RestorationClient talks to. It serves the
// data in stubs/dealer-api.json on 127.0.0.1 (an ephemeral port), for the tests and for running the
// app without the real server; every answer is computed from that file.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class DealerApiStandIn {
    public static final String URL_PROPERTY = "restoration.api.url";

    private static final String API_PATH = "/api/m1/v1/";
    private static final String IMAGE_PATH = "/images/";
    private static final Path DATA_FILE = Paths.get("stubs", "dealer-api.json");
    private static final Path IMAGE_FILE = Paths.get("stubs", "car.png");
    private static final Set<String> SUBMIT_KINDS = Set.of("feedback", "lead", "service");

    private static DealerApiStandIn sInstance;

    private final HttpServer mServer;
    private final String mRootUrl;
    private final Map<String, long[]> mApiKeys = new HashMap<>(); // api key -> {app id, user id}
    private final Set<Long> mUserIds = new HashSet<>();
    private final List<JsonObject> mRecords = new ArrayList<>();
    private long mNextUserId = 1;
    private volatile JsonObject mData;

    private DealerApiStandIn() throws IOException {
        mData = load();
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        mServer = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
        mRootUrl = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    /**
     * Starts the one stand-in of this JVM on 127.0.0.1 and an ephemeral port (once; later calls
     * return the same one), and sets System property URL_PROPERTY to its base URL
     * "http://127.0.0.1:<port>/api/m1/v1/".
     */
    public static synchronized DealerApiStandIn start() {
        if (sInstance == null) {
            try {
                sInstance = new DealerApiStandIn();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty(URL_PROPERTY, sInstance.mRootUrl + API_PATH.substring(1));
        return sInstance;
    }

    /**
     * Reloads stubs/dealer-api.json (path relative to the working directory, which is the project
     * root), forgets issued users and api keys, and clears the records.
     */
    public synchronized void reset() {
        mData = load();
        mApiKeys.clear();
        mUserIds.clear();
        mRecords.clear();
    }

    /**
     * The live data as loaded from the file; a test may change it (e.g. remove an app to make the
     * stand-in refuse its app id).
     */
    public JsonObject data() {
        return mData;
    }

    /** One JsonObject per accepted PUT/POST (copy of the list). */
    public synchronized List<JsonObject> records() {
        return new ArrayList<>(mRecords);
    }

    private static JsonObject load() {
        try {
            return JsonParser.parseString(Files.readString(DATA_FILE)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            String method = exchange.getRequestMethod();
            if (method.equals("GET") && path.startsWith(IMAGE_PATH) && path.endsWith(".png")
                    && Files.isRegularFile(IMAGE_FILE)) {
                send(exchange, 200, "image/png", Files.readAllBytes(IMAGE_FILE));
                return;
            }
            Answer answer = error(404, "no such request");
            try {
                if (path.startsWith(API_PATH)) {
                    String[] parts = path.substring(API_PATH.length()).split("/", -1);
                    Map<String, String> query = decodeForm(exchange.getRequestURI().getRawQuery());
                    byte[] body = exchange.getRequestBody().readAllBytes();
                    answer = route(method, parts, query, new String(body, StandardCharsets.UTF_8));
                }
            } catch (JsonParseException e) {
                answer = error(400, "body is not JSON: " + e.getMessage());
            } catch (RuntimeException e) {
                answer = error(500, e.toString());
            }
            send(exchange, answer.status(), "application/json",
                    absolute(answer.body()).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private Answer route(String method, String[] p, Map<String, String> query, String body) {
        boolean get = method.equals("GET");
        boolean put = method.equals("PUT");
        boolean post = method.equals("POST");
        if (get && matches(p, "user", "*", "validate", "*", "*")) {
            return validate(id(p[1]), id(p[4]));
        }
        boolean reads = matches(p, "partner") || matches(p, "config") || matches(p, "vehicle", "*");
        boolean known = get && reads || put && matches(p, "user", "*")
                || post && matches(p, "partner", "*", "*") && SUBMIT_KINDS.contains(p[2]);
        if (!known) {
            return error(404, "no such request");
        }
        long[] issued = query.get("apiKey") == null ? null : mApiKeys.get(query.get("apiKey"));
        JsonObject app = issued == null ? null : findApp(issued[0]);
        if (app == null) {
            return error(401, "missing or unknown api key");
        }
        if (put) {
            return registerDevice(issued[1], id(p[1]), query, body);
        }
        if (post) {
            return submit(app, p[2], id(p[1]), query, body);
        }
        if (p[0].equals("partner")) {
            JsonArray partners = new JsonArray();
            for (JsonObject partner : partnersOf(app)) {
                partners.add(withHours(partner.deepCopy()));
            }
            return new Answer(200, partners);
        }
        if (p[0].equals("config")) {
            JsonObject config = new JsonObject();
            config.add("app_config", app.get("app_config"));
            return new Answer(200, config);
        }
        List<JsonObject> vehicles = vehiclesOf(app);
        if (p[1].isEmpty()) {
            JsonObject listings = new JsonObject();
            listings.add("listings", toArray(vehicles));
            return new Answer(200, listings);
        }
        for (JsonObject vehicle : vehicles) {
            if (vehicle.get("vehicle_id").getAsLong() == id(p[1])) {
                return new Answer(200, vehicle);
            }
        }
        return error(404, "unknown vehicle");
    }

    private Answer validate(long userId, long appId) {
        JsonObject app = findApp(appId);
        if (app == null) {
            return error(404, "unknown app");
        }
        if (!mUserIds.contains(userId)) {
            userId = mNextUserId++;
            mUserIds.add(userId);
        }
        String apiKey = UUID.randomUUID().toString().replace("-", "");
        mApiKeys.put(apiKey, new long[] {appId, userId});

        JsonObject partners = new JsonObject();
        for (JsonObject partner : partnersOf(app)) {
            JsonObject dealers = new JsonObject();
            for (JsonObject dealer : objects("dealers")) {
                if (dealer.get("partner_id").equals(partner.get("partner_id"))) {
                    JsonObject entry = new JsonObject();
                    entry.add("name", dealer.get("name"));
                    dealers.add(dealer.get("dealer_id").getAsString(), entry);
                }
            }
            JsonObject entry = new JsonObject();
            entry.add("dealers", dealers);
            partners.add(partner.get("partner_id").getAsString(), entry);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("api_key", apiKey);
        answer.addProperty("user_id", userId);
        answer.add("partners", partners);
        return new Answer(200, answer);
    }

    private Answer registerDevice(long keyUserId, long userId, Map<String, String> query,
            String body) {
        if (keyUserId != userId) {
            return error(401, "api key not issued for user " + userId);
        }
        JsonObject record = new JsonObject();
        record.addProperty("kind", "device");
        record.addProperty("user_id", userId);
        record.addProperty("platform", query.get("platform"));
        record.addProperty("token", decodeForm(body).get("token"));
        return accept(record);
    }

    private Answer submit(JsonObject app, String kind, long partnerId, Map<String, String> query,
            String body) {
        boolean known = false;
        for (JsonObject partner : partnersOf(app)) {
            known |= partner.get("partner_id").getAsLong() == partnerId;
        }
        if (!known) {
            return error(404, "unknown partner");
        }
        JsonObject params = new JsonObject();
        query.forEach(params::addProperty);
        JsonObject record = new JsonObject();
        record.addProperty("kind", kind);
        record.addProperty("partner_id", partnerId);
        record.add("query", params);
        record.add("body", JsonParser.parseString(body));
        return accept(record);
    }

    private Answer accept(JsonObject record) {
        mRecords.add(record);
        System.out.println("dealer-api stand-in: " + record);
        return new Answer(200, new JsonObject());
    }

    /** Replaces each department's schedule name under "hours" by that entry of "schedules". */
    private JsonObject withHours(JsonObject partner) {
        JsonObject schedules = mData.getAsJsonObject("schedules");
        for (JsonElement contact : partner.getAsJsonObject("contacts").asMap().values()) {
            JsonObject department = contact.getAsJsonObject();
            JsonElement hours = department.get("hours");
            if (hours != null && hours.isJsonPrimitive()) {
                JsonElement schedule = schedules.get(hours.getAsString());
                department.add("hours", schedule != null ? schedule : new JsonArray());
            }
        }
        return partner;
    }

    private JsonObject findApp(long appId) {
        for (JsonObject app : objects("apps")) {
            if (app.get("app_id").getAsLong() == appId) {
                return app;
            }
        }
        return null;
    }

    private List<JsonObject> partnersOf(JsonObject app) {
        List<JsonObject> partners = new ArrayList<>();
        for (JsonObject partner : objects("partners")) {
            if (app.getAsJsonArray("partner_ids").contains(partner.get("partner_id"))) {
                partners.add(partner);
            }
        }
        return partners;
    }

    private List<JsonObject> vehiclesOf(JsonObject app) {
        JsonArray dealerIds = new JsonArray();
        for (JsonObject dealer : objects("dealers")) {
            if (app.getAsJsonArray("partner_ids").contains(dealer.get("partner_id"))) {
                dealerIds.add(dealer.get("dealer_id"));
            }
        }
        List<JsonObject> vehicles = new ArrayList<>();
        for (JsonObject vehicle : objects("vehicles")) {
            if (dealerIds.contains(vehicle.get("dealer_id"))) {
                vehicles.add(vehicle);
            }
        }
        return vehicles;
    }

    private List<JsonObject> objects(String member) {
        List<JsonObject> objects = new ArrayList<>();
        for (JsonElement element : mData.getAsJsonArray(member)) {
            objects.add(element.getAsJsonObject());
        }
        return objects;
    }

    /** A copy of the element in which each string starting with "images/" is a URL of this one. */
    private JsonElement absolute(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            element.getAsJsonObject().asMap().forEach((name, value) -> {
                copy.add(name, absolute(value));
            });
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            element.getAsJsonArray().forEach(e -> copy.add(absolute(e)));
            return copy;
        }
        String text = element.isJsonPrimitive() ? element.getAsString() : "";
        if (text.startsWith(IMAGE_PATH.substring(1))) {
            return new JsonPrimitive(mRootUrl + text);
        }
        return element;
    }

    private static JsonArray toArray(List<JsonObject> objects) {
        JsonArray array = new JsonArray();
        objects.forEach(array::add);
        return array;
    }

    private static boolean matches(String[] parts, String... pattern) {
        if (parts.length != pattern.length) {
            return false;
        }
        for (int i = 0; i < parts.length; i++) {
            if (!pattern[i].equals("*") && !pattern[i].equals(parts[i])) {
                return false;
            }
        }
        return true;
    }

    /** The id in a path segment, or -1 when it is not a number. */
    private static long id(String segment) {
        try {
            return Long.parseLong(segment);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Map<String, String> decodeForm(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    private static Answer error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return new Answer(status, body);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }

    private record Answer(int status, JsonElement body) {
    }
}
