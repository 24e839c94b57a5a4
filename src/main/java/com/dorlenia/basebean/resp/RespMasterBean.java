/*
 * Holds a button description, an integer flag and a nested action object of three fields, all read
 * and written through plain accessors with no logic.
 */
package com.dorlenia.basebean.resp;

public class RespMasterBean {

    private String btn_desc;
    private ActionDTO action;
    private int flag;

    public ActionDTO getAction() {
        return action;
    }

    public String getBtn_desc() {
        return btn_desc;
    }

    public int getFlag() {
        return flag;
    }

    public void setAction(ActionDTO action) {
        this.action = action;
    }

    public void setBtn_desc(String btn_desc) {
        this.btn_desc = btn_desc;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Nested action type; data is typed Object, so whatever value was set comes back uncast and
     * the caller must check its runtime type before using it.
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
