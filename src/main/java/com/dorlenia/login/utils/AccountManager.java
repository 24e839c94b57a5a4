package com.dorlenia.login.utils;

import com.norberex.basecore.util.SpHelper;

/**
 * The signed-in account as the sign-in screens read it: its stored phone number, and whether a
 * sign-in tells the user with a toast.
 */
public class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /** The phone number stored at the last sign-in, "" when none. */
    public String getMobile() {
        return SpHelper.getInstance().getString("user_mobile", "");
    }

    public boolean isShowLoginToast() {
        return true;
    }
}
