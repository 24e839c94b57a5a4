package com.dorlenia.edit.richtext;

/**
 * An object shown as a picture on its own line: what it stands for and the size it is drawn at.
 */
public class BlockImageSpanVm<T extends SpanModel> {
    private final T model;
    private final int width;
    private final int height;

    public BlockImageSpanVm(T model, int width, int height) {
        this.model = model;
        this.width = width;
        this.height = height;
    }

    public T getModel() {
        return model;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
