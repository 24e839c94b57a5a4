package cn.dradaria.accountsdk.util;

/**
 * The account SDK's server environment: 0 development, 1 test, 2 release (the default).
 */
public class EnvironmentHelper {
    private static int mode = 2;

    public static void setMode(int newMode) {
        mode = newMode;
    }

    public static int getMode() {
        return mode;
    }
}
