/*
 * Renders recommended posts as rows with a thumbnail, subject, author, avatar, view count and
 * reply count. The constructor reads the PIC_MODEL preference once, and getView uses it to choose
 * between loading bean.thumbnail through Glide and showing a fixed local image. Avatars are loaded
 * through Picasso into a RoundImageView whatever that preference is. Rows are reused through a
 * ViewHolder kept as the view's tag, and all fields of a row come from the one ListBean at that
 * position.
 */
package cn.dradaria.bbs.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.RecommendListBean;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.PrefsUtil;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecommendListAdapter extends BaseAdapter {

    private Context context;
    private List<RecommendListBean.ListBean> items;
    /**
     * Read once in the constructor, with "1" as the default, so a later change to the preference
     * only shows up in a newly built adapter; the value "3" turns off thumbnail loading.
     */
    private String picModel;

    public RecommendListAdapter(Context context, List<RecommendListBean.ListBean> items) {
        this.context = context;
        this.items = items;
        picModel = PrefsUtil.getString2(context, "PIC_MODEL", "1");
    }

    @Override
    public int getCount() {
        // A null list counts as empty and gives 0 rows.
        return items != null ? items.size() : 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view that is a plain TextView is not reused; a new row is inflated, so the
        // tag cast in the else branch only meets holders set here.
        if (convertView == null || convertView instanceof TextView) {
            convertView = View.inflate(context, R.layout.item_listview_mainrecommend, null);
            holder = new ViewHolder();
            holder.thumbView = (ImageView) convertView.findViewById(R.id.item_iv_recommend);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_tv_title);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_rl_1);
            holder.userAvatar = (RoundImageView) convertView.findViewById(R.id.item_iv_user);
            holder.userView = (TextView) convertView.findViewById(R.id.item_tv_user);
            holder.scanIcon = (ImageView) convertView.findViewById(R.id.item_iv_scan);
            holder.scanView = (TextView) convertView.findViewById(R.id.item_tv_scan);
            holder.supportIcon = (ImageView) convertView.findViewById(R.id.item_iv_support);
            holder.supportView = (TextView) convertView.findViewById(R.id.item_tv_support);
            holder.itemBg = (LinearLayout) convertView.findViewById(R.id.item_rl_itembg);
            holder.mainView = convertView.findViewById(R.id.item_main_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RecommendListBean.ListBean bean = items.get(position);

        holder.titleView.setText(bean.subject);
        holder.userView.setText(bean.author);
        holder.scanView.setText(bean.views);
        holder.supportView.setText(bean.replies);

        //图片
        if (picModel.equals("3")) {
            // With PIC_MODEL "3" no thumbnail request is made and base_noiv is shown; any other
            // value, including the default "1", loads the thumbnail through Glide with base_ls
            // shown until it arrives.
            holder.thumbView.setImageResource(R.mipmap.base_noiv);
        } else {
            Glide.with(context).load(bean.thumbnail).placeholder(R.mipmap.base_ls).into(holder.thumbView);
        }

        //头像
        Picasso.get().load(bean.avatar).placeholder(R.mipmap.base_ls_m).fit().config(Bitmap.Config.RGB_565).into(holder.userAvatar);

        // The avatar request above uses fit() to scale the image to the view's measured size and
        // RGB_565 decoding, which takes two bytes per pixel instead of four. When
        // AppUtil.getIsnotifynew returns true, NightModeUtils then recolors the row background,
        // the title and mainView.
        if (AppUtil.getIsnotifynew(context)) {
            NightModeUtils.setBackGroundColor(context, holder.itemBg, 2);
            NightModeUtils.setText1Color(context, holder.titleView, 2);
            NightModeUtils.setViewGroundColor(context, holder.mainView, 2);
        }
        return convertView;
    }

    private class ViewHolder {
        private ImageView thumbView;
        private TextView titleView;
        private LinearLayout itemLayout;
        private RoundImageView userAvatar;
        private TextView userView;
        private ImageView scanIcon;
        private TextView scanView;
        private ImageView supportIcon;
        private TextView supportView;
        private LinearLayout itemBg;
        private View mainView;
    }

}
