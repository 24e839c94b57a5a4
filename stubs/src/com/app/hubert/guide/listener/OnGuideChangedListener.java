/* Stand-in for NewbieGuide (com.app.hubert.guide): not served by the registry; only the members the app calls. */
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
