/*
 * Stand-in for the shop's API server (the backend the app calls over HTTP), for tests and the start
 * command. It answers on 127.0.0.1 by request path; each answer is computed from the request and
 * the data files in stubs/server/data. The app reaches it through the HTTP proxy setting
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>), so the host names in the app stay as written.
 */
package com.elrivik.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class StubApiServer {

    /** One area of the API (share, brand, comments ...): puts its handlers into the route table. */
    public interface Area {
        void register(Map<String, Handler> routes);
    }

    /** Answers one path; returns the BaseResult "data" (any Gson-serialisable value). */
    public interface Handler {
        Object handle(Request request);
    }

    /** An answer with a non-zero BaseResult code (HTTP status stays 200). */
    public static final class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The request: its path and its fields (query string and form body together). */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;

        Request(String method, String path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = params;
        }

        public String param(String name) {
            return params.get(name);
        }
    }

    /** The route table: one line per area. */
    static Area[] areas() {
        return new Area[]{
                new ShareApi(),
                new CommentsApi(),
                new HomeApi(),
                new NineApi(),
                new BrandApi(),
                new PersonalApi(),
        };
    }

    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();

    private StubApiServer(int port) throws IOException {
        for (Area area : areas()) {
            area.register(routes);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static StubApiServer start(int port) throws IOException {
        return new StubApiServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            Map<String, String> params = new HashMap<>();
            parseFields(exchange.getRequestURI().getRawQuery(), params);
            parseFields(readBody(exchange.getRequestBody()), params);
            String path = exchange.getRequestURI().getPath();
            Handler handler = routes.get(path);
            if (handler == null) {
                status = 404;
                body = StubData.result(404, "no route for " + path, null);
            } else {
                body = StubData.result(0, "ok", handler.handle(new Request(exchange.getRequestMethod(), path, params)));
            }
        } catch (ApiError e) {
            body = StubData.result(e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            status = 500;
            body = StubData.result(500, String.valueOf(e), null);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void parseFields(String encoded, Map<String, String> into) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Runs the server until the process is stopped, on port args[0], else -Dstub.port, else a free one. */
    public static void main(String[] args) throws IOException {
        StubApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 0));
        System.out.println("stand-in API server on 127.0.0.1:" + server.port()
                + " (app JVM: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port() + ")");
    }
}
