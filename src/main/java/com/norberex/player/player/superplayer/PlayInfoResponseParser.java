/*
 * Wraps one JSON answer and reads fields on demand; each getter returns null when the field or its
 * parent object is absent, instead of throwing.
 */
package com.norberex.player.player.superplayer;

import com.norberex.player.libsuperplayer.bean.TCPlayInfoStream;

import org.json.JSONObject;

/**
 * Reads the play-info answer of the video-on-demand service:
 * {"coverInfo": {"coverUrl"}, "videoInfo": {"basicInfo": {"name", "description"}, "sourceVideo": {"url", "duration", ...}}}.
 */
public class PlayInfoResponseParser {
    private final JSONObject response;

    public PlayInfoResponseParser(JSONObject response) {
        this.response = response;
    }

    public String coverUrl() {
        JSONObject cover = response.optJSONObject("coverInfo");
        return cover == null ? null : cover.optString("coverUrl", null);
    }

    public String name() {
        return basicInfo().optString("name", null);
    }

    public String description() {
        return basicInfo().optString("description", null);
    }

    public TCPlayInfoStream getSource() {
        JSONObject videoInfo = response.optJSONObject("videoInfo");
        // Either a missing videoInfo or a missing sourceVideo yields null, so callers must check
        // before using the stream.
        JSONObject source = videoInfo == null ? null : videoInfo.optJSONObject("sourceVideo");
        if (source == null) {
            return null;
        }
        TCPlayInfoStream stream = new TCPlayInfoStream();
        stream.url = source.optString("url", null);
        // optInt gives 0 for an absent or non-numeric value, so a missing duration reads as 0.
        stream.width = source.optInt("width");
        stream.height = source.optInt("height");
        stream.size = source.optInt("size");
        stream.duration = source.optInt("duration");
        return stream;
    }

    private JSONObject basicInfo() {
        JSONObject videoInfo = response.optJSONObject("videoInfo");
        JSONObject basic = videoInfo == null ? null : videoInfo.optJSONObject("basicInfo");
        // An empty object stands in for a missing basicInfo, so name and description return null
        // rather than failing on a null parent.
        return basic == null ? new JSONObject() : basic;
    }
}
