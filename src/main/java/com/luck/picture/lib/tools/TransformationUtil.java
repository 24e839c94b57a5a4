/*
 * A Glide target that puts a loaded Bitmap into an ImageView after capping the view's maximum size
 * at the default display's width and height.
 */
package com.luck.picture.lib.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class TransformationUtil extends ImageViewTarget<Bitmap> {

    public TransformationUtil(ImageView view) {
        super(view);
    }

    @Override
    public void setResource(Bitmap resource) {
        // A null bitmap skips the caps but is still set, which clears the view's image.
        if (resource != null) {
            WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            view.setMaxWidth(width);
            view.setMaxHeight(height);
        }
        view.setImageBitmap(resource);
    }
}
