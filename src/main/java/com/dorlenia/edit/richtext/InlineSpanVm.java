package com.dorlenia.edit.richtext;

/**
 * What an inline span stands for.
 */
public class InlineSpanVm<T extends SpanModel> {
    private final T model;

    public InlineSpanVm(T model) {
        this.model = model;
    }

    public T getModel() {
        return model;
    }
}
