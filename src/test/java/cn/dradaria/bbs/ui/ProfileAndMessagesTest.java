/*
 * Tests for the profile screen and the official message screens, each run against a fresh
 * ApiServer with user 1 signed in before it and the server stopped after it, so server changes
 * such as the saved address do not carry over between tests. Each test opens a screen, drives its
 * dialog or list, and checks both the view text and, through OldScreens.profile, the server's
 * data.
 */
package cn.dradaria.bbs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.ui.activity.me.MeMsgActivity;
import cn.dradaria.bbs.ui.activity.me.MeMsgAdminActivity;
import cn.dradaria.bbs.ui.activity.me.MeMsgCommunalActivity;
import cn.dradaria.bbs.ui.activity.me.MeMsgSystemtActivity;
import cn.dradaria.bbs.ui.view.dialog.AddressPickerDialog;

/** The profile (shown, address changed on the server) and the official messages (hub and admin list). */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndMessagesTest {
    @Before
    public void start() throws Exception {
        OldScreens.startServer();
        OldScreens.signIn();
    }

    @After
    public void stop() {
        OldScreens.stopServer();
    }

    /**
     * Searches depth-first, in child order, and returns the first Button found, or null if there
     * is none, so a dialog button can be clicked without knowing its id.
     */
    static Button firstButton(View v) {
        if (v instanceof Button) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = firstButton(((ViewGroup) v).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void profileShowsTheUserAndSavesAPickedAddress() {
        MeDataActivity screen = OldScreens.open(MeDataActivity.class);
        TextView nickname = screen.findViewById(R.id.tv_nickname);
        assertTrue(OldScreens.waitFor(() -> nickname.getText().toString().equals("Forum admin")));

        screen.findViewById(R.id.rl_address).performClick();
        // getLatestDialog is the dialog opened by the address row's click; the cast fails if any
        // other dialog was shown last.
        AddressPickerDialog picker = (AddressPickerDialog) ShadowDialog.getLatestDialog();
        picker.setAddress("浙江省", "杭州市", "西湖区");
        // Clicks whichever button comes first in the dialog's view tree, which makes the test
        // depend on that layout order.
        firstButton(picker.getWindow().getDecorView()).performClick();
        TextView address = screen.findViewById(R.id.tv_address);
        assertTrue(OldScreens.waitFor(() -> address.getText().toString().equals("浙江省 杭州市 西湖区")));
        // The same three-part string must be stored in the server profile's info.area, which shows
        // the save reached the server.
        assertEquals("浙江省 杭州市 西湖区",
                OldScreens.profile().getAsJsonObject("info").get("area").getAsString());
    }

    @Test
    public void officialMessagesLeadToTheAdministratorsList() {
        MeMsgCommunalActivity hub = OldScreens.open(MeMsgCommunalActivity.class);
        hub.findViewById(R.id.communal_tv_admin).performClick();
        // The click only records the start request; the test then opens the admin list itself.
        assertEquals(MeMsgAdminActivity.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        MeMsgAdminActivity admin = OldScreens.open(MeMsgAdminActivity.class);
        ListView list = admin.findViewById(R.id.admin_lv);
        assertTrue(OldScreens.waitFor(() -> list.getAdapter() != null));
        // The list wraps its adapter in a HeaderViewListAdapter, so the wrapped adapter is counted
        // to leave out header and footer rows.
        assertEquals(1, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
    }

    @Test
    public void theMessagesScreenShowsOneTitleRowWithItsOwnTitleAndTheUnreadCounts() {
        MeMsgActivity hub = OldScreens.open(MeMsgActivity.class);
        assertEquals("Messages", ((TextView) hub.findViewById(R.id.title_tv_center)).getText().toString());
        // A toolbar of height 0 next to a laid-out back button means only the screen's own title
        // row is shown.
        assertEquals(0, hub.findViewById(R.id.toolbar).getHeight());
        assertTrue(hub.findViewById(R.id.title_iv_back).getHeight() > 0);
        TextView system = hub.findViewById(R.id.msg_tv_5);
        // The unread count becomes visible only after the server answers, so the wait is on its
        // visibility.
        assertTrue(OldScreens.waitFor(() -> system.getVisibility() == View.VISIBLE));
        assertEquals("1", system.getText().toString());
        assertEquals("1", ((TextView) hub.findViewById(R.id.msg_tv_4)).getText().toString());
    }

    @Test
    public void systemMessagesListTheStoredNoticesNewestFirstAndReadThem() {
        MeMsgSystemtActivity screen = OldScreens.open(MeMsgSystemtActivity.class);
        ListView list = screen.findViewById(R.id.msg_system_lv);
        assertTrue(OldScreens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2));
        // The notice's text must be laid out with a non-zero height, not just set.
        TextView first = list.getChildAt(1).findViewById(R.id.item_system_tv_context);
        assertTrue(first.getText().toString().contains("featured") && first.getHeight() > 0);
        // Opening the list must mark the first stored notice as read on the server, with isnew set
        // to "0".
        assertEquals("0", OldScreens.profile().getAsJsonArray("notices").get(0).getAsJsonObject().get("isnew").getAsString());
    }
}
