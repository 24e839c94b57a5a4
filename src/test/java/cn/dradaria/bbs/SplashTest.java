/*
 * Drives SplashActivity under Robolectric against a local API server that is started once per
 * class. The server's base URL is published in the bbs.api.base property before any activity is
 * built. launch builds and resumes the activity and gives it window focus. nextStarted advances
 * the main looper two seconds so delayed navigation runs, then takes the next started activity. On
 * the policy dialog (a CustomViewDialog), cancelButton agrees and stores the agreement flag in
 * SpHelper, while confirmButton exits. Tests that wait on server data loop over short real sleeps
 * plus looper idles, since they need real time as well as looper time.
 */
package cn.dradaria.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import cn.dradaria.bbs.activity.SplashActivity;

import androidx.appcompat.app.AlertDialog;

import cn.dradaria.upgrade.api.NubiaUpgradeManager;
import cn.dradaria.upgrade.model.VersionData;

import com.dorlenia.basebean.resp.RespStartScreen;
import com.dorlenia.common.dialog.CustomViewDialog;
import com.norberex.reuse.activity.UpgradeActivity;
import com.dorlenia.login.MainActivity;
import com.norberex.basecore.util.SpHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

import stubserver.ApiServer;

/** The launcher: policy dialog, its refuse path, the skip button, and the way on to MainActivity's tabs. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start("stubs/server/data.json", 0);
        // The property is set here, before any test launches an activity, so the app's requests
        // can go to this server.
        System.setProperty("bbs.api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static ActivityController<SplashActivity> launch() {
        // setup creates, starts and resumes the activity. The window focus change is then sent
        // separately, as a device does once the window shows.
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        c.windowFocusChanged(true);
        return c;
    }

    static Intent nextStarted() {
        // Two seconds of looper time lets any navigation posted with a delay of up to that length
        // run before the intent is read. A null result means nothing was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void agreeingLeadsToMainActivityWithItsTabs() {
        launch();
        CustomViewDialog dialog = (CustomViewDialog) ShadowDialog.getLatestDialog();
        // On this dialog cancelButton is the agree action: the test then expects MainActivity to
        // start and agreement_and_private to be stored as true.
        dialog.cancelButton.performClick();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(SpHelper.getInstance().getBoolean("agreement_and_private", false));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        com.google.android.material.bottomnavigation.BottomNavigationView tabs = activity.findViewById(com.dorlenia.login.R.id.bnv_main);
        // MainActivity's bottom navigation is expected to hold five entries, with the home tab
        // selected at first.
        assertEquals(5, tabs.getMenu().size());
        assertEquals(com.dorlenia.login.R.id.tab_menu_home, tabs.getSelectedItemId());
    }

    @Test
    public void theStartStepsOfferTheServedUpgrade() throws Exception {
        // replaceAll removes a single trailing slash from the base URL before it is given to the
        // upgrade manager.
        NubiaUpgradeManager.setServerUrl(server.baseUrl().replaceAll("/$", ""));
        launch();
        ((CustomViewDialog) ShadowDialog.getLatestDialog()).cancelButton.performClick();
        Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
        Intent upgrade = null;
        // Runs up to 100 rounds, each a 20 ms sleep plus 100 ms of looper time. In each round any
        // AlertDialog that is showing has its positive button pressed, and the loop stops at the
        // first started activity.
        for (int i = 0; i < 100 && upgrade == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            upgrade = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        // The started intent must carry a VersionData under key_common_app_upgrade whose version
        // name is "1.1".
        assertEquals("1.1", ((VersionData) upgrade.getParcelableExtra("key_common_app_upgrade")).getVersionName());
    }

    @Test
    public void refusingExitsTheApp() {
        ActivityController<SplashActivity> c = launch();
        CustomViewDialog dialog = (CustomViewDialog) ShadowDialog.getLatestDialog();
        // A one-element array lets the anonymous SecurityManager record the exit status; -1 means
        // no exit was seen.
        int[] exit = {-1};
        // This manager allows every permission except exit. An exit is recorded and turned into a
        // SecurityException, so the exit call from the click unwinds back into this test instead
        // of ending the JVM. The finally block removes the manager again.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.confirmButton.performClick();
        } catch (SecurityException expected) {
            // the app asked the JVM to exit: the host keeps running
        } finally {
            System.setSecurityManager(null);
        }
        // Refusing must exit with status 0, show the process as killed in Robolectric's record,
        // finish the splash and start no other activity.
        assertEquals(0, exit[0]);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertTrue(c.get().isFinishing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aLaunchShowsTheStartScreenOnceAndALaterPassStartsFast() throws Exception {
        launch();
        ((CustomViewDialog) ShadowDialog.getLatestDialog()).cancelButton.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Waits up to 100 rounds until the start screen fetched by the first pass is stored in
        // SpHelper under splash_banner, so the next launch has it.
        for (int i = 0; i < 100 && SpHelper.getInstance().getModel("splash_banner", RespStartScreen.class) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // the next launch of the app shows the start screen that the first pass fetched
        App.getInstance().initStorage();
        SplashActivity cold = launch().get();
        assertEquals(View.VISIBLE, cold.findViewById(R.id.banner_pager).getVisibility());
        // a later pass through the splash in the same run goes straight on
        SplashActivity again = launch().get();
        // A second launch in the same run hides banner_pager and goes straight on.
        assertEquals(View.GONE, again.findViewById(R.id.banner_pager).getVisibility());
    }

    @Test
    public void skipGoesToMainActivity() {
        // With the agreement already stored, the test presses skip_button directly and expects
        // MainActivity to start and the splash to finish.
        SpHelper.getInstance().put("agreement_and_private", true);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        activity.findViewById(R.id.skip_button).performClick();
        Intent main = nextStarted();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
