package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Map;

/**
 * The older forum screens' API: they post mod/act forms to webapp.php and read the raw answer
 * ({"errCode": 0, "errMsg": ..., ...}), not the code/msg/data envelope. Data under "bbs" in the data
 * file: each user's profile, level, medals, check-ins, favourites, visitors and official messages,
 * keyed by uid; the uid and token posted must match a user of "users" (else errCode 1001, not signed in).
 */
public class BbsEndpoints {
    /** Credits a check-in gives. */
    static final int SIGN_REWARD = 5;
    /** Threads a list page holds. */
    static final int PAGE_SIZE = 10;

    static void register(ApiServer s) {
        s.onRaw("webapp.php", (q, d) -> {
            String mod = q.getOrDefault("mod", "");
            String act = q.getOrDefault("act", "");
            JsonObject bbs = d.getAsJsonObject("bbs");
            if (mod.equals("thread")) {
                return with(answer(0, ""), "result", bbs.get("suggestions"));
            }
            if (mod.equals("user_topic")) {
                // anyone's photo posts, by uid; no sign-in needed
                JsonObject owner = bbs.getAsJsonObject("profiles").getAsJsonObject(q.getOrDefault("uid", ""));
                JsonArray topics = owner == null ? new JsonArray() : owner.getAsJsonArray("topics");
                return with(with(answer(0, ""), "totalPage", 1),
                        "threadList", ApiServer.intParam(q, "page", 1) == 1 ? topics : new JsonArray());
            }
            if (mod.equals("search") && act.equals("hot_search")) {
                return with(answer(0, ""), "result", bbs.get("hot_words"));
            }
            if (mod.equals("search") && act.equals("search_result")) {
                return search(bbs.getAsJsonArray("feedback"), q);
            }
            if (mod.equals("section_menu")) {
                return with(answer(0, ""), "result", bbs.get("service_menu"));
            }
            if (mod.equals("forum_section") && act.equals("thread_list_product")) {
                return feedback(bbs.getAsJsonArray("feedback"), q);
            }
            if (mod.equals("login")) {
                return login(LoginEndpoints.accountOf(s).uniqueCodes.get(q.getOrDefault("unique_code", "")), bbs, d);
            }
            JsonObject u = user(q, d);
            if (mod.equals("logout")) {
                // the posted token is ended: the user gets a new one that nobody holds
                if (u == null) {
                    return answer(-1, "未登录");
                }
                u.addProperty("token", java.util.UUID.randomUUID().toString());
                return answer(0, "");
            }
            if (u == null) {
                return answer(1001, "请先登录");
            }
            JsonObject me = bbs.getAsJsonObject("profiles").getAsJsonObject(u.get("uid").getAsString());
            switch (mod + "/" + act) {
                case "user_info/":
                    return with(answer(0, ""), "userInfo", me.get("info"));
                case "edit_user/":
                    return editUser(me, q);
                case "user_level/": {
                    JsonObject out = answer(0, "");
                    out.addProperty("level", me.get("level").getAsString());
                    out.addProperty("score", me.get("score").getAsString());
                    out.add("levelInfo", bbs.get("levels"));
                    out.add("creditRule", bbs.get("credit_rules"));
                    return out;
                }
                case "user_medal/":
                    return with(answer(0, ""), "result", me.get("medals"));
                case "misign/sign":
                    return sign(u, me);
                case "misign/sign_rank":
                    return signRank(bbs, u, me);
                case "collection_threads/list":
                    return with(with(with(answer(0, ""), "result", me.get("favorites")), "curPage", 1), "totalPage", 1);
                case "collection_threads/del":
                    return deleteFavorites(me, q.getOrDefault("favids", ""));
                case "section_list/sub_section": {
                    // a forum's sub-forums; an unknown fid has none
                    JsonElement subs = bbs.getAsJsonObject("sub_forums").get(q.getOrDefault("fid", ""));
                    return with(answer(0, ""), "result", subs == null ? new JsonArray() : subs);
                }
                case "common_msg/list":
                    return messages(me, q.getOrDefault("type", ""));
                default:
                    return answer(404, "no mod " + mod + (act.isEmpty() ? "" : "/" + act));
            }
        });
    }

