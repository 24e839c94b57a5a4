/*
 * Shows the forum threads posted by one user in a pull-to-refresh list, loaded one server page at
 * a time. loadData takes the user id from the hosting MeOtherActivity and calls requestThreads,
 * which posts a paged query and parses the JSON reply with Gson into userThreadBean. The outcome
 * is sent as a message code to uiHandler, which then does one of four things: builds a new
 * PostListAdapter over the first page, appends a later page to the shared threads list, shows the
 * empty-state layout, or adds a no-more footer. The canRequest flag stops onRefresh and onLoadMore
 * from starting another request while one they started is unanswered, and each handled outcome
 * sets it back to true.
 */
package cn.dradaria.bbs.ui.fragments.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.NewBaseFragment;
import cn.dradaria.bbs.bean.UserThreadListBean;
import cn.dradaria.bbs.ui.activity.forum.NewsForumDetailActivity;
import cn.dradaria.bbs.ui.activity.me.MeOtherActivity;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.ui.view.pulltorefreshwidget.XListView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.ImageHelper;
import cn.dradaria.bbs.utils.LogUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.OkHttpUtils;
import cn.dradaria.bbs.utils.baseUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The list view calls onRefresh for a pull-down and onLoadMore for a pull-up through the XListView
 * listener registered in initViews.
 */
public class MeOtherIn1Fragment extends NewBaseFragment implements View.OnClickListener, XListView.OnXListViewListener {
	private XListView listView;
	private PostListAdapter adapter;
	/**
	 * Runs the refresh and load-more work with zero delay; it is created in initViews, so
	 * onRefresh and onLoadMore depend on initViews having run first.
	 */
	private Handler handler;
	private boolean loading = false;

	/**
	 * Message codes for uiHandler: requestThreads picks one from the parsed response, and
	 * handleMessage applies it to the views.
	 */
	private final int msgSetAdapter = 1;
	private final int msgAppendThreads = 4;
	private final int msgNoMoreFooter = 11;
	private final int msgNoData = 12;
	/**
	 * Passed as the mode argument to every NightModeUtils call in this file, both in the fragment
	 * and in the adapter.
	 */
	private final int textColorMode = 2;
	private final int backgroundColorMode = 3;

	/**
	 * Set to true once an adapter has been bound or a later page has been appended.
	 */
	private boolean dataLoaded = false;
	private RelativeLayout noDataLayout;
	private TextView reloadText;
	private TextView noDataText;
	private String userId = "";
	/**
	 * Sent as the page parameter. A value of 1 builds a fresh list that replaces threads, and any
	 * higher value appends to it.
	 */
	private int pageNumber = 1;
	/**
	 * Tracks whether noMoreFooter is attached, so the footer is added at most once and removed
	 * only when present.
	 */
	private boolean footerAdded = false;
	private View noMoreFooter;
	/**
	 * Gate for onRefresh and onLoadMore. It is cleared when they start a request, and set again by
	 * every uiHandler case, by a parse exception and by onFailure.
	 */
	private boolean canRequest = true;

