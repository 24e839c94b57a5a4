package com.dorlenia.common.callback;

/**
 * Told when a praise request succeeded: the action sent and the content id.
 */
public interface PraiseCallback {
    default void onPraise(int actionType, String contentId) {
        onPraiseResult(actionType, contentId);
    }

    default void onPraiseResult(int actionType, String contentId) {
    }
}
