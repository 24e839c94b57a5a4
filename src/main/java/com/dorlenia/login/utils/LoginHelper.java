package com.dorlenia.login.utils;

import com.dorlenia.common.user.UserManager;

/**
 * What follows a sign-in once its session is stored: the signed-in user is read again.
 */
public class LoginHelper {
    private static final LoginHelper INSTANCE = new LoginHelper();

    public static LoginHelper getInstance() {
        return INSTANCE;
    }

    public void onLogin() {
        UserManager.getInstance().refresh();
    }
}
