/*
 * Checked exception with a fixed message; each construction also logs a short line through Logger.
 */
package cn.dradaria.accountsdk.common;

import cn.dradaria.accountsdk.util.Logger;

public class CetificationLackingException extends Exception {

    private static final long serialVersionUID = 1L;

    public CetificationLackingException() {
        super("CetificationActivity is lack,please comfirm account apk version >= V5.0.6");
        Logger.info("CetificationActivity is lack");
    }

}
