/*
 * Binds MsgFavourBean.Result entries to item_listview_memsgfavour rows showing user, time,
 * subject, message, avatar and thumbnail. getView reuses a MsgFavourViewHolder stored as each
 * row's tag and sets the name, time, subject and message texts. It then starts a fresh
 * AsyncHttpClient GET for the avatar, and the callback decodes the bytes into a Bitmap. The avatar
 * URL is written into the avatar view's tag before the request, so the callback can tell whether
 * the row was rebound in the meantime. Thumbnails go through xUtils BitmapUtils, and
 * AppUtil.getIsnotifynew decides whether NightModeUtils restyles the row.
 */
package cn.dradaria.bbs.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.MsgFavourBean;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;

import com.lidroid.xutils.BitmapUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * 消息模块的，喜欢列表界面的适配器
 * 
 */

public class MsgFavourAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<MsgFavourBean.Result> items;
	private BitmapUtils bitmapUtils;
	private Context context;
	private String placeholder = "";

	public MsgFavourAdapter(Context context, List<MsgFavourBean.Result> items) {
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
		// One BitmapUtils per adapter, used for the thumbnails in getView.
		this.bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public int getCount() {
		// The row count equals the list size, so an empty list gives 0.
		return items.size() > 0 ? items.size() : 0;

	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgFavourViewHolder viewHolder = null;
		// A null convertView means no row is available to recycle, so the layout is inflated and
		// its children are cached in a new holder.
		if (convertView == null) {
			viewHolder = new MsgFavourViewHolder();

			convertView = inflater.inflate(R.layout.item_listview_memsgfavour,
					null);
			viewHolder.avatarView = (RoundImageView) convertView
					.findViewById(R.id.item_rv_ic);
			viewHolder.thumbView = (ImageView) convertView
					.findViewById(R.id.item_iv_ic);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.item_tv_name);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.item_tv_time);
			viewHolder.contentView = (TextView) convertView
					.findViewById(R.id.item_tv_context);
			viewHolder.subjectView = (TextView) convertView
					.findViewById(R.id.item_tv_comm);
			viewHolder.describeView = (TextView) convertView
					.findViewById(R.id.item_tv_describe);
			viewHolder.favourLayout = (LinearLayout) convertView.findViewById(R.id.msg_favour_ll_bg);
			viewHolder.bgLayout = (LinearLayout) convertView.findViewById(R.id.msg_ll_bg);
			viewHolder.bgView = convertView.findViewById(R.id.msg_view_bg);

			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MsgFavourViewHolder) convertView.getTag();
		}
		viewHolder.nameView.setText(items.get(position).username);
		viewHolder.timeView.setText(items.get(position).dateline);
		viewHolder.subjectView.setText(items.get(position).subject);
		viewHolder.describeView.setText(items.get(position).message);
		// This is copied to a final local so the anonymous handler can reach it. The handler runs
		// later, when the response arrives, and writes only if this holder still shows the same URL.
		final MsgFavourViewHolder holder = viewHolder;
		// A new client is built for each bound row, so every getView call issues its own avatar
		// request even when the same URL was fetched before.
		AsyncHttpClient httpClient = new AsyncHttpClient();
		final String avatarUrl = items.get(position).avatar;
		// Tagging before the request means that a later getView which rebinds this row changes the
		// tag, and the callback checks the tag before writing.
		holder.avatarView.setTag(avatarUrl);
		httpClient.get(items.get(position).avatar, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (statusCode == 200 && holder.avatarView.getTag() == avatarUrl) {
					// BitmapFactory.decodeByteArray is static and returns null when the bytes are
					// not an image, which setImageBitmap then shows as an empty avatar.
					BitmapFactory bitmapFactory = new BitmapFactory();
					Bitmap bitmap = bitmapFactory.decodeByteArray(responseBody, 0,
							responseBody.length);
					holder.avatarView.setImageBitmap(bitmap);
				}
			}

			// A failed request leaves the avatar view showing whatever it held before.
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {

			}
		});
		if (items.get(position).thumb != null) {
			bitmapUtils.display(viewHolder.thumbView,
					items.get(position).thumb);
		} else {
			viewHolder.thumbView.setImageResource(R.mipmap.logo);
		}
		// Restyling happens only when the flag is set; otherwise the row keeps its current
		// colours.
		if (AppUtil.getIsnotifynew(context)) {
			 NightModeUtils.setBackGroundColor(context, viewHolder.favourLayout, 2);
			 NightModeUtils.setViewGroundColor(context, viewHolder.bgView, 2);
			 NightModeUtils.setViewGroundColor(context,
			 viewHolder.bgLayout, 2); 
			 NightModeUtils.setText1Color(context,
			 viewHolder.contentView, 2); 
			 NightModeUtils.setText1Color(context,
			 viewHolder.nameView, 2); 
			 NightModeUtils.setText1Color(context,
			 viewHolder.subjectView, 2);
		
			}

		return convertView;
	}

	class MsgFavourViewHolder {
		private RoundImageView avatarView;
		private ImageView thumbView;
		private TextView nameView;
		private TextView contentView;
		private TextView timeView;
		private TextView subjectView;
		private TextView describeView;
		private LinearLayout favourLayout;
		private LinearLayout bgLayout;
		private View bgView;

	}

}
