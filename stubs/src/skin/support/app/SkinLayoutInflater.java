package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for skin-support: not served by the registry; makes skinnable views for layout tags
 * (null: the platform inflater makes the view).
 */
public interface SkinLayoutInflater {
    View createView(Context context, String name, AttributeSet attrs);
}
