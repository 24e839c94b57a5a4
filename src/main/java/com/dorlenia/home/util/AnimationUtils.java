/*
 * Builds fade-in and fade-out alpha animations, each lasting 300 milliseconds. Each call returns a
 * new Animation object, so callers never share one instance.
 */
package com.dorlenia.home.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Fades for the sticky action bar of the works detail.
 */
public class AnimationUtils {
    public static Animation createShowAnimation() {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        return animation;
    }

    public static Animation createHideAnimation() {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        return animation;
    }
}