    /**
     * The account service's sign-in (its unique code, null when unknown) as a forum user: the profile that names
     * the account, else the account's user (made at its first sign-in) with a new profile; a new token each time.
     */
    static JsonObject login(String account, JsonObject bbs, JsonObject d) {
        if (account == null) {
            return answer(1, "登录失败");
        }
        JsonObject profiles = bbs.getAsJsonObject("profiles");
        String uid = null;
        for (Map.Entry<String, JsonElement> e : profiles.entrySet()) {
            JsonElement a = e.getValue().getAsJsonObject().get("account");
            if (a != null && a.getAsString().equals(account)) {
                uid = e.getKey();
            }
        }
        JsonObject u = uid != null ? d.getAsJsonObject("users").getAsJsonObject(uid) : LoginEndpoints.userOf(account, d);
        uid = u.get("uid").getAsString();
        if (!profiles.has(uid)) {
            profiles.add(uid, newProfile(account, u));
        }
        u.addProperty("token", java.util.UUID.randomUUID().toString());
        JsonObject info = profiles.getAsJsonObject(uid).getAsJsonObject("info");
        JsonObject out = new JsonObject();
        out.addProperty("uid", Integer.parseInt(uid));
        out.addProperty("token", u.get("token").getAsString());
        out.addProperty("username", info.get("username").getAsString());
        out.add("avatar", info.get("avatar"));
        out.addProperty("email", account.contains("@") ? account : "");
        out.addProperty("mobile", account.contains("@") ? "" : account);
        out.addProperty("verified", "1");
        out.addProperty("area", info.get("area").getAsString());
        out.addProperty("userno", uid);
        return with(answer(0, ""), "userInfo", out);
    }

    /** The forum profile of an account seen first: its user's name, no credits, medals, posts or messages yet. */
    static JsonObject newProfile(String account, JsonObject u) {
        JsonObject info = new JsonObject();
        info.addProperty("nickname", u.get("nickname").getAsString());
        info.addProperty("username", u.get("nickname").getAsString());
        info.addProperty("area", "");
        info.addProperty("renamecount", 0);
        info.addProperty("gender", "0");
        JsonObject avatar = new JsonObject();
        for (String size : new String[]{"big", "middle", "small", "real"}) {
            avatar.addProperty(size, "");
        }
        info.add("avatar", avatar);
        JsonObject sign = new JsonObject();
        sign.addProperty("days", 0);
        sign.addProperty("lasted", 0);
        JsonObject p = new JsonObject();
        p.addProperty("account", account);
        p.addProperty("level", "1");
        p.addProperty("score", "0");
        p.add("info", info);
        p.add("sign", sign);
        for (String list : new String[]{"medals", "topics", "favorites", "messages"}) {
            p.add(list, new JsonArray());
        }
        return p;
    }

    /** Content type 1 is the signature, 2 the address; anything else is refused. */
    static JsonObject editUser(JsonObject me, Map<String, String> q) {
        String content = q.getOrDefault("content", "");
        switch (q.getOrDefault("content_type", "")) {
            case "1":
                me.getAsJsonObject("info").addProperty("signature", content);
                break;
            case "2":
                me.getAsJsonObject("info").addProperty("area", content);
                break;
            default:
                return answer(1, "未知的修改项");
        }
        return answer(0, "修改成功");
    }

    /** One check-in a day: the first adds the reward and extends the run of days; a second answers 2 with no result. */
    static JsonObject sign(JsonObject u, JsonObject me) {
        JsonObject sign = me.getAsJsonObject("sign");
        LocalDate today = LocalDate.now();
        String last = sign.has("last") ? sign.get("last").getAsString() : "";
        if (last.equals(today.toString())) {
            return answer(2, "今天已签到");
        }
        int lasted = last.equals(today.minusDays(1).toString()) ? sign.get("lasted").getAsInt() + 1 : 1;
        int days = sign.get("days").getAsInt() + 1;
        sign.addProperty("last", today.toString());
        sign.addProperty("time", LocalTime.now().withNano(0).toString());
        sign.addProperty("lasted", lasted);
        sign.addProperty("days", days);
        me.addProperty("score", String.valueOf(Integer.parseInt(me.get("score").getAsString()) + SIGN_REWARD));
        JsonObject result = new JsonObject();
        result.addProperty("reward", String.valueOf(SIGN_REWARD));
        result.addProperty("lastedReward", String.valueOf(SIGN_REWARD));
        result.addProperty("randomReward", "0");
        result.addProperty("lasted", String.valueOf(lasted));
        result.addProperty("days", String.valueOf(days));
        result.addProperty("mdays", String.valueOf(days));
        result.addProperty("level", me.get("level").getAsString());
        result.addProperty("userName", u.get("nickname").getAsString());
        result.addProperty("avatar", me.getAsJsonObject("info").getAsJsonObject("avatar").get("middle").getAsString());
        result.addProperty("time", sign.get("time").getAsString());
        return with(answer(0, ""), "result", result);
    }

