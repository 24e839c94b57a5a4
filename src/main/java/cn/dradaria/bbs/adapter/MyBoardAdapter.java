/*
 * Supplies grid cells for a list of SeedForumBean.Result boards, each showing an icon loaded by
 * Picasso and the board name. getView inflates item_gridview_myboard once per cell and keeps the
 * looked-up child views in a holder stored as the view's tag. It then binds the entry at that
 * position and always hides the close icon. Binding runs inside a try block with an empty catch,
 * so the view is returned even if binding throws.
 */
package cn.dradaria.bbs.adapter;

import com.squareup.picasso.Picasso;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.SeedForumBean;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.ImageHelper;
import cn.dradaria.bbs.utils.NightModeUtils;

import java.util.List;

public class MyBoardAdapter extends BaseAdapter {

    private Context context;
    private List<SeedForumBean.Result> items;
    private ImageHelper imageHelper;

    public MyBoardAdapter(Context context, List<SeedForumBean.Result> items) {
        this.context = context;
        this.items = items;
        imageHelper = new ImageHelper(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyBoardHolder holder = null;
        // A fresh cell is inflated and its views cached; a recycled cell reuses the holder from
        // its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_gridview_myboard, null);
            holder = new MyBoardHolder();
            holder.container = (RelativeLayout) convertView.findViewById(R.id.board_rl);
            holder.icon = (ImageView) convertView.findViewById(R.id.board_iv_icon);
            holder.closeIcon = (ImageView) convertView.findViewById(R.id.board_iv_close);
            holder.name = (TextView) convertView.findViewById(R.id.board_tv_name);
            holder.itemBackground = (LinearLayout) convertView.findViewById(R.id.item_board_ll_bg);
            convertView.setTag(holder);
        } else {
            holder = (MyBoardHolder) convertView.getTag();
        }
        try {
            String iconUrl = items.get(position).icon;
            // Picasso rejects an empty path string, so both null and empty URLs are turned into a
            // null load, which shows the placeholder; fit() scales the image to the ImageView's
            // measured size.
            Picasso.get().load(iconUrl == null || iconUrl.isEmpty() ? null : iconUrl).placeholder(R.mipmap.base_ls_m).fit().into(holder.icon);
            holder.name.setText(items.get(position).name);
            holder.closeIcon.setVisibility(View.GONE);

            // In night mode only the container gets the mode 2 background colour.
            if (AppUtil.getIsnotifynew(context)){
                NightModeUtils.setBackGroundColor(context,holder.container,2);
            }

        } catch (Exception e) {
        }
        return convertView;
    }

    /**
     * Holds the cell's child views so findViewById runs once per inflated cell.
     */
    public class MyBoardHolder {
        private ImageView icon;
        private ImageView closeIcon;
        private TextView name;
        private RelativeLayout container;
        private LinearLayout itemBackground;
    }

}
