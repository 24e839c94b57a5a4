/*
 * Checks the medal wall, the wear-medal screen and the poster screens against the stub server of
 * UserScreenBase. Each test starts a screen with extras given as key, value pairs, waits with
 * waitFor for the server's answer to reach a view or binding, and then compares texts, counts, QR
 * images or the copy text with the seeded data. One test wears medal 11 for user 1; the one-medal
 * poster test asks for that same medal id.
 */
package com.dorlenia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dorlenia.user.activity.UserMedalActivity;
import com.dorlenia.user.activity.WearMedalActivity;
import com.dorlenia.user.activity.postershare.MyActivePosterActivity;
import com.dorlenia.user.activity.postershare.MyInvitePosterActivity;
import com.dorlenia.user.activity.postershare.MyMedalPosterActivity;
import com.dorlenia.user.activity.postershare.MyOneMedalPosterActivity;
import com.dorlenia.user.activity.postershare.MyWorkPosterActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The medal wall, wearing a medal, and the posters. */
@RunWith(RobolectricTestRunner.class)
public class MedalScreensTest extends UserScreenBase {

    @Test
    public void theMedalWallShowsTheMedalTypesAndHowManyAreOwned() throws Exception {
        UserMedalActivity wall = start(UserMedalActivity.class, "key_person_uid", "1");
        TabLayout tabs = wall.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() > 0);
        assertEquals("Community", tabs.getTabAt(0).getText().toString());
        // User 1 owns 1 of 2 medals, shown as "1" and "/2" in two separate views.
        assertEquals("1", ((TextView) wall.findViewById(R.id.medal_possessing_text)).getText().toString());
        assertEquals("/2", ((TextView) wall.findViewById(R.id.medal_total_text)).getText().toString());
        // On user 1's own wall, the wear button is shown.
        assertEquals(View.VISIBLE, wall.findViewById(R.id.wear_medal_button).getVisibility());

