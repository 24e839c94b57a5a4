/*
 * Implements RequestSigner by turning the whole parameter map into one encrypted query string.
 * sign adds a timestamp in seconds and URL-encodes each entry as key=value. It encrypts that text
 * with AES, using the app id as key and the app secret as IV, each cut or zero-padded to 16
 * characters. The map is then replaced with the ciphertext plus auth_token_id. decrypt reverses
 * the encryption for replies and drops an 8-character prefix.
 */
package cn.dradaria.accountsdk.task.request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RequestFormatter implements RequestSigner {

    @Override
    public void sign(Map<String, Object> params, String appId, String appSecret) {
        // Keys that sign writes itself are rejected, so signing a map a second time throws
        // ApiException(1).
        if (params.containsKey("format_data_timestamp") || params.containsKey("format_data_result"))
            throw new ApiException(1);

        long timestamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        params.put("format_data_timestamp", timestamp);
        String data = buildQuery(params);
        // Saved before clear so the token is also sent in plain form; it is already inside data,
        // because buildQuery ran on the full map.
        String authTokenId = (String) params.get("auth_token_id");
        params.clear();
        // If encryption throws, AesHelper returns an empty string, so the request carries an empty
        // format_data_result.
        params.put("format_data_result", AesHelper.encrypt(data, appId, appSecret));
        params.put("auth_token_id", authTokenId);
    }

    @Override
    public String decrypt(String data, String appId, String appSecret) {
        String or = AesHelper.decrypt(data, appId, appSecret);
        // A failed decryption also returns an empty string and ends here as ApiException(2).
        if (or.length() < 8)
            throw new ApiException(2);
        return or.substring(8);
    }

    private static class AesHelper {

        private static final AesCipher cipher = new AesCipher();

        static String encrypt(String data, String key, String iv) {
            key = padKey(key);
            iv = padKey(iv);
            String result;
            try {
                result = cipher.encrypt(key, iv, data);
            } catch (Exception e) {
                e.printStackTrace();
                result = "";
            }
            return result;
        }

        static String decrypt(String data, String key, String iv) {
            key = padKey(key);
            iv = padKey(iv);
            String result;
            try {
                result = cipher.decrypt(key, iv, data);
            } catch (Exception e) {
                e.printStackTrace();
                result = "";
            }
            return result;
        }

        // Truncates or zero-pads the value to 16 characters.
        private static String padKey(String key) {
            int len = key.length();
            if (len > 16) {
                key = key.substring(0, 16);
            } else if (len < 16) {
                // Example: "abc" has length 3, so the format is %013d and the result is abc
                // followed by 13 zeros.
                String format = "%0" + (16 - len) + "d";
                key = key + String.format(format, 0);
            }
            return key;
        }

    }

    private static String buildQuery(Map<String, Object> params) {
        // Pairs appear in the map's iteration order; nothing sorts them.
        Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();

        StringBuilder sb = new StringBuilder();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            String key = entry.getKey();
            Object value = entry.getValue();
            try {
                // A collection value repeats the key for each element, for example ids=1&ids=2; an
                // empty collection writes no pair.
                if (value instanceof Collection) {
                    boolean first = true;
                    for (Object v : (Collection) value) {
                        if (first)
                            first = false;
                        else
                            sb.append("&");

                        sb.append(key).append("=").append(URLEncoder.encode(v.toString(), "UTF-8"));
                    }
                } else {
                    if (value == null)
                        value = "";

                    sb.append(key).append("=").append(URLEncoder.encode(value.toString(), "UTF-8"));
                }
            } catch (UnsupportedEncodingException throwable) {
                throwable.printStackTrace();
            }

            if (iterator.hasNext())
                sb.append("&");
        }
        return sb.toString();
    }

}
