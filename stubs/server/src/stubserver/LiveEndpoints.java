package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The live room's endpoints (news-live): the room's detail and status, its comments and gift
 * orders, sending comments and gifts (paid with the user's energy, which CommonEndpoints reports),
 * the gift list. Data under "live": rooms (by content id: detail, live section, comments with their
 * time in seconds, gift_orders),
 * gifts, gift_counts, give (the count chosen at first and the send button's word); a user's energy is "energy" on the user. Paths shared with other parts
 * (content detail, comment list) answer for live rooms and hand other requests to the handler
 * registered before, so this part registers after them.
 */
public class LiveEndpoints {

    static void register(ApiServer s) {
        s.on("content/live/giftList", (q, d) -> {
            JsonObject u = CoreEndpoints.user(q, d);
            JsonObject out = new JsonObject();
            out.add("gift_list", live(d).get("gifts"));
            out.add("gift_count_list", live(d).get("gift_counts"));
            out.add("give", live(d).get("give"));
            out.addProperty("energy", energy(u));
            return out;
        });
        s.on("content/live/sendGift", (q, d) -> {
            JsonObject u = CoreEndpoints.user(q, d);
            JsonObject room = room(d, q.get("id"));
            JsonObject gift = null;
            for (JsonElement g : live(d).getAsJsonArray("gifts")) {
                if (g.getAsJsonObject().get("id").getAsString().equals(q.get("gift_id"))) gift = g.getAsJsonObject();
            }
            if (gift == null) throw new ApiServer.Fail(400, "no such gift");
            int count = ApiServer.intParam(q, "count", 1);
            if (count < 1 || count > 1000) throw new ApiServer.Fail(400, "count must be 1 to 1000");
            float cost = gift.get("price").getAsFloat() * count;
            if (cost > energy(u)) throw new ApiServer.Fail(400, "your energy is insufficient");
            u.addProperty("energy", energy(u) - cost);
            JsonArray orders = room.getAsJsonArray("gift_orders");
            JsonObject order = new JsonObject();
            order.addProperty("id", orders.size() + 1);
            order.add("nickname", u.get("nickname"));
            order.add("avatar", u.get("avatar"));
            order.add("gift_name", gift.get("name"));
            order.add("gift_img", gift.get("image"));
            order.addProperty("number", count);
            order.addProperty("uid_time", u.get("uid").getAsString() + "_" + System.currentTimeMillis());
            orders.add(order);
            Map<String, Float> out = new LinkedHashMap<>();
            out.put("energy", energy(u));
            return out;
        });
        s.on("content/content/getStatus", (q, d) -> room(d, q.get("id")).getAsJsonObject("detail").get("live"));
        s.on("content/publishlive", (q, d) -> {
            JsonObject u = CoreEndpoints.user(q, d);
            JsonObject room = room(d, q.get("id"));
            String content = q.getOrDefault("content", "").trim();
            if (content.isEmpty()) throw new ApiServer.Fail(400, "empty comment");
            if (content.length() > 30) throw new ApiServer.Fail(400, "a comment has at most 30 characters");
            JsonArray comments = room.getAsJsonArray("comments");
            JsonObject c = new JsonObject();
            c.addProperty("id", String.valueOf(comments.size() + 1));
            c.add("from_uid", u.get("uid"));
            c.add("user_nickname", u.get("nickname"));
            c.addProperty("content", content);
            c.addProperty("is_official", u.has("official") ? u.get("official").getAsInt() : 0);
            c.addProperty("time", System.currentTimeMillis() / 1000);
            comments.add(c);
            Map<String, Integer> out = new LinkedHashMap<>();
            out.put("id", comments.size());
            return out;
        });
        onLiveOr(s, "content/content/detail", (q, d) -> {
            JsonObject room = room(d, q.get("id"));
            JsonObject detail = room.getAsJsonObject("detail").deepCopy();
            String viewer = viewerUid(q, d);
            JsonObject anchor = d.getAsJsonObject("users").getAsJsonObject(detail.get("uid").getAsString());
            JsonObject user = new JsonObject();
            user.add("uid", anchor.get("uid"));
            user.add("nickname", anchor.get("nickname"));
            user.add("profile_image", anchor.get("avatar"));
            detail.add("user", user);
            detail.addProperty("is_fans", viewer != null && NewsEndpoints.follows(d, viewer, anchor.get("uid").getAsString()));
            return UserEndpoints.viewed(q, d, detail);
        });
        onLiveOr(s, "content/comment/index", (q, d) -> {
            JsonObject room = room(d, q.get("id"));
            int lastComment = ApiServer.intParam(q, "lastCommentId", 0);
            int lastGift = ApiServer.intParam(q, "last_gift_order_id", 0);
            JsonObject out = new JsonObject();
            out.add("heat", room.get("heat"));
            out.add("shareNum", room.get("share_num"));
            JsonArray list = new JsonArray();
            long before = 0;
            for (JsonElement e : room.getAsJsonArray("comments")) {
                // live_time: the seconds since the comment before it (the room's pace, which the
                // app waits between its pulls)
                JsonObject c = e.getAsJsonObject().deepCopy();
                long time = c.remove("time").getAsLong();
                c.addProperty("live_time", before == 0 ? 0 : time - before);
                before = time;
                if (c.get("id").getAsInt() > lastComment) list.add(c);
            }
            JsonArray gifts = new JsonArray();
            for (JsonElement g : room.getAsJsonArray("gift_orders")) {
                if (g.getAsJsonObject().get("id").getAsInt() > lastGift) gifts.add(g);
            }
            out.add("list", list);
            out.add("gift_order_list", gifts);
            return out;
        });
        if (!s.routes.containsKey("user/center/getUserHomeInfo")) {
            s.on("user/center/getUserHomeInfo", (q, d) -> {
                JsonObject u = NewsEndpoints.userById(d, q.get("uid"));
                String viewer = viewerUid(q, d);
                String uid = u.get("uid").getAsString();
                JsonObject out = new JsonObject();
                out.addProperty("uid", Integer.parseInt(uid));
                out.add("nickname", u.get("nickname"));
                out.add("profile_image", u.get("avatar"));
                out.add("description", u.get("description"));
                out.addProperty("fansCount", String.valueOf(NewsEndpoints.fans(d, uid)));
                out.addProperty("followCount", String.valueOf(u.has("follows") ? u.getAsJsonArray("follows").size() : 0));
                out.addProperty("isFollow", viewer != null && NewsEndpoints.follows(d, viewer, uid) ? 1 : 0);
                return out;
            });
        }
    }

    /** Answers requests naming a live room ("id" of a room, or is_live=1); others go to the handler before. */
    static void onLiveOr(ApiServer s, String path, ApiServer.Handler liveHandler) {
        ApiServer.Handler before = s.routes.get(path);
        s.on(path, (q, d) -> {
            boolean isRoom = live(d).getAsJsonObject("rooms").has(String.valueOf(q.get("id")));
            if (isRoom || "1".equals(q.get("is_live")) || before == null) {
                return liveHandler.handle(q, d);
            }
            return before.handle(q, d);
        });
    }

    static JsonObject live(JsonObject d) {
        return d.getAsJsonObject("live");
    }

    static JsonObject room(JsonObject d, String id) throws ApiServer.Fail {
        JsonObject room = id == null ? null : live(d).getAsJsonObject("rooms").getAsJsonObject(id);
        if (room == null) throw new ApiServer.Fail(10007, "this live broadcast does not exist");
        return room;
    }

    static float energy(JsonObject u) {
        return u.has("energy") ? u.get("energy").getAsFloat() : 0f;
    }

    /** The signed-in viewer's uid, or null for a visitor. */
    static String viewerUid(Map<String, String> q, JsonObject d) {
        try {
            return CoreEndpoints.user(q, d).get("uid").getAsString();
        } catch (ApiServer.Fail e) {
            return null;
        }
    }
}
