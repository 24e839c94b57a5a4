package cn.dradaria.bbs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.ui.activity.couple.SubmitCoupleBugActivity;
import cn.dradaria.bbs.ui.activity.me.MeSettingActivity;

/** Settings (signing out asks first, then goes on) and the bug report form (its phone-model picker). */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndFeedbackFormTest {
    @Before
    public void start() throws Exception {
        OldScreens.startServer();
        OldScreens.signIn();
    }

    @After
    public void stop() {
        OldScreens.stopServer();
    }

    @Test
    public void signingOutAsksFirstAndGoesOnWhenConfirmed() {
        MeSettingActivity screen = OldScreens.open(MeSettingActivity.class);
        screen.findViewById(R.id.set_tv_6).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Sign out of this account?", ((TextView) ask.findViewById(R.id.pop_tv_back_msg)).getText().toString());

        ask.findViewById(R.id.pop_rl_2).performClick();
        assertFalse(ask.isShowing());
    }

    @Test
    public void theBugFormOpensItsPhoneModelPicker() {
        SubmitCoupleBugActivity screen = OldScreens.open(SubmitCoupleBugActivity.class);
        screen.findViewById(R.id.submit_couple_bug_sp_phone_type).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        assertTrue(((ListView) picker.findViewById(R.id.dialog_couple_phone_type_lv)).getAdapter() != null);
    }
}
