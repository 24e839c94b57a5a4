/*
 * Holds one product entry of a ranking list and carries it between Android components as a Parcel.
 * Values come in through the setters, the five-argument constructor, or the Parcel constructor
 * that CREATOR calls, and go out through the getters or writeToParcel. writeToParcel and the
 * Parcel constructor handle the same 25 fields in the same order with the same types, because a
 * Parcel stores bare values with no names. Prices, counts, rates and status codes are kept as
 * strings, so callers do any parsing.
 */
package com.dorlenia.basebean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description :排行榜商品对象实体
 */

public class RespRankProducts implements Parcelable {
    /**
     * Every field below travels through the parcel by position, so a new field has to be added at
     * the same place in both writeToParcel and the Parcel constructor.
     */
    private String id;
    private String title;
    private String img;
    private String cover;
    private String price;
    private String min_price;
    private String max_price;
    private String join_count; //参与人数
    private String score_avg;
    private String sale_status;//0：立刻发售 1：活动开始 2：快抢光了 3：即将发售 4：立刻预约 5：开启抢购
    private String praise_rate;// 点赞率=点赞数/参与数  0%-100%
    private String sale_addr;
    private String is_coupon;  //是否有优惠券， 1是， 0否
    /**
     * An int, while is_coupon above is a String flag, so checks on the two differ in type, for
     * example is_comparison == 1 against "1".equals(is_coupon).
     */
    private int is_comparison;  //是否支持跨站比価， 1是， 0否
    private float commission;  //佣金
    private String commission_txt;  //佣金百分比
    /**
     * Travels as a Java-serialized object rather than as a Parcelable; writeSerializable only
     * accepts a Serializable, so RespGoodsInfo must be one.
     */
    private RespGoodsInfo goods_data; //商品信息
    private String platform;  //平台（1 天猫 2 京东 4 淘宝 5 拍拍 8 苏宁 9 易迅 11唯品会 12 当当 13 1号店 14 亚马逊）
    private String act_now_color;  //进入活动 按钮文字背景颜色
    private String act_join_button; //进入活动 按钮文字

    private String talk_count; //话题数量
    private String act_now_desc;
    private int bottom_action;
    private String hot;
    private int price_status;

    /**
     * Leaves every String and the RespGoodsInfo field null and the int and float fields 0 until
     * setters fill them.
     */
    public RespRankProducts(){

    }
    /**
     * Sets only id, title, cover, score_avg and hot; img, the prices, the other strings and
     * goods_data stay null, and bottom_action, price_status, is_comparison and commission stay 0.
     */
    public RespRankProducts(String id, String title, String cover, String score_avg, String hot) {

        this.id = id;
        this.title = title;
        this.cover = cover;
        this.score_avg = score_avg;
        this.hot = hot;
    }
    /**
     * Rebuilds an instance from a Parcel made by writeToParcel, reading the 25 values in exactly
     * the order they were written. Swapping two readString calls would still compile and run but
     * put, say, the title into id; reading an int where a string was written shifts every value
     * after it.
     */
    public RespRankProducts(Parcel in) {
        id = in.readString();
        title = in.readString();
        img = in.readString();
        price = in.readString();
        min_price = in.readString();
        max_price = in.readString();
        join_count = in.readString();
        score_avg = in.readString();
        sale_status =in.readString();
        cover = in.readString();
        hot = in.readString();
        talk_count = in.readString();
        // The three ints come right after the twelfth string, talk_count, and must keep the order
        // of the writeInt calls.
        bottom_action = in.readInt();
        price_status = in.readInt();
        is_comparison = in.readInt();
        act_now_desc = in.readString();
        act_now_color = in.readString();
        act_join_button = in.readString();
        sale_addr = in.readString();
        is_coupon = in.readString();
        commission = in.readFloat();
        commission_txt = in.readString();
        // The cast holds because this slot was filled by writeSerializable(goods_data); the
        // receiver gets a deserialized copy, not the sender's instance.
        goods_data = (RespGoodsInfo)in.readSerializable();
        platform = in.readString();
        praise_rate = in.readString();

    }

    public String getAct_join_button() {
        return act_join_button;
    }

    public String getAct_now_color() {
        return act_now_color;
    }

    public String getAct_now_desc() {
        return act_now_desc;
    }

    public int getBottom_action() {
        return bottom_action;
    }

    public float getCommission() {
        return commission;
    }

    public String getCommission_txt() {
        return commission_txt;
    }

    public String getCover() {
        return cover;
    }

    public RespGoodsInfo getGoods_data() {
        return goods_data;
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

    public int getIs_comparison() {
        return is_comparison;
    }

    public String getIs_coupon() {
        return is_coupon;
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

    public String getPlatform() {
        return platform;
    }

    public String getPraise_rate() {
        return praise_rate;
    }

    public String getPrice() {
        return price;
    }

    public int getPrice_status() {
        return price_status;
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

    public String getTalk_count() {
        return talk_count;
    }

    public String getTitle() {
        return title;
    }

    public void setAct_join_button(String act_join_button) {
        this.act_join_button = act_join_button;
    }

    public void setAct_now_color(String act_now_color) {
        this.act_now_color = act_now_color;
    }

    public void setAct_now_desc(String act_now_desc) {
        this.act_now_desc = act_now_desc;
    }

    public void setBottom_action(int bottom_action) {
        this.bottom_action = bottom_action;
    }

    public void setCommission(float commission) {
        this.commission = commission;
    }

    public void setCommission_txt(String commission_txt) {
        this.commission_txt = commission_txt;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setGoods_data(RespGoodsInfo goods_data) {
        this.goods_data = goods_data;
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

    public void setIs_comparison(int is_comparison) {
        this.is_comparison = is_comparison;
    }

    public void setIs_coupon(String is_coupon) {
        this.is_coupon = is_coupon;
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

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPraise_rate(String praise_rate) {
        this.praise_rate = praise_rate;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrice_status(int price_status) {
        this.price_status = price_status;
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

    public void setTalk_count(String talk_count) {
        this.talk_count = talk_count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special contents flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout and mirrors the Parcel constructor field for
        // field, including the int, float and serializable slots. writeString accepts null, so
        // unset strings come back as null.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(img);
        dest.writeString(price);
        dest.writeString(min_price);
        dest.writeString(max_price);
        dest.writeString(join_count);
        dest.writeString(score_avg);
        dest.writeString(sale_status);
        dest.writeString(cover);
        dest.writeString(hot);
        dest.writeString(talk_count);
        dest.writeInt(bottom_action);
        dest.writeInt(price_status);
        dest.writeInt(is_comparison);
        dest.writeString(act_now_desc);
        dest.writeString(act_now_color);
        dest.writeString(act_join_button);
        dest.writeString(sale_addr);
        dest.writeString(is_coupon);
        dest.writeFloat(commission);
        dest.writeString(commission_txt);
        dest.writeSerializable(goods_data);
        dest.writeString(platform);
        dest.writeString(praise_rate);
    }
    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * Parcel; newArray allocates a typed RespRankProducts[] of the requested size.
     */
    public static final Creator<RespRankProducts> CREATOR = new Creator<RespRankProducts>() {
        @Override
        public RespRankProducts createFromParcel(Parcel in) {
            return new RespRankProducts(in);
        }

        @Override
        public RespRankProducts[] newArray(int size) {
            return new RespRankProducts[size];
        }
    };
}
