/*
 * Feeds a list of AllBean1 users into checkbox rows that show an avatar, a name, a summary and a
 * VIP badge. Checked usernames are kept in a set owned by the adapter, so a recycled row shows the
 * right state. Each toggle updates that set and is also reported to
 * ForumMsgChooseActivity.toggleSelectedUser. getView rebinds a row from beans on every call and
 * reuses views through a holder stored as the view tag.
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
import cn.dradaria.bbs.bean.FriendAllBean.AllBean1;
import cn.dradaria.bbs.ui.activity.forum.ForumMsgChooseActivity;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;

import com.lidroid.xutils.BitmapUtils;
import com.squareup.picasso.Picasso;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ForumMsgChooseAdapter1 extends BaseAdapter {
	private LayoutInflater inflater;
	private List<AllBean1> beans;
	private AllBean1 currentBean;
	private BitmapUtils bitmapUtils;
	private ForumMsgChooseActivity activity;
	/**
	 * Checked state is keyed by username, not by position, so it survives scrolling and recycling.
	 * Two rows with the same username share one checked state.
	 */
	private Set<String> checkedUsers = new HashSet<String>();

	public ForumMsgChooseAdapter1(ForumMsgChooseActivity activity, List<AllBean1> beans) {
		this.beans = beans;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		bitmapUtils = new BitmapUtils(activity);
	}

	@Override
	public int getCount() {
		// beans must not be null. The ternary yields beans.size() in every case, because a size is
		// never negative.
		return beans.size() > 0 ? beans.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		// Returns no row object. getView reads each row straight from beans by position.
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		ForumMsgChooseHolder1 forumMsgChooseHolder1 = null;
		// This shared field is overwritten on every bind. The listener below therefore reads
		// beans.get(position) rather than currentBean, which by click time may hold a later row.
		currentBean = beans.get(position);
		// A null view means a fresh row: the layout is inflated and its child views are cached in
		// a holder set as the tag. A recycled view gets its holder back from the tag.
		if (view == null) {

			forumMsgChooseHolder1 = new ForumMsgChooseHolder1();
			view = inflater.inflate(R.layout.item_listview_forummsgchoose1, null);
			forumMsgChooseHolder1.avatar = (RoundImageView) view.findViewById(R.id.itme_rv_1);
			forumMsgChooseHolder1.username = (TextView) view.findViewById(R.id.item_tv_1);
			forumMsgChooseHolder1.summary = (TextView) view.findViewById(R.id.item_tv_2);
			forumMsgChooseHolder1.thumb = (ImageView) view.findViewById(R.id.item_iv_1);
			forumMsgChooseHolder1.chooseBg = view.findViewById(R.id.item_choose_view_bg);
			forumMsgChooseHolder1.chooseLayout = (RelativeLayout) view.findViewById(R.id.itme_choose_rl_bg);
			forumMsgChooseHolder1.vipIcon = (ImageView) view.findViewById(R.id.other_iv_vip);
			forumMsgChooseHolder1.chooseBox = (CheckBox) view.findViewById(R.id.item_cb);
			view.setTag(forumMsgChooseHolder1);
		} else {
			forumMsgChooseHolder1 = (ForumMsgChooseHolder1) view.getTag();
		}

		// The placeholder is set at once and stays until Picasso delivers the image, so a recycled
		// row does not keep showing the previous user's avatar meanwhile.
		Picasso.get().load(currentBean.avatar).placeholder(R.mipmap.base_new_me_user_icon).into(forumMsgChooseHolder1.avatar);
		forumMsgChooseHolder1.username.setText(currentBean.username);
		forumMsgChooseHolder1.summary.setText(currentBean.summary);
		if(currentBean.author_vip){
			forumMsgChooseHolder1.vipIcon.setVisibility(View.VISIBLE);
		} else {
			forumMsgChooseHolder1.vipIcon.setVisibility(View.GONE);
		}
		// The listener is cleared before the checked state is restored. A recycled CheckBox still
		// carries the previous row's listener, and setChecked would otherwise fire it, adding or
		// removing the wrong username and notifying the activity.
		forumMsgChooseHolder1.chooseBox.setOnCheckedChangeListener(null);
		forumMsgChooseHolder1.chooseBox.setChecked(checkedUsers.contains(currentBean.username));
		forumMsgChooseHolder1.chooseBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The local set changes first, then the activity is told, keeping both selections
				// in step.
				if (isChecked) {
					checkedUsers.add(beans.get(position).username);
				} else {
					checkedUsers.remove(beans.get(position).username);
				}
				activity.toggleSelectedUser(isChecked, beans.get(position).username);
			}
		});

		// Only when AppUtil.getIsnotifynew(activity) is true are the row background, the choose
		// view and the name recolored through NightModeUtils with argument 2.
		if (AppUtil.getIsnotifynew(activity)) {
			NightModeUtils.setBackGroundColor(activity, forumMsgChooseHolder1.chooseLayout, 2);
			NightModeUtils.setViewGroundColor(activity, forumMsgChooseHolder1.chooseBg, 2);
			NightModeUtils.setText1Color(activity, forumMsgChooseHolder1.username, 2);
		}
		return view;
	}

	/**
	 * Holds the child views found once at inflate time, so later binds skip findViewById.
	 */
	class ForumMsgChooseHolder1 {
		private RoundImageView avatar;
		private TextView username;
		private TextView summary;
		private ImageView thumb;
		private View chooseBg;
		private RelativeLayout chooseLayout;
		private ImageView vipIcon;
		private CheckBox chooseBox;
	}
}
