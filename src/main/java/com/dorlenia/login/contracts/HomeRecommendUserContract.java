package com.dorlenia.login.contracts;

public interface HomeRecommendUserContract {
    interface IView extends HomeRecommendUserContract$IView {
    }
}
