package com.dorlenia.home.tracker;

/**
 * Statistics events of the home tab (shown, tab selected, energy clicked). No statistics SDK is
 * part of this build, so the events go nowhere.
 */
public class HomeTracker {
    private static final HomeTracker INSTANCE = new HomeTracker();

    public static HomeTracker getInstance() {
        return INSTANCE;
    }

    public void onHomeShown() {
    }

    /**
     * position counts tabs from 1.
     */
    public void onTabSelected(int position) {
    }

    public void onEnergyClicked() {
    }
}
