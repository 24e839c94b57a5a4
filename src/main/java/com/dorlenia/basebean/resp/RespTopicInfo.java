/*
 * Carries one topic's display data: a name and other text fields, an int total beside counts held
 * as strings, and a nested button that in turn holds an action. Values go in only through setters
 * and come back unchanged through getters. Nothing is checked, derived or copied, so a field that
 * was never set reads as null, or as 0 for user_total and btn_status.
 */
package com.dorlenia.basebean.resp;

public class RespTopicInfo {

    private String name;
    private String advert;
    private String user_total_desc;
    private String users_count;
    private String void_users_count;
    /**
     * The only numeric total here; users_count and void_users_count stay strings, so any
     * arithmetic on them needs the caller to parse them first.
     */
    private int user_total;
    private String summary;
    private String gid;
    /**
     * Null until setBtn is called, so a reader of getBtn().getAction() must check both levels
     * before following the chain.
     */
    private BtnDTO btn;

    public String getAdvert() {
        return advert;
    }

    public BtnDTO getBtn() {
        return btn;
    }

    public String getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public int getUser_total() {
        return user_total;
    }

    public String getUser_total_desc() {
        return user_total_desc;
    }

    public String getUsers_count() {
        return users_count;
    }

    public String getVoid_users_count() {
        return void_users_count;
    }

    public void setAdvert(String advert) {
        this.advert = advert;
    }

    public void setBtn(BtnDTO btn) {
        this.btn = btn;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setUser_total(int user_total) {
        this.user_total = user_total;
    }

    public void setUser_total_desc(String user_total_desc) {
        this.user_total_desc = user_total_desc;
    }

    public void setUsers_count(String users_count) {
        this.users_count = users_count;
    }

    public void setVoid_users_count(String void_users_count) {
        this.void_users_count = void_users_count;
    }

    /**
     * Button state attached to a topic: an int status, its text and the action to run. setAction
     * stores the reference it is given, so later changes to that ActionDTO show through every
     * BtnDTO holding it.
     */
    public static class BtnDTO {

        private ActionDTO action;
        private int btn_status;
        private String btn_desc;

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

        public static class ActionDTO {

            private String jump;
            /**
             * Typed as Object, so it can carry any payload; code that reads it has to check the
             * runtime type before casting.
             */
            private Object data;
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
