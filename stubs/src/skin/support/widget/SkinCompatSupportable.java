package skin.support.widget;

/**
 * Stand-in for skin-support: not served by the registry; a view that re-reads its skinned
 * resources.
 */
public interface SkinCompatSupportable {
    void applySkin();
}