        wall.findViewById(R.id.wear_medal_button).performClick();
        assertEquals(WearMedalActivity.class.getName(), started());
        wall.findViewById(R.id.poster_button).performClick();
        assertEquals(MyMedalPosterActivity.class.getName(), started());
    }

    @Test
    public void aMedalChosenOnTheWearScreenIsWorn() throws Exception {
        WearMedalActivity wear = start(WearMedalActivity.class);
        waitFor(() -> wear.medalAdapter.getData().size() > 0);
        assertEquals("First post", wear.medalAdapter.getData().get(0).getTitle());
        // Taps row 0, which holds the "First post" medal checked just above.
        tapInRow(wear, wear.medalAdapter, 0, 0);
        wear.findViewById(R.id.wear_button).performClick();
        waitFor(wear::isFinishing);
        // The server records the worn medal per user: user 1 now wears medal "11".
        assertEquals("11", userCenter().getAsJsonObject("worn").get("1").getAsString());
    }

    @Test
    public void theMedalWallPosterCountsTheOwnedMedals() throws Exception {
        // Here key_activity_id carries a uid: "1" gives user 1's count of 1, while "2" in
        // anotherUsersMedalWallCountsTheMedalsThatUserHolds gives 2.
        MyMedalPosterActivity poster = start(MyMedalPosterActivity.class, "key_activity_id", "1");
        TextView content = poster.findViewById(R.id.tv_content);
        waitFor(() -> content.getText().length() > 0);
        assertEquals("I have collected 1 medals", content.getText().toString());
        assertEquals("Forum admin", ((TextView) poster.findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void oneMedalsPosterShowsThatMedal() throws Exception {
        // Medal 11 at level 1 is the "First post" medal.
        MyOneMedalPosterActivity poster = start(MyOneMedalPosterActivity.class, "key_activity_id", "11", "key_medal_level", "1");
        // the poster's own title (the toolbar has a tv_title too)
        TextView title = ((View) poster.findViewById(R.id.tv_content).getParent()).findViewById(R.id.tv_title);
        waitFor(() -> "First post".equals(title.getText().toString()));
        assertEquals("First post", title.getText().toString());
        assertTrue(((TextView) poster.findViewById(R.id.tv_content)).getText().toString().contains("Published a first post"));
    }

    @Test
    public void aWorksPosterCarriesTheWorksShareLinkAsAQrCode() throws Exception {
        MyWorkPosterActivity poster = start(MyWorkPosterActivity.class, "key_activity_id", "100", "key_from_type", 0,
                "key_person_name", "Mia", "key_cover_path", "http://127.0.0.1/static/cover/100.png");
        // The QR image is only set once the share link has loaded, so a non-null drawable shows
        // that the link arrived and was drawn.
        waitFor(() -> poster.binding.ivQrCode.getDrawable() != null);
        assertTrue(poster.binding.ivQrCode.getDrawable() != null);
    }

    @Test
    public void theInvitePosterShowsTheUsersCodeAndDaysForTheActivity() throws Exception {
        // as an activity's invite task opens it
        MyInvitePosterActivity poster = start(MyInvitePosterActivity.class, "key_activity_id", "21", "key_from_type", 5);
        waitFor(() -> poster.binding.tvInviteCode.getText().length() > 0);
        // Whole days between a fixed epoch-second start and now, plus one, so the first day counts
        // as day 1. For example, 90,000 seconds after the start gives 90000 / 86400 + 1 = 2 days.
        // The integer division has to match the screen's own.
        long days = (System.currentTimeMillis() / 1000 - 1672531200L) / 86400 + 1;
        assertEquals("Forum admin has been with the community for " + days + " days and invites you to Photo week",
                poster.binding.tvPosterDesc.getText().toString());
        // The copy text pairs the shown invite code with the invite share link.
        assertTrue(poster.getCopyContent().contains(poster.binding.tvInviteCode.getText() + ": http://127.0.0.1/share/invite/"));
    }

    @Test
    public void aDrawsPosterShowsTheLotterysProduct() throws Exception {
        // as the lottery detail screen opens it
        MyActivePosterActivity poster = start(MyActivePosterActivity.class, "key_activity_id", "21", "key_from_type", 4,
                "key_title", "Travel tripod", "key_desc", "A light tripod");
        waitFor(() -> poster.getCopyContent() != null);
        // The title comes from the key_title extra, while the price comes from the server's answer
        // for lottery 21.
        assertEquals("Travel tripod", poster.luckyBinding.tvTitle.getText().toString());
        assertEquals("Market price ￥59.00", poster.luckyBinding.tvPrice.getText().toString());
        assertEquals("Scan the code to join Travel tripod", ((TextView) poster.findViewById(R.id.tv_user_desc)).getText().toString());
        // The copy text is the lottery's share link, ending in an empty state parameter.
        assertEquals("http://127.0.0.1/share/35/21?state=", poster.getCopyContent());
    }

    @Test
    public void anotherUsersMedalWallCountsTheMedalsThatUserHolds() throws Exception {
        UserMedalActivity wall = start(UserMedalActivity.class, "key_person_uid", "2");
        TextView owned = wall.findViewById(R.id.medal_possessing_text);
        waitFor(() -> owned.getText().length() > 0);
        // User 2 holds two medals, one more than user 1's count in
        // theMedalWallShowsTheMedalTypesAndHowManyAreOwned.
        assertEquals("2", owned.getText().toString());
        MyMedalPosterActivity poster = start(MyMedalPosterActivity.class, "key_activity_id", "2");
        TextView content = poster.findViewById(R.id.tv_content);
        waitFor(() -> content.getText().length() > 0);
        assertEquals("I have collected 2 medals", content.getText().toString());
    }

    @Test
    public void aPosterIsSavedOnceThePictureMayBeStored() throws Exception {
        // Android grants only what the manifest asks for
        assertTrue(java.util.Arrays.asList(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(org.robolectric.RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS)
                .requestedPermissions).contains(android.Manifest.permission.READ_MEDIA_IMAGES));
        // The permission is granted before the save is tapped; the check above first makes sure
        // the manifest asks for it.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        MyMedalPosterActivity poster = start(MyMedalPosterActivity.class, "key_activity_id", "1");
        TextView content = poster.findViewById(R.id.tv_content);
        // The poster has to finish loading before it is saved.
        waitFor(() -> content.getText().length() > 0);
        poster.findViewById(R.id.tv_save_poster).performClick();
        waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        // the toast shows its text in a view of its own
        TextView toast = org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        // Only the start of the toast is compared, so any text after the save message does not
        // matter.
        assertTrue(toast.getText().toString().startsWith(poster.getString(R.string.save_success)));
    }
}
