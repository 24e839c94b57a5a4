/*
 * Drives the check-in screens under Robolectric against a local server that is started before and
 * stopped after each test, with a user signed in through OldScreens first. Screen values fill in
 * asynchronously, so each assertion follows an OldScreens.waitFor on the view it reads. The tests
 * compare what the screens show with the profile the server keeps, and also check the home tab's
 * mood dialog and what a tap on one's own ranking row starts.
 */
package cn.dradaria.bbs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.ui.activity.sign.SignDetailsActivity;
import cn.dradaria.bbs.ui.activity.sign.SignRankingActivity;

/** Check-in: opening the details checks the user in once a day; the ranking then lists them first. */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest {
    @Before
    public void start() throws Exception {
        OldScreens.startServer();
    }

    @After
    public void stop() {
        OldScreens.stopServer();
    }

    @Test
    public void checkingInCountsTheDayAndRanksTheUser() {
        // Signing in comes first because the check-in is made as this user, and this user's
        // profile is read afterwards.
        OldScreens.signIn();
        SignDetailsActivity details = OldScreens.open(SignDetailsActivity.class);
        TextView days = details.findViewById(R.id.details_tv_2);
        // Waits for the exact value "13" rather than any text, so the following assertions run
        // only after the check-in's answer has filled the screen.
        assertTrue(OldScreens.waitFor(() -> days.getText().toString().equals("13")));
        assertEquals("1", ((TextView) details.findViewById(R.id.details_tv_1)).getText().toString());
        // Read from the server's profile, not from the screen, so the assertion shows that the
        // reward was stored and not only displayed.
        assertEquals("1525", OldScreens.profile().get("score").getAsString());

        SignRankingActivity ranking = OldScreens.open(SignRankingActivity.class);
        ListView rank = ranking.findViewById(R.id.rank_lv_1);
        // The ranking's adapter is null until its answer arrives, so the null check must come
        // before getCount; one row is expected, the signed-in user.
        assertTrue(OldScreens.waitFor(() -> rank.getAdapter() != null && rank.getAdapter().getCount() == 1));
        // Looked up on the activity itself rather than in a list row.
        assertEquals("Forum admin", ((TextView) ranking.findViewById(R.id.rank_tv_username)).getText().toString());
    }

    @Test
    public void tappingOneselfInTheRankingOpensNoProfile() {
        OldScreens.signIn();
        SignDetailsActivity details = OldScreens.open(SignDetailsActivity.class);
        assertTrue(OldScreens.waitFor(() -> ((TextView) details.findViewById(R.id.details_tv_2)).getText().toString().equals("13")));
        SignRankingActivity ranking = OldScreens.open(SignRankingActivity.class);
        ListView rank = ranking.findViewById(R.id.rank_lv_1);
        assertTrue(OldScreens.waitFor(() -> rank.getAdapter() != null && rank.getAdapter().getCount() == 1));
        // getNextStartedActivity removes each intent it returns, so this empty loop drains what
        // earlier steps started, and the final check sees only what the tap starts.
        while (org.robolectric.Shadows.shadowOf(ranking).getNextStartedActivity() != null) {
        }
        // Position 0 is the single row, the user's own.
        rank.performItemClick(null, 0, 0);
        assertNull(org.robolectric.Shadows.shadowOf(ranking).getNextStartedActivity());
    }

    @Test
    public void theHomeTabAsksHowTheUserFeelsBeforeTheFirstCheckInOfTheDay() {
        OldScreens.signIn();
        cn.dradaria.bbs.ui.activity.NavActivity nav = OldScreens.open(cn.dradaria.bbs.ui.activity.NavActivity.class);
        nav.findViewById(R.id.main_new_ll_sign).performClick();
        // The dialog appears asynchronously after the tap, so getLatestDialog may still be null or
        // hidden on the first polls.
        assertTrue(OldScreens.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()));
        // The test expects a tap on this dialog choice to start the details screen.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.sign_ll_3).performClick();
        assertEquals(SignDetailsActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSecondCheckInTheSameDayChangesNothing() {
        OldScreens.signIn();
        SignDetailsActivity first = OldScreens.open(SignDetailsActivity.class);
        // the check-in's answer: the server sends it once the reward is added too
        assertTrue(OldScreens.waitFor(() -> ((TextView) first.findViewById(R.id.details_tv_2)).getText().toString().equals("13")));
        // Recorded only after the first check-in's answer has arrived, so it already includes the
        // day's reward.
        String score = OldScreens.profile().get("score").getAsString();
        SignDetailsActivity again = OldScreens.open(SignDetailsActivity.class);
        // The condition never holds, so this simply runs the whole wait, giving any second
        // check-in time to reach the server before the score is compared; the result is ignored on
        // purpose.
        OldScreens.waitFor(() -> false);
        assertEquals(score, OldScreens.profile().get("score").getAsString());
        assertEquals("13", ((TextView) again.findViewById(R.id.details_tv_2)).getText().toString());
    }
}
