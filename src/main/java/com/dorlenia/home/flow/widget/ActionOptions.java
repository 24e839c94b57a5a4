package com.dorlenia.home.flow.widget;

/**
 * The rows of a feed item's "more" sheet; the sheet hands back the row's text, which is compared
 * with these.
 */
public final class ActionOptions {
    public static final String FOLLOW = "Follow";
    public static final String UNFOLLOW = "Unfollow";
    public static final String REPORT = "Report";
    public static final String SHIELD = "Not interested";
    public static final String DELETE = "Delete";

    private ActionOptions() {
    }
}
