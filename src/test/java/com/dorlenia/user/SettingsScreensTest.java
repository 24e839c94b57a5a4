/*
 * Drives the settings screen and the pages its rows open under Robolectric, using the start,
 * started, waitFor, user and userCenter helpers of UserScreenBase. Most tests start one activity
 * and click a view by id. They then either check which activity was launched next, or poll with
 * waitFor until a server reply has reached a view, an adapter or the server's data. The
 * phone-change tests chain screens: the old-number page leads to the code screen, a correct code
 * there opens the new-number page, and a second code screen with tag 2 writes the new number onto
 * user 1. The static helpers enterTheSentCode and toastText serve these code-screen tests.
 */
package com.dorlenia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;


import com.dorlenia.common.widget.TextIconLayout;
import com.dorlenia.user.activity.AboutAppActivity;
import com.dorlenia.user.activity.BlackThemeActivity;
import com.dorlenia.user.activity.MyCaptchaActivity;
import com.dorlenia.user.activity.MyNewPhoneActivity;
import com.dorlenia.user.activity.MyOldPhoneActivity;
import com.dorlenia.user.activity.MySettingActivity;
import com.dorlenia.user.activity.PlayerSettingActivity;
import com.dorlenia.user.activity.PushSettingActivity;
import com.dorlenia.user.activity.TeachingActivity;
import com.dorlenia.user.activity.ThirdSDKInfoActivity;
import com.norberex.basecore.util.SpHelper;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings screen and the pages its rows open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest extends UserScreenBase {

    @Test
    public void eachSettingsRowOpensItsPage() {
        MySettingActivity settings = start(MySettingActivity.class);
        // rows and pages are parallel arrays, so rows[i] must open pages[i]; a new row needs its
        // page name at the same index, or every later pair is checked against the wrong page.
        int[] rows = {R.id.theme_style_item, R.id.auto_play_item, R.id.push_item, R.id.edit_info_item,
                R.id.black_list_item, R.id.feedback_item, R.id.about_item, R.id.third_sdk_info_item};
        String[] pages = {"BlackThemeActivity", "PlayerSettingActivity", "PushSettingActivity", "EditInfoActivity",
                "MyBlackActivity", "MyFeedBackActivity", "AboutAppActivity", "ThirdSDKInfoActivity"};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            // Every click goes to the same settings instance, and the expected name is the
            // activity package plus the page, so a page in any other package fails here.
            assertEquals("com.dorlenia.user.activity." + pages[i], started());
        }
    }

    @Test
    public void aboutShowsTheServersCopyrightAndEmail() throws Exception {
        AboutAppActivity about = start(AboutAppActivity.class);
        TextView copyright = about.findViewById(R.id.copyright_text);
        waitFor(() -> copyright.getText().length() > 0);
        assertEquals("Copyright 2024 The forum team", copyright.getText().toString());
        assertEquals("support@forum.example", ((TextIconLayout) about.findViewById(R.id.email_item)).getRight_txt());
    }

    @Test
    public void theAutoPlayChoiceIsKept() {
        PlayerSettingActivity player = start(PlayerSettingActivity.class);
        // Before any click, the wifi mark is the one holding a drawable.
        assertNotNull(((ImageView) player.findViewById(R.id.check_wifi)).getDrawable());
        player.findViewById(R.id.off_item).performClick();
        // Choosing off stores 3 under the auto-play key; the 2 passed is only the value getInt
        // returns when nothing was written.
        assertEquals(3, (int) SpHelper.getInstance().getInt("preferences_key_auto_play", 2));
        // The marks are exclusive: the off mark gains a drawable and the wifi mark loses its own.
        assertNotNull(((ImageView) player.findViewById(R.id.check_off)).getDrawable());
        assertNull(((ImageView) player.findViewById(R.id.check_wifi)).getDrawable());
    }

    @Test
    public void pushSwitchShowsWhetherNotificationsAreOn() {
        PushSettingActivity push = start(PushSettingActivity.class);
        // No click is made: the switch must already be on as the screen starts.
        assertTrue(((CompoundButton) push.findViewById(R.id.push_switch)).isChecked());
    }

    @Test
    public void darkModeMarksTheChosenTheme() {
        BlackThemeActivity theme = start(BlackThemeActivity.class);
        // Clicking the first theme row marks it and leaves the second row's mark without a
        // drawable.
        theme.findViewById(R.id.layout_first_theme).performClick();
        assertNotNull(((ImageView) theme.findViewById(R.id.iv_first_theme_checked)).getDrawable());
        assertNull(((ImageView) theme.findViewById(R.id.iv_second_theme_checked)).getDrawable());
    }

    @Test
    public void thirdPartySdkInfoIsShown() {
        ThirdSDKInfoActivity info = start(ThirdSDKInfoActivity.class);
        assertTrue(((TextView) info.findViewById(R.id.tv_info2)).getText().length() > 0);
    }

    @Test
    public void theCreationGuideListsTheServersGuides() throws Exception {
        TeachingActivity teaching = start(TeachingActivity.class);
        // teachAdapter is filled from the server's reply, so its data is polled until at least one
        // guide has arrived.
        waitFor(() -> teaching.teachAdapter.getData().size() > 0);
        assertEquals("How to post your first work", teaching.teachAdapter.getData().get(0).getTitle());
    }

    @Test
    public void changingThePhoneGoesFromTheOldNumberToTheCodeScreen() {
        // The number passed under key_old_phone is expected to fill the phone field as the screen
        // opens.
        MyOldPhoneActivity old = start(MyOldPhoneActivity.class, "key_old_phone", "13900000001");
        assertEquals("13900000001", ((EditText) old.findViewById(R.id.et_phone)).getText().toString());
        old.findViewById(R.id.tv_sub_text).performClick();
        // getNextStartedActivity takes the intent the click queued, and the same intent is fed to
        // buildActivity so the code screen opens with the extras the app set.
        android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyCaptchaActivity.class.getName(), next.getComponent().getClassName());
        // the code screen opens with the area code shown (+86)
        assertEquals(86, Robolectric.buildActivity(MyCaptchaActivity.class, next).setup().get().areaCodeNumber);
    }

    @Test
    public void aNewNumberNoUserHasGoesOnToTheCodeScreen() throws Exception {
        MyNewPhoneActivity fresh = start(MyNewPhoneActivity.class);
        ((EditText) fresh.findViewById(R.id.et_phone)).setText("13900000077");
        // The toolbar's right text acts as the submit button; only a number that no user holds
        // leads on to the code screen.
        fresh.findViewById(R.id.include_toolbar).findViewById(R.id.tv_right).performClick();
        // A one-element array lets the lambda keep what started() returned, since a lambda can't
        // assign a local; the poll ends on the first non-null name.
        String[] next = new String[1];
        waitFor(() -> (next[0] = started()) != null);
        assertEquals(MyCaptchaActivity.class.getName(), next[0]);
    }

    /**
     * Sends a code to phone and waits until the server has recorded it under sms_codes keyed by
     * that phone. It then types that code and submits with the title bar's right button. Callers
     * wait for whatever the submit leads to.
     */
    static void enterTheSentCode(MyCaptchaActivity captcha, String phone) throws Exception {
        captcha.findViewById(R.id.tv_send_code).performClick();
        waitFor(() -> userCenter().has("sms_codes") && userCenter().getAsJsonObject("sms_codes").has(phone));
        ((EditText) captcha.findViewById(R.id.et_code)).setText(userCenter().getAsJsonObject("sms_codes").get(phone).getAsString());
        captcha.findViewById(R.id.title_bar).findViewById(R.id.tv_right).performClick();
    }

    @Test
    public void theNewNumberBecomesTheUsersOnceBothCodesAreEntered() throws Exception {
        // Tag 1 checks the old number; a correct code there opens the new-number screen.
        MyCaptchaActivity old = start(MyCaptchaActivity.class, "key_phone_tag", 1, "key_old_phone", "13900000001", "key_area_code", "+86");
        enterTheSentCode(old, "13900000001");
        String[] next = new String[1];
        waitFor(() -> (next[0] = started()) != null);
        assertEquals(MyNewPhoneActivity.class.getName(), next[0]);

        // Tag 2 with the new number: submitting its code makes the server store it as user 1's
        // mobile, which is polled for because the write arrives asynchronously.
        MyCaptchaActivity fresh = start(MyCaptchaActivity.class, "key_phone_tag", 2, "key_old_phone", "13900000077", "key_area_code", "+86");
        enterTheSentCode(fresh, "13900000077");
        waitFor(() -> user("1").has("mobile") && "13900000077".equals(user("1").get("mobile").getAsString()));
        assertEquals("13900000077", user("1").get("mobile").getAsString());
    }

    @Test
    public void aMistypedCodeCanBeCorrected() throws Exception {
        MyCaptchaActivity old = start(MyCaptchaActivity.class, "key_phone_tag", 1, "key_old_phone", "13900000001", "key_area_code", "+86");
        old.findViewById(R.id.tv_send_code).performClick();
        waitFor(() -> userCenter().has("sms_codes") && userCenter().getAsJsonObject("sms_codes").has("13900000001"));
        String code = userCenter().getAsJsonObject("sms_codes").get("13900000001").getAsString();
        ((EditText) old.findViewById(R.id.et_code)).setText(code.equals("1111") ? "2222" : "1111");
        old.findViewById(R.id.title_bar).findViewById(R.id.tv_right).performClick();
        waitFor(() -> "wrong code".equals(toastText()));
        assertEquals("wrong code", toastText());
        // The right code is then entered on the same screen, so a refused code must not stop a
        // later correct one from moving on.
        Thread.sleep(1100);
        ((EditText) old.findViewById(R.id.et_code)).setText(code);
        old.findViewById(R.id.title_bar).findViewById(R.id.tv_right).performClick();
        String[] next = new String[1];
        waitFor(() -> (next[0] = started()) != null);
        assertEquals(MyNewPhoneActivity.class.getName(), next[0]);
    }

    /**
     * Returns the text of the most recent toast, or null if none has been shown, read from the
     * message view inside the toast's layout.
     */
    static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aScannedPlainTextIsIgnored() {
        MySettingActivity settings = start(MySettingActivity.class);
        // Feeds a scan result straight into onActivityResult with the screen's own request code;
        // plain text such as "hello" must launch nothing, so started() stays null.
        settings.onActivityResult(settings.scanRequestCode, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("codedContent", "hello"));
        assertNull(started());
    }

    @Test
    public void signingOutEndsTheToken() throws Exception {
        MySettingActivity settings = start(MySettingActivity.class);
        settings.findViewById(R.id.logout_item).performClick();
        // logoutDialog only exists after the logout row is clicked, and its right button confirms
        // the sign-out.
        settings.logoutDialog.findViewById(R.id.btn_two_option_right).performClick();
        // Passes once the server has replaced user 1's token-1 with any other value.
        waitFor(() -> !"token-1".equals(user("1").get("token").getAsString()));
        assertNotEquals("token-1", user("1").get("token").getAsString());
    }
}
