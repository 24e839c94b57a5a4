/*
 * Holds a points-and-ranking response as three nested Serializable classes. RespIntegral carries
 * note strings and one MustHitBean, which in turn carries counters, flags and a list of
 * RankUserList rows. Java serialization writes the whole graph, so every nested class must stay
 * Serializable, and the list passed to setList must be serializable too, or writeObject throws
 * NotSerializableException. None of the three classes declares a serialVersionUID. The JVM
 * therefore derives one from each class's shape, and adding, removing or retyping a field stops
 * copies serialized earlier from reading back.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;
import java.util.List;

public class RespIntegral implements Serializable {

    private String act_count_content;
    private String must_note;
    private String win_rate_note;
    /**
     * A separate field from MustHitBean's win_min_point; setting one never changes the other.
     */
    private String win_min_point;
    private String win_rate_title;
    /**
     * Likewise separate from MustHitBean's over_user_note.
     */
    private String over_user_note;
    /**
     * Null until setMust_hit is called, so callers must null-check it before reading its fields.
     */
    private MustHitBean must_hit;

    public String getAct_count_content() {
        return act_count_content;
    }

    /**
     * Returns the stored object itself, so changes made to the returned MustHitBean show in this
     * RespIntegral.
     */
    public MustHitBean getMust_hit() {
        return must_hit;
    }

    public String getMust_note() {
        return must_note;
    }

    public String getOver_user_note() {
        return over_user_note;
    }

    public String getWin_min_point() {
        return win_min_point;
    }

    public String getWin_rate_note() {
        return win_rate_note;
    }

    public String getWin_rate_title() {
        return win_rate_title;
    }

    public void setAct_count_content(String act_count_content) {
        this.act_count_content = act_count_content;
    }

    /**
     * Stores the reference as given; passing null clears it.
     */
    public void setMust_hit(MustHitBean must_hit) {
        this.must_hit = must_hit;
    }

    public void setMust_note(String must_note) {
        this.must_note = must_note;
    }

    public void setOver_user_note(String over_user_note) {
        this.over_user_note = over_user_note;
    }

    public void setWin_min_point(String win_min_point) {
        this.win_min_point = win_min_point;
    }

    public void setWin_rate_note(String win_rate_note) {
        this.win_rate_note = win_rate_note;
    }

    public void setWin_rate_title(String win_rate_title) {
        this.win_rate_title = win_rate_title;
    }

    /**
     * A static nested class, so it holds no reference to an outer RespIntegral and can be built or
     * serialized on its own.
     */
    public static class MustHitBean implements Serializable {

        /**
         * The int fields act_status, is_sort, is_enter_rank and is_prise read 0 when never set, so
         * an absent value cannot be told apart from an explicit 0.
         */
        private int act_status;
        /**
         * Rates, counts, ranks and scores are kept as strings; callers that need numbers must
         * parse them and handle null or non-numeric text themselves.
         */
        private String percent_user;
        /**
         * A string like the counters; no unit or format is enforced here.
         */
        private String surplustime;
        private String product_num;
        private String prize_num;
        private String sort_rank;
        private int is_sort;
        private int is_enter_rank;
        private String total_point;
        private String today_score;
        /**
         * An int here, while RespHotRank keeps its is_prise as a string.
         */
        private int is_prise;
        private String win_min_point;
        private String success_rate;
        private String my_win_rate;
        private String count_join;
        private String count_rank;
        private String count_user_rank;
        private String note_text;
        private String over_user_note;
        /**
         * Holds the ranking rows; it stays null until setList is called, and the setter keeps the
         * caller's list rather than copying it.
         */
        private List<RankUserList> list;

        public int getAct_status() {
            return act_status;
        }

        public String getCount_join() {
            return count_join;
        }

        public String getCount_rank() {
            return count_rank;
        }

        public String getCount_user_rank() {
            return count_user_rank;
        }

        public int getIs_enter_rank() {
            return is_enter_rank;
        }

        public int getIs_prise() {
            return is_prise;
        }

        public int getIs_sort() {
            return is_sort;
        }

        /**
         * Returns the stored list itself, so adding to or removing from it changes this bean.
         */
        public List<RankUserList> getList() {
            return list;
        }

        public String getMy_win_rate() {
            return my_win_rate;
        }

        public String getNote_text() {
            return note_text;
        }

        public String getOver_user_note() {
            return over_user_note;
        }

        public String getPercent_user() {
            return percent_user;
        }

        public String getPrize_num() {
            return prize_num;
        }

        public String getProduct_num() {
            return product_num;
        }

        public String getSort_rank() {
            return sort_rank;
        }

        public String getSuccess_rate() {
            return success_rate;
        }

        public String getSurplustime() {
            return surplustime;
        }

        public String getToday_score() {
            return today_score;
        }

        public String getTotal_point() {
            return total_point;
        }

        public String getWin_min_point() {
            return win_min_point;
        }

        public void setAct_status(int act_status) {
            this.act_status = act_status;
        }

        public void setCount_join(String count_join) {
            this.count_join = count_join;
        }

        public void setCount_rank(String count_rank) {
            this.count_rank = count_rank;
        }

        public void setCount_user_rank(String count_user_rank) {
            this.count_user_rank = count_user_rank;
        }

        public void setIs_enter_rank(int is_enter_rank) {
            this.is_enter_rank = is_enter_rank;
        }

        public void setIs_prise(int is_prise) {
            this.is_prise = is_prise;
        }

        public void setIs_sort(int is_sort) {
            this.is_sort = is_sort;
        }

        public void setList(List<RankUserList> list) {
            this.list = list;
        }

        public void setMy_win_rate(String my_win_rate) {
            this.my_win_rate = my_win_rate;
        }

        public void setNote_text(String note_text) {
            this.note_text = note_text;
        }

        public void setOver_user_note(String over_user_note) {
            this.over_user_note = over_user_note;
        }

        public void setPercent_user(String percent_user) {
            this.percent_user = percent_user;
        }

        public void setPrize_num(String prize_num) {
            this.prize_num = prize_num;
        }

        public void setProduct_num(String product_num) {
            this.product_num = product_num;
        }

        public void setSort_rank(String sort_rank) {
            this.sort_rank = sort_rank;
        }

        public void setSuccess_rate(String success_rate) {
            this.success_rate = success_rate;
        }

        public void setSurplustime(String surplustime) {
            this.surplustime = surplustime;
        }

        public void setToday_score(String today_score) {
            this.today_score = today_score;
        }

        public void setTotal_point(String total_point) {
            this.total_point = total_point;
        }

        public void setWin_min_point(String win_min_point) {
            this.win_min_point = win_min_point;
        }

        /**
         * Also static and Serializable, because each row is serialized as part of MustHitBean's
         * list.
         */
        public static class RankUserList implements Serializable {

            /**
             * Every row field is a String, and any of them may be null until set.
             */
            private String id;
            private String aid;
            private String desc;
            /**
             * before_rank and after_rank are strings, so comparing them as text puts "10" before
             * "9"; parse them to numbers before comparing.
             */
            private String before_rank;
            private String after_rank;
            private String uid;
            private String nickname;
            private String prize;
            private String point;
            private String profile_name;
            private String new_version;
            private String length_id;
            /**
             * created_at and updated_at are kept as raw strings, with no parsing or format check.
             */
            private String created_at;
            private String updated_at;

            public String getAfter_rank() {
                return after_rank;
            }

            public String getAid() {
                return aid;
            }

            public String getBefore_rank() {
                return before_rank;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getDesc() {
                return desc;
            }

            public String getId() {
                return id;
            }

            public String getLength_id() {
                return length_id;
            }

            public String getNew_version() {
                return new_version;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPoint() {
                return point;
            }

            public String getPrize() {
                return prize;
            }

            public String getProfile_name() {
                return profile_name;
            }

            public String getUid() {
                return uid;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public void setAfter_rank(String after_rank) {
                this.after_rank = after_rank;
            }

            public void setAid(String aid) {
                this.aid = aid;
            }

            public void setBefore_rank(String before_rank) {
                this.before_rank = before_rank;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLength_id(String length_id) {
                this.length_id = length_id;
            }

            public void setNew_version(String new_version) {
                this.new_version = new_version;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setPoint(String point) {
                this.point = point;
            }

            public void setPrize(String prize) {
                this.prize = prize;
            }

            public void setProfile_name(String profile_name) {
                this.profile_name = profile_name;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }
        }
    }
}
