/*
 * Holds a recommended circle, its counters and texts, plus a list of content previews held as
 * ContentBean objects. Both classes are plain holders with a getter and setter per field and a
 * toString for logging. The outer toString embeds the list, and the list's own toString calls
 * ContentBean.toString on each element. Every field except content is a String, so real and
 * virtual counts, such as hots_count and void_hots_count or users_count and void_users_count, are
 * never added up or parsed here.
 */
package com.dorlenia.basebean.resp;

import java.util.List;

public class RespRecommendCircle {

    /**
     * advert : 是否设置广告语
     * background_image : 封面id
     * summary : int字符串
     * hots_count : 圈子热度
     * void_hots_count : 虚拟圈子热度
     * users_count : 关注人数
     * void_users_count : 虚拟关注人数
     * count_content : 精华内容数量
     * today_count_content : 今日精华数量
     */

    private String advert;  //公告语
    private String background_image;  //封面图片
    private String summary;
    private String hots_count;
    private String void_hots_count;
    private String users_count;    //关注人数和已加入人数
    private String void_users_count;
    private String count_content;
    private String today_count_content;
    private String topic_type; //（1路人，0 站长）
    private String posts_count; //今日新帖
    private String id;
    private String name;
    /**
     * getContent hands out this list itself, so changes a caller makes to it show up in this
     * object and in toString; an unset list reads as null, not empty.
     */
    private List<ContentBean> content;

    public String getAdvert() {
        return advert;
    }

    public String getBackground_image() {
        return background_image;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public String getCount_content() {
        return count_content;
    }

    public String getHots_count() {
        return hots_count;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPosts_count() {
        return posts_count;
    }

    public String getSummary() {
        return summary;
    }

    public String getToday_count_content() {
        return today_count_content;
    }

    public String getTopic_type() {
        return topic_type;
    }

    public String getUsers_count() {
        return users_count;
    }

    public String getVoid_hots_count() {
        return void_hots_count;
    }

    public String getVoid_users_count() {
        return void_users_count;
    }

    public void setAdvert(String advert) {
        this.advert = advert;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public void setCount_content(String count_content) {
        this.count_content = count_content;
    }

    public void setHots_count(String hots_count) {
        this.hots_count = hots_count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosts_count(String posts_count) {
        this.posts_count = posts_count;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setToday_count_content(String today_count_content) {
        this.today_count_content = today_count_content;
    }

    public void setTopic_type(String topic_type) {
        this.topic_type = topic_type;
    }

    public void setUsers_count(String users_count) {
        this.users_count = users_count;
    }

    public void setVoid_hots_count(String void_hots_count) {
        this.void_hots_count = void_hots_count;
    }

    public void setVoid_users_count(String void_users_count) {
        this.void_users_count = void_users_count;
    }

    @Override
    public String toString() {
        // Prints under the label RecommendCircleData and leaves out topic_type and posts_count.
        // String concatenation turns null into the text null, so with only id "7" set the output
        // starts RecommendCircleData{id='7', name='null' and ends content=null}.
        return "RecommendCircleData{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", advert='" + advert + '\'' +
                ", background_image='" + background_image + '\'' +
                ", summary='" + summary + '\'' +
                ", hots_count='" + hots_count + '\'' +
                ", void_hots_count='" + void_hots_count + '\'' +
                ", users_count='" + users_count + '\'' +
                ", void_users_count='" + void_users_count + '\'' +
                ", count_content='" + count_content + '\'' +
                ", today_count_content='" + today_count_content + '\'' +
                ", content=" + content +
                '}';
    }

    /**
     * Static, so an instance needs no enclosing RespRecommendCircle and holds no reference to one.
     */
    public static class ContentBean {
        /**
         id	int	1272
         cover	string	img1
         is_top	int	1
         praise_num	int	9
         gid	int	1478
         type	int	0
         */

        private String id;
        /**
         * All six fields are Strings, so numbers such as is_top or praise_num are held as text
         * like "1" or "9" and need parsing before arithmetic.
         */
        private String cover;
        private String is_top;  //（1置顶 0未置顶）
        private String praise_num;  //点赞数
        private String gid;
        private String type;   //0照片1视频2三方

        public String getCover() {
            return cover;
        }

        public String getGid() {
            return gid;
        }

        public String getId() {
            return id;
        }

        public String getIs_top() {
            return is_top;
        }

        public String getPraise_num() {
            return praise_num;
        }

        public String getType() {
            return type;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_top(String is_top) {
            this.is_top = is_top;
        }

        public void setPraise_num(String praise_num) {
            this.praise_num = praise_num;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            // Handles null the same way as the outer toString: an unset field prints as 'null'
            // inside the quotes.
            return "ContentBean{" +
                    "id='" + id + '\'' +
                    ", cover='" + cover + '\'' +
                    ", is_top='" + is_top + '\'' +
                    ", praise_num='" + praise_num + '\'' +
                    ", gid='" + gid + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }
    }
}
