/*
 * Presenter calls for a list: setters for a page number and a keyword, and loadList.
 */
package com.dorlenia.active.contract;

public interface ActiveListPresenterApi {
    void setPage(int page);

    void setKeyword(String keyword);

    void loadList();
}
