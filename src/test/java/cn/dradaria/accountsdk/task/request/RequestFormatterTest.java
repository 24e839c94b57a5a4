/*
 * Unit tests of RequestFormatter's sign and decrypt. Signing rewrites the parameter map in place.
 * A second sign on the same map throws ApiException with code 1, and input that can't be decrypted
 * also throws ApiException.
 */
package cn.dradaria.accountsdk.task.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** Request signing: the parameters go out as one AES field beside the token; answers lose their 8-character prefix. */
public class RequestFormatterTest {
    private final RequestFormatter formatter = new RequestFormatter();

    @Test
    public void signedParametersDecryptBackToTheQuery() {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", "13800000000");
        params.put("auth_token_id", "tok");
        formatter.sign(params, "short-id", "a-secret-longer-than-16");

        // After sign, only two entries remain: auth_token_id, unchanged, and format_data_result.
        // phone is gone from the map.
        assertEquals(2, params.size());
        assertEquals("tok", params.get("auth_token_id"));
        String encrypted = (String) params.get("format_data_result");
        // The encrypted field is lowercase hex.
        assertTrue(encrypted.matches("[0-9a-f]+"));
        // decrypt drops the first 8 characters, as the server prefixes its answers
        String tail = formatter.decrypt(encrypted, "short-id", "a-secret-longer-than-16");
        // Only substrings are checked, since the start of the plaintext is lost with the dropped
        // prefix.
        assertTrue(tail.contains("00000000"));
        assertTrue(tail.contains("_timestamp="));
    }

    @Test
    public void signingTwiceIsRefused() {
        Map<String, Object> params = new HashMap<>();
        params.put("auth_token_id", "tok");
        formatter.sign(params, "id", "secret");
        try {
            formatter.sign(params, "id", "secret");
            fail();
        } catch (ApiException e) {
            // The code carried by the exception tells this refusal apart from other ApiException
            // cases.
            assertEquals(1, e.getCode());
        }
    }

    @Test(expected = ApiException.class)
    public void undecryptableAnswerIsRefused() {
        formatter.decrypt("00ff", "id", "secret");
    }
}
