/*
 * Holds a product's act id, product id, title and the list of ChooseTopicBean entries tied to it,
 * with plain getters and setters.
 */
package com.dorlenia.basebean.resp;

import com.dorlenia.basebean.entity.ChooseTopicBean;

import java.util.List;

public class RespProductTopic {

    private String act_id;
    private String product_id;
    private String product_title;
    /**
     * The setter stores the list reference and the getter returns that same reference, so changes
     * made through the returned list are seen by this object.
     */
    private List<ChooseTopicBean> product_choose_topic;

    public String getAct_id() {
        return act_id;
    }

    public List<ChooseTopicBean> getProduct_choose_topic() {
        return product_choose_topic;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_title() {
        return product_title;
    }

    public void setAct_id(String act_id) {
        this.act_id = act_id;
    }

    public void setProduct_choose_topic(List<ChooseTopicBean> product_choose_topic) {
        this.product_choose_topic = product_choose_topic;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

}
