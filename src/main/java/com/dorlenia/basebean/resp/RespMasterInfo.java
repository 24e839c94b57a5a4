/*
 * Groups an integer btn_show, a button description, a nested action and a RespMasterAndUserRank,
 * so one instance carries its own fields plus that rank's title and covers. Nothing is computed
 * here; unset references are null and btn_show reads 0.
 */
package com.dorlenia.basebean.resp;

public class RespMasterInfo {

    private int btn_show;
    private String btn_desc;
    private ActionDTO action;
    private RespMasterAndUserRank master_rank;


    public ActionDTO getAction() {
        return action;
    }

    public String getBtn_desc() {
        return btn_desc;
    }

    public int getBtn_show() {
        return btn_show;
    }

    public RespMasterAndUserRank getMaster_rank() {
        return master_rank;
    }

    public void setAction(ActionDTO action) {
        this.action = action;
    }

    public void setBtn_desc(String btn_desc) {
        this.btn_desc = btn_desc;
    }

    public void setBtn_show(int btn_show) {
        this.btn_show = btn_show;
    }

    public void setMaster_rank(RespMasterAndUserRank master_rank) {
        this.master_rank = master_rank;
    }

    /**
     * Same three fields as RespMasterBean.ActionDTO but a distinct class, so an instance of one
     * cannot be assigned to the other; data comes back as an untyped Object.
     */
    public static class ActionDTO {

        private Object data;
        private String jump;
        private String link_type;

        public Object getData() {
            return data;
        }

        public String getJump() {
            return jump;
        }

        public String getLink_type() {
            return link_type;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public void setLink_type(String link_type) {
            this.link_type = link_type;
        }
    }
}
