/*
 * Wraps a title, two integer counts, a list of RespManagerList entries and a nested button whose
 * action has the same shape as the other ActionDTO types. An outer instance holds the BtnDTO,
 * which holds its own ActionDTO, so reaching an action takes two hops, getBtn() then getAction(),
 * and each can return null if never set. No field is derived from another, so count is not kept in
 * step with list.size().
 */
package com.dorlenia.basebean.resp;

import java.util.List;

public class RespMasterUser {

    private String title;
    private BtnDTO btn;
    private int count;
    private int count_desc;
    private List<RespManagerList> list;

    public BtnDTO getBtn() {
        return btn;
    }

    public int getCount() {
        return count;
    }

    public int getCount_desc() {
        return count_desc;
    }

    /**
     * Returns the same list instance passed to setList, or null if setList was never called.
     */
    public List<RespManagerList> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setBtn(BtnDTO btn) {
        this.btn = btn;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCount_desc(int count_desc) {
        this.count_desc = count_desc;
    }

    public void setList(List<RespManagerList> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class BtnDTO {

        private int btn_status;
        private String btn_desc;
        private ActionDTO action;

        public ActionDTO getAction() {
            return action;
        }

        public String getBtn_desc() {
            return btn_desc;
        }

        public int getBtn_status() {
            return btn_status;
        }

        public void setAction(ActionDTO action) {
            this.action = action;
        }

        public void setBtn_desc(String btn_desc) {
            this.btn_desc = btn_desc;
        }

        public void setBtn_status(int btn_status) {
            this.btn_status = btn_status;
        }

        /**
         * A third separate class with the action shape, nested two levels deep; its data is an
         * untyped Object the caller must check before use.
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

}
