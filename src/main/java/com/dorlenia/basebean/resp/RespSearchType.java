/*
 * Wraps a list of SearchType records. Each record is a flat set of goods fields with getters and
 * setters and no logic.
 */
package com.dorlenia.basebean.resp;

import java.util.List;

public class RespSearchType {

    /**
     * Null until set. getList returns this same reference, so changes callers make to the returned
     * list change this object's list.
     */
    private List<SearchType> list;

    public void setList(List<SearchType> list) {
        this.list = list;
    }

    public List<SearchType> getList() {
        return list;
    }

    /**
     * Static nested record, so it can be created without an outer RespSearchType.
     */
    public static class SearchType {

        /**
         * Typed as Object, so it can hold any value. Callers must check its runtime type before
         * casting, or a ClassCastException follows.
         */
        private Object content_count;
        /**
         * Untyped like content_count, so cast it only after an instanceof check.
         */
        private Object platform;
        private String goods_url;
        private String return_cash;
        private String title;
        /**
         * Counts are Strings such as "12", so numeric use needs parsing first.
         */
        private String good_count;
        private String comment_count;
        private String goods_cover;
        private String commission;
        /**
         * Prices and cash values are text too. Turning them into numbers, e.g. with new
         * BigDecimal, fails on null or non-numeric text.
         */
        private String wifi_price;
        /**
         * The only camel-case field name here; its accessors follow it as getGoodsId and
         * setGoodsId.
         */
        private String goodsId;
        private String wifi_sale_price;
        /**
         * An int, unlike the other fields, so it reads 0 when never set.
         */
        private int type;
        /**
         * List of strings, null until set.
         */
        private List<String> img;
        /**
         * Declared last, but handled the same way as the other count strings.
         */
        private String favorite_count;

        public String getComment_count() {
            return comment_count;
        }

        public String getCommission() {
            return commission;
        }

        public Object getContent_count() {
            return content_count;
        }

        public String getFavorite_count() {
            return favorite_count;
        }

        public String getGood_count() {
            return good_count;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoods_cover() {
            return goods_cover;
        }

        public String getGoods_url() {
            return goods_url;
        }

        public List<String> getImg() {
            return img;
        }

        public Object getPlatform() {
            return platform;
        }

        public String getReturn_cash() {
            return return_cash;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getWifi_price() {
            return wifi_price;
        }

        public String getWifi_sale_price() {
            return wifi_sale_price;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public void setContent_count(Object content_count) {
            this.content_count = content_count;
        }

        public void setFavorite_count(String favorite_count) {
            this.favorite_count = favorite_count;
        }

        public void setGood_count(String good_count) {
            this.good_count = good_count;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoods_cover(String goods_cover) {
            this.goods_cover = goods_cover;
        }

        public void setGoods_url(String goods_url) {
            this.goods_url = goods_url;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }

        public void setPlatform(Object platform) {
            this.platform = platform;
        }

        public void setReturn_cash(String return_cash) {
            this.return_cash = return_cash;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setWifi_price(String wifi_price) {
            this.wifi_price = wifi_price;
        }

        public void setWifi_sale_price(String wifi_sale_price) {
            this.wifi_sale_price = wifi_sale_price;
        }
    }
}
