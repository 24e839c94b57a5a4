/*
 * Plain holder for the token and user id that a third-party login hands to its Callback.
 */
package com.norberex.thirdlibs.login;

public class ThirdLoginBean {

    public String token;
    public String unionId;

    @Override
    public String toString() {
        return "ThirdLoginBean{" +
                "token='" + token + '\'' +
                ", unionId='" + unionId + '\'' +
                '}';
    }
}
