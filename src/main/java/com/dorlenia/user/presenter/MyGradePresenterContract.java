/*
 * Presenter contract for MyGradeContract.IView with one call loading the grade.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.user.contract.MyGradeContract;
import com.norberex.basecore.mvp.MvpPresenter;

public interface MyGradePresenterContract extends MvpPresenter<MyGradeContract.IView> {
    void loadGrade();
}
