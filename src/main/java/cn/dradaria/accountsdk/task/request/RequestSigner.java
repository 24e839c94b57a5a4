/*
 * Signs a parameter map in place and decodes the matching reply body.
 */
package cn.dradaria.accountsdk.task.request;

import java.util.Map;

interface RequestSigner {
    void sign(Map<String, Object> params, String appId, String appSecret);

    String decrypt(String data, String key, String iv);
}
