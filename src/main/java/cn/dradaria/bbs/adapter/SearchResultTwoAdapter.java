/*
 * Binds user search results, of type ResultSearchBean2.SearchBean2, to list rows showing an
 * avatar, the username and a follower-count line. getView inflates item_listview_searchresult2 or
 * reuses a row whose child views are cached in a holder in the tag. It then loads the entry at
 * that position into currentItem and fills the row from it. Avatars come through Picasso with a
 * user placeholder. When AppUtil.getIsnotifynew is true, the background, divider and both texts
 * are recoloured with mode 2.
 */
package cn.dradaria.bbs.adapter;

import com.squareup.picasso.Picasso;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.ResultSearchBean2;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;

import java.util.List;

public class SearchResultTwoAdapter extends BaseAdapter {

    private Context context;
    private List<ResultSearchBean2.SearchBean2> items;
    /**
     * Holds the entry being bound by the latest getView call and is replaced on each call.
     */
    private ResultSearchBean2.SearchBean2 currentItem;

    public SearchResultTwoAdapter(Context context, List<ResultSearchBean2.SearchBean2> items) {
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
        SearchResultTwoHolder holder;
        // Only a fresh inflation looks up child views; a recycled row gets its holder from the
        // tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_listview_searchresult2, null);
            holder = new SearchResultTwoHolder();
            holder.avatar = (RoundImageView) convertView.findViewById(R.id.item_result2_rv_ic);
            holder.title = (TextView) convertView.findViewById(R.id.item_result2_tv_title);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.item_rl_1);
            holder.user = (TextView) convertView.findViewById(R.id.item_tv_user);
            holder.viewBg = convertView.findViewById(R.id.item_search_view_bg);
            holder.bgLayout = (RelativeLayout) convertView.findViewById(R.id.item_search_ls_bg);
            convertView.setTag(holder);
        } else {
            holder = (SearchResultTwoHolder) convertView.getTag();
        }
        currentItem = items.get(position);
        // into() on a reused ImageView makes Picasso cancel that view's earlier request, and the
        // placeholder shows until the new avatar arrives.
        Picasso.get().load(currentItem.avatar).placeholder(R.mipmap.base_new_me_user_icon).into(holder.avatar);
        holder.title.setText(currentItem.username);
        // Prefixes the follower value with a fixed Chinese label for follower count, so follower
        // 12 gives "粉丝数：12".
        holder.user.setText("粉丝数：" + currentItem.follower);
        // Only the night case recolours the row, using mode 2; day colours come from the layout.
        if (AppUtil.getIsnotifynew(context)){
            NightModeUtils.setBackGroundColor(context,holder.bgLayout,2);
            NightModeUtils.setViewGroundColor(context,holder.viewBg,2);
            NightModeUtils.setText1Color(context,holder.user,2);
            NightModeUtils.setText1Color(context,holder.title,2);
        }
        return convertView;
    }

    /**
     * Caches the row's avatar, text views, divider and background layout so they are looked up
     * once per inflated row.
     */
    class SearchResultTwoHolder {
        private RoundImageView avatar;
        private TextView title;
        private RelativeLayout layout;
        private TextView user;
        private View viewBg;
        private RelativeLayout bgLayout;

    }

}
