/*
 * Reads the emoji code points from EmjManager once per instance and hands them out as a copied
 * list or a primitive array.
 */
package com.dorlenia.news.emoji;

import com.norberex.reuse.comments.widget.keyboard.EmjManager;

import java.util.ArrayList;

/**
 * The chat keyboard's emoji, as Unicode code points.
 */
public class EmojiDataProvider {
    private final ArrayList<Integer> ids = new EmjManager().getData();

    public ArrayList<Integer> getEmojiIds() {
        return new ArrayList<>(ids);
    }

    /**
     * Unboxes in order, so index i of the array matches index i of getEmojiIds.
     */
    public int[] getEmojis() {
        int[] out = new int[ids.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = ids.get(i);
        }
        return out;
    }
}
