/*
 * Maps each account API call to a path and a flat list of key/value parameters, sends it through
 * one shared ApiClient, and turns the answer into a JsonResult, or a BitmapResult for the captcha
 * image. init must run first: it stores the common parameters and creates the client that every
 * call uses. Each parameter map starts as a copy of the common parameters, so a per-call key
 * overrides a common key of the same name. Transport and formatter failures are printed and
 * returned as a code -1 result rather than thrown.
 */
package cn.dradaria.accountsdk.task.request;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import cn.dradaria.accountsdk.task.result.BitmapResult;
import cn.dradaria.accountsdk.task.result.JsonResult;

/**
 * The account API's calls: each one builds its parameters (plus the device's common ones), sends
 * them signed and encrypted through ApiClient, and parses the decrypted answer. Blocking; AccountApi
 * runs them on its task runner.
 */
public class RequestFactory {

    /**
     * Null until init runs; a request before that throws a NullPointerException, which the catch
     * blocks here do not catch.
     */
    private static ApiClient client;

    /**
     * Shared by all calls and replaced wholesale by init, so every call sees whatever the last
     * init stored.
     */
    private static final Map<String, String> commonParams = new HashMap<String, String>();

    public static void init(String appId, String appSecret, RequestConfig config, Map<String, String> common,
                            int connectTimeout, String userAgent) {
        // The timeout and user agent are written into the caller's config object before it is
        // handed to the new ApiClient.
        config.setConnectTimeout(connectTimeout);
        config.setUserAgent(userAgent);
        // Clearing first means a second init drops any common keys its new map lacks.
        commonParams.clear();
        commonParams.putAll(common);
        client = new ApiClient(config, "", appId, appSecret);
    }

    private static Map<String, Object> params(Object... keyValues) {
        Map<String, Object> params = new HashMap<String, Object>(commonParams);
        // Reads arguments as pairs, key then value, and skips an odd trailing key. For example,
        // ("width", 100, "height", 50) puts width=100 and height=50 on top of the common
        // parameters.
        for (int i = 0; i + 1 < keyValues.length; i += 2)
            params.put((String) keyValues[i], keyValues[i + 1]);
        return params;
    }

    private static JsonResult json(String path, Object... keyValues) {
        try {
            return JsonResult.parse(client.request(path, params(keyValues)));
        } catch (IOException | ApiException e) {
            e.printStackTrace();
            return new JsonResult(-1, ErrorMessages.getMessage(-1));
        }
    }

    public static JsonResult requestByKey(String username) {
        // Each wrapper below fixes one path and its parameter names. The order of arguments
        // decides nothing, because parameters go into a HashMap.
        return json("/account/check_username", "username", username);
    }

    public static JsonResult requestByTwoKeys(String username, String password) {
        return json("/account/login", "username", username, "password", password);
    }

    public static JsonResult requestByKeyB(String phone) {
        return json("/account/phone/register_code", "phone", phone);
    }

    public static JsonResult requestByKeyC(String phone) {
        return json("/account/phone/reset_code", "phone", phone);
    }

    public static JsonResult requestByKeyD(String phone) {
        return json("/account/phone/login_code", "phone", phone);
    }

    public static JsonResult requestByTwoKeysB(String phone, String code) {
        return json("/account/phone/register", "phone", phone, "verify_code", code);
    }

    public static JsonResult requestByTwoKeysC(String phone, String code) {
        return json("/account/phone/verify_code", "phone", phone, "verify_code", code);
    }

    public static JsonResult requestByTwoKeysD(String phone, String code) {
        return json("/account/phone/login", "phone", phone, "verify_code", code);
    }

    public static JsonResult requestByThreeKeys(String phone, String password, String code) {
        return json("/account/phone/register_password", "phone", phone, "password", password, "verify_code", code);
    }

    public static JsonResult requestByThreeKeysB(String phone, String password, String code) {
        return json("/account/phone/reset_password", "phone", phone, "password", password, "verify_code", code);
    }

    public static BitmapResult requestByIds(int width, int height) {
        try {
            // The captcha comes back as bytes rather than JSON, and width and height go along as
            // numbers. Only IOException is caught here, so an ApiException from the client reaches
            // the caller.
            return BitmapResult.parse(client.requestBytes("/account/captcha", params("width", width, "height", height), null));
        } catch (IOException e) {
            e.printStackTrace();
            // On failure, the BitmapResult carries only the code -1, with no message.
            return new BitmapResult(-1);
        }
    }

    public static JsonResult requestByKeyE(String captcha) {
        return json("/account/captcha/verify", "captcha", captcha);
    }

    public static JsonResult requestByThreeKeysC(String email, String password, String captcha) {
        return json("/account/email/register", "email", email, "password", password, "captcha", captcha);
    }

    public static JsonResult requestByKeyF(String email) {
        return json("/account/email/send_code", "email", email);
    }

    public static JsonResult requestByTwoKeysE(String email, String type, String captcha) {
        return json("/account/email/send", "email", email, "type", type, "captcha", captcha);
    }

    public static JsonResult requestByKeyG(String tokenId) {
        // Identifies the user by token_id only; no password is sent.
        return json("/account/user/info", "token_id", tokenId);
    }

    public static JsonResult requestByTwoKeysF(String email, String password) {
        return json("/account/email/login", "email", email, "password", password);
    }

