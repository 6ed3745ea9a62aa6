package com.alvorio.com.alvorio;

import com.alvorio.com.alvorio.api.ApiInterceptor;

import org.junit.rules.ExternalResource;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;

/**
 * Starts the stand-in server (stubs/server/server.py) once per test run on a free loopback
 * port, and points the app's server setting at it for each test.
 */
public class StandInServerRule extends ExternalResource {

    @Override
    protected void before() throws Throwable {
        ApiInterceptor.setServerUrl(url());
    }

    /**
     * Waits for the test's requests still in flight, so that their replies reach this test's main
     * looper (cleared after the test) and not the next test's screens.
     */
    @Override
    protected void after() {
        try {
            java.lang.reflect.Field field = com.alvorio.com.alvorio.utils.HttpUtils.class.getDeclaredField("client");
            field.setAccessible(true);
            com.squareup.okhttp.Dispatcher dispatcher = ((com.squareup.okhttp.OkHttpClient) field.get(null)).getDispatcher();
            long end = System.currentTimeMillis() + 5000;
            while (dispatcher.getRunningCallCount() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static synchronized String url() throws Exception {
        String port = System.getProperty("standin.port");
        if (port == null) {
            ServerSocket socket = new ServerSocket(0);
            port = String.valueOf(socket.getLocalPort());
            socket.close();
            final Process process = new ProcessBuilder("python3", "stubs/server/server.py", "--port", port)
                    .redirectErrorStream(true).start();
            final BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null && !line.contains("listening")) {
                System.out.println(line);
            }
            Thread drain = new Thread() {
                @Override
                public void run() {
                    try {
                        while (reader.readLine() != null) {
                            // the server's request log is not needed
                        }
                    } catch (Exception ignored) {
                    }
                }
            };
            drain.setDaemon(true);
            drain.start();
            Runtime.getRuntime().addShutdownHook(new Thread() {
                @Override
                public void run() {
                    process.destroy();
                }
            });
            System.setProperty("standin.port", port);
        }
        return "http://127.0.0.1:" + port;
    }
}
