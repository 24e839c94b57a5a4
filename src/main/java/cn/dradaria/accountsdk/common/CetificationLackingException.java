package cn.dradaria.accountsdk.common;

import c1.c_2;

/**
 * Signals that the account app lacks the certification activity.
 */
public class CetificationLackingException extends Exception {

    private static final long serialVersionUID = 1L;

    public CetificationLackingException() {
        super("CetificationActivity is lack,please comfirm account apk version >= V5.0.6");
        c_2.b("CetificationActivity is lack");
    }

}
