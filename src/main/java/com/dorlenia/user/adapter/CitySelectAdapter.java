/*
 * Shows either the selected country's provinces (level 1) or, after a province with children is
 * tapped, that province's cities (level 2), rebuilding the rows from shown() on every count and
 * bind. Any tap that does not step down builds an AreaEntity of country, province and city for the
 * result listener. setCountryPosition picks the country and redraws, while setCurrentLevel only
 * stores the level, so a caller that goes back to level 1 must notify the adapter itself.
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

import java.util.Collections;
import java.util.List;

/**
 * The provinces (level 1) of one country, then the cities (level 2) of the province picked; a place
 * with nothing under it is the result.
 */
public class CitySelectAdapter extends RecyclerView.Adapter<CitySelectAdapter.Holder> {

    public interface OnResultListener {
        void onResult(AreaEntity rsp);
    }

    private final Context context;
    private final List<CityEntity> countries;
    private int currentLevel;
    /**
     * Index into countries; shown() treats an out-of-range value as an empty list.
     */
    private int countryPosition;
    /**
     * Index into the current country's provinces, set when a province is tapped at level 1 and
     * read only at level 2.
     */
    private int provincePosition;
    private OnResultListener resultListener;

    public CitySelectAdapter(Context context, List<CityEntity> countries, int level) {
        this.context = context;
        this.countries = countries;
        this.currentLevel = level;
    }

    public void setCountryPosition(int position) {
        countryPosition = position;
        notifyDataSetChanged();
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(int level) {
        currentLevel = level;
    }

    public void setOnResultListener(OnResultListener listener) {
        resultListener = listener;
    }

    /**
     * Unlike shown(), does no bounds check, so its callers rely on countryPosition being valid.
     */
    private CityEntity country() {
        return countries.get(countryPosition);
    }

    private List<CityEntity> shown() {
        if (countries == null || countryPosition < 0 || countryPosition >= countries.size()) {
            return Collections.emptyList();
        }
        List<CityEntity> provinces = country().getChildren();
        if (provinces == null) {
            return Collections.emptyList();
        }
        if (currentLevel == 2) {
            // Level 2 reads the province at provincePosition; a null child list yields an empty
            // list.
            List<CityEntity> cities = provinces.get(provincePosition).getChildren();
            return cities == null ? Collections.emptyList() : cities;
        }
        return provinces;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.my_item_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CityEntity place = shown().get(position);
        holder.name.setText(place.getName());
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (currentLevel == 1 && place.hasChildren()) {
                provincePosition = at;
                currentLevel = 2;
                notifyDataSetChanged();
                return;
            }
            if (resultListener == null) {
                return;
            }
            // At level 2 the province is the stored one and the tapped place is the city;
            // otherwise the tapped place is the province and the city is empty. For example,
            // tapping Toronto under Ontario in Canada gives (Canada, Ontario, Toronto, "").
            String province = currentLevel == 2 ? country().getChildren().get(provincePosition).getName() : place.getName();
            String city = currentLevel == 2 ? place.getName() : "";
            resultListener.onResult(new AreaEntity(country().getName(), province, city, ""));
        });
    }

    @Override
    public int getItemCount() {
        return shown().size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_city_name);
        }
    }
}
