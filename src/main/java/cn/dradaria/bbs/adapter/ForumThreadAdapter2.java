/*
 * Binds a forum section's thread list to ListView rows of two layouts: threads with exactly one
 * attachment use a single-picture row, and all others use a row with up to three thumbnails.
 * getItemViewType picks the layout and getViewTypeCount tells the ListView there are two, so a
 * recycled view comes back with a holder of the matching class in its tag. Both branches of
 * getView fill in author, group title, counts, date, subject, stamp badge, VIP icon and night-mode
 * colors. They load images with Picasso unless the stored PIC_MODEL value is "3", and send avatar
 * taps to the activity's padTo16 with the thread's uid. The currentThread field is shared scratch
 * state written by both getItemViewType and getView.
 */
package cn.dradaria.bbs.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.ForumThreadListBean;
import cn.dradaria.bbs.ui.activity.forum.ForumSecondActivity;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.PrefsUtil;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 论坛帖子列表适配器
 */
public class ForumThreadAdapter2 extends BaseAdapter {

	private ForumSecondActivity activity;
	/**
	 * Held by reference and not copied; getCount and getView read it on each call.
	 */
	private List<ForumThreadListBean.ThreadListBean> threads;
	/**
	 * Thread currently being bound; every getItemViewType and getView call overwrites it, so it
	 * only has meaning inside a single getView.
	 */
	private ForumThreadListBean.ThreadListBean currentThread;
	/**
	 * Read once in the constructor with default "1", so a changed preference only takes effect in
	 * a new adapter. The value "3" replaces every thread image with a fixed resource.
	 */
	private String picModel;
	/**
	 * View type ids must stay within 0 to getViewTypeCount()-1; TYPE_TEXT and TYPE_SINGLE_PIC are
	 * the only two returned.
	 */
	final int TYPE_TEXT = 0;
	final int TYPE_SINGLE_PIC = 1;
	final int TYPE_EXTRA = 2;
	private boolean selected = false;

	public ForumThreadAdapter2(ForumSecondActivity activity, List<ForumThreadListBean.ThreadListBean> threads) {
		this.activity = activity;
		this.threads = threads;
		picModel = PrefsUtil.getString2(activity, "PIC_MODEL", "1");
	}

	@Override
	public int getCount() {
		// A null list yields no rows instead of throwing.
		return threads == null ? 0 : threads.size();
	}

	@Override
	public int getItemViewType(int position) {
		// 返回创建条目类型(0或1)
		currentThread = threads.get(position);
		if (currentThread != null && currentThread.attachment != null) {
			if (currentThread.attachment.size() == 1) {
				return TYPE_SINGLE_PIC;
			}
		}
		return TYPE_TEXT;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the number of distinct values getItemViewType returns, or the ListView could
		// pass a row of the other layout back as convertView.
		return 2;
	}

