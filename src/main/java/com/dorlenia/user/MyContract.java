package com.dorlenia.user;

public interface MyContract {
    interface ViewI extends MyContract$ViewI {
    }
}
