package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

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
            if (mod.equals("thread") && act.isEmpty()) {
                return recommended(bbs, d, ApiServer.intParam(q, "page", 1));
            }
            if (mod.equals("forum_section") && act.equals("product_model_base")) {
                JsonObject out = answer(0, "");
                out.addProperty("errCode", "0");
                out.add("phone_list", bbs.get("phone_models"));
                out.add("section_list", bbs.get("feedback_sections"));
                return out;
            }
            if (mod.equals("forum_section") && act.equals("section_info")) {
                return sectionInfo(bbs, d, q.getOrDefault("fid", ""));
            }
            if (mod.equals("forum_section") && act.equals("section_detail")) {
                return sectionDetail(bbs, d, q.getOrDefault("fid", ""), q.getOrDefault("uid", ""));
            }
            if (mod.equals("forum_section") && act.equals("thread_list")) {
                return threadList(bbs, d, q);
            }
            if (mod.equals("forum_section") && (act.equals("thread_stick") || act.equals("more_stick"))) {
                return sticks(bbs, d, q.getOrDefault("fid", ""), act.equals("thread_stick") ? "-1" : q.getOrDefault("typeid", "-1"),
                        act.equals("thread_stick"));
            }
            if (mod.equals("upload")) {
                return upload(bbs, q);
            }
            if (mod.equals("user_topic")) {
                // anyone's photo posts, by uid; no sign-in needed
                JsonObject owner = bbs.getAsJsonObject("profiles").getAsJsonObject(q.getOrDefault("uid", ""));
                JsonArray topics = owner == null ? new JsonArray() : owner.getAsJsonArray("topics");
                return with(with(answer(0, ""), "totalPage", 1),
                        "threadList", ApiServer.intParam(q, "page", 1) == 1 ? topics : new JsonArray());
            }
            if (mod.equals("user_home")) {
                // anyone's page, by uid; the viewer (m_uid, login_uid) only decides the follow marks
                return userHome(bbs, d, q, act);
            }
            if (mod.equals("search") && act.equals("hot_search")) {
                return with(answer(0, ""), "result", bbs.get("hot_words"));
            }
            if (mod.equals("search") && act.equals("search_result")) {
                return search(bbs, d, q);
            }
            if (mod.equals("index_banner") || mod.equals("roll_board") || mod.equals("hot_thread") || mod.equals("start_ad")) {
                return homeHead(bbs, d, mod);
            }
            if (mod.equals("section_menu")) {
                return with(answer(0, ""), "result", bbs.get("service_menu"));
            }
            if (mod.equals("forum_section") && act.equals("thread_list_product")) {
                return feedback(bbs.getAsJsonArray("feedback"), q);
            }
            if (mod.equals("login")) {
                return login(LoginEndpoints.accountOf(s).accountOfCode(q.getOrDefault("unique_code", "")), bbs, d);
            }
            JsonObject u = user(q, d);
            if (mod.equals("section_list") && act.equals("list")) {
                return sectionList(bbs, d, u);
            }
            if (mod.equals("logout")) {
                // the posted token is ended: the user gets a new one that nobody holds
                if (u == null) {
                    return answer(-1, "未登录");
                }
                u.addProperty("token", java.util.UUID.randomUUID().toString());
                return answer(0, "");
            }
            if (mod.equals("check_login")) {
                // whether the kept uid and token still sign the user in ("ok"); any other answer signs the app out
                return u == null || !bbs.getAsJsonObject("profiles").has(u.get("uid").getAsString()) ? answer(1001, "请先登录")
                        : with(answer(0, "ok"), "userInfo", userInfo(bbs, u));
            }
            if (mod.equals("thread_common_likes")) {
                return threadCommon(bbs, d, q.getOrDefault("tid", ""), u);
            }
            if (u == null) {
                return answer(1001, "请先登录");
            }
            JsonObject me = bbs.getAsJsonObject("profiles").getAsJsonObject(u.get("uid").getAsString());
            String uid = u.get("uid").getAsString();
            switch (mod + "/" + act) {
                case "task/list":
                    return tasks(bbs, me);
                case "task/detail":
                case "task/apply":
                case "task/draw":
                    return task(bbs, me, q.getOrDefault("task_id", ""), act);
                case "my_visitor/":
                    return visitors(d, me, uid, q);
                case "user_follow/":
                case "follow_friend/cancel_follow": {
                    String other = q.getOrDefault("followuid", "");
                    if (!d.getAsJsonObject("users").has(other) || other.equals(uid)) {
                        return answer(1, "用户不存在");
                    }
                    CommonEndpoints.toggle(UserEndpoints.follows(d, uid), other, act.isEmpty());
                    return answer(0, act.isEmpty() ? "关注成功" : "已取消关注");
                }
                case "mobile_tail/":
                    return me.has("tail") ? with(with(answer(0, ""), "mobilTail", me.getAsJsonObject("tail").get("name")),
                            "create_at", me.getAsJsonObject("tail").get("create_at")) : answer(-1, "未设置小尾巴");
                case "mobile_tail/edit": {
                    String name = q.getOrDefault("name", "").trim();
                    if (name.isEmpty()) {
                        return answer(1, "请输入小尾巴");
                    }
                    JsonObject tail = new JsonObject();
                    tail.addProperty("name", name);
                    tail.addProperty("create_at", LocalDate.now().toString());
                    me.add("tail", tail);
                    return with(answer(0, "修改成功"), "mobilTail", name);
                }
                case "notification/pm":
                    return privateMessages(bbs, d, uid, ApiServer.intParam(q, "page", 1));
                case "common_msg/mark_readed":
                case "common_msg/delete_msg": {
                    java.util.List<String> ids = java.util.Arrays.asList(q.getOrDefault("gpmid", "").split(","));
                    JsonArray kept = new JsonArray();
                    for (JsonElement m : me.getAsJsonArray("messages")) {
                        boolean picked = ids.contains(m.getAsJsonObject().get("gpmid").getAsString());
                        if (picked && act.equals("mark_readed")) {
                            m.getAsJsonObject().addProperty("status", "1");
                        }
                        if (!picked || act.equals("mark_readed")) {
                            kept.add(m);
                        }
                    }
                    me.add("messages", kept);
                    return answer(0, "");
                }
                case "forum_section/post_bug":
                case "forum_section/post_suggest":
                    return postFeedback(bbs, u, q, act.equals("post_bug") ? "bug" : "suggest");
                case "collect_thread/":
                    return collect(bbs, me, q.getOrDefault("tid", ""));
                case "add_recommend/": {
                    JsonObject t = thread(bbs, q.getOrDefault("tid", ""));
                    if (t == null) {
                        return answer(-1, "帖子不存在");
                    }
                    boolean liked = t.getAsJsonArray("likes").contains(new com.google.gson.JsonPrimitive(uid));
                    CommonEndpoints.toggle(t.getAsJsonArray("likes"), uid, !liked);
                    return answer(liked ? 1 : 0, liked ? "取消点赞" : "点赞成功");
                }
                case "user_profile/": {
                    // the account screen: the user's name, the account's e-mail, the user's phone, whether a password is kept
                    JsonObject info = userInfo(bbs, u);
                    JsonObject account = new JsonObject();
                    account.add("username", info.get("username"));
                    account.add("email", info.get("email"));
                    account.addProperty("mobile", u.has("mobile") ? u.get("mobile").getAsString() : info.get("mobile").getAsString());
                    account.addProperty("password", bbs.getAsJsonObject("accounts").has(info.get("email").getAsString()) ? 1 : 0);
                    return with(answer(0, ""), "userInfo", account);
                }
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
                case "collection_threads/list": {
                    // a kept thread's reply and view counts are the thread's own
                    JsonArray favorites = new JsonArray();
                    for (JsonElement f : me.getAsJsonArray("favorites")) {
                        JsonObject row = f.getAsJsonObject().deepCopy();
                        JsonObject t = thread(bbs, row.get("tid").getAsString());
                        if (t != null) {
                            row.addProperty("replies", String.valueOf(t.getAsJsonArray("replies").size()));
                            row.add("views", t.get("views"));
                        }
                        favorites.add(row);
                    }
                    return with(with(with(answer(0, ""), "result", favorites), "curPage", 1), "totalPage", 1);
                }
                case "collection_threads/del":
                    return deleteFavorites(me, q.getOrDefault("favids", ""));
                case "notification/at":
                case "notification/post":
                case "notification/app": {
                    // the rows newer than the newest one read before are new; this reading reads them
                    JsonObject out = notices(bbs, d, me, uid, act, q);
                    JsonArray rows = out.getAsJsonArray("result");
                    if (rows.size() > 0 && ApiServer.intParam(q, "page", 1) == 1) {
                        seen(me).add(act, rows.get(0).getAsJsonObject().get("dateline"));
                    }
                    return out;
                }
                case "notification/index": {
                    // the unread counts of the messages screen, from what is stored and what was read
                    int pms = 0;
                    for (JsonElement pm : bbs.getAsJsonArray("pms")) {
                        pms += pm.getAsJsonObject().getAsJsonArray("unread").contains(new JsonPrimitive(uid)) ? 1 : 0;
                    }
                    int common = 0;
                    for (JsonElement m : me.getAsJsonArray("messages")) {
                        common += m.getAsJsonObject().get("status").getAsString().equals("0") ? 1 : 0;
                    }
                    int sys = 0;
                    for (JsonElement n : systemNotices(me)) {
                        sys += n.getAsJsonObject().get("isnew").getAsString().equals("1") ? 1 : 0;
                    }
                    java.util.Map<String, String> first = java.util.Map.of("page", "1");
                    JsonObject counts = new JsonObject();
                    counts.addProperty("atNum", notices(bbs, d, me, uid, "at", first).get("unread").getAsString());
                    counts.addProperty("postNum", notices(bbs, d, me, uid, "post", first).get("unread").getAsString());
                    counts.addProperty("appNum", notices(bbs, d, me, uid, "app", first).get("unread").getAsString());
                    counts.addProperty("isNewPpm", String.valueOf(pms));
                    counts.addProperty("sysNum", String.valueOf(sys));
                    counts.addProperty("commonUnreadNum", String.valueOf(common));
                    return with(answer(0, ""), "result", counts);
                }
                case "notification/system": {
                    // the user's system notices, newest first; the answer shows which were new, and they are read now
                    java.util.List<JsonObject> rows = new java.util.ArrayList<>();
                    for (JsonElement n : systemNotices(me)) {
                        rows.add(n.getAsJsonObject().deepCopy());
                        n.getAsJsonObject().addProperty("isnew", "0");
                    }
                    rows.sort((a, b) -> b.get("dateline").getAsString().compareTo(a.get("dateline").getAsString()));
                    JsonArray result = page(rows, ApiServer.intParam(q, "page", 1));
                    JsonObject out = answer(result.size() == 0 ? -1 : 0, "");
                    out.addProperty("totalPage", String.valueOf((rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
                    out.addProperty("curPage", String.valueOf(ApiServer.intParam(q, "page", 1)));
                    return with(out, "result", result);
                }
                case "follow_friend/follower":
                case "follow_friend/follow":
                    return friends(d, uid, act.equals("follow"), ApiServer.intParam(q, "page", 1));
                case "personal_center/":
                    return with(answer(0, ""), "result", personalCenter(bbs, d, u, me));
                case "section_list/section_collect": {
                    // the forums the user keeps, as "[71,72]"
                    JsonArray kept = new JsonArray();
                    for (String fid : q.getOrDefault("section_ids", "").replaceAll("[\\[\\]\" ]", "").split(",")) {
                        if (!fid.isEmpty() && keptForum(bbs, fid) != null) {
                            kept.add(fid);
                        }
                    }
                    me.add("forums", kept);
                    return answer(0, "ok");
                }
                case "section_list/sub_section": {
                    // a forum's sub-forums; an unknown fid has none
                    JsonElement subs = bbs.getAsJsonObject("sub_forums").get(q.getOrDefault("fid", ""));
                    return with(answer(0, ""), "result", subs == null ? new JsonArray() : subs);
                }
                case "sign_status/": {
                    // "1" checked in today, else "0"; the days in a row that still count (today's or yesterday's)
                    JsonObject sign = me.getAsJsonObject("sign");
                    String last = sign.has("last") ? sign.get("last").getAsString() : "";
                    JsonObject out = answer(0, "");
                    out.addProperty("signStatus", last.equals(LocalDate.now().toString()) ? "1" : "0");
                    out.addProperty("signLasted", last.equals(LocalDate.now().toString())
                            || last.equals(LocalDate.now().minusDays(1).toString()) ? sign.get("lasted").getAsString() : "0");
                    return out;
                }
                case "forum_section/collect_section":
                case "forum_section/remove_collect_section": {
                    // the forum's page keeps it among the user's forums, or takes it out
                    String fid = q.getOrDefault("fid", "");
                    if (keptForum(bbs, fid) == null) {
                        return answer(1, "版块不存在");
                    }
                    if (!me.has("forums")) {
                        me.add("forums", new JsonArray());
                    }
                    CommonEndpoints.toggle(me.getAsJsonArray("forums"), fid, act.equals("collect_section"));
                    return answer(0, "ok");
                }
                case "friend/":
                    return mentionable(bbs, d, uid, q);
                case "common_msg/list":
                    return messages(me, q.getOrDefault("type", ""));
                case "personal_bgimg/getbg": {
                    // the forum's backgrounds (type 1), then the ones the user uploaded (type 2), as the background screen lists them
                    JsonArray bgs = new JsonArray();
                    for (String type : new String[]{"1", "2"}) {
                        JsonElement urls = type.equals("1") ? bbs.get("backgrounds") : me.get("backgrounds");
                        for (JsonElement url : urls == null ? new JsonArray() : urls.getAsJsonArray()) {
                            JsonObject bg = new JsonObject();
                            bg.addProperty("id", String.valueOf(bgs.size() + 1));
                            bg.addProperty("type", type);
                            bg.add("bgimg", url);
                            bgs.add(bg);
                        }
                    }
                    return with(answer(0, ""), "result", bgs);
                }
                case "my_thread/thread_list":
                case "my_thread/reply_thread_list":
                    return myThreads(bbs, d, uid, act.equals("reply_thread_list"), ApiServer.intParam(q, "page", 1));
                default:
                    return answer(404, "no mod " + mod + (act.isEmpty() ? "" : "/" + act));
            }
        });
    }

    /**
     * The account service's sign-in (a unique code, or the account app's session token id; null when unknown) as a forum user: the profile that names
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
        return with(answer(0, ""), "userInfo", userInfo(bbs, u));
    }

    /** A signed-in user as the sign-in and its check give it: ids, token, names, picture, the account's e-mail or phone. */
    static JsonObject userInfo(JsonObject bbs, JsonObject u) {
        String uid = u.get("uid").getAsString();
        JsonObject profile = bbs.getAsJsonObject("profiles").getAsJsonObject(uid);
        JsonObject info = profile.getAsJsonObject("info");
        String account = profile.has("account") ? profile.get("account").getAsString() : "";
        JsonObject out = new JsonObject();
        out.addProperty("uid", Integer.parseInt(uid));
        out.addProperty("token", u.get("token").getAsString());
        out.addProperty("username", info.get("username").getAsString());
        out.addProperty("nickname", info.get("nickname").getAsString());
        out.add("avatar", info.get("avatar"));
        out.addProperty("email", account.contains("@") ? account : "");
        out.addProperty("mobile", account.contains("@") ? "" : account);
        out.addProperty("verified", "1");
        out.addProperty("area", info.get("area").getAsString());
        out.addProperty("userno", uid);
        return out;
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
            avatar.addProperty(size, avatarOf(u));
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

    /** The thread of "threads" with that tid, or null. */
    static JsonObject thread(JsonObject bbs, String tid) {
        for (JsonElement t : bbs.getAsJsonArray("threads")) {
            if (t.getAsJsonObject().get("tid").getAsString().equals(tid)) {
                return t.getAsJsonObject();
            }
        }
        return null;
    }

    /** A thread as the lists show it: its author's name, picture and level title, its reply and like counts. */
    static JsonObject threadRow(JsonObject bbs, JsonObject d, JsonObject t) {
        String uid = t.get("uid").getAsString();
        JsonObject author = d.getAsJsonObject("users").getAsJsonObject(uid);
        JsonObject profile = bbs.getAsJsonObject("profiles").getAsJsonObject(uid);
        String title = groupTitle(bbs, profile);
        JsonArray pictures = t.getAsJsonArray("attachment");
        JsonObject row = new JsonObject();
        for (String key : new String[]{"tid", "fid", "subject", "message", "dateline", "views"}) {
            row.add(key, t.get(key));
        }
        row.addProperty("uid", uid);
        row.addProperty("author", author.get("nickname").getAsString());
        row.addProperty("avatar", avatarOf(author));
        row.addProperty("author_vip", false);
        row.addProperty("grouptitle", title);
        row.addProperty("set_red_grouptitle", "0");
        row.addProperty("verified_realname", "");
        row.addProperty("stamp", t.has("stamp") ? t.get("stamp").getAsString() : "");
        row.addProperty("type", "0");
        row.addProperty("replies", String.valueOf(t.getAsJsonArray("replies").size()));
        row.addProperty("recommend_add", String.valueOf(t.getAsJsonArray("likes").size()));
        row.add("attachment", pictures);
        row.addProperty("thumbnail", pictures.size() > 0 ? pictures.get(0).getAsString() : "");
        row.addProperty("thumbnail_new", pictures.size() > 0 ? pictures.get(0).getAsString() : "");
        return row;
    }

    /**
     * What others did to the user's threads, newest first: replies (post: the reply as comment), likes (app), or
     * replies and threads that name the user with an "@" (at). Each row: who, when, the thread and its text.
     */
    static JsonObject notices(JsonObject bbs, JsonObject d, JsonObject me, String uid, String act, Map<String, String> q)
            throws ApiServer.Fail {
        String at = "@" + me.getAsJsonObject("info").get("username").getAsString();
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        int unread = 0;
        for (JsonElement e : bbs.getAsJsonArray("threads")) {
            JsonObject t = e.getAsJsonObject();
            boolean mine = t.get("uid").getAsString().equals(uid);
            java.util.List<JsonObject> by = new java.util.ArrayList<>();
            if (act.equals("app") && mine) {
                for (JsonElement who : t.getAsJsonArray("likes")) {
                    JsonObject like = new JsonObject();
                    like.add("uid", who);
                    like.add("dateline", t.get("lastpost"));
                    by.add(like);
                }
            }
            for (JsonElement r : t.getAsJsonArray("replies")) {
                String text = r.getAsJsonObject().get("message").getAsString();
                if (act.equals("post") && mine || act.equals("at") && text.contains(at)) {
                    by.add(r.getAsJsonObject());
                }
            }
            if (act.equals("at") && t.get("message").getAsString().contains(at)) {
                by.add(t);
            }
            for (JsonObject b : by) {
                if (b.get("uid").getAsString().equals(uid)) {
                    continue;
                }
                JsonObject who = d.getAsJsonObject("users").getAsJsonObject(b.get("uid").getAsString());
                JsonArray pictures = t.getAsJsonArray("attachment");
                JsonObject row = new JsonObject();
                row.add("username", who.get("nickname"));
                row.addProperty("avatar", avatarOf(who));
                row.add("dateline", b.get("dateline"));
                row.add("tid", t.get("tid"));
                row.addProperty("pid", "");
                row.add("subject", t.get("subject"));
                row.addProperty("thumb", pictures.size() > 0 ? pictures.get(0).getAsString() : "");
                row.add("message", act.equals("at") ? b.get("message") : t.get("message"));
                row.add("comment", b.get("message"));
                boolean isNew = b.get("dateline").getAsString().compareTo(seen(me).has(act) ? seen(me).get(act).getAsString() : "") > 0;
                unread += isNew ? 1 : 0;
                row.addProperty("isnew", isNew ? "1" : "0");
                row.addProperty("href", "forum.php?mod=app_thread_detail_new&tid=" + t.get("tid").getAsString());
                rows.add(row);
            }
        }
        rows.sort((a, b) -> b.get("dateline").getAsString().compareTo(a.get("dateline").getAsString()));
        JsonArray result = page(rows, ApiServer.intParam(q, "page", 1));
        JsonObject out = answer(result.size() == 0 ? -1 : 0, "");
        out.addProperty("dTag", ApiServer.intParam(q, "dTag", 0));
        out.addProperty("totalPage", String.valueOf((rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        out.addProperty("curPage", String.valueOf(ApiServer.intParam(q, "page", 1)));
        out.addProperty("unread", unread);
        return with(out, "result", result);
    }

    /**
     * The user's threads (tid, subject, dateline, replies, views), or the user's replies with their threads
     * (replies), newest first; a page past the last has no result.
     */
    static JsonObject myThreads(JsonObject bbs, JsonObject d, String uid, boolean replies, int page) {
        JsonObject me = d.getAsJsonObject("users").getAsJsonObject(uid);
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement e : bbs.getAsJsonArray("threads")) {
            JsonObject t = e.getAsJsonObject();
            String href = "forum.php?mod=app_thread_detail_new&tid=" + t.get("tid").getAsString();
            JsonArray pictures = t.getAsJsonArray("attachment");
            for (JsonElement r : replies ? t.getAsJsonArray("replies") : new JsonArray()) {
                if (r.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                    JsonObject row = new JsonObject();
                    row.add("username", me.get("nickname"));
                    row.addProperty("avatar", avatarOf(me));
                    row.add("tid", t.get("tid"));
                    row.add("subject", t.get("subject"));
                    row.add("message", t.get("message"));
                    row.add("replyTime", r.getAsJsonObject().get("dateline"));
                    row.add("reply", r.getAsJsonObject().get("message"));
                    row.addProperty("thumb", pictures.size() > 0 ? pictures.get(0).getAsString() : "");
                    row.addProperty("href", href);
                    rows.add(row);
                }
            }
            if (!replies && t.get("uid").getAsString().equals(uid)) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"tid", "subject", "dateline", "views"}) {
                    row.add(key, t.get(key));
                }
                row.addProperty("replies", String.valueOf(t.getAsJsonArray("replies").size()));
                row.addProperty("href", href);
                rows.add(row);
            }
        }
        String time = replies ? "replyTime" : "dateline";
        rows.sort((a, b) -> b.get(time).getAsString().compareTo(a.get(time).getAsString()));
        JsonObject out = answer(0, "");
        out.addProperty("errcode", 0);
        out.addProperty("totalPage", String.valueOf((rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        out.addProperty("curPage", String.valueOf(page));
        JsonArray result = page(rows, page);
        return result.size() == 0 ? out : with(out, "result", result);
    }

    /** The dateline of the newest notice of each kind (at, post, app) that the user has read. */
    static JsonObject seen(JsonObject me) {
        if (!me.has("seen")) {
            me.add("seen", new JsonObject());
        }
        return me.getAsJsonObject("seen");
    }

    /** The user's system notices (note, isnew, dateline, href). */
    static JsonArray systemNotices(JsonObject me) {
        return me.has("notices") ? me.getAsJsonArray("notices") : new JsonArray();
    }

    /** The user's followers (uid, username, mutual) or the users followed (followuid, fusername), with their follower counts. */
    static JsonObject friends(JsonObject d, String uid, boolean followed, int page) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        JsonArray mine = UserEndpoints.follows(d, uid);
        for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("users").entrySet()) {
            JsonObject other = e.getValue().getAsJsonObject();
            boolean follower = other.has("follows") && other.getAsJsonArray("follows").contains(new JsonPrimitive(uid));
            if (followed ? mine.contains(new JsonPrimitive(e.getKey())) : follower) {
                JsonObject row = new JsonObject();
                row.addProperty("avatar", avatarOf(other));
                row.addProperty("followNum", String.valueOf(UserEndpoints.fansOf(d, e.getKey())));
                row.addProperty(followed ? "followuid" : "uid", e.getKey());
                row.add(followed ? "fusername" : "username", other.get("nickname"));
                row.addProperty("mutual", follower && mine.contains(new JsonPrimitive(e.getKey())) ? "1" : "0");
                rows.add(row);
            }
        }
        JsonObject out = with(answer(0, ""), "result", page(rows, page));
        out.addProperty("totalPage", String.valueOf((rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        return out;
    }

    /**
     * The people a user can name with "@": type search, the users whose name holds the keywords (case aside);
     * else the recent contacts (the other member of each private conversation, newest first, with its last
     * message) and the users followed.
     */
    static JsonObject mentionable(JsonObject bbs, JsonObject d, String uid, Map<String, String> q) {
        JsonObject users = d.getAsJsonObject("users");
        if (q.getOrDefault("type", "").equals("search")) {
            String words = q.getOrDefault("keywords", "").trim().toLowerCase();
            JsonArray data = new JsonArray();
            for (Map.Entry<String, JsonElement> e : users.entrySet()) {
                String name = e.getValue().getAsJsonObject().get("nickname").getAsString();
                if (!words.isEmpty() && !e.getKey().equals(uid) && name.toLowerCase().contains(words)) {
                    data.add(person(users, e.getKey()));
                }
            }
            return with(answer(0, ""), "data", data);
        }
        java.util.List<JsonObject> recent = new java.util.ArrayList<>();
        for (JsonElement e : bbs.getAsJsonArray("pms")) {
            JsonObject pm = e.getAsJsonObject();
            JsonArray messages = pm.getAsJsonArray("messages");
            for (JsonElement m : pm.getAsJsonArray("members")) {
                if (pm.getAsJsonArray("members").contains(new JsonPrimitive(uid)) && !m.getAsString().equals(uid)) {
                    JsonObject row = person(users, m.getAsString());
                    row.add("summary", messages.get(messages.size() - 1).getAsJsonObject().get("message"));
                    row.add("dateline", messages.get(messages.size() - 1).getAsJsonObject().get("dateline"));
                    recent.add(row);
                }
            }
        }
        recent.sort((a, b) -> b.get("dateline").getAsString().compareTo(a.get("dateline").getAsString()));
        JsonArray followed = new JsonArray();
        for (JsonElement f : UserEndpoints.follows(d, uid)) {
            if (users.has(f.getAsString())) {
                followed.add(person(users, f.getAsString()));
            }
        }
        return with(with(answer(0, ""), "recentContact", recent), "followMine", followed);
    }

    /** A user as the "@" lists show one: uid, name, picture, no VIP mark. */
    static JsonObject person(JsonObject users, String uid) {
        JsonObject u = users.getAsJsonObject(uid);
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid);
        row.add("username", u.get("nickname"));
        row.addProperty("avatar", avatarOf(u));
        row.addProperty("author_vip", false);
        return row;
    }

    /** The level title that a profile's credits reach ("" without a profile). */
    static String groupTitle(JsonObject bbs, JsonObject profile) {
        int score = profile == null ? 0 : Integer.parseInt(profile.get("score").getAsString());
        String title = "";
        for (JsonElement l : bbs.getAsJsonArray("levels")) {
            if (score >= l.getAsJsonObject().get("creditshigher").getAsInt()) {
                title = l.getAsJsonObject().get("grouptitle").getAsString();
            }
        }
        return title;
    }

    /** The Me tab's header: follow counts, credits, check-in, unread official messages and private conversations. */
    static JsonObject personalCenter(JsonObject bbs, JsonObject d, JsonObject u, JsonObject me) {
        String uid = u.get("uid").getAsString();
        int unread = 0;
        for (JsonElement m : me.getAsJsonArray("messages")) {
            unread += m.getAsJsonObject().get("status").getAsString().equals("0") ? 1 : 0;
        }
        for (JsonElement pm : bbs.getAsJsonArray("pms")) {
            unread += pm.getAsJsonObject().getAsJsonArray("unread").contains(new JsonPrimitive(uid)) ? 1 : 0;
        }
        int posts = 0;
        for (JsonElement t : bbs.getAsJsonArray("threads")) {
            posts += t.getAsJsonObject().get("uid").getAsString().equals(uid) ? 1 : 0;
        }
        JsonObject sign = me.getAsJsonObject("sign");
        JsonObject out = new JsonObject();
        out.addProperty("uid", uid);
        out.add("username", me.getAsJsonObject("info").get("username"));
        out.add("avatar", me.getAsJsonObject("info").getAsJsonObject("avatar").get("middle"));
        out.addProperty("grouptitle", groupTitle(bbs, me));
        out.addProperty("follower", String.valueOf(UserEndpoints.fansOf(d, uid)));
        out.addProperty("following", String.valueOf(UserEndpoints.follows(d, uid).size()));
        out.add("extcredits1", me.get("score"));
        out.addProperty("extcredits2", me.has("coins") ? me.get("coins").getAsString() : "0");
        out.add("credits", me.get("score"));
        out.addProperty("isSign", sign.has("last") && sign.get("last").getAsString().equals(LocalDate.now().toString()) ? "1" : "0");
        out.addProperty("signDays", sign.get("days").getAsString());
        out.addProperty("vip", 0);
        out.addProperty("unread_num", unread);
        out.addProperty("verified", "1");
        out.addProperty("posts", String.valueOf(posts));
        out.addProperty("visitors", String.valueOf(me.has("visitors") ? me.getAsJsonArray("visitors").size() : 0));
        return out;
    }

    /** A user's picture: the one set, else the forum's picture for users without one. */
    static String avatarOf(JsonObject u) {
        return u.has("avatar") ? u.get("avatar").getAsString() : "http://127.0.0.1/static/avatar/none.png";
    }

    /** One page of rows, PAGE_SIZE long, in the order given. */
    static JsonArray page(java.util.List<JsonObject> rows, int page) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** Threads the home tab lists as hot: the most viewed, then the most replied. */
    static final int HOT_SIZE = 3;

    /**
     * The home tab's head: its banner (index_banner: the digest threads with a picture, newest first, each opening
     * its thread page, then the data's "banners"), its notices (roll_board: "notices"), the hot threads (hot_thread)
     * and the start screen's ads (start_ad: "start_ads", with the time they last changed).
     */
    static JsonObject homeHead(JsonObject bbs, JsonObject d, String mod) {
        java.util.List<JsonObject> threads = new java.util.ArrayList<>();
        for (JsonElement t : bbs.getAsJsonArray("threads")) {
            threads.add(t.getAsJsonObject());
        }
        JsonArray result = new JsonArray();
        switch (mod) {
            case "index_banner":
                threads.sort((a, b) -> b.get("dateline").getAsString().compareTo(a.get("dateline").getAsString()));
                for (JsonObject t : threads) {
                    if (t.get("digest").getAsString().equals("1") && t.getAsJsonArray("attachment").size() > 0) {
                        JsonObject slide = new JsonObject();
                        slide.add("title", t.get("subject"));
                        slide.add("image", t.getAsJsonArray("attachment").get(0));
                        slide.addProperty("href", "https://bbs.community.example/forum.php?mod=app_thread_detail_new&tid=" + t.get("tid").getAsString() + "&&&hashead");
                        result.add(slide);
                    }
                }
                result.addAll(bbs.getAsJsonArray("banners"));
                return with(with(answer(0, ""), "titleStyle", "1"), "result", result);
            case "roll_board":
                return with(answer(0, ""), "result", bbs.get("notices"));
            case "hot_thread":
                threads.sort((a, b) -> a.get("views").getAsInt() != b.get("views").getAsInt()
                        ? b.get("views").getAsInt() - a.get("views").getAsInt()
                        : b.getAsJsonArray("replies").size() - a.getAsJsonArray("replies").size());
                for (JsonObject t : threads.subList(0, Math.min(HOT_SIZE, threads.size()))) {
                    JsonObject row = threadRow(bbs, d, t);
                    row.add("typeid", t.get("typeid"));
                    row.add("is_top", t.get("stick"));
                    result.add(row);
                }
                return with(answer(0, ""), "result", result);
            default: {
                JsonObject ads = bbs.getAsJsonObject("start_ads");
                return with(with(answer(ads.getAsJsonArray("result").size() == 0 ? -1 : 0, ""), "latestTime", ads.get("latestTime")),
                        "result", ads.get("result"));
            }
        }
    }

    /** The home page's threads (mod=thread without act): all threads, newest first. */
    static JsonObject recommended(JsonObject bbs, JsonObject d, int page) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement t : bbs.getAsJsonArray("threads")) {
            rows.add(threadRow(bbs, d, t.getAsJsonObject()));
        }
        rows.sort((a, b) -> b.get("dateline").getAsString().compareTo(a.get("dateline").getAsString()));
        JsonArray result = page(rows, page);
        JsonObject out = answer(0, "");
        out.addProperty("totalPage", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        // a page past the end has no result (the home tab's end of the list)
        return result.size() == 0 && page > 1 ? out : with(out, "result", result);
    }

    /** The sub-forum of "sub_forums" with that fid, or null. */
    static JsonObject forum(JsonObject bbs, String fid) {
        for (Map.Entry<String, JsonElement> e : bbs.getAsJsonObject("sub_forums").entrySet()) {
            for (JsonElement f : e.getValue().getAsJsonArray()) {
                if (f.getAsJsonObject().get("fid").getAsString().equals(fid)) {
                    return f.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A forum of "sections" or "sub_forums" as the forum lists show it: sub_section "1" when it has sub-forums. */
    static JsonObject keptForum(JsonObject bbs, String fid) {
        JsonObject f = forum(bbs, fid);
        for (JsonElement g : bbs.getAsJsonArray("sections")) {
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("sub")) {
                f = e.getAsJsonObject().get("fid").getAsString().equals(fid) ? e.getAsJsonObject() : f;
            }
        }
        if (f == null) {
            return null;
        }
        JsonObject row = new JsonObject();
        for (String key : new String[]{"fid", "name", "icon"}) {
            row.add(key, f.get(key));
        }
        row.addProperty("type", "forum");
        row.addProperty("sub_section", bbs.getAsJsonObject("sub_forums").has(fid) ? "1" : "0");
        return row;
    }

    /** All forums by group, each marked when the user keeps it, and the kept ones (signed out: none). */
    static JsonObject sectionList(JsonObject bbs, JsonObject d, JsonObject u) {
        JsonObject me = u == null ? null : bbs.getAsJsonObject("profiles").getAsJsonObject(u.get("uid").getAsString());
        JsonArray kept = me != null && me.has("forums") ? me.getAsJsonArray("forums") : new JsonArray();
        JsonArray groups = new JsonArray();
        for (JsonElement g : bbs.getAsJsonArray("sections")) {
            JsonObject group = new JsonObject();
            group.add("fid", g.getAsJsonObject().get("fid"));
            group.add("name", g.getAsJsonObject().get("name"));
            group.addProperty("type", "group");
            JsonArray subs = new JsonArray();
            for (JsonElement f : g.getAsJsonObject().getAsJsonArray("sub")) {
                String fid = f.getAsJsonObject().get("fid").getAsString();
                subs.add(with(keptForum(bbs, fid), "collection", kept.contains(new JsonPrimitive(fid)) ? "1" : "0"));
            }
            groups.add(with(group, "sub", subs));
        }
        JsonArray mine = new JsonArray();
        for (JsonElement fid : kept) {
            mine.add(keptForum(bbs, fid.getAsString()));
        }
        return with(with(answer(0, ""), "resultSection", groups), "resultMySection", mine);
    }

    /** A forum's head: name, icon, its moderators' pictures, its thread count and how many profiles keep it. */
    static JsonObject sectionInfo(JsonObject bbs, JsonObject d, String fid) {
        JsonObject f = forum(bbs, fid);
        if (f == null) {
            return answer(1, "版块不存在");
        }
        JsonArray moderators = new JsonArray();
        for (JsonElement uid : f.getAsJsonArray("moderators")) {
            moderators.add(avatarOf(d.getAsJsonObject("users").getAsJsonObject(uid.getAsString())));
        }
        int posts = 0;
        for (JsonElement t : bbs.getAsJsonArray("threads")) {
            posts += t.getAsJsonObject().get("fid").getAsString().equals(fid) ? 1 : 0;
        }
        int favtimes = 0;
        for (Map.Entry<String, JsonElement> p : bbs.getAsJsonObject("profiles").entrySet()) {
            JsonElement forums = p.getValue().getAsJsonObject().get("forums");
            favtimes += forums != null && forums.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(fid)) ? 1 : 0;
        }
        JsonObject info = new JsonObject();
        info.add("name", f.get("name"));
        info.add("icon", f.get("icon"));
        info.add("moderators", moderators);
        info.addProperty("posts", String.valueOf(posts));
        info.addProperty("favtimes", String.valueOf(favtimes));
        JsonObject out = answer(0, "");
        out.addProperty("errcode", 0);
        return with(with(out, "sectionInfo", info), "threadClass", f.get("classes"));
    }

    /**
     * A forum's "more" page: its name, picture, thread count and how many keep it, its description, its moderators
     * (picture, uid, name), and whether the asking uid keeps it (collection "1").
     */
    static JsonObject sectionDetail(JsonObject bbs, JsonObject d, String fid, String uid) {
        JsonObject f = forum(bbs, fid);
        if (f == null) {
            return answer(1, "版块不存在");
        }
        JsonObject section = sectionInfo(bbs, d, fid).getAsJsonObject("sectionInfo");
        JsonObject info = new JsonObject();
        for (String key : new String[]{"name", "icon", "posts", "favtimes"}) {
            info.add(key, section.get(key));
        }
        JsonArray moderators = new JsonArray();
        for (JsonElement m : f.getAsJsonArray("moderators")) {
            JsonObject u = d.getAsJsonObject("users").getAsJsonObject(m.getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("uid", m.getAsString());
            row.add("username", u.get("nickname"));
            row.addProperty("avatar", avatarOf(u));
            moderators.add(row);
        }
        JsonObject viewer = bbs.getAsJsonObject("profiles").getAsJsonObject(uid);
        boolean kept = viewer != null && viewer.has("forums") && viewer.getAsJsonArray("forums").contains(new JsonPrimitive(fid));
        JsonObject out = answer(0, "");
        out.addProperty("errcode", 0);
        out.addProperty("collection", kept ? "1" : "0");
        out.addProperty("description", f.has("description") ? f.get("description").getAsString() : "");
        return with(with(out, "forumInfo", info), "moderators", moderators);
    }

    /**
     * A forum's threads that are not stuck on top, by last reply (orderby lastpost) or by posting time, newest first;
     * thread_type 1 keeps the useful (digest) ones, a typeid other than "-1" those of that thread class; a page past
     * the end has no result. dTag is echoed.
     */
    static JsonObject threadList(JsonObject bbs, JsonObject d, Map<String, String> q) throws ApiServer.Fail {
        String fid = q.getOrDefault("fid", "");
        String typeid = q.getOrDefault("typeid", "-1");
        String order = q.getOrDefault("orderby", "lastpost").equals("dateline") ? "dateline" : "lastpost";
        java.util.List<JsonObject> hits = new java.util.ArrayList<>();
        for (JsonElement e : bbs.getAsJsonArray("threads")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("fid").getAsString().equals(fid) && t.get("stick").getAsString().equals("0")
                    && (!q.getOrDefault("thread_type", "0").equals("1") || t.get("digest").getAsString().equals("1"))
                    && (typeid.equals("-1") || t.get("typeid").getAsString().equals(typeid))) {
                hits.add(t);
            }
        }
        hits.sort((a, b) -> b.get(order).getAsString().compareTo(a.get(order).getAsString()));
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        hits.forEach(t -> rows.add(threadRow(bbs, d, t)));
        JsonArray result = page(rows, ApiServer.intParam(q, "page", 1));
        JsonObject out = answer(0, "");
        out.addProperty("dTag", ApiServer.intParam(q, "dTag", 0));
        // an empty first page is an empty list (the screen then drops the rows of the other tab); a page past the end has no result
        return result.size() == 0 && ApiServer.intParam(q, "page", 1) > 1 ? out : with(out, "result", result);
    }

    /** A forum's threads stuck on top (of a thread class, or any for "-1"): the first three, or all of them. */
    static JsonObject sticks(JsonObject bbs, JsonObject d, String fid, String typeid, boolean firstThree) {
        JsonArray result = new JsonArray();
        int total = 0;
        for (JsonElement e : bbs.getAsJsonArray("threads")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("fid").getAsString().equals(fid) && t.get("stick").getAsString().equals("1")
                    && (typeid.equals("-1") || t.get("typeid").getAsString().equals(typeid))) {
                total++;
                if (!firstThree || result.size() < 3) {
                    result.add(threadRow(bbs, d, t));
                }
            }
        }
        JsonObject out = with(answer(0, ""), "result", result);
        out.addProperty("errcode", 0);
        out.addProperty("totalNum", total);
        return out;
    }

    /** The thread page's counts and share text; is_common says whether the asking user likes it. */
    static JsonObject threadCommon(JsonObject bbs, JsonObject d, String tid, JsonObject u) {
        JsonObject t = thread(bbs, tid);
        if (t == null) {
            return answer(1, "帖子不存在");
        }
        JsonObject row = threadRow(bbs, d, t);
        JsonObject share = new JsonObject();
        share.add("text", t.get("subject"));
        share.addProperty("link", "https://bbs.community.example/forum.php?mod=viewthread&tid=" + tid);
        share.add("picUrl", row.get("thumbnail"));
        share.add("author", row.get("author"));
        JsonObject info = new JsonObject();
        info.addProperty("is_common", u != null && t.getAsJsonArray("likes").contains(u.get("uid")) ? "1" : "0");
        info.add("recommend_add", row.get("recommend_add"));
        info.add("replies", row.get("replies"));
        return with(with(answer(0, ""), "shareInfo", share), "threadInfo", info);
    }

    /** Collecting a thread adds it to the favourites (code 1), collecting it again removes it (code 0). */
    static JsonObject collect(JsonObject bbs, JsonObject me, String tid) {
        JsonObject t = thread(bbs, tid);
        JsonObject out = answer(0, "");
        if (t == null) {
            out.addProperty("code", -1);
            return out;
        }
        JsonArray favorites = me.getAsJsonArray("favorites");
        int top = 0;
        for (JsonElement f : favorites) {
            if (f.getAsJsonObject().get("tid").getAsString().equals(tid)) {
                favorites.remove(f);
                out.addProperty("code", 0);
                return out;
            }
            top = Math.max(top, f.getAsJsonObject().get("favid").getAsInt());
        }
        JsonObject fav = new JsonObject();
        fav.addProperty("favid", String.valueOf(top + 1));
        fav.addProperty("tid", tid);
        fav.add("title", t.get("subject"));
        fav.addProperty("dateline", LocalDate.now().toString());
        fav.addProperty("replies", String.valueOf(t.getAsJsonArray("replies").size()));
        fav.add("views", t.get("views"));
        favorites.add(fav);
        out.addProperty("code", 1);
        return out;
    }

    /**
     * Where the user stands with a task: "1" may apply, "3" done (reward to draw), "4" under way, "5" rewarded.
     * A task is done when the user's check-in days and photo posts reach what it needs.
     */
    static String taskStatus(JsonObject task, JsonObject me) {
        JsonObject mine = me.has("tasks") ? me.getAsJsonObject("tasks") : new JsonObject();
        String state = mine.has(task.get("taskid").getAsString()) ? mine.get(task.get("taskid").getAsString()).getAsString() : "";
        if (state.equals("drawn")) {
            return "5";
        }
        if (state.isEmpty()) {
            return "1";
        }
        return progress(task, me) >= 100 ? "3" : "4";
    }

    /** How far the user is with a task, in percent. */
    static int progress(JsonObject task, JsonObject me) {
        int days = me.getAsJsonObject("sign").get("days").getAsInt();
        int posts = me.getAsJsonArray("topics").size();
        int needDays = task.get("need_sign_days").getAsInt();
        int needPosts = task.get("need_topics").getAsInt();
        return (Math.min(100, needDays == 0 ? 100 : 100 * days / needDays) + Math.min(100, needPosts == 0 ? 100 : 100 * posts / needPosts)) / 2;
    }

    static JsonObject taskRow(JsonObject task, JsonObject me) {
        String status = taskStatus(task, me);
        JsonObject row = new JsonObject();
        for (String key : new String[]{"taskid", "name", "description", "bonus", "dateline", "reward", "complete_condition",
                "period", "applyperm"}) {
            row.add(key, task.get(key));
        }
        row.addProperty("last_post_time", "");
        row.addProperty("status", status);
        row.addProperty("viewStatus", status);
        row.addProperty("csc", String.valueOf(status.equals("1") ? 0 : progress(task, me)));
        row.addProperty("allowapply", status.equals("1") ? "1" : "0");
        return row;
    }

    /** The tasks by kind (newer, daily, achievement), each with the user's status. */
    static JsonObject tasks(JsonObject bbs, JsonObject me) {
        JsonObject result = new JsonObject();
        for (String kind : new String[]{"newer", "daily", "achievement"}) {
            result.add(kind + "_task", new JsonArray());
        }
        for (JsonElement t : bbs.getAsJsonArray("tasks")) {
            result.getAsJsonArray(t.getAsJsonObject().get("kind").getAsString() + "_task").add(taskRow(t.getAsJsonObject(), me));
        }
        return with(answer(0, ""), "result", result);
    }

    /** A task's detail; apply takes a task in status 1, draw the reward of a done one (its bonus to the credits). */
    static JsonObject task(JsonObject bbs, JsonObject me, String taskid, String act) {
        JsonObject task = null;
        for (JsonElement t : bbs.getAsJsonArray("tasks")) {
            task = t.getAsJsonObject().get("taskid").getAsString().equals(taskid) ? t.getAsJsonObject() : task;
        }
        if (task == null) {
            return answer(1, "任务不存在");
        }
        String status = taskStatus(task, me);
        if (act.equals("detail")) {
            return with(answer(0, ""), "result", taskRow(task, me));
        }
        if (!status.equals(act.equals("apply") ? "1" : "3")) {
            return answer(2, act.equals("apply") ? "不能领取该任务" : "任务未完成");
        }
        if (!me.has("tasks")) {
            me.add("tasks", new JsonObject());
        }
        me.getAsJsonObject("tasks").addProperty(taskid, act.equals("apply") ? "applied" : "drawn");
        if (act.equals("draw")) {
            me.addProperty("score", String.valueOf(Integer.parseInt(me.get("score").getAsString()) + task.get("bonus").getAsInt()));
        }
        return answer(0, act.equals("apply") ? "领取成功" : "奖励已发放");
    }

    /** Who visited the user, newest first, with whether the user follows them; a page past the end answers -1. */
    static JsonObject visitors(JsonObject d, JsonObject me, String uid, Map<String, String> q) throws ApiServer.Fail {
        JsonArray all = me.has("visitors") ? me.getAsJsonArray("visitors") : new JsonArray();
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        int today = 0;
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject v = all.get(i).getAsJsonObject();
            JsonObject who = d.getAsJsonObject("users").getAsJsonObject(v.get("uid").getAsString());
            JsonObject row = new JsonObject();
            row.add("uid", v.get("uid"));
            row.add("username", who.get("nickname"));
            row.addProperty("avatar", avatarOf(who));
            row.add("visittime", v.get("visittime"));
            row.addProperty("isfollow", UserEndpoints.follows(d, uid).contains(v.get("uid")) ? "1" : "0");
            row.addProperty("author_vip", false);
            rows.add(row);
            today += v.get("visittime").getAsString().startsWith(LocalDate.now().toString()) ? 1 : 0;
        }
        JsonArray result = page(rows, ApiServer.intParam(q, "page", 1));
        JsonObject out = answer(result.size() == 0 ? -1 : 0, "");
        out.addProperty("dTag", ApiServer.intParam(q, "dTag", 0));
        out.addProperty("totalPage", String.valueOf((rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        out.addProperty("totalVisitNum", String.valueOf(rows.size()));
        out.addProperty("todayVisitNum", String.valueOf(today));
        return with(out, "visitor", result);
    }

    /** Another user's page: the header (act empty), the user's threads newest first (thread) or visitors (visitor). */
    static JsonObject userHome(JsonObject bbs, JsonObject d, Map<String, String> q, String act) throws ApiServer.Fail {
        String uid = q.getOrDefault("uid", "");
        JsonObject u = d.getAsJsonObject("users").getAsJsonObject(uid);
        if (u == null) {
            return answer(1, "用户不存在");
        }
        if (act.equals("visitor")) {
            // the rows' follow marks are the viewer's
            String viewer = q.getOrDefault("login_uid", "");
            if (!d.getAsJsonObject("users").has(viewer)) {
                return answer(1001, "请先登录");
            }
            JsonObject profile = bbs.getAsJsonObject("profiles").getAsJsonObject(uid);
            return visitors(d, profile == null ? new JsonObject() : profile, viewer, q);
        }
        if (act.equals("thread")) {
            java.util.List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonElement t : bbs.getAsJsonArray("threads")) {
                if (t.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                    rows.add(with(threadRow(bbs, d, t.getAsJsonObject()), "authorid", uid));
                }
            }
            rows.sort((a, b) -> b.get("dateline").getAsString().compareTo(a.get("dateline").getAsString()));
            JsonArray result = page(rows, ApiServer.intParam(q, "page", 1));
            JsonObject out = answer(result.size() == 0 ? -1 : 0, "");
            out.addProperty("totalPage", String.valueOf((rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
            return with(out, "threadList", result);
        }
        JsonObject info = new JsonObject();
        info.add("username", u.get("nickname"));
        info.addProperty("avatar", avatarOf(u));
        info.addProperty("verified", "0");
        info.addProperty("follower", String.valueOf(UserEndpoints.fansOf(d, uid)));
        info.addProperty("following", String.valueOf(UserEndpoints.follows(d, uid).size()));
        String viewer = q.getOrDefault("m_uid", "");
        boolean followed = d.getAsJsonObject("users").has(viewer) && UserEndpoints.follows(d, viewer).contains(new JsonPrimitive(uid));
        info.addProperty("is_follw", followed ? "1" : "0");
        info.addProperty("author_vip", false);
        // the page's own fields: level title, number, credits and coins of the forum profile
        JsonObject profile = bbs.getAsJsonObject("profiles").getAsJsonObject(uid);
        info.addProperty("grouptitle", groupTitle(bbs, profile));
        info.addProperty("nubia_num", uid);
        info.addProperty("nubia_credits", profile == null ? "0" : profile.get("score").getAsString());
        info.addProperty("expen_num", profile != null && profile.has("coins") ? profile.get("coins").getAsString() : "0");
        return with(answer(0, ""), "userInfo", info);
    }

    /** The user's conversations, latest message first: the other member, the last message and whether it is unread. */
    static JsonObject privateMessages(JsonObject bbs, JsonObject d, String uid, int page) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement e : bbs.getAsJsonArray("pms")) {
            JsonObject pm = e.getAsJsonObject();
            if (!pm.getAsJsonArray("members").contains(new com.google.gson.JsonPrimitive(uid))) {
                continue;
            }
            String other = uid;
            for (JsonElement m : pm.getAsJsonArray("members")) {
                other = m.getAsString().equals(uid) ? other : m.getAsString();
            }
            JsonObject who = d.getAsJsonObject("users").getAsJsonObject(other);
            JsonArray messages = pm.getAsJsonArray("messages");
            JsonObject last = messages.get(messages.size() - 1).getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("plid", pm.get("plid"));
            row.add("username", who.get("nickname"));
            row.addProperty("avatar", avatarOf(who));
            row.add("lastmessage", last.get("message"));
            row.add("dateline", last.get("dateline"));
            row.addProperty("isnew", pm.getAsJsonArray("unread").contains(new com.google.gson.JsonPrimitive(uid)) ? "1" : "0");
            rows.add(row);
        }
        rows.sort((a, b) -> b.get("dateline").getAsString().compareTo(a.get("dateline").getAsString()));
        JsonArray result = page(rows, page);
        return result.size() == 0 ? answer(-1, "暂无私信") : with(answer(0, ""), "result", result);
    }

    /** A bug report or a suggestion becomes a feedback thread of its forum, pending ("1"); a subject is needed. */
    static JsonObject postFeedback(JsonObject bbs, JsonObject u, Map<String, String> q, String type) {
        JsonObject out = answer(0, "提交成功");
        if (q.getOrDefault("subject", "").trim().isEmpty() || q.getOrDefault("fid", "").isEmpty()) {
            out.addProperty("errCode", "1");
            out.addProperty("errMsg", "请填写标题和版块");
            return out;
        }
        JsonArray all = bbs.getAsJsonArray("feedback");
        int top = 0;
        for (JsonElement t : all) {
            top = Math.max(top, t.getAsJsonObject().get("tid").getAsInt());
        }
        JsonObject t = new JsonObject();
        t.addProperty("tid", String.valueOf(top + 1));
        t.addProperty("fid", q.get("fid"));
        t.addProperty("subject", q.get("subject").trim());
        t.add("author", u.get("nickname"));
        t.addProperty("dateline", LocalDate.now().toString());
        t.addProperty("status", "1");
        t.addProperty("type", type);
        for (String key : new String[]{"phone_type", "rom", "message", "sug_des", "sug_rate", "sug_level", "sug_more",
                "mobile_number", "qq_number", "images"}) {
            if (q.containsKey(key)) {
                t.addProperty(key, q.get(key));
            }
        }
        all.add(t);
        out.addProperty("errCode", "0");
        return out;
    }

    /** A picture posted in Base64 (imgs): kept under "uploads", answered with its address, width and size; th is echoed. */
    static JsonObject upload(JsonObject bbs, Map<String, String> q) throws ApiServer.Fail {
        JsonObject out = new JsonObject();
        byte[] bytes;
        int width;
        try {
            bytes = java.util.Base64.getMimeDecoder().decode(q.getOrDefault("imgs", "").replaceFirst("^data:[^,]*,", ""));
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes));
            width = image == null ? -1 : image.getWidth();
        } catch (IllegalArgumentException | java.io.IOException e) {
            width = -1;
            bytes = new byte[0];
        }
        if (width < 0) {
            out.addProperty("errcode", 1);
            out.addProperty("errmsg", "不是图片");
            return out;
        }
        if (!bbs.has("uploads")) {
            bbs.add("uploads", new JsonArray());
        }
        String attachment = "forum/" + LocalDate.now().toString().replace("-", "") + "/" + (bbs.getAsJsonArray("uploads").size() + 1) + ".jpg";
        JsonObject kept = new JsonObject();
        kept.addProperty("attachment", attachment);
        kept.addProperty("file_size", bytes.length);
        kept.addProperty("width", width);
        bbs.getAsJsonArray("uploads").add(kept);
        JsonObject result = new JsonObject();
        result.addProperty("host", "http://127.0.0.1/data/attachment/" + attachment);
        result.addProperty("attachment", attachment);
        result.addProperty("file_path", "data/attachment/" + attachment);
        result.addProperty("width", String.valueOf(width));
        result.addProperty("th", ApiServer.intParam(q, "th", 0));
        result.addProperty("file_size", bytes.length);
        out.addProperty("errcode", 0);
        out.addProperty("errmsg", "");
        return with(out, "result", result);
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

    /** One check-in a day: the first adds the reward and extends the run of days; a second answers 2 with the day's check-in, adding nothing. */
    static JsonObject sign(JsonObject u, JsonObject me) {
        JsonObject sign = me.getAsJsonObject("sign");
        LocalDate today = LocalDate.now();
        String last = sign.has("last") ? sign.get("last").getAsString() : "";
        boolean again = last.equals(today.toString());
        if (!again) {
            int lasted = last.equals(today.minusDays(1).toString()) ? sign.get("lasted").getAsInt() + 1 : 1;
            int days = sign.get("days").getAsInt() + 1;
            // check-ins this month: the stored count goes on while the last one was in this month
            int mdays = last.startsWith(today.toString().substring(0, 8)) && sign.has("mdays") ? sign.get("mdays").getAsInt() + 1 : 1;
            sign.addProperty("mdays", mdays);
            sign.addProperty("last", today.toString());
            sign.addProperty("time", LocalTime.now().withNano(0).toString());
            sign.addProperty("lasted", lasted);
            sign.addProperty("days", days);
            me.addProperty("score", String.valueOf(Integer.parseInt(me.get("score").getAsString()) + SIGN_REWARD));
        }
        JsonObject result = new JsonObject();
        result.addProperty("reward", String.valueOf(SIGN_REWARD));
        result.addProperty("lastedReward", "0");
        result.addProperty("randomReward", String.valueOf(SIGN_REWARD));
        result.addProperty("lasted", sign.get("lasted").getAsString());
        result.addProperty("days", sign.get("days").getAsString());
        result.addProperty("mdays", (sign.has("mdays") ? sign.get("mdays") : sign.get("days")).getAsString());
        result.addProperty("level", me.get("level").getAsString());
        result.addProperty("userName", u.get("nickname").getAsString());
        result.addProperty("avatar", me.getAsJsonObject("info").getAsJsonObject("avatar").get("middle").getAsString());
        result.addProperty("time", sign.get("time").getAsString());
        return with(again ? answer(2, "今天已签到") : answer(0, ""), "result", result);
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

    /**
     * The search: type 3 the users whose name holds the keywords (case aside), with their follower counts; else the
     * forum's threads whose subject holds them, newest first, as the lists show them; PAGE_SIZE a page.
     */
    static JsonObject search(JsonObject bbs, JsonObject d, Map<String, String> q) throws ApiServer.Fail {
        String words = q.getOrDefault("keywords", "").trim().toLowerCase();
        java.util.List<JsonObject> hits = new java.util.ArrayList<>();
        if (q.getOrDefault("type", "").equals("3")) {
            for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("users").entrySet()) {
                JsonObject u = e.getValue().getAsJsonObject();
                if (!words.isEmpty() && u.get("nickname").getAsString().toLowerCase().contains(words)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("uid", e.getKey());
                    row.add("username", u.get("nickname"));
                    row.addProperty("follower", String.valueOf(UserEndpoints.fansOf(d, e.getKey())));
                    row.addProperty("avatar", avatarOf(u));
                    hits.add(row);
                }
            }
        } else {
            for (JsonElement t : bbs.getAsJsonArray("threads")) {
                if (!words.isEmpty() && t.getAsJsonObject().get("subject").getAsString().toLowerCase().contains(words)) {
                    JsonObject row = threadRow(bbs, d, t.getAsJsonObject());
                    row.add("authorid", row.get("uid"));
                    hits.add(row);
                }
            }
            hits.sort((a, b) -> b.get("dateline").getAsString().compareTo(a.get("dateline").getAsString()));
        }
        JsonObject out = with(answer(0, ""), "result", page(hits, ApiServer.intParam(q, "page", 1)));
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
