package com.dorlenia.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorlenia.common.R;
import com.dorlenia.common.base.ui.BaseUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseUIActivityTest {

    public static class PageActivity extends BaseUIActivity<ViewBinding> {
        View content() {
            return viewBinding.getRoot();
        }

        @Override
        public ViewBinding getViewBinding() {
            FrameLayout content = new FrameLayout(this);
            return () -> content;
        }
    }

    /** The page's content sits in the frame under the title bar; the back icon closes the page. */
    @Test
    public void contentGoesUnderTheTitleBar() {
        PageActivity page = Robolectric.buildActivity(PageActivity.class).setup().get();
        page.setTopTitle("Settings");

        assertEquals(page.content(), page.getCenterView().getChildAt(0));
        assertEquals("Settings", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        page.findViewById(R.id.iv_navi).performClick();
        assertTrue(page.isFinishing());
    }

    /** The empty state takes the content's place with its text, and hiding it brings the content back. */
    @Test
    public void emptyStateReplacesTheContent() {
        PageActivity page = Robolectric.buildActivity(PageActivity.class).setup().get();
        page.showEmpty("No posts");

        assertEquals(View.GONE, page.getCenterView().getVisibility());
        TextView text = page.findViewById(R.id.empty_text);
        assertEquals("No posts", text.getText().toString());

        page.hideEmpty();
        assertEquals(View.VISIBLE, page.getCenterView().getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.empty_layout).getVisibility());
    }

    /** The no-network state's retry text runs the page's retry listener. */
    @Test
    public void noNetRetryRunsTheListener() {
        PageActivity page = Robolectric.buildActivity(PageActivity.class).setup().get();
        int[] retried = {0};
        page.showNoNet(v -> retried[0]++);

        TextView retry = page.findViewById(R.id.retry_text);
        assertEquals("Network error, tap to retry", retry.getText().toString());
        retry.performClick();
        assertEquals(1, retried[0]);
    }

    /** A page that first showed no network and then finds nothing shows the empty state in its place. */
    @Test
    public void emptyAfterNoNetShowsTheEmptyState() {
        PageActivity page = Robolectric.buildActivity(PageActivity.class).setup().get();
        page.showNoNet(v -> { });
        page.showEmpty("No posts");

        assertEquals("No posts", ((TextView) page.findViewById(R.id.empty_text)).getText().toString());
        assertTrue(page.findViewById(R.id.empty_text).isShown());
        assertFalse(page.findViewById(R.id.retry_text).isShown());
    }
}
