/*
 * Three public String fields, read and written directly without accessors.
 */
package com.dorlenia.basebean.resp;

public class RespAirEnergy {
    public String energy; // :  能量
    public String energy_desc; // :  能量提示

    public String btn_desc; // : 按钮文字
}
