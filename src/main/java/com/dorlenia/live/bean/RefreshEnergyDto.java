/*
 * Serializable wrapper carrying one float energy value, the same type as GiftListDto.energy.
 */
package com.dorlenia.live.bean;

import java.io.Serializable;

public class RefreshEnergyDto implements Serializable {
    public float energy;
}
