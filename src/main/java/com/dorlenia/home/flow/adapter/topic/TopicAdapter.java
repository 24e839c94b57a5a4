/*
 * Lists the topic tab's circles, each bound to its cover image and name, over a list the caller
 * passes in and keeps. A click on a row hands the listener the circle's id, name, the bean itself
 * and its current adapter position. The listener is optional and can be set or replaced at any
 * time, since it is read when the tap happens.
 */
package com.dorlenia.home.flow.adapter.topic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.basebean.resp.RespTopicIndex;
import com.dorlenia.home.R;
import com.norberex.basecore.image.ImageLoaderHelper;

import java.util.List;

/**
 * The topic tab's row of circles: cover and name; a tap reports the circle.
 */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.Holder> {
    /**
     * Held, not copied: changes to the caller's list show only after the caller notifies this
     * adapter.
     */
    private final List<RespTopicIndex.TopicBean> topics;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, String id, String title, RespTopicIndex.TopicBean data, int position);
    }

    public TopicAdapter(List<RespTopicIndex.TopicBean> topics) {
        this.topics = topics;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RespTopicIndex.TopicBean topic = topics.get(position);
        holder.name.setText(topic.getName());
        ImageLoaderHelper.roundedImage(topic.getAdvert(), holder.cover);
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time, so a listener set after binding still gets the click; with none
            // set the tap is ignored.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, topic.getId(), topic.getName(), topic, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list instead of a crash.
        return topics == null ? 0 : topics.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_topic_cover);
            name = itemView.findViewById(R.id.tv_topic_name);
        }
    }
}
