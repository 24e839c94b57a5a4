/*
 * Checks TwoOptionDialog through its three show methods on a real Robolectric activity. After each
 * call the test reads the dialog's public views directly: contentView, leftButton, rightButton and
 * tipView. Each test builds a fresh activity and dialog, so nothing carries over between tests.
 * The assertions read isShowing right after a click or back press, so closing is expected to
 * happen within that call.
 */
package com.dorlenia.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dorlenia.common.dialog.normal.TwoOptionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class TwoOptionDialogTest {

    /** A button given no listener only closes the dialog; the other runs its own. */
    @Test
    public void buttonsRunTheirListenerOrClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TwoOptionDialog dialog = new TwoOptionDialog(activity);
        int[] confirmed = {0};
        // The listener goes with the right button, as the right click below bumps confirmed. The
        // null before "No" leaves the left button without a listener.
        dialog.showConfirm("Leave?", null, "No", v -> confirmed[0]++, "Yes");

        assertTrue(dialog.isShowing());
        assertEquals("Leave?", dialog.contentView.getText().toString());
        assertEquals("Yes", dialog.rightButton.getText().toString());
        // In this form the left button is expected to be the selected one, whereas showWithTip
        // selects the right one.
        assertTrue(dialog.leftButton.isSelected());
        assertEquals(View.GONE, dialog.tipView.getVisibility());

        dialog.rightButton.performClick();
        assertEquals(1, confirmed[0]);
        // Running the right button's listener does not by itself close the dialog.
        assertTrue(dialog.isShowing());

        // The button with no listener falls back to closing the dialog.
        dialog.leftButton.performClick();
        assertFalse(dialog.isShowing());
    }

    /** Asked for a tip without one, the dialog shows the default notice title. */
    @Test
    public void missingTipFallsBackToNotice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TwoOptionDialog dialog = new TwoOptionDialog(activity);
        // Every optional argument is null and no tip text is given, yet the tip view is expected
        // to show with the fallback "Notice".
        dialog.showWithTip("Delete the post?", null, null, null, null, "", false);

        assertEquals(View.VISIBLE, dialog.tipView.getVisibility());
        assertEquals("Notice", dialog.tipView.getText().toString());
        assertTrue(dialog.rightButton.isSelected());
    }

    /** A single-button dialog shows only its right button and still closes on back. */
    @Test
    public void singleButtonHidesTheLeftOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TwoOptionDialog dialog = new TwoOptionDialog(activity);
        dialog.showSingleButton("Delete the post?", null, "Sure");

        assertEquals(View.GONE, dialog.leftButton.getVisibility());
        assertEquals("Sure", dialog.rightButton.getText().toString());
        // onBackPressed is called on the dialog itself, not routed through the activity, so this
        // checks the dialog's own back handling.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }
}
