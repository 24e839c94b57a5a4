/*
 * Lists search history strings, showing at most five of them. getView inflates
 * item_listview_searchhistory once per row, keeps its title, background layout and divider in a
 * holder stored as the view's tag, then sets the text. Each bind sets all three colours through
 * NightModeUtils, using mode 2 when AppUtil.getIsnotifynew is true and mode 1 otherwise.
 */
package cn.dradaria.bbs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter2 extends BaseAdapter {

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list, and every method reads from
     * that list.
     */
    private List<String> items = new ArrayList<>();

    public SearchHistoryAdapter2(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    /** Shows at most five history entries. */
    @Override
    public int getCount() {
        // With 8 entries this returns 5, so positions 0 to 4 show the first five; with 3 entries
        // it returns 3.
        return items.size() <= 5 ? items.size() : 5;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchHistoryHolder holder = null;
        // Only a fresh inflation looks up child views; a recycled row gets its holder back from
        // the tag.
        if (convertView == null) {
            convertView = View.inflate(context,
                    R.layout.item_listview_searchhistory, null);
            holder = new SearchHistoryHolder();
            holder.title = (TextView) convertView
                    .findViewById(R.id.searchhistory_tv_1);
            holder.layoutBg = (LinearLayout) convertView.findViewById(R.id.item_search_ll_bg);
            holder.viewBg = convertView.findViewById(R.id.item_search_view_bg);
            convertView.setTag(holder);
        } else {
            holder = (SearchHistoryHolder) convertView.getTag();
        }
        holder.title.setText(items.get(position));
        // Both branches set every colour, so a recycled row is repainted for the current mode on
        // every bind rather than keeping the previous one.
        if (AppUtil.getIsnotifynew(context)){
            NightModeUtils.setBackGroundColor(context,holder.layoutBg,2);
            NightModeUtils.setViewGroundColor(context,holder.viewBg,2);
            NightModeUtils.setText1Color(context,holder.title,2);
        }else {
            NightModeUtils.setBackGroundColor(context,holder.layoutBg,1);
            NightModeUtils.setViewGroundColor(context,holder.viewBg,1);
            NightModeUtils.setText1Color(context,holder.title,1);
        }
        return convertView;
    }

    /**
     * Caches the row's title, background layout and divider view.
     */
    public class SearchHistoryHolder {
        private TextView title;
        private LinearLayout layoutBg;
        private View viewBg;
    }

}
