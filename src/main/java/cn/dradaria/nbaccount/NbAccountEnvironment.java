/*
 * Sets two environment settings together, EnvironmentHelper's mode (0 dev, 1 test, 2 release) and
 * NetConfig's environment; setEnvironment maps each enum constant to one of the three setters.
 */
package cn.dradaria.nbaccount;

import cn.dradaria.oauthsdk.api.NetConfig;

import cn.dradaria.accountsdk.util.EnvironmentHelper;

public class NbAccountEnvironment {
    public enum Environment {
        /**
         * 线上环境
         */
        RELEASE,
        /**
         * 测试环境
         */
        TEST,
        /**
         * 开发环境
         */
        DEV
    }

    public static void setEnvironment(Environment env) {
        switch (env) {
            case RELEASE: {
                setReleaseEnvironment();
                break;
            }
            case TEST: {
                setTestEnvironment();
                break;
            }
            case DEV: {
                setDevEnvironment();
                break;
            }
            // Not reached by the three constants; a null env throws NullPointerException at the
            // switch instead.
            default: {
                setReleaseEnvironment();
                break;
            }
        }
    }

    public static void setReleaseEnvironment() {
        EnvironmentHelper.setMode(2);
        NetConfig.setEnvironment(NetConfig.Environment.RELEASE);
    }

    public static void setDevEnvironment() {
        // DEV maps to NetConfig's DEBUG environment.
        EnvironmentHelper.setMode(0);
        NetConfig.setEnvironment(NetConfig.Environment.DEBUG);
    }

    public static void setTestEnvironment() {
        EnvironmentHelper.setMode(1);
        NetConfig.setEnvironment(NetConfig.Environment.TEST);

    }
}
