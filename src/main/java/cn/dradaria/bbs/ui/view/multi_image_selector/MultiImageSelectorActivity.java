/*
 * Builds a three-column grid of gallery image paths, newest first, led by a camera cell when
 * asked. In single mode (0) a tap on a picture returns it at once; in any other mode taps toggle
 * paths in selected up to maxCount, and the done button returns the list. A camera tap starts the
 * system camera writing to a new file in the cache directory; when it comes back OK, that file's
 * path is added after the current selection and returned. The pending photo's path survives
 * recreation through the saved state.
 */
package cn.dradaria.bbs.ui.view.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks pictures from the device's gallery (and, with "show_camera", a new photo) and hands their
 * paths back under "select_result". "select_count_mode" 0 returns on the first tap; 1 lets the user
 * pick up to "max_select_count" and return them with the done button.
 */
public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;
    /**
     * Only matched in onActivityResult, to tell the camera's answer apart.
     */
    private static final int REQUEST_CAMERA = 100;
    /** The grid's first cell when the camera is offered. */
    private static final String CAMERA_CELL = "";

    /**
     * Kept in tap order and returned in that order.
     */
    final ArrayList<String> selected = new ArrayList<>();
    /**
     * Grid contents by position: the camera marker first when offered, then the gallery paths.
     */
    private final ArrayList<String> cells = new ArrayList<>();
    /**
     * Defaults: up to 9 pictures, multi-select mode (1).
     */
    private int maxCount;
    private int mode;
    /**
     * The file the camera was told to write to; null while no capture is pending.
     */
    private File photo;
    private Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity may be recreated while the camera is in front; restoring the path lets
        // onActivityResult still find the file.
        if (savedInstanceState != null && savedInstanceState.getString("photo") != null) {
            photo = new File(savedInstanceState.getString("photo"));
        }
        Intent intent = getIntent();
        maxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        mode = intent.getIntExtra(EXTRA_SELECT_MODE, 1);
        // Added before the gallery paths so the camera sits in the first cell.
        if (intent.getBooleanExtra(EXTRA_SHOW_CAMERA, false)) cells.add(CAMERA_CELL);
        cells.addAll(queryImages());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        done = new Button(this);
        done.setOnClickListener(v -> finishWith(selected));
        // In single mode a tap returns at once, so the done button is hidden.
        done.setVisibility(mode == MODE_SINGLE ? View.GONE : View.VISIBLE);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        // Layout resource 0 is never used, because getView builds its own cells.
        grid.setAdapter(new ArrayAdapter<String>(this, 0, cells) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are reused; size, scale and alpha are set again each time.
                ImageView cell = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String path = getItem(position);
                if (CAMERA_CELL.equals(path)) {
                    cell.setImageResource(android.R.drawable.ic_menu_camera);
                } else {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decodes at 1/8 of the width and height: a 4000x3000 photo becomes a 500x375
                    // thumbnail.
                    options.inSampleSize = 8;
                    cell.setImageBitmap(BitmapFactory.decodeFile(path, options));
                }
                // Selected pictures are drawn at half opacity.
                cell.setAlpha(selected.contains(path) ? 0.5f : 1f);
                return cell;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // The whole grid is refreshed after each tap so the opacity follows the selection.
            onCellClick(cells.get(position));
            ((ArrayAdapter<?>) grid.getAdapter()).notifyDataSetChanged();
        });
        root.addView(done);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    void onCellClick(String path) {
        if (CAMERA_CELL.equals(path)) {
            // Prefers the external cache and falls back to internal cache; the name comes from the
            // current time in milliseconds.
            photo = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                    "IMG_" + System.currentTimeMillis() + ".jpg");
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
            try {
                // When the camera cannot be started, photo is cleared so no earlier file is taken
                // as a result.
                startActivityForResult(camera, REQUEST_CAMERA);
            } catch (Exception e) {
                photo = null;
            }
        } else if (mode == MODE_SINGLE) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
        } else if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() < maxCount) {
            selected.add(path);
        }
        updateDone();
    }

    private void updateDone() {
        // Shows the count against the limit, such as 完成(2/9), and stays disabled while nothing is
        // chosen.
        done.setText("完成(" + selected.size() + "/" + maxCount + ")");
        done.setEnabled(!selected.isEmpty());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photo != null) outState.putString("photo", photo.getAbsolutePath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves the selection as it was and keeps the screen open.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && photo != null) {
            // Copies the selection, then adds the new photo after the pictures already chosen.
            ArrayList<String> result = new ArrayList<>(selected);
            result.add(photo.getAbsolutePath());
            finishWith(result);
        }
    }

    private void finishWith(ArrayList<String> paths) {
        // Every exit through here reports RESULT_OK with the paths under select_result.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
        finish();
    }

    private ArrayList<String> queryImages() {
        ArrayList<String> paths = new ArrayList<>();
        // The cursor is closed by try-with-resources; it reads each image's DATA file path, newest
        // added first, and a null cursor gives an empty list.
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) paths.add(c.getString(0));
        } catch (Exception e) {
            // no gallery access: only the camera cell is offered
        }
        return paths;
    }
}
