/*
 * Plain holder for one activity entry, with no serialization interface and no logic beyond reading
 * and assigning fields. Most counts, prices and times are strings that callers must parse, while
 * statuses and several flags are ints that read 0 until set. It also keeps a RespGroupInfo object,
 * which the setter stores as given. Nothing keeps that object in step with the group_id and
 * group_name strings.
 */
package com.dorlenia.basebean.resp;

public class RespListAct {
    private String id;
    private String group_id;
    private String group_name;
    private String act_name;//活动名称
    private String img;//小图
    private String title;//大图标题
    private String pc_img;//大图
    private String detail_img;//详情图
    private String product_num;//消耗贝果数量
    private String prize_num;//赢得奖杯
    /**
     * start_at and end_at are raw strings; nothing here parses them or checks their order.
     */
    private String start_at;//活动开始时间
    private String end_at;//活动结束时间
    /**
     * The int fields act_status, type, type_attr, apply_status and award read 0 when never set, so
     * 0 cannot be told apart from an absent value.
     */
    private int act_status;//活动状态
    private int type;
    private int type_attr;
    /**
     * count, apple_num, void_apple_num, work_count and work_vm_count are strings; adding two of
     * them without parsing joins the text, so "3" and "4" give "34", not 7.
     */
    private String count;// 总人数
    private String apple_num;//决定人数
    private int apply_status;
    private String void_apple_num;//初始喜欢人数
    private String work_count;//参赛人数
    private String work_vm_count;//初始作品数量
    /**
     * A string, so a price such as "1.5" needs parsing before any arithmetic.
     */
    private String product_price;//道具价格
    private int award ;
    private String activity_mark_name;

    /**
     * start_left and finish_left are ints with no range check; the setters accept negatives as
     * given.
     */
    private int start_left;
    private int finish_left;
    /**
     * Null until setGroupInfo is called, so callers must check it before reading its fields.
     */
    private RespGroupInfo groupInfo;

    public String getAct_name() {
        return act_name;
    }

    public int getAct_status() {
        return act_status;
    }

    public String getActivity_mark_name() {
        return activity_mark_name;
    }

    public String getApple_num() {
        return apple_num;
    }

    public int getApply_status() {
        return apply_status;
    }

    public int getAward() {
        return award;
    }

    public String getCount() {
        return count;
    }

    public String getDetail_img() {
        return detail_img;
    }

    public String getEnd_at() {
        return end_at;
    }

    public int getFinish_left() {
        return finish_left;
    }

    /**
     * Returns the stored object itself, so changes made through it show in this entry.
     */
    public RespGroupInfo getGroupInfo() {
        return groupInfo;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getPc_img() {
        return pc_img;
    }

    public String getPrize_num() {
        return prize_num;
    }

    public String getProduct_num() {
        return product_num;
    }

    public String getProduct_price() {
        return product_price;
    }

    public String getStart_at() {
        return start_at;
    }

    public int getStart_left() {
        return start_left;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getType_attr() {
        return type_attr;
    }

    public String getVoid_apple_num() {
        return void_apple_num;
    }

    public String getWork_count() {
        return work_count;
    }

    public String getWork_vm_count() {
        return work_vm_count;
    }

    public void setAct_name(String act_name) {
        this.act_name = act_name;
    }

    /**
     * Stores any int, without checking it against known statuses.
     */
    public void setAct_status(int act_status) {
        this.act_status = act_status;
    }

    public void setActivity_mark_name(String activity_mark_name) {
        this.activity_mark_name = activity_mark_name;
    }

    public void setApple_num(String apple_num) {
        this.apple_num = apple_num;
    }

    public void setApply_status(int apply_status) {
        this.apply_status = apply_status;
    }

    public void setAward(int award) {
        this.award = award;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDetail_img(String detail_img) {
        this.detail_img = detail_img;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public void setFinish_left(int finish_left) {
        this.finish_left = finish_left;
    }

    public void setGroupInfo(RespGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setPc_img(String pc_img) {
        this.pc_img = pc_img;
    }

    public void setPrize_num(String prize_num) {
        this.prize_num = prize_num;
    }

    public void setProduct_num(String product_num) {
        this.product_num = product_num;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public void setStart_left(int start_left) {
        this.start_left = start_left;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setType_attr(int type_attr) {
        this.type_attr = type_attr;
    }

    public void setVoid_apple_num(String void_apple_num) {
        this.void_apple_num = void_apple_num;
    }

    public void setWork_count(String work_count) {
        this.work_count = work_count;
    }

    public void setWork_vm_count(String work_vm_count) {
        this.work_vm_count = work_vm_count;
    }
}
