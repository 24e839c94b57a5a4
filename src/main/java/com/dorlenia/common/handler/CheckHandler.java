package com.dorlenia.common.handler;

/**
 * What the check presenter offers its screens.
 */
public interface CheckHandler {
    void checkStatus();
}
