/*
 * Holds one product summary: ids, image and cover, title, prices as strings, a status int, sale
 * status, counts and an average score kept as strings, plus a nested RespGoodsInfo. An inner
 * HotBean class pairs a hot value with a topic id. The class only stores values and does no
 * parsing or checks.
 */
package com.dorlenia.basebean.resp;

public class RespProducts {

    private String id;
    private String img;
    private String title;
    private String price;
    private int status;
    private String hot;
    private String join_count;
    private String sale_addr;
    private String cover;
    private String sale_status;
    private String talk_count;
    /**
     * min_price, max_price and price are independent Strings. Nothing here checks that price lies
     * between the other two or that any of them parse as numbers.
     */
    private String min_price;
    private String max_price;
    /**
     * The average score is a String, so the source's formatting is kept and comparing scores needs
     * parsing.
     */
    private String score_avg;

    public RespGoodsInfo getGoods_data() {
        return goods_data;
    }

    public void setGoods_data(RespGoodsInfo goods_data) {
        this.goods_data = goods_data;
    }

    /**
     * Declared after its accessors but an instance field like the others. Its getter returns null
     * until setGoods_data is called.
     */
    private RespGoodsInfo goods_data;



    public String getCover() {
        return cover;
    }

    public String getHot() {
        return hot;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getJoin_count() {
        return join_count;
    }

    public String getMax_price() {
        return max_price;
    }

    public String getMin_price() {
        return min_price;
    }

    public String getPrice() {
        return price;
    }

    public String getSale_addr() {
        return sale_addr;
    }

    public String getSale_status() {
        return sale_status;
    }

    public String getScore_avg() {
        return score_avg;
    }

    public int getStatus() {
        return status;
    }

    public String getTalk_count() {
        return talk_count;
    }

    public String getTitle() {
        return title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setJoin_count(String join_count) {
        this.join_count = join_count;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSale_addr(String sale_addr) {
        this.sale_addr = sale_addr;
    }

    public void setSale_status(String sale_status) {
        this.sale_status = sale_status;
    }

    public void setScore_avg(String score_avg) {
        this.score_avg = score_avg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTalk_count(String talk_count) {
        this.talk_count = talk_count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * HotBean is an inner class, not static, so each instance needs an enclosing RespProducts, as
     * in products.new HotBean().
     */
    public class HotBean {

        private String hot;
        private String topic_id;

        public String getHot() {
            return hot;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public void setHot(String hot) {
            this.hot = hot;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }
    }

}
