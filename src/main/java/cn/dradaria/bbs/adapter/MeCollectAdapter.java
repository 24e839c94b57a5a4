/*
 * Lists saved threads as two-line rows that are built afresh on every getView: the title, then the
 * date with reply and view counts. The mode is fixed at construction, so switching between normal
 * and delete display takes a new adapter.
 */
package cn.dradaria.bbs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dradaria.bbs.bean.MeCollectBean;

import java.util.List;

/**
 * The user's saved threads: title, then date, replies and views. Outside normal mode each row
 * shows a delete mark (tapping a row then removes it).
 */
public class MeCollectAdapter extends BaseAdapter {
    private final Context context;
    private final List<MeCollectBean.Result> results;
    /**
     * When false, every title carries the delete label.
     */
    private final boolean normalMode;

    public MeCollectAdapter(Context context, List<MeCollectBean.Result> results, boolean normalMode) {
        this.context = context;
        this.results = results;
        this.normalMode = normalMode;
    }

    @Override
    public int getCount() {
        return results == null ? 0 : results.size();
    }

    @Override
    public MeCollectBean.Result getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so each bind creates a new row and two new text views.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(24, 16, 24, 16);
        TextView title = new TextView(context);
        TextView info = new TextView(context);
        MeCollectBean.Result result = getItem(position);
        // Outside normal mode the label comes first, so a title X shows as "删除  X".
        title.setText(normalMode ? result.title : "删除  " + result.title);
        // The counts are concatenated as they stand, so a missing value shows as "null".
        info.setText(result.dateline + "    回复 " + result.replies + "    查看 " + result.views);
        row.addView(title);
        row.addView(info);
        return row;
    }
}
