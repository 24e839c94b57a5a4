/*
 * Tests for the search screens, each against a fresh ApiServer with user 1 signed in. A search
 * always follows the same steps: text goes into search_ed_name, search_tv_search is clicked, and
 * the result count in a TextView is polled until it shows the expected number. usersFound switches
 * to the users tab before searching, and the last test repeats the thread search on
 * NewsSearchActivity and checks that the word is saved.
 */
package cn.dradaria.bbs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.ui.activity.NewsSearchActivity;
import cn.dradaria.bbs.ui.activity.SearchActivity;

/** Search: the hot words, then the threads a search finds. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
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
    public void hotWordsShowAndASearchCountsWhatItFinds() {
        SearchActivity screen = OldScreens.open(SearchActivity.class);
        GridView hot = screen.findViewById(R.id.search_gv_hot1);
        assertTrue(OldScreens.waitFor(() -> hot.getAdapter() != null));
        // The hot-word grid shows 3 words from the server's data.
        assertEquals(3, hot.getAdapter().getCount());

        ((EditText) screen.findViewById(R.id.search_ed_name)).setText("battery");
        screen.findViewById(R.id.search_tv_search).performClick();
        TextView count = screen.findViewById(R.id.search_tv_result1);
        // Exactly one thread matches "battery" in the server data.
        assertTrue(OldScreens.waitFor(() -> count.getText().toString().equals("1")));
    }

    @Test
    public void thePostsTabOpensWithTheUsersTabHidden() {
        SearchActivity screen = OldScreens.open(SearchActivity.class);
        // Reads the private userFragment field, which must already be hidden when the screen opens
        // on the posts tab.
        android.app.Fragment users = org.robolectric.util.ReflectionHelpers.getField(screen, "userFragment");
        assertTrue(users.isHidden());
    }

    @Test
    public void theUsersTabFindsUsersByName() {
        SearchActivity screen = OldScreens.open(SearchActivity.class);
        TextView count = usersFound(screen, "mi");
        // Forum admin, Mia and Mira
        assertTrue(OldScreens.waitFor(() -> count.getText().toString().equals("3")));
    }

    /** Opens the users tab, searches for the name and gives the count of users found. */
    private static TextView usersFound(SearchActivity screen, String name) {
        // me_rl_in2 switches to the users tab; the wait's result is ignored because it only gives
        // the tab's views time to appear.
        screen.findViewById(R.id.me_rl_in2).performClick();
        OldScreens.waitFor(() -> screen.findViewById(R.id.search_tv_result2) != null);
        ((EditText) screen.findViewById(R.id.search_ed_name)).setText(name);
        screen.findViewById(R.id.search_tv_search).performClick();
        // Returns the count view at once; callers poll it, since the answer arrives later.
        return screen.findViewById(R.id.search_tv_result2);
    }

    @Test
    public void tappingOneselfAmongTheUsersFoundOpensNoProfile() {
        SearchActivity screen = OldScreens.open(SearchActivity.class);
        TextView count = usersFound(screen, "admin");
        assertTrue(OldScreens.waitFor(() -> count.getText().toString().equals("1")));
        // Clears out any activities started before the tap, so the check below sees only what the
        // tap starts.
        while (org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity() != null) {
        }
        ListView found = screen.findViewById(R.id.search_lv_result2);
        // the list's first row is its pull header
        found.performItemClick(null, 1, 0);
        // Tapping one's own row must start nothing.
        assertNull(org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theSupportFragmentSearchFindsThreadsAndKeepsTheWord() {
        NewsSearchActivity screen = OldScreens.open(NewsSearchActivity.class);
        GridView hot = screen.findViewById(R.id.search_gv_hot1);
        assertTrue(OldScreens.waitFor(() -> hot.getAdapter() != null));

        ((EditText) screen.findViewById(R.id.search_ed_name)).setText("battery");
        screen.findViewById(R.id.search_tv_search).performClick();
        TextView count = screen.findViewById(R.id.search_tv_result1);
        assertTrue(OldScreens.waitFor(() -> count.getText().toString().equals("1")));
        // The searched word is stored as search_history1 in multi-process preferences.
        assertEquals("battery", cn.dradaria.bbs.utils.PrefsUtil.getMultiProcessString(screen, "search_history1", ""));
    }
}
