/*
 * Shows CustomKeyBoardDialog over a plain activity with is_login set to 1, then drives it through
 * its views. The emoji button opens a ViewPager of emoji grids, clicking a grid cell inserts that
 * emoji, and search_tv sends. The listener passed in only records the sent text, so the assertions
 * read the input field, the recorded list and whether the dialog still shows.
 */
package com.norberex.reuse.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorlenia.basebean.entity.LocalMediaEntity;
import com.norberex.basecore.util.SpHelper;
import com.norberex.reuse.R;
import com.norberex.reuse.comments.widget.keyboard.CustomKeyBoardDialog;
import com.norberex.reuse.comments.widget.keyboard.EmjUnicodeBean;
import com.norberex.reuse.comments.widget.keyboard.EmjUtil;
import com.norberex.reuse.share.bean.RespPerson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The comment keyboard of a signed-in user: an emoji goes in at the cursor, send hands over the text and closes. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {

    @Test
    public void emojiThenSend() {
        List<String> sent = new ArrayList<>();
        CustomKeyBoardDialog keyboard = shownKeyboard(sent);
        EditText input = keyboard.findViewById(R.id.et_input);
        input.setText("Nice shot");
        // The cursor is put at the end, so the emoji is expected to be appended after "Nice shot".
        input.setSelection(input.length());

        keyboard.findViewById(R.id.iv_input_emj).performClick();
        // Idling runs the posted work that fills the emoji pages before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = keyboard.findViewById(R.id.vp);
        // The first page is a RecyclerView, and its first child is the first emoji cell.
        RecyclerView firstPage = (RecyclerView) pages.getChildAt(0);
        firstPage.getChildAt(0).performClick();
        // The expected character is taken from the same table: entry 0 of the emoji array,
        // converted by EmjUtil, so the test doesn't hard-code it.
        String firstEmoji = EmjUtil.getEmjByUnicode(new EmjUnicodeBean().getImjArray()[0]);
        assertEquals("Nice shot" + firstEmoji, input.getText().toString());

        keyboard.findViewById(R.id.search_tv).performClick();
        // Send must pass the whole text, emoji included, to the listener and then dismiss the
        // dialog.
        assertEquals("Nice shot" + firstEmoji, sent.get(0));
        assertFalse(keyboard.isShowing());
    }

    /** A person mentioned after their name was typed plainly at the start goes in at the cursor. */
    @Test
    public void mentionAfterTheNameTyped() {
        CustomKeyBoardDialog keyboard = shownKeyboard(new ArrayList<>());
        EditText input = keyboard.findViewById(R.id.et_input);
        // "Ann" already appears plainly at the start. The mention must still go in at the cursor
        // at the end, leaving that first occurrence as it is.
        input.setText("Ann, look ");
        input.setSelection(input.length());
        RespPerson ann = new RespPerson();
        ann.setNickname("Ann");
        ann.setFriend_id("7");
        keyboard.setRemindsData(ann);
        // setRemindsData must add "@" plus the nickname at the cursor position.
        assertEquals("Ann, look @Ann", input.getText().toString());
    }

    /** The keyboard dialog shown on a plain activity, signed in; what it sends goes into sent. */
    private static CustomKeyBoardDialog shownKeyboard(List<String> sent) {
        // Stores is_login as 1 before the activity and dialog are built.
        SpHelper.getInstance().put("is_login", 1);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomKeyBoardDialog keyboard = new CustomKeyBoardDialog(activity, new CustomKeyBoardDialog.OnClickBoardListener() {
            @Override
            public void send(String content, boolean isAnonymity, List<LocalMediaEntity> list, List<RespPerson> respList) {
                sent.add(content);
            }

            @Override
            public void at() {
            }

            @Override
            public void onTextChange(String text) {
            }
        });
        keyboard.show();
        // Idles the looper after show, so posted work runs before the tests look up views.
        shadowOf(Looper.getMainLooper()).idle();
        return keyboard;
    }
}
