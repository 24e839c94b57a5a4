/*
 * Holds one topic index response: an int time, a group title, and four lists of nested types for
 * topics, banners, activities and categories. Each nested class is static, so it can be created
 * without an outer RespTopicIndex, and each only stores fields behind a getter and setter. Setters
 * keep references without copying, so a list read back is the one that was set and edits to it
 * show here. Unset Strings and lists read as null and unset ints as 0, which cannot be told apart
 * from a stored 0.
 */
package com.dorlenia.basebean.resp;

import java.util.List;

public class RespTopicIndex {

    /**
     * Plain int with no unit recorded here; 0 when never set.
     */
    private int time;
    /**
     * A single String for the whole response, not one per list entry.
     */
    private String group_title;
    /**
     * Topic entries in the order they were stored; nothing here sorts them.
     */
    private List<TopicBean> topic;
    /**
     * Banner entries; BannerBean carries a sort value, but this class never orders by it.
     */
    private List<BannerBean> banner;
    private List<ActivityBean> activity;
    /**
     * Category entries, each with its own sort_by String that is only stored here.
     */
    private List<CategoryBean> category;

    public int getTime() {
        return time;
    }

    public String getGroup_title() {
        return group_title;
    }

    public List<TopicBean> getTopic() {
        return topic;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<ActivityBean> getActivity() {
        return activity;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setGroup_title(String group_title) {
        this.group_title = group_title;
    }

    public void setTopic(List<TopicBean> topic) {
        this.topic = topic;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public void setActivity(List<ActivityBean> activity) {
        this.activity = activity;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    /**
     * One topic entry. Most counts are ints, but users_count and void_users_count are Strings, so
     * adding "120" and "30" needs Integer.parseInt on each first; joining them as Strings would
     * give "12030".
     */
    public static class TopicBean {

        private String id; //话题编号
        /**
         * num is a String kept beside id; neither is derived from the other here.
         */
        private String num;// 话题num
        private String name;//话题标题
        private String advert; //话题推广
        /**
         * Only stored; this class never advances or compares it.
         */
        private String end_id; //更新游标
        private int posts_count; //话题内容数量
        private String summary; //话题描述
        private String group_id; //分组id
        private String topic_type; //话题类型
        /**
         * The field and its accessors keep the spelling statua, so renaming it changes getStatua
         * and setStatua for every caller.
         */
        private int statua; //状态
        private String background_image; //话题背景图片
        private int count_num; //更新类别计数
        private String count_content; //更新类别内容
        private String red_spot; //红点
        private String users_count; //话题访问人数
        private String void_users_count; //话题访问假人人数
        /**
         * An int, not a boolean, so tests compare it against numbers, and 0 is also what an unset
         * field reads as.
         */
        private int isMember; //是否加入话题
        private int moments_count; //话题发布的趣事数


        public String getId() {
            return id;
        }

        public String getNum() {
            return num;
        }

        public String getName() {
            return name;
        }

        public String getAdvert() {
            return advert;
        }

        public String getEnd_id() {
            return end_id;
        }

        public int getPosts_count() {
            return posts_count;
        }

        public String getSummary() {
            return summary;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getTopic_type() {
            return topic_type;
        }

        public int getStatua() {
            return statua;
        }

        public String getBackground_image() {
            return background_image;
        }

        public String getCount_content() {
            return count_content;
        }

        public int getCount_num() {
            return count_num;
        }

        public String getRed_spot() {
            return red_spot;
        }

        /**
         * Returns the raw String, null if never set, so parse it only after a null check.
         */
        public String getUsers_count() {
            return users_count;
        }

        public String getVoid_users_count() {
            return void_users_count;
        }

        public int getIsMember() {
            return isMember;
        }

        public int getMoments_count() {
            return moments_count;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAdvert(String advert) {
            this.advert = advert;
        }

        public void setEnd_id(String end_id) {
            this.end_id = end_id;
        }

        public void setPosts_count(int posts_count) {
            this.posts_count = posts_count;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public void setTopic_type(String topic_type) {
            this.topic_type = topic_type;
        }

        public void setStatua(int statua) {
            this.statua = statua;
        }

        public void setBackground_image(String background_image) {
            this.background_image = background_image;
        }

        public void setCount_content(String count_content) {
            this.count_content = count_content;
        }

        public void setCount_num(int count_num) {
            this.count_num = count_num;
        }

        public void setRed_spot(String red_spot) {
            this.red_spot = red_spot;
        }

        public void setUsers_count(String users_count) {
            this.users_count = users_count;
        }

        public void setVoid_users_count(String void_users_count) {
            this.void_users_count = void_users_count;
        }

        public void setIsMember(int isMember) {
            this.isMember = isMember;
        }

        public void setMoments_count(int moments_count) {
            this.moments_count = moments_count;
        }
    }

    /**
     * One banner entry in which every field, sort and status included, is a String, so ordering by
     * sort compares text: "10" comes before "9" unless both are parsed as numbers first.
     */
    public static class BannerBean {

        private String id;
        private String action_id; //动作id
        private String title; //标题
        private String sort; //排序
        private String content_type; //内容类型
        private String action_type; //点击类型
        private String action_data; //点击数据
        private String img; //图片地址
        /**
         * Kept as text, so it has to be parsed before any arithmetic on it.
         */
        private String picture_attr; //比例
        private String status; //状态
        /**
         * Timestamps stay raw Strings; any parsing or time zone handling happens outside this
         * class.
         */
        private String created_at; //创建时间
        private String updated_at; //最新更新时间
        private String start_screen_time; //开屏开始有效时间
        private String group_id; //分组id
        /**
         * A String rather than a boolean, so any on/off test has to compare text explicitly.
         */
        private String show_title; //是否显示标题
        private String type; //类型
        private String shelves_at; //上架时间
        private String sold_at; //下架时间

        public String getId() {
            return id;
        }

        public String getAction_id() {
            return action_id;
        }

        public String getTitle() {
            return title;
        }

        public String getSort() {
            return sort;
        }

        public String getContent_type() {
            return content_type;
        }

        public String getAction_type() {
            return action_type;
        }

        public String getAction_data() {
            return action_data;
        }

        public String getImg() {
            return img;
        }

        public String getPicture_attr() {
            return picture_attr;
        }

        public String getStatus() {
            return status;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getStart_screen_time() {
            return start_screen_time;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getShow_title() {
            return show_title;
        }

        public String getType() {
            return type;
        }

        public String getShelves_at() {
            return shelves_at;
        }

        public String getSold_at() {
            return sold_at;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setAction_id(String action_id) {
            this.action_id = action_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setContent_type(String content_type) {
            this.content_type = content_type;
        }

        public void setAction_type(String action_type) {
            this.action_type = action_type;
        }

        public void setAction_data(String action_data) {
            this.action_data = action_data;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setPicture_attr(String picture_attr) {
            this.picture_attr = picture_attr;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setStart_screen_time(String start_screen_time) {
            this.start_screen_time = start_screen_time;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public void setShow_title(String show_title) {
            this.show_title = show_title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setShelves_at(String shelves_at) {
            this.shelves_at = shelves_at;
        }

        public void setSold_at(String sold_at) {
            this.sold_at = sold_at;
        }
    }

    /**
     * One activity entry mixing int and String numbers: topic_id, the counts and the status fields
     * are ints, while product_id, apple_num, void_apple_num, product_num and product_price are
     * Strings. Multiplying a price of "9.90" by a product_num of "3" therefore needs both parsed
     * first.
     */
    public static class ActivityBean {

        private String id;
        private String img;
        private String title;//标题
        private String act_name;//活动名称
        private String type;//类型
        private String content;//子内容
        private String desc;//副标题
        private String detail_img;//副图
        private String active_desc;//活动描述
        private String start_at;//开始时间
        private String end_at;//结束时间
        private String end_trial_at;//海选结束时间
        /**
         * An int here while TopicBean.id is a String, so matching an activity to a topic means
         * converting one side; String.valueOf(12) equals "12".
         */
        private int topic_id;//话题ID
        private String product_id;//商品ID
        private String apple_num;//得票数目
        private String void_apple_num;//非常规得票
        private String win_roster;//中奖id
        private String product_num;//产品数量
        private String product_price;//产品价格
        private int apply_status;//报名状态
        private int view_count;//浏览点
        private int work_count;//作品数
        /**
         * start_left and finish_left are ints; 0 is both their default and a value that may be
         * stored.
         */
        private int start_left;//是否开始
        private int finish_left;//是否结束
        private int act_status;//活动状态
        private int count;//人数
        private String publish_at;//发布时间

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getAct_name() {
            return act_name;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getDesc() {
            return desc;
        }

        public String getDetail_img() {
            return detail_img;
        }

        public String getActive_desc() {
            return active_desc;
        }

        public String getStart_at() {
            return start_at;
        }

        public String getEnd_at() {
            return end_at;
        }

        public String getEnd_trial_at() {
            return end_trial_at;
        }

        public int getTopic_id() {
            return topic_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getApple_num() {
            return apple_num;
        }

        public String getVoid_apple_num() {
            return void_apple_num;
        }

        public String getWin_roster() {
            return win_roster;
        }

        public String getProduct_num() {
            return product_num;
        }

        public String getProduct_price() {
            return product_price;
        }

        public int getApply_status() {
            return apply_status;
        }

        public int getView_count() {
            return view_count;
        }

        public int getWork_count() {
            return work_count;
        }

        public int getStart_left() {
            return start_left;
        }

        public int getFinish_left() {
            return finish_left;
        }

        public int getAct_status() {
            return act_status;
        }

        public int getCount() {
            return count;
        }

        public String getPublish_at() {
            return publish_at;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setAct_name(String act_name) {
            this.act_name = act_name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDetail_img(String detail_img) {
            this.detail_img = detail_img;
        }

        public void setActive_desc(String active_desc) {
            this.active_desc = active_desc;
        }

        public void setStart_at(String start_at) {
            this.start_at = start_at;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }

        public void setEnd_trial_at(String end_trial_at) {
            this.end_trial_at = end_trial_at;
        }

        public void setTopic_id(int topic_id) {
            this.topic_id = topic_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setApple_num(String apple_num) {
            this.apple_num = apple_num;
        }

        public void setVoid_apple_num(String void_apple_num) {
            this.void_apple_num = void_apple_num;
        }

        public void setWin_roster(String win_roster) {
            this.win_roster = win_roster;
        }

        public void setProduct_num(String product_num) {
            this.product_num = product_num;
        }

        public void setProduct_price(String product_price) {
            this.product_price = product_price;
        }

        public void setApply_status(int apply_status) {
            this.apply_status = apply_status;
        }

        public void setView_count(int view_count) {
            this.view_count = view_count;
        }

        public void setWork_count(int work_count) {
            this.work_count = work_count;
        }

        public void setStart_left(int start_left) {
            this.start_left = start_left;
        }

        public void setFinish_left(int finish_left) {
            this.finish_left = finish_left;
        }

        public void setAct_status(int act_status) {
            this.act_status = act_status;
        }

        /**
         * No range check, so a negative count is stored as given.
         */
        public void setCount(int count) {
            this.count = count;
        }

        public void setPublish_at(String publish_at) {
            this.publish_at = publish_at;
        }
    }

    /**
     * One category entry of three Strings; sort_by is only stored, and nothing here orders by it.
     */
    public static class CategoryBean {

        private String id;//分类id
        private String name;//分类名称
        private String sort_by;//排序

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the stored text unchanged; comparing two sort_by values as text puts "10" before
         * "2".
         */
        public String getSort_by() {
            return sort_by;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSort_by(String sort_by) {
            this.sort_by = sort_by;
        }
    }
}
