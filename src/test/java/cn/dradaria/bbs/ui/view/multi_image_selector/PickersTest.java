/*
 * Drives the multi-image picker directly through onCellClick, with its mode and limit given as
 * intent extras. Single mode finishes with the tapped path as its result list. Multi mode keeps a
 * selection list that refuses taps past the limit and drops a path tapped a second time. A photo
 * taken with the camera is still returned after the picker is recreated while the camera is open.
 */
package cn.dradaria.bbs.ui.view.multi_image_selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** The picture picker: one tap returns in single mode; in multi mode the count stops at the limit. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    /**
     * "select_count_mode" picks single (0) or multi (1) mode, and "max_select_count" caps the
     * selection.
     */
    private MultiImageSelectorActivity open(int mode, int max) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiImageSelectorActivity.class)
                .putExtra("select_count_mode", mode).putExtra("max_select_count", max);
        return Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup().get();
    }

    @Test
    public void singleModeReturnsTheTappedPicture() {
        MultiImageSelectorActivity picker = open(0, 1);
        // In single mode one tap finishes the screen with RESULT_OK and a one-item "select_result"
        // list.
        picker.onCellClick("/sdcard/DCIM/a.jpg");
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList("/sdcard/DCIM/a.jpg"),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("select_result"));
    }

    @Test
    public void multiModeStopsAtTheLimitAndTogglesOff() {
        MultiImageSelectorActivity picker = open(1, 2);
        picker.onCellClick("/a.jpg");
        picker.onCellClick("/b.jpg");
        // The limit is 2, so the third path is refused and the list keeps insertion order.
        picker.onCellClick("/c.jpg");
        assertEquals(Arrays.asList("/a.jpg", "/b.jpg"), picker.selected);
        // Tapping a path that is already selected removes it; the screen stays open because multi
        // mode only returns on an explicit confirm.
        picker.onCellClick("/a.jpg");
        assertEquals(Arrays.asList("/b.jpg"), picker.selected);
        assertFalse(picker.isFinishing());
    }

    @Test
    public void aPhotoTakenWhileThePickerWasRecreatedIsReturned() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiImageSelectorActivity.class)
                .putExtra("show_camera", true).putExtra("select_count_mode", 1);
        ActivityController<MultiImageSelectorActivity> controller =
                Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup();
        // This click starts the camera. Its EXTRA_OUTPUT uri names the file the photo will be
        // written to, and that path is what the picker must return.
        controller.get().onCellClick("");
        String photo = shadowOf(controller.get()).getNextStartedActivity()
                .<android.net.Uri>getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT).getPath();
        // recreate() destroys the activity and builds a new one from its saved state, so the
        // output path has to survive through that state.
        MultiImageSelectorActivity picker = controller.recreate().get();
        // No data intent is passed, so the returned path can only come from what the picker kept
        // across the recreation.
        picker.onActivityResult(100, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(photo),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("select_result"));
    }
}
