/*
 * Mounts CommentsFragment in a plain FragmentActivity with content id "100" and a comment count of
 * "3", then calls refreshComments. It polls the main looper until the RecyclerView shows the
 * pinned comment's text. The shown text is gathered by walking the view tree for visible
 * TextViews, so the check depends on the order of rows and views, not on adapter internals. A stub
 * API server is started before each test and stopped after it.
 */
package com.norberex.reuse.comments;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norberex.basecore.util.SpHelper;
import com.norberex.reuse.R;
import com.norberex.reuse.comments.ui.detail.CommentsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;

/** The comments part of a detail page shows the content's comments, the most praised first. */
@RunWith(RobolectricTestRunner.class)
public class CommentsFragmentTest {
    ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start("stubs/server/data.json", 0);
        System.setProperty("bbs.api.base", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Walks the tree depth first in child order and collects visible TextViews. A hidden TextView
     * is skipped, but a hidden ViewGroup is still walked into.
     */
    static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void listsComments() throws Exception {
        SpHelper.getInstance().put("accesstoken", "token-1");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommentsFragment fragment = new CommentsFragment();
        Bundle args = new Bundle();
        args.putString("key_content_id", "100");
        args.putString("key_comments_num", "3");
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so its view exists when it is read below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.refreshComments();
        RecyclerView list = fragment.getView().findViewById(R.id.comments_rv);
        List<String> shown = new ArrayList<>();
        // Runs up to 250 rounds of 20 ms. The texts are collected again each round because rows
        // appear only once the response has been bound.
        for (int i = 0; i < 250; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            shown.clear();
            texts(list, shown);
            if (shown.contains("Pinned: please keep it friendly")) {
                break;
            }
        }
        // the first comment row: the most praised comment, its writer and its praises
        int pinned = shown.indexOf("Pinned: please keep it friendly");
        // The first "5" (the praise count) must come before the pinned text. On failure, the
        // message prints everything that was shown.
        assertTrue(shown.toString(), pinned >= 0 && shown.contains("Forum admin") && shown.indexOf("5") < pinned);
    }
}
