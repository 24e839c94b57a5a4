/* Stand-in for uCrop: not served by the registry; the crop frame over the picture, drawn as a plain
 * rectangle with the frame colour. */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class OverlayView extends View {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showCropFrame = true;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFFFFFFFF);
    }

    /**
     * The dimmed layer, grid, freestyle and drag settings are ignored in this stub; only the frame
     * colour, stroke width and visibility reach onDraw.
     */
    public void setCircleDimmedLayer(boolean circle) {
    }

    public void setDimmedColor(int color) {
    }

    public void setDimmedBorderColor(int color) {
    }

    public void setDimmedStrokeWidth(int width) {
    }

    public void setCropFrameColor(int color) {
        framePaint.setColor(color);
    }

    public void setCropFrameStrokeWidth(int width) {
        framePaint.setStrokeWidth(width);
    }

    public void setShowCropFrame(boolean show) {
        showCropFrame = show;
    }

    public void setShowCropGrid(boolean show) {
    }

    public void setCropGridColor(int color) {
    }

    public void setCropGridStrokeWidth(int width) {
    }

    public void setCropGridRowCount(int rows) {
    }

    public void setCropGridColumnCount(int columns) {
    }

    public void setFreestyleCropEnabled(boolean enabled) {
    }

    public void setDragFrame(boolean drag) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (showCropFrame) canvas.drawRect(0, 0, getWidth(), getHeight(), framePaint);
    }
}
