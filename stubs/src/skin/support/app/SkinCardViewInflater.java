package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;


/**
 * Stand-in for skin-support: not served by the registry; leaves every tag to the platform
 * inflater (views re-read skinned resources through SkinCompatResources).
 */
public class SkinCardViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
