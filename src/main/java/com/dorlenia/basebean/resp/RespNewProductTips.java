package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * The hint shown on the product registration screen: where to find the codes it asks for.
 */
public class RespNewProductTips implements Serializable {
    private String product_question;

    public String getProduct_question() {
        return product_question;
    }

    public void setProduct_question(String product_question) {
        this.product_question = product_question;
    }
}
