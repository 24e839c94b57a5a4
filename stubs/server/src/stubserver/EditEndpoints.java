package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The publishing part's endpoints (com.dorlenia.edit.api.ApiService): posting dynamics, articles and video
 * works into "contents" (by content id), and what the editors offer: a circle's columns and activities, hot activities,
 * vote settings, friends to remind, topics and apps.
 */
public class EditEndpoints {
    /** The form fields of a published dynamic, article or video work. */
    static final String[] FIELDS = {"master_type", "type", "gid", "column_id", "title", "content", "cover", "file_ids",
            "location", "longitude", "latitude", "aid", "vote_title", "vote_content", "is_single", "period_term",
            "is_original", "package_name"};

    static void register(ApiServer s) {
        s.on("editor/publish/dynamic", (q, d) -> publish(q, d, true));
        s.on("editor/publish/article", (q, d) -> publish(q, d, false));
        s.on("editor/vote/settings", (q, d) -> d.get("vote_settings"));
        s.on("editor/original/status", (q, d) -> {
            JsonObject u = CoreEndpoints.user(q, d);
            JsonObject out = new JsonObject();
            out.addProperty("is_show", u.has("original_author") && u.get("original_author").getAsBoolean() ? 1 : 0);
            return out;
        });
        // the running activities, each with the number of its applicants
        s.on("editor/activity/hot", (q, d) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("activities")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject hot = new JsonObject();
                hot.add("id", a.get("id"));
                hot.add("name", a.get("title"));
                hot.addProperty("users_count", String.valueOf(a.has("applies") ? a.getAsJsonArray("applies").size() : 0));
                JsonArray list = new JsonArray();
                list.add(actInfo(a));
                hot.add("act_list", list);
                out.add(hot);
            }
            return out;
        });
        s.on("editor/product/topics", (q, d) -> {
            JsonElement p = d.getAsJsonObject("product_topics").get(q.getOrDefault("product_id", ""));
            if (p == null) throw new ApiServer.Fail(404, "no such product");
            return p;
        });
        s.on("editor/group/columns", (q, d) -> circle(q.get("gid"), d));
        s.on("editor/thirdlink", (q, d) -> {
            CoreEndpoints.user(q, d);
            JsonObject out = new JsonObject();
            out.add("power", d.get("third_link_power"));
            return out;
        });
        // the signed-in user's friends whose nickname holds the name, paged
        s.on("editor/remind/contacts", (q, d) -> {
            JsonObject u = CoreEndpoints.user(q, d);
            String name = q.getOrDefault("name", "");
            JsonArray found = new JsonArray();
            JsonArray friends = u.has("friends") ? u.getAsJsonArray("friends") : new JsonArray();
            for (JsonElement id : friends) {
                JsonObject f = d.getAsJsonObject("users").getAsJsonObject(id.getAsString());
                if (f != null && f.get("nickname").getAsString().contains(name)) {
                    JsonObject p = new JsonObject();
                    p.add("friend_id", f.get("uid"));
                    p.add("nickname", f.get("nickname"));
                    p.addProperty("user_type", f.has("user_type") ? f.get("user_type").getAsString() : "0");
                    p.addProperty("avatar", f.has("avatar") ? f.get("avatar").getAsString() : "");
                    found.add(p);
                }
            }
            return page(found, ApiServer.intParam(q, "page", 1), ApiServer.intParam(q, "pageSize", 20));
        });
        s.on("editor/topic/types", (q, d) -> d.get("topic_types"));
        // topics of a type whose title holds the search; isMatch 1 when one has exactly that title
        s.on("editor/topic/search", (q, d) -> {
            String title = q.getOrDefault("title", "");
            int type = ApiServer.intParam(q, "topicType", -1);
            JsonArray found = new JsonArray();
            int match = 0;
            for (JsonElement e : d.getAsJsonArray("topics")) {
                JsonObject t = e.getAsJsonObject();
                if ((type < 0 || t.get("type").getAsInt() == type) && t.get("title").getAsString().contains(title)) {
                    found.add(t);
                    if (t.get("title").getAsString().equals(title)) match = 1;
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("isMatch", match);
            out.add("list", page(found, ApiServer.intParam(q, "pageNum", 1), ApiServer.intParam(q, "pageSize", 10)));
            return out;
        });
        s.on("editor/topic/add", (q, d) -> {
            JsonObject u = CoreEndpoints.user(q, d);
            String title = q.getOrDefault("title", "").trim();
            if (title.isEmpty()) throw new ApiServer.Fail(400, "title is empty");
            JsonArray topics = d.getAsJsonArray("topics");
            for (JsonElement e : topics) {
                if (e.getAsJsonObject().get("title").getAsString().equals(title)) throw new ApiServer.Fail(400, "topic exists");
            }
            JsonObject t = new JsonObject();
            t.addProperty("id", String.valueOf(topics.size() + 1));
            t.addProperty("title", title);
            t.addProperty("type", 0);
            t.addProperty("work_count", 0);
            t.addProperty("groupName", "");
            t.addProperty("uid", u.get("uid").getAsInt());
            topics.add(t);
            return t;
        });
        // a topic its creator removes
        s.on("circle/topic/delete", (q, d) -> {
            JsonObject u = CoreEndpoints.user(q, d);
            JsonArray topics = d.getAsJsonArray("topics");
            for (int i = 0; i < topics.size(); i++) {
                JsonObject t = topics.get(i).getAsJsonObject();
                if (t.get("id").getAsString().equals(q.getOrDefault("topic_id", ""))) {
                    if (!t.has("uid") || t.get("uid").getAsInt() != u.get("uid").getAsInt()) {
                        throw new ApiServer.Fail(403, "not your topic");
                    }
                    topics.remove(i);
                    return null;
                }
            }
            throw new ApiServer.Fail(404, "no such topic");
        });
        s.on("editor/appstore/list", (q, d) -> {
            String key = q.getOrDefault("keyword", "");
            JsonArray found = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("app_store")) {
                if (key.isEmpty() || e.getAsJsonObject().get("SoftName").getAsString().contains(key)) found.add(e);
            }
            return page(found, ApiServer.intParam(q, "page", 1), ApiServer.intParam(q, "pageSize", 10));
        });
    }

    /** A new content of the signed-in user, kept with what the form says; its id (cid) is answered. */
    static Object publish(Map<String, String> q, JsonObject d, boolean dynamic) throws ApiServer.Fail {
        JsonObject u = CoreEndpoints.user(q, d);
        String gid = q.getOrDefault("gid", "");
        if (dynamic && circle(gid, d) == null) throw new ApiServer.Fail(400, "choose a circle");
        if (!dynamic && q.getOrDefault("title", "").trim().isEmpty()) throw new ApiServer.Fail(400, "the title is empty");
        boolean hasMedia = !q.getOrDefault("picture", "").isEmpty() || !q.getOrDefault("file_ids", "").isEmpty();
        if (q.getOrDefault("content", "").trim().isEmpty() && !hasMedia) throw new ApiServer.Fail(400, "the content is empty");
        JsonObject contents = d.getAsJsonObject("contents");
        JsonObject c = new JsonObject();
        int last = 0;
        for (String key : contents.keySet()) {
            last = Math.max(last, Integer.parseInt(key));
        }
        String cid = String.valueOf(last + 1);
        c.addProperty("cid", cid);
        c.add("uid", u.get("uid"));
        c.addProperty("createtime", String.valueOf(System.currentTimeMillis() / 1000));
        for (String field : FIELDS) {
            if (q.containsKey(field)) c.addProperty(field, q.get(field));
        }
        if (!gid.isEmpty()) c.addProperty("group_id", gid);
        if (!q.getOrDefault("picture", "").isEmpty()) c.add("picture", JsonParser.parseString(q.get("picture")));
        List<String> reminds = new ArrayList<>();
        for (String id : q.getOrDefault("remind_list", "").split(",")) {
            if (!id.isEmpty()) reminds.add(id);
        }
        c.add("remind_list", ApiServer.GSON.toJsonTree(reminds));
        contents.add(cid, c);
        Map<String, Object> out = new HashMap<>();
        out.put("cid", cid);
        out.put("score", 0);
        return out;
    }

    /** The circle's columns (its sub-columns) and the activities held in it, or null for an unknown circle. */
    static JsonObject circle(String gid, JsonObject d) {
        for (JsonElement e : d.getAsJsonArray("circles")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("id").getAsString().equals(gid)) continue;
            JsonObject out = new JsonObject();
            out.add("column", c.has("sub_column") ? c.get("sub_column") : new JsonArray());
            JsonArray acts = new JsonArray();
            for (JsonElement a : d.getAsJsonArray("activities")) {
                if (gid.equals(a.getAsJsonObject().get("group_id").getAsString())) acts.add(actInfo(a.getAsJsonObject()));
            }
            out.add("activity", acts);
            return out;
        }
        return null;
    }

    /** An activity as the editor lists it. */
    static JsonObject actInfo(JsonObject a) {
        JsonObject info = new JsonObject();
        info.add("id", a.get("id"));
        info.add("title", a.get("title"));
        info.add("type", a.get("type"));
        info.addProperty("type_attr", a.has("type_attr") ? a.get("type_attr").getAsInt() : 0);
        info.addProperty("is_guide", 0);
        return info;
    }

    static JsonArray page(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(all.size(), page * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }
}
