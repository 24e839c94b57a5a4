package com.dorlenia.common.draft;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.basebean.bean.WorksDraftBean;
import com.norberex.basecore.util.GsonUtils;
import com.norberex.basecore.util.SpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's unpublished works, kept as a JSON list in the user's preference store, newest last.
 * save(Context, ...) asks the user first (the draft dialogs); saveDraft stores at once.
 */
public class DraftManager {
    static final String KEY_DRAFTS = "key_works_draft";
    /** At most this many drafts are kept. */
    public static final int MAX_DRAFTS = 10;

    private static final DraftManager INSTANCE = new DraftManager();

    public static DraftManager getInstance() {
        return INSTANCE;
    }

    public List<WorksDraftBean> getDrafts() {
        List<WorksDraftBean> drafts = GsonUtils.fromJsonList(SpHelper.getInstance().getString(KEY_DRAFTS, ""), WorksDraftBean.class);
        return drafts == null ? new ArrayList<>() : drafts;
    }

    public List<WorksDraftBean> getDraftList() {
        return getDrafts();
    }

    /**
     * With the drafts full, shows the limit dialog (/common/DraftDialogActivity) and keeps nothing;
     * otherwise asks whether to keep this draft (/common/DraftDoubleDialogActivity, which saves it).
     */
    public void save(Context context, WorksDraftBean draft) {
        if (getDrafts().size() >= MAX_DRAFTS) {
            ARouter.getInstance().build("/common/DraftDialogActivity").navigation(context);
        } else {
            ARouter.getInstance().build("/common/DraftDoubleDialogActivity")
                    .withObject("key_edit_draft_data", draft)
                    .navigation(context);
        }
    }

    public void saveDraft(WorksDraftBean draft) {
        if (draft == null) {
            return;
        }
        List<WorksDraftBean> drafts = getDrafts();
        drafts.add(draft);
        store(drafts);
    }

    /** Replaces the draft at position; a position outside the list changes nothing. */
    public void update(int position, WorksDraftBean draft) {
        List<WorksDraftBean> drafts = getDrafts();
        if (position >= 0 && position < drafts.size() && draft != null) {
            drafts.set(position, draft);
            store(drafts);
        }
    }

    public void delete(int position) {
        List<WorksDraftBean> drafts = getDrafts();
        if (position >= 0 && position < drafts.size()) {
            drafts.remove(position);
            store(drafts);
        }
    }

    private void store(List<WorksDraftBean> drafts) {
        SpHelper.getInstance().putString(KEY_DRAFTS, GsonUtils.toJson(drafts));
    }
}
