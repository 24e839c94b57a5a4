/*
 * Feeds a ListView of forum threads and picks one of three row layouts by how many attachments a
 * thread has: none, one, or two or more. getView first asks getItemViewType for the row's type,
 * which also stores the thread in the shared currentItem field. It then either inflates the
 * matching layout and caches its views in a holder set as the view tag, or reads the holder back
 * from a recycled view. The binding step fills the avatar, author, counts, date, subject, a
 * coloured stamp label and the attachment thumbnails, and applies night-mode colours when
 * AppUtil.getIsnotifynew returns true.
 */
package cn.dradaria.bbs.adapter;

import com.squareup.picasso.Picasso;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.UserThreadListBean;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class PostListAdapter extends BaseAdapter {
	/**
	 * Kept by reference, so rows read the caller's list as it is when they are bound; getCount
	 * treats null as empty, but the other methods index the list directly.
	 */
	private List<UserThreadListBean.ThreadListBean> threads;
	private Context context;
	/**
	 * Scratch slot shared by getItemViewType and getView: each call overwrites it with the thread
	 * at the position being handled, so its value means something only inside the call that set
	 * it.
	 */
	private UserThreadListBean.ThreadListBean currentItem;

	/**
	 * Type codes must run from 0 up to getViewTypeCount() - 1, because ListView uses them as
	 * indexes into its per-type pools of recycled rows.
	 */
	final int viewTypeMultiImage = 0;
	final int viewTypeSingleImage = 1;
	final int viewTypeNoImage = 2;


	public PostListAdapter(Context context, List<UserThreadListBean.ThreadListBean> threads) {
		this.context = context;
		this.threads = threads;
	}

	@Override
	public int getCount() {
		return threads == null ? 0 : threads.size();
	}

	// The view type follows the number of attached images
	@Override
	public int getItemViewType(int position) {
		// Besides returning the type, this overwrites currentItem as a side effect.
		currentItem = threads.get(position);
		// A missing attachment list counts the same as an empty one, so the row uses the text-only
		// layout.
		if (null != currentItem && null == currentItem.attachment){
			return viewTypeNoImage;
		}
		if (null != currentItem && null != currentItem.attachment){
			// Examples: 0 attachments give type 2, 1 gives type 1, and 5 give type 0; only the
			// first three of those five are ever shown.
			if (currentItem.attachment.size() == 0){
				return viewTypeNoImage;
			}
			if (currentItem.attachment.size() == 1){
				return viewTypeSingleImage;
			}
			if (currentItem.attachment.size() >=2){
				return viewTypeMultiImage;
			}
		}
		// Reached only when the thread at this position is null.
		return viewTypeNoImage;
	}

	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct type codes above; a smaller value would let a row's
		// type fall outside the recycler's pools.
		return 3;
	}

	@Override
	public Object getItem(int position) {
		// Returns the thread itself.
		return threads.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ThirdPostHolder thirdHolder = null;
		FirstPostHolder firstHolder = null;
		SecondPostHolder secondHolder = null;
		// The type is computed before the convertView check so that both the inflate branch and
		// the reuse branch pick the holder class for this row.
		int type = getItemViewType(position);
		// Re-reads the thread so the binding below uses this position, although getItemViewType
		// already stored the same item.
		currentItem = threads.get(position);
		// Fresh row: inflate the layout for this type, look up each child once, and store the
		// holder as the tag so later reuse skips findViewById.
		if (convertView == null) {
			switch (type) {
			case viewTypeNoImage:
				thirdHolder = new ThirdPostHolder();
				// The text-only layout has no thumbnail views, so its holder carries no image
				// fields.
				convertView = View.inflate(context, R.layout.item_listview_otherpost3, null);
				thirdHolder.avatar = (RoundImageView) convertView.findViewById(R.id.posts_iv_user);
				thirdHolder.author = (TextView) convertView.findViewById(R.id.posts_tv_1);
				thirdHolder.subtitle = (TextView) convertView.findViewById(R.id.posts_tv_2);
				thirdHolder.views = (TextView) convertView.findViewById(R.id.posts_tv_3);
				thirdHolder.replies = (TextView) convertView.findViewById(R.id.posts_tv_4);
				thirdHolder.recommendCount = (TextView) convertView.findViewById(R.id.posts_tv_5);
				thirdHolder.container = (LinearLayout) convertView.findViewById(R.id.posts_ll_3);
				thirdHolder.stamp = (TextView) convertView.findViewById(R.id.posts_tv_10);
				thirdHolder.subject = (TextView) convertView.findViewById(R.id.posts_tv_11);
				thirdHolder.dateline = (TextView) convertView.findViewById(R.id.posts_tv_12);
				thirdHolder.divider1 = convertView.findViewById(R.id.other_view_1);
				thirdHolder.divider2 = convertView.findViewById(R.id.other_view_2);
				thirdHolder.divider3 = convertView.findViewById(R.id.other_view_3);
				thirdHolder.itemBackground = (LinearLayout) convertView.findViewById(R.id.other_ll_item_bg);
				convertView.setTag(thirdHolder);
				break;
			case viewTypeSingleImage:
				secondHolder = new SecondPostHolder();
				// The single-image layout adds one ImageView for the first attachment.
				convertView = View.inflate(context, R.layout.item_listview_otherpost2, null);
				secondHolder.avatar = (RoundImageView) convertView.findViewById(R.id.posts_iv_user);
				secondHolder.author = (TextView) convertView.findViewById(R.id.posts_tv_1);
				secondHolder.subtitle = (TextView) convertView.findViewById(R.id.posts_tv_2);
				secondHolder.views = (TextView) convertView.findViewById(R.id.posts_tv_3);
				secondHolder.replies = (TextView) convertView.findViewById(R.id.posts_tv_4);
				secondHolder.recommendCount = (TextView) convertView.findViewById(R.id.posts_tv_5);
				secondHolder.dateline = (TextView) convertView.findViewById(R.id.posts_tv_12);
				secondHolder.container = (LinearLayout) convertView.findViewById(R.id.posts_ll_2);
				secondHolder.stamp = (TextView) convertView.findViewById(R.id.posts_tv_8);
				secondHolder.subject = (TextView) convertView.findViewById(R.id.posts_tv_9);
				secondHolder.image = (ImageView) convertView.findViewById(R.id.posts_iv_4);
				secondHolder.divider1 = convertView.findViewById(R.id.other_view_1);
				secondHolder.divider2 = convertView.findViewById(R.id.other_view_2);
				secondHolder.divider3 = convertView.findViewById(R.id.other_view_3);
				secondHolder.itemBackground = (LinearLayout) convertView.findViewById(R.id.other_ll_item_bg);
				convertView.setTag(secondHolder);
				break;
			case viewTypeMultiImage:
				firstHolder = new FirstPostHolder();
				// The multi-image layout holds up to three thumbnails; its stamp and subject come
				// from different view ids than in the other two layouts.
				convertView = View.inflate(context, R.layout.item_listview_otherpost1, null);
				firstHolder.avatar = (RoundImageView) convertView.findViewById(R.id.posts_iv_user);
				firstHolder.author = (TextView) convertView.findViewById(R.id.posts_tv_1);
				firstHolder.subtitle = (TextView) convertView.findViewById(R.id.posts_tv_2);
				firstHolder.views = (TextView) convertView.findViewById(R.id.posts_tv_3);
				firstHolder.replies = (TextView) convertView.findViewById(R.id.posts_tv_4);
				firstHolder.recommendCount = (TextView) convertView.findViewById(R.id.posts_tv_5);
				firstHolder.dateline = (TextView) convertView.findViewById(R.id.posts_tv_12);
				firstHolder.container = (LinearLayout) convertView.findViewById(R.id.posts_ll_1);
				firstHolder.stamp = (TextView) convertView.findViewById(R.id.posts_tv_6);
				firstHolder.subject = (TextView) convertView.findViewById(R.id.posts_tv_7);
				firstHolder.imageOne = (ImageView) convertView.findViewById(R.id.posts_iv_1);
				firstHolder.imageTwo = (ImageView) convertView.findViewById(R.id.posts_iv_2);
				firstHolder.imageThree = (ImageView) convertView.findViewById(R.id.posts_iv_3);
				firstHolder.divider1 = convertView.findViewById(R.id.other_view_1);
				firstHolder.divider2 = convertView.findViewById(R.id.other_view_2);
				firstHolder.divider3 = convertView.findViewById(R.id.other_view_3);
				firstHolder.itemBackground = (LinearLayout) convertView.findViewById(R.id.other_ll_item_bg);
				convertView.setTag(firstHolder);
				break;
		}
		}else{
			// Recycled row: the cast matches the type because ListView passes back only a
			// convertView that was created for the same view type.
			switch (type) {
			case viewTypeNoImage:
			thirdHolder = (ThirdPostHolder) convertView.getTag();
			break;
		case viewTypeSingleImage:
			secondHolder = (SecondPostHolder) convertView.getTag();
			break;
		case viewTypeMultiImage:
			firstHolder = (FirstPostHolder) convertView.getTag();
			break;
		}

}
// Binding runs on every call, for new and recycled rows alike, so the fields set here replace
// whatever the previous thread left in them.
switch (type) {
case viewTypeNoImage:
	// Concatenating with an empty string hands Picasso a String, and RGB_565 decodes the avatar
	// with two bytes per pixel instead of four; without an avatar the default icon is shown.
	if (currentItem.avatar != null)
		Picasso.get().load("" + currentItem.avatar).config(Bitmap.Config.RGB_565).into(thirdHolder.avatar);
	else
		thirdHolder.avatar.setImageResource(R.mipmap.base_ls_m);
	thirdHolder.author.setText(currentItem.author);
	thirdHolder.views.setText(currentItem.views);
	thirdHolder.replies.setText(currentItem.replies);
	thirdHolder.recommendCount.setText(currentItem.recommend_add);
	thirdHolder.dateline.setText(currentItem.dateline);
	// The container is made visible for each bound row.
	thirdHolder.container.setVisibility(View.VISIBLE);
	thirdHolder.subject.setText(currentItem.subject);
	// String.matches tests the whole string, so only a single digit 0 to 6 turns the label on: "3"
	// shows it, while "10" matches neither this test nor any branch below and leaves the label as
	// it was.
	if (currentItem.stamp.matches("[0-6]"))
		thirdHolder.stamp.setVisibility(View.VISIBLE);
	// Code -1 hides the label but keeps its space; codes 0 to 6 each set their own text, text
	// colour and background drawable from resources.
	if(currentItem.stamp.equals("-1")){
		thirdHolder.stamp.setVisibility(View.INVISIBLE);
	}else if(currentItem.stamp.equals("0")){
		thirdHolder.stamp.setText("精华");
		thirdHolder.stamp.setTextColor(context.getResources().getColor(R.color.forum_jinghua));
		thirdHolder.stamp.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_jinghua));
	}else if(currentItem.stamp.equals("1")){
		thirdHolder.stamp.setText("热帖");
		thirdHolder.stamp.setTextColor(context.getResources().getColor(R.color.forum_retie));
		thirdHolder.stamp.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_retie));
	}else if(currentItem.stamp.equals("2")){
		thirdHolder.stamp.setText("美图");
		thirdHolder.stamp.setTextColor(context.getResources().getColor(R.color.forum_meitu));
		thirdHolder.stamp.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_meitu));
	}else if(currentItem.stamp.equals("3")){
		thirdHolder.stamp.setText("优秀");
		thirdHolder.stamp.setTextColor(context.getResources().getColor(R.color.forum_youxiu));
		thirdHolder.stamp.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_youxiu));
	}else if(currentItem.stamp.equals("4")){
		thirdHolder.stamp.setText("置顶");
		thirdHolder.stamp.setTextColor(context.getResources().getColor(R.color.forum_zhiding));
		thirdHolder.stamp.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_zhiding));
	}else if(currentItem.stamp.equals("5")){
		thirdHolder.stamp.setText("推荐");
		thirdHolder.stamp.setTextColor(context.getResources().getColor(R.color.forum_tuijian));
		thirdHolder.stamp.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_tuijian));
	}else if(currentItem.stamp.equals("6")){
		thirdHolder.stamp.setText("原创");
		thirdHolder.stamp.setTextColor(context.getResources().getColor(R.color.forum_yuanchuang));
		thirdHolder.stamp.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_yuanchuang));
	}
	// Night-mode colours are applied only when the flag is true; when it is false, nothing here
	// resets the author, subject, dividers or background.
	if (AppUtil.getIsnotifynew(context)) {
		NightModeUtils.setText1Color(context, thirdHolder.author, 2);
		NightModeUtils.setText1Color(context, thirdHolder.subject, 2);
		NightModeUtils.setTitleBackGroundColor(context, thirdHolder.divider1, 2);
		NightModeUtils.setTitleBackGroundColor(context, thirdHolder.divider2, 2);
		NightModeUtils.setTitleBackGroundColor(context, thirdHolder.divider3, 2);
		NightModeUtils.setBackGroundColor(context, thirdHolder.itemBackground, 2);
	}
	break;
