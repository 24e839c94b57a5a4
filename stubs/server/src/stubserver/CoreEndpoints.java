package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

/** The core's endpoints: what the splash and main screens ask (start screen, app info, policy, editor, emojis, counts). */
public class CoreEndpoints {
    /** Score a user gets at the first claim of a day. */
    static final int DAILY_SCORE = 5;

    static void register(ApiServer s) {
        // the start screen to show next: the first of the list; an empty list answers [] (no start screen)
        s.on("system/auth/startscreen", (q, d) -> {
            JsonArray list = d.getAsJsonArray("start_screens");
            return list.size() == 0 ? new JsonArray() : list.get(0);
        });
        s.on("system/auth/appInfo", (q, d) -> d.get("app_info"));
        s.on("system/auth/getEditorVersion", (q, d) -> d.get("editor"));
        s.on("system/auth/emojis", (q, d) -> d.get("emojis"));
        // the privacy service (its own envelope {"code": 0, "data": ...}): the policy to agree to, its text
        // only while the version that the device agreed to is older
        s.onRaw("privacy/get_data.do", (q, d) -> {
            JsonObject policy = d.getAsJsonObject("policy");
            int version = policy.get("version").getAsInt();
            JsonElement agreed = policy.getAsJsonObject("agreed").get(deviceOf(q));
            int known = Math.max(ApiServer.intParam(q, "version", 0), agreed == null ? 0 : agreed.getAsInt());
            JsonObject out = new JsonObject();
            out.addProperty("version", version);
            out.add("verName", policy.get("verName"));
            out.add("detail", known < version ? policy.get("detail") : new JsonArray());
            return privacy(0, out);
        });
        // the upgrade service (the same envelope): the data's version when it is newer than the app's, else no data
        s.onRaw("upgrade/version", (q, d) -> {
            JsonObject version = d.getAsJsonObject("upgrade");
            boolean newer = version.get("version_code").getAsInt() > ApiServer.intParam(q, "version_code", 0);
            return privacy(0, newer ? version : null);
        });
        s.onRaw("privacy/report.do", (q, d) -> {
            JsonObject policy = d.getAsJsonObject("policy");
            int version = ApiServer.intParam(q, "newVersion", -1);
            if (version != policy.get("version").getAsInt()) {
                return privacy(1, null);
            }
            policy.getAsJsonObject("agreed").addProperty(deviceOf(q), version);
            return privacy(0, null);
        });
        // whether the token still holds: the user it belongs to, or 301
        s.on("user/user/check", (q, d) -> {
            JsonObject u = user(q, d);
            Map<String, Object> out = new HashMap<>();
            out.put("uid", u.get("uid").getAsString());
            out.put("nickname", u.get("nickname").getAsString());
            return out;
        });
        // unread chats and notices of the signed-in user
        s.on("message/message/getmessagecount", (q, d) -> {
            JsonObject u = user(q, d);
            Map<String, Object> out = new HashMap<>();
            out.put("count", NewsEndpoints.unread(d, u.get("uid").getAsString()));
            out.put("momentsNum", u.get("moments").getAsInt());
            out.put("isRegister", 1);
            return out;
        });
        // the daily score: added at the first claim of the day, "0" after
        s.on("user/user/score", (q, d) -> {
            JsonObject u = user(q, d);
            String today = LocalDate.now().toString();
            int add = today.equals(u.has("score_day") ? u.get("score_day").getAsString() : "") ? 0 : DAILY_SCORE;
            u.addProperty("score_day", today);
            u.addProperty("score", u.get("score").getAsInt() + add);
            Map<String, String> out = new HashMap<>();
            out.put("score", String.valueOf(add));
            out.put("total", u.get("score").getAsString());
            return out;
        });
    }

    static JsonObject privacy(int code, JsonObject data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.add("data", data);
        return out;
    }

    static String deviceOf(Map<String, String> q) {
        return q.getOrDefault("device_id", q.getOrDefault("imei", "unknown"));
    }

    /** The user whose token the request carries (field or header "accesstoken" or "token"); 301 when none. */
    static JsonObject user(Map<String, String> q, JsonObject d) throws ApiServer.Fail {
        String token = q.getOrDefault("accesstoken", q.get("token"));
        for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("users").entrySet()) {
            JsonObject u = e.getValue().getAsJsonObject();
            if (token != null && token.equals(u.get("token").getAsString())) {
                return u;
            }
        }
        throw new ApiServer.Fail(301, "not signed in");
    }
}
