/*
 * Checks the clip-image screen's two buttons when no image was handed to it: cancel finishes the
 * screen, and confirm leaves it open.
 */
package cn.dradaria.bbs.ui.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.ui.view.multi_image_selector.ClipImageActivity;

/** The clip-image screen: cancel closes it; confirming with no image loaded keeps it open. */
@RunWith(RobolectricTestRunner.class)
public class ClipImageActivityTest {

    /**
     * The intent carries no extras, so the screen starts with no image to clip.
     */
    private ClipImageActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClipImageActivity.class);
        ActivityController<ClipImageActivity> controller = Robolectric.buildActivity(ClipImageActivity.class, intent);
        // setup() runs create, start and resume, so the buttons exist and have their listeners
        // before they are clicked.
        return controller.setup().get();
    }

    @Test
    public void cancelClosesTheScreen() {
        ClipImageActivity activity = open();
        activity.findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmWithoutAnImageStaysOpen() {
        ClipImageActivity activity = open();
        activity.findViewById(R.id.bt_ok).performClick();
        // Confirming with nothing loaded must not finish the screen, and no result is produced.
        assertFalse(activity.isFinishing());
    }
}
