// Stand-in for the web portal that the mod and the server read: answers the stats path with the
// user's entry in a JSON file ({"name": {...}}) and the skin path with <name>.png from a folder;
// 404 for an unknown user. HTTPS when given a PKCS12 keystore and its password.
// Usage: Portal <port> <users.json> <skins folder> [keystore password]
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.slf4j.Logger;

/**
 * Starts one HTTP or HTTPS server whose single handler takes the user name from a query that
 * begins with login=, then answers stats.php with that user's JSON entry, re-reading the file on
 * each request, and skin3d.php with the matching PNG; any other path, unknown name or missing file
 * gets 404 with no body.
 */
public class Portal {
    private static final Logger LOGGER = LogUtils.getLogger();

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]), Path.of(args[1]), Path.of(args[2]), args.length > 4 ? Path.of(args[3]) : null,
                args.length > 4 ? args[4] : null);
    }

    public static HttpServer start(int port, Path users, Path skins, Path keystore, String password) throws Exception {
        HttpServer server;
        if (keystore != null) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keystore)) {
                keys.load(in, password.toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keyManagers.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(port), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server = https;
        } else {
            server = HttpServer.create(new InetSocketAddress(port), 0);
        }
        server.createContext("/engine/ajax/lk/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            String name = query != null && query.startsWith("login=") ? query.substring("login=".length()) : "";
            Path skin = skins.resolve(name + ".png");
            byte[] body = null;
            if (path.endsWith("/stats.php")) {
                JsonElement user = JsonParser.parseString(Files.readString(users)).getAsJsonObject().get(name);
                body = user == null ? null : user.toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.endsWith("/skin3d.php") && Files.isRegularFile(skin)) {
                body = Files.readAllBytes(skin);
            }
            LOGGER.info("{} {}?{} -> {}", exchange.getRequestMethod(), path, query, body == null ? 404 : 200);
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
