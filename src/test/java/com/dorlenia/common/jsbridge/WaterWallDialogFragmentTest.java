/*
 * Shows WaterWallDialogFragment in a FragmentActivity and closes it by feeding a bridge message to
 * its own web view. Showing and dismissing a dialog fragment both go through fragment transactions
 * run on the main looper. That is why the looper is idled before each isAdded check.
 */
package com.dorlenia.common.jsbridge;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dorlenia.common.R;
import com.dorlenia.common.dialog.fragment.WaterWallDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WaterWallDialogFragmentTest {

    /** The water-wall page opens in a bridged web view and closes when the page says API_BACK. */
    @Test
    public void pageBackClosesTheDialog() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WaterWallDialogFragment dialog = new WaterWallDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "waterwall");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());

        WVJBWebView webView = dialog.getView().findViewById(R.id.m_web_view);
        assertNotNull(webView);
        // The jsBridgeRegister handler reads the action from its data. API_BACK is the action
        // expected to dismiss the fragment.
        webView.handleMessages("[{\"handlerName\":\"jsBridgeRegister\",\"data\":\"{\\\"action\\\":\\\"API_BACK\\\"}\"}]");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
