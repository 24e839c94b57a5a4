/*
 * Plain holder for one purchase link of a product. It stores a commission as a float alongside a
 * text form, goods and link ids, an image, a coupon flag kept as an int, platform, price and sale
 * address strings, a title, and an action data string. It has only getters and setters, with no
 * checks or conversions.
 */
package com.dorlenia.basebean.resp;

public class RespProductBuyLink {
    /**
     * The numeric commission and commission_txt are set separately, and changing one does not
     * update the other.
     */
    private float commission;

    private String commission_txt;

    private String goods_id;

    private String id;

    private String img;

    /**
     * Stored as an int, not a boolean, so any value the setter receives is kept as given.
     */
    private int is_coupon;

    private String platform;

    /**
     * Price is a String, so it is kept exactly as received and needs parsing before any
     * arithmetic.
     */
    private String price;

    private String sale_addr;

    private String title;
    
    private String action_data;

    public String getAction_data() {
        return action_data;
    }

    public void setAction_data(String action_data) {
        this.action_data = action_data;
    }

    public float getCommission() {
        return commission;
    }

    public void setCommission(float commission) {
        this.commission = commission;
    }

    public String getCommission_txt() {
        return commission_txt;
    }

    public void setCommission_txt(String commission_txt) {
        this.commission_txt = commission_txt;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIs_coupon() {
        return is_coupon;
    }

    public void setIs_coupon(int is_coupon) {
        this.is_coupon = is_coupon;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSale_addr() {
        return sale_addr;
    }

    public void setSale_addr(String sale_addr) {
        this.sale_addr = sale_addr;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
