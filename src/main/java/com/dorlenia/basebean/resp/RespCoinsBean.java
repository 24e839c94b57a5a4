/*
 * Holds a user's coin and energy state as plain fields: the coin total and the user's own energy
 * as Strings, the daily counts and the coined-today flag as ints, and the coin limits as a list of
 * boxed Integers.
 */
package com.dorlenia.basebean.resp;

import java.util.List;

public class RespCoinsBean {
    private String coin_total;   //已投币能量总和
    /**
     * Elements are boxed Integers, so a null element throws NullPointerException when unboxed to
     * int.
     */
    private List<Integer> coin_conf;   //投币能量上限
    private int user_is_coin;  //1 为当天已经投币 0 为自可继续投币
    private String energy;   //当前用户自身能量值
    /**
     * Nothing here checks user_coin_num against user_can_coin_num or keeps them consistent; both
     * are stored as given.
     */
    private int user_coin_num;  //当天已投币的数量
    private int user_can_coin_num;  //当天还能投币的能量

    public List<Integer> getCoin_conf() {
        return coin_conf;
    }

    public String getCoin_total() {
        return coin_total;
    }

    public String getEnergy() {
        return energy;
    }

    public int getUser_can_coin_num() {
        return user_can_coin_num;
    }

    public int getUser_coin_num() {
        return user_coin_num;
    }

    public int getUser_is_coin() {
        return user_is_coin;
    }

    public void setCoin_conf(List<Integer> coin_conf) {
        this.coin_conf = coin_conf;
    }

    public void setCoin_total(String coin_total) {
        this.coin_total = coin_total;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public void setUser_can_coin_num(int user_can_coin_num) {
        this.user_can_coin_num = user_can_coin_num;
    }

    public void setUser_coin_num(int user_coin_num) {
        this.user_coin_num = user_coin_num;
    }

    public void setUser_is_coin(int user_is_coin) {
        this.user_is_coin = user_is_coin;
    }
}
