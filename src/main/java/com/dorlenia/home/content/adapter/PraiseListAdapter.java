/*
 * Binds a list of users handed in at construction; this adapter never copies or changes it. The
 * follow label and button visibility come from each user's data and the logged-in uid, so after a
 * follow or unfollow the screen must update that user and refresh the row for the label to change.
 * Both taps report the row's position as read at tap time.
 */
package com.dorlenia.home.content.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.basebean.resp.RespContentPraiseList;
import com.dorlenia.common.user.UserManager;
import com.dorlenia.home.R;
import com.norberex.basecore.image.ImageLoaderHelper;

import java.util.List;

/**
 * The users who liked a content: avatar, name and a follow button (none on one's own row). A tap on the row opens the
 * user (itemClick), a tap on the button follows or unfollows (listener); both get the row's index.
 */
public class PraiseListAdapter extends RecyclerView.Adapter<PraiseListAdapter.Holder> {
    private final List<RespContentPraiseList> users;
    /**
     * Required: it is called without a null check, unlike listener.
     */
    private final OnPositionClick itemClick;
    private OnPositionClick listener;

    public interface OnPositionClick {
        void onClick(int pos);
    }

    public PraiseListAdapter(List<RespContentPraiseList> users, OnPositionClick itemClick) {
        this.users = users;
        this.itemClick = itemClick;
    }

    public void setListener(OnPositionClick listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_praise_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RespContentPraiseList user = users.get(position);
        holder.name.setText(user.getNickname());
        ImageLoaderHelper.circlePhoto(user.getProfile_image(), holder.avatar);
        // isIsFollow picks the followed or follow label.
        holder.follow.setText(user.isIsFollow() ? R.string.home_followed : R.string.home_follow);
        // Hidden when the uid equals the current user's; two null uids also count as equal. GONE
        // frees the button's space.
        holder.follow.setVisibility(TextUtils.equals(UserManager.getInstance().getUid(), user.getUid()) ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> itemClick.onClick(holder.getAdapterPosition()));
        holder.follow.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // users must not be null; there is no check.
        return users.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView follow;

        /**
         * Looks up the three views once per holder so binding does not search again.
         */
        Holder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_praise_avatar);
            name = itemView.findViewById(R.id.tv_praise_name);
            follow = itemView.findViewById(R.id.tv_praise_follow);
        }
    }
}
