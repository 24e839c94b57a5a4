package com.dorlenia.common.callback;

/**
 * Told which publish action the user chose.
 */
public interface PublishActionListener {
    void onPublishAction(int action);
}
