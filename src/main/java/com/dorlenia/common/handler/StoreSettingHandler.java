package com.dorlenia.common.handler;

/**
 * What the StoreSetting presenter offers its screens (nothing beyond the base presenter yet).
 */
public interface StoreSettingHandler {
}
