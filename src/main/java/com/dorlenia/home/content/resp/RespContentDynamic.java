/*
 * Response model for one dynamic content entry, with fields added to the base content. It holds
 * the publish time, goods ids, share count, vote data and an original post of the same type, so a
 * repost can hold another entry. getItemType works out a list item code from the inherited
 * master_type and type strings, and isPoster checks that code.
 */
package com.dorlenia.home.content.resp;

import android.text.TextUtils;

import com.dorlenia.basebean.resp.RespBaseContent;
import com.dorlenia.basebean.resp.RespContentVote;

public class RespContentDynamic extends RespBaseContent {
    //发布时间
    private long createtime;
    private String good_ids;
    /**
     * Has the same type as this class, so the nested post can carry its own original_post.
     */
    private RespContentDynamic original_post;
    private String share_feed_num;
    private RespContentVote vote_data;

    public long getCreatetime() {
        return createtime;
    }

    public String getGood_ids() {
        return good_ids;
    }

    //按 master_type 与 type 得出列表条目类型，无法对应时为 0
    public int getItemType() {
        // A null or empty master_type returns 0 before the switch, which also avoids a switch on a
        // null String throwing NullPointerException.
        if (!TextUtils.isEmpty(getMaster_type())) {
            switch (getMaster_type()) {
                // For example, master_type "0" with type "2" gives 9, type "4" gives 10 and type
                // "6" gives 11. Type "5" breaks out of the switch and gives 0.
                case "0":
                    if ("1".equals(getType())
                            || "2".equals(getType())) {
                        return 9;
                    } else if ("3".equals(getType())
                            || "4".equals(getType())) {
                        return 10;
                    } else if ("6".equals(getType())) {
                        return 11;
                    }
                    break;
                case "1":
                // Master types "1" and "2" share one branch. Here only types "1", "3" and "6"
                // match, so type "2" or "4" gives 0.
                case "2":
                    if ("1".equals(getType())) {
                        return 18;
                    } else if ("3".equals(getType())) {
                        return 19;
                    } else if ("6".equals(getType())) {
                        return 20;
                    }
                    break;
            }
        }
        return 0;
    }

    public RespContentDynamic getOriginal_post() {
        return original_post;
    }

    public String getShare_feed_num() {
        return share_feed_num;
    }

    public RespContentVote getVote_data() {
        return vote_data;
    }

    /**
     * Recomputes the code on each call. It is true only for master_type "0" with type "1" or "2".
     */
    public boolean isPoster() {
        return getItemType() == 9;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setGood_ids(String good_ids) {
        this.good_ids = good_ids;
    }

    public void setOriginal_post(RespContentDynamic original_post) {
        this.original_post = original_post;
    }

    public void setShare_feed_num(String share_feed_num) {
        this.share_feed_num = share_feed_num;
    }

    public void setVote_data(RespContentVote vote_data) {
        this.vote_data = vote_data;
    }
}
