/*
 * Plain mutable data holders in three levels: the outer class carries a prize-info object, a URL
 * string and one ActiveBean; ActiveBean carries a long set of activity fields plus three lists;
 * ContentListBean is the element type of one of those lists. No method computes anything. Each
 * getter returns its field as stored and each setter overwrites it, so values leave exactly as
 * they were put in, whether through the setters or by filling the private fields directly. Nothing
 * is validated, copied or defaulted, so an unfilled object field stays null and an unfilled int
 * stays 0.
 */
package com.dorlenia.basebean.resp;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * No equals, hashCode or toString is declared, so two instances holding identical values are
 * unequal under equals and print in the default Object form.
 */
public class RespAllActShare {
    /**
     * The getter returns this stored reference itself, so changes made to the returned object are
     * visible through this instance as well.
     */
    private RespTopicActivePrizeInfo prize_info;
    /**
     * Kept as a raw string with no format check; callers that open or share it must handle null
     * when it was never set.
     */
    private String url;
    /**
     * Holds a single activity; calling setActive replaces the reference, and the previous
     * ActiveBean is no longer reachable from here.
     */
    private ActiveBean active;

    public ActiveBean getActive() {
        return active;
    }

    public RespTopicActivePrizeInfo getPrize_info() {
        return prize_info;
    }

    public String getUrl() {
        return url;
    }

    public void setActive(ActiveBean active) {
        this.active = active;
    }

