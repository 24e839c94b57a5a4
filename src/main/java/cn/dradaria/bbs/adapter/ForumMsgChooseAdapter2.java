/*
 * Binds a list of AllBean2 users into selectable rows, each with an avatar, a username, a VIP
 * badge and a checkbox. The adapter keeps its own set of checked usernames, and every checkbox
 * change goes both into that set and to ForumMsgChooseActivity.toggleSelectedUser. Views are
 * recycled through a holder kept in the view tag and rebound from beans on every getView call.
 */
package cn.dradaria.bbs.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.FriendAllBean.AllBean2;
import cn.dradaria.bbs.ui.activity.forum.ForumMsgChooseActivity;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.ImageHelper;
import cn.dradaria.bbs.utils.NightModeUtils;

import com.lidroid.xutils.BitmapUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ForumMsgChooseAdapter2 extends BaseAdapter {
	private LayoutInflater inflater;
	private List<AllBean2> beans;
	private AllBean2 currentBean;
	private BitmapUtils bitmapUtils;
	private ForumMsgChooseActivity activity;
	/**
	 * Selection is tracked by username, so it follows the user rather than the row position as
	 * views are reused. Equal usernames share one entry.
	 */
	private Set<String> checkedUsernames = new HashSet<String>();

	public ForumMsgChooseAdapter2(ForumMsgChooseActivity activity, List<AllBean2> beans) {
		this.beans = beans;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		bitmapUtils = new BitmapUtils(activity);
	}

	@Override
	public int getCount() {
		// Throws if beans is null. For any list it returns beans.size(), which is never below
		// zero.
		return beans.size() > 0 ? beans.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		// No row object is exposed. Rows are read from beans directly in getView.
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		ForumMsgChooseHolder2 forumMsgChooseHolder2 = null;
		// Reassigned on each call, so it only describes the row being bound right now. That is why
		// the listener uses beans.get(position) instead.
		currentBean = beans.get(position);
		// On a fresh row the layout item_listview_forummsgchoose2 is inflated and its children are
		// cached in the holder. On reuse the holder comes back from the tag.
		if (view == null) {

			forumMsgChooseHolder2 = new ForumMsgChooseHolder2();
			view = inflater.inflate(R.layout.item_listview_forummsgchoose2, null);
			forumMsgChooseHolder2.avatar = (RoundImageView) view.findViewById(R.id.itme_rv_1);
			forumMsgChooseHolder2.username = (TextView) view.findViewById(R.id.item_tv_1);
			forumMsgChooseHolder2.summary = (TextView) view.findViewById(R.id.item_tv_2);
			forumMsgChooseHolder2.thumb = (ImageView) view.findViewById(R.id.item_iv_1);
			forumMsgChooseHolder2.chooseLayout = (RelativeLayout) view.findViewById(R.id.item_choose2_rl_bg);
			forumMsgChooseHolder2.chooseBg = view.findViewById(R.id.item_choose2_view_bg);
			forumMsgChooseHolder2.vipIcon = (ImageView) view.findViewById(R.id.other_iv_vip);
			forumMsgChooseHolder2.chooseBox = (CheckBox) view.findViewById(R.id.item_cb);

			view.setTag(forumMsgChooseHolder2);
		} else {
			forumMsgChooseHolder2 = (ForumMsgChooseHolder2) view.getTag();
		}
		// The avatar goes through ImageHelper.displayAll here, where ForumMsgChooseAdapter1 calls
		// Picasso directly.
		ImageHelper.displayAll(forumMsgChooseHolder2.avatar, currentBean.avatar);
		forumMsgChooseHolder2.username.setText(currentBean.username);
		if(currentBean.author_vip){
			forumMsgChooseHolder2.vipIcon.setVisibility(View.VISIBLE);
		} else {
			forumMsgChooseHolder2.vipIcon.setVisibility(View.GONE);
		}
		// Detaching the old listener first stops setChecked from firing the callback left over
		// from the row this view showed before. That callback would change the wrong username in
		// the set and in the activity.
		forumMsgChooseHolder2.chooseBox.setOnCheckedChangeListener(null);
		forumMsgChooseHolder2.chooseBox.setChecked(checkedUsernames.contains(currentBean.username));
		forumMsgChooseHolder2.chooseBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Writes the toggled username to standard output on every change before updating
				// the set.
				System.out.println("username2:"+beans.get(position).username);
				if (isChecked) {
					checkedUsernames.add(beans.get(position).username);
				} else {
					checkedUsernames.remove(beans.get(position).username);
				}
				activity.toggleSelectedUser(isChecked, beans.get(position).username);
			}
		});
		// Recoloring through NightModeUtils with argument 2 runs only when
		// AppUtil.getIsnotifynew(activity) returns true.
		if (AppUtil.getIsnotifynew(activity)) {
			NightModeUtils.setBackGroundColor(activity, forumMsgChooseHolder2.chooseLayout, 2);
			NightModeUtils.setViewGroundColor(activity, forumMsgChooseHolder2.chooseBg, 2);
			NightModeUtils.setText1Color(activity, forumMsgChooseHolder2.username, 2);
		}
		return view;
	}

	/**
	 * Caches the row's child views so each bind after the first avoids findViewById lookups.
	 */
	class ForumMsgChooseHolder2 {
		private RoundImageView avatar;
		private TextView username;
		private TextView summary;
		private ImageView thumb;
		private RelativeLayout chooseLayout; 
		private View chooseBg;
		private ImageView vipIcon;
		private CheckBox chooseBox;
	}
}
