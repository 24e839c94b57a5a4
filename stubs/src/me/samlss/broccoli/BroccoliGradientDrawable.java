package me.samlss.broccoli;

import android.graphics.drawable.GradientDrawable;
import android.view.animation.Interpolator;

/**
 * Stand-in for Broccoli: not served by the registry; a rounded placeholder filled with a gradient
 * from one colour to the other (the library also sweeps it over the duration; this one stands
 * still).
 */
public class BroccoliGradientDrawable extends GradientDrawable {

    public BroccoliGradientDrawable(int startColor, int endColor, float radius, int duration,
                                    Interpolator interpolator) {
        super(Orientation.LEFT_RIGHT, new int[]{startColor, endColor, startColor});
        setCornerRadius(radius);
    }
}
