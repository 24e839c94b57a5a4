package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;

/**
 * The user centre's endpoints: profile and its edits, follows, fans and blocks, medals, grade,
 * products, feedback, the browsing history (kept by the content detail) and the about page.
 * Relations and the rest live under "user_center" in the data tree (blocks and history: uid to the
 * uids it blocks, the content ids it opened); whom a user follows is the user's own "follows", as
 * the common endpoints keep it.
 */
public class UserEndpoints {
    /** The profile fields that user/center/updateField may set. */
    static final List<String> EDITABLE = Arrays.asList("nickname", "description", "birthday", "gender",
            "coverImageUrl", "profileImageUrl");
    static final int NICKNAME_MAX = 20;

    static void register(ApiServer s) {
        s.on("user/center/info", (q, d) -> {
            JsonObject me = optionalUser(q, d);
            String uid = q.getOrDefault("uid", "");
            JsonObject u = uid.isEmpty() ? CoreEndpoints.user(q, d) : userById(d, uid);
            return profile(d, u, me);
        });
        s.on("user/center/updateField", (q, d) -> {
            JsonObject u = CoreEndpoints.user(q, d);
            String field = q.getOrDefault("field", "");
            String value = q.getOrDefault("value", "").trim();
            if (!EDITABLE.contains(field)) {
                throw new ApiServer.Fail(400, "field " + field + " can't be changed");
            }
            if (field.equals("nickname")) {
                if (value.isEmpty() || value.length() > NICKNAME_MAX) {
                    throw new ApiServer.Fail(400, "nickname must have 1 to " + NICKNAME_MAX + " characters");
                }
                for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("users").entrySet()) {
                    JsonObject other = e.getValue().getAsJsonObject();
                    if (other != u && value.equals(str(other, "nickname"))) {
                        throw new ApiServer.Fail(400, "nickname is taken");
                    }
                }
            }
            String key = field.equals("coverImageUrl") ? "cover_image" : field.equals("profileImageUrl") ? "avatar" : field;
            u.addProperty(key, value);
            return null;
        });
        s.on("user/center/updateInfo", (q, d) -> {
            CoreEndpoints.user(q, d).addProperty("location", q.getOrDefault("location", ""));
            return null;
        });
        s.on("user/center/follows", (q, d) -> page(q, follows(d, target(q, d)), d, optionalUser(q, d)));
        s.on("user/center/fans", (q, d) -> {
            String uid = target(q, d);
            JsonArray fans = new JsonArray();
            for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("users").entrySet()) {
                if (NewsEndpoints.follows(d, e.getKey(), uid)) {
                    fans.add(e.getKey());
                }
            }
            JsonArray rows = page(q, fans, d, optionalUser(q, d));
            // the fans screen names each fan by fans_uid
            rows.forEach(r -> r.getAsJsonObject().add("fans_uid", r.getAsJsonObject().get("uid")));
            return rows;
        });
        // operation 0 follows, 1 unfollows
        s.on("user/center/follow", (q, d) -> {
            JsonObject me = CoreEndpoints.user(q, d);
            String other = q.getOrDefault("userId", "");
            userById(d, other);
            if (other.equals(str(me, "uid"))) {
                throw new ApiServer.Fail(400, "can't follow yourself");
            }
            JsonArray follows = follows(d, str(me, "uid"));
            int op = ApiServer.intParam(q, "operation", 0);
            if (op == 0) NewsEndpoints.followNotice(d, me, other);
            follows.remove(new JsonPrimitive(other));
            if (op == 0) {
                follows.add(other);
            }
            return null;
        });
        s.on("user/center/blockUser", (q, d) -> {
            JsonObject me = CoreEndpoints.user(q, d);
            String other = q.getOrDefault("userId", q.getOrDefault("uid", ""));
            userById(d, other);
            JsonArray blocks = relation(d, "blocks", str(me, "uid"));
            if (!blocks.contains(new JsonPrimitive(other))) {
                blocks.add(other);
            }
            follows(d, str(me, "uid")).remove(new JsonPrimitive(other));
            return null;
        });
        s.on("user/center/blackList", (q, d) -> {
            JsonObject me = CoreEndpoints.user(q, d);
            JsonArray out = new JsonArray();
            for (JsonElement id : slice(q, relation(d, "blocks", str(me, "uid")))) {
                JsonObject u = userById(d, id.getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("uid", str(me, "uid"));
                row.addProperty("other_uid", str(u, "uid"));
                row.addProperty("nickname", str(u, "nickname"));
                row.addProperty("profile_image", str(u, "avatar"));
                row.addProperty("num", String.valueOf(fansOf(d, str(u, "uid"))));
                row.addProperty("praiseNum", "0");
                row.addProperty("block_status", "1");
                out.add(row);
            }
            return out;
        });
        // type 1 blocks, 2 unblocks
        s.on("user/center/block", (q, d) -> {
            JsonObject me = CoreEndpoints.user(q, d);
            String other = q.getOrDefault("uid", "");
            userById(d, other);
            JsonArray blocks = relation(d, "blocks", str(me, "uid"));
            blocks.remove(new JsonPrimitive(other));
            if (ApiServer.intParam(q, "type", 1) == 1) {
                blocks.add(other);
                follows(d, str(me, "uid")).remove(new JsonPrimitive(other));
            }
            return null;
        });
        // the contents the named user ("username": a uid) praised, as the content's praises and the
        // user's praised list keep them, newest first
        s.on("user/center/likes", (q, d) -> {
            String uid = target(q, d);
            JsonObject u = userById(d, uid);
            JsonArray praised = u.has("praised") ? u.getAsJsonArray("praised") : new JsonArray();
            return slice(q, contentRows(d, (id, c) -> praised.contains(new JsonPrimitive(id))
                    || c.has("praises") && c.getAsJsonArray("praises").contains(new JsonPrimitive(uid)), optionalUser(q, d)));
        });
        // the works of uid (the contents it posted), newest first
        s.on("user/user/myworkds", (q, d) -> {
            String uid = target(q, d);
            return slice(q, contentRows(d, (id, c) -> uid.equals(str(c, "uid")), optionalUser(q, d)));
        });
        // the contents whose detail the signed-in user opened, newest first
        s.on("user/center/history", (q, d) -> {
            JsonObject me = CoreEndpoints.user(q, d);
            JsonArray seen = relation(d, "history", str(me, "uid"));
            JsonArray rows = new JsonArray();
            for (int i = seen.size() - 1; i >= 0; i--) {
                String id = seen.get(i).getAsString();
                if (!d.getAsJsonObject("contents").has(id)) continue;
                rows.add(contentRow(d, id, me));
            }
            return slice(q, rows);
        });
        s.on("user/center/tabNav", (q, d) -> uc(d, "tab_nav"));
        // the Me tab's activity cards (their type and heading in the data), each listing the stored activities of its type
        s.on("user/center/recommendActs", (q, d) -> {
            JsonArray cards = new JsonArray();
            for (JsonElement e : ucArray(d, "recommend_acts")) {
                JsonObject card = e.getAsJsonObject().deepCopy();
                JsonArray list = new JsonArray();
                for (JsonElement a : d.getAsJsonArray("activities")) {
                    JsonObject act = a.getAsJsonObject();
                    if (!str(act, "type").equals(str(card, "type"))) continue;
                    JsonObject row = new JsonObject();
                    for (String k : new String[]{"id", "type", "title", "img", "group_id", "group_name"}) {
                        row.add(k, act.get(k));
                    }
                    row.addProperty("act_status", TopicActiveEndpoints.status(act));
                    JsonObject group = new JsonObject();
                    group.add("id", act.get("group_id"));
                    group.add("name", act.get("group_name"));
                    row.add("group_info", group);
                    list.add(row);
                }
                card.add("list", list);
                cards.add(card);
            }
            return cards;
        });
        // the creative centre's sums over the user's works
        s.on("user/center/creation", (q, d) -> {
            String uid = str(CoreEndpoints.user(q, d), "uid");
            int works = 0, feeds = 0, comments = 0, praises = 0, shares = 0, views = 0;
            for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("contents").entrySet()) {
                JsonObject c = e.getValue().getAsJsonObject();
                if (uid.equals(str(c, "uid"))) {
                    works++;
                    // posts (dynamics) are the contents of master type 1
                    feeds += "1".equals(str(c, "master_type")) ? 1 : 0;
                    comments += c.has("comments_num") ? c.get("comments_num").getAsInt() : 0;
                    shares += c.has("share_num") ? c.get("share_num").getAsInt() : 0;
                    praises += c.has("praises") ? c.getAsJsonArray("praises").size() : 0;
                    views += c.has("view_num") ? c.get("view_num").getAsInt() : 0;
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("contentSum", String.valueOf(works));
            out.addProperty("commentsNum", String.valueOf(comments));
            out.addProperty("praiseNum", String.valueOf(praises));
            out.addProperty("shareNum", String.valueOf(shares));
            out.addProperty("viewNum", String.valueOf(views));
            out.addProperty("fansNum", String.valueOf(fansOf(d, uid)));
            out.addProperty("feedNum", String.valueOf(feeds));
            return out;
        });
        s.on("user/center/level", (q, d) -> {
            JsonObject u = CoreEndpoints.user(q, d);
            JsonObject out = new JsonObject();
            int score = u.has("score") ? u.get("score").getAsInt() : 0;
            // the level table: the highest level whose score the user has reached, and the next one's
            JsonArray levels = ucArray(d, "levels");
            JsonObject at = null;
            JsonObject next = null;
            for (JsonElement l : levels) {
                if (l.getAsJsonObject().get("score").getAsInt() <= score) {
                    at = l.getAsJsonObject();
                } else if (next == null) {
                    next = l.getAsJsonObject();
                }
            }
            int nextScore = next != null ? next.get("score").getAsInt() : score;
            out.addProperty("level", u.has("level") ? u.get("level").getAsString() : at != null ? str(at, "level") : "1");
            out.addProperty("user_score", String.valueOf(score));
            out.addProperty("next_level_score", String.valueOf(nextScore));
            out.addProperty("up_to_next_level_score", String.valueOf(nextScore - score));
            out.addProperty("level_src", at != null ? str(at, "src") : "");
            out.add("level_info", levels);
            out.add("score_event", ucArray(d, "score_events"));
            return out;
        });
        s.on("app/version", (q, d) -> uc(d, "app_version"));
        // the token sent ends: the user gets a new one that nobody holds
        s.on("user/logout", (q, d) -> {
            CoreEndpoints.user(q, d).addProperty("token", java.util.UUID.randomUUID().toString());
            return null;
        });
        s.on("user/feedback/types", (q, d) -> ucArray(d, "feedback_types"));
        s.on("user/feedback/submit", (q, d) -> {
            JsonObject me = CoreEndpoints.user(q, d);
            String content = q.getOrDefault("content", "").trim();
            if (content.isEmpty()) {
                throw new ApiServer.Fail(400, "feedback is empty");
            }
            JsonObject row = new JsonObject();
            q.forEach((k, v) -> {
                if (!k.equals("accesstoken") && !Character.isUpperCase(k.charAt(0)) && !k.contains("-")) {
                    row.addProperty(k, v);
                }
            });
            row.addProperty("uid", str(me, "uid"));
            ucArray(d, "feedback").add(row);
            return null;
        });
        s.on("user/product/list", (q, d) -> {
            JsonObject out = new JsonObject();
            out.add("list", slice(q, relation(d, "products", str(CoreEndpoints.user(q, d), "uid"))));
            return out;
        });
        s.on("user/product/tips", (q, d) -> uc(d, "product_tips"));
        s.on("user/product/register", (q, d) -> {
            JsonObject me = CoreEndpoints.user(q, d);
            String code = q.getOrDefault("code", "").trim();
            if (code.isEmpty()) {
                throw new ApiServer.Fail(400, "IMEI is empty");
            }
            JsonArray products = relation(d, "products", str(me, "uid"));
            for (JsonElement p : products) {
                if (code.equals(str(p.getAsJsonObject(), "imei"))) {
                    throw new ApiServer.Fail(400, "product already registered");
                }
            }
            JsonObject p = new JsonObject();
            p.addProperty("id", String.valueOf(products.size() + 1));
            p.addProperty("imei", code);
            p.addProperty("meid", q.getOrDefault("deviceNo", ""));
            // the product row shows the device number as its SN
            p.addProperty("sn", q.getOrDefault("deviceNo", ""));
            // the model whose type code (TAC) the IMEI starts with names the product
            for (JsonElement m : ucArray(d, "models")) {
                if (code.startsWith(str(m.getAsJsonObject(), "tac"))) {
                    p.addProperty("phone_name", str(m.getAsJsonObject(), "phone_name"));
                    p.addProperty("pictrue", str(m.getAsJsonObject(), "pictrue"));
                }
            }
            p.addProperty("created_at_txt", java.time.LocalDate.now().toString());
            products.add(p);
            return null;
        });
        // changing the phone: a code sent to a number (code: the number, type: the code's length),
        // checked for the old number (user/areaCodes), then for the new one, which becomes the user's
        s.on("user/sendCode", (q, d) -> {
            CoreEndpoints.user(q, d);
            int length = Math.max(4, ApiServer.intParam(q, "type", 4));
            StringBuilder code = new StringBuilder();
            java.util.Random random = new java.util.Random();
            while (code.length() < length) {
                code.append(random.nextInt(10));
            }
            uc(d, "sms_codes").addProperty(q.getOrDefault("code", ""), code.toString());
            return null;
        });
        s.on("user/areaCodes", (q, d) -> {
            checkCode(q, d);
            return null;
        });
        s.on("user/areaCodes/page", (q, d) -> {
            checkCode(q, d).addProperty("mobile", q.getOrDefault("phone", ""));
            return null;
        });
        // is the number some user's already
        s.on("user/center/confirmMobile", (q, d) -> {
            CoreEndpoints.user(q, d);
            JsonObject out = new JsonObject();
            out.addProperty("isExisted", d.getAsJsonObject("users").entrySet().stream()
                    .anyMatch(e -> str(e.getValue().getAsJsonObject(), "mobile").equals(q.getOrDefault("mobile", ""))) ? 1 : 0);
            return out;
        });
        s.on("user/guide", (q, d) -> ucArray(d, "guides"));
        // a scanned code, kept with who sent it
        s.on("user/product/scan", (q, d) -> {
            JsonObject row = new JsonObject();
            row.addProperty("uid", str(CoreEndpoints.user(q, d), "uid"));
            row.addProperty("content", q.getOrDefault("content", ""));
            ucArray(d, "scans").add(row);
            return null;
        });
        s.on("user/medal/types", (q, d) -> medalTypes(d, optionalUser(q, d) == null ? "" : str(optionalUser(q, d), "uid")));
        // the detail screen names the medal (its mid) first, as type, and the person second
        s.on("user/medal/detail", (q, d) -> {
            JsonArray out = new JsonArray();
            for (JsonElement m : allMedals(d, q.getOrDefault("medalId", ""))) {
                if (q.getOrDefault("type", "").equals(str(m.getAsJsonObject(), "mid"))) {
                    out.add(m);
                }
            }
            return out;
        });
        s.on("user/medal/wearable", (q, d) -> {
            JsonArray out = new JsonArray();
            ownedMedals(d, str(CoreEndpoints.user(q, d), "uid")).forEach(out::add);
            return out;
        });
        // reward "0" takes the worn medal off
        s.on("user/medal/wear", (q, d) -> {
            JsonObject me = CoreEndpoints.user(q, d);
            String id = q.getOrDefault("reward", "0");
            JsonObject medal = null;
            for (JsonElement m : allMedals(d, str(me, "uid"))) {
                if (id.equals(str(m.getAsJsonObject(), "id"))) {
                    medal = m.getAsJsonObject();
                }
            }
            if (!id.equals("0") && (medal == null || !medal.has("is_have") || medal.get("is_have").getAsInt() != 1)) {
                throw new ApiServer.Fail(400, "medal not owned");
            }
            uc(d, "worn").addProperty(str(me, "uid"), id);
            return null;
        });
        // a user's medal wall poster: medalId names the user; content holds {{possessing}}
        s.on("user/medal/share", (q, d) -> {
            JsonObject u = userById(d, q.getOrDefault("medalId", ""));
            JsonObject out = uc(d, "medal_share").deepCopy();
            JsonArray owned = new JsonArray();
            ownedMedals(d, str(u, "uid")).forEach(owned::add);
            out.addProperty("nickname", str(u, "nickname"));
            out.addProperty("profile_image", str(u, "avatar"));
            out.addProperty("possessing", String.valueOf(owned.size()));
            out.add("list", owned);
            out.addProperty("share_url", str(d.getAsJsonObject("cloud"), "share_base") + "medal/" + str(u, "uid"));
            return out;
        });
        // one medal's poster, for the signed-in user; quantity: how many wear it
        s.on("user/medal/single", (q, d) -> {
            JsonObject me = CoreEndpoints.user(q, d);
            String mid = q.getOrDefault("medalId", "");
            JsonObject medal = allMedals(d, str(me, "uid")).stream().map(JsonElement::getAsJsonObject)
                    .filter(m -> mid.equals(str(m, "mid"))).findFirst().orElseThrow(() -> new ApiServer.Fail(404, "no medal " + mid));
            JsonObject out = new JsonObject();
            out.addProperty("title", str(medal, "title"));
            out.addProperty("content", str(medal, "desc"));
            out.addProperty("cover_2", str(medal, "cover_1"));
            out.addProperty("quantity", String.valueOf(uc(d, "worn").entrySet().stream().filter(e -> e.getValue().getAsString().equals(str(medal, "id"))).count()));
            out.addProperty("nickname", str(me, "nickname"));
            out.addProperty("profile_image", str(me, "avatar"));
            out.addProperty("share_url", str(d.getAsJsonObject("cloud"), "share_base") + "medal/" + mid);
            return out;
        });
        // the link a poster's QR code carries
        s.on("content/share/url", (q, d) -> {
            JsonObject out = new JsonObject();
            out.addProperty("url", shareUrl(q, d));
            return out;
        });
        // the signed-in user's invite poster for an activity (the screen sends the activity's id as
        // userId); its texts are user_center.invite_share with {{name}} filled from the profile
        s.on("user/share/info", (q, d) -> {
            JsonObject me = CoreEndpoints.user(q, d);
            String uid = str(me, "uid");
            JsonObject act = TopicActiveEndpoints.activity(d, q.getOrDefault("userId", ""));
            JsonObject out = profile(d, me, me);
            out.addProperty("id", uid);
            out.addProperty("aid", str(act, "id"));
            out.addProperty("title", str(act, "title"));
            out.addProperty("invited_code", Integer.toString(1000000 + Integer.parseInt(uid), 36).toUpperCase());
            out.addProperty("invited_num", String.valueOf(d.getAsJsonObject("users").entrySet().stream()
                    .filter(e -> uid.equals(str(e.getValue().getAsJsonObject(), "pid"))).count()));
            out.addProperty("share_url", str(d.getAsJsonObject("cloud"), "share_base") + "invite/" + str(out, "invited_code") + "?aid=" + str(act, "id"));
            for (Map.Entry<String, JsonElement> e : uc(d, "invite_share").entrySet()) {
                out.addProperty(e.getKey(), fill(e.getValue().getAsString(), out));
            }
            return out;
        });
        // an activity's poster: its detail, for a draw (type 35) the lottery's product, and the link
        // its QR code carries (as content/share/url makes it)
        s.on("content/content/activityshare", (q, d) -> {
            String id = q.getOrDefault("id", "");
            JsonObject act = TopicActiveEndpoints.activity(d, id);
            JsonObject active = act.getAsJsonObject("detail").getAsJsonObject("active").deepCopy();
            active.add("type_attr", act.get("type_attr"));
            active.addProperty("act_desc", String.valueOf(act.getAsJsonArray("applies").size()));
            // the period: its place among the activities of its type
            int period = 0;
            for (JsonElement a : d.getAsJsonArray("activities")) {
                if (str(a.getAsJsonObject(), "type").equals(str(act, "type"))) period++;
                if (a == act) break;
            }
            active.addProperty("poster_period", String.valueOf(period));
            for (JsonElement l : "35".equals(q.get("type")) ? d.getAsJsonArray("lotteries") : new JsonArray()) {
                JsonObject lottery = l.getAsJsonObject();
                if (id.equals(str(lottery, "aid"))) {
                    for (String k : new String[]{"product_id", "product_img", "product_num", "market_price", "prize_at"}) {
                        active.add(k, lottery.get(k));
                    }
                    active.add("title", lottery.get("product_title"));
                    active.add("new_product_desc", lottery.get("product_desc"));
                }
            }
            active.addProperty("bottom_desc", fill(str(uc(d, "act_share"), "bottom_desc"), active));
            JsonObject out = new JsonObject();
            out.add("active", active);
            out.addProperty("url", shareUrl(q, d));
            return out;
        });
        s.on("user/medal/index", (q, d) -> {
            String uid = q.getOrDefault("uid", "");
            JsonObject u = uid.isEmpty() ? CoreEndpoints.user(q, d) : userById(d, uid);
            JsonObject out = new JsonObject();
            out.addProperty("nickname", str(u, "nickname"));
            out.addProperty("profile_image", str(u, "avatar"));
            JsonObject shown = wornMedal(d, str(u, "uid"));
            if (shown != null) {
                out.add("show_medal", shown);
            }
            JsonObject me = optionalUser(q, d);
            out.addProperty("is_others_angle", me != null && str(me, "uid").equals(str(u, "uid")) ? 0 : 1);
            JsonArray tabs = new JsonArray();
            for (JsonElement t : ucArray(d, "medal_types")) {
                JsonObject tab = new JsonObject();
                tab.addProperty("name", str(t.getAsJsonObject(), "title"));
                tab.addProperty("type", t.getAsJsonObject().get("sort").getAsInt());
                tabs.add(tab);
            }
            out.add("tab_bar", tabs);
            JsonObject count = new JsonObject();
            count.addProperty("possessing", ownedMedals(d, str(u, "uid")).size());
            count.addProperty("total", allMedals(d, "").size());
            count.addProperty("title", str(uc(d, "medal_texts"), "count_title"));
            out.add("medal_count", count);
            return out;
        });
    }

    /** The signed-in user, once the code sent to phone is the one given (codeType); a code is used once, and a wrong try keeps it. */
    static JsonObject checkCode(Map<String, String> q, JsonObject d) throws ApiServer.Fail {
        JsonObject me = CoreEndpoints.user(q, d);
        JsonElement sent = uc(d, "sms_codes").get(q.getOrDefault("phone", ""));
        if (sent == null || Integer.parseInt(sent.getAsString()) != ApiServer.intParam(q, "codeType", -1)) {
            throw new ApiServer.Fail(400, "wrong code");
        }
        uc(d, "sms_codes").remove(q.getOrDefault("phone", ""));
        return me;
    }

    static JsonObject profile(JsonObject d, JsonObject u, JsonObject viewer) {
        JsonObject out = u.deepCopy();
        out.remove("token");
        out.remove("password");
        out.addProperty("profile_image", str(u, "avatar"));
        String uid = str(u, "uid");
        out.addProperty("fansCount", String.valueOf(fansOf(d, uid)));
        out.addProperty("followCount", String.valueOf(follows(d, uid).size()));
        java.util.List<JsonObject> mine = d.getAsJsonObject("contents").entrySet().stream()
                .map(e -> e.getValue().getAsJsonObject()).filter(c -> uid.equals(str(c, "uid"))).collect(java.util.stream.Collectors.toList());
        // likes received: the praises on the user's contents
        out.addProperty("praiseCount", String.valueOf(mine.stream().filter(c -> c.has("praises"))
                .mapToInt(c -> c.getAsJsonArray("praises").size()).sum()));
        // the user's works, and of them the posts (dynamics, master type 1)
        out.addProperty("feed_count", String.valueOf(mine.size()));
        out.addProperty("posts_count", String.valueOf(mine.stream().filter(c -> "1".equals(str(c, "master_type"))).count()));
        boolean following = viewer != null && follows(d, str(viewer, "uid")).contains(new JsonPrimitive(uid));
        boolean blocked = viewer != null && relation(d, "blocks", str(viewer, "uid")).contains(new JsonPrimitive(uid));
        // no review queue here: a saved nickname is in force (2, passed)
        out.addProperty("nickname_status", 2);
        // days since the user joined ("regtime", seconds), the first day counting as one
        out.addProperty("joinCountDays", String.valueOf((System.currentTimeMillis() / 1000 - Long.parseLong(str(u, "regtime"))) / 86400 + 1));
        out.addProperty("is_follow", following ? 1 : 0);
        // the invite activity's page, offered to the user on their own Me tab
        if (viewer != null && uid.equals(str(viewer, "uid"))) {
            out.addProperty("invite_act_url", str(root(d), "invite_act_url"));
        }
        out.addProperty("isBlock", blocked ? 1 : 0);
        JsonObject shown = wornMedal(d, uid);
        if (shown != null) {
            out.add("show_medal", shown);
        }
        return out;
    }

    /** The link a shared thing's QR code carries: share_base + type/id?state=. */
    static String shareUrl(Map<String, String> q, JsonObject d) {
        return str(d.getAsJsonObject("cloud"), "share_base") + q.getOrDefault("type", "0") + "/"
                + q.getOrDefault("id", "") + "?state=" + q.getOrDefault("state", "");
    }

    /** template with each {{name}} replaced by that field of values. */
    static String fill(String template, JsonObject values) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{\\{(\\w+)}}").matcher(template);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, java.util.regex.Matcher.quoteReplacement(str(values, m.group(1))));
        }
        return m.appendTail(out).toString();
    }

    static JsonObject wornMedal(JsonObject d, String uid) {
        JsonElement id = uc(d, "worn").get(uid);
        if (id == null) {
            return null;
        }
        for (JsonElement m : allMedals(d, uid)) {
            if (id.getAsString().equals(str(m.getAsJsonObject(), "id"))) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    /** The medals uid holds. */
    static List<JsonElement> ownedMedals(JsonObject d, String uid) {
        List<JsonElement> out = allMedals(d, uid);
        out.removeIf(m -> m.getAsJsonObject().get("is_have").getAsInt() != 1);
        return out;
    }

    /** The medal types, each medal with "is_have" 1 when uid is one of its "holders" (and then shareable). */
    static JsonArray medalTypes(JsonObject d, String uid) {
        JsonArray types = ucArray(d, "medal_types").deepCopy();
        for (JsonElement type : types) {
            for (JsonElement m : type.getAsJsonObject().getAsJsonArray("list")) {
                JsonElement holders = m.getAsJsonObject().remove("holders");
                boolean held = holders != null && holders.getAsJsonArray().contains(new JsonPrimitive(uid));
                m.getAsJsonObject().addProperty("is_have", held ? 1 : 0);
                m.getAsJsonObject().addProperty("quantity", String.valueOf(holders == null ? 0 : holders.getAsJsonArray().size()));
                // a held medal can be shared (its poster); the button says so, or that it is not earned
                m.getAsJsonObject().addProperty("has_share", held ? 1 : 0);
                m.getAsJsonObject().addProperty("btn_status", held ? 1 : 0);
                m.getAsJsonObject().addProperty("btn_desc", str(uc(d, "medal_texts"), held ? "held" : "not_held"));
            }
        }
        return types;
    }

    static List<JsonElement> allMedals(JsonObject d, String uid) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement type : medalTypes(d, uid)) {
            type.getAsJsonObject().getAsJsonArray("list").forEach(out::add);
        }
        return out;
    }

    /** Content id as a row of the user centre's content lists (RespUserContent), seen by me. */
    static JsonObject contentRow(JsonObject d, String id, JsonObject me) throws ApiServer.Fail {
        JsonObject r = HomeEndpoints.flow(d, id, HomeEndpoints.content(d, id), me);
        JsonObject author = r.remove("userInfo").getAsJsonObject();
        r.addProperty("content_id", id);
        r.addProperty("nickname", str(author, "nickname"));
        r.addProperty("profile_image", str(author, "profile_image"));
        r.add("is_praise", r.remove("isPraise"));
        return r;
    }

    /** The contents that pass, newest first, as content rows seen by me. */
    static JsonArray contentRows(JsonObject d, BiPredicate<String, JsonObject> pass, JsonObject me) throws ApiServer.Fail {
        JsonArray rows = new JsonArray();
        for (String id : HomeEndpoints.newestFirst(d)) {
            if (pass.test(id, HomeEndpoints.content(d, id))) rows.add(contentRow(d, id, me));
        }
        return rows;
    }

    /** A page of users (given by uid) as rows of a follow list, seen by viewer. */
    static JsonArray page(Map<String, String> q, JsonArray uids, JsonObject d, JsonObject viewer) throws ApiServer.Fail {
        JsonArray out = new JsonArray();
        for (JsonElement id : slice(q, uids)) {
            JsonObject u = userById(d, id.getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("uid", str(u, "uid"));
            row.addProperty("nickname", str(u, "nickname"));
            row.addProperty("profile_image", str(u, "avatar"));
            row.addProperty("introduce", str(u, "description"));
            row.addProperty("fansCount", String.valueOf(fansOf(d, str(u, "uid"))));
            row.addProperty("isFollow", viewer != null && follows(d, str(viewer, "uid")).contains(id) ? 1 : 0);
            out.add(row);
        }
        return out;
    }

    static JsonArray slice(Map<String, String> q, JsonArray all) throws ApiServer.Fail {
        int page = Math.max(1, ApiServer.intParam(q, "page", 1));
        int limit = Math.max(1, ApiServer.intParam(q, "limit", 10));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    static int fansOf(JsonObject d, String uid) {
        return NewsEndpoints.fans(d, uid);
    }

    /** The uid a list asks about ("username" or "uid"), else the signed-in user's. */
    static String target(Map<String, String> q, JsonObject d) throws ApiServer.Fail {
        String uid = q.getOrDefault("username", q.getOrDefault("uid", ""));
        return uid.isEmpty() ? str(CoreEndpoints.user(q, d), "uid") : str(userById(d, uid), "uid");
    }

    /** Keeps content detail r as the signed-in user's (if any) latest view; answers r. */
    static JsonObject viewed(Map<String, String> q, JsonObject d, JsonObject r) {
        JsonObject me = optionalUser(q, d);
        if (me != null) {
            JsonArray seen = relation(d, "history", str(me, "uid"));
            seen.remove(r.get("id"));
            seen.add(r.get("id"));
        }
        return r;
    }

    static JsonObject optionalUser(Map<String, String> q, JsonObject d) {
        try {
            return CoreEndpoints.user(q, d);
        } catch (ApiServer.Fail e) {
            return null;
        }
    }

    static JsonObject userById(JsonObject d, String uid) throws ApiServer.Fail {
        JsonElement u = d.getAsJsonObject("users").get(uid);
        if (u == null) {
            throw new ApiServer.Fail(404, "no user " + uid);
        }
        return u.getAsJsonObject();
    }

    /** Whom uid follows: the user's own "follows", as the common endpoints keep it. */
    static JsonArray follows(JsonObject d, String uid) {
        return CommonEndpoints.list(d.getAsJsonObject("users").getAsJsonObject(uid), "follows");
    }

    /** uid's list in one of the user centre's relations, made when missing. */
    static JsonArray relation(JsonObject d, String name, String uid) {
        JsonObject rel = uc(d, name);
        if (!rel.has(uid)) {
            rel.add(uid, new JsonArray());
        }
        return rel.getAsJsonArray(uid);
    }

    static JsonObject uc(JsonObject d, String name) {
        JsonObject c = root(d);
        if (!c.has(name)) {
            c.add(name, new JsonObject());
        }
        return c.getAsJsonObject(name);
    }

    static JsonArray ucArray(JsonObject d, String name) {
        JsonObject c = root(d);
        if (!c.has(name)) {
            c.add(name, new JsonArray());
        }
        return c.getAsJsonArray(name);
    }

    static JsonObject root(JsonObject d) {
        if (!d.has("user_center")) {
            d.add("user_center", new JsonObject());
        }
        return d.getAsJsonObject("user_center");
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
