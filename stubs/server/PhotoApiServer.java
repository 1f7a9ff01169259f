// Stand-in for the REST photo API's server: a small local HTTP server (JDK HttpServer) that answers
// the app's requests from the data file stubs/server/photo-api.json: collections (all, featured,
// curated) and their photos, photos with their EXIF and statistics, search by the words of a
// photo's description, and access tokens. Lists are paged with page and per_page; a request without
// an Authorization header, or with a Bearer token it did not issue, gets 401.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PhotoApiServer {

    private final HttpServer server;
    private final List<JsonObject> collections = new ArrayList<>();
    private final Map<String, JsonObject> photos = new LinkedHashMap<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    private PhotoApiServer() throws IOException {
        try (Reader reader = new FileReader("stubs/server/photo-api.json", StandardCharsets.UTF_8)) {
            JsonObject data = new Gson().fromJson(reader, JsonObject.class);
            for (JsonElement photo : data.getAsJsonArray("photos")) {
                photos.put(photo.getAsJsonObject().get("id").getAsString(), photo.getAsJsonObject());
            }
            for (JsonElement collection : data.getAsJsonArray("collections")) {
                collections.add(collection.getAsJsonObject());
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on a free port of this machine. */
    public static PhotoApiServer start() throws IOException {
        PhotoApiServer apiServer = new PhotoApiServer();
        apiServer.server.start();
        return apiServer;
    }

    /** The base URL the app's setting points at, ending in a slash. */
    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        if (!authorized(exchange.getRequestHeaders().getFirst("Authorization"))) {
            send(exchange, 401, error("OAuth error: The access token is invalid"));
            return;
        }
        String[] parts = path.substring(1).split("/");
        // Any method and body get a new token here once the request carries a Client-ID or issued
        // Bearer header, whereas the real token endpoint exchanges an authorization code posted
        // with the client's credentials.
        if (path.equals("/oauth/token")) {
            send(exchange, 200, issueToken());
        } else if (path.equals("/collections")) {
            send(exchange, 200, page(collectionList(null), query));
        } else if (path.equals("/collections/featured") || path.equals("/collections/curated")) {
            send(exchange, 200, page(collectionList(parts[1]), query));
        } else if (parts.length == 3 && parts[0].equals("collections") && parts[2].equals("photos")) {
            send(exchange, 200, page(photosOf(findCollection(parts[1])), query));
        } else if (path.equals("/search/photos")) {
            send(exchange, 200, search(query));
        } else if (parts.length == 2 && parts[0].equals("photos") && photos.containsKey(parts[1])) {
            send(exchange, 200, photos.get(parts[1]));
        } else if (parts.length == 3 && parts[0].equals("photos") && parts[2].equals("statistics")
                && photos.containsKey(parts[1])) {
            send(exchange, 200, statistics(photos.get(parts[1])));
        } else {
            send(exchange, 404, error("Not found"));
        }
    }

    /** A Client-ID of any value, or a Bearer token this server issued. */
    private boolean authorized(String header) {
        if (header == null) {
            return false;
        }
        if (header.startsWith("Bearer ")) {
            return tokens.contains(header.substring("Bearer ".length()));
        }
        return header.startsWith("Client-ID ");
    }

    private JsonObject issueToken() {
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token);
        answer.addProperty("token_type", "bearer");
        answer.addProperty("scope", "public");
        answer.addProperty("created_at", (int) (System.currentTimeMillis() / 1000));
        return answer;
    }

    /** The collections with the given flag (all of them for null), each with its cover and size. */
    private JsonArray collectionList(String flag) {
        JsonArray list = new JsonArray();
        for (JsonObject collection : collections) {
            if (flag != null && !(collection.has(flag) && collection.get(flag).getAsBoolean())) {
                continue;
            }
            JsonObject item = collection.deepCopy();
            JsonArray collectionPhotos = photosOf(collection);
            item.addProperty("total_photos", collectionPhotos.size());
            if (collectionPhotos.size() > 0) {
                item.add("cover_photo", collectionPhotos.get(0));
            }
            list.add(item);
        }
        return list;
    }

    private JsonObject findCollection(String id) {
        for (JsonObject collection : collections) {
            if (collection.get("id").getAsString().equals(id)) {
                return collection;
            }
        }
        return null;
    }

    private JsonArray photosOf(JsonObject collection) {
        JsonArray list = new JsonArray();
        for (JsonElement id : collection.getAsJsonArray("photos")) {
            JsonObject photo = photos.get(id.getAsString());
            if (photo != null) {
                list.add(photo);
            }
        }
        return list;
    }

    /** Photos whose description holds every word of the query. */
    private JsonObject search(Map<String, String> query) {
        // Only the words of the description are matched, all of them and in any order, while the
        // real search ranks results by relevance and looks beyond the description.
        List<String> wanted = Arrays.asList(query.get("query").trim().toLowerCase(Locale.ROOT).split("\\s+"));
        JsonArray found = new JsonArray();
        for (JsonObject photo : photos.values()) {
            String description = photo.get("description").getAsString();
            if (Arrays.asList(description.toLowerCase(Locale.ROOT).split("\\W+")).containsAll(wanted)) {
                found.add(photo);
            }
        }
        int perPage = perPage(query);
        JsonObject answer = new JsonObject();
        answer.addProperty("total", found.size());
        answer.addProperty("total_pages", (found.size() + perPage - 1) / perPage);
        answer.add("results", page(found, query));
        return answer;
    }

    /**
     * Each figure is sent as a plain number here, whereas the real statistics endpoint gives
     * likes, views and downloads as objects holding a total and a historical series.
     */
    private JsonObject statistics(JsonObject photo) {
        JsonObject answer = new JsonObject();
        answer.addProperty("likes", photo.get("likes").getAsInt());
        answer.addProperty("views", photo.get("views").getAsInt());
        answer.addProperty("downloads", photo.get("downloads").getAsInt());
        return answer;
    }

    /** One page of a list: page counts from 1, per_page is 10 by default. */
    private JsonArray page(JsonArray list, Map<String, String> query) {
        // per_page has no upper bound here and no X-Total or Link paging headers are sent, whereas
        // the real API caps per_page at 30 and reports paging in those headers.
        int perPage = perPage(query);
        int page = intParam(query, "page", 1);
        JsonArray answer = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(list.size(), page * perPage); i++) {
            answer.add(list.get(i));
        }
        return answer;
    }

    private int perPage(Map<String, String> query) {
        return intParam(query, "per_page", 10);
    }

    private int intParam(Map<String, String> query, String name, int fallback) {
        try {
            return Integer.parseInt(query.get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] nameValue = pair.split("=", 2);
                query.put(nameValue[0], URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        JsonArray errors = new JsonArray();
        errors.add(message);
        answer.add("errors", errors);
        return answer;
    }

    private static void send(HttpExchange exchange, int code, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
