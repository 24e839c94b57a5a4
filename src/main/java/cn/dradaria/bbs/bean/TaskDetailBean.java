package cn.dradaria.bbs.bean;

/**
 * 任务类别的bean
 */
public class TaskDetailBean {
//    errCode": 0,
//    "errMsg": "",
//    "result"

    public long errCode;
    public String errMsg;
    public Result result;

    public class Result {
//            taskid": "68",
//            csc": "24",
//            name": "签到",
//            description": "每天完成1次",
//            reward": "牛币 25; 经验 10;",
//            complete_condition": "",
//            period": "day",
//            status": "0",
//            applyperm": "",
//            allowapply": "1"

        public String taskid;
        public String csc;
        public String name;
        public String description;
        /**
         * reward packs several items separated by ';'. "牛币 25; 经验 10;" splits in Java into two
         * entries, the second with a leading space; the trailing empty piece is dropped.
         */
        public String reward;
        public String complete_condition;
        public String period;
        public String status;
        public String applyperm;
        public String allowapply;
        /**
         * viewStatus is not in the sample response, so it stays null unless the server sends it.
         */
        public String viewStatus;

    }
}
