package skin.support.widget;

/**
 * Stand-in for skin-support: not served by the registry. Framework resources (package 0x01) are
 * never skinned: their ids are dropped.
 */
public abstract class SkinCompatHelper {
    public static final int INVALID_ID = 0;

    public static int checkResourceId(int resId) {
        return (resId >>> 24) == 0x01 ? INVALID_ID : resId;
    }

    public abstract void applySkin();
}
