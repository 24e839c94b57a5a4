package com.dorlenia.news.contract;

public interface AddBlackContract {
    interface ViewI extends AddBlackContract$ViewI {
    }
}
