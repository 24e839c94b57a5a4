/*
 * Feeds the hot-thread list with up to three rows, each showing subject, author, reply count and
 * avatar, plus either the first attachment image or the message text. getCount and getView each
 * wrap their work in try/catch: getCount falls back to 0, and getView prints the exception and
 * returns null. Avatars load through Picasso and attachment images through Glide. The PIC_MODEL
 * value read in the constructor can replace attachment images with a fixed resource.
 */
package cn.dradaria.bbs.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.MainHotLvBean;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.PrefsUtil;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import java.util.List;

/****************************************************************
 * 说明: 首页热帖列表适配器
 **********************************************************************/

public class HotThreadAdapter extends BaseAdapter {
	private Context context;
	private List<MainHotLvBean.HotListBean> hotList;
	/**
	 * Read once at construction with default "1"; only the value "3" changes behavior, replacing
	 * attachment images with base_noiv.
	 */
	private String picModel;

	public HotThreadAdapter(Context context, List<MainHotLvBean.HotListBean> hotList) {
		this.context = context;
		this.hotList = hotList;
		picModel = PrefsUtil.getString2(context, "PIC_MODEL", "1");
	}

	@Override
	public int getCount() {
        // Caps rows at three: five threads give 3, two give 2, and a null list returns 0.
        try {
            if (hotList != null) {
                if (hotList.size() > 3) {
                    return 3;
                } else {
                    return hotList.size();
                }
            }
        }catch (Exception e){

        }
        return 0;
	}

	@Override
	public Object getItem(int position) {
		return hotList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        try {
            View view;
            ViewHolder viewHolder;
            // A null convertView, or one that is a TextView, is replaced by a newly inflated row
            // with its own ViewHolder tag.
            if (convertView == null || convertView instanceof TextView) {
                view = View.inflate(context, R.layout.item_main_new_hot, null);
                viewHolder = new ViewHolder();
                viewHolder.picView = (ImageView) view.findViewById(R.id.item_iv_hot_pic);
                viewHolder.titleText = (TextView) view.findViewById(R.id.item_tv_hot_title);
                viewHolder.contextText = (TextView) view.findViewById(R.id.item_tv_hot_context);
                viewHolder.userText = (TextView) view.findViewById(R.id.item_tv_hot_user);
                viewHolder.repliesText = (TextView) view.findViewById(R.id.item_tv_hot_replies);
                viewHolder.avatarView = (RoundImageView) view.findViewById(R.id.item_rv_hot_ic);
                //item分割线
                viewHolder.bottomDivider = view.findViewById(R.id.item_view_hot_bg);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.titleText.setText(hotList.get(position).subject);
            viewHolder.userText.setText(hotList.get(position).author);
            // The reply count is shown with a fixed suffix, so replies of 12 become "12条评论".
            viewHolder.repliesText.setText(hotList.get(position).replies + "条评论");
            // RGB_565 stores two bytes per pixel instead of four, halving the avatar bitmap's
            // memory and dropping alpha.
            Picasso.get().load(hotList.get(position).avatar)
                    .placeholder(R.mipmap.base_new_me_user_icon)
                    .fit()
                    .config(Bitmap.Config.RGB_565)
                    .into(viewHolder.avatarView);

            // A non-empty attachment list shows the first image and gives the title two lines with
            // the message hidden; a null or empty list hides the picture and shows the message
            // under a one-line title.
            if (hotList.get(position).attachment != null){
                if(hotList.get(position).attachment.size() > 0) {
                    viewHolder.picView.setVisibility(View.VISIBLE);
                    // "3" skips network loading and shows a fixed resource.
                    if(picModel.equals("3")) {
                        viewHolder.picView.setImageResource(R.mipmap.base_noiv);
                    }else{
                        Glide.with(context).load(hotList.get(position).attachment.get(0))
                                .placeholder(R.mipmap.base_ls)
                                .into(viewHolder.picView);
                    }
                    viewHolder.titleText.setLines(2);
                    viewHolder.contextText.setVisibility(View.GONE);
                }else{
                    viewHolder.titleText.setLines(1);
                    viewHolder.picView.setVisibility(View.GONE);
                    viewHolder.contextText.setText(hotList.get(position).message);
                    viewHolder.contextText.setVisibility(View.VISIBLE);
                }
            }else{
                viewHolder.titleText.setLines(1);
                viewHolder.picView.setVisibility(View.GONE);
                viewHolder.contextText.setText(hotList.get(position).message);
                viewHolder.contextText.setVisibility(View.VISIBLE);
            }

            //夜间模式
            boolean night = AppUtil.getIsnotifynew(context);
            // Night colors apply only when AppUtil.getIsnotifynew is true.
            if (night) {
                NightModeUtils.setText1Color(context, viewHolder.titleText, 2);
                NightModeUtils.setViewGroundColor(context, viewHolder.bottomDivider, 2);
            }

            return view;
        }catch (Exception e){
            // Any failure while binding is printed, and null is returned instead of a row.
            System.out.println("热帖适配器异常:" + e.toString() );
        }
        return null;
	}

	/**
	 * Holder kept as the row tag so recycled rows avoid repeated findViewById lookups.
	 */
	private class ViewHolder {
		private ImageView picView;
		private TextView titleText;
		private TextView contextText;
		//头像
		private RoundImageView avatarView;
		//用户名
		private TextView userText;
		//回复数
		private TextView repliesText;
		//底层分割线
		private View bottomDivider;
	}
}
