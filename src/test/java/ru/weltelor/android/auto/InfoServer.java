package ru.weltelor.android.auto;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves stubs/info.json at the app's info URL, as the stand-in does, and keeps the queries: App's
 * own start may ask too.
 */
final class InfoServer {
    static final List<String> queries = new CopyOnWriteArrayList<>();

    static byte[] document() throws IOException {
        return Files.readAllBytes(Paths.get("stubs/info.json"));
    }

    /** Runs App's info update against the stand-in's document. */
    static void update() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8061), 0);
        server.createContext("/info.json", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            byte[] body = document();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            App.getConfig().update();
        } finally {
            server.stop(0);
        }
    }
}
