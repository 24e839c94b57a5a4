/*
 * Lists searched users with a nickname and a follow toggle whose label and selected state come
 * from is_fan. A row tap goes straight to the click listener. A follow tap only reports the
 * adapter position to the optional follow listener; the caller later calls notifyFollowChanged
 * with that position to flip is_fan and rebind that one row. setData either replaces the list or
 * appends a page to it.
 */
package com.dorlenia.home.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.basebean.resp.RespSearchUserList;
import com.dorlenia.home.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Users that match a search: nickname and a follow button (is_fan 1 = followed).
 */
public class UserSearchAdapter extends RecyclerView.Adapter<UserSearchAdapter.Holder> {
    public interface OnUserClickListener {
        void onUserClick(RespSearchUserList user);
    }

    public interface OnUserFollowListener {
        void onFollow(int position);
    }

    private final Context context;
    private final OnUserClickListener clickListener;
    /**
     * Optional and settable after construction; while it is null, follow taps do nothing.
     */
    private OnUserFollowListener mOnUserFollowListener;
    private final List<RespSearchUserList> data = new ArrayList<>();

    public UserSearchAdapter(Context context, OnUserClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    public void setmOnUserFollowListener(OnUserFollowListener listener) {
        mOnUserFollowListener = listener;
    }

    /**
     * isRefresh replaces the list; otherwise the users are appended.
     */
    public void setData(boolean isRefresh, List<RespSearchUserList> list) {
        if (isRefresh) {
            data.clear();
        }
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * A follow request at position succeeded: its state turns over.
     */
    public void notifyFollowChanged(int position) {
        // Ignores positions outside the list, such as -1 or an index past the end after a refresh
        // shrank the list.
        if (position < 0 || position >= data.size()) {
            return;
        }
        RespSearchUserList user = data.get(position);
        // Turns 1 into 0 and any other value into 1, so 0 or 2 both become 1.
        user.setIs_fan(user.getIs_fan() == 1 ? 0 : 1);
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.home_item_search_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RespSearchUserList user = data.get(position);
        holder.name.setText(user.getNickname());
        // Only is_fan == 1 counts as followed; every other value shows the follow label and an
        // unselected toggle.
        holder.follow.setText(user.getIs_fan() == 1 ? R.string.home_followed : R.string.home_follow);
        holder.follow.setSelected(user.getIs_fan() == 1);
        holder.itemView.setOnClickListener(v -> clickListener.onUserClick(user));
        holder.follow.setOnClickListener(v -> {
            if (mOnUserFollowListener != null) {
                // Reads the position at tap time rather than the bound one, because rows may have
                // moved since binding. It can be -1 (NO_POSITION), which notifyFollowChanged
                // ignores if the caller passes it back.
                mOnUserFollowListener.onFollow(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView follow;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_search_name);
            follow = itemView.findViewById(R.id.tv_search_action);
        }
    }
}
