/*
 * Lists the levels as plain text rows, where a null list counts as empty. getView reuses a
 * TextView or makes one, pads it and writes the level's grouptitle and creditshigher, four spaces
 * apart.
 */
package cn.dradaria.bbs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dradaria.bbs.bean.MeLevelBean;

import java.util.List;

/**
 * The level table: each row names a level and the credits it starts at.
 */
public class LevelInfoAdapter extends BaseAdapter {
    private final Context context;
    private final List<MeLevelBean.LevelInfo> levels;

    public LevelInfoAdapter(Context context, List<MeLevelBean.LevelInfo> levels) {
        this.context = context;
        this.levels = levels;
    }

    @Override
    public int getCount() {
        return levels == null ? 0 : levels.size();
    }

    @Override
    public MeLevelBean.LevelInfo getItem(int position) {
        return levels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any view that is not a TextView is replaced rather than reused.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setPadding(24, 16, 24, 16);
        MeLevelBean.LevelInfo level = getItem(position);
        // Both values are concatenated as they stand, so a null field prints as "null".
        row.setText(level.grouptitle + "    " + level.creditshigher);
        return row;
    }
}
