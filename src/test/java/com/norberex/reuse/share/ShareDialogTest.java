/*
 * Drives ShareDialog inside a Robolectric activity against an in-process ApiServer, which starts
 * once for the class and whose data tree every test shares and changes. Each test first stores an
 * access token in SpHelper, and adds an is_login flag for the forward and message rows. It then
 * shows the dialog through the activity's fragment manager and drains the main looper so the
 * dialog's views exist. Next it clicks a row and polls with await until the clipboard, the next
 * started intent, the friend list or the server's own data shows the effect.
 */
package com.norberex.reuse.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.home.content.ui.activity.ForwardActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norberex.basecore.util.SpHelper;
import com.norberex.reuse.R;
import com.norberex.reuse.share.bean.ShareInfoBean;
import com.norberex.reuse.share.ui.ShareDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/** The share panel's rows: copy link (the share is counted and the content's link lands on the clipboard), forward, and message (sent to a followed friend). */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
    /**
     * One server for every test in the class, so data written by one test is still there for the
     * next.
     */
    static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and the data file's path is resolved against
        // the working directory.
        server = ApiServer.start("stubs/server/data.json", 0);
        System.setProperty("bbs.api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Polls up to 250 times, sleeping 20 ms and then draining the main looper each time, so it
     * gives up after about 5 seconds; a condition already true returns at once. Draining the
     * looper lets callbacks posted from background work run under Robolectric.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more after the loop, so a condition that never became true fails with "timed
        // out" instead of passing silently.
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void copyLink() throws Exception {
        SpHelper.getInstance().put("accesstoken", "token-1");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareDialog dialog = new ShareDialog(activity).addCopy().addDelete(true);
        dialog.setDataShow(activity.getSupportFragmentManager(), "100", "1", "1");
        // Lets the fragment transaction commit, without which getDialog() would still be null.
        shadowOf(Looper.getMainLooper()).idle();

        dialog.getDialog().findViewById(R.id.rl_copy_link).performClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Polled rather than asserted directly, since the clip can be set only after asynchronous
        // work finishes.
        await(() -> clipboard.hasPrimaryClip());
        assertEquals("http://127.0.0.1/share/1/100?state=", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Reads the server's in-memory data directly; share_num of content "100" must reach 1
        // after the single click.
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

        // Robolectric records started intents instead of launching them, and this call takes the
        // next recorded one.
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(ForwardActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void messageRowSendsTheContentToAFollowedFriend() throws Exception {
        SpHelper.getInstance().put("accesstoken", "token-1");
        SpHelper.getInstance().put("is_login", 1);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareInfoBean bean = new ShareInfoBean();
        bean.setId(100);
        bean.setTitle("Phone battery tips");
        ShareDialog dialog = new ShareDialog(activity).addPrivateLetter();
        dialog.setDataShow(activity.getSupportFragmentManager(), bean);
        shadowOf(Looper.getMainLooper()).idle();

        dialog.getDialog().findViewById(R.id.rl_private_letter).performClick();
        // the people user 1 follows, by name: Mira, Photo fan
        shadowOf(Looper.getMainLooper()).idle();
        // The friend picker is a child fragment of the share dialog, found by its "goPrivate" tag.
        DialogFragment friends = (DialogFragment) dialog.getChildFragmentManager().findFragmentByTag("goPrivate");
        // The list fills from a network answer, so the test waits for both followed users' rows.
        await(() -> ((RecyclerView) friends.getDialog().findViewById(R.id.rv_add_remind_friend_list)).getChildCount() == 2);
        RecyclerView list = friends.getDialog().findViewById(R.id.rv_add_remind_friend_list);
        assertEquals("Photo fan", ((TextView) list.getChildAt(1).findViewById(R.id.tv_remind_friend_nickname)).getText().toString());
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row click opens another dialog, and getLatestDialog returns the one shown most
        // recently, which holds the send button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_send).performClick();

        JsonArray messages = server.data().getAsJsonObject("news").getAsJsonArray("messages");
        // The array reference is taken once, and the last element is re-read on each poll until a
        // message addressed to "8" is appended.
        await(() -> messages.get(messages.size() - 1).getAsJsonObject().get("to").getAsString().equals("8"));
        JsonObject last = messages.get(messages.size() - 1).getAsJsonObject();
        assertEquals("100", last.getAsJsonObject("content").get("cid").getAsString());
    }

    @Test
    public void searchingTheFriendsForNobodySaysNothingWasFound() throws Exception {
        SpHelper.getInstance().put("accesstoken", "token-1");
        SpHelper.getInstance().put("is_login", 1);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareDialog dialog = new ShareDialog(activity).addPrivateLetter();
        dialog.setDataShow(activity.getSupportFragmentManager(), new ShareInfoBean());
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getDialog().findViewById(R.id.rl_private_letter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog friends = ((DialogFragment) dialog.getChildFragmentManager().findFragmentByTag("goPrivate")).getDialog();
        // Waits for the first two rows, so the empty state checked afterwards can come only from
        // the search.
        await(() -> ((RecyclerView) friends.findViewById(R.id.rv_add_remind_friend_list)).getChildCount() == 2);

        TextView search = friends.findViewById(R.id.search_edit);
        search.setText("Zorro");
        // Stands in for pressing the keyboard's search key on the field.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        TextView empty = friends.findViewById(R.id.tv_list_empty_desc);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("Nothing found", empty.getText().toString());
        assertEquals(View.GONE, friends.findViewById(R.id.civ_remind_char).getVisibility());
    }
}
