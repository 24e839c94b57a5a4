/*
 * Tracks open activities in the order they were added, plus the one last set as current. The
 * finish methods end some or all of them and drop them from the list. The list holds strong
 * references, while the current activity is held weakly.
 */
package com.norberex.basecore.stack;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first, and the one last resumed.
 */
public class ActivityStackManager {
    private final List<Activity> activities = new ArrayList<>();
    /**
     * Weak, so a destroyed current activity can be collected, and getCurrentActivity then returns
     * null.
     */
    private WeakReference<Activity> currentActivity;

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    /** The newest activity still open, or null when none is. */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public boolean contains(Class<? extends Activity> cls) {
        for (Activity activity : activities) {
            if (activity.getClass() == cls) return true;
        }
        return false;
    }

    /** Finishes every open activity but the one given. */
    public void finishAllExcept(Activity keep) {
        // Iterates over a copy because the loop removes from the list; iterating the list itself
        // while removing would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != keep) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }

    public void finishOtherActivities(Activity keep) {
        finishAllExcept(keep);
    }

    public void finishAllActivity() {
        // No activity equals null, so every one is finished.
        finishAllExcept(null);
    }
}
