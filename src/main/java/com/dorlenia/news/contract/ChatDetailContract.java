package com.dorlenia.news.contract;

public interface ChatDetailContract {
    interface ViewI extends ChatDetailContract$ViewI {
    }
}
