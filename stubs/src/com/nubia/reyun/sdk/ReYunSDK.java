package com.nubia.reyun.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ReYun statistics SDK: not served by the registry; keeps the privacy choice and
 * the pages reported, sends nothing.
 */
public class ReYunSDK {
    private static final ReYunSDK INSTANCE = new ReYunSDK();
    private final List<String> events = new ArrayList<>();
    private boolean privacyAgreed;

    public static ReYunSDK getInstance() {
        return INSTANCE;
    }

    public void setPrivacyAgreed(boolean agreed) {
        privacyAgreed = agreed;
    }

    public boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

    public void trackPage(String page) {
        events.add("page:" + page);
    }

    public void onPageStart(String page) {
        events.add("start:" + page);
    }

    public void onPageEnd(String page) {
        events.add("end:" + page);
    }

    public List<String> getEvents() {
        return events;
    }
}
