/*
 * Abstract base for detail-style comment rows that inflates the common_base_item_comment_detail
 * layout.
 */
package com.norberex.reuse.comments.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.norberex.reuse.R;
import com.dorlenia.basebean.resp.RespCommentInfo;

public abstract class BaseDetailCommentHolder extends BaseCommentHolder {

    public BaseDetailCommentHolder(int layoutId, Context context, ViewGroup viewGroup, int formType) {
        super(R.layout.common_base_item_comment_detail, context, viewGroup, formType);
    }

    /**
     * The empty body draws nothing, so concrete subclasses must override it to fill the row.
     */
    @Override
    public void bindData(RespCommentInfo commentBean) {

    }


}
