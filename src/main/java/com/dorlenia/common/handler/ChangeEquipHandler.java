package com.dorlenia.common.handler;

/**
 * What the ChangeEquip presenter offers its screens (nothing beyond the base presenter yet).
 */
public interface ChangeEquipHandler {
}
