/*
 * Serializable holder for one text value, the energy waiting to be collected today.
 */
package com.dorlenia.basebean.entity;

import java.io.Serializable;

public class StayEnergyVo implements Serializable {
    public String stay_energy;  //今日待领取能量
}
