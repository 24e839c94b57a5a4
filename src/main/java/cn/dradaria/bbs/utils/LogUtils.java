package cn.dradaria.bbs.utils;

/** The other spelling of {@link LogUtil} in the old screens. */
public class LogUtils {

    public static void log(String msg) {
        LogUtil.log(msg);
    }

    public static void printLog(String msg) {
        LogUtil.log(msg);
    }
}
