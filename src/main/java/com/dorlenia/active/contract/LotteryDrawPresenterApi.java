package com.dorlenia.active.contract;

public interface LotteryDrawPresenterApi {
}
