package cn.dradaria.analytic.sdk;

/**
 * The ids NubiaAnalytic.initialize was given.
 */
class NubiaConfig {
    static String sPackageName;
    static String sAppId;
    static String sAppKey;
    static String sChannel;
}
