/*
 * Checks the user centre's remaining screens against the stub server of UserScreenBase: the grade
 * centre, product registration and listing, scan confirmation, feedback, the creative centre and
 * user service. Each test starts a screen with the base class's start, polls with waitFor until
 * the server's answer shows up, and then checks the views and what the server stored under its
 * user_center data. Navigation is checked by comparing started() with the expected activity class
 * name.
 */
package com.dorlenia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.user.activity.CreativeActivity;
import com.dorlenia.user.activity.MyFeedBackActivity;
import com.dorlenia.user.activity.MyGradeActivity;
import com.dorlenia.user.activity.MyProductActivity;
import com.dorlenia.user.activity.RegisterNewProductActivity;
import com.dorlenia.user.activity.ScanResultActivity;
import com.dorlenia.user.activity.UserServiceActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The user centre's other screens: grade, products, scan result, feedback, creative centre, user service. */
@RunWith(RobolectricTestRunner.class)
public class CentreScreensTest extends UserScreenBase {

    /**
     * Reads the text of the TextView with the given id under root; used with a window's decor view
     * or with a sub-view.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theGradeCentreShowsTheScoreAgainstTheNextLevel() throws Exception {
        MyGradeActivity grade = start(MyGradeActivity.class);
        // The score is empty until the server answers, so the checks wait for any text first.
        waitFor(() -> text(grade.getWindow().getDecorView(), R.id.tv_score).length() > 0);
        // user 1 has 120 points: level 2 (from 100), level 3 from 300
        assertEquals("120/300", text(grade.getWindow().getDecorView(), R.id.tv_score));
        // Points still needed: 300 − 120 = 180.
        assertEquals("180", text(grade.getWindow().getDecorView(), R.id.tv_upgrade_score));
        // a header row, then one row an event
        assertEquals(1 + server.data().getAsJsonObject("user_center").getAsJsonArray("score_events").size(), grade.gradeExList.size());
    }

    @Test
    public void theGradeBarKeepsTheHeightItsLayoutGives() {
        MyGradeActivity grade = start(MyGradeActivity.class);
        View bar = grade.findViewById(R.id.progress_view);
        // Draining the main looper lets the layout pass run, so the bar's height is measured.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The layout gives the bar 6 dp, so the pixel height is round(6 × density); at density 2.0
        // that is 12.
        assertEquals(Math.round(6 * grade.getResources().getDisplayMetrics().density), bar.getHeight());
    }

    @Test
    public void aProductRegisteredOnItsScreenIsListedOnMyProducts() throws Exception {
        RegisterNewProductActivity register = start(RegisterNewProductActivity.class);
        ((EditText) register.findViewById(R.id.imei_edit)).setText("860000000000011");
        ((EditText) register.findViewById(R.id.meid_edit)).setText("A0000000000011");
        register.findViewById(R.id.submit_button).performClick();
        // the server makes the user's (empty) list before it adds the product to it
        waitFor(() -> userCenter().getAsJsonObject("products").has("1") && userCenter().getAsJsonObject("products").getAsJsonArray("1").size() > 0);
        assertEquals("860000000000011", userCenter().getAsJsonObject("products").getAsJsonArray("1")
                .get(0).getAsJsonObject().get("imei").getAsString());

        // The product list is loaded from the server, so it shows the product that the register
        // screen submitted above.
        MyProductActivity products = start(MyProductActivity.class);
        waitFor(() -> products.adapter.getData().size() > 0);
        assertEquals("860000000000011", products.adapter.getData().get(0).getImei());
        // the row is titled with the phone the IMEI names
        assertEquals("Phone 9 Pro", products.adapter.getData().get(0).getPhone_name());
        // The add button leads back to the register screen.
        products.findViewById(R.id.add_product_button).performClick();
        assertEquals(RegisterNewProductActivity.class.getName(), started());
    }

    @Test
    public void aScannedCodeIsSentAndTheScreenCloses() throws Exception {
        // The code to confirm goes in as the key_scan_code extra; start takes extras as key, value
        // pairs.
        ScanResultActivity scan = start(ScanResultActivity.class, "key_scan_code", "login:4711");
        scan.findViewById(R.id.confirm_button).performClick();
        waitFor(scan::isFinishing);
        // The server keeps each confirmed scan in user_center's scans array; this test reads entry
        // 0.
        JsonObject sent = userCenter().getAsJsonArray("scans").get(0).getAsJsonObject();
        assertEquals("login:4711", sent.get("content").getAsString());
        // The scan is stored under the signed-in user's uid, "1".
        assertEquals("1", sent.get("uid").getAsString());
    }

    @Test
    public void feedbackOfAChosenTypeIsSent() throws Exception {
        MyFeedBackActivity feedback = start(MyFeedBackActivity.class);
        waitFor(() -> feedback.typeAdapter.getItemCount() > 0);
        // Taps row 1 of the type list, the second type; the server later records it as cate_id
        // "2".
        tapInRow(feedback, feedback.typeAdapter, 1, 0);
        ((EditText) feedback.findViewById(R.id.et_content)).setText("The share sheet closes too early");
        ((EditText) feedback.findViewById(R.id.et_contact)).setText("reader@example.org");
        feedback.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> userCenter().getAsJsonArray("feedback").size() > 0);
        JsonObject sent = userCenter().getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("The share sheet closes too early", sent.get("content").getAsString());
        assertEquals("2", sent.get("cate_id").getAsString());
    }

    @Test
    public void feedbackWithNoContactAsksForOne() throws Exception {
        MyFeedBackActivity feedback = start(MyFeedBackActivity.class);
        waitFor(() -> feedback.typeAdapter.getItemCount() > 0);
        tapInRow(feedback, feedback.typeAdapter, 1, 0);
        ((EditText) feedback.findViewById(R.id.et_content)).setText("The share sheet closes too early");
        // No contact is entered this time, so submitting should stop in the app before any request
        // is made.
        feedback.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> SettingsScreensTest.toastText() != null);
        assertEquals("Enter a valid phone number", SettingsScreensTest.toastText());
        // The server's feedback array is still empty, so nothing was sent.
        assertEquals(0, userCenter().getAsJsonArray("feedback").size());
    }

    @Test
    public void theCreativeCentreSumsTheUsersWorks() throws Exception {
        // user 2 wrote content 100: 3 comments, 2 likes
        ApiClient.getInstance().addHeader("accesstoken", "token-2");
        CreativeActivity creative = start(CreativeActivity.class);
        View page = creative.findViewById(R.id.creation_content);
        // the sums read 0 until the answer comes
        waitFor(() -> creative.getPresenter().creation != null);
        // User 2 has one work, so the sum is 1, while the comment and like counts come from that
        // work.
        assertEquals("1", text(page, R.id.tv_content_sum));
        assertEquals("3", text(page, R.id.tv_comments_num));
        assertEquals("2", text(page, R.id.tv_praise_num));
    }

    @Test
    public void userServiceOpensTheServersOnlineServicePage() throws Exception {
        UserServiceActivity service = start(UserServiceActivity.class);
        // The tap is only made after the app version info has loaded; the page address checked
        // below is the server's.
        waitFor(() -> service.getPresenter().getAppVersionInfo() != null);
        service.findViewById(R.id.online_service_item).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The web page is opened as an activity; its intent is the next one the application
        // recorded.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the end of the class name is matched, so the web view's package does not matter.
        assertTrue(web.getComponent().getClassName().endsWith("WVJBWebViewActivity"));
        assertEquals("http://127.0.0.1/static/service.htm", web.getStringExtra("common_web_url"));
    }
}
