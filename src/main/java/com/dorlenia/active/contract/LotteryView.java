package com.dorlenia.active.contract;

/**
 * The lottery detail screen as its presenter sees it.
 */
public interface LotteryView extends LotteryDetailContract.IView {
}