	@Override
	public Object getItem(int position) {
		return threads.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only the holder for the chosen type gets set; the other stays null and is not used in
		// that branch.
		MultiPicViewHolder holder1 = null;
		SinglePicViewHolder holder2 = null;
		int t = getItemViewType(position);
		// Every field bound below reads this thread, which is taken from the list for this
		// position.
		currentThread = threads.get(position);
		// A new row is inflated only when the ListView has nothing to recycle, and both the layout
		// and the holder class follow the view type.
		if (convertView == null) {
			switch (t) {
				case TYPE_TEXT :
					holder1 = new MultiPicViewHolder();
					// item_listview_post1 carries the thumbnail strip posts_ll_4 with posts_iv_1
					// to posts_iv_3; title, stamp and subject come from posts_ll_1, posts_tv_6 and
					// posts_tv_7.
					convertView = View.inflate(activity, R.layout.item_listview_post1, null);
					holder1.avatarView = (RoundImageView) convertView.findViewById(R.id.posts_iv_user);
					holder1.authorText = (TextView) convertView.findViewById(R.id.posts_tv_1);
					holder1.groupTitleText = (TextView) convertView.findViewById(R.id.posts_tv_2);
					holder1.viewsText = (TextView) convertView.findViewById(R.id.posts_tv_3);
					holder1.repliesText = (TextView) convertView.findViewById(R.id.posts_tv_4);
					holder1.recommendText = (TextView) convertView.findViewById(R.id.posts_tv_5);
					holder1.datelineText = (TextView) convertView.findViewById(R.id.posts_tv_12);
					holder1.titleLayout = (LinearLayout) convertView.findViewById(R.id.posts_ll_1);
					holder1.picsLayout = (LinearLayout) convertView.findViewById(R.id.posts_ll_4);
					holder1.stampText = (TextView) convertView.findViewById(R.id.posts_tv_6);
					holder1.subjectText = (TextView) convertView.findViewById(R.id.posts_tv_7);
					holder1.pic1 = (ImageView) convertView.findViewById(R.id.posts_iv_1);
					holder1.pic2 = (ImageView) convertView.findViewById(R.id.posts_iv_2);
					holder1.pic3 = (ImageView) convertView.findViewById(R.id.posts_iv_3);
					// 分割线
					holder1.divider1 = convertView.findViewById(R.id.posts_view_1);
					holder1.divider2 = convertView.findViewById(R.id.posts_view_2);
					holder1.divider3 = convertView.findViewById(R.id.posts_view_3);
					holder1.itemBackground = (LinearLayout) convertView.findViewById(R.id.posts_ll_item_bg);
					// vip
					holder1.vipIcon = (ImageView) convertView.findViewById(R.id.other_iv_vip);
					// The holder is kept as the row's tag so that recycled rows skip the
					// findViewById lookups.
					convertView.setTag(holder1);
					break;

				case TYPE_SINGLE_PIC :
					holder2 = new SinglePicViewHolder();
					// item_listview_post2 shares the header ids with the first layout but keeps
					// its title, stamp, subject and single picture in posts_ll_2, posts_tv_8,
					// posts_tv_9 and posts_iv_4.
					convertView = View.inflate(activity, R.layout.item_listview_post2, null);
					holder2.avatarView = (RoundImageView) convertView.findViewById(R.id.posts_iv_user);
					holder2.authorText = (TextView) convertView.findViewById(R.id.posts_tv_1);
					holder2.groupTitleText = (TextView) convertView.findViewById(R.id.posts_tv_2);
					holder2.viewsText = (TextView) convertView.findViewById(R.id.posts_tv_3);
					holder2.repliesText = (TextView) convertView.findViewById(R.id.posts_tv_4);
					holder2.recommendText = (TextView) convertView.findViewById(R.id.posts_tv_5);
					holder2.datelineText = (TextView) convertView.findViewById(R.id.posts_tv_12);
					holder2.titleLayout = (LinearLayout) convertView.findViewById(R.id.posts_ll_2);
					holder2.stampText = (TextView) convertView.findViewById(R.id.posts_tv_8);
					holder2.subjectText = (TextView) convertView.findViewById(R.id.posts_tv_9);
					holder2.picView = (ImageView) convertView.findViewById(R.id.posts_iv_4);
					// 分割线
					holder2.divider1 = convertView.findViewById(R.id.posts_view_1);
					holder2.divider2 = convertView.findViewById(R.id.posts_view_2);
					holder2.divider3 = convertView.findViewById(R.id.posts_view_3);
					holder2.itemBackground = (LinearLayout) convertView.findViewById(R.id.posts_ll_item_bg);
					// vip
					holder2.vipIcon = (ImageView) convertView.findViewById(R.id.other_iv_vip);
					convertView.setTag(holder2);
					break;
			}
		} else {
			switch (t) {
				case TYPE_TEXT :
					// The cast relies on the recycled row having the same view type, which the
					// two-type count provides.
					holder1 = (MultiPicViewHolder) convertView.getTag();
					break;
				case TYPE_SINGLE_PIC :
					holder2 = (SinglePicViewHolder) convertView.getTag();
					break;
			}
		}

		// 绑定数据
		switch (t) {
			case TYPE_TEXT :
				// Any exception thrown while binding ends this branch without notice, and the
				// widgets not yet reached keep whatever a recycled row held.
				try {
					// Only a non-null avatar URL is loaded; fit() resizes the image to the view's
					// laid-out size, and the placeholder shows until the download finishes.
					if (currentThread.avatar != null)
						Picasso.get().load(currentThread.avatar).placeholder(R.mipmap.base_ls_m).fit().into(holder1.avatarView);
					holder1.authorText.setText(currentThread.author);
					// INVISIBLE rather than GONE keeps the group title's space, so the header row
					// keeps its layout when the title is missing.
					if (currentThread.grouptitle == null) {
						holder1.groupTitleText.setVisibility(View.INVISIBLE);
					} else {
						holder1.groupTitleText.setVisibility(View.VISIBLE);
					}
					holder1.groupTitleText.setText(currentThread.grouptitle);
					holder1.viewsText.setText(currentThread.views);
					holder1.repliesText.setText(currentThread.replies);
					holder1.recommendText.setText(currentThread.recommend_add);
					holder1.datelineText.setText(currentThread.dateline);

					// Coloring is applied only when type is non-null. A set_red_grouptitle of "1"
					// gives white text on a red rectangle; any other value gives gray text with no
					// background.
					if (currentThread.type != null) {
						if (currentThread.set_red_grouptitle.equals("1")) {
							holder1.groupTitleText.setTextColor(activity.getResources().getColor(R.color.white));
							holder1.groupTitleText.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_red_solid));
						} else {
							holder1.groupTitleText.setTextColor(activity.getResources().getColor(R.color.gray_BC));
							holder1.groupTitleText.setBackground(null);
						}
					}

					holder1.titleLayout.setVisibility(View.VISIBLE);
					holder1.subjectText.setText(currentThread.subject);
					// A null or empty attachment list hides the whole thumbnail strip. Otherwise
					// each slot is filled by index: with two attachments, pic1 and pic2 load URLs
					// 0 and 1, pic3 becomes INVISIBLE, and the strip is shown.
					if (currentThread.attachment != null && currentThread.attachment.size() != 0) {
						if (currentThread.attachment.size() >= 1) {
							if (currentThread.attachment.size() >= 1) {
								// With PIC_MODEL "3" no network load happens and the slot shows
								// the fixed resource.
								if (picModel.equals("3")) {
									holder1.pic1.setImageResource(R.mipmap.base_noiv_ban);
								} else {
									try {
										Picasso.get().load(currentThread.attachment.get(0)).placeholder(R.mipmap.base_ls).fit()
												.into(holder1.pic1);
									} catch (Exception e) {
									}
								}
							} else {
								holder1.pic1.setVisibility(View.INVISIBLE);
							}
							if (currentThread.attachment.size() >= 2) {
								holder1.pic2.setVisibility(View.VISIBLE);
								if (picModel.equals("3")) {
									holder1.pic2.setImageResource(R.mipmap.base_noiv_ban);
								} else {
									try {
										Picasso.get().load(currentThread.attachment.get(1)).placeholder(R.mipmap.base_ls).fit()
												.into(holder1.pic2);
									} catch (Exception e) {
									}
								}
							} else {
								holder1.pic2.setVisibility(View.INVISIBLE);
							}
							// The third slot needs at least three attachments; because TYPE_TEXT
							// also covers lists longer than three, anything past index 2 is not
							// shown.
							if (currentThread.attachment.size() >= 3) {
								holder1.pic3.setVisibility(View.VISIBLE);
								if (picModel.equals("3")) {
									holder1.pic3.setImageResource(R.mipmap.base_noiv_ban);
								} else {
									try {
										Picasso.get().load(currentThread.attachment.get(2)).placeholder(R.mipmap.base_ls).fit()
												.into(holder1.pic3);
									} catch (Exception e) {
									}
								}
							} else {
								holder1.pic3.setVisibility(View.INVISIBLE);
							}
							holder1.picsLayout.setVisibility(View.VISIBLE);
						}
					} else {
						holder1.picsLayout.setVisibility(View.GONE);
						holder1.pic1.setTag("1");
						holder1.pic2.setTag("2");
						holder1.pic3.setTag("3");
					}

					// The badge is made visible first because a recycled row may have had it
					// hidden; the chain below hides it again for "-1" or an unknown code. stamp
					// must be non-null, since a null stamp throws here and the catch leaves the
					// rest of the row unbound.
					holder1.stampText.setVisibility(View.VISIBLE);
					// Each code from "0" to "6" sets its own label, text color and background
					// drawable from resources; a new code needs a branch both here and in the
					// single-picture branch.
					if (currentThread.stamp.equals("-1")) {
						holder1.stampText.setVisibility(View.INVISIBLE);
					} else if (currentThread.stamp.equals("0")) {
						holder1.stampText.setText("精华");
						holder1.stampText.setTextColor(activity.getResources().getColor(R.color.forum_jinghua));
						holder1.stampText.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_forum_jinghua));
					} else if (currentThread.stamp.equals("1")) {
						holder1.stampText.setText("热帖");
						holder1.stampText.setTextColor(activity.getResources().getColor(R.color.forum_retie));
						holder1.stampText.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_forum_retie));
					} else if (currentThread.stamp.equals("2")) {
						holder1.stampText.setText("美图");
						holder1.stampText.setTextColor(activity.getResources().getColor(R.color.forum_meitu));
						holder1.stampText.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_forum_meitu));
					} else if (currentThread.stamp.equals("3")) {
						holder1.stampText.setText("优秀");
						holder1.stampText.setTextColor(activity.getResources().getColor(R.color.forum_youxiu));
						holder1.stampText.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_forum_youxiu));
					} else if (currentThread.stamp.equals("4")) {
						holder1.stampText.setText("置顶");
						holder1.stampText.setTextColor(activity.getResources().getColor(R.color.forum_zhiding));
						holder1.stampText.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_forum_zhiding));
					} else if (currentThread.stamp.equals("5")) {
						holder1.stampText.setText("推荐");
						holder1.stampText.setTextColor(activity.getResources().getColor(R.color.forum_tuijian));
						holder1.stampText.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_forum_tuijian));
					} else if (currentThread.stamp.equals("6")) {
						holder1.stampText.setText("原创");
						holder1.stampText.setTextColor(activity.getResources().getColor(R.color.forum_yuanchuang));
						holder1.stampText.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_forum_yuanchuang));
					} else {
						holder1.stampText.setVisibility(View.INVISIBLE);
					}

					// Registered again on every bind, so a recycled row opens the uid of the
					// thread now at this position, looked up from the list at click time.
					holder1.avatarView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							activity.padTo16(threads.get(position).uid);
						}
					});

					// Night colors are applied only when AppUtil.getIsnotifynew is true; the same
					// calls appear in the single-picture branch, so the two must be changed
					// together.
					boolean night = AppUtil.getIsnotifynew(activity);
					if (night) {
						NightModeUtils.setText1Color(activity, holder1.authorText, 2);
						NightModeUtils.setText1Color(activity, holder1.subjectText, 2);
						// 分割线
						NightModeUtils.setTitleBackGroundColor(activity, holder1.divider1, 2);
						NightModeUtils.setTitleBackGroundColor(activity, holder1.divider2, 2);
						NightModeUtils.setTitleBackGroundColor(activity, holder1.divider3, 2);
						NightModeUtils.setBackGroundColor(activity, holder1.itemBackground, 2);
					}
					// 判断是否vip
					if (threads.get(position).author_vip) {
						holder1.vipIcon.setVisibility(View.VISIBLE);
					} else {
						holder1.vipIcon.setVisibility(View.GONE);
					}

				} catch (Exception e) {
				}
				break;
			case TYPE_SINGLE_PIC :
				try {
					// Unlike the text branch, the avatar load has its own try and no fit(), so a
					// failure here does not stop the rest of the row from being bound.
					if (currentThread.avatar != null) {
						try {
							Picasso.get().load(currentThread.avatar).placeholder(R.mipmap.base_ls_m).into(holder2.avatarView);
						} catch (Exception e) {
						}
					}

					holder2.authorText.setText(currentThread.author);
					if (currentThread.grouptitle == null) {
						holder2.groupTitleText.setVisibility(View.INVISIBLE);
					} else {
						holder2.groupTitleText.setVisibility(View.VISIBLE);
					}
					holder2.groupTitleText.setText(currentThread.grouptitle);
					holder2.viewsText.setText(currentThread.views);
					holder2.repliesText.setText(currentThread.replies);
					holder2.recommendText.setText(currentThread.recommend_add);
					holder2.datelineText.setText(currentThread.dateline);

					if (currentThread.type != null) {
						if (currentThread.set_red_grouptitle.equals("1")) {
							holder2.groupTitleText.setTextColor(activity.getResources().getColor(R.color.white));
							holder2.groupTitleText.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_red_solid));
						} else {
							holder2.groupTitleText.setTextColor(activity.getResources().getColor(R.color.gray_BC));
							holder2.groupTitleText.setBackground(null);
						}
					}

					holder2.titleLayout.setVisibility(View.VISIBLE);
					holder2.subjectText.setText(currentThread.subject);

					// Index 0 exists because this view type is chosen only when attachment has
					// exactly one element; with PIC_MODEL "3" the fixed resource is used instead.
					if (picModel.equals("3")) {
						holder2.picView.setImageResource(R.mipmap.base_noiv_ban);
					} else {
						try {
							Picasso.get().load(currentThread.attachment.get(0)).placeholder(R.mipmap.base_ls).fit().into(holder2.picView);
						} catch (Exception e) {
						}
					}

					// Same badge rules as the text branch: the badge is shown first, then hidden
					// for "-1" or an unknown code.
					holder2.stampText.setVisibility(View.VISIBLE);
					if (currentThread.stamp.equals("-1")) {
						holder2.stampText.setVisibility(View.INVISIBLE);
					} else if (currentThread.stamp.equals("0")) {
						holder2.stampText.setText("精华");
						holder2.stampText.setTextColor(activity.getResources().getColor(R.color.forum_jinghua));
						holder2.stampText.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_forum_jinghua));
					} else if (currentThread.stamp.equals("1")) {
						holder2.stampText.setText("热帖");
						holder2.stampText.setTextColor(activity.getResources().getColor(R.color.forum_retie));
						holder2.stampText.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_forum_retie));
					} else if (currentThread.stamp.equals("2")) {
						holder2.stampText.setText("美图");
						holder2.stampText.setTextColor(activity.getResources().getColor(R.color.forum_meitu));
						holder2.stampText.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_forum_meitu));
					} else if (currentThread.stamp.equals("3")) {
						holder2.stampText.setText("优秀");
						holder2.stampText.setTextColor(activity.getResources().getColor(R.color.forum_youxiu));
						holder2.stampText.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_forum_youxiu));
					} else if (currentThread.stamp.equals("4")) {
						holder2.stampText.setText("置顶");
						holder2.stampText.setTextColor(activity.getResources().getColor(R.color.forum_zhiding));
						holder2.stampText.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_forum_zhiding));
					} else if (currentThread.stamp.equals("5")) {
						holder2.stampText.setText("推荐");
						holder2.stampText.setTextColor(activity.getResources().getColor(R.color.forum_tuijian));
						holder2.stampText.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_forum_tuijian));
					} else if (currentThread.stamp.equals("6")) {
						holder2.stampText.setText("原创");
						holder2.stampText.setTextColor(activity.getResources().getColor(R.color.forum_yuanchuang));
						holder2.stampText.setBackground(activity.getResources().getDrawable(R.drawable.rectangle_forum_yuanchuang));
					} else {
						holder2.stampText.setVisibility(View.INVISIBLE);
					}

					// Same uid lookup at click time as in the text branch.
					holder2.avatarView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							activity.padTo16(threads.get(position).uid);
						}
					});

					boolean night = AppUtil.getIsnotifynew(activity);
					if (night) {
						NightModeUtils.setText1Color(activity, holder2.authorText, 2);
						NightModeUtils.setText1Color(activity, holder2.subjectText, 2);
						// 分割线
						NightModeUtils.setTitleBackGroundColor(activity, holder2.divider1, 2);
						NightModeUtils.setTitleBackGroundColor(activity, holder2.divider2, 2);
						NightModeUtils.setTitleBackGroundColor(activity, holder2.divider3, 2);
						NightModeUtils.setBackGroundColor(activity, holder2.itemBackground, 2);
					}

					// 判断是否vip
					if (threads.get(position).author_vip) {
						holder2.vipIcon.setVisibility(View.VISIBLE);
					} else {
						holder2.vipIcon.setVisibility(View.GONE);
					}

				} catch (Exception e) {
				}
				break;

		}

		// In both branches the row is returned even if binding stopped early in a catch.
		return convertView;
	}

	/**
	 * Holder for item_listview_post1 rows (TYPE_TEXT), with three thumbnail slots and the strip
	 * that contains them.
	 */
	private class MultiPicViewHolder {
		private RoundImageView avatarView;
		private TextView authorText;
		private TextView groupTitleText;
		private TextView viewsText;
		private TextView repliesText;// 回复数
		private TextView recommendText;// 点赞数
		private TextView datelineText;// 时间

		private LinearLayout titleLayout;
		private LinearLayout picsLayout;
		private TextView stampText;
		private TextView subjectText;// title
		private ImageView pic1;
		private ImageView pic2;
		private ImageView pic3;

		private View divider1;// 分割线
		private View divider2;// 分割线
		private View divider3;// 分割线
		private LinearLayout itemBackground;// bg
		private ImageView vipIcon;
	}

	/**
	 * Holder for item_listview_post2 rows (TYPE_SINGLE_PIC), with the same header fields, one
	 * picture view and no strip.
	 */
	private class SinglePicViewHolder {
		private RoundImageView avatarView;
		private TextView authorText;
		private TextView groupTitleText;
		private TextView viewsText;
		private TextView repliesText;// 回复数
		private TextView recommendText;// 点赞数
		private TextView datelineText;// 时间

		private LinearLayout titleLayout;
		private TextView stampText;
		private TextView subjectText;// title
		private ImageView picView;
		private View divider1;// 分割线
		private View divider2;// 分割线
		private View divider3;// 分割线
		private LinearLayout itemBackground;// bg
		private ImageView vipIcon;
	}
}
