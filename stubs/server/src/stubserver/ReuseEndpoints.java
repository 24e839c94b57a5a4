package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The reuse part's endpoints: comments (list and sort, replies, publish, praise, delete), the forward
 * list, the content checks before a comment, share links and counts, the people a share can be sent to, and the upload keys of the
 * cloud storage. Data: "comments" (every comment; a reply has "pid", the comment it answers),
 * "comment_praises" (uid to praised comment ids), "forwards", "contents" (id to author uid and counts),
 * "muted_uids", "blocked_words", "cloud" (bucket, region, folders, key lifetime), "videos" (file id to play parameters).
 */
public class ReuseEndpoints {
    /** Sort orders of a comment list (the "type" field). */
    static final int BY_HEAT = 0, BY_TIME = 1, AUTHOR_ONLY = 2;
    /** Replies shown under each comment of a list. */
    static final int REPLIES_SHOWN = 2;

    static void register(ApiServer s) {
        s.on("content/comment/index", (q, d) -> {
            String cid = q.getOrDefault("id", "");
            List<JsonObject> top = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject();
                if (cid.equals(str(c, "content_id")) && "0".equals(str(c, "pid"))) {
                    top.add(c);
                }
            }
            int order = ApiServer.intParam(q, "type", BY_HEAT);
            if (order == AUTHOR_ONLY) {
                String author = authorOf(d, cid);
                top.removeIf(c -> !str(c, "from_uid").equals(author));
            }
            sort(top, order == BY_HEAT);
            JsonObject out = new JsonObject();
            JsonArray list = new JsonArray();
            String uid = uidOf(q, d);
            for (JsonObject c : page(top, q)) {
                JsonObject item = view(c, d, uid);
                List<JsonObject> replies = replies(d, str(c, "id"));
                sort(replies, false);
                JsonArray shown = new JsonArray();
                replies.stream().limit(REPLIES_SHOWN).forEach(r -> shown.add(view(r, d, uid)));
                item.add("comment", shown);
                item.addProperty("comments_num", replies.size());
                list.add(item);
            }
            out.add("comment", list);
            out.add("special_comment_ids", new JsonArray());
            return out;
        });
        // the replies of one comment, by heat (type 0) or time
        s.on("content/comment/commentsecond", (q, d) -> {
            List<JsonObject> replies = replies(d, q.getOrDefault("comment_id", ""));
            sort(replies, ApiServer.intParam(q, "type", BY_HEAT) == BY_HEAT);
            JsonArray out = new JsonArray();
            String uid = uidOf(q, d);
            page(replies, q).forEach(r -> out.add(view(r, d, uid)));
            return out;
        });
        s.on("content/comment/publishComment", (q, d) -> {
            JsonObject u = CoreEndpoints.user(q, d);
            String content = q.getOrDefault("content", "").trim();
            if (content.isEmpty() && !q.containsKey("picture")) {
                throw new ApiServer.Fail(400, "empty comment");
            }
            String cid = q.getOrDefault("id", "");
            String pid = q.getOrDefault("comment_id", "0");
            JsonArray all = d.getAsJsonArray("comments");
            JsonObject c = new JsonObject();
            c.addProperty("id", String.valueOf(nextId(all)));
            c.addProperty("content_id", cid);
            c.addProperty("pid", "null".equals(pid) ? "0" : pid);
            c.addProperty("to_id", q.getOrDefault("to_id", "0"));
            c.addProperty("from_uid", str(u, "uid"));
            c.addProperty("user_nickname", str(u, "nickname"));
            c.addProperty("user_avatar", u.has("avatar") ? str(u, "avatar") : "");
            c.addProperty("content", content);
            c.addProperty("anonymity", ApiServer.intParam(q, "anonymity", 0));
            c.addProperty("praise_num", "0");
            c.addProperty("createtime", String.valueOf(System.currentTimeMillis() / 1000));
            if (q.containsKey("picture")) {
                c.add("picture", JsonParser.parseString(q.get("picture")));
            }
            all.add(c);
            NewsEndpoints.commentNotice(d, u, c);
            int count = addCount(d, cid, "comments_num", 1);
            Map<String, String> out = new HashMap<>();
            out.put("comment_id", str(c, "id"));
            out.put("comments_num", String.valueOf(count));
            out.put("content_id", cid);
            out.put("status", "1");
            return out;
        });
        // type is the comment's praise status as the app shows it: 0 praises, 1 takes the praise back
        s.on("user/user/commentPraise", (q, d) -> {
            String uid = str(CoreEndpoints.user(q, d), "uid");
            JsonObject c = comment(d, q.getOrDefault("comment_id", ""));
            JsonArray mine = praisesOf(d, uid);
            boolean praised = mine.contains(c.get("id"));
            if (ApiServer.intParam(q, "type", 0) == 0 && !praised) {
                NewsEndpoints.praiseNotice(d, CoreEndpoints.user(q, d), str(c, "content_id"), c);
                mine.add(c.get("id"));
                c.addProperty("praise_num", String.valueOf(intOf(c, "praise_num") + 1));
            } else if (ApiServer.intParam(q, "type", 0) == 1 && praised) {
                mine.remove(c.get("id"));
                c.addProperty("praise_num", String.valueOf(intOf(c, "praise_num") - 1));
            }
            Map<String, Object> out = new HashMap<>();
            out.put("praise_num", intOf(c, "praise_num"));
            out.put("comment_praise_status", mine.contains(c.get("id")) ? 1 : 0);
            return out;
        });
        // a comment goes with its replies; only its writer or the content's author may delete it
        s.on("content/comment/delcomment", (q, d) -> {
            String uid = str(CoreEndpoints.user(q, d), "uid");
            JsonObject c = comment(d, q.getOrDefault("id", ""));
            if (!uid.equals(str(c, "from_uid")) && !uid.equals(authorOf(d, str(c, "content_id")))) {
                throw new ApiServer.Fail(400, "not your comment");
            }
            JsonArray all = d.getAsJsonArray("comments");
            int before = all.size();
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject x = all.get(i).getAsJsonObject();
                if (str(x, "id").equals(str(c, "id")) || str(x, "pid").equals(str(c, "id"))) {
                    all.remove(i);
                }
            }
            addCount(d, str(c, "content_id"), "comments_num", all.size() - before);
            return new JsonObject();
        });
        // who forwarded the content, newest first, in the comment list's shape
        s.on("content/getforwardloglist", (q, d) -> {
            String cid = q.getOrDefault("id", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("forwards")) {
                if (cid.equals(str(e.getAsJsonObject(), "content_id"))) {
                    list.add(e.getAsJsonObject());
                }
            }
            sort(list, false);
            JsonObject out = new JsonObject();
            JsonArray shown = new JsonArray();
            page(list, q).forEach(shown::add);
            out.add("comment", shown);
            return out;
        });
        // before a comment: the writer is not muted, the text holds no blocked word
        s.on("user/user/checkMute", (q, d) -> {
            String uid = str(CoreEndpoints.user(q, d), "uid");
            for (JsonElement e : d.getAsJsonArray("muted_uids")) {
                if (uid.equals(e.getAsString())) {
                    throw new ApiServer.Fail(400, "You are muted");
                }
            }
            return new JsonObject();
        });
        s.on("content/comment/checkContent", (q, d) -> {
            String text = q.getOrDefault("content", "");
            for (JsonElement e : d.getAsJsonArray("blocked_words")) {
                if (text.contains(e.getAsString())) {
                    throw new ApiServer.Fail(400, "The text holds a blocked word");
                }
            }
            return new JsonObject();
        });
        // a share: counts it on the content
        s.on("content/content/share", (q, d) -> {
            int shares = addCount(d, q.getOrDefault("content_id", ""), "share_num", 1);
            Map<String, Object> out = new HashMap<>();
            out.put("share_num", shares);
            out.put("score", 0);
            return out;
        });
        s.on("content/content/shareUrl", (q, d) -> {
            Map<String, String> out = new HashMap<>();
            out.put("url", str(d.getAsJsonObject("cloud"), "share_base") + q.getOrDefault("type", "0") + "/"
                    + q.getOrDefault("id", "") + "?state=" + q.getOrDefault("state", ""));
            return out;
        });
        // the people the signed-in user follows whose nickname holds the keyword: whom a share can be sent to in a chat; paged.
        // Nobody found: no data at all (the friend sheet shows its empty text for an answer without data)
        s.on("message/message/getChatFirend", (q, d) -> {
            JsonObject me = CoreEndpoints.user(q, d);
            String keyword = q.getOrDefault("keyword", "").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement id : UserEndpoints.follows(d, str(me, "uid"))) {
                JsonObject u = d.getAsJsonObject("users").getAsJsonObject(id.getAsString());
                if (u != null && str(u, "nickname").contains(keyword)) {
                    JsonObject p = new JsonObject();
                    p.addProperty("friend_id", str(u, "uid"));
                    p.addProperty("uid", str(u, "uid"));
                    p.addProperty("nickname", str(u, "nickname"));
                    p.addProperty("profile_image", str(u, "avatar"));
                    p.addProperty("user_type", u.has("user_type") ? str(u, "user_type") : "0");
                    p.addProperty("level", u.has("level") ? intOf(u, "level") : 1);
                    found.add(p);
                }
            }
            if (found.isEmpty()) {
                return null;
            }
            int size = Math.max(1, ApiServer.intParam(q, "pageSize", 20));
            int from = (Math.max(1, ApiServer.intParam(q, "page", 1)) - 1) * size;
            JsonArray list = new JsonArray();
            found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())).forEach(list::add);
            return list;
        });
        // how to play a video on demand: its app, file id and signed play parameters
        s.on("content/cloud/getVideoPlay", (q, d) -> {
            JsonObject video = d.getAsJsonObject("videos").getAsJsonObject(q.getOrDefault("fileId", ""));
            if (video == null) {
                throw new ApiServer.Fail(400, "no video " + q.get("fileId"));
            }
            return video;
        });
        // temporary keys of the cloud storage for one file, each sealed with the file's own key
        s.on("content/cloud/getSdkKeySecret", (q, d) -> {
            CoreEndpoints.user(q, d);
            JsonObject cloud = d.getAsJsonObject("cloud");
            String file = q.getOrDefault("fileName", "");
            String type = q.getOrDefault("type", "");
            String seal = md5((file.length() <= 10 ? file : file.substring(file.length() - 10)) + "|KEY_SALT|" + type);
            long now = System.currentTimeMillis() / 1000;
            Map<String, Object> out = new HashMap<>();
            if ("4".equals(type)) {
                out.put("signature", seal(str(cloud, "video_sign"), seal));
                return out;
            }
            out.put("secretId", seal(str(cloud, "secret_id"), seal));
            out.put("secretKey", seal(str(cloud, "secret_key"), seal));
            out.put("sessionToken", seal(str(cloud, "session_token") + now, seal));
            out.put("startTime", now);
            out.put("expiredTime", now + cloud.get("key_seconds").getAsLong());
            out.put("bucket", str(cloud, "bucket"));
            out.put("region", str(cloud, "region"));
            out.put("fileDir", str(cloud, "file_dir") + type + "/");
            return out;
        });
    }

    static List<JsonObject> replies(JsonObject d, String commentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("comments")) {
            if (commentId.equals(str(e.getAsJsonObject(), "pid"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** By praises then time (heat), or by time alone (createtime: seconds); newest first. */
    static void sort(List<JsonObject> list, boolean byHeat) {
        Comparator<JsonObject> byTime = Comparator.comparingLong(c -> intOf(c, "createtime"));
        list.sort(byHeat ? Comparator.<JsonObject>comparingInt(c -> intOf(c, "praise_num")).thenComparing(byTime).reversed()
                : byTime.reversed());
    }

    static List<JsonObject> page(List<JsonObject> list, Map<String, String> q) throws ApiServer.Fail {
        int size = ApiServer.intParam(q, "pageSize", 15);
        int from = Math.max(0, (ApiServer.intParam(q, "pageNum", 1) - 1) * size);
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    /** A copy of the comment as the given user sees it (praise status, author flag). */
    static JsonObject view(JsonObject c, JsonObject d, String uid) {
        JsonObject v = c.deepCopy();
        v.addProperty("comment_praise_status", uid != null && praisesOf(d, uid).contains(c.get("id")) ? 1 : 0);
        v.addProperty("is_author_comment", str(c, "from_uid").equals(authorOf(d, str(c, "content_id"))) ? 1 : 0);
        return v;
    }

    static JsonObject comment(JsonObject d, String id) throws ApiServer.Fail {
        for (JsonElement e : d.getAsJsonArray("comments")) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiServer.Fail(400, "no comment " + id);
    }

    static JsonArray praisesOf(JsonObject d, String uid) {
        JsonObject all = d.getAsJsonObject("comment_praises");
        if (!all.has(uid)) {
            all.add(uid, new JsonArray());
        }
        return all.getAsJsonArray(uid);
    }

    static String uidOf(Map<String, String> q, JsonObject d) {
        try {
            return str(CoreEndpoints.user(q, d), "uid");
        } catch (ApiServer.Fail notSignedIn) {
            return null;
        }
    }

    static String authorOf(JsonObject d, String contentId) {
        JsonObject c = d.getAsJsonObject("contents").getAsJsonObject(contentId);
        return c == null ? "" : str(c, "uid");
    }

    /** Adds n to a count of the content (when the content is known); the new count. */
    static int addCount(JsonObject d, String contentId, String field, int n) {
        JsonObject c = d.getAsJsonObject("contents").getAsJsonObject(contentId);
        if (c == null) {
            return n;
        }
        c.addProperty(field, intOf(c, field) + n);
        return intOf(c, field);
    }

    static int nextId(JsonArray all) {
        int max = 0;
        for (JsonElement e : all) {
            max = Math.max(max, intOf(e.getAsJsonObject(), "id"));
        }
        return max + 1;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int intOf(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String md5(String text) throws ApiServer.Fail {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new ApiServer.Fail(500, e.toString());
        }
    }

    /** AES-CBC, in Base64: the second half of the key's hex is the AES key, the first half the IV (as the app reads them). */
    static String seal(String value, String key) throws ApiServer.Fail {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.substring(16).getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(key.substring(0, 16).getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new ApiServer.Fail(500, e.toString());
        }
    }
}
