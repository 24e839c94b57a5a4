package com.dorlenia.live.contact;

public interface LiveContract {
    interface IView extends LiveContract$IView {
    }
}
