/*
 * Tests JsonFetcher.getJsonFromUrl against a JDK HttpServer on a loopback port, so no outside
 * network is touched. The first test serves a small JSON body at one path and checks that a nested
 * field is read from it and that a path with no handler gives null. The second serves a non-JSON
 * body and expects a JSONException. Each test stops its server in a finally block, so a failing
 * assertion does not leave it running.
 */
package network;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class JsonFetcherTest {
    @Test
    public void fetchesTheJsonOfAnAddressAndNothingWhereThereIsNone() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress(). A
        // backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ads/adsfile.json", exchange -> {
            byte[] body = "{\"Applications\":[{\"Name1\":\"One\"}]}".getBytes(StandardCharsets.UTF_8);
            // The length given here must equal the number of bytes written afterwards.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            JsonFetcher fetcher = new JsonFetcher();
            assertEquals("One", fetcher.getJsonFromUrl(base + "ads/adsfile.json").getJSONArray("Applications").getJSONObject(0).getString("Name1"));
            // No context covers /missing.json, so the server answers 404, and the fetcher is
            // expected to give null for it rather than throw.
            assertNull(fetcher.getJsonFromUrl(base + "missing.json"));
        } finally {
            server.stop(0);
        }
    }

    /**
     * Passes only if getJsonFromUrl throws JSONException; the returned value is never looked at.
     */
    @Test(expected = JSONException.class)
    public void aBodyThatIsNotJsonIsRefused() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // 4 is the byte length of "oops".
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write("oops".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        server.start();
        try {
            new JsonFetcher().getJsonFromUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        } finally {
            server.stop(0);
        }
    }
}
