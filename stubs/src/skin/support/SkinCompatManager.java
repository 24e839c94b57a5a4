/*
 * Unlike skin-support, a skin change here only stores the name: it is not saved, and no view is
 * told to re-skin.
 */
package skin.support;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import skin.support.app.SkinLayoutInflater;

/**
 * Stand-in for skin-support (skin.support:skin-support): not served by the registry. Keeps the
 * current skin's name; with the built-in strategy a skinned resource is the app's own resource
 * named "<name>_<skin>" (see SkinCompatResources). The default skin has an empty name.
 */
public class SkinCompatManager {
    public static final int SKIN_LOADER_STRATEGY_NONE = -1;
    public static final int SKIN_LOADER_STRATEGY_ASSETS = 0;
    public static final int SKIN_LOADER_STRATEGY_BUILD_IN = 1;

    private static SkinCompatManager instance;
    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    private Context context;
    private String skinName = "";
    private boolean statusBarColorEnable;
    private boolean windowBackgroundEnable;

    public static SkinCompatManager getInstance() {
        if (instance == null) instance = new SkinCompatManager();
        return instance;
    }

    public static SkinCompatManager withoutActivity(Context context) {
        getInstance().context = context.getApplicationContext();
        return instance;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    public List<SkinLayoutInflater> getInflaters() {
        return inflaters;
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        statusBarColorEnable = enable;
        return this;
    }

    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        windowBackgroundEnable = enable;
        return this;
    }

    public boolean isSkinStatusBarColorEnable() {
        return statusBarColorEnable;
    }

    public boolean isSkinWindowBackgroundEnable() {
        return windowBackgroundEnable;
    }

    /** Loads the skin that was last chosen: here the current one stays. */
    public void loadSkin() {
    }

    /**
     * Finishes at once on the calling thread and never calls onFailed; skin-support loads the skin
     * in the background.
     */
    public void loadSkin(String skinName, SkinLoaderListener listener, int strategy) {
        if (listener != null) listener.onStart();
        this.skinName = skinName == null || strategy == SKIN_LOADER_STRATEGY_NONE ? "" : skinName;
        if (listener != null) listener.onSuccess();
    }

    public void restoreDefaultTheme() {
        loadSkin("", null, SKIN_LOADER_STRATEGY_NONE);
    }

    public String getCurSkinName() {
        return skinName;
    }

    public Context getContext() {
        return context;
    }

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }
}
