/*
 * Holds one navigation entry: two icon strings, a label, a channel id, a red-dot count, an open
 * flag, and an action made of an int type plus string data, all with plain getters and setters.
 * The open flag relies on the int default of 0 when it is never set.
 */
package com.dorlenia.basebean.resp;

public class RespCommonNavList {


    /**
     * w_icon : icon
     * desc : 名称
     * channel_id : 板块/标签id
     * b_icon : icon
     * spot : 红点数量
     * action_type : 动作类型
     * action_data : 动作数据
     */

    private String w_icon;
    private String desc;
    private int channel_id;
    private String b_icon;
    /**
     * An int count that reads 0 when unset.
     */
    private int spot;
    /**
     * action_type and action_data are set independently; nothing here checks that the data fits
     * the type.
     */
    private int action_type;
    private int is_open; //0=未开启（默认）；1=开启中


    private String action_data;

    public String getW_icon() {
        return w_icon;
    }

    public void setW_icon(String w_icon) {
        this.w_icon = w_icon;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public String getB_icon() {
        return b_icon;
    }

    public void setB_icon(String b_icon) {
        this.b_icon = b_icon;
    }

    public int getSpot() {
        return spot;
    }

    public void setSpot(int spot) {
        this.spot = spot;
    }

    public int getAction_type() {
        return action_type;
    }

    public void setAction_type(int action_type) {
        this.action_type = action_type;
    }

    public String getAction_data() {
        return action_data;
    }

    public void setAction_data(String action_data) {
        this.action_data = action_data;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }
}
