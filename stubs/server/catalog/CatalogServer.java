/*
 * Stand-in for the catalog API server that AppSettings.url names (it cannot be had): a small HTTP
 * server on this machine that answers the app's requests from a catalog file (catalog.json
 * beside it) and serves the media files its sources link to (media/). "${base}" in the catalog
 * stands for this server's own address.
 */
package catalog;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;

/**
 * GET /GetShows and /GetMovies: the shows and the movies; /GetDetails/&lt;id&gt;: {"episode": [...]};
 * /GetVideos/&lt;episode id&gt;?direct: its direct sources, /GetVideos/&lt;episode id&gt;: its embed
 * sources; /media/&lt;file&gt;: a media file. An unknown id or file is a 404.
 */
public final class CatalogServer {
    public static final File DEFAULT_CATALOG = new File("stubs/server/catalog/catalog.json");

    private final HttpServer server;
    private final JsonObject catalog;
    private final File mediaDir;

    private CatalogServer(HttpServer server, JsonObject catalog, File mediaDir) {
        this.server = server;
        this.catalog = catalog;
        this.mediaDir = mediaDir;
    }

    /** Port 0 takes a free port. */
    public static CatalogServer start(int port, File catalogFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = "http://localhost:" + server.getAddress().getPort() + "/";
        String text = new String(Files.readAllBytes(catalogFile.toPath()), StandardCharsets.UTF_8);
        JsonObject catalog = new Gson().fromJson(text.replace("${base}", base), JsonObject.class);
        CatalogServer catalogServer = new CatalogServer(server, catalog, new File(catalogFile.getParentFile(), "media"));
        server.createContext("/", catalogServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return catalogServer;
    }

    /** The address the app's url setting takes. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String query = exchange.getRequestURI().getQuery();
        String action = path.length > 1 ? path[1] : "";
        String id = path.length > 2 ? path[2] : "";
        JsonElement answer = null;
        if (action.equals("media")) {
            File file = new File(mediaDir, id);
            if (!id.isEmpty() && file.isFile()) {
                send(exchange, 200, Files.readAllBytes(file.toPath()));
                return;
            }
        } else if (action.equals("GetShows")) {
            answer = list("shows");
        } else if (action.equals("GetMovies")) {
            answer = list("movies");
        } else if (action.equals("GetDetails")) {
            JsonObject show = find(id);
            if (show != null) {
                JsonObject details = new JsonObject();
                details.add("episode", show.get("episodes"));
                answer = details;
            }
        } else if (action.equals("GetVideos")) {
            JsonObject sources = catalog.getAsJsonObject("videos").getAsJsonObject(id);
            if (sources != null) {
                String kind = "direct".equals(query) ? "direct" : "embed";
                answer = sources.has(kind) ? sources.get(kind) : new JsonArray();
            }
        }
        if (answer == null) {
            send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The entries of the shows or movies, without their episodes. */
    private JsonArray list(String kind) {
        JsonArray list = new JsonArray();
        for (JsonElement element : catalog.getAsJsonArray(kind)) {
            JsonObject entry = element.getAsJsonObject().deepCopy();
            entry.remove("episodes");
            list.add(entry);
        }
        return list;
    }

    private JsonObject find(String id) {
        for (String kind : new String[]{"shows", "movies"}) {
            for (JsonElement element : catalog.getAsJsonArray(kind)) {
                if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
