/*
 * Every public call funnels into request. It opens an HttpURLConnection, sends GET or POST with at
 * most one extra header and an optional User-Agent, and returns the whole response body decoded as
 * UTF-8.
 */
package com.special.worldtv.Libs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Synchronous HTTP client. Every method blocks the calling thread and throws IOException when the
 * request fails. headers is "" or one "Name=value" entry of a channel's Headers list, whose value
 * may hold $KanalHost$, the host of the requested url.
 */
public class GetSource {

    /**
     * A plain GET with no extra header and the connection's default User-Agent.
     */
    public String get(String url) throws IOException {
        return run(url, "", "");
    }

    /**
     * Returns null when the body is not a JSON object.
     */
    public JSONObject get_object(String url) throws IOException {
        try {
            return new JSONObject(get(url));
        } catch (JSONException e) {
            return null;
        }
    }

    public String run(String url, String headers, String userAgent) throws IOException {
        return request("GET", url, headers, null, userAgent);
    }

    public String post(String url, String headers, String body, String userAgent) throws IOException {
        return request("POST", url, headers, body, userAgent);
    }

    /**
     * Sends exactly the same request as post.
     */
    public String postNew(String url, String headers, String body, String userAgent) throws IOException {
        return post(url, headers, body, userAgent);
    }

    private String request(String method, String url, String headers, String body, String userAgent) throws IOException {
        URL address = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) address.openConnection();
        connection.setRequestMethod(method);
        // A connect or read that takes longer than 10 seconds fails with a SocketTimeoutException,
        // which is an IOException.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        int equals = headers.indexOf('=');
        if (equals > 0) {
            connection.setRequestProperty(headers.substring(0, equals).trim(),
                    headers.substring(equals + 1).trim().replace("$KanalHost$", address.getHost()));
        }
        // An empty userAgent leaves the default User-Agent in place.
        if (userAgent.length() > 0) {
            connection.setRequestProperty("User-Agent", userAgent);
        }
        // Only post passes a body. setDoOutput must come before getOutputStream, and the body is
        // fully written before the response is read.
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws on a failed connection and on 4xx/5xx statuses, so those reach the
        // caller as IOException.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                text.write(buffer, 0, n);
            }
            return text.toString("UTF-8");
        } finally {
            // Runs whether the body was read or reading failed, so the connection is released on
            // both paths.
            connection.disconnect();
        }
    }
}
