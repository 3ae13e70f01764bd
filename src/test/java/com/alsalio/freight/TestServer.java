package com.alsalio.freight;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The server stand-in (stubs/server) for tests: one per test JVM, started on a free port by the
 * JVM's own class loader (outside Robolectric's sandboxes), with the app's one server setting
 * pointed at it. Tests reach its hooks (/_stub/...) over HTTP, as the backend's other sides would.
 */
public final class TestServer {

    private TestServer() {
    }

    /** Starts the stand-in once and points the app at it; call before the app's first request. */
    public static synchronized void start() {
        if (System.getProperty("freight.server") != null) {
            return;
        }
        Thread thread = Thread.currentThread();
        ClassLoader sandbox = thread.getContextClassLoader();
        // its threads and Hessian's serializer lookup take the JVM's class loader, not the sandbox's
        thread.setContextClassLoader(ClassLoader.getSystemClassLoader());
        try {
            Class<?> server = ClassLoader.getSystemClassLoader().loadClass("com.alsalio.stubserver.StubServer");
            Object running = server.getMethod("start", int.class).invoke(null, 0);
            int port = (Integer) server.getMethod("getPort").invoke(running);
            System.setProperty("freight.server", "127.0.0.1:" + port);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("server stand-in did not start", e);
        } finally {
            thread.setContextClassLoader(sandbox);
        }
    }

    /** GET of a path on the stand-in (e.g. "/_stub/sms_code?phone=13800000001"); its body. */
    public static String get(String pathAndQuery) throws Exception {
        start();
        HttpURLConnection connection = (HttpURLConnection) new URL("http://"
                + System.getProperty("freight.server") + pathAndQuery).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
