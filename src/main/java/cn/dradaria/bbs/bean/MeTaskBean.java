/*
 * Groups tasks into three lists under Result: newer_task, daily_task and achievement_task. The
 * three element classes declare the same ten string fields but are separate types. Code that
 * handles one list cannot take another without copying, and a field added to one class must be
 * added to the others by hand.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

/**
 * 获取用户任务
 */

public class MeTaskBean {

    public long errCode;
    public String errMsg;
    public Result result;

    public class Result {
        public List<Newer_task> newer_task;
        public List<Daily_task> daily_task;
        public List<Achievement_task> achievement_task;

    }

    /**
     * Declared beside Result rather than inside it, so it is an inner class of MeTaskBean itself.
     */
    public class Newer_task {

        public String taskid;
        public String name;
        public String description;
        public String bonus;
        public String last_post_time;
        public String status;
        public String csc;
        public String allowapply;
        public String dateline;
        public String viewStatus; //0没有看过1查看过
    }

    public class Daily_task {

        public String taskid;
        public String name;
        public String description;
        public String bonus;
        public String last_post_time;
        public String status;
        public String csc;
        public String allowapply;
        public String dateline;
        public String viewStatus; //0没有看过1查看过
    }

    public class Achievement_task {

        public String taskid;
        public String name;
        public String description;
        public String bonus;
        public String last_post_time;
        public String status;
        public String csc;
        public String allowapply;
        public String dateline;
        public String viewStatus; //0没有看过1查看过
    }
}
