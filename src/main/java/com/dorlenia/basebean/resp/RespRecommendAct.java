package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * Description :推荐的热门活动
 */

public class RespRecommendAct implements Serializable{

    //int	是否有弹出
    public int has_popup;
    //int	是否新用户
    public int is_new_user;
    //string 底部按钮固定内容
    public String bottom_btn_desc;
    // String	相关活动标签
    public String from_desc;

    public DefaultDesc default_desc;

    public TopAction top_action;

    public ActAction act_action;

    /**
     * A non-static inner class, so each instance holds a reference to its enclosing
     * RespRecommendAct. Code outside the class must create it as outer.new Action().
     */
    public class Action implements Serializable{
        //    跳转类型
        public String action_type;
        //    string	跳转链接
        public String action_data;
        //    activity类型 0 act_one|1 act_detail
        public String content_type="0";
    }

    public class DefaultDesc implements Serializable{
        public String  title; //string	标题
        public String content;  //string	默认描述
    }

    /**
     * action_type here is an int, while Action.action_type is a String.
     */
    public class TopAction implements Serializable{
        public String  action_desc;
        public String[]  replace_strong;
        public int action_type;
        public String  default_desc;  //string	默认描述
        public Action  action;
    }
    public class ActActionListItem implements Serializable{
        public String  id; //	string	活动id
        public String  title; //	string	活动标题
        public String  cover; //	string	活动商品图片
        public String product_id; //	string	商品id
        public String product_price; //	string	商品价格
        public String  count; // 参与人数
        public String type; //	string	类型（act_one单品，act_detail活动详情页）
        /**
         * Starts false whenever no value is assigned.
         */
        public boolean  isCancel = false; // 是否已经取消
        public Action  action; // 跳转动作
    }
    public class ActAction implements Serializable{
        public String  desc;
        public ActActionListItem[] list;

    }
}
