/* Stand-in for uCrop: not served by the registry. Shows the picture read from the input file and keeps
 * its rotation; no gestures here. */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.FileNotFoundException;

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

    /** Reads the picture at the input file; the crop is written to the output one. */
    public void setImageUri(Uri input, Uri output) throws Exception {
        outputUri = output;
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (maxBitmapSize > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(input.getPath(), options);
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxBitmapSize) {
                options.inSampleSize = Math.max(1, options.inSampleSize) * 2;
            }
            options.inJustDecodeBounds = false;
        }
        source = BitmapFactory.decodeFile(input.getPath(), options);
        if (source == null) {
            Exception e = new FileNotFoundException("cannot read " + input);
            if (listener != null) listener.onLoadFailure(e);
            return;
        }
        setImageBitmap(source);
        if (listener != null) listener.onLoadComplete();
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
