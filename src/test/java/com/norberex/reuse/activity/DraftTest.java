package com.norberex.reuse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dorlenia.basebean.bean.WorksDraftBean;
import com.dorlenia.common.draft.DraftManager;
import com.norberex.reuse.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A work left unpublished is kept as a draft and comes back as it was. */
@RunWith(RobolectricTestRunner.class)
public class DraftTest {

    static WorksDraftBean draft(String title) {
        WorksDraftBean bean = new WorksDraftBean();
        bean.setTitle(title);
        bean.setContent("<p>" + title + "</p>");
        return bean;
    }

    /** A saved draft comes back as it was. */
    @Test
    public void saveThenRestore() {
        DraftManager.getInstance().saveDraft(draft("Morning walk"));
        DraftManager.getInstance().saveDraft(draft("Night sky"));

        List<WorksDraftBean> drafts = DraftManager.getInstance().getDrafts();
        assertEquals(2, drafts.size());
        assertEquals("Night sky", drafts.get(1).getTitle());
        assertEquals("<p>Night sky</p>", drafts.get(1).getContent());
    }

    /** Leaving an unpublished work asks whether to keep it; save in that dialog keeps the work handed over. */
    @Test
    public void keepThroughTheDialog() {
        DraftManager.getInstance().saveDraft(draft("Morning walk"));
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        DraftManager.getInstance().save(editor, draft("Night sky"));

        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(DraftDoubleDialogActivity.class.getName(), started.getComponent().getClassName());
        DraftDoubleDialogActivity dialog = Robolectric.buildActivity(DraftDoubleDialogActivity.class, started).setup().get();
        dialog.findViewById(R.id.tv_save).performClick();

        List<WorksDraftBean> drafts = DraftManager.getInstance().getDrafts();
        assertEquals(2, drafts.size());
        assertEquals("Night sky", drafts.get(1).getTitle());
        assertTrue(dialog.isFinishing());
    }

    /** With the drafts box full, leaving a work only says so; nothing is kept. */
    @Test
    public void fullDraftsBox() {
        for (int i = 0; i < DraftManager.MAX_DRAFTS; i++) {
            DraftManager.getInstance().saveDraft(draft("Draft " + i));
        }
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        DraftManager.getInstance().save(editor, draft("One more"));

        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(DraftDialogActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(DraftManager.MAX_DRAFTS, DraftManager.getInstance().getDrafts().size());
    }

    /** The keep-draft dialog says how many drafts wait; delete leaves them as they are. */
    @Test
    public void dialogDeleteKeepsNothing() {
        DraftManager.getInstance().saveDraft(draft("Morning walk"));
        DraftDoubleDialogActivity activity = Robolectric.buildActivity(DraftDoubleDialogActivity.class).setup().get();
        assertEquals("You have 1 drafts not yet published. Keep this one?",
                ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());

        activity.findViewById(R.id.tv_delete).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(1, DraftManager.getInstance().getDrafts().size());
    }

    /** A draft opened again is replaced in its place, and goes once published. */
    @Test
    public void updateThenDelete() {
        DraftManager.getInstance().saveDraft(draft("First"));
        DraftManager.getInstance().saveDraft(draft("Second"));
        DraftManager.getInstance().update(0, draft("First, edited"));
        assertEquals("First, edited", DraftManager.getInstance().getDrafts().get(0).getTitle());

        DraftManager.getInstance().delete(0);
        List<WorksDraftBean> drafts = DraftManager.getInstance().getDrafts();
        assertEquals(1, drafts.size());
        assertEquals("Second", drafts.get(0).getTitle());
    }
}
