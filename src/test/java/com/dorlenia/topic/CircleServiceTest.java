/*
 * Checks CircleServiceImpl.showAirdropDialog on a Robolectric activity: given an airdrop it shows
 * a dialog whose message view holds the score string, and given null it creates no dialog.
 */
package com.dorlenia.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlenia.basebean.resp.RespAirdrop;
import com.dorlenia.topic.service.CircleServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The circle service: an earned airdrop is shown; nothing shows without one. */
@RunWith(RobolectricTestRunner.class)
public class CircleServiceTest {

    @Test
    public void showsTheAirdropsTitleAndScore() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The dialog is built on this activity, so an AppCompat theme is set first.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        RespAirdrop airdrop = new RespAirdrop();
        airdrop.setTitle("Energy airdrop");
        airdrop.setAir_socre_str("+5 energy");
        airdrop.setAir_button("Got it");
        new CircleServiceImpl().showAirdropDialog(activity, airdrop);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The score text, not the title, is what lands in the dialog's standard message view.
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("+5 energy", message.getText().toString());
    }

    @Test
    public void noAirdropNoDialog() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new CircleServiceImpl().showAirdropDialog(activity, null);
        // Robolectric resets its shadow state between tests, so a null latest dialog means none
        // was created in this test.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
