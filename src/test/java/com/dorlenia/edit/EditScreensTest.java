/*
 * Runs the editor module's screens under Robolectric and checks what each one hands on. The
 * selector chooses between a stored draft and the gallery, and the location list posts the chosen
 * place on EventBus. The vote creator commits a vote, the dynamic editor opens on its circle, and
 * the picture editor makes round trips to the stamp and crop screens. Activity results are passed
 * by hand: the test reads the intent started for a result, builds that screen from it, and feeds
 * its result back with receiveResult. The draft cache is cleared before each test, and the current
 * location and place list after each.
 */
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
import com.dorlenia.edit.activity.EditPictureActivity;
import com.dorlenia.edit.activity.StampPictureActivity;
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
        // The draft lives under key_dynamic_cache. Clearing it before each test makes the no-draft
        // path the default one.
        SpHelper.init(RuntimeEnvironment.getApplication(), "sp_default");
        CacheManager.getInstance().remove("key_dynamic_cache");
    }

    @After
    public void tearDown() {
        // The current location and the place list are static, so they are cleared after each test
        // to keep one test's places out of the next.
        AMapLocationClient.setCurrentLocation(null);
        PoiSearch.clearPlaces();
    }

    /**
     * Idles the main looper first, so screens started from posted tasks are counted. Returns null
     * when nothing has been started.
     */
    static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void withoutADraftTheSelectorOpensTheGallery() {
        // Building the selector with no draft is enough for it to start the gallery by itself.
        Robolectric.buildActivity(EditSelectorActivity.class).setup();
        Intent gallery = nextStarted();
        assertEquals(PictureBottomSelectorActivity.class.getName(), gallery.getComponent().getClassName());
    }

    @Test
    public void aDraftIsOfferedAndDroppingItOpensTheGallery() {
        CacheManager.getInstance().put("key_dynamic_cache", "draft");
        EditSelectorActivity activity = Robolectric.buildActivity(EditSelectorActivity.class).setup().get();
        // With a draft present, the selector shows a TwoOptionDialog first and starts nothing
        // until it is answered.
        TwoOptionDialog dialog = (TwoOptionDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(nextStarted());
        // The left button drops the draft: its cache entry is removed and the gallery is started.
        dialog.leftButton.performClick();
        assertNull(CacheManager.getInstance().get("key_dynamic_cache"));
        assertEquals(PictureBottomSelectorActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNotNull(activity);
    }

    /**
     * Keeps the PoiItem from the last EventMessage whose data is one; messages with other data are
     * ignored.
     */
    public static class Picked {
        PoiItem item;

        @Subscribe
        public void on(EventMessage<?> message) {
            if (message.getData() instanceof PoiItem) item = (PoiItem) message.getData();
        }
    }

    @Test
    public void placesNearTheFixAreListedAndPickingOneIsPosted() {
        // The fix and both places are set before the fragment is added, so its first load already
        // sees them.
        AMapLocationClient.setCurrentLocation(new AMapLocation("Shenzhen", "Coffee", 22.5, 114.0));
        PoiSearch.addPlace(new PoiItem("a", new LatLonPoint(22.5, 114.0), "Coffee House", "Main street 1"));
        PoiSearch.addPlace(new PoiItem("b", new LatLonPoint(22.6, 114.1), "Book shop", "Main street 9"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LocationFragment fragment = new LocationFragment();
        Bundle args = new Bundle();
        // With Coffee House passed under key_edit_poi_item, the adapter is expected to hold two
        // rows with Coffee House second, and to mark it selected after the click.
        args.putString("key_edit_poi_item", "Coffee House");
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, fragment.adapter.getData().size());
        assertEquals("Coffee House", fragment.adapter.getData().get(1).getTitle());
        Picked picked = new Picked();
        EventBus.getDefault().register(picked);
        try {
            // The item click listener is called directly. The finally block unregisters the
            // subscriber even if the click throws, so it never stays on the bus.
            fragment.adapter.getOnItemClickListener().onItemClick(fragment.adapter, fragment.getView(), 1);
        } finally {
            EventBus.getDefault().unregister(picked);
        }
        assertEquals("Coffee House", picked.item.getTitle());
        assertEquals(1, fragment.adapter.selectedPosition);
    }

    /**
     * Opens the vote creator on a fresh host, types the title and fills the first options.length
     * option rows directly, then taps commit. It returns a one-slot array holding the committed
     * vote, or null when the commit was refused. optionList must already have a row for each
     * option given.
     */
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
            // Each option is written straight into its row model, bypassing the row's text field.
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
        // Apart from the typed title and options, the vote is expected to carry type 1 and days
        // -1, neither of which this test sets.
        assertEquals(-1, vote.days);
    }

    @Test
    public void aVoteNeedsTwoOptions() {
        // Each call builds a new host and creator, so the two refusals are independent: one
        // option, or an empty title, leaves the slot null.
        assertNull(openVoteCreator("Best lens?", "50mm")[0]);
        assertNull(openVoteCreator("", "50mm", "85mm")[0]);
    }

    @Test
    public void theDynamicEditorOpensOnTheCircleItWasGiven() {
        // The circle id and name go in as extras. The name must show in tv_topic and the id must
        // reach the presenter's circle data.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditDynamicActivity.class)
                .putExtra("key_send_dynamic_circle_id", "7")
                .putExtra("key_send_dynamic_circle_name", "Photography");
        EditDynamicActivity activity = Robolectric.buildActivity(EditDynamicActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView topic = activity.findViewById(com.norberex.edit.R.id.tv_topic);
        assertEquals("Photography", topic.getText().toString());
        assertEquals("7", activity.getPresenter().getCircleData().getGid());
    }

    /**
     * Writes a blank w × h ARGB_8888 bitmap as a PNG into the app cache and returns the file,
     * replacing any earlier file of that name.
     */
    static java.io.File picture(String name, int w, int h) throws Exception {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (java.io.FileOutputStream stream = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, stream);
        }
        return file;
    }

    /** The picture editor on one picture, as the selector opens it. */
    static EditPictureActivity openPictureEditor(String path, java.io.File file) {
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia(path, 0, 1, "image/png");
        media.setRealPath(file.getAbsolutePath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPictureActivity.class)
                .putExtra("key_edit_picture_list", com.norberex.basecore.util.GsonUtils.toJson(java.util.Collections.singletonList(media)));
        // visible() shows the window before the test starts tapping its buttons.
        EditPictureActivity editor = Robolectric.buildActivity(EditPictureActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /** What the screen started for a result, checked to be the given screen. */
    static Intent startedFor(android.app.Activity from, Class<?> type) {
        shadowOf(Looper.getMainLooper()).idle();
        // If nothing was started for a result, the .intent access throws before the class check
        // runs.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Only direct EditText children of the tag view get the text; EditTexts nested deeper are not
     * reached.
     */
    static void typeInto(android.view.ViewGroup tag, String text) {
        for (int i = 0; i < tag.getChildCount(); i++) {
            if (tag.getChildAt(i) instanceof android.widget.EditText) ((android.widget.EditText) tag.getChildAt(i)).setText(text);
        }
    }

    @Test
    public void twoTagsStampedOnAPictureComeBackToThePictureEditor() throws Exception {
        java.io.File file = picture("street.png", 300, 200);
        EditPictureActivity editor = openPictureEditor(file.getAbsolutePath(), file);
        editor.findViewById(com.norberex.edit.R.id.stamp_button).performClick();
        Intent toStamp = startedFor(editor, StampPictureActivity.class);
        StampPictureActivity stamp = Robolectric.buildActivity(StampPictureActivity.class, toStamp).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        com.dorlenia.common.widget.stamp.RandomDragTagLayout tags = stamp.findViewById(com.norberex.edit.R.id.tag_layout);
        // the empty tag the screen opens with gives way to each added one
        for (String text : new String[]{"Red door", "Old lamp"}) {
            Thread.sleep(1100); // the button takes one tap a second
            stamp.findViewById(com.norberex.edit.R.id.add_tag_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The tag view is read after each add, so each text goes into the tag current at that
            // moment.
            typeInto(tags.getTagView(), text);
        }
        stamp.findViewById(com.norberex.edit.R.id.done_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(stamp.isFinishing());
        // The stamp screen's result is handed back to the editor by hand. The editor files the
        // returned positions under the picture's absolute path.
        shadowOf(editor).receiveResult(toStamp, shadowOf(stamp).getResultCode(), shadowOf(stamp).getResultIntent());
        java.util.List<com.dorlenia.basebean.resp.RespPos> kept = editor.stampPositions.get(file.getAbsolutePath());
        assertEquals(2, kept.size());
        assertEquals("Red door", kept.get(0).getContent());
        // The two tags come back in the order they were added.
        assertEquals("Old lamp", kept.get(1).getContent());
    }

    @Test
    public void aProductTagComesBackWithItsTitleIdAndPlatform() throws Exception {
        java.io.File file = picture("shop.png", 300, 200);
        EditPictureActivity editor = openPictureEditor(file.getAbsolutePath(), file);
        com.dorlenia.basebean.resp.RespPos product = new com.dorlenia.basebean.resp.RespPos();
        product.setType("1");
        product.setContent("Desk lamp");
        product.setContent_id("42");
        product.setPlatform("3");
        product.setLine_type(1);
        // The product tag is put in stampPositions before the stamp screen opens, so the screen
        // starts with it. Tapping done alone must return it with its content, id and platform
        // intact.
        editor.stampPositions.put(file.getAbsolutePath(), new java.util.ArrayList<>(java.util.Collections.singletonList(product)));
        editor.findViewById(com.norberex.edit.R.id.stamp_button).performClick();
        Intent toStamp = startedFor(editor, StampPictureActivity.class);
        StampPictureActivity stamp = Robolectric.buildActivity(StampPictureActivity.class, toStamp).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        stamp.findViewById(com.norberex.edit.R.id.done_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // This result is read straight from the stamp screen's intent, without handing it back to
        // the editor.
        java.util.ArrayList<com.dorlenia.basebean.resp.RespPos> saved =
                shadowOf(stamp).getResultIntent().getParcelableArrayListExtra("key_edit_picture_stamp_position");
        assertEquals(1, saved.size());
        assertEquals("Desk lamp", saved.get(0).getContent());
        assertEquals("42", saved.get(0).getContent_id());
        assertEquals("3", saved.get(0).getPlatform());
    }

    /** The device's media store with one picture, which the gallery hands on by its content:// address. */
    public static class MediaStoreWithOnePicture extends android.content.ContentProvider {
        /**
         * Set by the test before the provider is used; openFile reads it on every call.
         */
        static java.io.File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return "image/png";
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
            return android.os.ParcelFileDescriptor.open(picture, android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void aPictureFromTheMediaStoreIsCroppedToTheChosenRatio() throws Exception {
        MediaStoreWithOnePicture.picture = picture("wide.png", 300, 200);
        Robolectric.setupContentProvider(MediaStoreWithOnePicture.class, "media");
        // The media path is a content address into that provider, with the same file as its real
        // path.
        EditPictureActivity editor = openPictureEditor("content://media/external/file/1", MediaStoreWithOnePicture.picture);
        editor.findViewById(com.norberex.edit.R.id.crop_button).performClick();
        Intent toCrop = startedFor(editor, CropPictureActivity.class);
        CropPictureActivity crop = Robolectric.buildActivity(CropPictureActivity.class, toCrop).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Worked ratio: the 300 × 200 picture cropped to 1:1 gives the 200 × 200 square the
        // asserts expect.
        crop.aspectRatioGroup.check(com.norberex.edit.R.id.rb_crop_1_1);
        crop.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(android.app.Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(editor).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The editor's first media is expected to be replaced by the cropped one, marked as cut,
        // with a non-empty file at its cut path.
        com.luck.picture.lib.entity.LocalMedia cropped = editor.list.get(0);
        assertTrue(cropped.isCut());
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
        assertTrue(new java.io.File(cropped.getCutPath()).length() > 0);
    }

    @Test
    public void theEmojiSheetLiesOverTheEditor() {
        EditDynamicActivity editor = Robolectric.buildActivity(EditDynamicActivity.class).setup().get();
        editor.findViewById(com.norberex.edit.R.id.iv_emoji).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is expected to be the emoji sheet that the iv_emoji tap opened.
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof com.dorlenia.edit.view.BottomEmojiDialog && sheet.isShowing());
        // the sheet's window has no background of its own: the editor shows above the sheet
        assertEquals(0, sheet.getWindow().getDecorView().getBackground().getAlpha());
    }
}
