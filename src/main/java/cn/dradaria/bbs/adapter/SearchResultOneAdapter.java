/*
 * Binds post search results, of type ResultSearchBean1.SearchBean1, to list rows showing the
 * avatar, subject, author, date, view count and reply count. getView first stores the entry for
 * the position in currentItem, then inflates or reuses a row whose child views are cached in a
 * holder in the tag. It then fills every field from currentItem. Avatars are loaded by Picasso
 * with a user placeholder. When AppUtil.getIsnotifynew is true, the background, divider, title and
 * author are recoloured with mode 2.
 */
package cn.dradaria.bbs.adapter;

import com.squareup.picasso.Picasso;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.ResultSearchBean1;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;

import java.util.List;

public class SearchResultOneAdapter extends BaseAdapter {

    private Context context;
    private List<ResultSearchBean1.SearchBean1> items;
    /**
     * Holds the entry of the latest getView call; it is overwritten on every call, so it only
     * refers to the row being bound.
     */
    private ResultSearchBean1.SearchBean1 currentItem;

    public SearchResultOneAdapter(Context context, List<ResultSearchBean1.SearchBean1> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return items == null ? 0 : items.size();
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

        // Read before the row is prepared, so all the binding below uses this entry.
        currentItem = items.get(position);
        SearchResultOneHolder holder;
        // Child views are looked up only when a row is inflated; recycled rows reuse the holder in
        // their tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_listview_searchresult1, null);
            holder = new SearchResultOneHolder();
            holder.avatar = (RoundImageView) convertView.findViewById(R.id.item_result1_rv_ic);
            holder.title = (TextView) convertView.findViewById(R.id.item_result1_tv_title);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.item_rl_1);
            holder.user = (TextView) convertView.findViewById(R.id.item_tv_user);
            holder.time = (TextView) convertView.findViewById(R.id.item_result1_tv_time);
            holder.scanIcon = (ImageView) convertView.findViewById(R.id.item_iv_scan);
            holder.scanCount = (TextView) convertView.findViewById(R.id.item_tv_scan);
            holder.supportIcon = (ImageView) convertView.findViewById(R.id.item_iv_support);
            holder.supportCount = (TextView) convertView.findViewById(R.id.item_tv_support);
            holder.bgLayout = (RelativeLayout) convertView.findViewById(R.id.item_search_sult_rl_bg);
            holder.viewBg = convertView.findViewById(R.id.item_search_sult_view_bg);
            convertView.setTag(holder);
        } else {
            holder = (SearchResultOneHolder) convertView.getTag();
        }
        // Passing the recycled ImageView to into() lets Picasso cancel the view's earlier request,
        // so a scrolled row does not show another entry's avatar; the placeholder stays until
        // loading finishes.
        Picasso.get().load(currentItem.avatar).placeholder(R.mipmap.base_new_me_user_icon).into(holder.avatar);
        // Writes each avatar URL to standard output, which on Android appears in logcat.
        System.out.println("search:" + currentItem.avatar);
        holder.title.setText(currentItem.subject);
        holder.user.setText(currentItem.author);
        holder.time.setText(currentItem.dateline);
        // The view count goes to scanCount and the reply count to supportCount.
        holder.scanCount.setText(currentItem.views);
        holder.supportCount.setText(currentItem.replies);

        // Night mode recolours only the background, the divider, the title and the author; the
        // time and the counts keep their layout colours.
        if (AppUtil.getIsnotifynew(context)){
            NightModeUtils.setBackGroundColor(context,holder.bgLayout,2);
            NightModeUtils.setViewGroundColor(context,holder.viewBg,2);
            NightModeUtils.setText1Color(context,holder.title,2);
            NightModeUtils.setText1Color(context,holder.user,2);

        }
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row.
     */
    class SearchResultOneHolder {
        private RoundImageView avatar;
        private TextView title;
        private RelativeLayout layout;
        private TextView user;
        private TextView time;
        private ImageView scanIcon;
        private TextView scanCount;
        private ImageView supportIcon;
        private TextView supportCount;
        private RelativeLayout bgLayout;
        private View viewBg;
    }

}
