package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The topic-active part's endpoints: circles (categories, lists, joining, members, managers, a circle's
 * page and notices), the discovery page and its channels, following users, and activities (the
 * activity centre, topic and trial activities, sign-ups, prizes, the circle info form, the hot rank).
 * Circles and activities live under "circles", "circle_categories", "activities" in the data file; who
 * joined a circle and whom a user follows are the users' "groups" and "follows", as the common endpoints keep them.
 */
public class TopicActiveEndpoints {

    static void register(ApiServer s) {
        s.on("circle/category/list", (q, d) -> {
            JsonArray out = new JsonArray();
            String uid = uidOrNull(q, d);
            for (JsonElement e : d.getAsJsonArray("circle_categories")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                // "-1" is the user's own circles: marked as a master's when the user manages one
                if ("-1".equals(c.get("id").getAsString())) {
                    c.addProperty("is_topic_master", uid != null && !circlesOf(d, uid, "managers").isEmpty() ? "1" : "0");
                }
                out.add(c);
            }
            return out;
        });
        s.on("circle/circle/list", (q, d) -> {
            int category = ApiServer.intParam(q, "category_id", 0);
            int attr = ApiServer.intParam(q, "attr", 0);
            String uid = uidOrNull(q, d);
            List<JsonObject> found = new ArrayList<>();
            // the user's own circles: category -1, or the manager's joined (attr 1) and managed (2) lists
            if (category == -1 || attr > 0) {
                if (uid == null) {
                    throw new ApiServer.Fail(301, "not signed in");
                }
                found = attr == 2 ? circlesOf(d, uid, "managers") : joinedCircles(d, uid);
            } else {
                for (JsonElement e : d.getAsJsonArray("circles")) {
                    if (category == 0 || e.getAsJsonObject().get("category_id").getAsInt() == category) {
                        found.add(e.getAsJsonObject());
                    }
                }
            }
            // after the circle last_id when given, else the page
            int lastId = ApiServer.intParam(q, "last_id", 0);
            if (lastId > 0) {
                found.removeIf(c -> c.get("id").getAsInt() <= lastId);
                return topicList(d, found, 1, ApiServer.intParam(q, "limit", 15), uid);
            }
            return topicList(d, found, ApiServer.intParam(q, "page", 1), ApiServer.intParam(q, "limit", 15), uid);
        });
        s.on("circle/topic/search", (q, d) -> {
            String title = q.getOrDefault("title", "").toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("circles")) {
                if (!title.isEmpty() && e.getAsJsonObject().get("name").getAsString().toLowerCase().contains(title)) {
                    found.add(e.getAsJsonObject());
                }
            }
            // the app's pages start at 0 here
            return topicList(d, found, ApiServer.intParam(q, "page", 0) + 1, ApiServer.intParam(q, "limit", 50), uidOrNull(q, d));
        });
        s.on("circle/circle/join", (q, d) -> join(d, circle(d, q.get("circle_id")), CoreEndpoints.user(q, d),
                ApiServer.intParam(q, "state", 0)));
        s.on("circle/topic/join", (q, d) -> join(d, circle(d, q.get("topic_id")), CoreEndpoints.user(q, d),
                ApiServer.intParam(q, "state", 0)));
        s.on("circle/topic/info", (q, d) -> {
            JsonObject c = circle(d, q.get("topic_id"));
            if (c.get("group_attr_auth").getAsInt() == 0) {
                throw new ApiServer.Fail(403, "this circle is private");
            }
            String uid = uidOrNull(q, d);
            JsonObject group = new JsonObject();
            for (String k : new String[]{"id", "name", "summary", "advert", "background_image"}) {
                group.add(k, c.get(k));
            }
            group.add("sub_column", c.has("sub_column") ? c.get("sub_column") : new JsonArray());
            group.addProperty("users_count", String.valueOf(memberIds(d, c).size()));
            group.addProperty("content_count_str", String.valueOf(contentsOf(d, "group_id", c.get("id").getAsString()).size()));
            group.addProperty("member_status", uid != null && contains(memberIds(d, c), uid) ? 1 : 0);
            group.add("user_rank", rank("Members", members(d, c)));
            JsonObject master = new JsonObject();
            master.addProperty("btn_show", 0);
            master.add("master_rank", rank("Managers", users(d, c.getAsJsonArray("managers"))));
            group.add("master_info", master);
            JsonObject out = new JsonObject();
            out.add("group", group);
            out.addProperty("existed_prior", false);
            out.addProperty("existed_rank", false);
            return out;
        });
        s.on("circle/topic/proclamations", (q, d) -> circle(d, q.get("topic_id")).get("proclamations"));
        s.on("circle/topic/base", (q, d) -> {
            JsonObject c = circle(d, q.get("topic_id"));
            JsonObject info = new JsonObject();
            info.add("gid", c.get("id"));
            info.add("name", c.get("name"));
            info.add("summary", c.get("summary"));
            info.add("advert", c.get("advert"));
            info.addProperty("users_count", String.valueOf(memberIds(d, c).size()));
            JsonObject out = new JsonObject();
            out.add("topic_info", info);
            // the circle's masters, each with its tag (flag_name) and rank (super_master)
            if (c.has("masters")) {
                String me = uidOrNull(q, d);
                JsonArray list = new JsonArray();
                for (JsonElement e : c.getAsJsonArray("masters")) {
                    JsonObject master = e.getAsJsonObject();
                    JsonObject m = managerRow(d, c, master.get("uid").getAsString(), me);
                    m.add("super_master", master.get("super_master"));
                    m.add("flag_name", master.get("flag_name"));
                    list.add(m);
                }
                JsonObject masters = new JsonObject();
                masters.addProperty("title", "Masters");
                masters.add("list", list);
                out.add("master_user", masters);
            }
            return out;
        });
        s.on("circle/topic/managers", (q, d) -> {
            JsonObject c = circle(d, q.get("topic_id"));
            String me = uidOrNull(q, d);
            JsonArray list = new JsonArray();
            for (JsonObject u : page(users(d, c.getAsJsonArray("managers")), ApiServer.intParam(q, "page", 1),
                    ApiServer.intParam(q, "limit", 15))) {
                list.add(managerRow(d, c, u.get("uid").getAsString(), me));
            }
            JsonObject out = new JsonObject();
            out.addProperty("title", "Managers");
            out.add("list", list);
            return out;
        });
        s.on("circle/circle/members", (q, d) -> {
            JsonObject c = circle(d, q.get("circle_id"));
            int page = ApiServer.intParam(q, "page", 1);
            String me = uidOrNull(q, d);
            JsonArray list = new JsonArray();
            for (JsonObject u : page(members(d, c), page, ApiServer.intParam(q, "limit", 15))) {
                JsonObject m = new JsonObject();
                m.add("uid", u.get("uid"));
                m.add("nickname", u.get("nickname"));
                m.add("group_id", c.get("id"));
                m.addProperty("point", String.valueOf(points(u)));
                m.add("profile_image", u.get("avatar"));
                m.addProperty("level", u.has("level") ? u.get("level").getAsInt() : 1);
                int contents = 0;
                int shares = 0;
                for (JsonObject x : contentsOf(d, "group_id", c.get("id").getAsString())) {
                    if (x.get("uid").equals(u.get("uid"))) {
                        contents++;
                        shares += x.has("share_num") ? x.get("share_num").getAsInt() : 0;
                    }
                }
                m.addProperty("content_count", String.valueOf(contents));
                m.addProperty("share_count", String.valueOf(shares));
                m.addProperty("following", me != null && follows(d, me, u.get("uid").getAsString()));
                list.add(m);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            // the first page of three or more members shows the top three apart
            out.addProperty("is_list", page > 1 || list.size() < 3);
            return out;
        });
        s.on("user/follow/update", (q, d) -> {
            String me = CoreEndpoints.user(q, d).get("uid").getAsString();
            String uid = q.getOrDefault("follow_uid", "");
            if (!d.getAsJsonObject("users").has(uid)) {
                throw new ApiServer.Fail(404, "no such user");
            }
            if (uid.equals(me)) {
                throw new ApiServer.Fail(400, "you can't follow yourself");
            }
            boolean follow = ApiServer.intParam(q, "state", 0) == 0;
            if (follow) NewsEndpoints.followNotice(d, d.getAsJsonObject("users").getAsJsonObject(me), uid);
            CommonEndpoints.toggle(CommonEndpoints.list(d.getAsJsonObject("users").getAsJsonObject(me), "follows"), uid, follow);
            Map<String, String> out = new HashMap<>();
            out.put("following", follow ? "1" : "0");
            return out;
        });
        s.on("circle/discovery/index", (q, d) -> d.get("discovery"));
        s.on("circle/discovery/tabs", (q, d) -> {
            JsonArray all = d.getAsJsonArray("channels");
            String uid = uidOrNull(q, d);
            JsonObject u = uid == null ? null : d.getAsJsonObject("users").getAsJsonObject(uid);
            JsonArray chosen = u != null && u.has("channels") ? u.getAsJsonArray("channels") : new JsonArray();
            JsonArray mine = new JsonArray();
            JsonArray others = new JsonArray();
            for (JsonElement id : chosen) {
                for (JsonElement c : all) {
                    if (c.getAsJsonObject().get("channel_id").equals(id)) {
                        mine.add(c);
                    }
                }
            }
            for (JsonElement c : all) {
                if (!contains(chosen, c.getAsJsonObject().get("channel_id").getAsString())) {
                    others.add(c);
                }
            }
            JsonObject out = new JsonObject();
            out.add("userTabs", mine);
            out.add("recommendTabs", others);
            return out;
        });
        s.on("circle/discovery/saveTabs", (q, d) -> {
            JsonObject u = CoreEndpoints.user(q, d);
            JsonArray ids = new JsonArray();
            for (String id : q.getOrDefault("channel_ids", "").split(",")) {
                if (!id.isEmpty()) {
                    ids.add(id);
                }
            }
            u.add("channels", ids);
            return null;
        });
        s.on("circle/circle/rule", (q, d) -> d.get("circle_rule"));

        // activities
        s.on("activity/center/tabs", (q, d) -> d.get("activity_tabs"));
        s.on("activity/center/list", (q, d) -> {
            String type = q.getOrDefault("type", "");
            // type 10 is "mine": the activities the signed-in user signed up for
            String me = "10".equals(type) ? CoreEndpoints.user(q, d).get("uid").getAsString() : null;
            // a tab of a type lists those of its type_attr too (1: private betas, 0: the others)
            int attr = ApiServer.intParam(q, "type_attr", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("activities")) {
                JsonObject act = e.getAsJsonObject();
                if (me != null ? applied(act, me) : type.isEmpty()
                        || type.equals(act.get("type").getAsString()) && attr == act.get("type_attr").getAsInt()) {
                    found.add(act);
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject act : page(found, ApiServer.intParam(q, "page", 1), ApiServer.intParam(q, "limit", 10))) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"id", "type", "type_attr", "title", "group_id", "group_name"}) {
                    row.add(k, act.get(k));
                }
                JsonObject info = activityInfo(d, act, uidOrNull(q, d)).getAsJsonObject("active");
                for (String k : new String[]{"summary", "detail_img", "activity_mark_name", "start_at", "end_at", "publish_at",
                        "end_trial_at", "product_price", "product_num", "count", "apple_num", "apply_status", "act_status"}) {
                    if (info.has(k)) {
                        row.add(k, info.get(k));
                    }
                }
                out.add(row);
            }
            return out;
        });
        s.on("activity/apply/users", (q, d) -> activity(d, q.get("act_id")).get("applies"));
        s.on("activity/apply/detail", (q, d) -> {
            JsonObject out = new JsonObject();
            out.add("list", activity(d, q.get("act_id")).get("applies"));
            return out;
        });
        s.on("activity/topic/info", (q, d) -> {
            JsonObject act = activity(d, q.get("act_id"));
            JsonObject out = activityInfo(d, act, uidOrNull(q, d));
            // the topic is the activity's own circle, its contents counted
            JsonObject c = circle(d, act.get("group_id").getAsString());
            JsonObject topic = new JsonObject();
            topic.add("topic_id", c.get("id"));
            topic.add("topic_name", c.get("name"));
            topic.add("topic_advert", c.get("advert"));
            topic.addProperty("topic_talk_num", contentsOf(d, "group_id", c.get("id").getAsString()).size());
            out.add("topic_info", topic);
            return out;
        });
        s.on("activity/trial/info", (q, d) -> activityInfo(d, activity(d, q.get("act_id")), uidOrNull(q, d)));
        // an activity's or a dynamic's vote (one a user); other votes go to the handler registered before, if any
        ApiServer.Handler otherVotes = s.routes.get("content/vote/conduct");
        s.on("content/vote/conduct", (q, d) -> {
            List<JsonObject> votes = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("activities")) {
                votes.add(e.getAsJsonObject().getAsJsonObject("vote"));
            }
            for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("contents").entrySet()) {
                votes.add(contentVote(d, e.getKey(), e.getValue().getAsJsonObject()));
            }
            for (JsonObject vote : votes) {
                if (vote != null && vote.get("vote_id").getAsString().equals(q.get("vote_id"))) {
                    String uid = CoreEndpoints.user(q, d).get("uid").getAsString();
                    for (JsonElement v : vote.getAsJsonArray("votes")) {
                        if (v.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                            throw new ApiServer.Fail(400, "you have voted already");
                        }
                    }
                    JsonArray ids = new JsonArray();
                    for (String id : q.getOrDefault("ids", "").split(",")) {
                        if (!id.isEmpty()) {
                            ids.add(id);
                        }
                    }
                    if (ids.size() == 0 || "1".equals(vote.get("is_single").getAsString()) && ids.size() > 1) {
                        throw new ApiServer.Fail(400, "choose one option");
                    }
                    JsonObject mine = new JsonObject();
                    mine.addProperty("uid", uid);
                    mine.add("ids", ids);
                    vote.getAsJsonArray("votes").add(mine);
                    JsonObject out = new JsonObject();
                    out.add("vote_data", voteData(d, vote, uid));
                    return out;
                }
            }
            if (otherVotes != null) {
                return otherVotes.handle(q, d);
            }
            throw new ApiServer.Fail(404, "no such vote");
        });
        s.on("activity/topic/claimPrize", (q, d) -> {
            JsonObject u = CoreEndpoints.user(q, d);
            JsonObject act = activity(d, q.get("act_id"));
            JsonArray claimed = act.getAsJsonArray("prize_claimed");
            if (contains(claimed, u.get("uid").getAsString())) {
                throw new ApiServer.Fail(400, "the prize was already claimed");
            }
            claimed.add(u.get("uid").getAsString());
            int prize = act.get("prize_integral").getAsInt();
            u.addProperty("score", u.get("score").getAsInt() + prize);
            Map<String, Integer> out = new HashMap<>();
            out.put("integral", prize);
            out.put("total", u.get("score").getAsInt());
            return out;
        });
        s.on("activity/circle/forms", (q, d) -> activity(d, q.get("act_id")).get("forms"));
        s.on("activity/circle/submit", (q, d) -> {
            JsonObject u = CoreEndpoints.user(q, d);
            JsonObject act = activity(d, q.get("act_id"));
            if (q.getOrDefault("form_data", "").isEmpty()) {
                throw new ApiServer.Fail(400, "the form is empty");
            }
            JsonObject apply = new JsonObject();
            apply.add("uid", u.get("uid"));
            apply.add("nickname", u.get("nickname"));
            apply.addProperty("submit_desc", q.get("form_data"));
            apply.addProperty("submit_type", 0);
            act.getAsJsonArray("applies").add(apply);
            return null;
        });
        // a lottery's draw: the winning codes (with their holders) and, for the signed-in user, their own codes
        s.on("activity/lottery/draw", (q, d) -> {
            JsonObject lottery = lottery(d, q.get("goods_id"));
            JsonObject out = lottery.deepCopy();
            out.remove("codes");
            String uid = uidOrNull(q, d);
            JsonArray mine = new JsonArray();
            JsonArray winners = new JsonArray();
            for (JsonElement e : lottery.getAsJsonArray("codes")) {
                JsonObject code = e.getAsJsonObject();
                if (code.get("uid").getAsString().equals(uid)) {
                    mine.add(code);
                }
                if ("2".equals(code.get("status").getAsString())) {
                    JsonObject w = code.deepCopy();
                    JsonObject u = d.getAsJsonObject("users").getAsJsonObject(w.get("uid").getAsString());
                    w.addProperty("profile_image", u != null && u.has("avatar") ? u.get("avatar").getAsString() : "");
                    winners.add(w);
                }
            }
            out.add("my_lottery_list", mine);
            out.add("act_lottery_list", winners);
            out.addProperty("is_join", mine.size() > 0 ? 1 : 0);
            out.addProperty("is_user_prise", mine.size() > 0 && contains(winnerNumbers(winners), mine) ? 1 : 0);
            out.addProperty("count", lottery.getAsJsonArray("codes").size());
            return out;
        });
        // the lottery detail screen: each lottery with the user's part in it; signing up and drawing more codes
        s.on("activity/lottery/list", (q, d) -> {
            JsonArray out = new JsonArray();
            if (ApiServer.intParam(q, "page", 1) == 1) {
                for (JsonElement e : d.getAsJsonArray("lotteries")) {
                    out.add(lotteryInfo(d, e.getAsJsonObject(), uidOrNull(q, d)));
                }
            }
            return out;
        });
        s.on("activity/lottery/info", (q, d) -> lotteryInfo(d, lottery(d, q.get("goods_id")), uidOrNull(q, d)));
        s.on("activity/lottery/apply", (q, d) -> addCode(d, q, false));
        s.on("activity/lottery/join", (q, d) -> addCode(d, q, true));
        s.on("activity/lottery/tasks", (q, d) -> activity(d, q.get("act_id")).has("lottery_tasks")
                ? activity(d, q.get("act_id")).get("lottery_tasks") : new JsonArray());
        s.on("activity/rank/hot", (q, d) -> {
            JsonObject act = activity(d, q.get("act_id"));
            List<JsonObject> users = new ArrayList<>();
            for (JsonElement e : act.getAsJsonArray("applies")) {
                users.add(d.getAsJsonObject("users").getAsJsonObject(e.getAsJsonObject().get("uid").getAsString()));
            }
            users.sort(Comparator.comparingInt(TopicActiveEndpoints::points).reversed());
            JsonArray list = new JsonArray();
            int page = ApiServer.intParam(q, "page", 1);
            int limit = ApiServer.intParam(q, "limit", 10);
            for (JsonObject u : page(users, page, limit)) {
                JsonObject r = new JsonObject();
                r.add("uid", u.get("uid"));
                r.add("nickname", u.get("nickname"));
                r.add("profile_image", u.get("avatar"));
                r.addProperty("point", String.valueOf(points(u)));
                // the rank's place
                r.addProperty("length_id", String.valueOf((page - 1) * limit + list.size() + 1));
                list.add(r);
            }
            JsonObject out = new JsonObject();
            out.addProperty("act_status", status(act));
            out.add("list", list);
            return out;
        });
    }

    /**
     * An activity's page: its detail with what is counted from what is stored (the sign-ups, the
     * contents published to it with its id as "aid"), its status by the server's clock, whether the user signed
     * up, and its share texts.
     */
    static JsonObject activityInfo(JsonObject d, JsonObject act, String uid) {
        JsonObject out = act.getAsJsonObject("detail").deepCopy();
        JsonObject active = out.getAsJsonObject("active");
        String signUps = String.valueOf(act.getAsJsonArray("applies").size());
        active.addProperty("act_status", status(act));
        active.addProperty("status", active.get("act_status").getAsString());
        active.addProperty("count", signUps);
        active.addProperty("apple_num", signUps);
        active.addProperty("content_count_str", String.valueOf(contentsOf(d, "aid", act.get("id").getAsString()).size()));
        int applied = uid != null && applied(act, uid) ? 1 : 0;
        active.addProperty("apply_status", applied);
        active.addProperty("user_status", applied);
        // the server's clock, for the countdowns
        active.addProperty("current_time", String.valueOf(System.currentTimeMillis() / 1000));
        if (out.has("winner_list")) {
            // each winner as the users keep them
            for (JsonElement e : out.getAsJsonArray("winner_list")) {
                JsonObject w = e.getAsJsonObject();
                JsonObject u = d.getAsJsonObject("users").getAsJsonObject(w.get("uid").getAsString());
                w.addProperty("nickname", u == null ? "" : UserEndpoints.str(u, "nickname"));
                w.addProperty("profile_image", u == null ? "" : UserEndpoints.str(u, "avatar"));
            }
        }
        JsonObject share = new JsonObject();
        share.add("act_share_title", active.get("title"));
        share.add("act_share_hand_title", active.get("summary"));
        share.add("share_button", active.get("summary"));
        out.add("share_info", share);
        if (act.has("vote")) {
            out.add("vote_data", voteData(d, act.getAsJsonObject("vote"), uid));
        }
        return out;
    }

    /**
     * A dynamic's poll (published with vote_title, vote_content "A,B,", is_single, period_term), kept in the
     * content as "vote" the first time it is asked for, or null when the content has none. Its description
     * names the poll's type and term as the editor offered them (vote_settings).
     */
    static JsonObject contentVote(JsonObject d, String cid, JsonObject c) {
        if (!c.has("vote") && c.has("vote_title") && !c.get("vote_title").getAsString().isEmpty()) {
            JsonObject vote = new JsonObject();
            vote.addProperty("vote_id", "c" + cid);
            vote.add("vote_title", c.get("vote_title"));
            String single = c.has("is_single") ? c.get("is_single").getAsString() : "1";
            String term = c.has("period_term") ? c.get("period_term").getAsString() : "";
            List<String> desc = new ArrayList<>();
            for (String k : new String[]{"is_single", "period_term"}) {
                for (JsonElement e : d.getAsJsonObject("vote_settings").getAsJsonArray(k)) {
                    if (e.getAsJsonObject().get("value").getAsString().equals("is_single".equals(k) ? single : term)) {
                        desc.add(e.getAsJsonObject().get("name").getAsString());
                    }
                }
            }
            vote.addProperty("vote_desc", String.join(" · ", desc));
            vote.addProperty("is_single", single);
            JsonArray options = new JsonArray();
            for (String name : c.has("vote_content") ? c.get("vote_content").getAsString().split(",") : new String[0]) {
                if (!name.isEmpty()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", String.valueOf(options.size() + 1));
                    o.addProperty("name", name);
                    options.add(o);
                }
            }
            vote.add("options", options);
            vote.add("votes", new JsonArray());
            c.add("vote", vote);
        }
        return c.has("vote") ? c.getAsJsonObject("vote") : null;
    }

    /**
     * A vote (an activity's or a dynamic's) as the app shows it: each option's votes and the user's own, counted
     * from the votes kept, and whether it has ended.
     */
    static JsonObject voteData(JsonObject d, JsonObject vote, String uid) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"vote_id", "vote_title", "vote_desc", "is_single"}) {
            out.add(k, vote.get(k));
        }
        JsonArray options = new JsonArray();
        int total = 0;
        boolean voted = false;
        for (JsonElement e : vote.getAsJsonArray("options")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            int count = 0;
            boolean mine = false;
            for (JsonElement v : vote.getAsJsonArray("votes")) {
                if (contains(v.getAsJsonObject().getAsJsonArray("ids"), o.get("id").getAsString())) {
                    count++;
                    mine |= v.getAsJsonObject().get("uid").getAsString().equals(uid);
                }
            }
            o.add("vote_id", vote.get("vote_id"));
            o.addProperty("single_total_num", count);
            o.addProperty("vote_num", String.valueOf(count));
            o.addProperty("vote_flag", mine ? 1 : 0);
            options.add(o);
            total += count;
            voted |= mine;
        }
        out.add("vote_options", options);
        out.addProperty("vote_num", total);
        out.addProperty("vote_user", vote.getAsJsonArray("votes").size());
        out.addProperty("is_have_vote", voted ? 1 : 0);
        out.addProperty("is_expire", ended(d, vote) ? 1 : 0);
        return out;
    }

    /**
     * An activity's status by the server's clock, as the app names them: 1 not started (before start_at), 2 applying
     * (until end_at), 3 applying ended (until publish_at), 4 in trial (until end_trial_at), 5 over.
     */
    static int status(JsonObject act) {
        JsonObject a = act.getAsJsonObject("detail").getAsJsonObject("active");
        long now = System.currentTimeMillis() / 1000;
        int status = 1;
        for (String k : new String[]{"start_at", "end_at", "publish_at", "end_trial_at"}) {
            if (Long.parseLong(a.get(k).getAsString()) > now) {
                return status;
            }
            status++;
        }
        return status;
    }

    /**
     * Whether a vote has ended by the server's clock: an activity's vote when its applying ends (end_at), a
     * dynamic's poll its term (period_term days, -1 never ends) after the dynamic was published (createtime).
     */
    static boolean ended(JsonObject d, JsonObject vote) {
        String id = vote.get("vote_id").getAsString();
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : d.getAsJsonArray("activities")) {
            JsonObject act = e.getAsJsonObject();
            if (act.has("vote") && act.getAsJsonObject("vote").get("vote_id").getAsString().equals(id)) {
                return status(act) > 2;
            }
        }
        JsonObject c = id.startsWith("c") ? d.getAsJsonObject("contents").getAsJsonObject(id.substring(1)) : null;
        String term = c == null ? "" : UserEndpoints.str(c, "period_term");
        return !term.isEmpty() && !term.equals("-1")
                && Long.parseLong(UserEndpoints.str(c, "createtime")) + Long.parseLong(term) * 86400 <= now;
    }

    /** The stored contents whose field holds id. */
    static List<JsonObject> contentsOf(JsonObject d, String field, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("contents").entrySet()) {
            JsonObject c = e.getValue().getAsJsonObject();
            if (c.has(field) && c.get(field).getAsString().equals(id)) {
                out.add(c);
            }
        }
        return out;
    }

    /** A lottery by its id or its product's id. */
    static JsonObject lottery(JsonObject d, String id) throws ApiServer.Fail {
        for (JsonElement e : d.getAsJsonArray("lotteries")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("id").getAsString().equals(id) || l.get("product_id").getAsString().equals(id)) {
                return l;
            }
        }
        throw new ApiServer.Fail(404, "no such lottery");
    }

    static JsonObject lotteryInfo(JsonObject d, JsonObject lottery, String uid) throws ApiServer.Fail {
        JsonObject act = activity(d, lottery.get("aid").getAsString());
        int status = status(act);
        JsonArray mine = new JsonArray();
        for (JsonElement e : lottery.getAsJsonArray("codes")) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                mine.add(e);
            }
        }
        JsonObject info = new JsonObject();
        for (String k : new String[]{"product_id", "product_title", "product_img", "market_price", "lottery_price", "prize_at"}) {
            info.add(k, lottery.get(k));
        }
        info.add("id", act.get("id"));
        info.add("type", act.get("type"));
        info.addProperty("act_status", String.valueOf(status));
        JsonObject my = new JsonObject();
        for (String k : new String[]{"product_img", "lottery_title", "lottery_summery"}) {
            my.add(k, lottery.get(k));
        }
        my.add("title", lottery.get("product_title"));
        my.add("summary", lottery.get("product_desc"));
        my.addProperty("is_join", mine.size() > 0 ? 1 : 0);
        my.add("my_lottery_list", mine);
        // 2: open to codes while applying, 4: drawn once applying has ended (the draw screen), 3: not yet open
        my.addProperty("user_lottery_status", status == 2 ? 2 : status > 2 ? 4 : 3);
        my.addProperty("lottery_button_desc", status > 2 ? lottery.get("lottery_end_button_desc").getAsString()
                : mine.size() > 0 ? "Draw one more code" : "Take part");
        my.addProperty("differ_now_time", String.valueOf(Math.max(0, lottery.get("prize_at").getAsLong() - System.currentTimeMillis() / 1000)));
        my.addProperty("isSponsor", false);
        info.add("act_info", my);
        return info;
    }

    /** Gives the signed-in user a new code: apply only before the first, join only after it. */
    static JsonObject addCode(JsonObject d, Map<String, String> q, boolean joined) throws ApiServer.Fail {
        JsonObject lottery = lottery(d, q.get("goods_id"));
        String uid = CoreEndpoints.user(q, d).get("uid").getAsString();
        JsonObject info = lotteryInfo(d, lottery, uid).getAsJsonObject("act_info");
        if (info.get("user_lottery_status").getAsInt() != 2) {
            throw new ApiServer.Fail(400, "this lottery takes no codes now");
        }
        if ((info.get("is_join").getAsInt() == 1) != joined) {
            throw new ApiServer.Fail(400, joined ? "not signed up" : "already signed up");
        }
        int next = 1000;
        for (JsonElement e : lottery.getAsJsonArray("codes")) {
            next = Math.max(next, e.getAsJsonObject().get("number").getAsInt());
        }
        JsonObject code = new JsonObject();
        code.addProperty("number", String.valueOf(next + 1));
        code.addProperty("uid", uid);
        code.addProperty("status", "1");
        lottery.getAsJsonArray("codes").add(code);
        JsonObject out = new JsonObject();
        JsonArray mine = new JsonArray();
        mine.add(code);
        out.add("my_lottery_list", mine);
        out.addProperty("is_join", 1);
        return out;
    }

    static JsonObject circle(JsonObject d, String id) throws ApiServer.Fail {
        return byId(d.getAsJsonArray("circles"), id, "no such circle");
    }

    static JsonObject activity(JsonObject d, String id) throws ApiServer.Fail {
        return byId(d.getAsJsonArray("activities"), id, "no such activity");
    }

    static JsonObject byId(JsonArray list, String id, String missing) throws ApiServer.Fail {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiServer.Fail(404, missing);
    }

    /** Joins (state 0) or leaves (1) a circle; a circle's managers can't leave it. */
    static Object join(JsonObject d, JsonObject c, JsonObject user, int state) throws ApiServer.Fail {
        String uid = user.get("uid").getAsString();
        if (state == 0 && c.get("group_attr_auth").getAsInt() == 0) {
            throw new ApiServer.Fail(403, "this circle is private");
        }
        if (state != 0 && contains(c.getAsJsonArray("managers"), uid)) {
            throw new ApiServer.Fail(400, "a manager can't leave the circle");
        }
        CommonEndpoints.toggle(CommonEndpoints.list(user, "groups"), c.get("id").getAsString(), state == 0);
        Map<String, Object> out = new HashMap<>();
        out.put("users_count", memberIds(d, c).size());
        return out;
    }

    /** Circles in RespSearchListCircleList's shape: isJoin for the user, a page of limit. */
    static JsonObject topicList(JsonObject d, List<JsonObject> circles, int page, int limit, String uid) {
        JsonArray list = new JsonArray();
        List<JsonObject> shown = page(circles, page, limit);
        for (JsonObject c : shown) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "name", "summary", "advert", "background_image", "group_attr_auth", "topic_type"}) {
                o.add(k, c.get(k));
            }
            o.add("gid", c.get("id"));
            o.addProperty("users_count", String.valueOf(memberIds(d, c).size()));
            o.addProperty("totalUser", String.valueOf(memberIds(d, c).size()));
            o.addProperty("isJoin", uid != null && contains(memberIds(d, c), uid));
            JsonObject master = new JsonObject();
            master.addProperty("flag", uid != null && contains(c.getAsJsonArray("managers"), uid) ? 1 : 0);
            master.addProperty("btn_desc", "Manage");
            JsonObject action = new JsonObject();
            action.addProperty("link_type", "1");
            action.add("jump", c.get("id"));
            action.add("data", c.get("id"));
            master.add("action", action);
            o.add("master", master);
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("isMore", page * limit < circles.size() ? 1 : 0);
        return out;
    }

    static <T> List<T> page(List<T> all, int page, int limit) {
        int from = Math.max(0, (page - 1) * limit);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    static List<JsonObject> circlesOf(JsonObject d, String uid, String role) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("circles")) {
            if (contains(e.getAsJsonObject().getAsJsonArray(role), uid)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** A circle's members, most points first. */
    static List<JsonObject> members(JsonObject d, JsonObject c) {
        List<JsonObject> out = users(d, memberIds(d, c));
        out.sort(Comparator.comparingInt(TopicActiveEndpoints::points).reversed());
        return out;
    }

    static List<JsonObject> users(JsonObject d, JsonArray uids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : uids) {
            JsonObject u = d.getAsJsonObject("users").getAsJsonObject(id.getAsString());
            if (u != null) {
                out.add(u);
            }
        }
        return out;
    }

    /** A user as the managers' and masters' lists show them, followed or not by me. */
    static JsonObject managerRow(JsonObject d, JsonObject c, String uid, String me) {
        JsonObject u = d.getAsJsonObject("users").getAsJsonObject(uid);
        JsonObject m = new JsonObject();
        m.add("uid", u.get("uid"));
        m.add("nickname", u.get("nickname"));
        m.add("group_id", c.get("id"));
        m.addProperty("following", me != null && follows(d, me, uid) ? 1 : 0);
        return m;
    }

    static JsonObject rank(String title, List<JsonObject> users) {
        JsonObject r = new JsonObject();
        r.addProperty("title", title);
        JsonArray cover = new JsonArray();
        users.stream().limit(5).forEach(u -> cover.add(u.has("avatar") ? u.get("avatar").getAsString() : ""));
        r.add("cover", cover);
        return r;
    }

    static int points(JsonObject u) {
        return u.has("score") ? u.get("score").getAsInt() : 0;
    }

    static boolean follows(JsonObject d, String me, String uid) {
        return contains(CommonEndpoints.list(d.getAsJsonObject("users").getAsJsonObject(me), "follows"), uid);
    }

    /** The users whose "groups" (the circles they joined, as the common join keeps them) hold the circle. */
    static JsonArray memberIds(JsonObject d, JsonObject c) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("users").entrySet()) {
            if (contains(CommonEndpoints.list(e.getValue().getAsJsonObject(), "groups"), c.get("id").getAsString())) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    static List<JsonObject> joinedCircles(JsonObject d, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("circles")) {
            if (contains(memberIds(d, e.getAsJsonObject()), uid)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static boolean contains(JsonArray list, String value) {
        for (JsonElement e : list) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** The signed-in user's uid, or null when the request carries no valid token. */
    static String uidOrNull(Map<String, String> q, JsonObject d) {
        try {
            return CoreEndpoints.user(q, d).get("uid").getAsString();
        } catch (ApiServer.Fail notSignedIn) {
            return null;
        }
    }

    static JsonArray winnerNumbers(JsonArray winners) {
        JsonArray out = new JsonArray();
        winners.forEach(w -> out.add(w.getAsJsonObject().get("number")));
        return out;
    }

    /** Whether any of codes' numbers is among numbers. */
    static boolean contains(JsonArray numbers, JsonArray codes) {
        for (JsonElement c : codes) {
            if (contains(numbers, c.getAsJsonObject().get("number").getAsString())) {
                return true;
            }
        }
        return false;
    }

    static boolean applied(JsonObject activity, String uid) {
        for (JsonElement e : activity.getAsJsonArray("applies")) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                return true;
            }
        }
        return false;
    }
}
