/*
 * Base RecyclerView holder for comment rows. Its constructors inflate or receive the row view and
 * keep the context and form type. onBindData then records per-row state, and each subclass draws
 * the comment in bindData.
 */
package com.norberex.reuse.comments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norberex.reuse.comments.callback.ICommentCallback;
import com.dorlenia.basebean.resp.RespCommentInfo;

public abstract class BaseCommentHolder extends RecyclerView.ViewHolder {
    protected int formType;
    protected ICommentCallback callback;
    protected Context mContext;
    protected RespCommentInfo commentBean;
    protected int mPosition;
    protected View itemView;

    public BaseCommentHolder(int layoutId, Context context, ViewGroup viewGroup, int formType) {
        // The view is inflated with attachToRoot false because RecyclerView attaches rows itself;
        // the parent only supplies layout parameters.
        this(LayoutInflater.from(context).inflate(layoutId, viewGroup, false), context, formType);
    }

    /**
     * This method only stores the position, comment and callback for subclasses to use. It never
     * calls bindData, so callers must invoke that separately.
     */
    public void onBindData(int position, RespCommentInfo commentBean, ICommentCallback callback) {
        this.mPosition = position;
        this.commentBean = commentBean;
        this.callback = callback;
    }

    public abstract void bindData(RespCommentInfo commentBean);


    public BaseCommentHolder(@NonNull View itemView, Context context, int formType) {
        super(itemView);
        this.itemView = itemView;
        this.mContext = context;
        this.formType = formType;
    }
}
