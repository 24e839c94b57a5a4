/*
 * Level-gated logging entry points (d, e, i) that locate their caller on the current thread's
 * stack. Each public method checks only its level's static flag and then calls getLocation.
 * getLocation skips frames up to the first Logger frame, then formats the first later frame from
 * another class, using getClassName for a readable name.
 */
package com.dorlenia.common.jsbridge;

import android.text.TextUtils;

public final class Logger {
	/**
	 * Level switches are static, so flipping one affects every caller in the process.
	 */
	private static boolean logEnabled_d = true;
	private static boolean logEnabled_e = true;
	private static boolean logEnabled_i = true;
	private static final String TAG = WVJBConstants.TAG;

	public static void d() {
		if (logEnabled_d) {
			getLocation();
		}
	}

	public static void d(String msg) {
		if (logEnabled_d) {
			getLocation();
		}
	}

	/**
	 * 返回类的名称
	 */
	private static String getClassName(Class<?> clazz) {
		// Anonymous classes have an empty simple name, so this climbs to the enclosing class: an
		// anonymous class inside Foo yields "Foo". A null class yields an empty string.
		if (clazz != null) {
			if (!TextUtils.isEmpty(clazz.getSimpleName())) {
				return clazz.getSimpleName();
			}
			return getClassName(clazz.getEnclosingClass());
		}
		return "";
	}

	/**
	 * 从调用栈中提取 类名/方法名/行数
	 */
	private static String getLocation() {
        String file = Logger.class.getName();
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        boolean isMet = false;
        for (StackTraceElement stackTraceElement : stackTraceElements) {
            try {
                if (isMet) {
                    // The prefix test also matches Logger's nested classes such as Logger$1, so
                    // those frames are passed over too.
                    if (!stackTraceElement.getClassName().startsWith(file)) {
                        Class<?> targetClass = Class.forName(stackTraceElement.getClassName());
                        return "[" + getClassName(targetClass) + ":" + stackTraceElement.getMethodName() + ":" + stackTraceElement.getLineNumber() + "]: ";
                    }
                } else {
                    // Frames before the first Logger frame belong to the stack query itself and
                    // are ignored.
                    if (stackTraceElement.getClassName().startsWith(file)) {
                        isMet = true;
                    }
                }
            } catch (ClassNotFoundException e) {
            }
        }
        return "[]: ";
	}

	public static void e(String msg) {
		if (logEnabled_e) {
			getLocation();
		}
	}

	public static void e(String msg, Throwable e) {
		if (logEnabled_e) {
			getLocation();
		}
	}

    public static void e(Throwable e) {
        if (logEnabled_e) {
            getLocation();
        }
    }

	public static void e() {
		if (logEnabled_e) {
			getLocation();
		}
	}
	
	public static void i() {
		if (logEnabled_i) {
			getLocation();
		}
	}

	public static void i(String msg) {
		if (logEnabled_i) {
			getLocation();
		}
	}
}
