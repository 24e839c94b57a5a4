package cn.dradaria.bbs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.ui.activity.MoreServiceActivity;
import cn.dradaria.bbs.ui.activity.common.CommonOtherServceActivity;
import cn.dradaria.bbs.ui.activity.couple.CoupleBackActivity;
import cn.dradaria.bbs.ui.activity.couple.SubmitCoupleBugActivity;
import cn.dradaria.bbs.ui.activity.me.MeSettingActivity;

/** Settings (signing out asks first, then goes on), the bug report form (its phone-model picker) and the feedback list's filters. */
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
        // set_tv_6 is the sign-out row; it first shows a confirmation dialog rather than signing
        // out.
        screen.findViewById(R.id.set_tv_6).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Sign out of this account?", ((TextView) ask.findViewById(R.id.pop_tv_back_msg)).getText().toString());

        // pop_rl_2 confirms, and the dialog must close.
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

    @Test
    public void twoPicturesWhoseRepliesOverlapBothShowInTheBugForm() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SubmitCoupleBugActivity screen = OldScreens.open(SubmitCoupleBugActivity.class);
        // The helper holds the first upload reply's "th:" print for up to 2 s until the second
        // reply prints, then expects both pictures in the grid.
        assertTrue(OldScreens.pickTwoPicturesWhoseRepliesOverlap(screen));
    }

    @Test
    public void aPictureThatCannotBeReadStillLetsTheOthersShowInTheBugForm() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SubmitCoupleBugActivity screen = OldScreens.open(SubmitCoupleBugActivity.class);
        screen.findViewById(R.id.submit_couple_bug_ll_add).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "kept.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        File gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "deleted.jpg");
        // The second path is never written, so only the readable picture may reach the grid,
        // giving a count of 1.
        ArrayList<String> picked = new ArrayList<>(Arrays.asList(photo.getPath(), gone.getPath()));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));

        GridView pictures = screen.findViewById(R.id.submit_couple_bug_gv);
        assertTrue(OldScreens.waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getCount() == 1));
    }

    @Test
    public void aPictureThatCannotBeUploadedStopsTheBugFormsSpinnerAndSaysSo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SubmitCoupleBugActivity screen = OldScreens.open(SubmitCoupleBugActivity.class);
        View spinner = screen.findViewById(R.id.load_pb);
        // Waits for the spinner from the form's own first load to hide, so the later check is
        // about the upload alone.
        assertTrue(OldScreens.waitFor(() -> spinner.getVisibility() == View.GONE));
        screen.findViewById(R.id.submit_couple_bug_ll_add).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "kept.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The URL changes after the picker starts but before the result arrives, so the upload
        // goes to port 1 and fails.
        System.setProperty("bbs.api.base", "http://127.0.0.1:1/");
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getPath()))));
        assertTrue(OldScreens.waitFor(() -> spinner.getVisibility() == View.GONE));
        assertEquals("图片上传失败，请重试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBugReportThatCannotBeSentStopsTheSpinnerAndSaysSo() {
        // The DataTypeName and DataTypeId extras give the report its kind.
        SubmitCoupleBugActivity screen = OldScreens.open(SubmitCoupleBugActivity.class,
                new Intent().putExtra("DataTypeName", "Camera and battery").putExtra("DataTypeId", "7"));
        View spinner = screen.findViewById(R.id.load_pb);
        assertTrue(OldScreens.waitFor(() -> spinner.getVisibility() == View.GONE));
        // The first phone model in the picker dialog is chosen so the form has every field it
        // needs.
        screen.findViewById(R.id.submit_couple_bug_sp_phone_type).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_couple_phone_type_lv)).performItemClick(null, 0, 0);
        ((EditText) screen.findViewById(R.id.submit_couple_bug_et_title)).setText("Camera freezes");
        ((EditText) screen.findViewById(R.id.submit_couple_bug_et_describe)).setText("The preview stops");
        ((EditText) screen.findViewById(R.id.submit_couple_bug_et_step)).setText("Open the camera");
        System.setProperty("bbs.api.base", "http://127.0.0.1:1/");
        screen.findViewById(R.id.submit_couple_tv_sub).performClick();
        // The spinner must be showing right after the click, before the failed send hides it.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertTrue(OldScreens.waitFor(() -> spinner.getVisibility() == View.GONE));
        assertEquals("获取数据失败，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBugFormWhosePhoneModelsCannotBeLoadedStopsTheSpinnerAndSaysSo() {
        // Set before the form opens, so its first request for phone models already fails.
        System.setProperty("bbs.api.base", "http://127.0.0.1:1/");
        SubmitCoupleBugActivity screen = OldScreens.open(SubmitCoupleBugActivity.class);
        View spinner = screen.findViewById(R.id.load_pb);
        assertTrue(OldScreens.waitFor(() -> spinner.getVisibility() == View.GONE));
        assertEquals("获取数据失败，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFeedbackListsKindFilterOffersItsChoices() {
        CoupleBackActivity screen = OldScreens.open(CoupleBackActivity.class);
        screen.findViewById(R.id.couple_select_ll_type).performClick();
        // The filter is a PopupWindow, read from the application's shadow rather than from the
        // dialogs.
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(filter.isShowing());
        assertEquals("Bugs", ((TextView) filter.getContentView().findViewById(R.id.dialog_couple_tv_type_bug)).getText().toString());
    }

    @Test
    public void theServicesMenuListsTheStoredEntriesAndOpensOne() {
        MoreServiceActivity screen = OldScreens.open(MoreServiceActivity.class);
        GridView menu = screen.findViewById(R.id.more_service_gv);
        // Waits for both stored entries to be laid out as grid children.
        assertTrue(OldScreens.waitFor(() -> menu.getAdapter() != null && menu.getChildCount() == 2));
        assertTrue(menu.getChildAt(0).getHeight() > 0);
        // Clicking position 1 opens the second entry, whose link is passed as the "link" extra.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        android.content.Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("http://127.0.0.1/static/help.htm", next.getStringExtra("link"));
        android.app.Activity page = OldScreens.open(CommonOtherServceActivity.class, next);
        TextView title = page.findViewById(R.id.title_tv_center);
        assertEquals("Help", title.getText().toString());
        // The title must be laid out, and the web area (a_web3_ci_bg) must start below the title
        // bar's bottom.
        assertTrue(title.getHeight() > 0 && page.findViewById(R.id.a_web3_ci_bg).getTop() >= page.findViewById(R.id.common_title).getBottom());
    }

    @Test
    public void aServicePagesLinkToAnotherSiteLeavesTheScreen() {
        Intent help = new Intent().putExtra("link", "http://127.0.0.1/static/help.htm").putExtra("toptitle", "Help");
        CommonOtherServceActivity page = OldScreens.open(CommonOtherServceActivity.class, help);
        WebView web = page.findViewById(R.id.detail_wv);
        // A link on the page's own host stays in the WebView (false); a link to another host
        // returns true and starts an ACTION_VIEW intent for that URL.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/static/faq.htm"));

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/page"));
        Intent out = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://other.example/page", out.getDataString());
    }
}
