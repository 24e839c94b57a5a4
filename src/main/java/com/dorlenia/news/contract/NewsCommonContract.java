package com.dorlenia.news.contract;

public interface NewsCommonContract {
    interface IView extends NewsCommonContract$IView {
    }
}
