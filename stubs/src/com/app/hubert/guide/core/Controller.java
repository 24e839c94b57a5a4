/* Stand-in for NewbieGuide (com.app.hubert.guide): not served by the registry; only the members the app calls. */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.List;

/**
 * Shows a guide's pages, one at a time, over the activity's content; a tap on a highlighted view runs its
 * listener, and a tap anywhere closes an everywhere-cancelable page. How often a label was shown
 * is kept in the "NewbieGuide" preferences under the label.
 */
public class Controller {
    private final Activity activity;
    private final String label;
    private final int showCounts;
    private final boolean alwaysShow;
    private final List<GuidePage> pages;
    private final OnGuideChangedListener listener;
    private FrameLayout overlay;
    private int index;

    public Controller(Activity activity, String label, int showCounts, boolean alwaysShow, List<GuidePage> pages, OnGuideChangedListener listener) {
        this.activity = activity;
        this.label = label;
        this.showCounts = showCounts;
        this.alwaysShow = alwaysShow;
        this.pages = pages;
        this.listener = listener;
    }

    public void show() {
        SharedPreferences sp = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        int shown = sp.getInt(label, 0);
        if ((!alwaysShow && shown >= showCounts) || pages.isEmpty()) {
            return;
        }
        sp.edit().putInt(label, shown + 1).apply();
        overlay = new FrameLayout(activity);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        index = 0;
        showPage();
        if (listener != null) {
            listener.onShowed(this);
        }
    }

    private void showPage() {
        GuidePage page = pages.get(index);
        overlay.removeAllViews();
        View view = LayoutInflater.from(activity).inflate(page.layoutRes, overlay, false);
        overlay.addView(view);
        if (page.clickToDismissIds != null) {
            for (int id : page.clickToDismissIds) {
                View v = view.findViewById(id);
                if (v != null) {
                    v.setOnClickListener(x -> showPrevious());
                }
            }
        }
        overlay.setOnTouchListener((x, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                tap(page, event);
            }
            return true;
        });
        if (page.onLayoutInflatedListener != null) {
            page.onLayoutInflatedListener.onLayoutInflated(view, this);
        }
    }

    /** A tap on a highlighted view runs its click listener; with everywhereCancelable any tap closes the page. */
    private void tap(GuidePage page, MotionEvent event) {
        int[] origin = new int[2];
        overlay.getLocationInWindow(origin);
        for (int i = 0; i < page.highlights.size(); i++) {
            View view = page.highlights.get(i);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            Rect bounds = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
            View.OnClickListener listener = page.highlightOptions.get(i).onClickListener;
            if (listener != null && bounds.contains(origin[0] + (int) event.getX(), origin[1] + (int) event.getY())) {
                listener.onClick(view);
            }
        }
        if (page.everywhereCancelable) {
            showPrevious();
        }
    }

    /**
     * Goes on to the next page, or removes the guide after the last one.
     */
    public void showPrevious() {
        if (++index < pages.size()) {
            showPage();
        } else {
            remove();
        }
    }

    public void remove() {
        if (overlay == null) {
            return;
        }
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        overlay = null;
        if (listener != null) {
            listener.onRemoved(this);
        }
    }
}
