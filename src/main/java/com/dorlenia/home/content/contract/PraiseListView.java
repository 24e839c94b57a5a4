package com.dorlenia.home.content.contract;


/**
 * The 'loved' list screen as its presenter sees it.
 */
public interface PraiseListView extends LovedTaContracts.IView {
}
