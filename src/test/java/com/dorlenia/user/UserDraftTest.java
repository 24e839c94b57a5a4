/*
 * Saves two drafts through DraftManager, opens the drafts box, selects the first draft and deletes
 * it, then checks that DraftManager's own store keeps only the second. The draft is put into
 * selectedDrafts directly after the edit button, rather than by tapping its row.
 */
package com.dorlenia.user;

import static org.junit.Assert.assertEquals;

import com.dorlenia.basebean.bean.WorksDraftBean;
import com.dorlenia.common.draft.DraftManager;
import com.dorlenia.user.activity.UserDraftActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drafts box: a draft deleted there stays deleted for the editors' store. */
@RunWith(RobolectricTestRunner.class)
public class UserDraftTest {

    @Test
    public void deleteOneDraft() {
        for (String title : new String[]{"Morning walk", "Night sky"}) {
            WorksDraftBean bean = new WorksDraftBean();
            bean.setTitle(title);
            DraftManager.getInstance().saveDraft(bean);
        }
        UserDraftActivity box = Robolectric.buildActivity(UserDraftActivity.class).setup().get();
        box.findViewById(R.id.edit_button).performClick();
        // Index 0 is Morning walk, the first draft saved, since Night sky is the one left
        // afterwards.
        box.selectedDrafts.add(box.draftList.get(0));
        box.findViewById(R.id.delete_button).performClick();

        assertEquals(1, DraftManager.getInstance().getDrafts().size());
        assertEquals("Night sky", DraftManager.getInstance().getDrafts().get(0).getTitle());
    }
}
