/*
 * Fetches the info document with one blocking HTTP GET and parses the whole body as a JSON object.
 */
package ru.weltelor.android.utils.library.mcc.api.info;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public final class InfoApi {
    private final String url;

    public InfoApi(String url) {
        this.url = url;
    }

    public final JSONObject getInfo(int version, boolean testMode, boolean authorized) throws IOException, JSONException {
        // For example "?version=1&test=false&auth=true", as AppTest expects; booleans print as
        // true or false.
        URL address = new URL(this.url + "?version=" + version + "&test=" + testMode + "&auth=" + authorized);
        HttpURLConnection connection = (HttpURLConnection) address.openConnection();
        try {
            InputStream in = connection.getInputStream();
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token.
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } finally {
            // In finally, so the connection is released even when reading or parsing throws.
            connection.disconnect();
        }
    }
}
