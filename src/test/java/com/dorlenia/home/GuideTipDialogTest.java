/*
 * Fills GuideTipDialogFragment from RespRecommendAct JSON parsed with Gson and checks its views
 * through viewBinding, with no server involved. The first test expects mImg4 to hold a header
 * child followed by one row per act_action list item, in list order. The second expects the
 * top_action text to be appended after default_desc's content, separated by a CR LF. It also
 * expects a replace_strong word that does not occur in the text to change nothing in the plain
 * words.
 */
package com.dorlenia.home;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlenia.basebean.resp.RespRecommendAct;
import com.google.gson.Gson;
import com.norberex.reuse.view.dialog.GuideTipDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The guide dialog of recommended activities, filled with two of them: their rows follow its header in order. */
@RunWith(RobolectricTestRunner.class)
public class GuideTipDialogTest {
    /**
     * Holds two act_one items, whose titles the rows must show at children 1 and 2.
     */
    static final String DATA = "{\"bottom_btn_desc\": \"Got it\", \"from_desc\": \"From the spring events\","
            + " \"default_desc\": {\"title\": \"Welcome\", \"content\": \"Events picked for you\"},"
            + " \"act_action\": {\"desc\": \"Booked for you\", \"list\": ["
            + "{\"id\": \"1\", \"title\": \"Phone case\", \"product_price\": \"9\", \"count\": \"12\", \"type\": \"act_one\"},"
            + "{\"id\": \"2\", \"title\": \"Earbuds\", \"product_price\": \"29\", \"count\": \"3\", \"type\": \"act_one\"}]}}";

    @Test
    public void fillsItsActivitiesAfterItsHeader() {
        // A bare AppCompatActivity is enough to host the dialog.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GuideTipDialogFragment dialog = GuideTipDialogFragment.showDialog(activity)
                .setData(new Gson().fromJson(DATA, RespRecommendAct.class));
        // Three children: the header at index 0 plus the two list items.
        assertEquals(3, dialog.viewBinding.mImg4.getChildCount());
        TextView first = dialog.viewBinding.mImg4.getChildAt(1).findViewById(R.id.m_item_product_name_txt);
        TextView second = dialog.viewBinding.mImg4.getChildAt(2).findViewById(R.id.m_item_product_name_txt);
        assertEquals("Phone case", first.getText().toString());
        assertEquals("Earbuds", second.getText().toString());
    }

    /** Words to bold that the top text lacks leave the text as it is; the others are bold. */
    @Test
    public void topTextWithAWordToBoldItLacks() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String data = "{\"default_desc\": {\"title\": \"Welcome\", \"content\": \"Events picked for you\"},"
                + " \"top_action\": {\"action_desc\": \"Look\", \"default_desc\": \"Your coupons are ready\","
                + " \"replace_strong\": [\"coupons\", \"points\"]}}";
        GuideTipDialogFragment dialog = GuideTipDialogFragment.showDialog(activity)
                .setData(new Gson().fromJson(data, RespRecommendAct.class));
        // getText().toString() drops any bold spans, so this checks only the joined words: the
        // content, then \r\n, then the top text.
        assertEquals("Events picked for you\r\nYour coupons are ready", dialog.viewBinding.mContentTxt.getText().toString());
    }
}
