/*
 * Grid adapter for one page of code-point emoji plus a trailing delete cell; it reports taps
 * through EmjClick. Each cell binds one of two things: a text view showing the character built by
 * EmjUtil.getEmjByUnicode, or, at the last position, the delete icon. The click listener repeats
 * the same position test to call either onDelete or onClick with the character string.
 */
package com.norberex.reuse.comments.widget.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norberex.reuse.R;

import java.util.ArrayList;
import java.util.List;

import com.norberex.basecore.util.DrawableUtils;

public class EmjGridAdapter extends RecyclerView.Adapter<EmjGridAdapter.MyHolder> {


    private LayoutInflater mLayoutInflater;
    private Context mContext;

    /**
     * Code points for this page. setData stores the caller's list itself and does not notify, so
     * the caller must refresh the adapter after calling it.
     */
    List<Integer> emjs = new ArrayList<>();
    private EmjClick emjClick;

    public EmjGridAdapter(Context context, EmjClick emjClick) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.emjClick = emjClick;
    }

    @Override
    public int getItemCount() {
        // Adds one cell for the delete button. With a page of getOnePageSize() = 27 code points,
        // this gives 28 cells, filling the ROW × COLUMN grid of 4 × 7.
        return emjs.size() + 1;
    }

    public void setData(List<Integer> data) {
        emjs = data;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The position equal to the list size is the delete cell. Both views are toggled on every
        // bind because recycled holders switch between the two kinds.
        if (position == emjs.size()) {
            holder.iv_emj.setVisibility(View.VISIBLE);
            holder.tv_emj.setVisibility(View.GONE);
            holder.iv_emj.setImageDrawable(DrawableUtils.getDrawable(mContext, R.drawable.ic_comment_emoji_delete));
        } else {
            holder.iv_emj.setVisibility(View.GONE);
            holder.tv_emj.setVisibility(View.VISIBLE);
            holder.tv_emj.setText(EmjUtil.getEmjByUnicode(emjs.get(position)));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null EmjClick, taps on cells do nothing.
                if (emjClick != null) {
                    // 删除按钮
                    if (position == emjs.size()) {
                        emjClick.onDelete();
                    } else {
                        emjClick.onClick(position, EmjUtil.getEmjByUnicode(emjs.get(position)));
                    }
                }
            }
        });
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.common_keyboard_emj_list_item, parent, false));
    }


    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_emj;
        ImageView iv_emj;

        public MyHolder(View itemView) {
            super(itemView);
            tv_emj = (TextView) itemView.findViewById(R.id.tv_emj);
            iv_emj = (ImageView) itemView.findViewById(R.id.iv_emj);
        }
    }

    public interface EmjClick {

        void onClick(int position, String emj);

        void onDelete();
    }
}
