/*
 * Sends POST requests to the configured base URL plus a path and reads the answer, all through
 * open, which applies timeouts, the user agent and extra headers. request and requestBytes send
 * the parameters as a URL-encoded form and return either the status with the body as text, or the
 * raw bytes. uploadFiles writes a multipart body: each parameter as a text part, then each file.
 * read takes the error stream for status 400 and above, so failed answers still yield their body.
 */
package cn.dradaria.accountsdk.task.request;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts the signed parameters to the account API and reads the answer.
 */
class HttpConnection {

    private final RequestConfig config;

    HttpConnection(RequestConfig config) {
        this.config = config;
    }

    HttpResponse2 request(String path, Map<String, Object> params, Map<String, String> headers) throws IOException {
        HttpURLConnection conn = open(path, headers);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(formBody(params).getBytes("UTF-8"));
        }
        return new HttpResponse2(conn.getResponseCode(), new String(read(conn), "UTF-8"));
    }

    byte[] requestBytes(String path, Map<String, Object> params, Map<String, String> headers) throws IOException {
        HttpURLConnection conn = open(path, headers);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(formBody(params).getBytes("UTF-8"));
        }
        return read(conn);
    }

    HttpResponse2 uploadFiles(String path, Map<String, Object> params, Map<String, File> files,
                              Map<String, String> headers) throws IOException {
        // The same boundary opens every part below and, followed by "--", closes the body.
        String boundary = "----accountsdk" + System.currentTimeMillis();
        HttpURLConnection conn = open(path, headers);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = conn.getOutputStream()) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                // A null parameter value goes out as an empty part rather than the text "null".
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"\r\n\r\n" + (e.getValue() == null ? "" : e.getValue()) + "\r\n").getBytes("UTF-8"));
            }
            for (Map.Entry<String, File> e : files.entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"; filename=\"" + e.getValue().getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                // Streams the file through an 8 KB buffer, so a large file is never held whole in
                // memory.
                try (InputStream in = new FileInputStream(e.getValue())) {
                    copy(in, out);
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
            // The closing delimiter must follow the last part, or the server can't tell where the
            // body ends.
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        }
        return new HttpResponse2(conn.getResponseCode(), new String(read(conn), "UTF-8"));
    }

    private HttpURLConnection open(String path, Map<String, String> headers) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(config.getBaseUrl() + path).openConnection();
        conn.setConnectTimeout(config.getConnectTimeout());
        // The read timeout stays at 15 seconds whatever the config holds; only the connect timeout
        // comes from it.
        conn.setReadTimeout(15000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        if (config.getUserAgent() != null)
            conn.setRequestProperty("User-Agent", config.getUserAgent());
        // Extra headers are set after User-Agent, so a caller's User-Agent entry replaces the
        // configured one.
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet())
                conn.setRequestProperty(e.getKey(), e.getValue());
        }
        return conn;
    }

    private static String formBody(Map<String, Object> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // Puts '&' only between entries; an empty map gives an empty body.
            if (sb.length() > 0)
                sb.append('&');
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue().toString(), "UTF-8"));
        }
        return sb.toString();
    }

    private static byte[] read(HttpURLConnection conn) throws IOException {
        // For status 400 or above, getInputStream throws, so the error stream is read instead.
        // That stream may be null, which gives an empty body.
        InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            try {
                copy(in, out);
            } finally {
                in.close();
            }
        }
        // Each connection is disconnected once its body has been read.
        conn.disconnect();
        return out.toByteArray();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        // Stops when read returns zero or less, which for these streams means end of stream.
        while ((n = in.read(buf)) > 0)
            out.write(buf, 0, n);
    }
}
