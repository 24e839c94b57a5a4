package stubserver;

import com.dorlenia.login.utils.NubiaLoginUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import cn.dradaria.accounts.stub.AccountServer;

/**
 * The sign-in part: the vendor account service (its stand-in, under /account/ and /oauth2/ on the same address)
 * and the app's sign-in endpoints, which take that service's authorization codes and tokens and sign its
 * accounts in as forum users (a new user for an account seen first); password sign-in and reset; the
 * recommended users shown after sign-up.
 */
public class LoginEndpoints {
    private static final Map<ApiServer, AccountServer> ACCOUNTS = new WeakHashMap<>();

    /** The account service stand-in that this API stand-in serves. */
    public static AccountServer accountOf(ApiServer s) {
        return ACCOUNTS.get(s);
    }

    static void register(ApiServer s) {
        AccountServer account = new AccountServer(NubiaLoginUtils.APP_ID, NubiaLoginUtils.APP_SECRET);
        ACCOUNTS.put(s, account);
        s.mount("/account/", account::handle).mount("/oauth2/", account::handle);
        // the accounts that the older forum's profiles name exist at the account service with their password
        JsonObject bbs = s.data().getAsJsonObject("bbs");
        if (bbs != null && bbs.has("accounts")) {
            bbs.getAsJsonObject("accounts").entrySet().forEach(e -> account.passwords.put(e.getKey(), e.getValue().getAsString()));
        }
        // a user's e-mail (the account that the older forum's profile names) is the mailbox of the user's account there
        if (bbs != null && bbs.has("profiles")) {
            for (Map.Entry<String, JsonElement> e : bbs.getAsJsonObject("profiles").entrySet()) {
                JsonElement mail = e.getValue().getAsJsonObject().get("account");
                JsonObject u = s.data().getAsJsonObject("users").getAsJsonObject(e.getKey());
                if (mail != null && mail.getAsString().contains("@") && u != null && u.has("account")) {
                    account.emails.put(u.get("account").getAsString(), mail.getAsString());
                }
            }
        }
        // the account that the phone's account app is signed in with (the older forum's sign-in through that app)
        if (bbs != null && bbs.has("system_account")) {
            account.signInSystem(bbs.get("system_account").getAsString());
        }
        // the third-party accounts that the data's users have bound; the session token that this stand-in gives at
        // sign-in (which the app also sends to the account service) stands for its user's account there
        for (Map.Entry<String, JsonElement> e : s.data().getAsJsonObject("users").entrySet()) {
            JsonObject u = e.getValue().getAsJsonObject();
            if (u.has("account") && u.has("third_accounts")) {
                for (JsonElement t : u.getAsJsonArray("third_accounts")) {
                    JsonObject third = t.getAsJsonObject();
                    account.thirdBindings.put(third.get("account_type").getAsString() + ":" + third.get("union_id").getAsString(),
                            u.get("account").getAsString());
                }
            }
        }
        account.appTokens = token -> {
            synchronized (s.data()) {
                try {
                    JsonObject u = CoreEndpoints.user(java.util.Collections.singletonMap("token", token), s.data());
                    return u.has("account") ? u.get("account").getAsString() : null;
                } catch (ApiServer.Fail notSignedIn) {
                    return null;
                }
            }
        };
        // an avatar uploaded to the account service becomes its user's picture
        account.avatarSet = (owner, address) -> {
            synchronized (s.data()) {
                JsonObject u = find(owner, s.data());
                if (u != null) {
                    u.addProperty("avatar", address);
                }
            }
        };

        // an authorization code of the account service, once
        s.on("user/login/visitorLogin", (q, d) -> {
            String owner = account.authCodes.remove(q.getOrDefault("code", ""));
            if (owner == null) {
                throw new ApiServer.Fail(400, "invalid code");
            }
            return visitor(userOf(owner, d));
        });
        // a session token of the account service (after binding a third-party account to a phone)
        s.on("auth/bindapply", (q, d) -> {
            String owner = account.tokens.get(q.getOrDefault("token", ""));
            if (owner == null) {
                throw new ApiServer.Fail(301, "token expired");
            }
            return visitor(userOf(owner, d));
        });
        s.on("user/login/loginApp", (q, d) -> {
            JsonObject u = find(q.get("account"), d);
            if (u == null || !u.has("password") || !u.get("password").getAsString().equals(q.get("password"))) {
                throw new ApiServer.Fail(400, "account or password error");
            }
            return visitor(u);
        });
        // linking another phone: the signed-in user's password (MD5, as the sign-in keeps it) answers the account's name,
        // then the new number (sent as "code") with the code that the account service sent it (sent as "password")
        s.on("user/center/checkPassword", (q, d) -> {
            JsonObject u = CoreEndpoints.user(q, d);
            boolean right = u.has("password") && u.get("password").getAsString().equals(q.get("password"));
            return java.util.Collections.singletonMap("response", right ? u.get("account").getAsString() : "");
        });
        s.on("user/center/changePhone", (q, d) -> {
            JsonObject u = CoreEndpoints.user(q, d);
            String phone = q.getOrDefault("code", "");
            String sent = account.sentCodes.get(phone);
            if (sent == null || !sent.equals(q.get("password"))) {
                throw new ApiServer.Fail(400, "wrong code");
            }
            account.sentCodes.remove(phone);
            u.addProperty("mobile", phone);
            return java.util.Collections.singletonMap("response", phone);
        });
        s.on("auth/emailpwd", (q, d) -> {
            JsonObject u = find(q.get("phone"), d);
            if (u == null || q.getOrDefault("password", "").isEmpty()) {
                throw new ApiServer.Fail(400, "no such account");
            }
            u.addProperty("password", q.get("password"));
            return new HashMap<String, String>();
        });
        // one-tap sign-in with the token and uid kept from the last sign-in
        s.on("auth/locallogin", (q, d) -> {
            JsonObject u = CoreEndpoints.user(q, d);
            if (!u.get("uid").getAsString().equals(q.get("uid"))) {
                throw new ApiServer.Fail(301, "not signed in");
            }
            return visitor(u);
        });
        s.on("user/user/friendRecommend", (q, d) -> {
            JsonObject me = UserEndpoints.optionalUser(q, d);
            JsonArray follows = me != null && me.has("follows") ? me.getAsJsonArray("follows") : new JsonArray();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("users").entrySet()) {
                JsonObject u = e.getValue().getAsJsonObject();
                if (u == me) {
                    continue;
                }
                Map<String, Object> friend = new HashMap<>();
                friend.put("uid", u.get("uid").getAsString());
                friend.put("nickname", u.get("nickname").getAsString());
                friend.put("profile_image", u.has("avatar") ? u.get("avatar").getAsString() : "");
                friend.put("isFollow", follows.contains(u.get("uid")));
                out.add(friend);
            }
            return out;
        });
    }

    static JsonObject find(String account, JsonObject d) {
        for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("users").entrySet()) {
            JsonObject u = e.getValue().getAsJsonObject();
            if (account != null && u.has("account") && account.equals(u.get("account").getAsString())) {
                return u;
            }
        }
        return null;
    }

    /** The forum user of a vendor account, made at its first sign-in. */
    static JsonObject userOf(String account, JsonObject d) {
        JsonObject u = find(account, d);
        if (u == null) {
            JsonObject users = d.getAsJsonObject("users");
            int uid = users.keySet().stream().mapToInt(Integer::parseInt).max().orElse(0) + 1;
            u = new JsonObject();
            u.addProperty("uid", String.valueOf(uid));
            u.addProperty("nickname", "user" + uid);
            u.addProperty("account", account);
            u.addProperty(account.contains("@") ? "email" : "mobile", account);
            u.addProperty("score", 0);
            u.addProperty("unread_chats", 0);
            u.addProperty("moments", 0);
            u.addProperty("regtime", String.valueOf(System.currentTimeMillis() / 1000));
            users.add(String.valueOf(uid), u);
        }
        u.addProperty("token", UUID.randomUUID().toString());
        return u;
    }

    static Map<String, String> visitor(JsonObject u) {
        Map<String, String> out = new HashMap<>();
        for (String key : new String[]{"uid", "nickname", "mobile", "email", "token", "score"}) {
            out.put(key, u.has(key) ? u.get(key).getAsString() : "");
        }
        out.put("profile_image", u.has("avatar") ? u.get("avatar").getAsString() : "");
        out.put("org_token", u.get("token").getAsString());
        out.put("is_visitor", "0");
        return out;
    }
}
