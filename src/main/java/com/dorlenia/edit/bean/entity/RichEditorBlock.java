package com.dorlenia.edit.bean.entity;

import com.dorlenia.edit.richtext.SpanModel;
import com.norberex.basecore.util.GsonUtils;

import java.util.List;

/**
 * One block (line or object) of a rich-text work: its type, text, inline styles and, for an object,
 * what the object stands for; index is its position in the text.
 */
public class RichEditorBlock {
    private String blockType;
    private String text;
    private List<InlineStyleEntity> inlineStyleEntityList;
    private SpanModel blockImageSpanObtainObject;
    private int index;

    public String getBlockType() {
        return blockType;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<InlineStyleEntity> getInlineStyleEntityList() {
        return inlineStyleEntityList;
    }

    public void setInlineStyleEntityList(List<InlineStyleEntity> inlineStyleEntityList) {
        this.inlineStyleEntityList = inlineStyleEntityList;
    }

    public SpanModel getBlockImageSpanObtainObject() {
        return blockImageSpanObtainObject;
    }

    public void setBlockImageSpanObtainObject(SpanModel blockImageSpanObtainObject) {
        this.blockImageSpanObtainObject = blockImageSpanObtainObject;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /** An inline style within the block: its type, offset and length in the block, and its model as JSON. */
    public static class InlineStyleEntity {
        private String inlineType;
        private int offset;
        private int length;
        private String jsonContent;

        public String getInlineType() {
            return inlineType;
        }

        public void setInlineType(String inlineType) {
            this.inlineType = inlineType;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public String getJsonContent() {
            return jsonContent;
        }

        public void setJsonContent(SpanModel model) {
            this.jsonContent = model == null ? null : GsonUtils.toJson(model);
        }

        public void setJsonContent(String json) {
            this.jsonContent = json;
        }
    }
}
