/*
 * Bundles text settings: two tip strings, a feed editor switch held as a string, a list of editor
 * tips, and two nested tip objects. Each field is stored and returned as given, with no defaults,
 * so any field that was not set stays null and callers must check before use.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;
import java.util.List;

public class RespTxt implements Serializable {
    /**
     * 关注流中空状态的文案
     */
    private String feed_tips;
    /**
     * 当案例列表为空的时候显示的文案
     */
    private String comparison_tips;
    /**
     * 上传案例时，显示的文案
     */
    private RespAppComparisonUploadTips comparison_upload_tips;
    /**
     * 发布动态成功界面的上方信息
     */
    private RespTxtFeedUploadTips feed_upload_tips;
    /**
     * 编辑器tips开关
     */
    private String feed_editor_switch;
    /**
     * 文字编辑器tips
     */
    private List<RespTxtFeedEditorTips> feed_editor_tips;

    public String getComparison_tips() {
        return comparison_tips;
    }

    public RespAppComparisonUploadTips getComparison_upload_tips() {
        return comparison_upload_tips;
    }

    /**
     * The switch is a String, not a boolean, so readers compare its text rather than test it
     * directly; it is null when unset.
     */
    public String getFeed_editor_switch() {
        return feed_editor_switch;
    }

    public List<RespTxtFeedEditorTips> getFeed_editor_tips() {
        return feed_editor_tips;
    }

    public String getFeed_tips() {
        return feed_tips;
    }

    public RespTxtFeedUploadTips getFeed_upload_tips() {
        return feed_upload_tips;
    }

    public void setComparison_tips(String comparison_tips) {
        this.comparison_tips = comparison_tips;
    }

    public void setComparison_upload_tips(RespAppComparisonUploadTips comparison_upload_tips) {
        this.comparison_upload_tips = comparison_upload_tips;
    }

    public void setFeed_editor_switch(String feed_editor_switch) {
        this.feed_editor_switch = feed_editor_switch;
    }

    public void setFeed_editor_tips(List<RespTxtFeedEditorTips> feed_editor_tips) {
        this.feed_editor_tips = feed_editor_tips;
    }

    public void setFeed_tips(String feed_tips) {
        this.feed_tips = feed_tips;
    }

    public void setFeed_upload_tips(RespTxtFeedUploadTips feed_upload_tips) {
        this.feed_upload_tips = feed_upload_tips;
    }

    /**
     * Prints every field. Nested tips print through their own toString; RespTxtFeedUploadTips
     * defines none, so it shows as the class name and hash code.
     */
    @Override
    public String toString() {
        return "RespTxt{" +
                "feed_tips='" + feed_tips + '\'' +
                ", comparison_tips='" + comparison_tips + '\'' +
                ", comparison_upload_tips=" + comparison_upload_tips +
                ", feed_upload_tips=" + feed_upload_tips +
                ", feed_editor_switch='" + feed_editor_switch + '\'' +
                ", feed_editor_tips=" + feed_editor_tips +
                '}';
    }
}
