package com.dorlenia.common.callback;

/**
 * Told the user's energy ("0" when it could not be read).
 */
public interface EnergyCallback {
    void onEnergy(String energy);
}
