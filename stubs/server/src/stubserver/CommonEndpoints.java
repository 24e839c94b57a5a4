package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

/** The common actions every screen shares: follow a user, join a circle, praise content, energy. */
public class CommonEndpoints {

    static void register(ApiServer s) {
        // isDel 1 unfollows followUid, anything else follows; the answer is the new state
        s.on("user/user/setFollowTag", (q, d) -> {
            JsonObject u = CoreEndpoints.user(q, d);
            String target = String.valueOf(ApiServer.intParam(q, "followUid", 0));
            boolean follow = ApiServer.intParam(q, "isDel", 0) != 1;
            if (follow) NewsEndpoints.followNotice(d, u, target);
            toggle(list(u, "follows"), target, follow);
            Map<String, String> out = new HashMap<>();
            out.put("followUid", target);
            out.put("status", follow ? "1" : "0");
            return out;
        });
        // type 0 joins group_id, anything else leaves it
        s.on("topic/topic/groupfollow", (q, d) -> {
            JsonObject u = CoreEndpoints.user(q, d);
            String group = String.valueOf(ApiServer.intParam(q, "group_id", 0));
            boolean join = ApiServer.intParam(q, "type", 0) == 0;
            toggle(list(u, "groups"), group, join);
            Map<String, String> out = new HashMap<>();
            out.put("group_id", group);
            out.put("status", join ? "1" : "0");
            return out;
        });
        // type 0 praises content_id, 1 takes the praise back (the praise buttons send the state the
        // app shows), 2 gives coins without praising (the coin count isn't sent) and leaves the
        // praise as it is; prise_score tells whether it is praised now
        s.on("user/user/contentPraise", (q, d) -> {
            JsonObject u = CoreEndpoints.user(q, d);
            String content = String.valueOf(ApiServer.intParam(q, "content_id", 0));
            int type = ApiServer.intParam(q, "type", 0);
            boolean praise = type == 0 || type != 1 && list(u, "praised").contains(new JsonPrimitive(content));
            if (type == 0 || type == 1) {
                if (praise && !list(u, "praised").contains(new JsonPrimitive(content))) NewsEndpoints.praiseNotice(d, u, content, null);
                toggle(list(u, "praised"), content, praise);
                JsonObject c = d.getAsJsonObject("contents").getAsJsonObject(content);
                if (c != null) toggle(list(c, "praises"), u.get("uid").getAsString(), praise);
            }
            Map<String, Object> out = new HashMap<>();
            out.put("prise_score", praise ? 1 : 0);
            out.put("level_icon", 0);
            out.put("user_level", u.has("level") ? u.get("level").getAsInt() : 1);
            return out;
        });
        s.on("points/energy/index", (q, d) -> {
            JsonObject u = CoreEndpoints.user(q, d);
            Map<String, String> out = new HashMap<>();
            out.put("energy", u.has("energy") ? u.get("energy").getAsString() : "0");
            return out;
        });
        // the tip about comment energy was seen
        s.on("content/energyCommentTip", (q, d) -> {
            CoreEndpoints.user(q, d).addProperty("energy_tip_seen", 1);
            return null;
        });
    }

    static JsonArray list(JsonObject user, String name) {
        if (!user.has(name)) user.add(name, new JsonArray());
        return user.getAsJsonArray(name);
    }

    static void toggle(JsonArray list, String id, boolean on) {
        JsonElement e = new JsonPrimitive(id);
        list.remove(e);
        if (on) list.add(e);
    }
}
