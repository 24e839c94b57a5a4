package cn.dradaria.neopush.commons;

/**
 * Debug switch of the push SDK: on when the system property "neopush.debug" is "true".
 */
public class BuildConfig {

    public static boolean isDebug() {
        return Boolean.getBoolean("neopush.debug");
    }
}