	// 用户发帖的列表
	private List<UserThreadListBean.ThreadListBean> threads;
	/**
	 * The last parsed response. The msgAppendThreads case reads threadList from it, so it must
	 * still hold the page that sent that message.
	 */
	private UserThreadListBean userThreadBean;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_me_otherin1, container, false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		initExtras();
	}

	private void initExtras() {

	}

	private void initViews() {
		initLoadProgress();
		initNodataView();
		// These lookups go through the activity's view tree rather than the fragment's own root,
		// so the ids must be unique among the views the activity shows.
		listView = (XListView) getActivity().findViewById(R.id.otherin1_lv_1);
		noDataLayout = (RelativeLayout) getActivity().findViewById(R.id.common_rl_nodata);
		reloadText = (TextView) getActivity().findViewById(R.id.common_reload);
		noDataText = (TextView) getActivity().findViewById(R.id.common_tv_nodata);
		try {
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
					LogUtil.log("postion " + position);
					try {
						// Positions count the list header as 0, so the thread for a position is
						// threads.get(position - 1). With three threads, position 1 opens
						// threads[0], and position 5 (size + 2) is skipped. A position with no
						// matching thread makes get throw, and the empty catch swallows it.
						if (position != threads.size() + 2) {
							if (baseUtil.isNetworkAvailable(getActivity())) {
								// The thread id travels as the "tid" extra; the tap does nothing
								// beyond a toast when baseUtil reports no network.
								Intent i = new Intent(getActivity(), NewsForumDetailActivity.class);
								// 列表头部占第 0 位
								i.putExtra("tid", threads.get(position - 1).tid);
								openIntent(i);
								AppUtil.clearCacheMemory(getContext());
							} else {
								showToast("网络不可用!");
							}
						}
					} catch (Exception e) {
					}

				}
			});
		} catch (Exception e) {
		}

		handler = new Handler();
		// Both pull directions start enabled. The msgNoMoreFooter case turns pull-up off, and a
		// page-1 reload turns it back on.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setRefreshTime(formatRefreshTime());
		listView.setFocusable(false);
		// Routes the initial background recolouring through uiHandler's 101 case, the same path as
		// the other view updates.
		uiHandler.sendEmptyMessage(101);
	}

	private String formatRefreshTime() {
		// Month-day and 24-hour time, shown as the list's last refresh time. It is reformatted
		// after each refresh or load-more.
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		Date curDate = new Date();
		return formatter.format(curDate);
	}

	@Override
	protected void loadData() {
		// The cast requires the fragment to be hosted by MeOtherActivity; its initToolbar return
		// value is used as the uid for every request.
		userId = ((MeOtherActivity) getActivity()).initToolbar();
		if (userId != "") {
			requestThreads(userId);
		} else {
			showToast("用户不存在！");
		}

	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	/**
	 * Created at field initialisation with the no-argument Handler constructor, so it is bound to
	 * the looper of the thread that creates the fragment. All view changes that follow a response
	 * are made here.
	 */
	private Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case msgSetAdapter:
					try {
						// A page-1 result restarts paging, so pull-up is re-enabled and any
						// no-more footer from an earlier end of list is removed.
						canRequest = true;
						listView.setPullLoadEnable(true);
						if (footerAdded) {
							listView.removeFooterView(noMoreFooter);
							footerAdded = false;
						}
						// A new adapter is built instead of notifying, because requestThreads just
						// pointed threads at a new list object. If page 1 carried no list, threads
						// is null and the adapter already bound stays on its own list.
						if (threads != null) {
							adapter = new PostListAdapter(getActivity(), threads);
							listView.setAdapter(adapter);
							dataLoaded = true;
						}
					} catch (Exception e) {
					}

					break;
				case msgAppendThreads:
					try {
						canRequest = true;
						// The adapter was constructed over this same list object, so growing it
						// and calling notifyDataSetChanged is enough to show the new rows. If
						// threads is null, addAll throws and the catch skips the notify.
						threads.addAll(userThreadBean.threadList);
						if (threads != null && userThreadBean.threadList != null) {
							adapter.notifyDataSetChanged();
							dataLoaded = true;
						}
					} catch (Exception e) {
					}
					break;
				case msgNoMoreFooter:
					try {
						canRequest = true;
						// Disabling pull-up makes the footer the end of the list; the footer view
						// is inflated once and kept in noMoreFooter for later removal.
						listView.setPullLoadEnable(false);
						if (!footerAdded) {
							noMoreFooter = getActivity().getLayoutInflater().inflate(R.layout.common_listview_footernomore, null);
							listView.addFooterView(noMoreFooter);
							footerAdded = true;
						}
					} catch (Exception e) {
					}
					break;
				case msgNoData://暂时没有返回数据
					canRequest = true;
					// Reached only for page 1 with errCode -1. The empty-state layout is shown,
					// and the list keeps whatever adapter it had.
					noDataLayout.setVisibility(View.VISIBLE);
					if (AppUtil.getIsnotifynew(getContext())) {
						NightModeUtils.setText1Color(getContext(), noDataText, textColorMode);
					}
					break;
				// Sent once from initViews to recolour the list background when
				// AppUtil.getIsnotifynew is true.
				case 101:
					if (AppUtil.getIsnotifynew(getContext())) {
						NightModeUtils.setBackGroundColor(getContext(), listView, textColorMode);
					}
					break;
				default:
					break;
			}
		}
	};

	private void requestThreads(String uid) {
		// For uid 42 on page 3, the body carries mod=user_home, uid=42, act=thread and page=3.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mod", "user_home");
		params.put("uid", uid);
		params.put("act", "thread");
		params.put("page", pageNumber + "");

		OkHttpUtils.build().postOkHttp("", params).setCallback(new OkHttpUtils.ResultCallback() {
			@Override
			public void onResponse(String result) {
				try {

					Gson gson = new Gson();
					userThreadBean = gson.fromJson(result, UserThreadListBean.class);
					// An errCode of -1 ends the listing. On page 1 it shows the empty state, and
					// on later pages it shows the no-more footer.
					if (userThreadBean.errCode == -1) {
						if (pageNumber == 1)
							uiHandler.sendEmptyMessage(msgNoData);
						else
							uiHandler.sendEmptyMessage(msgNoMoreFooter);
					} else {
						if (pageNumber == 1) {
							// Page 1 replaces the list reference wholesale, and msgSetAdapter then
							// binds a fresh adapter to it.
							threads = userThreadBean.threadList;
							uiHandler.sendEmptyMessage(msgSetAdapter);
						} else {
							// On later pages a missing threadList is treated the same as errCode
							// -1: it ends paging instead of appending.
							if (userThreadBean.threadList != null) {
								uiHandler.sendEmptyMessage(msgAppendThreads);
							} else {
								uiHandler.sendEmptyMessage(msgNoMoreFooter);
							}
						}
					}

				} catch (Exception e) {
					// A parse failure, or a null bean from an empty body, leaves the list as it is
					// but frees the gate so the user can pull again.
					canRequest = true;
				}
			}

			@Override
			public void onFailure(Exception e) {
				canRequest = true;
			}
		});
	}


	@Override
	public void onRefresh() {
		// A zero delay still defers the work to a later pass of the handler's looper, after the
		// list view's callback has returned.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (canRequest) {
					// A refresh always restarts from page 1, so the response replaces the list
					// instead of appending.
					pageNumber = 1;
					requestThreads(userId);
					canRequest = false;
				}
				// The indicators stop as soon as the request is sent, not when the response
				// arrives; this also runs when the gate rejected the pull.
				finishRefreshing();
			}
		}, 0);
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (canRequest) {
					// pageNumber advances before the request. For example, after page 2 has
					// loaded, a pull-up asks for page 3.
					pageNumber = pageNumber + 1;
					requestThreads(userId);
					canRequest = false;
				}
				finishRefreshing();
			}
		}, 0);
	}

	/**
	 * Resets both the pull-down header and the pull-up footer, and stamps the current time as the
	 * refresh time.
	 */
	private void finishRefreshing() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(formatRefreshTime());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Drops the fragment's references to the list view, adapter and last response.
			// System.gc only requests a collection.
			listView = null;
			adapter = null;
			userThreadBean = null;
			System.gc();
		} catch (Exception e) {
		}
	}

	/**
	 * Binds each thread to one of three row layouts, chosen by how many attachment images the
	 * thread carries. Views are cached in a holder stored as the row's tag.
	 */
	public class PostListAdapter extends BaseAdapter {

		final int viewTypeMultiImage = 0;
		final int viewTypeSingleImage = 1;
		final int viewTypeTextOnly = 2;

		/**
		 * Scratch slot written by both getItemViewType and getView. It holds the last thread read,
		 * not the thread of any particular row.
		 */
		private UserThreadListBean.ThreadListBean currentThread;
		/**
		 * After a page-1 load, this is the same list object as the fragment's threads, so appends
		 * made there appear here.
		 */
		private List<UserThreadListBean.ThreadListBean> threads;
		private Context context;

		public PostListAdapter(Context context, List<UserThreadListBean.ThreadListBean> threads) {
			this.context = context;
			this.threads = threads;
		}

		@Override
		public int getCount() {
			// A null list counts as empty, so binding an adapter before any data arrives shows no
			// rows.
			return (threads == null) ? 0 : threads.size();
		}

		@Override
		public int getItemViewType(int position) {
			// Attachment count selects the layout. Null or empty gives 2 (text only), exactly one
			// gives 1 (single image), and two or more gives 0 (multi image). For example, three
			// attachments map to 0.
			int result = 2;
			currentThread = threads.get(position);
			if (currentThread == null || currentThread.attachment == null) {
				result = 2;
			} else if (currentThread != null && currentThread.attachment != null && currentThread.attachment.size() == 0) {
				result = 2;
			} else if (currentThread != null && currentThread.attachment != null && currentThread.attachment.size() == 1) {
				result = 1;
			} else if (currentThread != null && currentThread.attachment != null && currentThread.attachment.size() >= 2) {
				result = 0;
			}
			return result;
		}

		@Override
		public int getViewTypeCount() {
			// Must match the three codes returned by getItemViewType. ListView keeps one recycling
			// pool per type, which is what makes the tag casts in getView hold.
			return 3;
		}

		@Override
		public Object getItem(int position) {
			return threads.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The item id is simply the position, so ids shift when the list is replaced.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Only the holder that matches viewType is filled in below; the other two stay null
			// for this call.
			MultiImageHolder multiImageHolder = null;
			SingleImageHolder singleImageHolder = null;
			TextOnlyHolder textOnlyHolder = null;
			int viewType = getItemViewType(position);
			currentThread = threads.get(position);
			// A fresh row inflates the layout for its type, resolves each child view once and
			// stores the holder as the tag for reuse.
			if (convertView == null) {
				switch (viewType) {
					case 0:
						multiImageHolder = new MultiImageHolder();
						convertView = View.inflate(context, R.layout.item_listview_otherpost1, null);
						multiImageHolder.avatar = (RoundImageView) convertView.findViewById(R.id.posts_iv_user);
						multiImageHolder.authorText = (TextView) convertView.findViewById(R.id.posts_tv_1);
						multiImageHolder.secondaryText = (TextView) convertView.findViewById(R.id.posts_tv_2);
						multiImageHolder.viewsText = (TextView) convertView.findViewById(R.id.posts_tv_3);
						multiImageHolder.repliesText = (TextView) convertView.findViewById(R.id.posts_tv_4);
						multiImageHolder.recommendText = (TextView) convertView.findViewById(R.id.posts_tv_5);
						multiImageHolder.dateText = (TextView) convertView.findViewById(R.id.posts_tv_12);
						multiImageHolder.statsLayout = (LinearLayout) convertView.findViewById(R.id.posts_ll_1);
						multiImageHolder.stampText = (TextView) convertView.findViewById(R.id.posts_tv_6);
						multiImageHolder.subjectText = (TextView) convertView.findViewById(R.id.posts_tv_7);
						multiImageHolder.imageOne = (ImageView) convertView.findViewById(R.id.posts_iv_1);
						multiImageHolder.imageTwo = (ImageView) convertView.findViewById(R.id.posts_iv_2);
						multiImageHolder.imageThree = (ImageView) convertView.findViewById(R.id.posts_iv_3);
						multiImageHolder.dividerOne = convertView.findViewById(R.id.other_view_1);
						multiImageHolder.dividerTwo = convertView.findViewById(R.id.other_view_2);
						multiImageHolder.dividerThree = convertView.findViewById(R.id.other_view_3);
						multiImageHolder.itemBackground = (LinearLayout) convertView.findViewById(R.id.other_ll_item_bg);
						convertView.setTag(multiImageHolder);
						break;
					case 1:
						singleImageHolder = new SingleImageHolder();
						convertView = View.inflate(context, R.layout.item_listview_otherpost2, null);
						singleImageHolder.avatar = (RoundImageView) convertView.findViewById(R.id.posts_iv_user);
						singleImageHolder.authorText = (TextView) convertView.findViewById(R.id.posts_tv_1);
						singleImageHolder.secondaryText = (TextView) convertView.findViewById(R.id.posts_tv_2);
						singleImageHolder.viewsText = (TextView) convertView.findViewById(R.id.posts_tv_3);
						singleImageHolder.repliesText = (TextView) convertView.findViewById(R.id.posts_tv_4);
						singleImageHolder.recommendText = (TextView) convertView.findViewById(R.id.posts_tv_5);
						singleImageHolder.dateText = (TextView) convertView.findViewById(R.id.posts_tv_12);
						singleImageHolder.statsLayout = (LinearLayout) convertView.findViewById(R.id.posts_ll_2);
						singleImageHolder.stampText = (TextView) convertView.findViewById(R.id.posts_tv_8);
						singleImageHolder.subjectText = (TextView) convertView.findViewById(R.id.posts_tv_9);
						singleImageHolder.image = (ImageView) convertView.findViewById(R.id.posts_iv_4);
						singleImageHolder.dividerOne = convertView.findViewById(R.id.other_view_1);
						singleImageHolder.dividerTwo = convertView.findViewById(R.id.other_view_2);
						singleImageHolder.dividerThree = convertView.findViewById(R.id.other_view_3);
						singleImageHolder.itemBackground = (LinearLayout) convertView.findViewById(R.id.other_ll_item_bg);
						convertView.setTag(singleImageHolder);
						break;
					case 2:
						textOnlyHolder = new TextOnlyHolder();
						convertView = View.inflate(context, R.layout.item_listview_otherpost3, null);
						textOnlyHolder.avatar = (RoundImageView) convertView.findViewById(R.id.posts_iv_user);
						textOnlyHolder.authorText = (TextView) convertView.findViewById(R.id.posts_tv_1);
						textOnlyHolder.secondaryText = (TextView) convertView.findViewById(R.id.posts_tv_2);
						textOnlyHolder.viewsText = (TextView) convertView.findViewById(R.id.posts_tv_3);
						textOnlyHolder.repliesText = (TextView) convertView.findViewById(R.id.posts_tv_4);
						textOnlyHolder.recommendText = (TextView) convertView.findViewById(R.id.posts_tv_5);
						textOnlyHolder.statsLayout = (LinearLayout) convertView.findViewById(R.id.posts_ll_3);
						textOnlyHolder.stampText = (TextView) convertView.findViewById(R.id.posts_tv_10);
						textOnlyHolder.subjectText = (TextView) convertView.findViewById(R.id.posts_tv_11);
						textOnlyHolder.dateText = (TextView) convertView.findViewById(R.id.posts_tv_12);
						textOnlyHolder.dividerOne = convertView.findViewById(R.id.other_view_1);
						textOnlyHolder.dividerTwo = convertView.findViewById(R.id.other_view_2);
						textOnlyHolder.dividerThree = convertView.findViewById(R.id.other_view_3);
						textOnlyHolder.itemBackground = (LinearLayout) convertView.findViewById(R.id.other_ll_item_bg);
						convertView.setTag(textOnlyHolder);
						break;
				}
			} else {
				// A recycled row comes from the pool of the same view type, so its tag is the
				// holder class for that type.
				switch (viewType) {
					case 0:
						multiImageHolder = (MultiImageHolder) convertView.getTag();
						break;
					case 1:
						singleImageHolder = (SingleImageHolder) convertView.getTag();
						break;
					case 2:
						textOnlyHolder = (TextOnlyHolder) convertView.getTag();
						break;
				}
			}
			switch (viewType) {
				case 0:
					// A null avatar URL falls back to a bundled image, so a recycled row never
					// keeps the previous author's picture.
					if (currentThread.avatar != null) {
						// RGB_565 uses two bytes per pixel instead of four, which halves the
						// memory held by each avatar bitmap.
						Picasso.get().load(currentThread.avatar)
								.config(Bitmap.Config.RGB_565)
								.into(multiImageHolder.avatar);
					} else {
						multiImageHolder.avatar.setImageResource(R.mipmap.base_ls_m);
					}
					multiImageHolder.authorText.setText(currentThread.author);

					multiImageHolder.viewsText.setText(currentThread.views);
					multiImageHolder.repliesText.setText(currentThread.replies);
					multiImageHolder.recommendText.setText(currentThread.recommend_add);
					multiImageHolder.dateText.setText(currentThread.dateline);
					multiImageHolder.statsLayout.setVisibility(View.VISIBLE);
					multiImageHolder.subjectText.setText(currentThread.subject);

					//====设置发帖图片
					ImageHelper.displayAll(multiImageHolder.imageOne, "https://forum.example/forum.php?mod=app_pic_data&width=273&height=219&img_url=" + currentThread.attachment.get(0));
					// Type 0 guarantees at least two attachments, so indexes 0 and 1 exist. Each
					// image goes through the forum's picture endpoint at 273 by 219.
					ImageHelper.displayAll(multiImageHolder.imageTwo, "https://forum.example/forum.php?mod=app_pic_data&width=273&height=219&img_url=" + currentThread.attachment.get(1));
					// When there is no third attachment, the image is cleared so that a recycled
					// row does not keep a third picture from a different thread.
					if (currentThread.attachment.size() >= 3) {
						ImageHelper.displayAll(multiImageHolder.imageThree, "https://forum.example/forum.php?mod=app_pic_data&width=273&height=219&img_url=" + currentThread.attachment.get(2));
					} else {
						multiImageHolder.imageThree.setImageDrawable(null);
					}

					// Only a single digit from 0 to 6 makes the stamp visible, and "-1" hides it.
					// Any other value leaves the visibility and text that the recycled row already
					// had.
					if (currentThread.stamp.matches("[0-6]"))
						multiImageHolder.stampText.setVisibility(View.VISIBLE);
					// Each stamp code from 0 to 6 gets its own label, text colour and background
					// drawable; the same mapping is repeated for the other two row types.
					if (currentThread.stamp.equals("-1")) {
						multiImageHolder.stampText.setVisibility(View.INVISIBLE);
					} else if (currentThread.stamp.equals("0")) {
						multiImageHolder.stampText.setText("精华");
						multiImageHolder.stampText.setTextColor(context.getResources().getColor(R.color.forum_jinghua));
						multiImageHolder.stampText.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_jinghua));
					} else if (currentThread.stamp.equals("1")) {
						multiImageHolder.stampText.setText("热帖");
						multiImageHolder.stampText.setTextColor(context.getResources().getColor(R.color.forum_retie));
						multiImageHolder.stampText.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_retie));
					} else if (currentThread.stamp.equals("2")) {
						multiImageHolder.stampText.setText("美图");
						multiImageHolder.stampText.setTextColor(context.getResources().getColor(R.color.forum_meitu));
						multiImageHolder.stampText.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_meitu));
					} else if (currentThread.stamp.equals("3")) {
						multiImageHolder.stampText.setText("优秀");
						multiImageHolder.stampText.setTextColor(context.getResources().getColor(R.color.forum_youxiu));
						multiImageHolder.stampText.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_youxiu));
					} else if (currentThread.stamp.equals("4")) {
						multiImageHolder.stampText.setText("置顶");
						multiImageHolder.stampText.setTextColor(context.getResources().getColor(R.color.forum_zhiding));
						multiImageHolder.stampText.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_zhiding));
					} else if (currentThread.stamp.equals("5")) {
						multiImageHolder.stampText.setText("推荐");
						multiImageHolder.stampText.setTextColor(context.getResources().getColor(R.color.forum_tuijian));
						multiImageHolder.stampText.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_tuijian));
					} else if (currentThread.stamp.equals("6")) {
						multiImageHolder.stampText.setText("原创");
						multiImageHolder.stampText.setTextColor(context.getResources().getColor(R.color.forum_yuanchuang));
						multiImageHolder.stampText.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_yuanchuang));
					}
					// When AppUtil.getIsnotifynew is true, the author, subject, the three dividers
					// and the row background are recoloured. This row type uses setViewGroundColor
					// for its dividers.
					if (AppUtil.getIsnotifynew(context)) {
						NightModeUtils.setText1Color(context, multiImageHolder.authorText, textColorMode);
						NightModeUtils.setText1Color(context, multiImageHolder.subjectText, textColorMode);
						NightModeUtils.setViewGroundColor(context, multiImageHolder.dividerOne, textColorMode);
						NightModeUtils.setViewGroundColor(context, multiImageHolder.dividerTwo, textColorMode);
						NightModeUtils.setViewGroundColor(context, multiImageHolder.dividerThree, textColorMode);

						NightModeUtils.setBackGroundColor(context, multiImageHolder.itemBackground, textColorMode);
					}
					break;
				case 1:
					// Single-image rows fill the same text fields, then load attachment 0 through
					// Glide bound to the fragment's context rather than through ImageHelper.
					if (currentThread.avatar != null) {
						Picasso.get().load("" + currentThread.avatar)
								.config(Bitmap.Config.RGB_565)
								.into(singleImageHolder.avatar);
					} else {
						singleImageHolder.avatar.setImageResource(R.mipmap.base_ls_m);
					}
					singleImageHolder.authorText.setText(currentThread.author);
					singleImageHolder.viewsText.setText(currentThread.views);
					singleImageHolder.repliesText.setText(currentThread.replies);
					singleImageHolder.recommendText.setText(currentThread.recommend_add);
					singleImageHolder.dateText.setText(currentThread.dateline);
					singleImageHolder.statsLayout.setVisibility(View.VISIBLE);
					singleImageHolder.subjectText.setText(currentThread.subject);
					//====设置发帖图片
					Glide
							.with(getContext())
							.load("https://forum.example/forum.php?mod=app_pic_data&width=273&height=219&img_url=" + currentThread.attachment.get(0))
							.into(singleImageHolder.image);
					// Same stamp rules as the multi-image row: the digits 0 to 6 show a label,
					// "-1" hides it, and anything else leaves the recycled state in place.
					if (currentThread.stamp.matches("[0-6]"))
						singleImageHolder.stampText.setVisibility(View.VISIBLE);
					if (currentThread.stamp.equals("-1")) {
						singleImageHolder.stampText.setVisibility(View.INVISIBLE);
					} else if (currentThread.stamp.equals("0")) {
						singleImageHolder.stampText.setText("精华");
						singleImageHolder.stampText.setTextColor(context.getResources().getColor(R.color.forum_jinghua));
						singleImageHolder.stampText.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_jinghua));
					} else if (currentThread.stamp.equals("1")) {
						singleImageHolder.stampText.setText("热帖");
						singleImageHolder.stampText.setTextColor(context.getResources().getColor(R.color.forum_retie));
						singleImageHolder.stampText.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_retie));
					} else if (currentThread.stamp.equals("2")) {
						singleImageHolder.stampText.setText("美图");
						singleImageHolder.stampText.setTextColor(context.getResources().getColor(R.color.forum_meitu));
						singleImageHolder.stampText.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_meitu));
					} else if (currentThread.stamp.equals("3")) {
						singleImageHolder.stampText.setText("优秀");
						singleImageHolder.stampText.setTextColor(context.getResources().getColor(R.color.forum_youxiu));
						singleImageHolder.stampText.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_youxiu));
					} else if (currentThread.stamp.equals("4")) {
						singleImageHolder.stampText.setText("置顶");
						singleImageHolder.stampText.setTextColor(context.getResources().getColor(R.color.forum_zhiding));
						singleImageHolder.stampText.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_zhiding));
					} else if (currentThread.stamp.equals("5")) {
						singleImageHolder.stampText.setText("推荐");
						singleImageHolder.stampText.setTextColor(context.getResources().getColor(R.color.forum_tuijian));
						singleImageHolder.stampText.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_tuijian));
					} else if (currentThread.stamp.equals("6")) {
						singleImageHolder.stampText.setText("原创");
						singleImageHolder.stampText.setTextColor(context.getResources().getColor(R.color.forum_yuanchuang));
						singleImageHolder.stampText.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_yuanchuang));
					}
					// Unlike the multi-image row, the dividers here are recoloured with
					// setTitleBackGroundColor.
					if (AppUtil.getIsnotifynew(context)) {
						NightModeUtils.setText1Color(context, singleImageHolder.authorText, textColorMode);
						NightModeUtils.setText1Color(context, singleImageHolder.subjectText, textColorMode);
						NightModeUtils.setTitleBackGroundColor(context, singleImageHolder.dividerOne, textColorMode);
						NightModeUtils.setTitleBackGroundColor(context, singleImageHolder.dividerTwo, textColorMode);
						NightModeUtils.setTitleBackGroundColor(context, singleImageHolder.dividerThree, textColorMode);
						NightModeUtils.setBackGroundColor(context, singleImageHolder.itemBackground, textColorMode);
					}
					break;
				case 2:
					// Text-only rows never index the attachment list, so a null or empty list is
					// never read.
					if (currentThread.avatar != null) {
						Picasso.get().load("" + currentThread.avatar)
								.config(Bitmap.Config.RGB_565)
								.into(textOnlyHolder.avatar);
					} else {
						textOnlyHolder.avatar.setImageResource(R.mipmap.base_ls_m);
					}
					textOnlyHolder.authorText.setText(currentThread.author);
					textOnlyHolder.viewsText.setText(currentThread.views);
					textOnlyHolder.repliesText.setText(currentThread.replies);
					textOnlyHolder.recommendText.setText(currentThread.recommend_add);
					textOnlyHolder.dateText.setText(currentThread.dateline);
					textOnlyHolder.statsLayout.setVisibility(View.VISIBLE);
					textOnlyHolder.subjectText.setText(currentThread.subject);

					// The same stamp visibility rule as the other two row types.
					if (currentThread.stamp.matches("[0-6]"))
						textOnlyHolder.stampText.setVisibility(View.VISIBLE);
					if (currentThread.stamp.equals("-1")) {
						textOnlyHolder.stampText.setVisibility(View.INVISIBLE);
					} else if (currentThread.stamp.equals("0")) {
						textOnlyHolder.stampText.setText("精华");
						textOnlyHolder.stampText.setTextColor(context.getResources().getColor(R.color.forum_jinghua));
						textOnlyHolder.stampText.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_jinghua));
					} else if (currentThread.stamp.equals("1")) {
						textOnlyHolder.stampText.setText("热帖");
						textOnlyHolder.stampText.setTextColor(context.getResources().getColor(R.color.forum_retie));
						textOnlyHolder.stampText.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_retie));
					} else if (currentThread.stamp.equals("2")) {
						textOnlyHolder.stampText.setText("美图");
						textOnlyHolder.stampText.setTextColor(context.getResources().getColor(R.color.forum_meitu));
						textOnlyHolder.stampText.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_meitu));
					} else if (currentThread.stamp.equals("3")) {
						textOnlyHolder.stampText.setText("优秀");
						textOnlyHolder.stampText.setTextColor(context.getResources().getColor(R.color.forum_youxiu));
						textOnlyHolder.stampText.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_youxiu));
					} else if (currentThread.stamp.equals("4")) {
						textOnlyHolder.stampText.setText("置顶");
						textOnlyHolder.stampText.setTextColor(context.getResources().getColor(R.color.forum_zhiding));
						textOnlyHolder.stampText.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_zhiding));
					} else if (currentThread.stamp.equals("5")) {
						textOnlyHolder.stampText.setText("推荐");
						textOnlyHolder.stampText.setTextColor(context.getResources().getColor(R.color.forum_tuijian));
						textOnlyHolder.stampText.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_tuijian));
					} else if (currentThread.stamp.equals("6")) {
						textOnlyHolder.stampText.setText("原创");
						textOnlyHolder.stampText.setTextColor(context.getResources().getColor(R.color.forum_yuanchuang));
						textOnlyHolder.stampText.setBackground(context.getResources().getDrawable(R.drawable.rectangle_forum_yuanchuang));
					}
					if (AppUtil.getIsnotifynew(context)) {
						NightModeUtils.setText1Color(context, textOnlyHolder.authorText, textColorMode);
						NightModeUtils.setText1Color(context, textOnlyHolder.subjectText, textColorMode);
						NightModeUtils.setTitleBackGroundColor(context, textOnlyHolder.dividerOne, textColorMode);
						NightModeUtils.setTitleBackGroundColor(context, textOnlyHolder.dividerTwo, textColorMode);
						NightModeUtils.setTitleBackGroundColor(context, textOnlyHolder.dividerThree, textColorMode);
						NightModeUtils.setBackGroundColor(context, textOnlyHolder.itemBackground, textColorMode);
					}
					break;
			}
			// The returned row's holder matches its view type, so the next recycle of this row can
			// cast its tag directly.
			return convertView;
		}

		/**
		 * Cached child views of the multi-image row layout, resolved once per inflated row and
		 * reused through the view tag.
		 */
		private class MultiImageHolder {
			private RoundImageView avatar;
			private TextView authorText;
			private TextView secondaryText;
			private TextView viewsText;
			private TextView repliesText;
			private TextView recommendText;
			private LinearLayout statsLayout;
			private TextView stampText;
			private TextView subjectText;
			private ImageView imageOne, imageTwo, imageThree;
			private TextView dateText;
			private View dividerOne;
			private View dividerTwo;
			private View dividerThree;
			private LinearLayout itemBackground;
		}

		/**
		 * Cached child views of the single-image row layout. Several child ids differ from the
		 * multi-image layout, so this holder is not interchangeable with it.
		 */
		private class SingleImageHolder {
			private RoundImageView avatar;
			private TextView authorText;
			private TextView secondaryText;
			private TextView viewsText;
			private TextView repliesText;
			private TextView recommendText;
			private LinearLayout statsLayout;
			private TextView stampText;
			private TextView subjectText;
			private ImageView image;
			private TextView dateText;
			private View dividerOne;
			private View dividerTwo;
			private View dividerThree;
			private LinearLayout itemBackground;
		}

		/**
		 * Cached child views of the text-only row layout, which has no image views to hold.
		 */
		private class TextOnlyHolder {
			private RoundImageView avatar;
			private TextView authorText;
			private TextView secondaryText;
			private TextView viewsText;
			private TextView repliesText;
			private TextView recommendText;
			private LinearLayout statsLayout;
			private TextView stampText;
			private TextView subjectText;
			private TextView dateText;
			private View dividerOne;
			private View dividerTwo;
			private View dividerThree;
			private LinearLayout itemBackground;
		}
	}

}