case viewTypeSingleImage:
		if (currentItem.avatar != null)
			Picasso.get().load("" + currentItem.avatar).config(Bitmap.Config.RGB_565).into(secondHolder.avatar);
		else
			secondHolder.avatar.setImageResource(R.mipmap.base_ls_m);
		secondHolder.author.setText(currentItem.author);
		secondHolder.views.setText(currentItem.views);
		secondHolder.replies.setText(currentItem.replies);
		secondHolder.recommendCount.setText(currentItem.recommend_add);
		secondHolder.dateline.setText(currentItem.dateline);
		secondHolder.container.setVisibility(View.VISIBLE);
		secondHolder.subject.setText(currentItem.subject);
		// Single-image rows load through Glide: the first attachment value is appended to the
		// server's picture URL, whose query fixes a width of 273 and a height of 219.
		Glide.with(context).load("https://bbs.app.example/forum.php?mod=app_pic_data&width=273&height=219&img_url=" + currentItem.attachment.get(0)).into(secondHolder.image);
		// Same stamp rules as the text-only layout.
		if (currentItem.stamp.matches("[0-6]"))
			secondHolder.stamp.setVisibility(View.VISIBLE);
		if(currentItem.stamp.equals("-1")){
			secondHolder.stamp.setVisibility(View.INVISIBLE);
		}else if(currentItem.stamp.equals("0")){
			secondHolder.stamp.setText("精华");
			secondHolder.stamp.setTextColor(context.getResources().getColor(R.color.forum_jinghua));
			secondHolder.stamp.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_jinghua));
		}else if(currentItem.stamp.equals("1")){
			secondHolder.stamp.setText("热帖");
			secondHolder.stamp.setTextColor(context.getResources().getColor(R.color.forum_retie));
			secondHolder.stamp.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_retie));
		}else if(currentItem.stamp.equals("2")){
			secondHolder.stamp.setText("美图");
			secondHolder.stamp.setTextColor(context.getResources().getColor(R.color.forum_meitu));
			secondHolder.stamp.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_meitu));
		}else if(currentItem.stamp.equals("3")){
			secondHolder.stamp.setText("优秀");
			secondHolder.stamp.setTextColor(context.getResources().getColor(R.color.forum_youxiu));
			secondHolder.stamp.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_youxiu));
		}else if(currentItem.stamp.equals("4")){
			secondHolder.stamp.setText("置顶");
			secondHolder.stamp.setTextColor(context.getResources().getColor(R.color.forum_zhiding));
			secondHolder.stamp.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_zhiding));
		}else if(currentItem.stamp.equals("5")){
			secondHolder.stamp.setText("推荐");
			secondHolder.stamp.setTextColor(context.getResources().getColor(R.color.forum_tuijian));
			secondHolder.stamp.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_tuijian));
		}else if(currentItem.stamp.equals("6")){
			secondHolder.stamp.setText("原创");
			secondHolder.stamp.setTextColor(context.getResources().getColor(R.color.forum_yuanchuang));
			secondHolder.stamp.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_yuanchuang));
		}
		// The dividers use setTitleBackGroundColor here, as in the text-only layout.
		if (AppUtil.getIsnotifynew(context)) {
			NightModeUtils.setText1Color(context, secondHolder.author, 2);
			NightModeUtils.setText1Color(context, secondHolder.subject, 2);
			NightModeUtils.setTitleBackGroundColor(context, secondHolder.divider1, 2);
			NightModeUtils.setTitleBackGroundColor(context, secondHolder.divider2, 2);
			NightModeUtils.setTitleBackGroundColor(context, secondHolder.divider3, 2);
			NightModeUtils.setBackGroundColor(context, secondHolder.itemBackground, 2);
		}
		break;
	case viewTypeMultiImage:
	// Unlike the other two layouts, this avatar shows a placeholder icon while Picasso loads.
	if (currentItem.avatar != null)
		Picasso.get().load("" + currentItem.avatar).placeholder(R.mipmap.base_new_me_user_icon).config(Bitmap.Config.RGB_565).into(firstHolder.avatar);
	else
		firstHolder.avatar.setImageResource(R.mipmap.base_ls_m);
	firstHolder.author.setText(currentItem.author);
	firstHolder.views.setText(currentItem.views);
	firstHolder.replies.setText(currentItem.replies);
	firstHolder.recommendCount.setText(currentItem.recommend_add);
	firstHolder.dateline.setText(currentItem.dateline);
	firstHolder.container.setVisibility(View.VISIBLE);
	firstHolder.subject.setText(currentItem.subject);
	// Indexes 0 and 1 are present because this type is chosen only for two or more attachments.
	Picasso.get().load("https://bbs.app.example/forum.php?mod=app_pic_data&width=273&height=219&img_url="+currentItem.attachment.get(0)).config(Bitmap.Config.RGB_565).into(firstHolder.imageOne);
	Picasso.get().load("https://bbs.app.example/forum.php?mod=app_pic_data&width=273&height=219&img_url="+currentItem.attachment.get(1)).config(Bitmap.Config.RGB_565).into(firstHolder.imageTwo);
	// With only two attachments the third slot is emptied. Cancelling first stops a request still
	// running for a previous thread from filling this recycled view later, and clearing removes
	// the image already shown. For example, a row reused from a three-image thread that now shows
	// a two-image thread ends with a blank third slot.
	if (currentItem.attachment.size() >=3){
		Picasso.get().load("https://bbs.app.example/forum.php?mod=app_pic_data&width=273&height=219&img_url="+currentItem.attachment.get(2)).config(Bitmap.Config.RGB_565).into(firstHolder.imageThree);
	} else {
		Picasso.get().cancelRequest(firstHolder.imageThree);
		firstHolder.imageThree.setImageDrawable(null);
	}
	// Same stamp rules as the other two layouts.
	if (currentItem.stamp.matches("[0-6]"))
		firstHolder.stamp.setVisibility(View.VISIBLE);
	if(currentItem.stamp.equals("-1")){
		firstHolder.stamp.setVisibility(View.INVISIBLE);
	}else if(currentItem.stamp.equals("0")){
		firstHolder.stamp.setText("精华");
		firstHolder.stamp.setTextColor(context.getResources().getColor(R.color.forum_jinghua));
		firstHolder.stamp.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_jinghua));
	}else if(currentItem.stamp.equals("1")){
		firstHolder.stamp.setText("热帖");
		firstHolder.stamp.setTextColor(context.getResources().getColor(R.color.forum_retie));
		firstHolder.stamp.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_retie));
	}else if(currentItem.stamp.equals("2")){
		firstHolder.stamp.setText("美图");
		firstHolder.stamp.setTextColor(context.getResources().getColor(R.color.forum_meitu));
		firstHolder.stamp.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_meitu));
	}else if(currentItem.stamp.equals("3")){
		firstHolder.stamp.setText("优秀");
		firstHolder.stamp.setTextColor(context.getResources().getColor(R.color.forum_youxiu));
		firstHolder.stamp.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_youxiu));
	}else if(currentItem.stamp.equals("4")){
		firstHolder.stamp.setText("置顶");
		firstHolder.stamp.setTextColor(context.getResources().getColor(R.color.forum_zhiding));
		firstHolder.stamp.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_zhiding));
	}else if(currentItem.stamp.equals("5")){
		firstHolder.stamp.setText("推荐");
		firstHolder.stamp.setTextColor(context.getResources().getColor(R.color.forum_tuijian));
		firstHolder.stamp.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_tuijian));
	}else if(currentItem.stamp.equals("6")){
		firstHolder.stamp.setText("原创");
		firstHolder.stamp.setTextColor(context.getResources().getColor(R.color.forum_yuanchuang));
		firstHolder.stamp.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_yuanchuang));
	}
	// Here the dividers go through setViewGroundColor rather than setTitleBackGroundColor.
	if (AppUtil.getIsnotifynew(context)) {
		NightModeUtils.setText1Color(context, firstHolder.author, 2);
		NightModeUtils.setText1Color(context, firstHolder.subject, 2);
		NightModeUtils.setViewGroundColor(context, firstHolder.divider1, 2);
		NightModeUtils.setViewGroundColor(context, firstHolder.divider2, 2);
		NightModeUtils.setViewGroundColor(context, firstHolder.divider3, 2);
		NightModeUtils.setBackGroundColor(context, firstHolder.itemBackground, 2);
	}
	break;

}
// Returns the new or recycled row, now filled with this thread.
return convertView;
	}

	/**
	 * Views of the multi-image layout; imageThree is left empty for threads with exactly two
	 * attachments.
	 */
	private class FirstPostHolder {
		private RoundImageView avatar;
		private TextView author;
		private TextView subtitle;
		private TextView views;
		private TextView replies;
		private TextView recommendCount;
		private LinearLayout container;
		private TextView stamp;
		private TextView subject;
		private ImageView imageOne;
		private ImageView imageTwo;
		private ImageView imageThree;
		private TextView dateline;
		private View divider1;
		private View divider2;
		private View divider3;
		private LinearLayout itemBackground;
	}

	/**
	 * Views of the single-image layout.
	 */
	private class SecondPostHolder {
		private RoundImageView avatar;
		private TextView author;
		private TextView subtitle;
		private TextView views;
		private TextView replies;
		private TextView recommendCount;
		private LinearLayout container;
		private TextView stamp;
		private TextView subject;
		private ImageView image;
		private TextView dateline;
		private View divider1;
		private View divider2;
		private View divider3;
		private LinearLayout itemBackground;
	}

	/**
	 * Views of the text-only layout.
	 */
	private class ThirdPostHolder {
		private RoundImageView avatar;
		private TextView author;
		private TextView subtitle;
		private TextView views;
		private TextView replies;
		private TextView recommendCount;
		private LinearLayout container;
		private TextView stamp;
		private TextView subject;
		private TextView dateline;
		private View divider1;
		private View divider2;
		private View divider3;
		private LinearLayout itemBackground;
	}



}
