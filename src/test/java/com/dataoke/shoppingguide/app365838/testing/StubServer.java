package com.dataoke.shoppingguide.app365838.testing;

import com.elrivik.stubserver.StubApiServer;

import java.io.IOException;

/**
 * Starts the stand-in API server once per JVM (Robolectric sandboxes included: the port is kept in
 * the system property {@code stub.server.port}) and routes every HTTP host to it through the proxy
 * setting. Call {@link #start()} before the app makes a request. -Dstub.port=N fixes the port (default: a free one).
 */
public final class StubServer {

    private StubServer() {
    }

    public static synchronized int start() {
        String port = System.getProperty("stub.server.port");
        if (port == null) {
            try {
                port = String.valueOf(StubApiServer.start(Integer.getInteger("stub.port", 0)).port());
            } catch (IOException e) {
                throw new IllegalStateException("stand-in API server did not start", e);
            }
            System.setProperty("stub.server.port", port);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        return Integer.parseInt(port);
    }
}
