package com.alsalio.freight.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: runs the app under Robolectric, its host (see README). Starts the server stand-in
 * in-process unless -Dfreight.server=host:port names a running one, then hands on to {@link StartRun}.
 */
public class StartApp {

    public static void main(String[] args) throws Exception {
        com.alsalio.stubserver.StubServer server = null;
        if (System.getProperty("freight.server") == null) {
            server = com.alsalio.stubserver.StubServer.start(0);
            System.setProperty("freight.server", "127.0.0.1:" + server.getPort());
        }
        Result result = JUnitCore.runClasses(StartRun.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        if (server != null) {
            server.stop();
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
