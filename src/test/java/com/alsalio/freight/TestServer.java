package com.alsalio.freight;

import com.caucho.hessian.io.ContextSerializerFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The server stand-in (stubs/server) for tests: one per test JVM, started on a free port by the
 * JVM's own class loader (outside Robolectric's sandboxes), with the app's one server setting
 * pointed at it. Tests reach its hooks (/_stub/...) over HTTP, as the backend's other sides would.
 */
public final class TestServer {

    /** Empty Hessian serializer contexts of the sandbox's parent class loaders, kept reachable. */
    private static final List<ContextSerializerFactory> PARENT_CONTEXTS = new ArrayList<>();
    /** A class loader that finds no resources (its parent is the bootstrap loader). */
    private static final ClassLoader NO_FILES = new ClassLoader(null) {
    };

    private TestServer() {
    }

    /**
     * Starts the stand-in when the test run starts (surefire's listener), before any test's
     * application builds its server URLs.
     */
    public static class Listener extends org.junit.runner.notification.RunListener {
        @Override
        public void testRunStarted(org.junit.runner.Description description) {
            start();
        }
    }

    /**
     * Hessian in a Robolectric sandbox: ContextSerializerFactory.create(loader) also reads the
     * META-INF/hessian files through the sandbox's parent loaders, whose Hessian classes are not the
     * sandbox's ("StringValueSerializer ... does not implement Serializer"), so every call fails.
     * The parents get empty contexts; the sandbox's own context reads the files with its classes.
     */
    @SuppressWarnings("unchecked")
    private static void hessianInSandbox() {
        ClassLoader own = TestServer.class.getClassLoader();
        if (own == ClassLoader.getSystemClassLoader()) {
            return;
        }
        try {
            Field field = ContextSerializerFactory.class.getDeclaredField("_contextRefMap");
            field.setAccessible(true);
            Map<ClassLoader, SoftReference<ContextSerializerFactory>> contexts =
                    (Map<ClassLoader, SoftReference<ContextSerializerFactory>>) field.get(null);
            synchronized (contexts) {
                for (ClassLoader parent = own.getParent(); parent != null; parent = parent.getParent()) {
                    if (!contexts.containsKey(parent)) {
                        ContextSerializerFactory empty = new ContextSerializerFactory(null, NO_FILES);
                        PARENT_CONTEXTS.add(empty);
                        contexts.put(parent, new SoftReference<>(empty));
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Hessian serializer contexts", e);
        }
    }

    /** Starts the stand-in once and points the app at it; call before the app's first request. */
    public static synchronized void start() {
        hessianInSandbox();
        if (System.getProperty("freight.server") != null) {
            return;
        }
        Thread thread = Thread.currentThread();
        ClassLoader sandbox = thread.getContextClassLoader();
        // its threads and Hessian's serializer lookup take the JVM's class loader, not the sandbox's
        thread.setContextClassLoader(ClassLoader.getSystemClassLoader());
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            // its own MQTT port, so test JVMs running side by side do not share one broker
            System.setProperty("freight.mqtt", String.valueOf(free.getLocalPort()));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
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