    /** Today's check-ins, earliest first, and the asking user's place among them ("0" when not checked in). */
    static JsonObject signRank(JsonObject bbs, JsonObject u, JsonObject me) {
        String today = LocalDate.now().toString();
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (Map.Entry<String, JsonElement> e : bbs.getAsJsonObject("profiles").entrySet()) {
            JsonObject p = e.getValue().getAsJsonObject();
            JsonObject sign = p.getAsJsonObject("sign");
            if (sign.has("last") && sign.get("last").getAsString().equals(today)) {
                JsonObject row = new JsonObject();
                row.addProperty("uid", e.getKey());
                row.addProperty("username", p.getAsJsonObject("info").get("username").getAsString());
                row.addProperty("avatar", p.getAsJsonObject("info").getAsJsonObject("avatar").get("middle").getAsString());
                row.addProperty("time", sign.get("time").getAsString());
                row.addProperty("lastreward", String.valueOf(SIGN_REWARD));
                row.addProperty("author_vip", false);
                rows.add(row);
            }
        }
        rows.sort((a, b) -> a.get("time").getAsString().compareTo(b.get("time").getAsString()));
        JsonArray rank = new JsonArray();
        String place = "0";
        for (int i = 0; i < rows.size(); i++) {
            rank.add(rows.get(i));
            if (rows.get(i).get("uid").getAsString().equals(u.get("uid").getAsString())) {
                place = String.valueOf(i + 1);
            }
        }
        JsonObject mine = new JsonObject();
        mine.addProperty("rank", place);
        mine.addProperty("userName", u.get("nickname").getAsString());
        mine.addProperty("avatar", me.getAsJsonObject("info").getAsJsonObject("avatar").get("middle").getAsString());
        mine.addProperty("lastReward", place.equals("0") ? "0" : String.valueOf(SIGN_REWARD));
        mine.addProperty("author_vip", false);
        return with(with(answer(0, ""), "resultRank", rank), "resultUserInfo", mine);
    }

    /** Feedback threads, newest first, PAGE_SIZE a page; fid and status "0" mean any. */
    static JsonObject feedback(JsonArray all, Map<String, String> q) throws ApiServer.Fail {
        String fid = q.getOrDefault("fid", "0");
        String status = q.getOrDefault("status", "0");
        JsonArray hits = new JsonArray();
        for (JsonElement t : all) {
            JsonObject o = t.getAsJsonObject();
            if ((fid.equals("0") || fid.equals(o.get("fid").getAsString()))
                    && (status.equals("0") || status.equals(o.get("status").getAsString()))) {
                hits.add(o);
            }
        }
        int page = ApiServer.intParam(q, "page", 1);
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(hits.size(), page * PAGE_SIZE); i++) {
            result.add(hits.get(hits.size() - 1 - i));
        }
        return with(with(answer(0, ""), "totalPage", (hits.size() + PAGE_SIZE - 1) / PAGE_SIZE), "result", result);
    }

    /** Threads whose subject holds the keywords (case aside), PAGE_SIZE a page. */
    static JsonObject search(JsonArray threads, Map<String, String> q) throws ApiServer.Fail {
        String words = q.getOrDefault("keywords", "").trim().toLowerCase();
        JsonArray hits = new JsonArray();
        for (JsonElement t : threads) {
            if (!words.isEmpty() && t.getAsJsonObject().get("subject").getAsString().toLowerCase().contains(words)) {
                hits.add(t);
            }
        }
        int page = ApiServer.intParam(q, "page", 1);
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(hits.size(), page * PAGE_SIZE); i++) {
            result.add(hits.get(i));
        }
        JsonObject out = with(answer(0, ""), "result", result);
        out.addProperty("totalRecord", hits.size());
        out.addProperty("totalPage", (hits.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return out;
    }

    /** favids: comma-separated; unknown ids are ignored. */
    static JsonObject deleteFavorites(JsonObject me, String favids) {
        JsonArray kept = new JsonArray();
        java.util.List<String> ids = java.util.Arrays.asList(favids.split(","));
        for (JsonElement f : me.getAsJsonArray("favorites")) {
            if (!ids.contains(f.getAsJsonObject().get("favid").getAsString())) {
                kept.add(f);
            }
        }
        me.add("favorites", kept);
        return answer(0, "删除成功");
    }

    /** Official messages of one type (1 administrators', 2 system notices). */
    static JsonObject messages(JsonObject me, String type) {
        JsonArray list = new JsonArray();
        for (JsonElement m : me.getAsJsonArray("messages")) {
            if (m.getAsJsonObject().get("type").getAsString().equals(type)) {
                list.add(m);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return with(answer(0, ""), "data", data);
    }

    /** The user of "users" whose uid and token were posted, or null. */
    static JsonObject user(Map<String, String> q, JsonObject d) {
        JsonObject u = d.getAsJsonObject("users").getAsJsonObject(q.getOrDefault("uid", ""));
        return u != null && u.get("token").getAsString().equals(q.get("token")) ? u : null;
    }

    static JsonObject answer(int code, String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("errCode", code);
        out.addProperty("errMsg", msg);
        return out;
    }

    /** Adds key to the answer and returns it, so an answer reads as one expression. */
    static JsonObject with(JsonObject o, String key, Object value) {
        o.add(key, value instanceof JsonElement ? (JsonElement) value : ApiServer.GSON.toJsonTree(value));
        return o;
    }
}
