/*
 * Holds three energy figures (current, locked and original) as Strings with plain accessors. Any
 * arithmetic needs parsing first, and an unset value stays null.
 */
package com.dorlenia.basebean.resp;

public class RespEnergyIndex {

    private String energy;
    private String lock_energy;
    private String original_energy;

    public String getEnergy() {
        return energy;
    }

    public String getLock_energy() {
        return lock_energy;
    }

    public String getOriginal_energy() {
        return original_energy;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public void setLock_energy(String lock_energy) {
        this.lock_energy = lock_energy;
    }

    public void setOriginal_energy(String original_energy) {
        this.original_energy = original_energy;
    }
}
