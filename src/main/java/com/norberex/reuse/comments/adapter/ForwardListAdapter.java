/*
 * A RecyclerView adapter shows a list of comment entries followed by one footer row, which only
 * appears when the list is non-empty. Callers replace the rows with setList or append them with
 * addList, and both refresh every row. setEndStatus picks the footer text. Rows use view type 0
 * and the footer uses type 1, and getItemViewType and onCreateViewHolder must agree on these
 * values. Taps on a row reach either itemClickListener or userClickListener, with the bound
 * position and comment.
 */
package com.norberex.reuse.comments.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.DateFormatter;
import com.norberex.reuse.R;
import com.norberex.reuse.databinding.CommonItemCommentsEndBinding;
import com.norberex.reuse.databinding.CommonItemForwardListBinding;
import com.dorlenia.basebean.resp.RespCommentInfo;

import com.norberex.basecore.util.ContentFormatter;

import com.norberex.basecore.util.DrawableUtils;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

import com.norberex.basecore.util.ResourceUtils;

public class ForwardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * Stays null until the first addList or setList. Indices 0 to size-1 are comment rows, and
     * index size is the footer.
     */
    private List<RespCommentInfo> data;
    private OnItemClickListener itemClickListener;
    /**
     * Taken from the parent in onCreateViewHolder and used later in onBindViewHolder to load the
     * tag drawables.
     */
    private Context mContext;
    private OnUserClickListener userClickListener;
    /**
     * The default of 0 equals END_STATUS_NEXT, so the footer is hidden until another status is
     * set.
     */
    private int endStatus = 0;
    /**
     * 继续滑动
     */
    public static final int END_STATUS_NEXT = 0;
    /**
     * Footer shows the folded-comments text.
     */
    public static final int END_STATUS_FOLD = 1;
    /**
     * Not matched in onBindViewHolder, so it falls to the default branch and hides the footer,
     * just like END_STATUS_NEXT.
     */
    public static final int END_STATUS_UNFOLD_NEXT = 2;
    /**
     * 没有更多了
     */
    public static final int END_STATUS_NO_MORE = 3;

    /**
     * Creates the list on first use and then appends to it. notifyDataSetChanged also rebinds the
     * footer, so a status set beforehand shows up here.
     */
    public void addList(List<RespCommentInfo> list)
    {
        if (data == null)
        {
            data = new ArrayList<>();
        }
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy. It is null before the first load.
     */
    public List<RespCommentInfo> getData()
    {
        return data;
    }

    /**
     * Example: with 5 comments the count is 6, positions 0 to 4 are rows and position 5 is the
     * footer. A null or empty list gives 0, so no footer is shown.
     */
    @Override
    public int getItemCount()
    {
        // 列表末尾额外一项用于底部提示
        return (data == null || data.size() == 0) ? 0 : data.size() + 1;
    }

    /**
     * Only called when getItemCount is above 0, so data is non-null here. Returning 1 at position
     * size selects the footer layout in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position)
    {
        if (position == data.size())
        {
            return 1;
        }
        return 0;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof ViewHolder)
        {
            ViewHolder temp = (ViewHolder) holder;
            // A ViewHolder only sits at positions below data.size(), so this get stays in range.
            RespCommentInfo comment = data.get(position);
            ImageLoaderHelper.circlePhoto(comment.getUser_avatar(), temp.vb.ivPhoto, true);
            temp.vb.tvNickName.setText(comment.getUser_nickname());
            // Empty or null content hides the text view entirely, so it takes no space.
            if (TextUtils.isEmpty(comment.getContent()))
            {
                temp.vb.tvContent.setVisibility(View.GONE);
            } else
            {

                temp.vb.tvContent.setVisibility(View.VISIBLE);
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                stringBuilder.append(ContentFormatter.format(comment.getContent(), 3));
                temp.vb.tvContent.setText(stringBuilder);
            }
            // A user_type of "2" shows tagLabel and "4" shows tagVip. Any other value hides both.
            // The drawables are set whatever the visibility.
            temp.vb.tagLabel.setVisibility(TextUtils.equals(comment.getUser_type(), "2") ? View.VISIBLE : View.GONE);
            temp.vb.tagLabel.setImageDrawable(DrawableUtils.getDrawable(mContext,R.drawable.ic_office));
            temp.vb.tagVip.setVisibility(TextUtils.equals(comment.getUser_type(), "4") ? View.VISIBLE : View.GONE);
            temp.vb.tagVip.setImageDrawable(DrawableUtils.getDrawable(mContext,R.drawable.ic_creation));

            if (!TextUtils.isEmpty(comment.getCreatetime()))
            {
                temp.vb.commentInfo.setText(DateFormatter.formatTime(comment.getCreatetime()));
            }
            ((ViewHolder) holder).setListener(position, comment);
        }
        else if (holder instanceof EndHolder)
        {
            EndHolder temp = (EndHolder) holder;
            // FOLD and NO_MORE show their text. NEXT, UNFOLD_NEXT and any other value hide the
            // footer.
            switch (endStatus)
            {
                case END_STATUS_FOLD:
                    {
                        temp.vb.theEnd.setVisibility(View.VISIBLE);
                        temp.vb.theEnd.setText(ResourceUtils.getString(R.string.below_are_more_folded_comments));
                    }
                    break;
                case END_STATUS_NO_MORE:
                    {
                        temp.vb.theEnd.setVisibility(View.VISIBLE);
                        temp.vb.theEnd.setText(ResourceUtils.getString(R.string.i_also_have_a_bottom_line));
                    }
                    break;
                default:
                    {
                        temp.vb.theEnd.setVisibility(View.GONE);
                    }
                    break;
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Stored here so that binding, which always follows creation of a holder, has a Context
        // for its drawables.
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Type 1 is the footer returned by getItemViewType for position data.size().
        if (viewType == 1)
        {
            return new EndHolder(CommonItemCommentsEndBinding.inflate(inflater, parent, false));
        } else
        {
            return new ViewHolder(CommonItemForwardListBinding.inflate(inflater, parent, false));
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {

        /**
         * Binding for one comment row; its views are read by both onBindViewHolder and
         * setListener.
         */
        private CommonItemForwardListBinding vb;

        public ViewHolder(@NonNull CommonItemForwardListBinding binding)
        {
            super(binding.getRoot());
            this.vb = binding;
        }

        /**
         * Each handler reads the listener fields when the click arrives, so listeners set after
         * binding still fire. position and comment are fixed when the row is bound. throttleFirst
         * passes the first click and drops any others within the next second.
         */
        public void setListener(final int position, final RespCommentInfo comment)
        {
            // Lets spans in the formatted content react to taps.
            vb.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            RxView.clicks(itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>()
            {
                @Override
                public void accept(Object o) throws Exception
                {
                    if (itemClickListener != null)
                    {
                        itemClickListener.onClick(position, comment);
                    }
                }
            });
            // A tap on the content text counts as a row click only when no span was selected by
            // the tap.
            RxView.clicks(vb.tvContent).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>()
            {
                @Override
                public void accept(Object o) throws Exception
                {
                    if (itemClickListener != null && vb.tvContent.getSelectionStart() == -1 && vb.tvContent.getSelectionEnd() == -1)//保证点击的不是 at形式的文字
                    {
                        itemClickListener.onClick(position, comment);
                    }
                }
            });
            // Taps on the avatar, the nickname and the time text all go to userClickListener
            // rather than itemClickListener.
            RxView.clicks(vb.ivPhoto).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>()
            {
                @Override
                public void accept(Object o) throws Exception
                {
                    if (userClickListener != null)
                    {
                        userClickListener.onClick(position, comment);
                    }
                }
            });
            RxView.clicks(vb.tvNickName).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>()
            {
                @Override
                public void accept(Object o) throws Exception
                {
                    if (userClickListener != null)
                    {
                        userClickListener.onClick(position, comment);
                    }
                }
            });
            RxView.clicks(vb.commentInfo).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>()
            {
                @Override
                public void accept(Object o) throws Exception
                {
                    if (userClickListener != null)
                    {
                        userClickListener.onClick(position, comment);
                    }
                }
            });
        }
    }

    public class EndHolder extends RecyclerView.ViewHolder
    {
        /**
         * Binding whose theEnd text is shown, hidden and filled according to endStatus.
         */
        CommonItemCommentsEndBinding vb;

        public EndHolder(@NonNull CommonItemCommentsEndBinding binding)
        {
            super(binding.getRoot());
            vb = binding;
        }
    }

    /**
     * Receives taps on the row as a whole and on its content text.
     */
    public interface OnItemClickListener
    {
        void onClick(int position, RespCommentInfo comment);
    }

    /**
     * Receives taps on the avatar, nickname or time. Its signature matches OnItemClickListener,
     * and the two are told apart by which setter installs them.
     */
    public interface OnUserClickListener
    {
        void onClick(int position, RespCommentInfo comment);
    }

    /**
     * Does not notify the adapter, so the footer changes only the next time it is bound, for
     * example after setList, addList or an explicit notify.
     */
    public void setEndStatus(int endStatus)
    {
        this.endStatus = endStatus;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Clears and refills the same list object, so a reference obtained from getData still points
     * at the current rows.
     */
    public void setList(List<RespCommentInfo> data)
    {
        if (this.data == null)
        {
            this.data = new ArrayList<>();
        } else
        {
            this.data.clear();
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setUserClickListener(OnUserClickListener userClickListener)
    {
        this.userClickListener = userClickListener;
    }

}
