package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the SVGA player: not served by the registry; an ImageView that counts the loops of
 * the animation it holds and reports them to its callback (no frames are drawn).
 */
public class SVGAImageView extends ImageView {
    public enum FillMode {Backward, Forward}

    private int loops;
    private FillMode fillMode = FillMode.Forward;
    private SVGACallback callback;
    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    /** Plays the held animation: with a loop count, it ends after those loops. */
    public void startAnimation() {
        if (!(getDrawable() instanceof SVGADrawable)) return;
        animating = true;
        if (loops > 0) {
            post(() -> {
                for (int i = 1; i < loops && callback != null; i++) callback.onRepeat();
                animating = false;
                if (callback != null) callback.onFinished();
            });
        }
    }

    public void stopAnimation() {
        animating = false;
    }
}
