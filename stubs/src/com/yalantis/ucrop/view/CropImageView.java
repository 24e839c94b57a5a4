/* Stand-in for uCrop: not served by the registry. The crop is the largest centred part of the (rotated)
 * picture with the target ratio, scaled down to the maximum result size, written to the output file. */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.FileOutputStream;
import java.io.OutputStream;

public class CropImageView extends TransformImageView {
    private float targetAspectRatio;
    private int maxResultX;
    private int maxResultY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public void setMaxResultImageSizeX(int maxResultX) {
        this.maxResultX = maxResultX;
    }

    public void setMaxResultImageSizeY(int maxResultY) {
        this.maxResultY = maxResultY;
    }

    /**
     * Empty in this stub, like the three setters below it: no animation, zoom limit or bounds
     * fitting runs here.
     */
    public void setImageToWrapCropBoundsAnimDuration(long duration) {
    }

    public void setMaxScaleMultiplier(float multiplier) {
    }

    public void setImageToWrapCropBounds() {
    }

    public void cancelAllAnimations() {
    }

    /**
     * Runs on the caller's thread and calls back before returning, whereas the library crops in a
     * background task; the crop is the centred part of the picture, not a frame the user moved.
     */
    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        if (source == null || outputUri == null) {
            callback.onCropFailure(new IllegalStateException("no picture to crop"));
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        int w = rotated.getWidth();
        int h = rotated.getHeight();
        if (targetAspectRatio > 0) {
            if (w / (float) h > targetAspectRatio) {
                w = Math.round(h * targetAspectRatio);
            } else {
                h = Math.round(w / targetAspectRatio);
            }
        }
        int x = (rotated.getWidth() - w) / 2;
        int y = (rotated.getHeight() - h) / 2;
        Bitmap cropped = Bitmap.createBitmap(rotated, x, y, w, h);
        float scale = 1f;
        if (maxResultX > 0 && w > maxResultX) scale = Math.min(scale, maxResultX / (float) w);
        if (maxResultY > 0 && h > maxResultY) scale = Math.min(scale, maxResultY / (float) h);
        if (scale < 1f) {
            cropped = Bitmap.createScaledBitmap(cropped, Math.round(w * scale), Math.round(h * scale), true);
        }
        try (OutputStream out = new FileOutputStream(outputUri.getPath())) {
            cropped.compress(format, quality, out);
        } catch (Exception e) {
            callback.onCropFailure(e);
            return;
        }
        callback.onBitmapCropped(outputUri, x, y, cropped.getWidth(), cropped.getHeight());
    }
}
