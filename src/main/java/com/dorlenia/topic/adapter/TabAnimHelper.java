package com.dorlenia.topic.adapter;

import android.view.View;

/** Marks the selected discovery tab: it grows a little and its background shows; stopAnim undoes both. */
public class TabAnimHelper {
    private static final float SELECTED_SCALE = 1.1F;
    private static final long DURATION = 200L;

    public void startAnim(View itemView, View background) {
        background.setVisibility(View.VISIBLE);
        itemView.animate().scaleX(SELECTED_SCALE).scaleY(SELECTED_SCALE).setDuration(DURATION).start();
    }

    public void stopAnim(View itemView) {
        itemView.animate().cancel();
        itemView.setScaleX(1F);
        itemView.setScaleY(1F);
    }
}
