/*
 * Binds a list of StickBean posts into rows of two layouts. Posts with exactly one attachment get
 * a single-image row, and all others get a row with up to three thumbnails. getItemViewType picks
 * the layout, and getView inflates or recycles a view, recovers its holder from the tag and fills
 * author, group title, counts, date, subject, images and a stamp label. When the PIC_MODEL
 * preference read at construction equals "3", a fixed placeholder image is shown instead of
 * loading attachments. Tapping an avatar passes that post's uid to ForumSecondActivity.padTo16,
 * and an exception during binding ends the bind early and returns the view as filled so far.
 */
package cn.dradaria.bbs.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.ForumMoreStickBean.StickBean;
import cn.dradaria.bbs.ui.activity.forum.ForumSecondActivity;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.PrefsUtil;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ForumStickAdapter extends BaseAdapter {

	private List<StickBean> stickBeans;
	/**
	 * PIC_MODEL preference, read once in the constructor with default "1". A later change only
	 * takes effect with a new adapter.
	 */
	private String picModel;
	/**
	 * Scratch reference to the post being bound. Both getItemViewType and getView overwrite it, so
	 * it holds whichever position was asked for last.
	 */
	private StickBean stickBean;
	private ForumSecondActivity activity;

	/**
	 * Values returned by getItemViewType. They must stay within 0 to getViewTypeCount() - 1, as
	 * BaseAdapter requires.
	 */
	final int TYPE_MULTI_IMAGE = 0;
	final int TYPE_SINGLE_IMAGE = 1;

	public ForumStickAdapter(ForumSecondActivity activity,List<StickBean> stickBeans) {
		this.activity = activity;
		this.stickBeans = stickBeans;
		picModel = PrefsUtil.getString2(activity, "PIC_MODEL", "1");
	}

	@Override
	public int getCount() {
		// A null list counts as empty rather than throwing.
		return stickBeans == null ? 0 : stickBeans.size();
	}

	@Override
	public int getViewTypeCount() {
		// Must match the number of distinct values getItemViewType can return, so the list keeps a
		// separate recycle pool for each layout.
		return 2;
	}

	// Posts with exactly one attachment use the single large-image layout
	@Override
	public int getItemViewType(int position) {
		// A null bean or a null attachment list falls through to the multi-image type. For
		// example, 0 or 3 attachments give TYPE_MULTI_IMAGE, and 1 gives TYPE_SINGLE_IMAGE.
		stickBean = stickBeans.get(position);
		if (stickBean != null && stickBean.attachment != null && stickBean.attachment.size() == 1) {
			return TYPE_SINGLE_IMAGE;
		} 
		return TYPE_MULTI_IMAGE;
	}

	/**
	 * Returns the bean itself and throws for a position outside the list.
	 */
	public Object getItem(int position) {
		return stickBeans.get(position);
	}

	/**
	 * The position doubles as the id, so an id follows the slot, not the post, when the list
	 * changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	
	public View getView(final int position, View convertView, ViewGroup parent) {
		MultiImageHolder multiImageHolder = null;
		SingleImageHolder singleImageHolder = null;
		// The type is taken first because getItemViewType also writes stickBean. The next line
		// assigns the same bean again, so the chosen layout and the bound data refer to one post.
		int type = getItemViewType(position);
		stickBean = stickBeans.get(position);
		// A fresh row inflates the layout that matches the type and caches its children in the
		// matching holder class.
		if (convertView == null) {
			switch (type) {
			case TYPE_MULTI_IMAGE:
				multiImageHolder = new MultiImageHolder();
				convertView = View.inflate(activity, R.layout.item_listview_post1, null);

				multiImageHolder.avatar = (RoundImageView) convertView.findViewById(R.id.posts_iv_user);
				multiImageHolder.author = (TextView) convertView.findViewById(R.id.posts_tv_1);
				multiImageHolder.groupTitle = (TextView) convertView.findViewById(R.id.posts_tv_2);
				multiImageHolder.viewCount = (TextView) convertView.findViewById(R.id.posts_tv_3);
				multiImageHolder.replyCount = (TextView) convertView.findViewById(R.id.posts_tv_4);
				multiImageHolder.recommendCount = (TextView) convertView.findViewById(R.id.posts_tv_5);
				multiImageHolder.dateline = (TextView) convertView.findViewById(R.id.posts_tv_12);
				multiImageHolder.attachmentLayout = (LinearLayout) convertView.findViewById(R.id.posts_ll_1);
				multiImageHolder.imageRow = (LinearLayout) convertView.findViewById(R.id.posts_ll_4);
				multiImageHolder.stampText = (TextView) convertView.findViewById(R.id.posts_tv_6);
				multiImageHolder.subject = (TextView) convertView.findViewById(R.id.posts_tv_7);
				multiImageHolder.image1 = (ImageView) convertView.findViewById(R.id.posts_iv_1);
				multiImageHolder.image2 = (ImageView) convertView.findViewById(R.id.posts_iv_2);
				multiImageHolder.image3 = (ImageView) convertView.findViewById(R.id.posts_iv_3);
				multiImageHolder.divider1 = convertView.findViewById(R.id.posts_view_1);
				multiImageHolder.divider2 = convertView.findViewById(R.id.posts_view_2);
				multiImageHolder.divider3 = convertView.findViewById(R.id.posts_view_3);
				multiImageHolder.itemBg = (LinearLayout) convertView.findViewById(R.id.posts_ll_item_bg);
				multiImageHolder.vipIcon = (ImageView) convertView.findViewById(R.id.other_iv_vip);
				
				// The tag is what the recycle branch below casts back, so each layout must store
				// its own holder class.
				convertView.setTag(multiImageHolder);
				break;
			// The single-image layout uses different ids than the multi-image one for the
			// attachment area, stamp, subject and image.
			case TYPE_SINGLE_IMAGE:
				singleImageHolder = new SingleImageHolder();
				convertView = View.inflate(activity, R.layout.item_listview_post2, null);

				singleImageHolder.avatar = (RoundImageView) convertView.findViewById(R.id.posts_iv_user);
				singleImageHolder.author = (TextView) convertView.findViewById(R.id.posts_tv_1);
				singleImageHolder.groupTitle = (TextView) convertView.findViewById(R.id.posts_tv_2);
				singleImageHolder.viewCount = (TextView) convertView.findViewById(R.id.posts_tv_3);
				singleImageHolder.replyCount = (TextView) convertView.findViewById(R.id.posts_tv_4);
				singleImageHolder.recommendCount = (TextView) convertView.findViewById(R.id.posts_tv_5);
				singleImageHolder.dateline = (TextView) convertView.findViewById(R.id.posts_tv_12);
				singleImageHolder.attachmentLayout = (LinearLayout) convertView.findViewById(R.id.posts_ll_2);
				singleImageHolder.stampText = (TextView) convertView.findViewById(R.id.posts_tv_8);
				singleImageHolder.subject = (TextView) convertView.findViewById(R.id.posts_tv_9);
				singleImageHolder.image = (ImageView) convertView.findViewById(R.id.posts_iv_4);
				singleImageHolder.divider1 = convertView.findViewById(R.id.posts_view_1);
				singleImageHolder.divider2 = convertView.findViewById(R.id.posts_view_2);
				singleImageHolder.divider3 = convertView.findViewById(R.id.posts_view_3);
				singleImageHolder.itemBg = (LinearLayout) convertView.findViewById(R.id.posts_ll_item_bg);
				singleImageHolder.vipIcon = (ImageView) convertView.findViewById(R.id.other_iv_vip);
				convertView.setTag(singleImageHolder);
				break;
			}
		} else {
			// A recycled view is expected to come from the same type's pool. If its tag holds the
			// other holder class, the cast throws and the view is returned without being rebound.
			switch (type) {
			case TYPE_MULTI_IMAGE:
				try {
					multiImageHolder = (MultiImageHolder) convertView.getTag();
				} catch (Exception e) {
					return convertView;
				}

				break;
			case TYPE_SINGLE_IMAGE:
				try {
					singleImageHolder = (SingleImageHolder) convertView.getTag();
				} catch (Exception e) {
					return convertView;
				}

				break;
			}
		}
		// Both branches bind the same text fields and differ mainly in how attachment images are
		// shown.
		switch (type) {
		case TYPE_MULTI_IMAGE:
			// Any exception from here on stops binding and returns the partly filled view.
			// Examples are a null stamp, or a null set_red_grouptitle while type is non-null.
			try {
			// A null avatar skips the request. An exception raised while building the Picasso
			// request is ignored so the rest of the row still binds. RGB_565 decodes at two bytes
			// per pixel instead of four.
			if (stickBean.avatar != null) {
				try {
					Picasso.get().load(stickBean.avatar).config(Bitmap.Config.RGB_565).into(multiImageHolder.avatar);
				} catch (Exception e) {
					
				}
			}
			multiImageHolder.author.setText(stickBean.author);
			// INVISIBLE, unlike GONE, keeps the group title's space in the layout when there is no
			// title.
			if (stickBean.grouptitle == null) {
				multiImageHolder.groupTitle.setVisibility(View.INVISIBLE);
			} else {
				multiImageHolder.groupTitle.setVisibility(View.VISIBLE);
			}
			multiImageHolder.groupTitle.setText(stickBean.grouptitle);
			multiImageHolder.viewCount.setText(stickBean.views);
			multiImageHolder.replyCount.setText(stickBean.replies);
			multiImageHolder.recommendCount.setText(stickBean.recommend_add);
			multiImageHolder.dateline.setText(stickBean.dateline);
			// Group title colors are applied only when type is non-null. A set_red_grouptitle of
			// "1" gives white text on a red rectangle, and any other value gives gray text with no
			// background.
			if (stickBean.type != null) {
				if (stickBean.set_red_grouptitle.equals("1")) {
					multiImageHolder.groupTitle.setTextColor(activity.getResources().getColor(R.color.white));
					multiImageHolder.groupTitle.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_red_solid));
				} else {
					multiImageHolder.groupTitle.setTextColor(activity.getResources().getColor(R.color.gray_BC));
					multiImageHolder.groupTitle.setBackground(null);
				}
			}

			// The attachment area is made visible on every bind, whatever the number of images.
			multiImageHolder.attachmentLayout.setVisibility(View.VISIBLE);
			multiImageHolder.subject.setText(stickBean.subject);

			// Thumbnails are filled by count. With picSize 2, image1 and image2 get attachments 0
			// and 1 and image3 turns INVISIBLE. With no attachments, the whole image row is GONE.
			if (stickBean.attachment != null && stickBean.attachment.size() != 0) {
				int picSize = stickBean.attachment.size();
				if (picSize >= 1) {
					if (picSize >= 1) {
						// A PIC_MODEL of "3" shows the fixed placeholder image instead of fetching
						// the attachment URL.
						if (picModel.equals("3")) {
							multiImageHolder.image1.setImageResource(R.mipmap.base_noiv_ban);
						} else {
							try {
								Picasso.get().load(stickBean.attachment.get(0)).config(Bitmap.Config.RGB_565).into(multiImageHolder.image1);
							} catch (Exception e) {
								
							}
						}
					} else {
						multiImageHolder.image1.setVisibility(View.INVISIBLE);
					}
					// Visibility is set both ways on every bind, because a recycled row may come
					// from a post with a different attachment count.
					if (picSize >= 2) {
						multiImageHolder.image2.setVisibility(View.VISIBLE);
						if (picModel.equals("3")) {
							multiImageHolder.image2.setImageResource(R.mipmap.base_noiv_ban);
						} else {
							try {
								Picasso.get().load(stickBean.attachment.get(1)).config(Bitmap.Config.RGB_565).into(multiImageHolder.image2);
							} catch (Exception e) {
								
							}
						}
					} else {
						multiImageHolder.image2.setVisibility(View.INVISIBLE);
					}
					if (picSize >= 3) {
						multiImageHolder.image3.setVisibility(View.VISIBLE);
						if (picModel.equals("3")) {
							multiImageHolder.image3.setImageResource(R.mipmap.base_noiv_ban);
						} else {
							try {
								Picasso.get().load(stickBean.attachment.get(2)).config(Bitmap.Config.RGB_565).into(multiImageHolder.image3);
							} catch (Exception e) {
								
							}
						}
					} else {
						multiImageHolder.image3.setVisibility(View.INVISIBLE);
					}
					// The row is shown again here because a recycled view may have had it hidden
					// by a post without attachments.
					multiImageHolder.imageRow.setVisibility(View.VISIBLE);
				}
			} else {
				multiImageHolder.imageRow.setVisibility(View.GONE);
			}

			// Reset to VISIBLE first, since a recycled row may have been hidden. A stamp of "-1",
			// or any code outside "0" to "6", hides it again.
			multiImageHolder.stampText.setVisibility(View.VISIBLE);
			// Codes "0" through "6" each select a label text, a text color and a background
			// drawable from resources. stamp must be non-null, or the outer catch ends the bind.
			if (stickBean.stamp.equals("-1")) {
				multiImageHolder.stampText.setVisibility(View.INVISIBLE);
			} else if (stickBean.stamp.equals("0")) {
				multiImageHolder.stampText.setText("精华");
				multiImageHolder.stampText.setTextColor(activity.getResources().getColor(R.color.forum_jinghua));
				multiImageHolder.stampText.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_forum_jinghua));
			} else if (stickBean.stamp.equals("1")) {
				multiImageHolder.stampText.setText("热帖");
				multiImageHolder.stampText.setTextColor(activity.getResources().getColor(R.color.forum_retie));
				multiImageHolder.stampText.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_forum_retie));
			} else if (stickBean.stamp.equals("2")) {
				multiImageHolder.stampText.setText("美图");
				multiImageHolder.stampText.setTextColor(activity.getResources().getColor(R.color.forum_meitu));
				multiImageHolder.stampText.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_forum_meitu));
			} else if (stickBean.stamp.equals("3")) {
				multiImageHolder.stampText.setText("优秀");
				multiImageHolder.stampText.setTextColor(activity.getResources().getColor(R.color.forum_youxiu));
				multiImageHolder.stampText.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_forum_youxiu));
			} else if (stickBean.stamp.equals("4")) {
				multiImageHolder.stampText.setText("置顶");
				multiImageHolder.stampText.setTextColor(activity.getResources().getColor(R.color.forum_zhiding));
				multiImageHolder.stampText.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_forum_zhiding));
			} else if (stickBean.stamp.equals("5")) {
				multiImageHolder.stampText.setText("推荐");
				multiImageHolder.stampText.setTextColor(activity.getResources().getColor(R.color.forum_tuijian));
				multiImageHolder.stampText.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_forum_tuijian));
			} else if (stickBean.stamp.equals("6")) {
				multiImageHolder.stampText.setText("原创");
				multiImageHolder.stampText.setTextColor(activity.getResources().getColor(R.color.forum_yuanchuang));
				multiImageHolder.stampText.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_forum_yuanchuang));
			} else {
				multiImageHolder.stampText.setVisibility(View.INVISIBLE);
			}
			// The click looks up stickBeans.get(position) when tapped, so it uses the post at that
			// position at click time.
			multiImageHolder.avatar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.padTo16(stickBeans.get(position).uid);
				}
			});
			// Only when AppUtil.getIsnotifynew(activity) is true are the author, subject, three
			// divider views and item background recolored through NightModeUtils with argument 2.
			if (AppUtil.getIsnotifynew(activity)) {
				NightModeUtils.setText1Color(activity, multiImageHolder.author, 2);
				NightModeUtils.setText1Color(activity, multiImageHolder.subject, 2);
				NightModeUtils.setTitleBackGroundColor(activity, multiImageHolder.divider1, 2);
				NightModeUtils.setTitleBackGroundColor(activity, multiImageHolder.divider2, 2);
				NightModeUtils.setTitleBackGroundColor(activity, multiImageHolder.divider3, 2);
				NightModeUtils.setBackGroundColor(activity, multiImageHolder.itemBg, 2);
			}
			// Set both ways so a recycled row does not keep another post's VIP badge.
			if(stickBeans.get(position).author_vip){
				multiImageHolder.vipIcon.setVisibility(View.VISIBLE);
			} else {
				multiImageHolder.vipIcon.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			return convertView;
		}
			break;
		// Reached only when attachment holds exactly one entry, which makes attachment.get(0)
		// below a valid index.
		case TYPE_SINGLE_IMAGE:
			try {
			// As in the multi-image branch, a null avatar skips loading and Picasso errors are
			// swallowed so the rest of the row binds.
			if (stickBean.avatar != null) {
				try {
					Picasso.get().load(stickBean.avatar).config(Bitmap.Config.RGB_565).into(singleImageHolder.avatar);
				} catch (Exception e) {
					
				}
			}
			singleImageHolder.author.setText(stickBean.author);
			
			if (stickBean.grouptitle == null) {
				singleImageHolder.groupTitle.setVisibility(View.INVISIBLE);
			} else {
				singleImageHolder.groupTitle.setVisibility(View.VISIBLE);
			}
			singleImageHolder.groupTitle.setText(stickBean.grouptitle);
			singleImageHolder.viewCount.setText(stickBean.views);
			singleImageHolder.replyCount.setText(stickBean.replies);
			singleImageHolder.recommendCount.setText(stickBean.recommend_add);
			singleImageHolder.dateline.setText(stickBean.dateline);
			if (stickBean.type != null) {
				if (stickBean.set_red_grouptitle.equals("1")) {
					singleImageHolder.groupTitle.setTextColor(activity.getResources().getColor(R.color.white));
					singleImageHolder.groupTitle.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_red_solid));
				} else {
					singleImageHolder.groupTitle.setTextColor(activity.getResources().getColor(R.color.gray_BC));
					singleImageHolder.groupTitle.setBackground(null);
				}
			}
			// Single-image rows always show their attachment area, since this type implies one
			// image.
			singleImageHolder.attachmentLayout.setVisibility(View.VISIBLE);
			singleImageHolder.subject.setText(stickBean.subject);
			// The same PIC_MODEL rule as the multi-image branch, applied to the one large image.
			if (picModel.equals("3")) {
				singleImageHolder.image.setImageResource(R.mipmap.base_noiv_ban);
			} else {
				try {
					Picasso.get().load(stickBean.attachment.get(0)).config(Bitmap.Config.RGB_565).into(singleImageHolder.image);
				} catch (Exception e) {
					
				}
			}

			// The same stamp mapping as the multi-image branch: made visible first, then hidden
			// for "-1" or unknown codes.
			singleImageHolder.stampText.setVisibility(View.VISIBLE);
			if (stickBean.stamp.equals("-1")) {
				singleImageHolder.stampText.setVisibility(View.INVISIBLE);
			} else if (stickBean.stamp.equals("0")) {
				singleImageHolder.stampText.setText("精华");
				singleImageHolder.stampText.setTextColor(activity.getResources().getColor(R.color.forum_jinghua));
				singleImageHolder.stampText.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_forum_jinghua));
			} else if (stickBean.stamp.equals("1")) {
				singleImageHolder.stampText.setText("热帖");
				singleImageHolder.stampText.setTextColor(activity.getResources().getColor(R.color.forum_retie));
				singleImageHolder.stampText.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_forum_retie));
			} else if (stickBean.stamp.equals("2")) {
				singleImageHolder.stampText.setText("美图");
				singleImageHolder.stampText.setTextColor(activity.getResources().getColor(R.color.forum_meitu));
				singleImageHolder.stampText.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_forum_meitu));
			} else if (stickBean.stamp.equals("3")) {
				singleImageHolder.stampText.setText("优秀");
				singleImageHolder.stampText.setTextColor(activity.getResources().getColor(R.color.forum_youxiu));
				singleImageHolder.stampText.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_forum_youxiu));
			} else if (stickBean.stamp.equals("4")) {
				singleImageHolder.stampText.setText("置顶");
				singleImageHolder.stampText.setTextColor(activity.getResources().getColor(R.color.forum_zhiding));
				singleImageHolder.stampText.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_forum_zhiding));
			} else if (stickBean.stamp.equals("5")) {
				singleImageHolder.stampText.setText("推荐");
				singleImageHolder.stampText.setTextColor(activity.getResources().getColor(R.color.forum_tuijian));
				singleImageHolder.stampText.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_forum_tuijian));
			} else if (stickBean.stamp.equals("6")) {
				singleImageHolder.stampText.setText("原创");
				singleImageHolder.stampText.setTextColor(activity.getResources().getColor(R.color.forum_yuanchuang));
				singleImageHolder.stampText.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_forum_yuanchuang));
			} else {
				singleImageHolder.stampText.setVisibility(View.INVISIBLE);
			}
			// Same avatar click as the multi-image branch: the uid of the post now at this
			// position goes to activity.padTo16.
			singleImageHolder.avatar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.padTo16(stickBeans.get(position).uid);
				}
			});
			// Same recoloring condition and targets as the multi-image branch, applied to this
			// holder's views.
			if (AppUtil.getIsnotifynew(activity)) {
				NightModeUtils.setText1Color(activity, singleImageHolder.author, 2);
				NightModeUtils.setText1Color(activity, singleImageHolder.subject, 2);
				NightModeUtils.setTitleBackGroundColor(activity, singleImageHolder.divider1, 2);
				NightModeUtils.setTitleBackGroundColor(activity, singleImageHolder.divider2, 2);
				NightModeUtils.setTitleBackGroundColor(activity, singleImageHolder.divider3, 2);
				NightModeUtils.setBackGroundColor(activity, singleImageHolder.itemBg, 2);
			}
			// Set on every bind so recycled single-image rows show the VIP badge only for VIP
			// authors.
			if(stickBeans.get(position).author_vip){
				singleImageHolder.vipIcon.setVisibility(View.VISIBLE);
			} else {
				singleImageHolder.vipIcon.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			return convertView;
		}
			break;
		}
		// Reached after a full bind. The early returns above hand back the same view in a partly
		// bound state.
		return convertView;
	}
	
	/**
	 * Holder for item_listview_post1 rows: the shared post fields plus the thumbnail row and its
	 * three image slots.
	 */
	private class MultiImageHolder {
		private LinearLayout attachmentLayout;
		private RoundImageView avatar;
		private TextView author;
		private TextView groupTitle;
		private TextView viewCount;
		private TextView replyCount;
		private TextView recommendCount;
		private TextView stampText;
		private TextView subject;
		private TextView dateline;
		private LinearLayout imageRow;
		private ImageView image1;
		private ImageView image2;
		private ImageView image3;
		private View divider1;
		private View divider2;
		private View divider3;
		private LinearLayout itemBg;
		private ImageView vipIcon;
	}

	/**
	 * Holder for item_listview_post2 rows: the same fields as MultiImageHolder, but with one image
	 * view and no separate image row.
	 */
	private class SingleImageHolder {
		private LinearLayout attachmentLayout;
		private RoundImageView avatar;
		private TextView author;
		private TextView groupTitle;
		private TextView viewCount;
		private TextView replyCount;
		private TextView recommendCount;
		private TextView stampText;
		private TextView subject;
		private TextView dateline;
		private ImageView image;
		private View divider1;
		private View divider2;
		private View divider3;
		private LinearLayout itemBg;
		private ImageView vipIcon;
	}

}
