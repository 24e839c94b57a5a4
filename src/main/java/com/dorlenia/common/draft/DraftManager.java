package com.dorlenia.common.draft;

import android.content.Context;

import com.dorlenia.basebean.bean.WorksDraftBean;
import com.google.gson.reflect.TypeToken;
import com.norberex.basecore.util.GsonUtils;
import com.norberex.basecore.util.SpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's saved work drafts (articles and video works), newest first, kept in the preferences as JSON.
 */
public class DraftManager {
    public static final String KEY_DRAFTS = "key_preferences_works_drafts";
    private static final DraftManager INSTANCE = new DraftManager();

    public static DraftManager getInstance() {
        return INSTANCE;
    }

    public List<WorksDraftBean> getDrafts() {
        String json = SpHelper.getInstance().getString(KEY_DRAFTS, "");
        List<WorksDraftBean> drafts = json.isEmpty() ? null
                : GsonUtils.fromJson(json, new TypeToken<List<WorksDraftBean>>() {
        }.getType());
        return drafts == null ? new ArrayList<>() : drafts;
    }

    public List<WorksDraftBean> getDraftList() {
        return getDrafts();
    }

    public void save(Context context, WorksDraftBean draft) {
        saveDraft(draft);
    }

    public void saveDraft(WorksDraftBean draft) {
        List<WorksDraftBean> drafts = getDrafts();
        drafts.add(0, draft);
        store(drafts);
    }

    /** Replaces the draft at position; a position outside the list saves it as a new draft. */
    public void update(int position, WorksDraftBean draft) {
        List<WorksDraftBean> drafts = getDrafts();
        if (position < 0 || position >= drafts.size()) {
            drafts.add(0, draft);
        } else {
            drafts.set(position, draft);
        }
        store(drafts);
    }

    public void delete(int position) {
        List<WorksDraftBean> drafts = getDrafts();
        if (position < 0 || position >= drafts.size()) return;
        drafts.remove(position);
        store(drafts);
    }

    private void store(List<WorksDraftBean> drafts) {
        SpHelper.getInstance().putString(KEY_DRAFTS, GsonUtils.toJson(drafts));
    }
}
