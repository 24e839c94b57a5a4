/*
 * Wraps a list of task entries together with one jump object, each held by reference with plain
 * accessors and no logic.
 */
package com.dorlenia.basebean.resp;

import java.util.List;

public class RespActiveTask {

    /**
     * list : [{"type":1,"title":"点赞数","desc":"50-149","score":50},{"type":2,"title":"评论数","desc":"20以上","score":200},{"type":3,"title":"历史2月","desc":"点赞总和700以上","score":250},{"type":4,"title":"累计得分","desc":"","score":4500},{"type":5,"title":"您的名次","average_score":"平均分"},{"type":6,"title":"所有者分数","desc":"现有电池207%","score":"7","count_score":"6654"}]
     * jump : {"type":"1","id":"","act_desc":"活跃者跳转说明"}
     */

    private RespActiveTaskJump jump;
    /**
     * getList returns this same List, and setList stores the given one directly, so changes made
     * through either reference show up in both. An unset list reads as null, not as an empty list.
     */
    private List<RespActiveTaskList> list;

    public RespActiveTaskJump getJump() {
        return jump;
    }

    public void setJump(RespActiveTaskJump jump) {
        this.jump = jump;
    }

    public List<RespActiveTaskList> getList() {
        return list;
    }

    public void setList(List<RespActiveTaskList> list) {
        this.list = list;
    }

    /**
     * Static nested, so it can be created without an outer RespActiveTask instance. Unlike
     * RespActiveTaskList, neither this class nor RespActiveTask implements Serializable.
     */
    public static class RespActiveTaskJump {
        /**
         * type : 1
         * id :
         * act_desc : 活跃者跳转说明
         */

        private String type;
        private String id;
        private String act_desc;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAct_desc() {
            return act_desc;
        }

        public void setAct_desc(String act_desc) {
            this.act_desc = act_desc;
        }
    }
}
