package skin.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import skin.support.SkinCompatManager;

/**
 * Stand-in for skin-support: not served by the registry. Resolves a resource against the current
 * built-in skin: "<entry>_<skin>" of the same type when the app has it, else the resource itself.
 */
public class SkinCompatResources {

    /**
     * Whatever strategy loaded the skin, names resolve the built-in way here; skin-support would
     * read an assets skin from its own package.
     */
    public static int getSkinResId(Context context, int resId) {
        String skin = SkinCompatManager.getInstance().getCurSkinName();
        if (resId == 0 || TextUtils.isEmpty(skin)) return resId;
        Resources res = context.getResources();
        try {
            int id = res.getIdentifier(res.getResourceEntryName(resId) + "_" + skin,
                    res.getResourceTypeName(resId), res.getResourcePackageName(resId));
            return id != 0 ? id : resId;
        } catch (Resources.NotFoundException e) {
            return resId;
        }
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, getSkinResId(context, resId));
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return AppCompatResources.getColorStateList(context, getSkinResId(context, resId));
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, getSkinResId(context, resId));
    }
}
