/*
 * Shows one name per row from the list it was given and keeps that same list, so the screen must
 * notify after changing it. Rows ignore taps until setSelectable(true) is called. A tap on a place
 * with children goes to the item listener with the row's position, and a tap on a place without
 * children builds an AreaEntity for the result listener.
 */
package com.dorlenia.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.basebean.entity.AreaEntity;
import com.dorlenia.basebean.entity.CityEntity;
import com.dorlenia.user.R;

import java.util.List;

/**
 * The countries of the region picker. A country with provinces goes to the item listener (the
 * screen opens the province picker); one without is a result at once.
 */
public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.Holder> {

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface ResultListener {
        void onResult(AreaEntity data);
    }

    private final Context context;
    private final List<CityEntity> list;
    private final int level;
    private boolean selectable;
    private ItemClickListener itemClickListener;
    private ResultListener resultListener;

    public CityListAdapter(Context context, List<CityEntity> list, int level) {
        this.context = context;
        this.list = list;
        this.level = level;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnResultListener(ResultListener listener) {
        resultListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.my_item_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CityEntity place = list.get(position);
        holder.name.setText(place.getName());
        // A new listener is set on each bind and captures this row's place, so a recycled view
        // always acts on the item it currently shows.
        holder.itemView.setOnClickListener(v -> {
            if (!selectable) {
                return;
            }
            // Read at tap time rather than taken from position, so the index matches the current
            // data; it may be RecyclerView.NO_POSITION while the item is being removed.
            int at = holder.getAdapterPosition();
            if (place.hasChildren()) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, at);
                }
            } else if (resultListener != null) {
                // Only the first slot is set, the one CitySelectAdapter fills with the country;
                // the other three are empty strings.
                resultListener.onResult(new AreaEntity(place.getName(), "", "", ""));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_city_name);
        }
    }
}
