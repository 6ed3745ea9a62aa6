/*
 * Checks where HttpUtils sends requests once ApiInterceptor has a server URL set. A local
 * HttpServer on a free port records each request's method, path and body in seen. It replies with
 * a success JSON, or with a JSON carrying code 401 when the body holds token=bad. One test sends a
 * GET to an absolute URL on another host, the other a POST with an empty base. Both must reach the
 * local server and parse into beans.
 */
package com.alvorio.com.alvorio.utils;

import static org.junit.Assert.assertEquals;

import com.alvorio.com.alvorio.api.ApiInterceptor;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.bean.SpalshImageBean;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Scanner;

/** Requests to the code's hosts and to blank bases reach the address the setting names. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    private HttpServer server;
    private String seen;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system choose a free port, which is read back below to build the
        // setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                // The \A delimiter makes next return the whole body in one piece. An empty body
                // has no token at all, hence the empty-string fallback.
                Scanner in = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
                String body = in.hasNext() ? in.next() : "";
                seen = ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " " + body;
                // The HTTP status is 200 either way. The refusal lives only in the JSON code
                // field, which parseResponse must carry into the bean.
                String reply = body.contains("token=bad")
                        ? "{\"code\":401,\"msg\":\"token invalid\"}"
                        : "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"imageurl\":\"http://x/a.png\"}]}";
                byte[] bytes = reply.getBytes("UTF-8");
                // The exact byte length is sent as the content length so the client knows where
                // the body ends.
                ex.sendResponseHeaders(200, bytes.length);
                OutputStream out = ex.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        ApiInterceptor.setServerUrl("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        // Clearing the setting keeps this server's address, gone after stop, from reaching later
        // tests.
        ApiInterceptor.setServerUrl(null);
        server.stop(0);
    }

    @Test
    public void codeHostReachesSettingAndParses() throws Exception {
        SpalshImageBean bean = HttpUtils.parseResponse(
                HttpUtils.getWithVersion("http://api.x.example/mobile/api/index/image").execute(),
                SpalshImageBean.class);
        // The trailing space stands for the empty GET body. Only the path arrived, so the other
        // host in the URL was replaced by the local server.
        assertEquals("GET /mobile/api/index/image ", seen);
        assertEquals(200, bean.getCode());
        assertEquals("http://x/a.png", bean.getData().get(0).imageurl);
    }

    @Test
    public void refusedRequestComesBackAsErrorCode() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", "bad");
        BaseBean bean = HttpUtils.parseResponse(
                HttpUtils.postEncodedMap("" + "/mobile/api/user/own", params).execute(), BaseBean.class);
        assertEquals("POST /mobile/api/user/own token=bad", seen);
        // The HTTP status was 200, so this 401 can only come from the JSON code.
        assertEquals(401, bean.getCode());
        assertEquals("token invalid", bean.getMsg());
    }
}
