/*
 * Stand-in for the app's server, for tests and tries only (test-side; not part of the app).
 * A small HTTP server (the JDK's com.sun.net.httpserver) on 127.0.0.1 at a free port. The app's
 * unchanged code reaches it through the JVM's proxy settings (setProxy), so it answers whatever
 * address comes through. It reads the fields the app sends (query parameters such as ac and lang,
 * urlencoded form fields such as upd_bookNo) and serves real files from the library folder it is
 * given (see LibraryMaker):
 *   ac=3, upd_bookNo=n > 0 : a zip holding Book-<n>.db, with Content-Length; 404 for an unknown book
 *   ac=3, upd_bookNo=0     : a zip holding the catalogue Books.db
 *   ac=1 (ApiKeys.Action)  : {"status":1,"data":{...}} with the versions in Versions.properties
 * Anything else gets 400.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.ApiKeys;

public final class StandInServer {
    private final File library;
    private final HttpServer server;

    public StandInServer(final File library) throws IOException {
        this.library = library;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.server.createContext("/", this::handle);
    }

    public void start() {
        this.server.start();
    }

    public void stop() {
        this.server.stop(0);
    }

    /** Points the JVM's plain-http proxy at this server. */
    public void setProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(this.server.getAddress().getPort()));
    }

    /** Points the proxy at a closed port of this machine (as the pom does), so no request leaves it. */
    public static void closeProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
    }

    private void handle(final HttpExchange exchange) throws IOException {
        final Map<String, String> fields = new HashMap<>();
        readFields(exchange.getRequestURI().getRawQuery(), fields);
        try (InputStream in = exchange.getRequestBody()) {
            readFields(new String(in.readAllBytes(), StandardCharsets.UTF_8), fields);
        }
        final String ac = fields.getOrDefault("ac", "");
        if (ac.equals(Integer.toString(ApiKeys.Action.versions))) {
            send(exchange, 200, versionsJson().getBytes(StandardCharsets.UTF_8));
        }
        else if (ac.equals("3")) {
            final int bookNo = Integer.parseInt(fields.getOrDefault("upd_bookNo", "-1"));
            final File file = new File(this.library, bookNo == 0 ? "Books.db" : "Book-" + bookNo + ".db");
            send(exchange, bookNo >= 0 && file.isFile() ? 200 : 404, bookNo >= 0 && file.isFile() ? zip(file) : null);
        }
        else {
            send(exchange, 400, null);
        }
    }

    private static void readFields(final String text, final Map<String, String> fields) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (final String pair : text.split("&")) {
            final int eq = pair.indexOf('=');
            final String name = eq < 0 ? pair : pair.substring(0, eq);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** The versions file's entries as the data object; the values are numbers. */
    private String versionsJson() throws IOException {
        final Properties versions = new Properties();
        try (InputStream in = new FileInputStream(new File(this.library, "Versions.properties"))) {
            versions.load(in);
        }
        final StringBuilder data = new StringBuilder();
        for (final String name : versions.stringPropertyNames()) {
            data.append(data.length() == 0 ? "" : ",").append('"').append(name).append("\":").append(versions.getProperty(name));
        }
        return "{\"" + ApiKeys.Response.statusKey + "\":1,\"" + ApiKeys.Response.dataKey + "\":{" + data + "}}";
    }

    private static byte[] zip(final File file) throws IOException {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(file.getName()));
            zip.write(Files.readAllBytes(file.toPath()));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** A fixed length, never chunked: the app gives up on a reply without Content-Length. */
    private static void send(final HttpExchange exchange, final int status, final byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
