/*
 * Sends blocking HTTP requests to paths under the domain from NetConfig and returns the whole
 * response body as one string. doPost writes the encoded parameters as the request body, while
 * doGet appends them as a query string. Both read the error body for failed statuses, so a server
 * error message is still returned, and both join lines without line breaks. Any exception is
 * printed and whatever was read so far, often an empty string, is returned instead of an error.
 * NetApis calls them from AsyncTask worker threads.
 */
package cn.dradaria.oauthsdk.api;

import android.text.TextUtils;

import cn.dradaria.oauthsdk.utils.NetUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import cn.dradaria.accountsdk.util.Logger;

/**
 * Http Post/Get
 */
public class HttpPostGet {

    /**
     * Connect timeout in milliseconds; reads use a separate 15-second limit set on each
     * connection.
     */
    public static final int timeout = 10000;
    public static final String TAG = HttpPostGet.class.getSimpleName();

    /**
     * doPost 获取json数据
     * 
     * @param path path
     * @param params params
     * @return result
     */
    public static String doPost(String path, Map<String, String> params) {
        StringBuffer sb = new StringBuffer();
        sb.append(NetConfig.getURLDOMAIN());
        sb.append(path);
        StringBuilder builder = new StringBuilder();
        URL url;
        HttpURLConnection conn = null;

        OutputStream out = null;
        InputStream in = null;
        BufferedReader reader = null;
        Logger.log(TAG, "url=" + sb.toString());
        try {
            url = new URL(sb.toString());
            // The same parameter string format serves as the POST body here and as the query
            // string in doGet.
            String req = NetUtils.genParmsString(false, params);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(15 * 1000);
            conn.setDoInput(true);
            conn.setRequestMethod("POST");
            out = conn.getOutputStream();
            OutputStreamWriter wr = new OutputStreamWriter(out);
            wr.write(req);
            wr.flush();

            // Statuses of 400 and above are read from getErrorStream, since getInputStream throws
            // for them.
            if (conn.getResponseCode() >= 400) {
                in = conn.getErrorStream();
            } else {
                in = conn.getInputStream();
            }

            InputStreamReader isr = new InputStreamReader(in);
            reader = new BufferedReader(isr);
            String line;
            // readLine drops line terminators, so a body of "a\nb" comes back as "ab".
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null)
                    out.close();
                if (in != null)
                    in.close();
                if (reader != null)
                    reader.close();
                if (conn != null)
                    conn.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns an empty string when the URL is invalid or the connection fails, and a partial
        // body if reading stops midway.
        return builder.toString();
    }

    /**
     * Gets json data from server
     * 
     * @param path get path
     * @param params param
     * @return json data
     */
    public static String doGet(String path, Map<String, String> params) {
        URL url;
        HttpURLConnection conn = null;

        InputStream in = null;
        BufferedReader reader = null;
        StringBuffer sb = new StringBuffer();
        sb.append(NetConfig.getURLDOMAIN());
        sb.append(path);
        StringBuilder builder = new StringBuilder();
        try {
            String requ = NetUtils.genParmsString(false, params);

            // The "?" is added only when there are parameters, so an empty map gives the bare
            // path.
            if (!TextUtils.isEmpty(requ) && requ.length() > 0) {
                sb.append("?");
                sb.append(requ);
            }
            Logger.log(TAG, "url=" + sb.toString());
            Logger.log(TAG, params.toString());
            url = new URL(sb.toString());
            // setFollowRedirects is static, so it applies to every HttpURLConnection created
            // afterwards in the process, not only this one.
            HttpURLConnection.setFollowRedirects(true);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(15 * 1000);
            conn.connect();

            // getInputStream throws IOException for error statuses, so the error body is read
            // instead.
            try {
                in = conn.getInputStream();
            } catch (IOException e) {
                in = conn.getErrorStream();
            }

            // With neither stream available, this throw sends control to the catch and the method
            // returns an empty string.
            if (in == null) {
                throw new IOException();
            }

            reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null)
                    in.close();
                if (reader != null)
                    reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // The logged result is the same string returned, including the empty string after a
        // failure.
        Logger.log(TAG, "result=" + builder.toString());
        return builder.toString();
    }

}
