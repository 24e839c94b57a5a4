package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The messages tab's endpoints (news-live): chats and their messages, notices (0 system, 1 follows,
 * 2 comments, 3 likes: stored where a follow, comment, reply or like is handled), the black list,
 * the unread count of the Messages badge, recommended users and following all of them. Data under
 * "news" in the data file: messages, notices, cleared (uid:friend to the last message id a user deleted
 * the chat at); whom a user follows is the user's "follows" (as CommonEndpoints keeps it), whom a user
 * blocked "user_center"."blocks" (uid to blocked uids, as Settings' block list keeps it).
 */
public class NewsEndpoints {

    static void register(ApiServer s) {
        s.on("message/message/getmessagelist", (q, d) -> {
            JsonObject u = CoreEndpoints.user(q, d);
            String uid = u.get("uid").getAsString();
            Map<String, JsonObject> last = new LinkedHashMap<>();
            Map<String, Integer> unread = new LinkedHashMap<>();
            for (JsonObject m : visibleMessages(d, uid, null)) {
                String friend = friendOf(m, uid);
                JsonObject prev = last.get(friend);
                if (prev == null || m.get("id").getAsInt() > prev.get("id").getAsInt()) {
                    last.put(friend, m);
                }
                int add = uid.equals(m.get("to").getAsString()) && m.get("read").getAsInt() == 0 ? 1 : 0;
                unread.merge(friend, add, Integer::sum);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, JsonObject> e : last.entrySet()) {
                JsonObject f = d.getAsJsonObject("users").getAsJsonObject(e.getKey());
                JsonObject m = e.getValue();
                JsonObject row = new JsonObject();
                row.addProperty("id", m.get("id").getAsString());
                row.addProperty("friend_id", e.getKey());
                row.addProperty("nickname", f.get("nickname").getAsString());
                row.add("picture", f.get("avatar"));
                row.addProperty("content", m.get("is_del").getAsInt() == 1 ? "" : preview(m, d));
                row.addProperty("time_format", time(m.get("send_at").getAsLong()));
                row.addProperty("unread", unread.get(e.getKey()));
                row.addProperty("is_black", blocked(d, uid, e.getKey()) ? 1 : 0);
                rows.add(row);
            }
            rows.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
            JsonObject out = new JsonObject();
            out.add("msg", page(rows, q));
            JsonArray sys = new JsonArray();
            for (int type = 0; type < 4; type++) {
                JsonObject newest = null;
                int count = 0;
                for (JsonObject n : notices(d, uid, type)) {
                    if (newest == null || n.get("id").getAsInt() > newest.get("id").getAsInt()) newest = n;
                    count += n.get("read").getAsInt() == 0 ? 1 : 0;
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("system_type", type);
                entry.addProperty("content", newest == null ? "" : newest.get("content").getAsString());
                entry.addProperty("unread", count);
                sys.add(entry);
            }
            out.add("sys", sys);
            return out;
        });
        s.on("message/message/readAllMsg", (q, d) -> {
            JsonObject u = CoreEndpoints.user(q, d);
            String uid = u.get("uid").getAsString();
            for (JsonObject m : visibleMessages(d, uid, null)) {
                if (uid.equals(m.get("to").getAsString())) m.addProperty("read", 1);
            }
            for (JsonElement n : news(d).getAsJsonArray("notices")) {
                if (uid.equals(n.getAsJsonObject().get("to").getAsString())) n.getAsJsonObject().addProperty("read", 1);
            }
            return null;
        });
        s.on("message/message/delchatuser", (q, d) -> {
            String uid = CoreEndpoints.user(q, d).get("uid").getAsString();
            String friend = q.getOrDefault("friend_id", "");
            int lastId = 0;
            for (JsonObject m : visibleMessages(d, uid, friend)) lastId = Math.max(lastId, m.get("id").getAsInt());
            news(d).getAsJsonObject("cleared").addProperty(uid + ":" + friend, lastId);
            return null;
        });
        // one notice list, newest first; reading it marks it read
        s.on("message/message/getsysmsg", (q, d) -> {
            String uid = CoreEndpoints.user(q, d).get("uid").getAsString();
            List<JsonObject> list = notices(d, uid, ApiServer.intParam(q, "type", 0));
            list.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
            JsonArray out = page(list, q);
            for (JsonElement n : out) n.getAsJsonObject().addProperty("read", 1);
            return out;
        });
        // one page of a chat, newest first, older than last_id when it is given
        s.on("message/message/getchatinfo", (q, d) -> {
            String uid = CoreEndpoints.user(q, d).get("uid").getAsString();
            String friend = friend(q, d).get("uid").getAsString();
            int lastId = ApiServer.intParam(q, "last_id", 0);
            List<JsonObject> list = visibleMessages(d, uid, friend);
            list.removeIf(m -> lastId > 0 && m.get("id").getAsInt() >= lastId);
            list.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
            int size = ApiServer.intParam(q, "pagesize", 20);
            JsonArray out = new JsonArray();
            for (JsonObject m : list.subList(0, Math.min(size, list.size()))) {
                if (uid.equals(m.get("to").getAsString())) m.addProperty("read", 1);
                out.add(chatContent(d, m));
            }
            return out;
        });
        s.on("message/message/sendchat", (q, d) -> {
            String uid = CoreEndpoints.user(q, d).get("uid").getAsString();
            String friend = friend(q, d).get("uid").getAsString();
            String content = q.getOrDefault("content", "").trim();
            int type = ApiServer.intParam(q, "msg_type", 1);
            if (content.isEmpty()) throw new ApiServer.Fail(400, "empty message");
            if (blocked(d, friend, uid) || blocked(d, uid, friend)) {
                throw new ApiServer.Fail(403, "messages between you and this user are blocked");
            }
            JsonObject m = new JsonObject();
            JsonArray messages = news(d).getAsJsonArray("messages");
            int id = 0;
            for (JsonElement e : messages) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            m.addProperty("id", id + 1);
            m.addProperty("from", uid);
            m.addProperty("to", friend);
            m.addProperty("msg_type", type);
            if (type == 2 || type == 3) {
                m.add("content", JsonParser.parseString(content));
            } else {
                m.addProperty("content", content);
            }
            m.addProperty("send_at", System.currentTimeMillis() / 1000);
            m.addProperty("is_del", 0);
            m.addProperty("read", 0);
            messages.add(m);
            return chatContent(d, m);
        });
        s.on("message/message/recallchat", (q, d) -> {
            String uid = CoreEndpoints.user(q, d).get("uid").getAsString();
            for (JsonElement e : news(d).getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("id").getAsString().equals(q.get("id"))) {
                    if (!uid.equals(m.get("from").getAsString())) throw new ApiServer.Fail(403, "not your message");
                    m.addProperty("is_del", 1);
                    return null;
                }
            }
            throw new ApiServer.Fail(400, "no such message");
        });
        s.on("message/message/startChatting", (q, d) -> {
            String uid = CoreEndpoints.user(q, d).get("uid").getAsString();
            String friend = friend(q, d).get("uid").getAsString();
            if (blocked(d, friend, uid)) throw new ApiServer.Fail(403, "this user does not take messages from you");
            Map<String, String> out = new LinkedHashMap<>();
            out.put("friend_id", friend);
            return out;
        });
        s.on("message/message/getchatuserinfo", (q, d) -> {
            String uid = CoreEndpoints.user(q, d).get("uid").getAsString();
            JsonObject f = friend(q, d);
            JsonObject out = new JsonObject();
            out.add("uid", f.get("uid"));
            out.add("nickname", f.get("nickname"));
            out.add("profile_image", f.get("avatar"));
            out.add("description", f.get("description"));
            out.addProperty("isOfficial", f.has("official") ? f.get("official").getAsInt() : 0);
            out.addProperty("user_type", f.has("user_type") ? f.get("user_type").getAsInt() : 1);
            out.addProperty("is_block", blocked(d, uid, f.get("uid").getAsString()) ? 1 : 0);
            return out;
        });
        // type 1 blocks, 0 unblocks
        s.on("message/message/blackoperate", (q, d) -> {
            String uid = CoreEndpoints.user(q, d).get("uid").getAsString();
            String friend = friend(q, d).get("uid").getAsString();
            if (friend.equals(uid)) throw new ApiServer.Fail(400, "you can't block yourself");
            setBlocked(d, uid, friend, ApiServer.intParam(q, "type", 1) == 1);
            return null;
        });
        s.on("user/user/followRecommend", (q, d) -> {
            String uid = CoreEndpoints.user(q, d).get("uid").getAsString();
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("users").entrySet()) {
                String other = e.getKey();
                if (other.equals(uid) || follows(d, uid, other) || blocked(d, uid, other)) continue;
                JsonObject f = e.getValue().getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("uid", other);
                row.add("nickname", f.get("nickname"));
                row.add("profile_image", f.get("avatar"));
                row.addProperty("fans_count_txt", fans(d, other) + (fans(d, other) == 1 ? " fan" : " fans"));
                row.addProperty("isFollow", 0);
                out.add(row);
            }
            return out;
        });
        s.on("user/user/batchFollow", (q, d) -> {
            JsonObject u = CoreEndpoints.user(q, d);
            for (String other : q.getOrDefault("uids", "").split(",")) {
                if (!other.isEmpty() && !other.equals(u.get("uid").getAsString())) {
                    follow(d, u, userById(d, other).get("uid").getAsString());
                }
            }
            return null;
        });
    }

    static JsonObject news(JsonObject d) {
        return d.getAsJsonObject("news");
    }

    static JsonObject friend(Map<String, String> q, JsonObject d) throws ApiServer.Fail {
        return userById(d, q.get("friend_id"));
    }

    static JsonObject userById(JsonObject d, String id) throws ApiServer.Fail {
        JsonObject u = id == null ? null : d.getAsJsonObject("users").getAsJsonObject(id);
        if (u == null) throw new ApiServer.Fail(400, "no such user");
        return u;
    }

    static String friendOf(JsonObject m, String uid) {
        return uid.equals(m.get("from").getAsString()) ? m.get("to").getAsString() : m.get("from").getAsString();
    }

    /** The user's messages (with one friend, or all), without those of chats the user deleted. */
    static List<JsonObject> visibleMessages(JsonObject d, String uid, String friend) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject cleared = news(d).getAsJsonObject("cleared");
        for (JsonElement e : news(d).getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (!uid.equals(m.get("from").getAsString()) && !uid.equals(m.get("to").getAsString())) continue;
            String other = friendOf(m, uid);
            if (friend != null && !friend.equals(other)) continue;
            JsonElement upTo = cleared.get(uid + ":" + other);
            if (upTo != null && m.get("id").getAsInt() <= upTo.getAsInt()) continue;
            out.add(m);
        }
        return out;
    }

    static List<JsonObject> notices(JsonObject d, String uid, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : news(d).getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (uid.equals(n.get("to").getAsString()) && n.get("type").getAsInt() == type) out.add(n);
        }
        return out;
    }

    /** The user's unread messages and notices, counted from what is stored (the Messages badge). */
    static int unread(JsonObject d, String uid) {
        int n = 0;
        for (JsonObject m : visibleMessages(d, uid, null)) {
            if (uid.equals(m.get("to").getAsString()) && m.get("read").getAsInt() == 0) n++;
        }
        for (JsonElement e : news(d).getAsJsonArray("notices")) {
            JsonObject x = e.getAsJsonObject();
            if (uid.equals(x.get("to").getAsString()) && x.get("read").getAsInt() == 0) n++;
        }
        return n;
    }

    static JsonArray page(List<JsonObject> rows, Map<String, String> q) throws ApiServer.Fail {
        int page = Math.max(1, ApiServer.intParam(q, "page", 1));
        int size = ApiServer.intParam(q, "pagesize", 15);
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) out.add(rows.get(i));
        return out;
    }

    static JsonObject chatContent(JsonObject d, JsonObject m) {
        JsonObject sender = d.getAsJsonObject("users").getAsJsonObject(m.get("from").getAsString());
        JsonObject out = new JsonObject();
        out.addProperty("id", m.get("id").getAsString());
        out.add("msg_type", m.get("msg_type"));
        out.add("is_del", m.get("is_del"));
        out.addProperty("sender_uid", m.get("from").getAsString());
        out.add("nickname", sender.get("nickname"));
        out.add("picture", sender.get("avatar"));
        out.add("send_at", m.get("send_at"));
        out.addProperty("send_at_txt", time(m.get("send_at").getAsLong()));
        if (m.get("is_del").getAsInt() == 0) out.add("content", m.get("msg_type").getAsInt() == 3 ? card(d, m) : m.get("content"));
        return out;
    }

    static String preview(JsonObject m, JsonObject d) {
        int type = m.get("msg_type").getAsInt();
        return type == 2 ? "[image]" : type == 3 ? "[shared] " + card(d, m).get("title").getAsString() : m.get("content").getAsString();
    }

    /**
     * A shared content's card (RespChatNewsContent) for a message of type 3, whose content is
     * {"cid": id}: the content's id, kinds, title (its text when it has no title) and cover.
     */
    static JsonObject card(JsonObject d, JsonObject m) {
        JsonElement cid = m.get("content").isJsonObject() ? m.getAsJsonObject("content").get("cid") : null;
        String id = cid == null || cid.isJsonNull() ? "" : cid.getAsString();
        JsonObject c = d.getAsJsonObject("contents").getAsJsonObject(id);
        JsonObject out = new JsonObject();
        out.addProperty("content_id", id);
        out.add("type", c == null ? null : c.get("type"));
        out.add("master_type", c == null ? null : c.get("master_type"));
        String title = c == null ? "" : c.has("title") && !c.get("title").getAsString().isEmpty() ? c.get("title").getAsString()
                : c.has("content") ? c.get("content").getAsString() : "";
        out.addProperty("title", title);
        out.addProperty("cover", c != null && c.has("cover") ? c.get("cover").getAsString() : "");
        return out;
    }

    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    /** Whether uid blocked other: the blocks that Settings' block list shows too ("user_center"."blocks"). */
    static boolean blocked(JsonObject d, String uid, String other) {
        JsonArray list = UserEndpoints.uc(d, "blocks").getAsJsonArray(uid);
        if (list == null) return false;
        for (JsonElement e : list) if (e.getAsString().equals(other)) return true;
        return false;
    }

    static void setBlocked(JsonObject d, String uid, String other, boolean member) {
        JsonObject sets = UserEndpoints.uc(d, "blocks");
        if (!sets.has(uid)) sets.add(uid, new JsonArray());
        JsonArray list = sets.getAsJsonArray(uid);
        for (int i = list.size() - 1; i >= 0; i--) if (list.get(i).getAsString().equals(other)) list.remove(i);
        if (member) list.add(other);
    }

    /** Whether uid follows other (the user's "follows"). */
    static boolean follows(JsonObject d, String uid, String other) {
        JsonObject u = d.getAsJsonObject("users").getAsJsonObject(uid);
        return u != null && u.has("follows") && u.getAsJsonArray("follows").contains(new JsonPrimitive(other));
    }

    static int fans(JsonObject d, String uid) {
        int n = 0;
        for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("users").entrySet()) {
            if (follows(d, e.getKey(), uid)) n++;
        }
        return n;
    }

    /** Following someone leaves them a follow notice. */
    static void follow(JsonObject d, JsonObject u, String other) {
        followNotice(d, u, other);
        if (!u.has("follows")) u.add("follows", new JsonArray());
        if (!u.getAsJsonArray("follows").contains(new JsonPrimitive(other))) u.getAsJsonArray("follows").add(other);
    }

    /** A follow notice for other, when u does not follow other yet (called before the follow is stored). */
    static void followNotice(JsonObject d, JsonObject u, String other) {
        if (!follows(d, u.get("uid").getAsString(), other)) notice(d, u, other, 1, "followed you");
    }

    /** A comment notice for the content's author, or for the replied comment's author (operate_type 1). */
    static void commentNotice(JsonObject d, JsonObject u, JsonObject comment) {
        JsonObject parent = null;
        for (JsonElement e : d.getAsJsonArray("comments")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(comment.get("pid").getAsString())) parent = e.getAsJsonObject();
        }
        JsonObject content = d.getAsJsonObject("contents").getAsJsonObject(comment.get("content_id").getAsString());
        String to = parent != null ? parent.get("from_uid").getAsString() : content != null ? content.get("uid").getAsString() : null;
        if (to == null) return;
        JsonObject n = notice(d, u, to, 2, parent != null ? "replied to your comment" : "commented on your post");
        n.addProperty("operate_type", parent != null ? 1 : 0);
        n.add("content_id", comment.get("content_id"));
        n.add("comment_id", comment.get("id"));
        JsonObject c = new JsonObject();
        c.add("id", comment.get("id"));
        c.add("content", comment.get("content"));
        n.add("comment", c);
        if (parent != null) {
            JsonObject replied = new JsonObject();
            replied.add("content", parent.get("content"));
            n.add("comment_detail", replied);
        }
        if (content != null) n.add("content_detail", contentDetail(content));
    }

    /** A like notice for the author of the content, or of the comment when one is given. */
    static void praiseNotice(JsonObject d, JsonObject u, String contentId, JsonObject comment) {
        JsonObject content = d.getAsJsonObject("contents").getAsJsonObject(contentId);
        String to = comment != null ? comment.get("from_uid").getAsString() : content != null ? content.get("uid").getAsString() : null;
        if (to == null) return;
        JsonObject n = notice(d, u, to, 3, comment != null ? "liked your comment" : "liked your post");
        n.addProperty("from_txt", comment != null ? "liked your comment" : "liked your post");
        n.addProperty("content_id", contentId);
        n.addProperty("cover_picture", content != null && content.has("cover") ? content.get("cover").getAsString() : "");
    }

    static JsonObject contentDetail(JsonObject content) {
        JsonObject out = new JsonObject();
        for (String f : new String[]{"id", "uid", "cover", "content", "type", "master_type"}) out.add(f, content.get(f));
        return out;
    }

    /**
     * Stores a notice of a type (1 follows, 2 comments, 3 likes) from u to user to, with the sender
     * as the lists show it and the time; none when u is to (the notice is then not stored).
     */
    static JsonObject notice(JsonObject d, JsonObject u, String to, int type, String what) {
        String uid = u.get("uid").getAsString();
        JsonObject n = new JsonObject();
        if (uid.equals(to)) return n;
        JsonArray notices = news(d).getAsJsonArray("notices");
        int id = 0;
        for (JsonElement e : notices) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        long now = System.currentTimeMillis() / 1000;
        JsonObject info = new JsonObject();
        info.addProperty("uid", uid);
        info.add("nickname", u.get("nickname"));
        info.add("avatar", u.get("avatar"));
        info.addProperty("level", u.has("level") ? u.get("level").getAsInt() : 1);
        info.addProperty("user_type", u.has("user_type") ? u.get("user_type").getAsInt() : 1);
        n.addProperty("id", id + 1);
        n.addProperty("to", to);
        n.addProperty("type", type);
        info.entrySet().forEach(e -> n.add(e.getKey(), e.getValue()));
        n.add("user_info", info);
        n.addProperty("content", u.get("nickname").getAsString() + " " + what);
        n.addProperty("created_at", String.valueOf(now));
        n.addProperty("created_at_txt", time(now));
        n.addProperty("time_txt", time(now));
        n.addProperty("read", 0);
        notices.add(n);
        return n;
    }
}
