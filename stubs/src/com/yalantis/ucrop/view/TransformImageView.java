/* Stand-in for uCrop: not served by the registry. Shows the picture read from the input (a file path, a
 * file:// or content:// address) and keeps its rotation; no gestures here. Like the library, it reports the
 * load once the caller's current work is done, not from inside setImageUri. */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class TransformImageView extends AppCompatImageView {
    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    protected Bitmap source;
    protected Uri outputUri;
    protected float angle;
    protected TransformImageListener listener;
    private int maxBitmapSize;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        this.listener = listener;
    }

    public void setMaxBitmapSize(int maxBitmapSize) {
        this.maxBitmapSize = maxBitmapSize;
    }

    /** Reads the picture at the input address; the crop is written to the output file. */
    public void setImageUri(Uri input, Uri output) throws Exception {
        outputUri = output;
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (maxBitmapSize > 0) {
            options.inJustDecodeBounds = true;
            decode(input, options);
            while (Math.max(options.outWidth, options.outHeight) / Math.max(1, options.inSampleSize) > maxBitmapSize) {
                options.inSampleSize = Math.max(1, options.inSampleSize) * 2;
            }
            options.inJustDecodeBounds = false;
        }
        source = decode(input, options);
        if (source == null) {
            Exception e = new FileNotFoundException("cannot read " + input);
            post(() -> {
                if (listener != null) listener.onLoadFailure(e);
            });
            return;
        }
        setImageBitmap(source);
        post(() -> {
            if (listener != null) listener.onLoadComplete();
        });
    }

    private Bitmap decode(Uri input, BitmapFactory.Options options) {
        try (InputStream in = input.getScheme() == null ? new FileInputStream(input.getPath())
                : getContext().getContentResolver().openInputStream(input)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public void postRotate(float deltaAngle) {
        angle = (angle + deltaAngle) % 360f;
        setRotation(angle);
        if (listener != null) listener.onRotate(angle);
    }

    public float getCurrentAngle() {
        return angle;
    }
}
