/*
 * Shows a grid of the device's media read from the MediaStore, or goes straight to the system
 * camera, and returns the items the user picks. onCreate reads the shared PictureSelectionConfig
 * singleton and applies the theme before super.onCreate. It then builds the grid in initWidgets,
 * and either launches the camera (camera-only mode, on a fresh start) or loads media on an IO
 * thread through readLocalMedia. The adapter reports back through OnChangeListener, which updates
 * the Done label or launches the camera. The Done button and a successful camera shot both end in
 * onResult, while Back and Cancel end in onCancel; cameraFile is kept in the saved state so a shot
 * outlives recreation.
 */
package com.luck.picture.lib;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The gallery: a grid of the device's pictures and videos (by config.chooseMode) to pick from.
 */
public class PictureSelectorActivity extends AppCompatActivity {
    /**
     * The run's settings, taken from the singleton at the top of onCreate; initWidgets and every
     * later method read it, so it must be assigned before the layout's widgets are set up.
     */
    protected PictureSelectionConfig config;
    protected TextView mTvPictureTitle;
    /** Cancel. */
    protected TextView mTvPictureRight;
    /** Done. */
    protected TextView mTvPictureRightBtn;
    protected View mBottomLayout;
    /** Optional panel of a subclass's layout. */
    protected View container;
    protected RecyclerView mRecyclerView;
    protected PictureImageGridAdapter mAdapter;
    /**
     * The file the camera app writes into. startOpenCamera sets it, onCreate restores it from the
     * saved state, and onActivityResult reads it when the capture returns.
     */
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        config = PictureSelectionConfig.getInstance();
        // setTheme has to come before super.onCreate and setContentView for the inflated views to
        // use it; 0 leaves the activity's own theme.
        if (config.themeStyleId != 0) {
            setTheme(config.themeStyleId);
        }
        super.onCreate(savedInstanceState);
        // -1 is the config default and leaves orientation to the system.
        if (config.requestedOrientation != -1) {
            setRequestedOrientation(config.requestedOrientation);
        }
        setContentView(getResourceId());
        initWidgets();
        // Restores the pending capture file when the activity was recreated while the camera app
        // was in front.
        String cameraPath = savedInstanceState != null ? savedInstanceState.getString("cameraPath") : null;
        if (cameraPath != null) {
            cameraFile = new File(cameraPath);
        }
        if (config.camera) {
            // Only a fresh start opens the camera; on recreation the earlier capture is still
            // pending and its result arrives in onActivityResult instead.
            if (savedInstanceState == null) {
                startOpenCamera();
            }
        } else {
            readLocalMedia();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("cameraPath", cameraFile.getPath());
        }
    }

    /**
     * A subclass may return its own layout, but that layout must contain every id looked up in
     * initWidgets.
     */
    public int getResourceId() {
        return R.layout.picture_selector;
    }

    public void initWidgets() {
        mTvPictureTitle = findViewById(R.id.picture_title);
        mTvPictureRight = findViewById(R.id.picture_right);
        mTvPictureRightBtn = findViewById(R.id.picture_right_btn);
        mBottomLayout = findViewById(R.id.select_bar_layout);
        container = findViewById(R.id.container);
        mRecyclerView = findViewById(R.id.picture_recycler);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, config.imageSpanCount));
        mAdapter = new PictureImageGridAdapter(this, config);
        // The camera tile is hidden in video mode even when isCamera is set.
        mAdapter.setShowCamera(config.isCamera && config.chooseMode != PictureMimeType.ofVideo());
        // Preselects the media passed in the config, so their check numbers and the Done count
        // show from the start.
        mAdapter.bindSelectData(config.selectionMedias);
        mAdapter.setOnChangeListener(new PictureImageGridAdapter.OnChangeListener() {
            @Override
            public void onTakePhoto() {
                startOpenCamera();
            }

            @Override
            public void onChange(List<LocalMedia> selectData) {
                changeCount(selectData.size());
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mTvPictureRight.setOnClickListener(v -> onCancel());
        mTvPictureRightBtn.setOnClickListener(v -> {
            List<LocalMedia> selected = mAdapter.getSelectedData();
            // Finishes only with at least minSelectNum checked and never with none: with
            // minSelectNum 0 or 1 one item suffices, with 3 a selection of 2 does nothing. The
            // copy keeps later changes to the adapter's live list out of the result.
            if (selected.size() >= Math.max(config.minSelectNum, 1)) {
                onResult(new ArrayList<>(selected));
            }
        });
        // Sets the label for the preselected items before any tap.
        changeCount(mAdapter.getSelectedData().size());
    }

    private void changeCount(int count) {
        // Zero shows the plain completed text; otherwise the label shows the count and the
        // maximum, such as 2 and 9.
        mTvPictureRightBtn.setText(count == 0 ? getString(R.string.picture_completed)
                : getString(R.string.picture_done_front_num, count, config.maxSelectNum));
    }

    /** Loads the device's media of the configured kind into the grid. */
    protected void readLocalMedia() {
        // Read on the UI thread so the background query uses the mode as it was when loading
        // started.
        final int chooseMode = config.chooseMode;
        PictureThreadUtils.executeByIo(new PictureThreadUtils.SimpleTask<List<LocalMedia>>() {
            @Override
            public List<LocalMedia> doInBackground() {
                return queryMedia(chooseMode);
            }

            @Override
            public void onSuccess(List<LocalMedia> result) {
                // The query can finish after the screen has closed; binding is skipped then.
                if (!isFinishing()) {
                    mAdapter.bindImagesData(result);
                }
            }
        });
    }

    /**
     * Builds a MediaStore selection for the chosen kind and queries the external files table,
     * newest id first, copying each row into a LocalMedia. ofAll, or any mode value not matched,
     * selects both images and videos. The projection order fixes the column indexes 0 to 7 read in
     * the loop.
     */
    private List<LocalMedia> queryMedia(int chooseMode) {
        List<LocalMedia> list = new ArrayList<>();
        String selection;
        if (chooseMode == PictureMimeType.ofImage()) {
            selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        } else if (chooseMode == PictureMimeType.ofVideo()) {
            selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        } else if (chooseMode == PictureMimeType.ofAudio()) {
            selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
        } else {
            selection = MediaStore.Files.FileColumns.MEDIA_TYPE + " in (" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                    + "," + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + ")";
        }
        // Without isGif, rows whose MIME type is exactly image/gif are dropped by an extra
        // and-condition on the kind filter.
        if (!config.isGif) {
            selection += " and " + MediaStore.MediaColumns.MIME_TYPE + "!='image/gif'";
        }
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DISPLAY_NAME, "duration"};
        try (Cursor c = getContentResolver().query(uri, projection, selection, null,
                MediaStore.Files.FileColumns._ID + " DESC")) {
            while (c != null && c.moveToNext()) {
                LocalMedia media = new LocalMedia();
                long id = c.getLong(0);
                String data = c.getString(1);
                media.setId(id);
                media.setRealPath(data);
                // From Android Q on, the grid loads through a content URI built from the row id
                // (the files URI with /123 appended for id 123); before that it uses the file path
                // from DATA. realPath keeps the file path either way.
                media.setPath(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? Uri.withAppendedPath(uri, String.valueOf(id)).toString() : data);
                media.setMimeType(c.getString(2));
                media.setWidth(c.getInt(3));
                media.setHeight(c.getInt(4));
                media.setSize(c.getLong(5));
                media.setFileName(c.getString(6));
                media.setDuration(c.getLong(7));
                media.setChooseModel(chooseMode);
                list.add(media);
            }
        } catch (RuntimeException e) {
            // No read permission or no media store: the grid stays empty.
        }
        return list;
    }

    /**
     * Names a new .jpg or .mp4 in the disk cache directory by timestamp and asks the system camera
     * app to write into it.
     */
    protected void startOpenCamera() {
        boolean video = config.chooseMode == PictureMimeType.ofVideo();
        cameraFile = new File(PictureFileUtils.getDiskCacheDir(this),
                DateUtils.getCreateFileName(video ? "VID_" : "IMG_") + (video ? ".mp4" : ".jpg"));
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        // With no camera app, camera-only mode has nothing to show and cancels the run; in gallery
        // mode the grid just stays open.
        if (intent.resolveActivity(getPackageManager()) == null) {
            if (config.camera) {
                onCancel();
            }
            return;
        }
        Uri out;
        try {
            // Prefers a FileProvider URI under the authority of the package name plus .provider;
            // when getUriForFile throws IllegalArgumentException, a file URI is used instead.
            out = FileProvider.getUriForFile(this, getPackageName() + ".provider", cameraFile);
        } catch (IllegalArgumentException e) {
            out = Uri.fromFile(cameraFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        // Grants the camera app write access to the provider URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, PictureConfig.REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PictureConfig.REQUEST_CAMERA) {
            return;
        }
        // A shot counts only if the camera reported OK and the file exists. The item gets duration
        // 0 and a MIME type fixed by the mode rather than read from the file.
        if (resultCode == RESULT_OK && cameraFile != null && cameraFile.exists()) {
            boolean video = config.chooseMode == PictureMimeType.ofVideo();
            LocalMedia media = new LocalMedia(cameraFile.getPath(), 0, config.chooseMode, video ? "video/mp4" : "image/jpeg");
            media.setRealPath(cameraFile.getPath());
            media.setSize(cameraFile.length());
            media.setFileName(cameraFile.getName());
            List<LocalMedia> result = new ArrayList<>();
            result.add(media);
            onResult(result);
        } else if (config.camera) {
            onCancel();
        }
    }

    /** Hands the selection to the callback or back to the caller, and closes. */
    protected void onResult(List<LocalMedia> images) {
        // The static listener is called once and then cleared, so a later run can't reach this
        // run's callback; without a listener the list goes back through setResult.
        if (PictureSelectionConfig.listener != null) {
            PictureSelectionConfig.listener.onResult(images);
            PictureSelectionConfig.listener = null;
        } else {
            Intent intent = PictureSelector.putIntentResult(images);
            // Subclass hook: a bottom selector tags the result with its tab type.
            if (isBottomSelector()) {
                intent.putExtra("bottom_type", getBottomType());
            }
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    protected void onCancel() {
        if (PictureSelectionConfig.listener != null) {
            PictureSelectionConfig.listener.onCancel();
            PictureSelectionConfig.listener = null;
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        onCancel();
    }

    /**
     * Hooks a subclass overrides; the plain selector reports no bottom tab.
     */
    public boolean isBottomSelector() {
        return false;
    }

    public int getBottomType() {
        return 0;
    }
}
