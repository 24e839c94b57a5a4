/*
 * Displays the sign-in ranking as numbered rows with a rank badge, avatar, username, time, reward
 * text and VIP marker. getView stores the row's bean in the currentRank field, inflates or reuses
 * a row with its ViewHolder tag, and fills every view from that bean. The first three positions
 * get the red badge with white numbers, and all later ones the gray badge with gray numbers.
 * Avatars are fetched with Picasso, bypassing its memory and network caches.
 */
package cn.dradaria.bbs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.SignRankBean;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SignRankAdapter extends BaseAdapter {

    private Context context;
    private List<SignRankBean.RankBean> rankList;
    /**
     * Overwritten at the start of every getView call and read only within that call, so it holds
     * the bean of whichever row was bound last.
     */
    private SignRankBean.RankBean currentRank;

    public SignRankAdapter(Context context, List<SignRankBean.RankBean> rankList) {
        this.context = context;
        this.rankList = rankList;
    }

    @Override
    public int getCount() {
        return rankList != null ? rankList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return rankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        currentRank = rankList.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_listview_signrank, null);
            holder = new ViewHolder();
            holder.rankIcon = (ImageView) convertView.findViewById(R.id.rank_iv_1);
            holder.avatarView = (RoundImageView) convertView.findViewById(R.id.rank_iv_2);
            holder.rankLayout = (LinearLayout) convertView.findViewById(R.id.rank_ll_1);
            holder.usernameView = (TextView) convertView.findViewById(R.id.rank_tv_4);
            holder.timeView = (TextView) convertView.findViewById(R.id.rank_tv_5);
            holder.rewardView = (TextView) convertView.findViewById(R.id.rank_tv_6);
            holder.rankNumView = (TextView) convertView.findViewById(R.id.rank_tv_7);
            holder.itemBackground = (LinearLayout) convertView.findViewById(R.id.rank_item_ll_bg);
            holder.itemView = convertView.findViewById(R.id.rank_item_view);
            holder.vipIcon = (ImageView) convertView.findViewById(R.id.other_iv_vip);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Positions 0, 1 and 2 are ranks 1 to 3 and get the red badge; from position 3 on, rank 4
        // and up are shown in gray.
        if (position <= 2) {
            holder.rankIcon.setImageResource(R.mipmap.content_qd_bg_hong_default);
            holder.rankNumView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.rankIcon.setImageResource(R.mipmap.content_qd_bg_hui_default);
            holder.rankNumView.setTextColor(context.getResources().getColor(R.color.gray_65));
        }
        // The rank shown is the position plus one, so position 0 displays "1" and position 9
        // displays "10".
        holder.rankNumView.setText(String.valueOf(position + 1));
        holder.usernameView.setText(currentRank.username);

        // NO_CACHE on both policies makes Picasso skip its memory cache and the HTTP cache, so
        // each bind downloads the avatar again; any exception thrown while building or starting
        // the request is caught and ignored, leaving the view as it was.
        try {
            Picasso.get().load(currentRank.avatar).placeholder(R.mipmap.base_new_me_user_icon).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(holder.avatarView);
        } catch (Exception e) {
        }

        holder.timeView.setText(currentRank.time);
        // lastreward is joined with a fixed text suffix, so a value of 5 is shown as 5 followed by
        // that suffix.
        holder.rewardView.setText(currentRank.lastreward + "个努力");

        // Visibility is set in both branches, so a recycled row never keeps the VIP marker of the
        // user it showed before.
        if ((currentRank).author_vip) {
            holder.vipIcon.setVisibility(View.VISIBLE);
        } else {
            holder.vipIcon.setVisibility(View.GONE);
        }

        // When AppUtil.getIsnotifynew returns true, the row background, itemView and the username
        // color are recolored through NightModeUtils.
        if (AppUtil.getIsnotifynew(context)) {
            NightModeUtils.setBackGroundColor(context, holder.itemBackground, 2);
            NightModeUtils.setViewGroundColor(context, holder.itemView, 2);

            NightModeUtils.setText1Color(context, holder.usernameView, 2);
        }
        return convertView;
    }


    class ViewHolder {
        private ImageView rankIcon;
        private RoundImageView avatarView;
        private LinearLayout rankLayout;
        private TextView usernameView;
        private TextView timeView;
        private TextView rewardView;
        private TextView rankNumView;
        private LinearLayout itemBackground;
        private View itemView;

        private View vipIcon;
    }
}
