package com.dorlenia.news.listener;

import android.view.View;

/**
 * Taps on a chat message: an image opens the preview; a long press opens the message's menu.
 */
public interface ChatItemListener {
    void onImageClick(String url);

    void onMessageLongClick(View view, int position, String content, int type, int verticalOffset);
}
