package com.dorlenia.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.dorlenia.common.dialog.normal.TwoOptionDialog;
import com.dorlenia.common.event.EventMessage;
import com.dorlenia.edit.activity.CropPictureActivity;
import com.dorlenia.edit.activity.EditDynamicActivity;
import com.dorlenia.edit.activity.EditSelectorActivity;
import android.widget.TextView;
import com.dorlenia.edit.fragment.LocationFragment;
import com.luck.picture.lib.PictureBottomSelectorActivity;
import com.norberex.basecore.util.CacheManager;
import com.norberex.basecore.util.SpHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import com.dorlenia.edit.bean.entity.vote.VoteVo;
import com.dorlenia.edit.view.VoteCreatorDialogFragment;

/** The publish selector and choosing a location, as the screens run them. */
@RunWith(RobolectricTestRunner.class)
public class EditScreensTest {

    @Before
    public void setUp() {
        SpHelper.init(RuntimeEnvironment.getApplication(), "sp_default");
        CacheManager.getInstance().remove("key_dynamic_cache");
    }

    @After
    public void tearDown() {
        AMapLocationClient.setCurrentLocation(null);
        PoiSearch.clearPlaces();
    }

    static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void withoutADraftTheSelectorOpensTheGallery() {
        Robolectric.buildActivity(EditSelectorActivity.class).setup();
        Intent gallery = nextStarted();
        assertEquals(PictureBottomSelectorActivity.class.getName(), gallery.getComponent().getClassName());
    }

    @Test
    public void aDraftIsOfferedAndDroppingItOpensTheGallery() {
        CacheManager.getInstance().put("key_dynamic_cache", "draft");
        EditSelectorActivity activity = Robolectric.buildActivity(EditSelectorActivity.class).setup().get();
        TwoOptionDialog dialog = (TwoOptionDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(nextStarted());
        dialog.leftButton.performClick();
        assertNull(CacheManager.getInstance().get("key_dynamic_cache"));
        assertEquals(PictureBottomSelectorActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNotNull(activity);
    }

    public static class Picked {
        PoiItem item;

        @Subscribe
        public void on(EventMessage<?> message) {
            if (message.getData() instanceof PoiItem) item = (PoiItem) message.getData();
        }
    }

    @Test
    public void placesNearTheFixAreListedAndPickingOneIsPosted() {
        AMapLocationClient.setCurrentLocation(new AMapLocation("Shenzhen", "Coffee", 22.5, 114.0));
        PoiSearch.addPlace(new PoiItem("a", new LatLonPoint(22.5, 114.0), "Coffee House", "Main street 1"));
        PoiSearch.addPlace(new PoiItem("b", new LatLonPoint(22.6, 114.1), "Book shop", "Main street 9"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LocationFragment fragment = new LocationFragment();
        Bundle args = new Bundle();
        args.putString("key_edit_poi_item", "Coffee House");
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, fragment.adapter.getData().size());
        assertEquals("Coffee House", fragment.adapter.getData().get(1).getTitle());
        Picked picked = new Picked();
        EventBus.getDefault().register(picked);
        try {
            fragment.adapter.getOnItemClickListener().onItemClick(fragment.adapter, fragment.getView(), 1);
        } finally {
            EventBus.getDefault().unregister(picked);
        }
        assertEquals("Coffee House", picked.item.getTitle());
        assertEquals(1, fragment.adapter.selectedPosition);
    }

    static VoteVo[] openVoteCreator(String title, String... options) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VoteCreatorDialogFragment creator = new VoteCreatorDialogFragment();
        VoteVo[] committed = new VoteVo[1];
        creator.setListener(new VoteCreatorDialogFragment.VoteActionListener() {
            @Override
            public void onVoteCommit(VoteVo vote) {
                committed[0] = vote;
            }

            @Override
            public void onDismiss() {
            }
        });
        creator.show(host.getSupportFragmentManager(), "vote");
        shadowOf(Looper.getMainLooper()).idle();
        creator.titleEdit.setText(title);
        for (int i = 0; i < options.length; i++) {
            creator.optionList.get(i).option = options[i];
        }
        creator.commitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return committed;
    }

    @Test
    public void aVoteWithATitleAndTwoOptionsIsCommitted() {
        VoteVo vote = openVoteCreator("Best lens?", "50mm", "85mm")[0];
        assertEquals("Best lens?", vote.title);
        assertEquals(java.util.Arrays.asList("50mm", "85mm"), vote.options);
        assertEquals(1, vote.type);
        assertEquals(-1, vote.days);
    }

    @Test
    public void aVoteNeedsTwoOptions() {
        assertNull(openVoteCreator("Best lens?", "50mm")[0]);
        assertNull(openVoteCreator("", "50mm", "85mm")[0]);
    }

    @Test
    public void theDynamicEditorOpensOnTheCircleItWasGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditDynamicActivity.class)
                .putExtra("key_send_dynamic_circle_id", "7")
                .putExtra("key_send_dynamic_circle_name", "Photography");
        EditDynamicActivity activity = Robolectric.buildActivity(EditDynamicActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView topic = activity.findViewById(com.norberex.edit.R.id.tv_topic);
        assertEquals("Photography", topic.getText().toString());
        assertEquals("7", activity.getPresenter().getCircleData().getGid());
    }

    @Test
    public void aPictureIsCroppedToTheChosenRatio() throws Exception {
        java.io.File in = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.png");
        java.io.File out = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "cropped.png");
        try (java.io.FileOutputStream stream = new java.io.FileOutputStream(in)) {
            android.graphics.Bitmap.createBitmap(200, 100, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, stream);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropPictureActivity.class)
                .putExtra("com.yalantis.ucrop.InputUri", android.net.Uri.fromFile(in))
                .putExtra("com.yalantis.ucrop.OutputUri", android.net.Uri.fromFile(out))
                .putExtra("com.yalantis.ucrop.CropAspectRatio", com.norberex.edit.R.id.rb_crop_1_1);
        CropPictureActivity activity = Robolectric.buildActivity(CropPictureActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(100, result.getIntExtra("com.yalantis.ucrop.ImageWidth", 0));
        assertEquals(100, result.getIntExtra("com.yalantis.ucrop.ImageHeight", 0));
        assertTrue(out.length() > 0);
    }
}
