/*
 * Holds one live broadcast record as plain strings, plus a nested Pull holding strings named rtmp,
 * flv, hls and udp. Nothing is parsed or checked: ids, times and status codes stay as the strings
 * they were set to. The PUSH_STATUS constants give the string codes to compare push_status
 * against. Both classes implement Serializable and print their fields through toString.
 */
package com.dorlenia.live.bean;

import java.io.Serializable;

public class LiveBean implements Serializable {
    /**
     * The codes are strings, not ints, so compare them to getPush_status() with equals; == on
     * strings checks identity and can fail for equal text built at runtime.
     */
    public static final String PUSH_STATUS_WAITING = "0";
    public static final String PUSH_STATUS_LIVE = "1";
    public static final String PUSH_STATUS_INTERRUPT = "2";
    public static final String PUSH_STATUS_END = "3";
    private String id;
    private String cid;
    /**
     * status and push_status are separate fields; the PUSH_STATUS constants describe only
     * push_status.
     */
    private String  status;
    private String  push_status;//直播状态 0未开播 1正在直播 2中断中 3直播结束
    private String frame;

    private String  cover;//封面
    /**
     * Start and end times are kept as unparsed strings; any comparison or formatting happens
     * outside this class.
     */
    private String start_time;
    private String end_time;
    private String tit1;
    private String tit2;
    /**
     * Null until set; getPull() hands back the stored instance itself.
     */
    private Pull pull;
    private String  action_data;
    private String  action_type;
    private String  content_type;
    private String img;
    private String float_img;
    /**
     * Accessors store and return values with no validation or conversion, and unset fields read
     * null.
     */
    public String getAction_data() {
        return action_data;
    }

    public String getAction_type() {
        return action_type;
    }

    public String getCid() {
        return cid;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getCover() {
        return cover;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getFloat_img() {
        return float_img;
    }

    public String getFrame() {
        return frame;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public Pull getPull() {
        return pull;
    }

    public String getPush_status() {
        return push_status;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStatus() {
        return status;
    }

    public String getTit1() {
        return tit1;
    }

    public String getTit2() {
        return tit2;
    }

    public void setAction_data(String action_data) {
        this.action_data = action_data;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFloat_img(String float_img) {
        this.float_img = float_img;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setPull(Pull pull) {
        this.pull = pull;
    }

    public void setPush_status(String push_status) {
        this.push_status = push_status;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTit1(String tit1) {
        this.tit1 = tit1;
    }

    public void setTit2(String tit2) {
        this.tit2 = tit2;
    }
    /**
     * Prints every field except content_type in a fixed order, quoting string values, so a null
     * field shows as 'null'. pull appears through Pull.toString, or as null.
     */
    @Override
    public String toString() {
        return "LiveBean{" +
                "id='" + id + '\'' +
                ", cid='" + cid + '\'' +
                ", status='" + status + '\'' +
                ", push_status='" + push_status + '\'' +
                ", frame='" + frame + '\'' +
                ", cover='" + cover + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", tit1='" + tit1 + '\'' +
                ", tit2='" + tit2 + '\'' +
                ", pull=" + pull +
                ", action_data='" + action_data + '\'' +
                ", action_type='" + action_type + '\'' +
                ", img='" + img + '\'' +
                ", float_img='" + float_img + '\'' +
                '}';
    }

    /**
     * A non-static inner class: each Pull keeps a reference to an enclosing LiveBean, so code must
     * create it as bean.new Pull(), and Java serialization writes that enclosing bean along with
     * the Pull.
     */
    public class Pull implements Serializable{

        private String rtmp;
        private String flv;
        private String hls;
        private String udp;

        public String getFlv() {
            return flv;
        }

        public String getHls() {
            return hls;
        }

        public String getRtmp() {
            return rtmp;
        }

        public String getUdp() {
            return udp;
        }

        public void setFlv(String flv) {
            this.flv = flv;
        }

        public void setHls(String hls) {
            this.hls = hls;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }

        public void setUdp(String udp) {
            this.udp = udp;
        }

        /**
         * Prints the four strings in the order rtmp, flv, hls, udp, each quoted, so unset ones
         * show as 'null'.
         */
        @Override
        public String toString() {
            return "Pull{" +
                    "rtmp='" + rtmp + '\'' +
                    ", flv='" + flv + '\'' +
                    ", hls='" + hls + '\'' +
                    ", udp='" + udp + '\'' +
                    '}';
        }
    }
}
