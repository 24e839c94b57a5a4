/*
 * Event carrying two counts, unread messages and product tips, set by the constructor and
 * changeable later through setters.
 */
package com.dorlenia.basebean.event;

public class UnreadNewsEvent {

    /**
     * 网络层请求消息未读总数
     */
    private int unreadNum;

    private int productTips;

    /**
     * Arguments go in the order unread count, then product tips; swapping them still compiles
     * because both are int.
     */
    public UnreadNewsEvent(int unreadNum, int productTips) {
        this.unreadNum = unreadNum;
        this.productTips = productTips;
    }

    public int getProductTips() {
        return productTips;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setProductTips(int productTips) {
        this.productTips = productTips;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }
}
