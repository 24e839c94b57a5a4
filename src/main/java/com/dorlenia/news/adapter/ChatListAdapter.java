/*
 * Keeps its own list of chat rows and binds each to a ChatHolder inflated from news_item_chat.
 * setData replaces every row, addData appends with a range insert, and removeItem drops one row
 * after a bounds check, so each change sends the narrowest notify call it can. getData hands out
 * the live backing list, so a caller that edits it must notify the adapter itself. Row clicks read
 * the holder's position when the click happens and pass that row's message and view to the one
 * registered listener.
 */
package com.dorlenia.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.basebean.resp.RespChattingMsg;
import com.dorlenia.news.R;
import com.norberex.basecore.image.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages tab's chat rows: the friend's avatar, name, last message, time and unread count.
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ChatHolder> {

    public interface ItemOnClickListener {
        void onClick(int index, RespChattingMsg data, View view);
    }

    private final Context context;
    /**
     * Entries are copied in by setData and addData, so later changes to the caller's list do not
     * reach the rows.
     */
    private final List<RespChattingMsg> data = new ArrayList<>();
    private ItemOnClickListener itemOnClickListener;

    public ChatListAdapter(Context context) {
        this.context = context;
    }

    public void setItemOnClickListener(ItemOnClickListener listener) {
        this.itemOnClickListener = listener;
    }

    public List<RespChattingMsg> getData() {
        return data;
    }

    /**
     * An empty list clears all rows; a null list makes addAll throw a NullPointerException after
     * the old rows are already cleared.
     */
    public void setData(List<RespChattingMsg> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * start is the old size: with 10 rows, appending 5 notifies an insert at 10 of length 5, so
     * rows 10 to 14 appear without rebinding the first ten.
     */
    public void addData(List<RespChattingMsg> list) {
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * Out-of-range positions, including -1, are ignored without any notify call.
     */
    public void removeItem(int position) {
        if (position < 0 || position >= data.size()) return;
        data.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public ChatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChatHolder(LayoutInflater.from(context).inflate(R.layout.news_item_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChatHolder holder, int position) {
        RespChattingMsg msg = data.get(position);
        ImageLoaderHelper.circlePhoto(msg.getPicture(), holder.avatar);
        holder.nickname.setText(msg.getNickname());
        holder.content.setText(msg.getContent());
        holder.time.setText(msg.getTime_format());
        // Zero or a negative count hides the badge, 1 to 99 shows the number, and 100 or more
        // shows "99+" (150 gives "99+"); the text is set even while the badge is hidden.
        holder.unread.setVisibility(msg.getUnread() > 0 ? View.VISIBLE : View.GONE);
        holder.unread.setText(msg.getUnread() > 99 ? "99+" : String.valueOf(msg.getUnread()));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, not taken from the bound position, because
            // removals shift rows after binding; NO_POSITION means the row is leaving and the
            // click is dropped.
            int index = holder.getAdapterPosition();
            if (itemOnClickListener != null && index != RecyclerView.NO_POSITION) {
                itemOnClickListener.onClick(index, data.get(index), v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks each row view up once per inflated item, so binding does no view searches.
     */
    static class ChatHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView nickname;
        final TextView content;
        final TextView time;
        final TextView unread;

        ChatHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.chat_avatar);
            nickname = itemView.findViewById(R.id.chat_nickname);
            content = itemView.findViewById(R.id.chat_content);
            time = itemView.findViewById(R.id.chat_time);
            unread = itemView.findViewById(R.id.chat_unread);
        }
    }
}
