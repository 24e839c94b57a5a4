/* Stand-in for NewbieGuide (com.app.hubert.guide): not served by the registry; only the members the app calls. */
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuide {
    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private String label;
        private int showCounts = 1;
        private boolean alwaysShow;
        private final List<GuidePage> pages = new ArrayList<>();
        private OnGuideChangedListener listener;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setShowCounts(int count) {
            showCounts = count;
            return this;
        }

        public Builder alwaysShow(boolean b) {
            alwaysShow = b;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        public Builder setOnGuideChangedListener(OnGuideChangedListener l) {
            listener = l;
            return this;
        }

        /**
         * This stub does not check the label. NewbieGuide's Builder throws
         * IllegalArgumentException when the label is empty, but here a null label reaches the
         * Controller as it is.
         */
        public Controller build() {
            return new Controller(activity, label, showCounts, alwaysShow, pages, listener);
        }

        public Controller show() {
            Controller controller = build();
            controller.show();
            return controller;
        }
    }
}
