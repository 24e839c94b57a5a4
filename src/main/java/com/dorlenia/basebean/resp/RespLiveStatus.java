/*
 * Describes the state of one broadcast: ids, a push status, cover and frame images, start and end
 * times, an action type with its data, and a nested Pull object holding four address strings.
 * Every value apart from pull is a String. The four PUSH_STATUS_* constants are the recognised
 * push_status values, so callers compare getPush_status() with them through equals. toString joins
 * every field, including Pull's own toString, for logging.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

public class RespLiveStatus implements Serializable {
    /**
     * The states are the Strings "0" to "3", not ints, so a check must read
     * PUSH_STATUS_LIVE.equals(getPush_status()). Putting the constant first also returns false
     * instead of throwing when push_status is null.
     */
    public static final String PUSH_STATUS_WAITING = "0";//未直播
    public static final String PUSH_STATUS_LIVE = "1"; // 直播中
    public static final String PUSH_STATUS_INTERRUPT = "2"; // 直播被中断
    public static final String PUSH_STATUS_END = "3"; // 直播结束


    private String id;
    private String cid;
    /**
     * status is separate from push_status, and none of the constants here are defined for it.
     */
    private String status;
    private String push_status;
    private String frame;
    private String cover;
    /**
     * Times are kept as text, so ordering them or doing arithmetic on them needs parsing first.
     */
    private String start_time;
    private String end_time;
    private String tit1;
    private String tit2;
    /**
     * Null until set; toString then prints pull=null through string concatenation.
     */
    private Pull pull;
    private String action_data;
    private String action_type;
    private String img;
    private String float_img;//直播悬浮窗

    public String getAction_data() {
        return action_data;
    }

    public String getAction_type() {
        return action_type;
    }

    public String getCid() {
        return cid;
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

    @Override
    public String toString() {
        // Strings are printed in single quotes and pull is printed bare, so a status with
        // push_status "1" and no pull yields push_status='1' and later pull=null.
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
     * Pull is an inner class, not a static one, so creating one in code needs an enclosing
     * instance, as in liveStatus.new Pull().
     */
    public class Pull implements Serializable {
        /**
         * Four independent strings with no validation; any of them may be null.
         */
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

        @Override
        public String toString() {
            // Prints all four fields in the same quoted form as the outer toString.
            return "Pull{" +
                    "rtmp='" + rtmp + '\'' +
                    ", flv='" + flv + '\'' +
                    ", hls='" + hls + '\'' +
                    ", udp='" + udp + '\'' +
                    '}';
        }
    }
}
