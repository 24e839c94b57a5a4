/*
 * Opens the share screen and checks that its share button has a click listener and handles a
 * click.
 */
package cn.dradaria.bbs.ui;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.dradaria.bbs.R;

/** The share screen opens with its share button wired. */
@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest {
    @Test
    public void theShareButtonIsWired() {
        ShareSDKActivity screen = OldScreens.open(ShareSDKActivity.class);
        assertTrue(screen.findViewById(R.id.share).hasOnClickListeners());
        // performClick returns true only when a click listener was called, so this shows the
        // listener ran and did not throw.
        assertTrue(screen.findViewById(R.id.share).performClick());
    }
}