    public static JsonResult requestByThreeKeysD(String tokenId, String oldPassword, String newPassword) {
        // The old and new passwords travel together in one request with the token id.
        return json("/account/password/change", "token_id", tokenId, "old_password", oldPassword,
                "new_password", newPassword);
    }

    public static JsonResult requestByFile(String tokenId, File file) {
        // The file goes under the form field "avatar", alongside the token id and the common
        // parameters.
        Map<String, File> files = new HashMap<String, File>();
        files.put("avatar", file);
        try {
            // Goes as multipart rather than a URL-encoded form; the null argument means no extra
            // headers.
            return JsonResult.parse(client.requestWithFiles("/account/avatar/upload", params("token_id", tokenId), files, null));
        } catch (IOException | ApiException e) {
            e.printStackTrace();
            return new JsonResult(-1, ErrorMessages.getMessage(-1));
        }
    }

    public static JsonResult requestByKeyH(String tokenId, int type) {
        return json("/account/security/phone_code", "token_id", tokenId, "type", type);
    }

    public static JsonResult requestByKeyI(String tokenId, int type) {
        return json("/account/security/email_code", "token_id", tokenId, "type", type);
    }

    public static JsonResult requestByKeyJ(String tokenId, int type) {
        return json("/account/security/email_link", "token_id", tokenId, "type", type);
    }

    public static JsonResult requestByTwoKeysG(String tokenId, String code) {
        return json("/account/security/verify_code", "token_id", tokenId, "verify_code", code);
    }

    public static JsonResult requestByThreeKeysE(String tokenId, String phone, String code) {
        return json("/account/phone/bind", "token_id", tokenId, "phone", phone, "verify_code", code);
    }

    public static JsonResult requestByFourKeys(String tokenId, String phone, String code, String unique) {
        return json("/account/phone/change", "token_id", tokenId, "phone", phone, "verify_code", code,
                "unique_code", unique);
    }

    public static JsonResult requestByKeyK(String tokenId) {
        return json("/account/security/email_verify", "token_id", tokenId);
    }

    public static JsonResult requestByFourKeysB(String email, String tokenId, String captcha, String unique) {
        return json("/account/email/bind", "email", email, "token_id", tokenId, "captcha", captcha,
                "unique_code", unique);
    }

    public static JsonResult requestByThreeKeysF(String email, String tokenId, String unique) {
        return json("/account/email/change", "email", email, "token_id", tokenId, "unique_code", unique);
    }

    public static JsonResult requestByKeyL(String tokenId) {
        return json("/account/security/email_status", "token_id", tokenId);
    }

    public static JsonResult requestByKeysWithLevel(String unionId, String openId, String accessToken,
                                                    String nickname, String thirdType, int level) {
        // The third-party login carries the provider's union id, open id and access token with a
        // level number, all as ordinary form fields.
        return json("/account/third/login", "union_id", unionId, "open_id", openId, "access_token", accessToken,
                "nickname", nickname, "third_type", thirdType, "level", level);
    }

    public static JsonResult requestByKeysWithLevelB(String phone, String password, String captcha, String nickname,
                                                     String unionId, String openId, String accessToken, int level,
                                                     String thirdType) {
        // Registers a phone account and links the third-party identity in one request, so the
        // captcha and the provider's tokens are sent together.
        return json("/account/third/register_phone", "phone", phone, "password", password, "captcha", captcha,
                "nickname", nickname, "union_id", unionId, "open_id", openId, "access_token", accessToken,
                "level", level, "third_type", thirdType);
    }

    public static JsonResult requestByKeysWithLevelC(String email, String nickname, String password, String captcha,
                                                     String avatar, String unionId, String openId,
                                                     String accessToken, int level) {
        // Unlike the phone variant, this one takes an avatar and sends no third_type.
        return json("/account/third/register_email", "email", email, "nickname", nickname, "password", password,
                "captcha", captcha, "avatar", avatar, "union_id", unionId, "open_id", openId,
                "access_token", accessToken, "level", level);
    }

    public static JsonResult requestByKeysWithLevelD(String account, String unionId, String openId,
                                                     String password, String accessToken, String thirdType,
                                                     int level) {
        // Binds a third-party identity to an existing account named by account and password, with
        // no token id.
        return json("/account/third/bind_exist", "account", account, "union_id", unionId, "open_id", openId,
                "password", password, "access_token", accessToken, "third_type", thirdType, "level", level);
    }

    public static JsonResult requestByTwoKeysH(String tokenId, String thirdType) {
        return json("/account/third/unbind", "token_id", tokenId, "third_type", thirdType);
    }

    public static JsonResult requestByKeysWithLevelE(String tokenId, String nickname, String unionId, String openId,
                                                     String avatar, String accessToken, String thirdType, int level) {
        // Binds a provider to the signed-in user named by token_id; unbinding, the call above,
        // needs only the token id and third_type.
        return json("/account/third/bind", "token_id", tokenId, "nickname", nickname, "union_id", unionId,
                "open_id", openId, "avatar", avatar, "access_token", accessToken, "third_type", thirdType,
                "level", level);
    }

    public static JsonResult requestThirdRegisterEmail(String email, String nickname, String avatar, String unionId,
                                                       String openId, String accessToken, int level) {
        // Sends the same fields as the email registration above, minus password and captcha, under
        // the resend path.
        return json("/account/third/register_email/resend", "email", email, "nickname", nickname, "avatar", avatar,
                "union_id", unionId, "open_id", openId, "access_token", accessToken, "level", level);
    }
}
