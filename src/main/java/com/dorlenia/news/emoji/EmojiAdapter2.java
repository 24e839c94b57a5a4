/*
 * Adapts the shared keyboard grid adapter so each tap reports the emoji's code point, by looking
 * up the tapped position in its own copy of the page data, and forwards deletes unchanged.
 */
package com.dorlenia.news.emoji;

import android.content.Context;

import com.norberex.reuse.comments.widget.keyboard.EmjGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the chat keyboard's emoji grid (the last cell deletes); a tap hands over the
 * emoji's code point and its text.
 */
public class EmojiAdapter2 extends EmjGridAdapter {

    public interface OnEmojiClickListener {
        void onClick(int emojiId, String unicode);

        void onDelete();
    }

    private final List<Integer> page;

    public EmojiAdapter2(Context context, OnEmojiClickListener listener) {
        this(context, listener, new ArrayList<>());
    }

    /**
     * The page list is made in the public constructor and handed both to the click wrapper and the
     * field, since super must run first; both see the same list.
     */
    private EmojiAdapter2(Context context, OnEmojiClickListener listener, List<Integer> page) {
        super(context, click(listener, page));
        this.page = page;
    }

    private static EmjClick click(OnEmojiClickListener listener, List<Integer> page) {
        return new EmjClick() {
            @Override
            public void onClick(int position, String emj) {
                listener.onClick(page.get(position), emj);
            }

            @Override
            public void onDelete() {
                listener.onDelete();
            }
        };
    }

    @Override
    public void setData(List<Integer> data) {
        // Refills the shared list before the grid gets the data, so a tap at position 3 reports
        // data.get(3).
        page.clear();
        page.addAll(data);
        super.setData(data);
    }
}
