/*
 * Binds a list of country models to RecyclerView rows, showing a letter header above the first row
 * of each letter and reporting clicks with the row's number text. Sections are identified by the
 * character code of each model's first sortLetters character, and getSectionForPosition and
 * getPositionForSection together decide where headers appear. The list passed in is stored as
 * given, not copied. Sorted with CountryComparator, each letter's rows are contiguous, so each
 * header heads its whole group.
 */
package com.dorlenia.common.widget.country.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.common.R;
import com.dorlenia.common.widget.country.CountrySortModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.norberex.basecore.util.LogUtils;

public class MyCountryAdapter extends RecyclerView.Adapter<MyCountryAdapter.countryHolder> implements SectionIndexer {

    private LayoutInflater inflater;
    private List<CountrySortModel > countryList;

    public MyCountryAdapter(Context context, List<CountrySortModel> countryList) {
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one so later size and get calls work on an empty list.
        if (countryList == null) {
            this.countryList = new ArrayList<>();
        } else {
            this.countryList = countryList;
        }
    }

    @Override
    public int getItemCount() {
        return countryList == null ? 0 : countryList.size();
    }

    @Override
    public int getPositionForSection(int section) {
        // the '*' section maps to the top of the list
        if (section == '*') {
            return 0;
        }
        // Linear scan for the first row whose upper-cased first letter equals the section code, or
        // -1 if none; e.g. section 'C' (67) returns the first "C" row.
        for (int index = 0; index < getItemCount(); index++) {
            if (countryList.get(index).sortLetters.toUpperCase(Locale.CHINESE).charAt(0) == section)
                return index;
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the first letter's char code as is, e.g. "A" gives 65.
        return countryList.get(position).sortLetters.charAt(0);
    }

    @Override
    public Object[] getSections() {
        // No section labels are supplied, only the position mappings.
        return new Object[0];
    }

    @NonNull
    @Override
    public countryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new countryHolder(inflater.inflate(R.layout.common_item_country, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull countryHolder holder, int position) {
        CountrySortModel  myPushModel = countryList.get(position);

        int section = getSectionForPosition(position);
        LogUtils.log("MyCountryAdapter", countryList.get(position).countryName);
        // The header shows only on the first row of its section; other rows set it GONE so a
        // recycled holder does not keep an earlier header.
        if (position == getPositionForSection(section)) {
            holder.country_letter.setVisibility(View.VISIBLE);
            holder.country_letter.setText(myPushModel.sortLetters);
        } else {
            holder.country_letter.setVisibility(View.GONE);
        }

        holder.country_name.setText(countryList.get(position).countryName);
        holder.country_num.setText(countryList.get(position).countryNumber);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> {
                String text = holder.country_num.getText().toString();
                // Position is read at click time rather than captured from binding, so the index
                // follows the holder's current place.
                int pos = holder.getLayoutPosition();
                mOnItemClickListener.onItemClick(pos, text);
            });
        }

    }

    public static class countryHolder extends RecyclerView.ViewHolder {

        private TextView country_letter, country_name, country_num;

        public countryHolder(@NonNull View itemView) {
            super(itemView);
            country_letter = itemView.findViewById(R.id.item_country_letter);
            country_name = itemView.findViewById(R.id.item_country_name);
            country_num = itemView.findViewById(R.id.item_country_num);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String v);
    }
    /**
     * Set it before rows are bound, since binding attaches click handlers only when it is
     * non-null.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
