/*
 * Lists the sort choices as padded TextViews, reusing any TextView handed back. The option that
 * equals selected is drawn in the accent red and every other option in dark grey. selected is
 * fixed at construction, so moving the highlight takes a new adapter.
 */
package cn.dradaria.bbs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The thread list's sort choices for its spinner; the choice in force is drawn in the accent colour.
 */
public class SecondSelectTimeAdapter extends BaseAdapter {
    private final List<String> options;
    private final String selected;
    private final Context context;

    public SecondSelectTimeAdapter(List<String> options, String selected, Context context) {
        this.options = options;
        this.selected = selected;
        this.context = context;
    }

    @Override
    public int getCount() {
        return options == null ? 0 : options.size();
    }

    @Override
    public String getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setPadding(24, 16, 24, 16);
        row.setText(getItem(position));
        // The colour is set on every bind because a reused row may have been the highlighted one.
        // A null selected matches no option.
        row.setTextColor(getItem(position).equals(selected) ? Color.rgb(0xE6, 0x3C, 0x3C) : Color.DKGRAY);
        return row;
    }
}
