/*
 * Copies the given feedback types into its own list and shows each type's name in a chip. The chip
 * at the selected index gets the selected state on each bind. A tap only reports the type's id and
 * position, so the screen must call setSelected, which redraws every row, before the choice shows.
 */
package com.dorlenia.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.basebean.resp.RespFeedBack;
import com.dorlenia.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The feedback types as chips; one can be selected (-1: none yet).
 */
public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.Holder> {

    public interface ClickListener {
        void onClick(String cateId, int position);
    }

    private final Context context;
    private final List<RespFeedBack> list = new ArrayList<>();
    private ClickListener clickListener;
    /**
     * Stored as a position, so it points at a different type once setList replaces the list.
     */
    private int selected = -1;

    public TypeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Acts as a setter despite its name; with no listener set, taps do nothing.
     */
    public void clickListener(ClickListener listener) {
        clickListener = listener;
    }

    /**
     * A null argument clears the list instead of failing.
     */
    public void setList(List<RespFeedBack> types) {
        list.clear();
        if (types != null) {
            list.addAll(types);
        }
        notifyDataSetChanged();
    }

    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    public int getSelected() {
        return selected;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.my_item_feedback_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RespFeedBack type = list.get(position);
        holder.name.setText(type.getCate_name());
        holder.name.setSelected(position == selected);
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                // The position is read at tap time and may be RecyclerView.NO_POSITION during a
                // removal.
                clickListener.onClick(type.getId(), holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_type);
        }
    }
}
