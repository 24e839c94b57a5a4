/*
 * Checks editing one's profile against the stub server of UserScreenBase: the edit screen's rows,
 * the name and introduction screens, an avatar upload, and the region list. Each save test fills
 * in a field, taps submit, waits for the screen to finish, and then reads the stored value back
 * from the server's user data through user("1"). The avatar test writes a real PNG file, passes it
 * in as a picture selector result, and compares the stored avatar address's download with that
 * file.
 */
package com.dorlenia.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.common.widget.TextIconLayout;
import com.dorlenia.user.activity.CountryListActivity;
import com.dorlenia.user.activity.EditInfoActivity;
import com.dorlenia.user.activity.ModifyNameActivity;
import com.dorlenia.user.activity.MyIntroductionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Editing one's profile: the edit screen, the name and introduction screens it opens, a new avatar, the region list. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditScreensTest extends UserScreenBase {

    /**
     * Reads the right-hand text of a TextIconLayout row on the edit screen.
     */
    static String right(EditInfoActivity screen, int row) {
        return ((TextIconLayout) screen.findViewById(row)).getRight_txt();
    }

    @Test
    public void theEditScreenShowsTheProfileAndOpensTheNameScreen() throws Exception {
        EditInfoActivity edit = start(EditInfoActivity.class);
        // The rows fill in only after the profile answer arrives, so the test waits for the
        // nickname first.
        waitFor(() -> "Forum admin".equals(right(edit, R.id.til_nickname)));
        assertEquals("Forum admin", right(edit, R.id.til_nickname));
        assertEquals("Keeps the forum tidy", right(edit, R.id.til_introduction));
        assertEquals("1", right(edit, R.id.til_uid));

        edit.findViewById(R.id.til_nickname).performClick();
        assertEquals(ModifyNameActivity.class.getName(), started());
    }

    @Test
    public void aNameSavedOnTheNameScreenReachesTheServer() throws Exception {
        ModifyNameActivity name = start(ModifyNameActivity.class, "key_nick_name", "Forum admin", "key_change_name_type", 2);
        ((EditText) name.findViewById(R.id.et_name)).setText("  Night   owl ");
        name.findViewById(R.id.tv_sub_text).performClick();
        waitFor(name::isFinishing);
        assertEquals("Night owl", user("1").get("nickname").getAsString());
    }

    @Test
    public void anIntroductionSavedReachesTheServer() throws Exception {
        MyIntroductionActivity intro = start(MyIntroductionActivity.class, "key_user_desc", "Keeps the forum tidy", "key_change_desc_type", 1);
        EditText text = intro.findViewById(R.id.et_content);
        // The extra key_user_desc pre-fills the field with the current introduction.
        assertEquals("Keeps the forum tidy", text.getText().toString());
        text.setText("Moderates the photo groups");
        intro.findViewById(R.id.tv_sub_text).performClick();
        waitFor(intro::isFinishing);
        assertEquals("Moderates the photo groups", user("1").get("description").getAsString());
    }

    @Test
    public void aPictureChosenAsTheAvatarBecomesTheUsersPicture() throws Exception {
        java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        // Writes a 40 × 40 ARGB PNG at full quality into the cache directory, so the upload has a
        // real file with a known length.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        com.norberex.reuse.cloud.CloudManager.init(0); // as the start screen does
        EditInfoActivity edit = start(EditInfoActivity.class);
        com.luck.picture.lib.entity.LocalMedia picture = new com.luck.picture.lib.entity.LocalMedia(file.getAbsolutePath(), 0, 1, "image/png");
        // Delivers the picture to the edit screen the way the picture selector's result would,
        // with CHOOSE_REQUEST and RESULT_OK.
        edit.onActivityResult(com.luck.picture.lib.config.PictureConfig.CHOOSE_REQUEST, android.app.Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(java.util.Collections.singletonList(picture)));
        // Success is an avatar address on the server containing /account/avatar/.
        waitFor(() -> user("1").has("avatar") && user("1").get("avatar").getAsString().contains("/account/avatar/"));
        String address = user("1").get("avatar").getAsString();
        // Downloads the stored avatar and compares its length with the file written above, so the
        // upload arrived whole.
        try (java.io.InputStream in = new java.net.URL(address).openStream()) {
            assertEquals(file.length(), in.readAllBytes().length);
        }
    }

    @Test
    public void theRegionListShowsTheCountriesAndATapOpensTheirRegions() {
        CountryListActivity countries = start(CountryListActivity.class);
        RecyclerView list = countries.findViewById(R.id.rv_country);
        // The list shows three countries, with China first.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("China", countries.cityList.get(0).getName());
        list.measure(0, 0);
        // Measuring and laying out the list at 1080 × 2000 creates its child views, so
        // getChildAt(0) has a row to click.
        list.layout(0, 0, 1080, 2000);
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        // The class is named as a string, as the test does not import it.
        assertEquals("com.dorlenia.user.activity.SelectCityActivity", started());
    }
}
