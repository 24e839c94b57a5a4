/*
 * Runs a full-screen crop step for one image, and optionally a second filtered copy, on top of the
 * uCrop views, then returns the cropped files to the caller. launch packs the input and output
 * URIs into extras. onCreate reads colours and options, binds the views, loads both images and
 * covers them with a click-blocking mask until loading completes. The radio group's aspect ratio
 * is applied to both crop views together, while the rotate wheel turns only the main one. On
 * confirm, the filtered copy is saved first and its URI is handed to the main crop. The main crop
 * then writes a RESULT_OK or code-96 result and closes the screen.
 */
package com.dorlenia.edit.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.yalantis.ucrop.model.AspectRatio;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;
import com.norberex.constant.edit.EditRequestCode;
import com.norberex.edit.R;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Locale;

import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.dorlenia.edit.util.ImmersiveHelper;
import com.dorlenia.edit.util.FileUtils;
import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.edit.util.UriUtils;

public class CropPictureActivity extends AppCompatActivity {

    @Retention(RetentionPolicy.SOURCE)
    public @interface GestureTypes {
    }

    static {
        // Turns on AppCompat vector drawables for the whole process when the class loads, before
        // any layout with vector resources is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    /**
     * Set from the CompressionFormatName extra in readCropOptions and used by both
     * cropAndSaveImage calls.
     */
    public Bitmap.CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;
    public int compressQuality = 90;
    public UCropView cropView;
    public UCropView filterCropView;
    public GestureCropImageView cropImageView;
    public GestureCropImageView filterCropImageView;
    public OverlayView overlayView;
    public OverlayView filterOverlayView;
    public TextView rotateTextView;
    public View maskView;
    public HorizontalProgressWheelView rotateScrollWheel;
    public ImageView closeButton;
    public ImageView confirmButton;
    /**
     * Replaced by the AllowedGestures extra only when that array has exactly three entries.
     */
    public int[] allowedGestures = {1, 2, 3};
    public RadioGroup aspectRatioGroup;
    public boolean scaleEnabled;
    public boolean rotateEnabled;
    public boolean dragFrame;
    public boolean whiteStatusBar;
    /**
     * statusBarColor and toolbarColor are first read in readColorOptions for immersive() and read
     * again in processIntent; statusBarHeight is stored in onCreate.
     */
    public int toolbarColor, statusBarColor,statusBarHeight;
    /**
     * True when launch was given a non-empty output path; it decides which crop view is shown and
     * whether confirmCrop saves the filtered copy.
     */
    public boolean hasFilter;

    /**
     * Starts the crop screen for a result with request code EditRequestCode.CODE_EDIT_CROP, which the
     * caller has to match. The aspectRatio value is a radio button id (0 for the default button),
     * not a ratio. The CropAspectRatio extra of an earlier result can be passed back here unchanged.
     */
    public static void launch(Activity context, String input, String inputfilter, String output,
                              String mineType, int aspectRatio) {
        // HTTP inputs, and all inputs on Android Q and later, are parsed as URI strings; other
        // inputs are treated as file paths.
        boolean isHttp = PictureMimeType.isHasHttp(input);
        // Builds the file extension from the MIME type, so "image/png" becomes ".png" for the
        // cache file names.
        String substring = mineType.replace("image/", ".");
        File outputFile = new File(PictureFileUtils.getDiskCacheDir(context),
                DateUtils.getCreateFileName("IMG_CROP_") + substring);

        // A non-empty inputfilter replaces input as the main image and is always read as a file
        // path.
        Uri inputUri = TextUtils.isEmpty(inputfilter) ? (isHttp || SdkVersionUtils.checkedAndroid_Q() ? Uri.parse(input) : Uri.fromFile(new File(input))) : Uri.fromFile(new File(inputfilter));

        Uri filterInputUri = null;
        File filterOutputFile = null;

        // The output argument is the source of the filtered copy, not a destination; its cropped
        // file gets its own IMG_CROP_FILTER_ cache name.
        if (!TextUtils.isEmpty(output)) {
            filterInputUri = Uri.fromFile(new File(output));
            filterOutputFile = new File(PictureFileUtils.getDiskCacheDir(context),
                    DateUtils.getCreateFileName("IMG_CROP_FILTER_") + substring);
        }

        Intent intent = new Intent();
        Bundle data = new Bundle();
        // This flag is true exactly when both filter URIs are set, and processIntent reads it into
        // hasFilter.
        data.putBoolean("com.yalantis.ucrop.filter", filterInputUri != null);
        data.putInt("com.yalantis.ucrop.CropAspectRatio", aspectRatio);
        data.putParcelable("com.yalantis.ucrop.InputUri", inputUri);
        data.putParcelable("com.yalantis.ucrop.OutputUri", Uri.fromFile(outputFile));
        data.putParcelable("com.yalantis.ucrop.FilterInputUri", filterInputUri);
        data.putParcelable("com.yalantis.ucrop.FilterOutputUri", filterOutputFile != null ? Uri.fromFile(filterOutputFile) : null);
        intent.setClass(context, CropPictureActivity.class);
        intent.putExtras(data);
        context.startActivityForResult(intent, EditRequestCode.CODE_EDIT_CROP);
        // Passing 0 for both animations disables the opening transition.
        context.overridePendingTransition(0, 0);
    }

    /**
     * This listener is shared by both crop views, so load, rotate and failure events from either
     * one update the same text and mask.
     */
    public TransformImageView.TransformImageListener transformListener =
            new TransformImageView.TransformImageListener() {
                @Override
                public void onRotate(float currentAngle) {
                    setRotateText(currentAngle);
                }

                @Override
                public void onLoadComplete() {
                    // Both views fade in even when one of them is hidden, because the listener
                    // cannot tell which view finished loading.
                    filterCropView.animate().alpha(1f)
                            .setDuration(300)
                            .setInterpolator(new AccelerateInterpolator());
                    cropView.animate().alpha(1f)
                            .setDuration(300)
                            .setInterpolator(new AccelerateInterpolator());
                    // ignore clip click event
                    maskView.setClickable(!isInputUnsupported());
                    // Refreshes the options menu now that the mask state has changed.
                    supportInvalidateOptionsMenu();
                }

                @Override
                public void onLoadFailure(@NonNull Exception e) {
                    // A load failure records a code-96 result with the exception and closes the
                    // screen at once.
                    setErrorResult(e);
                    onBackPressed();
                }

                @Override
                public void onScale(float currentScale) {
                    // ignore
                    onScaleChanged(currentScale);
                }
            };

    public final void onScaleChanged(float currentScale) {
    }

    /**
     * Builds a list of six aspect ratios (original, 1:1, 3:4, 9:16, 4:3, 16:9) unless the intent
     * supplies one, and wires the radio group to apply the chosen entry to both crop views.
     */
    public final void initAspectRatios(@NonNull Intent intent) {
        ArrayList<AspectRatio> aspectRatioList = intent.getParcelableArrayListExtra("com.yalantis.ucrop.AspectRatioOptions");
        if (aspectRatioList == null || aspectRatioList.isEmpty()) {
            aspectRatioList = new ArrayList<>();
            aspectRatioList.add(new AspectRatio(getString(R.string.ucrop_label_original).toUpperCase(), 0.0F, 0.0F));
            aspectRatioList.add(new AspectRatio(null, 1.0F, 1.0F));
            aspectRatioList.add(new AspectRatio(null, 3.0F, 4.0F));
            aspectRatioList.add(new AspectRatio(null, 9.0F, 16.0F));
            aspectRatioList.add(new AspectRatio(null, 4.0F, 3.0F));
            aspectRatioList.add(new AspectRatio(null, 16.0F, 9.0F));
        }
        aspectRatioGroup = findViewById(R.id.rg_crop_group);
        if (intent.getExtras() != null) {
            // The stored value is a radio button id taken from an earlier result, as written by
            // setOutputResult.
            int cropAspectRatio = intent.getExtras().getInt("com.yalantis.ucrop.CropAspectRatio");
            if (cropAspectRatio != 0) {
                final int finalPos = cropAspectRatio;
                // The check is posted, so it runs after the listener below is registered and
                // therefore applies the saved ratio; it also runs after readCropOptions, so it
                // overrides the ratio set there.
                aspectRatioGroup.post(new Runnable() {
                    @Override
                    public void run() {
                        aspectRatioGroup.check(finalPos);
                    }
                });
            } else {
                // This check runs before the listener is set, so it only marks the button and
                // leaves the ratio chosen by readCropOptions in place.
                aspectRatioGroup.check(R.id.rb_crop_default);
            }
        }
        // Copied into a final local so the anonymous listener can capture it.
        ArrayList<AspectRatio> finalAspectRatioList = aspectRatioList;
        aspectRatioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // Each button id maps to a fixed list index, with 1:1 at 1 up to 16:9 at 5; the
                // default button sets 0, matching the "original" entry at index 0.
                if (checkId == R.id.rb_crop_default) {
                    cropImageView.setTargetAspectRatio(0);
                    filterCropImageView.setTargetAspectRatio(0);
                } else if (checkId == R.id.rb_crop_1_1) {
                    cropImageView.setTargetAspectRatio(finalAspectRatioList.get(1).getAspectRatio());
                    filterCropImageView.setTargetAspectRatio(finalAspectRatioList.get(1).getAspectRatio());
                } else if (checkId == R.id.rb_crop_3_4) {
                    cropImageView.setTargetAspectRatio(finalAspectRatioList.get(2).getAspectRatio());
                    filterCropImageView.setTargetAspectRatio(finalAspectRatioList.get(2).getAspectRatio());
                } else if (checkId == R.id.rb_crop_9_16) {
                    cropImageView.setTargetAspectRatio(finalAspectRatioList.get(3).getAspectRatio());
                    filterCropImageView.setTargetAspectRatio(finalAspectRatioList.get(3).getAspectRatio());
                } else if (checkId == R.id.rb_crop_4_3) {
                    cropImageView.setTargetAspectRatio(finalAspectRatioList.get(4).getAspectRatio());
                    filterCropImageView.setTargetAspectRatio(finalAspectRatioList.get(4).getAspectRatio());
                } else if (checkId == R.id.rb_crop_16_9) {
                    cropImageView.setTargetAspectRatio(finalAspectRatioList.get(5).getAspectRatio());
                    filterCropImageView.setTargetAspectRatio(finalAspectRatioList.get(5).getAspectRatio());
                }
                // After the frame changes shape, both images are moved back inside the new crop
                // bounds.
                cropImageView.setImageToWrapCropBounds();
                filterCropImageView.setImageToWrapCropBounds();
            }
        });

    }

    /**
     * Connects the horizontal wheel to the main crop image; the filtered view is not rotated here.
     */
    public final void initRotateWheel() {
        rotateScrollWheel.setScrollingListener(new HorizontalProgressWheelView.ScrollingListener() {
            @Override
            public void onScrollStart() {
                cropImageView.setImageToWrapCropBounds();
            }

            @Override
            public void onScroll(float delta, float totalDistance) {
                // Scales wheel distance to degrees, so an 84-pixel drag rotates the image by 2
                // degrees.
                cropImageView.postRotate(delta / 42.0F);
            }

            @Override
            public void onScrollEnd() {
                // Stops any animation the scroll started, so the image keeps the angle the wheel
                // left it at.
                cropImageView.cancelAllAnimations();
            }
        });
    }

    /**
     * hasFilter must be read before initViews, which uses it to pick the visible crop view.
     * initViews must also run before initAspectRatios and initRotateWheel, whose listeners use the
     * views it binds.
     */
    public void processIntent(@NonNull Intent intent) {
        hasFilter = intent.getBooleanExtra("com.yalantis.ucrop.filter", false);
        // These reads use different defaults than readColorOptions and run after immersive() has
        // already applied the colours, so they do not change the bars set in onCreate.
        statusBarColor = intent.getIntExtra("com.yalantis.ucrop.StatusBarColor", ContextCompat.getColor(this, R.color.ucrop_color_statusbar));
        toolbarColor = intent.getIntExtra("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(this, R.color.ucrop_color_toolbar));
        initViews();
        initAspectRatios(intent);
        initRotateWheel();
    }

    public void exitAnimation() {
        // A missing or zero WindowAnimation extra falls back to the ucrop_close exit animation.
        int exitAnimation = getIntent().getIntExtra("com.yalantis.ucrop.WindowAnimation", 0);
        overridePendingTransition(R.anim.ucrop_anim_fade_in, exitAnimation == 0 ? R.anim.ucrop_close : exitAnimation);
    }

    public void immersive() {
        ImmersiveHelper.apply(this, statusBarColor, toolbarColor, whiteStatusBar);
    }

    /**
     * Always true, so onCreate always calls immersive() before the content view is set.
     */
    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * Covers the crop area with a clickable view that absorbs touches; onLoadComplete and
     * confirmCrop change its clickable state.
     */
    public void addLoadingMask() {
        // The mask is created only once, but it is added to the layout on every call, and onCreate
        // makes just one call.
        if (maskView == null) {
            maskView = new View(this);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            lp.addRule(RelativeLayout.BELOW, R.id.toolbar);
            maskView.setLayoutParams(lp);
            maskView.setClickable(true);
        }
        ConstraintLayout clCropPhotoView = findViewById(R.id.cl_crop_photo_view);
        clCropPhotoView.addView(maskView);

    }

    public void closeActivity() {
        // The exit transition is set right after finish, as overridePendingTransition requires.
        finish();
        exitAnimation();
    }

    public void confirmCrop() {
        // Blocks touches while saving and cropping run.
        maskView.setClickable(true);
        supportInvalidateOptionsMenu();
        // With a filter, the filtered view is saved first and its URI is passed to cropImage, so
        // one result holds both files. If that save fails, null is passed and the main crop still
        // runs.
        if (hasFilter) {
            filterCropImageView.cropAndSaveImage(compressFormat, compressQuality,
                    new BitmapCropCallback() {

                        @Override
                        public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                            cropImage(resultUri);
                        }

                        @Override
                        public void onCropFailure(@NonNull Throwable t) {
                            cropImage(null);
                        }

                    });
        } else {
            cropImage(null);
        }
    }

    /**
     * Every close path (button, back key, errors and finished crops) ends here, so they all finish
     * with the same exit animation.
     */
    @Override
    public void onBackPressed() {
        closeActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order of steps matters. Colours must be read before immersive(). setContentView must
        // come before any findViewById. processIntent binds the views that loadInputImages and
        // readCropOptions configure. The mask is added last, so it sits above the crop views.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        readColorOptions(intent);
        if (isImmersive()) {
            immersive();
        }
        setContentView(R.layout.edit_fragment_crop_picture);
        statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        processIntent(intent);
        applyNavBarColor();
        loadInputImages(intent);
        addLoadingMask();
    }


    @Override
    public void onStop() {
        super.onStop();
        // The views may still be null if onCreate stopped early, hence the checks.
        if (cropImageView != null) {
            cropImageView.cancelAllAnimations();
        }
        if (filterCropImageView != null)
            filterCropImageView.cancelAllAnimations();
    }

    /**
     * Crops the main image and writes the result, with filterUri (which may be null) carried
     * alongside; success and failure both end by closing the screen.
     */
    public final void cropImage(final Uri filterUri) {
        cropImageView.cropAndSaveImage(compressFormat, compressQuality,
                new BitmapCropCallback() {

                    @Override
                    public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                        setOutputResult(resultUri, filterUri, offsetX, offsetY, imageWidth, imageHeight);
                        onBackPressed();
                    }

                    @Override
                    public void onCropFailure(@NonNull Throwable t) {
                        setErrorResult(t);
                        onBackPressed();
                    }

                });
    }

    public final void readColorOptions(@NonNull Intent intent) {
        whiteStatusBar = intent.getBooleanExtra("com.yalantis.ucrop.openWhiteStatusBar", false);
        statusBarColor = intent.getIntExtra("com.yalantis.ucrop.StatusBarColor", ContextCompat.getColor(this, R.color.ucrop_color_toolbar_widget));
        toolbarColor = intent.getIntExtra("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(this, R.color.ucrop_color_toolbar_widget));
        // A colour of 0 is treated as unset, so fully transparent black cannot be chosen for
        // either bar.
        if (toolbarColor == 0) {
            toolbarColor = ContextCompat.getColor(this, R.color.ucrop_color_toolbar_widget);
        }
        if (statusBarColor == 0) {
            statusBarColor = ContextCompat.getColor(this, R.color.ucrop_color_toolbar_widget);
        }
    }

    /**
     * Binds both crop views and their inner image and overlay views, then shows one of the two
     * crop views depending on hasFilter.
     */
    public final void initViews() {
        cropView = findViewById(R.id.u_crop_view);
        cropImageView = cropView.getCropImageView();
        overlayView = cropView.getOverlayView();
        cropImageView.setTransformImageListener(transformListener);
        rotateScrollWheel = findViewById(R.id.rotate_scroll_wheel);
        rotateTextView = findViewById(R.id.tv_rotate_text);
        closeButton = findViewById(R.id.iv_crop_close);
        confirmButton = findViewById(R.id.iv_crop_sure);
        filterCropView = findViewById(R.id.u_crop_filter_view);
        filterCropImageView = filterCropView.getCropImageView();
        filterOverlayView = filterCropView.getOverlayView();
        filterCropImageView.setTransformImageListener(transformListener);

        if (hasFilter) {
            filterCropView.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the main view laid out at full size, and cropImage
            // still crops it when a filter is used.
            cropView.setVisibility(View.INVISIBLE);
        } else {
            filterCropView.setVisibility(View.GONE);
            cropView.setVisibility(View.VISIBLE);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCrop();
            }
        });
    }

    /**
     * Reports true when no InputUri extra is present; otherwise it returns what isUnsupportedUri
     * gives for that URI.
     */
    public final boolean isInputUnsupported() {
        Intent intent = getIntent();
        Uri inputUri = intent.getParcelableExtra("com.yalantis.ucrop.InputUri");
        if (inputUri == null) {
            return true;
        }
        return isUnsupportedUri(inputUri);
    }

    /**
     * is input uri supported.
     */
    public final boolean isUnsupportedUri(Uri uri) {
        // Despite its name, this returns true for a croppable type and false for a type in the
        // non-croppable set; a null URI returns true.
        if (uri == null) {
            return true;
        }

        if (UriUtils.isUrl(uri.toString())) {
            return !UriUtils.isNonCroppableUrlType(UriUtils.getMimeTypeFromUrl(uri.toString()));
        } else {
            String path = UriUtils.getMimeType(this, uri);
            if (path.endsWith("image/*")) {
                path = UriUtils.getMimeTypeFromPath(FileUtils.getPath(CropPictureActivity.this, uri));
            }
            return !UriUtils.isNonCroppableMimeType(path);
        }
    }

    /**
     * Copies compression, gesture, overlay, size and ratio options from extras onto the views; it
     * needs initViews to have run first.
     */
    public final void readCropOptions(@NonNull Intent intent) {
        String compressionFormatName = intent.getStringExtra("com.yalantis.ucrop.CompressionFormatName");
        Bitmap.CompressFormat format = null;
        if (!TextUtils.isEmpty(compressionFormatName)) {
            // valueOf throws IllegalArgumentException for a name that is not a CompressFormat
            // constant.
            format = Bitmap.CompressFormat.valueOf(compressionFormatName);
        }
        compressFormat = (format == null) ? DEFAULT_COMPRESS_FORMAT : format;
        compressQuality = intent.getIntExtra("com.yalantis.ucrop.CompressionQuality", 90);

        overlayView.setDimmedBorderColor(intent.getIntExtra("com.yalantis.ucrop.DimmedLayerBorderColor", getResources().getColor(R.color.ucrop_color_default_crop_frame)));

        dragFrame = intent.getBooleanExtra("com.yalantis.ucrop.DragCropFrame", false);

        overlayView.setDimmedStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CircleStrokeWidth", 1));

        scaleEnabled = intent.getBooleanExtra("com.yalantis.ucrop.scale", true);
        rotateEnabled = intent.getBooleanExtra("com.yalantis.ucrop.rotate", false);
        int[] gestures = intent.getIntArrayExtra("com.yalantis.ucrop.AllowedGestures");
        if (gestures != null && gestures.length == 3) {
            allowedGestures = gestures;
        }

        // Every view setting is applied to the main crop view, but the filtered view receives the
        // same settings only when hasFilter is set.
        cropImageView.setMaxBitmapSize(intent.getIntExtra("com.yalantis.ucrop.MaxBitmapSize", 0));
        cropImageView.setMaxScaleMultiplier(intent.getFloatExtra("com.yalantis.ucrop.MaxScaleMultiplier", 10.0F));
        cropImageView.setImageToWrapCropBoundsAnimDuration(intent.getIntExtra("com.yalantis.ucrop.ImageToCropBoundsAnimDuration", 500));

        overlayView.setFreestyleCropEnabled(intent.getBooleanExtra("com.yalantis.ucrop.FreeStyleCrop", false));
        overlayView.setDragFrame(dragFrame);
        overlayView.setDimmedColor(intent.getIntExtra("com.yalantis.ucrop.DimmedLayerColor", getResources().getColor(R.color.ucrop_color_default_dimmed)));
        overlayView.setCircleDimmedLayer(intent.getBooleanExtra("com.yalantis.ucrop.CircleDimmedLayer", false));
        overlayView.setShowCropFrame(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropFrame", true));
        overlayView.setCropFrameColor(intent.getIntExtra("com.yalantis.ucrop.CropFrameColor", getResources().getColor(R.color.ucrop_color_default_crop_frame)));
        overlayView.setCropFrameStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropFrameStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width)));
        overlayView.setShowCropGrid(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropGrid", true));
        overlayView.setCropGridRowCount(intent.getIntExtra("com.yalantis.ucrop.CropGridRowCount", 2));
        overlayView.setCropGridColumnCount(intent.getIntExtra("com.yalantis.ucrop.CropGridColumnCount", 2));
        overlayView.setCropGridColor(intent.getIntExtra("com.yalantis.ucrop.CropGridColor", getResources().getColor(R.color.ucrop_color_default_crop_grid)));
        overlayView.setCropGridStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropGridStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width)));

        if (hasFilter) {
            filterCropImageView.setMaxBitmapSize(intent.getIntExtra("com.yalantis.ucrop.MaxBitmapSize", 0));
            filterCropImageView.setMaxScaleMultiplier(intent.getFloatExtra("com.yalantis.ucrop.MaxScaleMultiplier", 10.0F));
            filterCropImageView.setImageToWrapCropBoundsAnimDuration(intent.getIntExtra("com.yalantis.ucrop.ImageToCropBoundsAnimDuration", 500));

            filterOverlayView.setDimmedBorderColor(intent.getIntExtra("com.yalantis.ucrop.DimmedLayerBorderColor", getResources().getColor(R.color.ucrop_color_default_crop_frame)));
            filterOverlayView.setDimmedStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CircleStrokeWidth", 1));
            filterOverlayView.setFreestyleCropEnabled(intent.getBooleanExtra("com.yalantis.ucrop.FreeStyleCrop", false));
            filterOverlayView.setDragFrame(dragFrame);
            filterOverlayView.setDimmedColor(intent.getIntExtra("com.yalantis.ucrop.DimmedLayerColor", getResources().getColor(R.color.ucrop_color_default_dimmed)));
            filterOverlayView.setCircleDimmedLayer(intent.getBooleanExtra("com.yalantis.ucrop.CircleDimmedLayer", false));
            filterOverlayView.setShowCropFrame(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropFrame", true));
            filterOverlayView.setCropFrameColor(intent.getIntExtra("com.yalantis.ucrop.CropFrameColor", getResources().getColor(R.color.ucrop_color_default_crop_frame)));
            filterOverlayView.setCropFrameStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropFrameStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width)));
            filterOverlayView.setShowCropGrid(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropGrid", true));
            filterOverlayView.setCropGridRowCount(intent.getIntExtra("com.yalantis.ucrop.CropGridRowCount", 2));
            filterOverlayView.setCropGridColumnCount(intent.getIntExtra("com.yalantis.ucrop.CropGridColumnCount", 2));
            filterOverlayView.setCropGridColor(intent.getIntExtra("com.yalantis.ucrop.CropGridColor", getResources().getColor(R.color.ucrop_color_default_crop_grid)));
            filterOverlayView.setCropGridStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropGridStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width)));
        }

        float aspectRatioX = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 0.0F);
        float aspectRatioY = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 0.0F);
        int aspectRationSelectedByDefault = intent.getIntExtra("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0);
        ArrayList<AspectRatio> aspectRatioList = intent.getParcelableArrayListExtra("com.yalantis.ucrop.AspectRatioOptions");

        // Explicit X and Y take priority, so 16 and 9 give 16 / 9 ≈ 1.78. Next comes the list
        // entry at the default index, and otherwise 0. Unlike the settings above, the ratio is
        // applied to both views.
        if (aspectRatioX > 0.0F && aspectRatioY > 0.0F) {
            cropImageView.setTargetAspectRatio(aspectRatioX / aspectRatioY);
            filterCropImageView.setTargetAspectRatio(aspectRatioX / aspectRatioY);
        } else if (aspectRatioList != null && aspectRationSelectedByDefault < aspectRatioList.size()) {
            cropImageView.setTargetAspectRatio(aspectRatioList.get(aspectRationSelectedByDefault).getAspectRatioX() / aspectRatioList.get(aspectRationSelectedByDefault).getAspectRatioY());
            filterCropImageView.setTargetAspectRatio(aspectRatioList.get(aspectRationSelectedByDefault).getAspectRatioX() / aspectRatioList.get(aspectRationSelectedByDefault).getAspectRatioY());
        } else {
            cropImageView.setTargetAspectRatio(0.0F);
            filterCropImageView.setTargetAspectRatio(0.0F);
        }

        int maxSizeX = intent.getIntExtra("com.yalantis.ucrop.MaxSizeX", 0);
        int maxSizeY = intent.getIntExtra("com.yalantis.ucrop.MaxSizeY", 0);

        // The result size is capped only when both limits are positive.
        if (maxSizeX > 0 && maxSizeY > 0) {
            cropImageView.setMaxResultImageSizeX(maxSizeX);
            cropImageView.setMaxResultImageSizeY(maxSizeY);

            filterCropImageView.setMaxResultImageSizeX(maxSizeX);
            filterCropImageView.setMaxResultImageSizeY(maxSizeY);
        }
    }

    public final void setRotateText(float currentAngle) {
        if (rotateTextView != null)
            rotateTextView.setText(String.format(Locale.getDefault(), "%.0f°", currentAngle));
    }

    public void loadInputImages(@NonNull Intent intent) {
        Uri inputUri = intent.getParcelableExtra("com.yalantis.ucrop.InputUri");
        Uri outputUri = intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        // Options are applied before setImageUri so they are in place when loading starts.
        readCropOptions(intent);
        if (inputUri != null && outputUri != null) {
            try {
                // Rotation and scaling follow the configured flags only when isUnsupportedUri
                // returns true; otherwise both are turned off.
                boolean isUnsupportedUri = isUnsupportedUri(inputUri);
                cropImageView.setRotateEnabled(isUnsupportedUri ? rotateEnabled : isUnsupportedUri);
                cropImageView.setScaleEnabled(isUnsupportedUri ? scaleEnabled : isUnsupportedUri);
                cropImageView.setImageUri(inputUri, outputUri);
            } catch (Exception e) {
                setErrorResult(e);
                onBackPressed();
            }
        } else {
            // A missing input or output URI produces a code-96 result and closes the screen, but
            // the method still goes on to load the filtered copy.
            setErrorResult(new NullPointerException(getString(R.string.ucrop_error_input_data_is_absent)));
            onBackPressed();
        }
        Uri inputFilterUri = intent.getParcelableExtra("com.yalantis.ucrop.FilterInputUri");
        Uri outputFilterUri = intent.getParcelableExtra("com.yalantis.ucrop.FilterOutputUri");
        if (inputFilterUri != null && outputFilterUri != null) {
            try {
                boolean isUnsupportedUri = isUnsupportedUri(inputFilterUri);
                filterCropImageView.setRotateEnabled(isUnsupportedUri ? rotateEnabled : isUnsupportedUri);
                filterCropImageView.setScaleEnabled(isUnsupportedUri ? scaleEnabled : isUnsupportedUri);
                filterCropImageView.setImageUri(inputFilterUri, outputFilterUri);
            } catch (Exception e) {
                // Failures on the filtered image are only logged; they set no result and leave the
                // screen open.
                e.printStackTrace();
            }
        }
    }

    /**
     * Set navigation bar color.
     */
    public final void applyNavBarColor() {
        int navigationBarColor = getIntent().getIntExtra("com.yalantis.ucrop.navBarColor", Color.TRANSPARENT);
        // Transparent is the "not set" value, so the window keeps its own navigation bar colour.
        if (navigationBarColor != Color.TRANSPARENT) {
            getWindow().setNavigationBarColor(navigationBarColor);
        }
    }

    public void setErrorResult(Throwable throwable) {
        // 96 is the error result code, and the Throwable travels as a Serializable extra.
        setResult(96, new Intent().putExtra("com.yalantis.ucrop.Error", throwable));
    }

    public void setOutputResult(Uri resultUri, Uri outputFilterUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        setResult(RESULT_OK, new Intent()
                .putExtra("com.yalantis.ucrop.OutputUri", resultUri)
                .putExtra("com.yalantis.ucrop.FilterOutputUri", outputFilterUri)
                .putExtra("com.yalantis.ucrop.CropAspectRatio", aspectRatioGroup.getCheckedRadioButtonId())
                .putExtra("com.yalantis.ucrop.ImageWidth", imageWidth)
                .putExtra("com.yalantis.ucrop.ImageHeight", imageHeight)
                .putExtra("com.yalantis.ucrop.OffsetX", offsetX)
                .putExtra("com.yalantis.ucrop.OffsetY", offsetY));
    }

}
