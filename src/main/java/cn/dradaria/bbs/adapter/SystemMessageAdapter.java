/*
 * Displays system messages as list rows built from item_listview_system, each with a time and a
 * note. getCount and getView read the list given to the constructor by position, while getItem and
 * getItemId give no per-row data. Each row keeps its views in a ViewHolder tag. When
 * AppUtil.getIsnotifynew returns true, the row's background views and note text are recoloured
 * through NightModeUtils.
 */
package cn.dradaria.bbs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.MsgSystemBean;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class SystemMessageAdapter extends BaseAdapter {
    private List<MsgSystemBean.SystemBean> systemMessages;
    private LayoutInflater inflater;
    private BitmapUtils imageLoader;
    private Context context;

    public SystemMessageAdapter(Context context, List<MsgSystemBean.SystemBean> system) {
        systemMessages = system;
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageLoader = new BitmapUtils(context);
    }

    /**
     * Child views of one row, found once and kept as the row's tag.
     */
    class ViewHolder {
        TextView timeView;
        TextView noteView;
        LinearLayout backgroundLayout;
        View backgroundView;
    }

    @Override
    public int getCount() {
        // Returns the list size in every case, since a size is never negative; a null list throws.
        return systemMessages.size() > 0 ? systemMessages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Always null; a caller that needs a message must index the list itself.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the id cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflation and the view lookups happen only for new rows; reused rows get their holder
        // back from getTag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_listview_system, null);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_system_tv_time);
            holder.noteView = (TextView) convertView.findViewById(R.id.item_system_tv_context);
            holder.backgroundLayout = (LinearLayout) convertView.findViewById(R.id.item_ll_bg);
            holder.backgroundView = convertView.findViewById(R.id.item_view_bg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.timeView.setText(systemMessages.get(position).dateline);// 时间线

        holder.noteView.setText(systemMessages.get(position).note);// 信息

        // Only the note and the two background views are recoloured; the time keeps its layout
        // colour.
        if (AppUtil.getIsnotifynew(context)) {
            NightModeUtils.setBackGroundColor(context, holder.backgroundLayout, 2);
            NightModeUtils.setViewGroundColor(context, holder.backgroundView, 2);
            NightModeUtils.setText1Color(context, holder.noteView, 2);
        }
        return convertView;
    }

}
