package ru.weltelor.android.auto;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Serves stubs/info.json at the app's info URL, as the stand-in does, and keeps the last query.
 */
final class InfoServer {
    static volatile String query;

    static byte[] document() throws IOException {
        return Files.readAllBytes(Paths.get("stubs/info.json"));
    }

    /** Runs App's info update against the stand-in's document. */
    static void update() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8061), 0);
        server.createContext("/info.json", exchange -> {
            query = exchange.getRequestURI().getQuery();
            exchange.sendResponseHeaders(200, document().length);
            exchange.getResponseBody().write(document());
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
