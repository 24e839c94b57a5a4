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
            // a new praise earns the "Like a post" score
            Map<String, Object> out = award(d, u, type == 0 && !list(u, "praised").contains(new JsonPrimitive(content)) ? "Like a post" : "");
            if (type == 0 || type == 1) {
                if (praise && !list(u, "praised").contains(new JsonPrimitive(content))) NewsEndpoints.praiseNotice(d, u, content, null);
                toggle(list(u, "praised"), content, praise);
                JsonObject c = d.getAsJsonObject("contents").getAsJsonObject(content);
                if (c != null) toggle(list(c, "praises"), u.get("uid").getAsString(), praise);
            }
            out.put("prise_score", praise ? 1 : 0);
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

    /**
     * Adds the score of the score event named event (user_center.score_events; none for another
     * name) to the user's score: the score earned, the user's level after it by the level table
     * (user_center.levels, the highest level whose score is reached) and level_icon 1 when that
     * level is higher than before (the app then shows its level dialog).
     */
    static Map<String, Object> award(JsonObject d, JsonObject u, String event) {
        int before = u.has("score") ? u.get("score").getAsInt() : 0;
        int earned = 0;
        for (JsonElement e : UserEndpoints.ucArray(d, "score_events")) {
            if (event.equals(UserEndpoints.str(e.getAsJsonObject(), "event"))) {
                earned = e.getAsJsonObject().get("score").getAsInt();
            }
        }
        u.addProperty("score", before + earned);
        int from = levelAt(d, before);
        int to = levelAt(d, before + earned);
        Map<String, Object> out = new HashMap<>();
        out.put("score", earned);
        out.put("user_level", to);
        out.put("level_icon", to > from ? 1 : 0);
        return out;
    }

    static int levelAt(JsonObject d, int score) {
        int level = 1;
        for (JsonElement l : UserEndpoints.ucArray(d, "levels")) {
            if (l.getAsJsonObject().get("score").getAsInt() <= score) {
                level = l.getAsJsonObject().get("level").getAsInt();
            }
        }
        return level;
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
