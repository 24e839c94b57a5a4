/*
 * Bundles two lists in plain getters and setters: RespNubiaProduct items, and labels that each
 * hold an image and a text. Either list stays null until it is set.
 */
package com.dorlenia.basebean.resp;

import java.util.List;

public class RespRegisterProduct {


    private List<RespNubiaProduct> list;
    /**
     * The snake-case name carries into the accessor names getProduct_txt and setProduct_txt.
     */
    private List<RespRegisterLabel> product_txt;

    public List<RespNubiaProduct> getList() {
        return list;
    }

    public List<RespRegisterLabel> getProduct_txt() {
        return product_txt;
    }

    public void setList(List<RespNubiaProduct> list) {
        this.list = list;
    }

    public void setProduct_txt(List<RespRegisterLabel> product_txt) {
        this.product_txt = product_txt;
    }


    /**
     * Static nested class, so it can be created without an outer RespRegisterProduct instance.
     */
    public static class RespRegisterLabel {

        private String img;
        private String txt;

        public String getImg() {
            return img;
        }

        public String getTxt() {
            return txt;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }
    }
}
