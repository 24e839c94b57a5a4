/*
 * Gathers what a work submission carries: title, content, one media item, the selected activity,
 * circle, sub-column and product, a check string, and draft and cover-update flags. The static
 * getPictureArray turns the media into the JSON string of a one-element picture array.
 */
package com.dorlenia.edit.bean.entity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorlenia.basebean.resp.RespActInfo;
import com.dorlenia.basebean.resp.RespRankProducts;
import com.dorlenia.basebean.resp.RespSearchListCircleList;
import com.dorlenia.basebean.resp.RespShopTopicSubColumn;

public class EditWorkSubmitBean {
    public String title;
    public String content;
    public LocalMedia media;
    public RespActInfo actInfo;
    public RespSearchListCircleList circleData;
    public RespShopTopicSubColumn subColumnData;
    public String package_name;
    public RespRankProducts respRankProducts;
    public String check;

    public boolean isFromDraft;
    public int draftPosition;
    public boolean isUpdateCover;
    public String newCoverPath;

    /**
     * A null media yields an empty string instead of an array, and a JSONException while building
     * also returns an empty string after printing the stack trace.
     */
    public static String getPictureArray(LocalMedia media) {
        if (media == null) {
            return "";
        }

        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject fMap = new JSONObject();
            fMap.put("w", media.getWidth());
            fMap.put("pic_url", media.getCover());
            // Width and height are written twice, here and in the nested video object; sort is
            // always the string "0" and text is always empty.
            fMap.put("sort", "0");
            fMap.put("h", media.getHeight());
            fMap.put("text", "");
            JSONObject video = new JSONObject();
            video.put("size", media.getSize());
            video.put("name", media.getFileName());
            video.put("height", media.getHeight());
            // The media's id goes out as fileID and its cover as pic_url, so a media of size 1024
            // and width 720 gives an entry like
            // [{"w":720,...,"video":{"size":1024,"width":720,...}}].
            video.put("fileID", media.getId());
            video.put("width", media.getWidth());
            fMap.put("video", video);
            jsonArray.add(fMap);
            return jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String toString() {
        // The text lists every field except package_name.
        return "EditWorkSubmitBean{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", media=" + media +
                ", actInfo=" + actInfo +
                ", circleData=" + circleData +
                ", subColumnData=" + subColumnData +
                ", respRankProducts=" + respRankProducts +
                ", check='" + check + '\'' +
                ", isFromDraft=" + isFromDraft +
                ", draftPosition=" + draftPosition +
                ", isUpdateCover=" + isUpdateCover +
                ", newCoverPath='" + newCoverPath + '\'' +
                '}';
    }
}
