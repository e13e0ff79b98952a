/*
 * Reads the whole response body on the calling thread, decodes it as UTF-8 and parses it as one
 * JSON object.
 */
package network;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches a JSON object with an HTTP GET; null when it can't be had.
 */
public class JsonFetcher {
    public JSONObject getJsonFromUrl(String url) throws JSONException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return new JSONObject(body.toString("UTF-8"));
        } catch (IOException e) {
            return null;
        }
    }
}
