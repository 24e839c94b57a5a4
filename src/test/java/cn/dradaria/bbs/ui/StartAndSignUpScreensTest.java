/*
 * Walks the first-run screens and the sign-up screens, each opened through OldScreens. The welcome
 * screen branches on the stored terms-accepted flag. When the flag is set it goes straight on to
 * NavActivity; when it is not, it shows a terms dialog whose agree button leads to the guide. The
 * guide is also opened on its own to check its pages and its exit button. The registration tab
 * strip, the agreement screen's title and the WeChat entry's handling of an authorisation response
 * are checked in isolation.
 */
package cn.dradaria.bbs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.ui.activity.NavActivity;
import cn.dradaria.bbs.ui.activity.WelcomeActivity;
import cn.dradaria.bbs.ui.activity.login.LoginBindExisActivity;
import cn.dradaria.bbs.ui.activity.login.LoginProtocolUserActivity;
import cn.dradaria.bbs.ui.activity.login.LoginRegisterActivity;
import cn.dradaria.bbs.ui.view.TitleIndicator3;
import cn.dradaria.bbs.utils.PrefsUtil;
import cn.dradaria.bbs.wxapi.WXMEntryActivity;

/** Welcome (terms first, then the main screen), guide, registration (its tab strip), the user agreement and the WeChat sign-in entry. */
@RunWith(RobolectricTestRunner.class)
public class StartAndSignUpScreensTest {
    @Test
    public void welcomeGoesOnToTheMainScreenOnceTheTermsWereAccepted() {
        // Setting this flag before the screen opens marks the terms as already accepted, so
        // welcome skips its dialog.
        PrefsUtil.setBoolean(RuntimeEnvironment.getApplication(), "WELCOME_USER_BLAME", true);
        WelcomeActivity welcome = OldScreens.open(WelcomeActivity.class);
        android.content.Intent[] next = new android.content.Intent[1];
        // Welcome moves on asynchronously, so the test polls the record of started activities
        // until an intent appears.
        assertTrue(OldScreens.waitFor(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null));
        assertEquals(NavActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void welcomeAsksForTheTermsFirst() {
        WelcomeActivity welcome = OldScreens.open(WelcomeActivity.class);
        // The wait's result is not asserted here, because the next line fails anyway if no dialog
        // came up.
        OldScreens.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // While the terms dialog is showing, nothing has been started yet.
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void theGuidePagesAndItsButtonLeaves() {
        GuideActivity guide = OldScreens.open(GuideActivity.class);
        assertTrue(((ViewPager) guide.findViewById(R.id.viewpager)).getAdapter().getCount() > 0);
        guide.findViewById(R.id.enter_btn).performClick();
        // Opened without welcome's intent, the guide's button just finishes the screen.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void agreeingOpensTheGuideWhoseLastPageLeadsToTheTabs() {
        WelcomeActivity welcome = OldScreens.open(WelcomeActivity.class);
        OldScreens.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Agreeing in the dialog makes welcome start the guide; that intent is then used to open
        // the guide below.
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_tv_ok).performClick();
        android.content.Intent toGuide = shadowOf(welcome).getNextStartedActivity();
        GuideActivity guide = OldScreens.open(GuideActivity.class, toGuide);
        // On the first page the enter button is hidden.
        assertEquals(android.view.View.GONE, guide.findViewById(R.id.enter_btn).getVisibility());
        ((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(3);
        // The pager was moved to index 3, the fourth page, which the test name calls the last.
        // Clicking there starts the tab host instead of just finishing.
        guide.findViewById(R.id.enter_btn).performClick();
        assertEquals(NavActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registrationShowsItsPhoneTab() {
        LoginRegisterActivity screen = OldScreens.open(LoginRegisterActivity.class);
        TitleIndicator3 tabs = screen.findViewById(R.id.pagerindicator);
        // The strip holds exactly one tab. It is labelled with the phone-registration string and
        // selected at index 0.
        assertEquals(1, tabs.getChildCount());
        assertEquals(screen.getString(R.string.login_user_reginstered_phone), ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals(0, tabs.getCurrentTab());
    }

    @Test
    public void theAgreementScreenIsTitled() {
        LoginProtocolUserActivity screen = OldScreens.open(LoginProtocolUserActivity.class);
        assertEquals(screen.getString(R.string.login_user_protocol),
                ((TextView) screen.findViewById(R.id.title_tv_center)).getText().toString());
    }

    @Test
    public void weChatWithoutItsAppClosesAndAnAuthorisationLeadsToBinding() {
        // With no WeChat app present, the entry screen finishes as soon as it is created.
        assertTrue(OldScreens.open(WXMEntryActivity.class).isFinishing());

        WXMEntryActivity entry = OldScreens.open(WXMEntryActivity.class);
        // The response is built by hand because onResp is public, so no WeChat round trip is
        // needed.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-1";
        entry.onResp(resp);
        android.content.Intent bind = shadowOf(entry).getNextStartedActivity();
        assertEquals(LoginBindExisActivity.class.getName(), bind.getComponent().getClassName());
        // The authorisation code is passed on under the extra name "accesstoken", which is the
        // name the binding screen reads.
        assertEquals("wx-code-1", bind.getStringExtra("accesstoken"));
    }
}
