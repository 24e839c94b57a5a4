/*
 * Declares one presenter action, loadTabs, which takes no arguments and returns nothing.
 */
package com.dorlenia.active.contract;

public interface ActiveCenterPresenterApi {
    void loadTabs();
}
