/*
 * Exercises the picture selector in Robolectric: a gallery opened for a result from a bare
 * activity, the path LocalMedia gives for upload, the limit on how much can be picked, and mime
 * type mapping. Robolectric only records started activities, so each selector screen is built by
 * hand. The limit test builds its selector without the builder's intent, so it expects the
 * maxSelectNum set on the builder to reach that activity anyway.
 */
package com.luck.picture.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PictureSelectorTest {

    /** The gallery opened for a result hands the checked media back, with the bottom tab's type. */
    @Test
    public void pickedMediaComeBackToTheCaller() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // With bottomSelector(0), forResult records an intent for result aimed at
        // PictureBottomSelectorActivity rather than the plain selector.
        PictureSelector.create(caller).openGallery(PictureMimeType.ofImage()).bottomSelector(0).forResult(PictureConfig.CHOOSE_REQUEST);
        ShadowActivity.IntentForResult started = Shadows.shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(PictureBottomSelectorActivity.class.getName(), started.intent.getComponent().getClassName());

        // The selector is built from the recorded intent, so it gets the builder's options. toggle
        // checks one image, and the right button confirms the selection.
        PictureBottomSelectorActivity selector = Robolectric.buildActivity(PictureBottomSelectorActivity.class, started.intent).setup().get();
        selector.mAdapter.toggle(new LocalMedia("/sdcard/a.jpg", 0, PictureMimeType.ofImage(), "image/jpeg"));
        selector.mTvPictureRightBtn.performClick();

        // The result intent must hold the one picked item, the bottom type 0 given to
        // bottomSelector, and the screen must be finishing.
        Intent result = Shadows.shadowOf(selector).getResultIntent();
        List<LocalMedia> picked = PictureSelector.obtainMultipleResult(result);
        assertEquals(1, picked.size());
        assertEquals("/sdcard/a.jpg", picked.get(0).getUploadPath());
        assertEquals(0, result.getIntExtra("bottom_type", -1));
        assertTrue(selector.isFinishing());
    }

    @Test
    public void uploadPathPrefersCompressedThenCutFile() {
        // Upload path precedence: the real path wins over the content path, a cut path wins over
        // that once cut is set, and a compressed path wins over everything once compressed is set.
        LocalMedia media = new LocalMedia("content://media/1", 0, 1, "image/jpeg");
        media.setRealPath("/sdcard/1.jpg");
        assertEquals("/sdcard/1.jpg", media.getUploadPath());
        media.setCut(true);
        media.setCutPath("/cache/cut.jpg");
        assertEquals("/cache/cut.jpg", media.getUploadPath());
        media.setCompressed(true);
        media.setCompressPath("/cache/small.jpg");
        assertEquals("/cache/small.jpg", media.getUploadPath());
    }

    @Test
    public void fullSelectionRefusesAnotherPick() {
        // A limit of one: the second toggle is refused and the first pick stays selected.
        PictureSelector.create(Robolectric.buildActivity(Activity.class).setup().get())
                .openGallery(PictureMimeType.ofImage()).maxSelectNum(1);
        PictureSelectorActivity selector = Robolectric.buildActivity(PictureSelectorActivity.class).setup().get();
        selector.mAdapter.toggle(new LocalMedia("/a.jpg", 0, 1, "image/jpeg"));
        selector.mAdapter.toggle(new LocalMedia("/b.jpg", 0, 1, "image/jpeg"));
        assertEquals("/a.jpg", selector.mAdapter.getSelectedData().get(0).getPath());
        assertEquals(1, selector.mAdapter.getSelectedData().size());
    }

    @Test
    public void mimeTypesMapToMediaKinds() {
        // Video and image mime types map to their PictureConfig kinds, and image/gif counts as a
        // gif.
        assertEquals(PictureConfig.TYPE_VIDEO, PictureMimeType.getMimeType("video/mp4"));
        assertEquals(PictureConfig.TYPE_IMAGE, PictureMimeType.getMimeType("image/png"));
        assertTrue(PictureMimeType.isGif("image/gif"));
    }
}