    public void setPrize_info(RespTopicActivePrizeInfo prize_info) {
        this.prize_info = prize_info;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Static and without a declared constructor, so it can be created with its implicit
     * no-argument constructor and filled without an enclosing RespAllActShare. Numeric-looking
     * values are mostly stored as String; only content_type, act_status, apply_status, start_left
     * and finish_left are int.
     */
    public static class ActiveBean {
            /**
             * The identifier fields id, uid, rule_cid and product_id are strings, so compare them
             * with equals rather than ==, and expect null rather than 0 when one is absent.
             */
            private String id;
            private String type;
            private String uid;
            private String rule_cid;
            private String activity_type;
            private String activity_rule;
            private String type_attr;
            private String product_id;
            private String product_img;
            /**
             * Prices are text: Double.parseDouble("9.90") yields 9.9, but Double.parseDouble(null)
             * throws NullPointerException, so a caller must check for null before doing
             * arithmetic.
             */
            private String product_price;
            private String detail_img;
            private String long_term;
            /**
             * start_at, end_at, end_trial_at, prize_at and publish_at are plain strings that
             * nothing here parses, so any date comparison depends on the caller knowing their
             * format.
             */
            private String start_at;
            private String end_at;
            private String end_trial_at;
            private String title;
            private String introduce;
            private String prize_at;
            /**
             * apple_num and void_apple_num are independent fields; nothing here keeps them
             * consistent with each other or with count.
             */
            private String apple_num;
            private String void_apple_num;
            /**
             * Held as text: Integer.parseInt("12") yields 12, while a null or empty count makes
             * Integer.parseInt throw NumberFormatException, so guard before parsing.
             */
            private String count;
            private String product_num;
            /**
             * view_count and view_vm_count are stored separately and never combined here; the same
             * holds for work_count and work_vm_count further down.
             */
            private String view_count;
            private String view_vm_count;
            private String img;
            private String publish_at;
            private String promoter_name;
            private String summary;
            private String award;
            private String user_status;
            private String popularity;
            /**
             * A String rather than a boolean, so a caller testing it must compare text; this class
             * gives no value any meaning.
             */
            private String popularity_switch;
            private String content;
            /**
             * Null until set, not an empty list; the getter and setter pass this list by
             * reference, so adding or removing entries through the returned list changes this
             * bean.
             */
            private List<ContentListBean> content_list;
            /**
             * Primitive int, so an unset value reads as 0 and cannot be told apart from an
             * explicit 0; RespAllApplyList in the same package stores a field of the same name as
             * String.
             */
            private int content_type;
            private String prize_num;
            private String act_reward;
            /**
             * 获奖名单
             */
            private String win_roster;
            /**
             * 活动名称
             */
            private String act_name;
            /**
             * Like apply_status below, a primitive int whose unset value reads as 0; this class
             * compares no status values, so their meaning is left to callers.
             */
            private int act_status;
            private String user_type;
            private String lottery_profile_image;
            private String lottery_nickname;
            private String bottom_desc;
            /**
             * 获奖名单
             */
            private String winner_list;
            /**
             * 提示
             */
            private String editor_tips;
            /**
             * Null until assigned; the getter returns the stored list itself, so a caller
             * iterating it must check for null first.
             */
            private List<RespTopicActiveWish> wish_list;
            // the misspelled name matches the response key
            private List<RespProducts> prodcuct_list;
            /**
             * 新品描述
             */
            private String new_product_desc;
            /**
             * poster_desc, poster_img and poster_period are plain strings with their own
             * accessors; nothing here ties poster_period to start_at or end_at.
             */
            private String poster_desc;
            private String poster_img;
            private String poster_period;
            private int apply_status;
            /**
             * start_left and finish_left are set independently of start_at and end_at and are
             * never recomputed here, so they keep whatever value was last set, however much time
             * passes.
             */
            private int start_left;
            private int finish_left;

            /**
             * Stored separately from product_price and also as text; no comparison between the two
             * prices happens in this class.
             */
            private String market_price;

            private String win_min_point;

            private String work_count;

            private String work_vm_count;

            /**
             * 活动描述
             */
            private String act_desc;
            /**
             * Distinct from act_desc above, with its own accessor pair, so filling one does not
             * fill the other.
             */
            private String active_desc;

            private String test_act_share_desc;

            public String getAct_desc() {
                return act_desc;
            }

            public String getAct_name() {
                return act_name;
            }

            public String getAct_reward() {
                return act_reward;
            }

            public int getAct_status() {
                return act_status;
            }

            public String getActive_desc() {
                return active_desc;
            }

            public String getActivity_rule() {
                return activity_rule;
            }

            public String getActivity_type() {
                return activity_type;
            }

            public String getApple_num() {
                return apple_num;
            }

            public int getApply_status() {
                return apply_status;
            }

            public String getAward() {
                return award;
            }

            public String getBottom_desc() {
                return bottom_desc;
            }

            public String getContent() {
                return content;
            }

            public List<ContentListBean> getContent_list() {
                return content_list;
            }

            public int getContent_type() {
                return content_type;
            }

            public String getCount() {
                return count;
            }

            public String getDetail_img() {
                return detail_img;
            }

            public String getEditor_tips() {
                return editor_tips;
            }

            public String getEnd_at() {
                return end_at;
            }

            public String getEnd_trial_at() {
                return end_trial_at;
            }

            public int getFinish_left() {
                return finish_left;
            }

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getLong_term() {
                return long_term;
            }

            public String getLottery_nickname() {
                return lottery_nickname;
            }

            public String getLottery_profile_image() {
                return lottery_profile_image;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getNew_product_desc() {
                return new_product_desc;
            }

            public String getPopularity() {
                return popularity;
            }

            public String getPopularity_switch() {
                return popularity_switch;
            }

            public String getPoster_desc() {
                return poster_desc;
            }

            public String getPoster_img() {
                return poster_img;
            }

            public String getPoster_period() {
                return poster_period;
            }

            public String getPrize_at() {
                return prize_at;
            }

            public String getPrize_num() {
                return prize_num;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getProduct_img() {
                return product_img;
            }

            /**
             * The accessors are named getProduct_list and setProduct_list while the field keeps
             * the spelling prodcuct_list, so code using bean property names from the methods sees
             * product_list and code reading the field by name sees the other spelling; renaming
             * either side changes only one of them.
             */
            public List<RespProducts> getProduct_list() {
                return prodcuct_list;
            }

            public String getProduct_num() {
                return product_num;
            }

            public String getProduct_price() {
                return product_price;
            }

            public String getPromoter_name() {
                return promoter_name;
            }

            public String getPublish_at() {
                return publish_at;
            }

            public String getRule_cid() {
                return rule_cid;
            }

            public String getStart_at() {
                return start_at;
            }

            public int getStart_left() {
                return start_left;
            }

            public String getSummary() {
                return summary;
            }

            public String getTest_act_share_desc() {
                return test_act_share_desc;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getType_attr() {
                return type_attr;
            }

            public String getUid() {
                return uid;
            }

            public String getUser_status() {
                return user_status;
            }

            public String getUser_type() {
                return user_type;
            }

            public String getView_count() {
                return view_count;
            }

            public String getView_vm_count() {
                return view_vm_count;
            }

            public String getVoid_apple_num() {
                return void_apple_num;
            }

            public String getWin_min_point() {
                return win_min_point;
            }

            public String getWin_roster() {
                return win_roster;
            }

            public String getWinner_list() {
                return winner_list;
            }

            public List<RespTopicActiveWish> getWish_list() {
                return wish_list;
            }

            public String getWork_count() {
                return work_count;
            }

            public String getWork_vm_count() {
                return work_vm_count;
            }

            /**
             * Setters store the argument as given, with no null check, trimming or copying;
             * passing null clears the field.
             */
            public void setAct_desc(String act_desc) {
                this.act_desc = act_desc;
            }

            public void setAct_name(String act_name) {
                this.act_name = act_name;
            }

            public void setAct_reward(String act_reward) {
                this.act_reward = act_reward;
            }

            public void setAct_status(int act_status) {
                this.act_status = act_status;
            }

            public void setActive_desc(String active_desc) {
                this.active_desc = active_desc;
            }

            public void setActivity_rule(String activity_rule) {
                this.activity_rule = activity_rule;
            }

            public void setActivity_type(String activity_type) {
                this.activity_type = activity_type;
            }

            public void setApple_num(String apple_num) {
                this.apple_num = apple_num;
            }

            public void setApply_status(int apply_status) {
                this.apply_status = apply_status;
            }

            public void setAward(String award) {
                this.award = award;
            }

            public void setBottom_desc(String bottom_desc) {
                this.bottom_desc = bottom_desc;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * Keeps the caller's list instance, so later changes the caller makes to that list
             * show up through getContent_list.
             */
            public void setContent_list(List<ContentListBean> content_list) {
                this.content_list = content_list;
            }

            public void setContent_type(int content_type) {
                this.content_type = content_type;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public void setDetail_img(String detail_img) {
                this.detail_img = detail_img;
            }

            public void setEditor_tips(String editor_tips) {
                this.editor_tips = editor_tips;
            }

            public void setEnd_at(String end_at) {
                this.end_at = end_at;
            }

            public void setEnd_trial_at(String end_trial_at) {
                this.end_trial_at = end_trial_at;
            }

            public void setFinish_left(int finish_left) {
                this.finish_left = finish_left;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public void setLong_term(String long_term) {
                this.long_term = long_term;
            }

            public void setLottery_nickname(String lottery_nickname) {
                this.lottery_nickname = lottery_nickname;
            }

            public void setLottery_profile_image(String lottery_profile_image) {
                this.lottery_profile_image = lottery_profile_image;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public void setNew_product_desc(String new_product_desc) {
                this.new_product_desc = new_product_desc;
            }

            public void setPopularity(String popularity) {
                this.popularity = popularity;
            }

            public void setPopularity_switch(String popularity_switch) {
                this.popularity_switch = popularity_switch;
            }

            public void setPoster_desc(String poster_desc) {
                this.poster_desc = poster_desc;
            }

            public void setPoster_img(String poster_img) {
                this.poster_img = poster_img;
            }

            public void setPoster_period(String poster_period) {
                this.poster_period = poster_period;
            }

            public void setPrize_at(String prize_at) {
                this.prize_at = prize_at;
            }

            public void setPrize_num(String prize_num) {
                this.prize_num = prize_num;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public void setProduct_img(String product_img) {
                this.product_img = product_img;
            }

            public void setProduct_list(List<RespProducts> prodcuct_list) {
                this.prodcuct_list = prodcuct_list;
            }

            public void setProduct_num(String product_num) {
                this.product_num = product_num;
            }

            public void setProduct_price(String product_price) {
                this.product_price = product_price;
            }

            public void setPromoter_name(String promoter_name) {
                this.promoter_name = promoter_name;
            }

            public void setPublish_at(String publish_at) {
                this.publish_at = publish_at;
            }

            public void setRule_cid(String rule_cid) {
                this.rule_cid = rule_cid;
            }

            public void setStart_at(String start_at) {
                this.start_at = start_at;
            }

            public void setStart_left(int start_left) {
                this.start_left = start_left;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public void setTest_act_share_desc(String test_act_share_desc) {
                this.test_act_share_desc = test_act_share_desc;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setType_attr(String type_attr) {
                this.type_attr = type_attr;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setUser_status(String user_status) {
                this.user_status = user_status;
            }

            public void setUser_type(String user_type) {
                this.user_type = user_type;
            }

            public void setView_count(String view_count) {
                this.view_count = view_count;
            }

            public void setView_vm_count(String view_vm_count) {
                this.view_vm_count = view_vm_count;
            }

            public void setVoid_apple_num(String void_apple_num) {
                this.void_apple_num = void_apple_num;
            }

            public void setWin_min_point(String win_min_point) {
                this.win_min_point = win_min_point;
            }

            public void setWin_roster(String win_roster) {
                this.win_roster = win_roster;
            }

            public void setWinner_list(String winner_list) {
                this.winner_list = winner_list;
            }

            public void setWish_list(List<RespTopicActiveWish> wish_list) {
                this.wish_list = wish_list;
            }

            public void setWork_count(String work_count) {
                this.work_count = work_count;
            }

            public void setWork_vm_count(String work_vm_count) {
                this.work_vm_count = work_vm_count;
            }

            /**
             * Implements MultiItemEntity from BaseRecyclerViewAdapterHelper, whose multi-type
             * adapters call getItemType to choose a layout for each entry; the fields type and
             * master_type play no part in that choice.
             */
            public static class ContentListBean implements MultiItemEntity{
                    /**
                     * All eight fields are strings, each with a plain accessor pair, and each
                     * stays null when absent.
                     */
                    private String content;
                    private String id;
                    private String master_type;
                    private String nickname;
                    private String profile_image;
                    private String title;
                    private String type;
                    private String uid;

                    public String getContent() {
                        return content;
                    }

                    public String getId() {
                        return id;
                    }

                    public String getMaster_type() {
                        return master_type;
                    }

                    public String getNickname() {
                        return nickname;
                    }

                    public String getProfile_image() {
                        return profile_image;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getType() {
                        return type;
                    }

                    public String getUid() {
                        return uid;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setMaster_type(String master_type) {
                        this.master_type = master_type;
                    }

                    public void setNickname(String nickname) {
                        this.nickname = nickname;
                    }

                    public void setProfile_image(String profile_image) {
                        this.profile_image = profile_image;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public void setUid(String uid) {
                        this.uid = uid;
                    }

                    @Override
                    public int getItemType() {
                        // Returns 0 for every entry, so a multi-type adapter puts all of them in
                        // the layout registered for type 0, whatever their type or master_type
                        // holds.
                        return 0;
                    }
                }
        }
}
