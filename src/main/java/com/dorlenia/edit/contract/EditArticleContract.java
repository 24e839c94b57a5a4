/*
 * Declares the article editor view that its presenter drives. The presenter reads the title text,
 * the plain content and the rich-text blocks through getters. It pushes the title, inserted
 * blocks, cover, summary, saved-draft notice, circle list and topic back through the setters.
 */
package com.dorlenia.edit.contract;

import com.dorlenia.basebean.resp.RespSearchListCircleList;
import com.dorlenia.edit.bean.entity.RichEditorBlock;
import com.dorlenia.edit.richtext.DividerViewModel;
import com.dorlenia.edit.richtext.ImageViewModel;
import com.dorlenia.edit.richtext.ProductViewModel;
import com.norberex.basecore.mvp.MvpView;

import java.util.List;

/**
 * The article editor as its presenter drives it.
 */
public interface EditArticleContract {

    interface IView extends MvpView {
        void finishEditing();

        void setTitle(String title);

        String getTitleText();

        String getContent();

        /**
         * Each block carries its type, text, inline styles and index.
         */
        List<RichEditorBlock> getBlocks();

        void insertBlock(RichEditorBlock block);

        void setLocalCover(ImageViewModel model);

        void setCoverInfo(ImageViewModel bean);

        void setSummary(String summary);

        void showDraftSaved(DividerViewModel bean);

        void showCircleList(RespSearchListCircleList respCircleInfo);

        void showTopicInfo(ProductViewModel topic);
    }
}
