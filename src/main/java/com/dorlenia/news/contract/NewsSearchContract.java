package com.dorlenia.news.contract;

public interface NewsSearchContract {
    interface IView extends NewsSearchContract$IView {
    }
}
