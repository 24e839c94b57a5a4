/*
 * Describes one block of a rich-text draft: a block type string, text with its inline style
 * entries, and view models for image, product and divider content. Every member is a plain getter
 * or setter with no checks, so any combination of fields may be set or left null.
 */
package com.dorlenia.edit.bean.entity;

import java.util.List;

import com.dorlenia.edit.richtext.DividerViewModel;
import com.dorlenia.edit.richtext.ImageViewModel;
import com.dorlenia.edit.richtext.ProductViewModel;

public class DraftRichEntity {

    private ImageViewModel imageVm;
    private String blockType;
    private ProductViewModel productVm;
    private DividerViewModel dividerVm;
    private String text;
    private List<RichEditorBlock.InlineStyleEntity> inlineStyleEntityList;

    public ImageViewModel getImageVm() {
        return imageVm;
    }

    public void setImageVm(ImageViewModel imageVm) {
        this.imageVm = imageVm;
    }

    public String getBlockType() {
        return blockType;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    public ProductViewModel getProductVm() {
        return productVm;
    }

    public void setProductVm(ProductViewModel productVm) {
        this.productVm = productVm;
    }

    public DividerViewModel getDividerVm() {
        return dividerVm;
    }

    public void setDividerVm(DividerViewModel dividerVm) {
        this.dividerVm = dividerVm;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<RichEditorBlock.InlineStyleEntity> getInlineStyleEntityList() {
        return inlineStyleEntityList;
    }

    /**
     * The list is stored as passed, not copied, so later changes made by the caller or through the
     * getter show up in this entity.
     */
    public void setInlineStyleEntityList(List<RichEditorBlock.InlineStyleEntity> inlineStyleEntityList) {
        this.inlineStyleEntityList = inlineStyleEntityList;
    }
}
