package com.dorlenia.edit.callback;

/**
 * The video upload of a work as its editor runs it: start, cancel and its state.
 */
public interface PublishCallback {
    void publishVideo2();

    void cancelPublish();

    int getPublishState();
}
