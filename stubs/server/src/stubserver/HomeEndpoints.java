package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Locale;
import java.util.Map;

/**
 * The home part's endpoints: the home tab (its channel tabs, the feed, the find page's cards,
 * the topic tab's circles, unread counts, a circle's review tabs), search (all, users, circles, content, hot terms and the signed-in user's
 * history), the search bar's default terms, a content's detail (kept in the signed-in viewer's browsing history, "user_center"."history"), reporting a content, forwarding a content, the recommended
 * videos (a user's shielded contents left out, "users"."<uid>"."shielded"), deleting one's content, and a content's likers with
 * following them (whom a user follows is the user's own "follows"). Search matches the keyword, ignoring case,
 * against user nicknames, circle names and content titles and texts; a signed-in search is kept
 * in the user's history ("home"."search_history", uid to keywords).
 */
public class HomeEndpoints {

    static void register(ApiServer s) {
        s.on("search/search/all", (q, d) -> {
            String key = keyword(q, d);
            JsonObject all = new JsonObject();
            all.add("user_list", users(d, key, q));
            all.add("group_list", circles(d, key, q));
            all.add("content_list", contents(d, key, q));
            return all;
        });
        s.on("search/search/user", (q, d) -> users(d, keyword(q, d), q));
        s.on("search/search/group", (q, d) -> circles(d, keyword(q, d), q));
        s.on("search/search/content", (q, d) -> contents(d, keyword(q, d), q));
        s.on("search/search/hot", (q, d) -> home(d).getAsJsonArray("hot"));
        s.on("search/search/history", (q, d) -> {
            JsonObject r = new JsonObject();
            r.add("hot", home(d).getAsJsonArray("hot"));
            JsonObject me = UserEndpoints.optionalUser(q, d);
            r.add("title", me == null ? new JsonArray() : history(d, UserEndpoints.str(me, "uid")));
            return r;
        });
        s.on("search/search/delhistory", (q, d) -> {
            JsonObject me = CoreEndpoints.user(q, d);
            home(d).getAsJsonObject("search_history").add(UserEndpoints.str(me, "uid"), new JsonArray());
            return new JsonObject();
        });
        s.on("content/content/searchdefault", (q, d) -> home(d).getAsJsonArray("search_defaults"));
        s.on("content/content/tabs", (q, d) -> {
            JsonArray tabs = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("channels")) {
                JsonObject tab = e.getAsJsonObject().deepCopy();
                if (!tab.has("show_type")) {
                    tab.addProperty("show_type", 1);
                }
                if (!tab.has("source_type")) {
                    tab.addProperty("source_type", 1);
                }
                // a web channel (source_type 3) keeps the path of its page on this server; the answer gives its address
                if (tab.has("url") && !tab.get("url").getAsString().contains("://")) {
                    tab.addProperty("url", "http://" + q.get("host") + "/" + tab.get("url").getAsString());
                }
                tabs.add(tab);
            }
            return tabs;
        });
        s.on("content/content/feedlist", (q, d) -> feed(q, d));
        s.on("message/message/chattingsum", (q, d) -> {
            JsonObject me = CoreEndpoints.user(q, d);
            JsonObject r = new JsonObject();
            r.addProperty("count", NewsEndpoints.unread(d, me.get("uid").getAsString()));
            r.addProperty("momentsNum", me.has("moments") ? me.get("moments").getAsInt() : 0);
            r.addProperty("isRegister", me.has("signed_today") && me.get("signed_today").getAsBoolean() ? 1 : 0);
            return r;
        });
        ApiServer.Handler liveDetail = s.routes.get("content/content/detail");
        s.on("content/content/detail", (q, d) -> q.containsKey("cid") || liveDetail == null
                ? UserEndpoints.viewed(q, d, detail(d, q.getOrDefault("cid", ""), UserEndpoints.optionalUser(q, d), true)) : liveDetail.handle(q, d));
        s.on("content/content/forward", (q, d) -> forward(q, d));
        s.on("content/content/articlelist", (q, d) -> {
            // A content's page: the content itself, then the others to read after it, newest
            // first, a page ("pageNum" from 1) of "pageSize" (10 when absent).
            String cid = q.getOrDefault("cid", "");
            JsonObject me = UserEndpoints.optionalUser(q, d);
            JsonObject r = new JsonObject();
            // the content as RespDetailInfo reads it: the author as userInfo, isPraise, the Coin button's state
            JsonObject info = feedRow(d, cid, me);
            info.add("isPraise", info.get("is_praise"));
            info.getAsJsonObject("userInfo").addProperty("isFollow", info.get("is_fans").getAsBoolean() ? 1 : 0);
            info.add("coin_data", coinData(d, content(d, cid), me));
            r.add("detailInfo", UserEndpoints.viewed(q, d, info));
            java.util.List<JsonObject> others = new java.util.ArrayList<>();
            for (String id : newestFirst(d)) {
                if (!id.equals(cid)) {
                    others.add(flow(d, id, content(d, id), me));
                }
            }
            int size = Math.max(1, ApiServer.intParam(q, "pageSize", 10));
            int from = (Math.max(1, ApiServer.intParam(q, "pageNum", 1)) - 1) * size;
            JsonArray list = new JsonArray();
            others.subList(Math.min(from, others.size()), Math.min(from + size, others.size())).forEach(list::add);
            r.add("list", list);
            r.addProperty("lastId", list.isEmpty() ? "0" : UserEndpoints.str(list.get(list.size() - 1).getAsJsonObject(), "id"));
            return r;
        });
        // the recommended videos from a work on: the work itself (kept as viewed), then the other
        // videos, newest first, that the signed-in user has not shielded; nextid is the last one listed
        s.on("content/content/recommendvideo", (q, d) -> {
            JsonObject me = UserEndpoints.optionalUser(q, d);
            String post = q.getOrDefault("post_id", "");
            JsonArray shielded = me == null ? new JsonArray() : CommonEndpoints.list(me, "shielded");
            JsonArray list = new JsonArray();
            list.add(UserEndpoints.viewed(q, d, feedRow(d, post, me)));
            for (String id : newestFirst(d)) {
                JsonObject c = content(d, id);
                if (!id.equals(post) && c.has("picture") && c.getAsJsonArray("picture").size() > 0
                        && c.getAsJsonArray("picture").get(0).getAsJsonObject().has("video") && !shielded.contains(new JsonPrimitive(id))) {
                    list.add(feedRow(d, id, me));
                }
            }
            JsonObject r = new JsonObject();
            r.add("list", list);
            r.addProperty("nextid", UserEndpoints.str(list.get(list.size() - 1).getAsJsonObject(), "id"));
            return r;
        });
        // one work (cid) as a recommended feed: the work alone on page 1 (kept as viewed)
        s.on("content/content/feedrecommend", (q, d) -> {
            JsonArray list = new JsonArray();
            if (ApiServer.intParam(q, "pageNum", 1) == 1) {
                list.add(UserEndpoints.viewed(q, d, feedRow(d, q.getOrDefault("cid", ""), UserEndpoints.optionalUser(q, d))));
            }
            return list;
        });
        // the signed-in user's own content is deleted
        s.on("content/content/del", (q, d) -> {
            JsonObject me = CoreEndpoints.user(q, d);
            String id = q.getOrDefault("id", "");
            if (!UserEndpoints.str(content(d, id), "uid").equals(UserEndpoints.str(me, "uid"))) {
                throw new ApiServer.Fail(403, "not your content");
            }
            d.getAsJsonObject("contents").remove(id);
            return new JsonObject();
        });
        // a content the signed-in user no longer wants recommended ("users"."<uid>"."shielded")
        s.on("content/shield", (q, d) -> {
            JsonObject me = CoreEndpoints.user(q, d);
            String id = q.getOrDefault("id", "");
            content(d, id);
            CommonEndpoints.toggle(CommonEndpoints.list(me, "shielded"), id, true);
            return new JsonObject();
        });
        // The find page's column (cate_id, "0" all) as two-column cards, newest first, 10 a page ("page" from 1).
        s.on("content/content/tabcontents", (q, d) -> {
            Map<String, String> feedQuery = new java.util.HashMap<>(q);
            feedQuery.put("cateId", q.getOrDefault("cate_id", "0"));
            feedQuery.put("pageNum", q.getOrDefault("page", "1"));
            feedQuery.remove("type");
            JsonArray cards = new JsonArray();
            for (JsonElement e : feed(feedQuery, d)) {
                JsonObject card = e.getAsJsonObject();
                card.addProperty("content_id", UserEndpoints.str(card, "id"));
                card.addProperty("intro", UserEndpoints.str(card, "content"));
                card.addProperty("is_praise", card.remove("isPraise").getAsInt());
                // a live card names its host from the card itself
                card.addProperty("nickname", UserEndpoints.str(card.getAsJsonObject("userInfo"), "nickname"));
                card.addProperty("profile_image", UserEndpoints.str(card.getAsJsonObject("userInfo"), "profile_image"));
                cards.add(card);
            }
            return cards;
        });
        // A circle's review tabs: "All" (tab code 0, the code the review page starts on), then its columns, each
        // with the number of the circle's contents filed under it (as the feed's type 5 lists them).
        s.on("group/group/reviewtabs", (q, d) -> {
            String group = q.getOrDefault("group_id", "");
            JsonArray tabs = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("circles")) {
                JsonObject c = e.getAsJsonObject();
                if (!group.equals(UserEndpoints.str(c, "id")) || !c.has("sub_column") || c.getAsJsonArray("sub_column").isEmpty()) {
                    continue;
                }
                JsonArray columns = new JsonArray();
                JsonObject all = new JsonObject();
                all.addProperty("id", "0");
                all.addProperty("name", "All");
                columns.add(all);
                columns.addAll(c.getAsJsonArray("sub_column"));
                for (JsonElement col : columns) {
                    String id = UserEndpoints.str(col.getAsJsonObject(), "id");
                    int count = 0;
                    for (Map.Entry<String, JsonElement> x : d.getAsJsonObject("contents").entrySet()) {
                        JsonObject content = x.getValue().getAsJsonObject();
                        count += group.equals(UserEndpoints.str(content, "group_id")) && ("0".equals(id) || id.equals(column(content))) ? 1 : 0;
                    }
                    JsonObject tab = new JsonObject();
                    tab.addProperty("tab_code", Integer.parseInt(id));
                    tab.addProperty("title", UserEndpoints.str(col.getAsJsonObject(), "name"));
                    tab.addProperty("tab_count", count);
                    tabs.add(tab);
                }
            }
            return tabs;
        });
        s.on("content/report/list", (q, d) -> home(d).getAsJsonArray("report_reasons"));
        // a signed-in user's report (report_type 0 a work or dynamic, 1 a comment, 3 a user from a chat) for one of the reasons
        s.on("content/report/submit", (q, d) -> {
            JsonObject me = CoreEndpoints.user(q, d);
            int reason = ApiServer.intParam(q, "cate_id", 0);
            boolean known = false;
            for (JsonElement e : home(d).getAsJsonArray("report_reasons")) {
                known |= e.getAsJsonObject().get("id").getAsInt() == reason;
            }
            if (!known) {
                throw new ApiServer.Fail(400, "no such reason");
            }
            if ("1".equals(q.get("report_type"))) {
                ReuseEndpoints.comment(d, q.getOrDefault("content_id", ""));
            } else if (!"3".equals(q.get("report_type"))) {
                content(d, q.getOrDefault("content_id", ""));
            }
            JsonObject r = new JsonObject();
            r.addProperty("uid", UserEndpoints.str(me, "uid"));
            for (String f : new String[]{"content_id", "report_type", "cate_id", "notes", "pics"}) {
                r.addProperty(f, q.getOrDefault(f, ""));
            }
            home(d).getAsJsonArray("reports").add(r);
            return new JsonObject();
        });
        s.on("content/content/praiselist", (q, d) -> {
            JsonObject me = UserEndpoints.optionalUser(q, d);
            JsonObject c = content(d, q.getOrDefault("cid", ""));
            JsonArray mine = me == null ? new JsonArray() : UserEndpoints.follows(d, UserEndpoints.str(me, "uid"));
            JsonArray users = new JsonArray();
            for (JsonElement uid : c.has("praises") ? c.getAsJsonArray("praises") : new JsonArray()) {
                JsonObject u = d.getAsJsonObject("users").getAsJsonObject(uid.getAsString());
                JsonObject r = new JsonObject();
                r.addProperty("uid", uid.getAsString());
                r.addProperty("nickname", u == null ? "" : UserEndpoints.str(u, "nickname"));
                r.addProperty("profile_image", u == null ? "" : UserEndpoints.str(u, "avatar"));
                r.addProperty("isFollow", mine.contains(uid));
                users.add(r);
            }
            int page = Math.max(1, ApiServer.intParam(q, "page", 1));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * 20; i < Math.min(users.size(), page * 20); i++) {
                list.add(users.get(i));
            }
            return list;
        });
        // type 1 follows, 0 unfollows
        s.on("user/user/follow", (q, d) -> {
            JsonObject me = CoreEndpoints.user(q, d);
            String other = q.getOrDefault("uid", "");
            UserEndpoints.userById(d, other);
            if (other.equals(UserEndpoints.str(me, "uid"))) {
                throw new ApiServer.Fail(400, "can't follow yourself");
            }
            JsonArray follows = UserEndpoints.follows(d, UserEndpoints.str(me, "uid"));
            if (ApiServer.intParam(q, "type", 1) == 1) NewsEndpoints.followNotice(d, me, other);
            follows.remove(new JsonPrimitive(other));
            if (ApiServer.intParam(q, "type", 1) == 1) {
                follows.add(other);
            }
            return new JsonObject();
        });
        s.on("group/group/discovery", (q, d) -> {
            JsonObject r = new JsonObject();
            r.addProperty("group_title", "Circles");
            JsonArray banners = new JsonArray();
            d.getAsJsonObject("discovery").getAsJsonArray("bannerList").forEach(banners::add);
            r.add("banner", banners);
            JsonArray topics = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("circles")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject t = new JsonObject();
                t.addProperty("id", UserEndpoints.str(c, "id"));
                t.addProperty("name", UserEndpoints.str(c, "name"));
                t.addProperty("advert", UserEndpoints.str(c, "advert"));
                t.addProperty("summary", UserEndpoints.str(c, "summary"));
                t.addProperty("users_count", String.valueOf(TopicActiveEndpoints.memberIds(d, c).size()));
                topics.add(t);
            }
            r.add("topic", topics);
            return r;
        });
    }

    static JsonObject content(JsonObject d, String id) throws ApiServer.Fail {
        JsonObject c = d.getAsJsonObject("contents").getAsJsonObject(id);
        if (c == null) {
            throw new ApiServer.Fail(404, "no content " + id);
        }
        return c;
    }

    /**
     * A content's detail (RespContentDetail): texts, counts as the app reads them, whether the
     * viewer liked it and follows its author, the author, and for a forward its original post.
     */
    static JsonObject detail(JsonObject d, String id, JsonObject me, boolean withOrigin) throws ApiServer.Fail {
        JsonObject c = content(d, id);
        JsonObject r = flow(d, id, c, me);
        r.remove("userInfo");
        r.remove("isPraise");
        JsonArray praises = c.has("praises") ? c.getAsJsonArray("praises") : new JsonArray();
        r.addProperty("is_praise", me != null && praises.contains(new JsonPrimitive(UserEndpoints.str(me, "uid"))) ? 1 : 0);
        r.addProperty("share_num", String.valueOf(r.get("share_num").getAsInt()));
        r.addProperty("comments_num", String.valueOf(r.get("comments_num").getAsInt()));
        r.addProperty("status", "1");
        r.addProperty("is_comment", true);
        r.addProperty("is_share", true);
        r.addProperty("is_fans", me != null && UserEndpoints.follows(d, UserEndpoints.str(me, "uid")).contains(new JsonPrimitive(UserEndpoints.str(c, "uid"))));
        JsonObject author = d.getAsJsonObject("users").getAsJsonObject(UserEndpoints.str(c, "uid"));
        JsonObject user = new JsonObject();
        user.addProperty("uid", UserEndpoints.str(c, "uid"));
        user.addProperty("nickname", author == null ? "" : UserEndpoints.str(author, "nickname"));
        user.addProperty("profile_image", author == null ? "" : UserEndpoints.str(author, "avatar"));
        r.add("user", user);
        if (c.has("picture")) {
            r.add("picture", c.get("picture"));
        }
        JsonObject vote = TopicActiveEndpoints.contentVote(d, id, c);
        if (vote != null) {
            r.add("vote_data", TopicActiveEndpoints.voteData(d, vote, me == null ? null : UserEndpoints.str(me, "uid")));
        }
        if (withOrigin && c.has("origin_id")) {
            r.add("original_post", detail(d, UserEndpoints.str(c, "origin_id"), me, false));
        }
        return r;
    }

    /** A content as a recommended-feed row (RespFeedRecommend): its detail, the author as userInfo, its pictures and videos. */
    static JsonObject feedRow(JsonObject d, String id, JsonObject me) throws ApiServer.Fail {
        JsonObject r = detail(d, id, me, false);
        r.add("userInfo", r.remove("user"));
        return r;
    }

    /** A content's Coin button state: the amounts offered ("home"."coin_conf") and the viewer's energy, all of it still to give. */
    static JsonObject coinData(JsonObject d, JsonObject c, JsonObject me) {
        JsonObject coins = new JsonObject();
        String energy = me != null && me.has("energy") ? me.get("energy").getAsString() : "0";
        coins.addProperty("coin_total", c.has("coin_total") ? c.get("coin_total").getAsString() : "0");
        coins.add("coin_conf", home(d).getAsJsonArray("coin_conf"));
        coins.addProperty("energy", energy);
        coins.addProperty("user_can_coin_num", (int) Float.parseFloat(energy));
        return coins;
    }

    /** The circle column a content is filed under: "sub_id" in the data, "column_id" as the editor publishes it. */
    static String column(JsonObject c) {
        return UserEndpoints.str(c, c.has("sub_id") ? "sub_id" : "column_id");
    }

    /** The content ids, newest first ("createtime"; none counts as oldest). */
    static java.util.List<String> newestFirst(JsonObject d) {
        java.util.List<String> ids = new java.util.ArrayList<>(d.getAsJsonObject("contents").keySet());
        ids.sort((a, b) -> Long.compare(createTime(d, b), createTime(d, a)));
        return ids;
    }

    static long createTime(JsonObject d, String id) {
        String t = UserEndpoints.str(d.getAsJsonObject("contents").getAsJsonObject(id), "createtime");
        return t.isEmpty() ? 0 : Long.parseLong(t);
    }

    /**
     * Forwards content zid (whose first origin is cid) with a remark: a new dynamic of the signed-in
     * user, one share more on zid, and a row in zid's forward list. Answers the new content's id.
     */
    static JsonObject forward(Map<String, String> q, JsonObject d) throws ApiServer.Fail {
        JsonObject me = CoreEndpoints.user(q, d);
        String zid = q.getOrDefault("zid", "");
        JsonObject forwarded = content(d, zid);
        String origin = q.getOrDefault("cid", zid);
        content(d, origin);
        String remark = q.getOrDefault("remark", "");
        JsonObject contents = d.getAsJsonObject("contents");
        int next = 1;
        for (String id : contents.keySet()) {
            next = Math.max(next, Integer.parseInt(id) + 1);
        }
        String id = String.valueOf(next);
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("uid", UserEndpoints.str(me, "uid"));
        c.addProperty("master_type", "1");
        c.addProperty("type", "7");
        c.addProperty("content", remark);
        c.addProperty("origin_id", origin);
        c.addProperty("comments_num", 0);
        c.addProperty("share_num", 0);
        c.add("praises", new JsonArray());
        c.addProperty("createtime", now);
        contents.add(id, c);
        forwarded.addProperty("share_num", (forwarded.has("share_num") ? forwarded.get("share_num").getAsInt() : 0) + 1);
        JsonArray forwards = d.getAsJsonArray("forwards");
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(forwards.size() + 1));
        row.addProperty("content_id", zid);
        row.addProperty("from_uid", UserEndpoints.str(me, "uid"));
        row.addProperty("user_nickname", UserEndpoints.str(me, "nickname"));
        row.addProperty("user_avatar", UserEndpoints.str(me, "avatar"));
        row.addProperty("content", remark);
        row.addProperty("createtime", now);
        forwards.add(row);
        JsonObject r = new JsonObject();
        r.addProperty("cid", id);
        CommonEndpoints.award(d, me, "Forward a post").forEach((k, v) -> r.addProperty(k, (Integer) v));
        return r;
    }

    /**
     * The feed, newest first: type 15 is the signed-in user's follows' contents, a cateId other
     * than "0" one channel's contents, anything else all contents; a "user_id" other than "0" keeps that user's
     * contents only. Pages by "pageNum" (from 1) and "pageSize" (10 when absent). Each row carries the viewer's coin state.
     */
    static JsonArray feed(Map<String, String> q, JsonObject d) throws ApiServer.Fail {
        JsonObject me = UserEndpoints.optionalUser(q, d);
        String cate = q.getOrDefault("cateId", "0");
        boolean follows = "15".equals(q.get("type"));
        String author = q.getOrDefault("user_id", "");
        if (follows && me == null) {
            throw new ApiServer.Fail(301, "not signed in");
        }
        JsonArray following = follows ? UserEndpoints.follows(d, UserEndpoints.str(me, "uid")) : new JsonArray();
        // a circle's lists (type 1, a column of it 5: subId, 0 all of them) take the circle as cateId, an activity's (2) the activity
        String type = q.getOrDefault("type", "");
        String field = "1".equals(type) || "5".equals(type) ? "group_id" : "2".equals(type) ? "aid" : "channel_id";
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("contents").entrySet()) {
            JsonObject c = e.getValue().getAsJsonObject();
            if (follows ? following.contains(new JsonPrimitive(UserEndpoints.str(c, "uid")))
                    : "0".equals(cate) || cate.isEmpty() || cate.equals(UserEndpoints.str(c, field))
                    && (!"5".equals(type) || "0".equals(q.get("subId")) || q.getOrDefault("subId", "").equals(column(c)))) {
                if (!author.isEmpty() && !"0".equals(author) && !author.equals(UserEndpoints.str(c, "uid"))) continue;
                JsonObject row = flow(d, e.getKey(), c, me);
                row.add("coin_data", coinData(d, c, me));
                found.add(row);
            }
        }
        found.sort((a, b) -> Long.compare(Long.parseLong(UserEndpoints.str(b, "updated_miltime")), Long.parseLong(UserEndpoints.str(a, "updated_miltime"))));
        int page = Math.max(1, ApiServer.intParam(q, "pageNum", 1));
        int size = ApiServer.intParam(q, "pageSize", 10);
        size = size <= 0 ? 10 : size;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            list.add(found.get(i));
        }
        return list;
    }

    /** A content as a feed row (RespFocusFlow): its texts, counts, whether the viewer liked it, its author. */
    static JsonObject flow(JsonObject d, String id, JsonObject c, JsonObject me) {
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        for (String f : new String[]{"uid", "title", "content", "cover", "type", "master_type"}) {
            r.addProperty(f, UserEndpoints.str(c, f));
        }
        if (c.has("live_frame")) {
            r.add("live_frame", c.get("live_frame"));
        }
        JsonArray praises = c.has("praises") ? c.getAsJsonArray("praises") : new JsonArray();
        r.addProperty("praise_num", praises.size());
        r.addProperty("isPraise", me != null && praises.contains(new JsonPrimitive(UserEndpoints.str(me, "uid"))) ? 1 : 0);
        r.addProperty("comments_num", c.has("comments_num") ? c.get("comments_num").getAsInt() : 0);
        r.addProperty("share_num", c.has("share_num") ? c.get("share_num").getAsInt() : 0);
        r.addProperty("created_at", UserEndpoints.str(c, "createtime"));
        r.addProperty("updated_miltime", UserEndpoints.str(c, "createtime").isEmpty() ? "0" : UserEndpoints.str(c, "createtime"));
        JsonObject author = d.getAsJsonObject("users").getAsJsonObject(UserEndpoints.str(c, "uid"));
        JsonObject info = new JsonObject();
        info.addProperty("uid", UserEndpoints.str(c, "uid"));
        info.addProperty("nickname", author == null ? "" : UserEndpoints.str(author, "nickname"));
        info.addProperty("profile_image", author == null ? "" : UserEndpoints.str(author, "avatar"));
        r.add("userInfo", info);
        return r;
    }

    static JsonObject home(JsonObject d) {
        return d.getAsJsonObject("home");
    }

    static JsonArray history(JsonObject d, String uid) {
        JsonObject all = home(d).getAsJsonObject("search_history");
        if (!all.has(uid)) {
            all.add(uid, new JsonArray());
        }
        return all.getAsJsonArray(uid);
    }

    /** The trimmed keyword; a blank one is refused. A signed-in search goes into the history once. */
    static String keyword(Map<String, String> q, JsonObject d) throws ApiServer.Fail {
        String key = q.getOrDefault("keyword", "").trim();
        if (key.isEmpty()) {
            throw new ApiServer.Fail(400, "keyword is empty");
        }
        JsonObject me = UserEndpoints.optionalUser(q, d);
        if (me != null) {
            JsonArray h = history(d, UserEndpoints.str(me, "uid"));
            h.remove(new JsonPrimitive(key));
            h.add(key);
        }
        return key;
    }

    static boolean matches(String text, String key) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT));
    }

    /** One page ("page" from 1, "offset" rows a page, 20 when absent) of the matches, with their count. */
    static JsonObject page(JsonArray found, Map<String, String> q, boolean countAsText) throws ApiServer.Fail {
        int page = Math.max(1, ApiServer.intParam(q, "page", 1));
        int size = ApiServer.intParam(q, "offset", 20);
        size = size <= 0 ? 20 : size;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            list.add(found.get(i));
        }
        JsonObject r = new JsonObject();
        if (countAsText) {
            r.addProperty("count", String.valueOf(found.size()));
        } else {
            r.addProperty("count", found.size());
        }
        r.add("list", list);
        return r;
    }

    static JsonObject users(JsonObject d, String key, Map<String, String> q) throws ApiServer.Fail {
        JsonObject me = UserEndpoints.optionalUser(q, d);
        JsonArray found = new JsonArray();
        for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("users").entrySet()) {
            JsonObject u = e.getValue().getAsJsonObject();
            if (matches(UserEndpoints.str(u, "nickname"), key)) {
                JsonObject r = new JsonObject();
                r.addProperty("uid", Integer.parseInt(e.getKey()));
                r.addProperty("nickname", UserEndpoints.str(u, "nickname"));
                r.addProperty("profile_image", UserEndpoints.str(u, "avatar"));
                boolean fan = me != null && UserEndpoints.follows(d, UserEndpoints.str(me, "uid")).contains(new JsonPrimitive(e.getKey()));
                r.addProperty("is_fan", fan ? 1 : 0);
                found.add(r);
            }
        }
        return page(found, q, true);
    }

    static JsonObject circles(JsonObject d, String key, Map<String, String> q) throws ApiServer.Fail {
        JsonObject me = UserEndpoints.optionalUser(q, d);
        JsonArray found = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("circles")) {
            JsonObject c = e.getAsJsonObject();
            if (matches(UserEndpoints.str(c, "name"), key)) {
                JsonArray members = TopicActiveEndpoints.memberIds(d, c);
                JsonObject r = new JsonObject();
                r.addProperty("id", UserEndpoints.str(c, "id"));
                r.addProperty("name", UserEndpoints.str(c, "name"));
                r.addProperty("advert", UserEndpoints.str(c, "advert"));
                r.addProperty("users_count", String.valueOf(members.size()));
                r.addProperty("posts_count", UserEndpoints.str(c, "content_count"));
                r.addProperty("isMember", me != null && members.contains(new JsonPrimitive(UserEndpoints.str(me, "uid"))) ? 1 : 0);
                found.add(r);
            }
        }
        return page(found, q, false);
    }

    static JsonObject contents(JsonObject d, String key, Map<String, String> q) throws ApiServer.Fail {
        JsonArray found = new JsonArray();
        for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("contents").entrySet()) {
            JsonObject c = e.getValue().getAsJsonObject();
            if (matches(UserEndpoints.str(c, "title"), key) || matches(UserEndpoints.str(c, "content"), key)) {
                JsonObject author = d.getAsJsonObject("users").getAsJsonObject(UserEndpoints.str(c, "uid"));
                JsonObject r = new JsonObject();
                r.addProperty("id", e.getKey());
                r.addProperty("uid", UserEndpoints.str(c, "uid"));
                r.addProperty("nickname", author == null ? "" : UserEndpoints.str(author, "nickname"));
                r.addProperty("profile_image", author == null ? "" : UserEndpoints.str(author, "avatar"));
                for (String f : new String[]{"title", "content", "cover", "type", "master_type"}) {
                    r.addProperty(f, UserEndpoints.str(c, f));
                }
                r.addProperty("praise_num", c.has("praises") ? c.getAsJsonArray("praises").size() : 0);
                found.add(r);
            }
        }
        return page(found, q, false);
    }
}
