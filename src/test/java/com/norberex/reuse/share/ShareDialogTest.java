package com.norberex.reuse.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dorlenia.home.content.ui.activity.ForwardActivity;
import com.norberex.basecore.util.SpHelper;
import com.norberex.reuse.R;
import com.norberex.reuse.share.ui.ShareDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/** The share panel's copy-link row: the share is counted and the content's link lands on the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
    static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start("stubs/server/data.json", 0);
        System.setProperty("bbs.api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void copyLink() throws Exception {
        SpHelper.getInstance().put("accesstoken", "token-1");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareDialog dialog = new ShareDialog(activity).addCopy().addDelete(true);
        dialog.setDataShow(activity.getSupportFragmentManager(), "100", "1", "1");
        shadowOf(Looper.getMainLooper()).idle();

        dialog.getDialog().findViewById(R.id.rl_copy_link).performClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        await(() -> clipboard.hasPrimaryClip());
        assertEquals("http://127.0.0.1/share/1/100?state=", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        await(() -> server.data().getAsJsonObject("contents").getAsJsonObject("100").get("share_num").getAsInt() == 1);
    }

    @Test
    public void forwardRowOpensTheForwardScreen() throws Exception {
        SpHelper.getInstance().put("accesstoken", "token-1");
        SpHelper.getInstance().put("is_login", 1);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareDialog dialog = new ShareDialog(activity).addForward();
        dialog.setDataShow(activity.getSupportFragmentManager(), "100", "1", "1");
        shadowOf(Looper.getMainLooper()).idle();

        dialog.getDialog().findViewById(R.id.rl_dynamics).performClick();

        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(ForwardActivity.class.getName(), started.getComponent().getClassName());
    }
}
