package com.dorlenia.common.handler;

/**
 * What the Other presenter offers its screens (nothing beyond the base presenter yet).
 */
public interface OtherHandler {
}
