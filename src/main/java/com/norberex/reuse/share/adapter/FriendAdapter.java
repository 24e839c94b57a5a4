/*
 * RecyclerView adapter that shows RespPerson entries wrapped in CNPinyin. It also acts as a
 * SectionHeaderAdapter, giving each item a header keyed by its first character. setNewData
 * replaces the contents of the adapter's own list and refreshes every row. Binding a row loads the
 * avatar, shows or hides badges based on the user type, resolves a level drawable by name, and
 * sends clicks to an optional listener together with the adapter's fixed type value.
 */
package com.norberex.reuse.share.adapter;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.reuse.R;
import com.norberex.reuse.share.bean.RespPerson;
import com.dorlenia.common.cn.CNPinyin;

import java.util.ArrayList;
import java.util.List;

import com.dorlenia.common.decoration.SectionHeaderAdapter;
import com.norberex.basecore.util.ResourceUtils;

public class FriendAdapter extends RecyclerView.Adapter<FriendAdapter.ContactHolder> implements SectionHeaderAdapter<FriendAdapter.HeaderHolder> {

    /**
     * Owned by the adapter. setNewData copies elements into it, so later changes to the caller's
     * list do not affect what is shown.
     */
    private List<CNPinyin<RespPerson>> cnPinyinList = new ArrayList<>();

    private OnItemViewClickListener onItemViewClickListener;

    /**
     * Set once in the constructor and only passed back through the click callback, never used to
     * pick a layout.
     */
    private int type;

    public FriendAdapter() {
        // With no argument, the type handed to the click listener is 40.
        this(40);
    }

    public FriendAdapter(int type) {
        this.type = type;
    }

    public void setItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_remind_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        final RespPerson contact = cnPinyinList.get(position).data;
        ImageLoaderHelper.circlePhoto(contact.getProfile_image(), holder.iv_header, null, true);

        // User type "2" or "3" shows the office badge. Every other value sets it to GONE, which is
        // needed because a recycled holder may still show a badge from an earlier row.
        if (TextUtils.equals(contact.getUser_type(), "2") || TextUtils.equals(contact.getUser_type(), "3")) {
            holder.iv_remind_friend_label.setVisibility(View.VISIBLE);
            holder.iv_remind_friend_label.setImageResource(R.drawable.ic_office);
        } else {
            holder.iv_remind_friend_label.setVisibility(View.GONE);
        }

        // Only user type "4" shows the creation tag, and it is likewise hidden on every other bind
        // so recycled rows are reset.
        if (TextUtils.equals(contact.getUser_type(), "4")) {
            holder.iv_remind_friend_tag.setVisibility(View.VISIBLE);
            holder.iv_remind_friend_tag.setImageResource(R.drawable.ic_creation);
        } else {
            holder.iv_remind_friend_tag.setVisibility(View.GONE);
        }

        holder.tv_name.setText(contact.getNickname());

        // Level badge drawable is looked up by name, e.g. "ic_user_level3"
        ApplicationInfo appInfo = ResourceUtils.getApplication().getApplicationInfo();
        String levelStr = "ic_user_level" + contact.getLevel();
        // getIdentifier returns 0 when no drawable has the built name, for example when the level
        // has no matching resource.
        int levelId = ResourceUtils.getApplication().getResources().getIdentifier(levelStr, "drawable", appInfo.packageName);

        holder.iv_remind_friend_level.setImageResource(levelId);

        // A new listener is set on every bind and captures this row's contact. It reads
        // onItemViewClickListener at click time, so a listener set later still receives the click,
        // and clicks are ignored while it is null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClickListener != null) {
                    onItemViewClickListener.click(type, contact);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cnPinyinList.size();
    }

    /**
     * Passing null or an empty list clears the adapter. In every case the whole list is redrawn.
     */
    public void setNewData(List<CNPinyin<RespPerson>> pinyinList) {
        cnPinyinList.clear();
        if (pinyinList != null && !pinyinList.isEmpty()) {
            cnPinyinList.addAll(pinyinList);
        }
        notifyDataSetChanged();
    }

    @Override
    public long getHeaderId(int position) {
        // The first character is widened to a long, so items with the same character return the
        // same header id.
        return cnPinyinList.get(position).getFirstChar();
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_remind_char_layout, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        // The header shows only that single character, for example "A" for an item whose first
        // character is 'A'.
        holder.tv_header.setText(String.valueOf(cnPinyinList.get(position).getFirstChar()));
    }

    /**
     * Looks up its views once when created, so binding only updates them.
     */
    public static class ContactHolder extends RecyclerView.ViewHolder {
        public final ImageView iv_header;
        ImageView iv_remind_friend_label;
        public final TextView tv_name;
        public ImageView iv_remind_friend_level;
        ImageView iv_remind_friend_tag;

        public ContactHolder(View itemView) {
            super(itemView);
            iv_header = (ImageView) itemView.findViewById(R.id.iv_remind_friend_header);
            iv_remind_friend_label = (ImageView) itemView.findViewById(R.id.iv_remind_friend_label);
            tv_name = (TextView) itemView.findViewById(R.id.tv_remind_friend_nickname);
            iv_remind_friend_level = (ImageView) itemView.findViewById(R.id.iv_remind_friend_level);
            iv_remind_friend_tag = (ImageView) itemView.findViewById(R.id.iv_remind_friend_tag);
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public final TextView tv_header;

        public HeaderHolder(View itemView) {
            super(itemView);
            tv_header = (TextView) itemView.findViewById(R.id.tv_remind_friend_chart);
        }
    }

    /**
     * Receives the adapter's type along with the person in the clicked row.
     */
    public interface OnItemViewClickListener {
        void click(int type, RespPerson user);
    }
}
