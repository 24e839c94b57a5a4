/*
 * Pairs each tab item view with its background view so stopAnim can find and hide the background
 * that startAnim showed.
 */
package com.dorlenia.topic.adapter;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/** Marks the selected discovery tab: it grows a little and its background shows; stopAnim undoes both. */
public class TabAnimHelper {
    private static final float SELECTED_SCALE = 1.1F;
    private static final long DURATION = 200L;
    private final Map<View, View> backgrounds = new WeakHashMap<>();

    public void startAnim(View itemView, View background) {
        background.setVisibility(View.VISIBLE);
        // The item view is held only weakly, as a key.
        backgrounds.put(itemView, background);
        itemView.animate().scaleX(SELECTED_SCALE).scaleY(SELECTED_SCALE).setDuration(DURATION).start();
    }

    public void stopAnim(View itemView) {
        // Cancelling first stops a running grow animation from overriding the reset scale.
        itemView.animate().cancel();
        itemView.setScaleX(1F);
        itemView.setScaleY(1F);
        // Null when startAnim was never called for this view, so nothing is hidden.
        View background = backgrounds.remove(itemView);
        if (background != null) {
            background.setVisibility(View.GONE);
        }
    }
}
