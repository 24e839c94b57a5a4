/*
 * Shows another user's profile: it wires up the header, the tab row and a three-page ViewPager,
 * reads the "tab" and "OtherId" extras, and posts a user_home request whose callback stores the
 * parsed bean and signals uiHandler with what 1 to fill the header. The follow and message buttons
 * first check the network and the stored uid and token. Follow posts a user_follow or
 * follow_friend cancel request, and its callback reports back through uiHandler with what 2 or 3.
 * Message opens a web page, the authentication screen or a dialog, chosen from the stored
 * Authentication pref. Tab taps and page swipes both go through selectTab, so the indicator and
 * the pager stay in step.
 */
package cn.dradaria.bbs.ui.activity.me;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.CancelFollowBean;
import cn.dradaria.bbs.bean.UserFollowBean;
import cn.dradaria.bbs.bean.UserHomeBean;
import cn.dradaria.bbs.ui.activity.AuthenticationActivity;
import cn.dradaria.bbs.ui.activity.common.CommonWebActivity;
import cn.dradaria.bbs.ui.fragments.me.MeOtherIn1Fragment;
import cn.dradaria.bbs.ui.fragments.me.MeOtherIn2Fragment;
import cn.dradaria.bbs.ui.fragments.me.MeOtherIn3Fragment;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.OkHttpUtils;
import cn.dradaria.bbs.utils.PrefsUtil;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.baseUtil;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MeOtherActivity extends BaseActivity2 implements
		ViewPager.OnPageChangeListener, View.OnClickListener {
	/**
	 * 个人信息栏
	 */
	private ImageView vipIcon;
	private RelativeLayout iconLayout;
	private LinearLayout backgroundLayout;
	private RoundImageView avatarView;
	private TextView usernameText;
	private TextView secondText;
	private TextView followerText;
	private TextView followingText;
	/**
	 * 下部tab栏
	 */
	private RelativeLayout tab1Layout;
	private View tab1Indicator;
	private RelativeLayout tab2Layout;
	private View tab2Indicator;
	private RelativeLayout tab3Layout;
	private View tab3Indicator;
	/**
	 * 下部分图层布局成员
	 */
	private View divider1;
	private View divider2;
	private LinearLayout actionLayout;
	private UserHomeBean userHomeBean;
	private UserHomeBean.HomeBean homeBean;
	/**
	 * 关注/发消息
	 */
	private TextView followText;
	private TextView messageText;

	private UserFollowBean followBean;
	private CancelFollowBean cancelFollowBean;
	private RelativeLayout titleLayout;
	private Toolbar toolbar;

	private boolean needRefresh = false;
	/**
	 * Key of the Intent extra that picks the page shown first; its value becomes currentTab in
	 * loginWithAccount.
	 */
	public final String tabExtra = "tab"; // 使用常量标记该integer所表示的页面
	/**
	 * Must equal the case 1 label in uiHandler, which fills the header once the profile has
	 * loaded.
	 */
	private int homeLoadedWhat = 1;

	private Dialog authDialog;

	protected ViewPager viewPager;
	/**
	 * Starts at -2 and stays -2 when the launching Intent has no "tab" extra; onPageSelected
	 * overwrites it with the real page index.
	 */
	protected int currentTab = -2;
	/**
	 * Copied from currentTab at setup and again only when a scroll settles to idle.
	 */
	protected int lastTab = -1;
	protected TabPagerAdapter pagerAdapter = null;

	/**
	 * followWhat and unfollowWhat match cases 2 and 3 of uiHandler; the request callbacks send
	 * them.
	 */
	private final int followWhat = 2;
	private final int unfollowWhat = 3;
	/**
	 * Empty until initData reads the "OtherId" extra, and null if that extra is absent.
	 */
	private String otherId = "";

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_me_other;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: loginWithAccount assigns the pager and indicator views that selectTab in
		// initData uses, and message 101 is queued so night-mode styling runs after onCreate
		// returns.
		loginWithAccount();
		initData();
		uiHandler.sendEmptyMessage(101);
	}

	private void loginWithAccount() {
		setTitleText("");
		initLoadingBar();

		Intent intent = getIntent();
		if (intent != null) {
			// Keeps the -2 default when the extra is missing; ViewPager clamps a negative item to
			// page 0.
			currentTab = intent.getIntExtra(tabExtra, currentTab);
		}
		// basic info
		vipIcon = (ImageView) findViewById(R.id.me_iv_vip);
		iconLayout = (RelativeLayout) findViewById(R.id.center_rl_ic);
		avatarView = (RoundImageView) findViewById(R.id.me_rv_icon);
		usernameText = (TextView) findViewById(R.id.me_tv_1);
		secondText = (TextView) findViewById(R.id.me_tv_2);
		followerText = (TextView) findViewById(R.id.me_tv_3);
		followingText = (TextView) findViewById(R.id.me_tv_4);
		actionLayout = (LinearLayout) findViewById(R.id.otherin1_ll_2);
		backgroundLayout = (LinearLayout) findViewById(R.id.other_ll_bg);
		titleLayout = (RelativeLayout) findViewById(R.id.base_rl_title);

		divider1 = findViewById(R.id.otherin_v_1);
		divider2 = findViewById(R.id.otherin_v_2);

		followText = (TextView) findViewById(R.id.otherin1_tv_1);
		messageText = (TextView) findViewById(R.id.otherin1_tv_2);

		// tab
		tab1Layout = (RelativeLayout) findViewById(R.id.me_ll_in1);
		tab1Indicator = findViewById(R.id.me_v_in1);

		tab2Layout = (RelativeLayout) findViewById(R.id.me_ll_in2);
		tab2Indicator = findViewById(R.id.me_v_in2);

		tab3Layout = (RelativeLayout) findViewById(R.id.me_ll_in3);
		tab3Indicator = findViewById(R.id.me_v_in3);

		// content
		viewPager = (ViewPager) findViewById(R.id.childpager);
		pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		viewPager.setCurrentItem(currentTab);
		// A limit of 3 covers all three pages, so none of the fragments is torn down while
		// swiping.
		viewPager.setOffscreenPageLimit(3);
		lastTab = currentTab;

		avatarView.setOnClickListener(this);
		iconLayout.setOnClickListener(this);
		tab1Layout.setOnClickListener(this);
		tab2Layout.setOnClickListener(this);
		tab3Layout.setOnClickListener(this);

		followText.setOnClickListener(this);
		messageText.setOnClickListener(this);

	}

	private void initData() {
		// switch to MeOtherIn1Fragment
		selectTab(0);

		// The profile request is sent only when the network is up and the id is non-empty;
		// otherwise a toast is shown and the header stays unfilled.
		otherId = this.getIntent().getStringExtra("OtherId");

		if (baseUtil.isNetworkAvailable(this.getApplicationContext())) {
			if (otherId != null && !otherId.equals("")) {
				requestUserHome();
			} else {
				this.showToast("用户不存在！");
			}
		} else {
			this.showToast("请检查网络！");
		}

	}

	/**
	 * 返回所查看用户的id
	 **/
	public String initToolbar() {
		// Returns the viewed user's id: empty before initData runs, and null if the extra was
		// missing.
		return otherId;
	}

	/**
	 * 点击事件
	 **/
	@Override
	public void onClick(View v) {
		// Used only by the private message branch, which maps the Authentication pref to a case
		// number.
		int intPad = 0;
		switch (v.getId()) {
		case R.id.title_iv_back:
			// 标题栏返回按钮
			exitActivity();
			break;

		case R.id.me_ll_in1:
			selectTab(0);
			break;
		case R.id.me_ll_in2:
			selectTab(1);
			break;
		case R.id.me_ll_in3:
			selectTab(2);
			break;

		case R.id.otherin1_tv_1:
			// 关注/取消关注
			if (baseUtil.isNetworkAvailable(this.getApplicationContext())) {

				// An empty uid or token counts as not logged in and hands off to checkLogin.
				if (getUid().equals("") || getToken4().equals("")) {
					checkLogin();
				} else {

					// The action follows the button's current label, which uiHandler sets from
					// other_gz or other_ygz, so those strings must read "加关注" and "已关注". With any
					// other label, a tap does nothing.
					if (getUid().equals(otherId)) {
						uiHandler.sendEmptyMessage(6);
					} else if (followText.getText().toString().equals("加关注")) {
						padTo16(otherId);
					} else if (followText.getText().toString().equals("已关注")) {
						unfollowUser(otherId);
					}
				}

			} else {
				this.showToast("网络不可用!");
			}
			break;

		case R.id.otherin1_tv_2:

			// 发送私信
			if (baseUtil.isNetworkAvailable(this.getApplicationContext())) {

				if (getUid().equals("") || getToken4().equals("")) {
					checkLogin();
				} else {

					if (getUid().equals(otherId)) {
						Toast.makeText(this.getApplicationContext(), "不能给自己发私信",
								Toast.LENGTH_SHORT).show();
					} else {

						// Pref mapping: "-1" gives 2, "-2" gives 1, "0" gives 0, "1" gives 3.
						// Anything else, including the "" returned when the pref is unset, gives
						// -1, and the tap then does nothing.
						String authentication = PrefsUtil.getString2(this
								.getApplicationContext(), "Authentication", "");
						switch (authentication) {
						case "-1":
							intPad = 2;
							break;
						case "-2":
							intPad = 1;
							break;
						case "0":
							intPad = 0;
							break;
						case "1":
							intPad = 3;
							break;
						default:
							intPad = -1;
							break;
						}

						switch (intPad) {

						// Cases 0 and 3 both open the same app_pm link for otherId, case 1 shows
						// the authentication dialog, and case 2 opens AuthenticationActivity with
						// page_type "2".
						case 0:
							Intent intent = new Intent(this,
									CommonWebActivity.class);
							intent.putExtra("link", "forum.php?mod=app_pm&puid="
									+ otherId);
							startActivityWithAnim(intent);
							break;
						case 1:
							showAuthDialog();
							break;
						case 2:
							Intent intent2 = new Intent(this.getApplicationContext(),
									AuthenticationActivity.class);
							intent2.putExtra("page_type", "2");
							startActivity(intent2);
							break;
						case 3:
							Intent intent3 = new Intent(this,
									CommonWebActivity.class);
							intent3.putExtra("link", "forum.php?mod=app_pm&puid="
									+ otherId);
							startActivityWithAnim(intent3);
							break;

						default:
							break;
						}

					}

				}

			} else {
				this.showToast("网络不可用!");
			}

			break;

		default:
			break;
		}
	}

	/**
	 * 请求用户主页信息
	 */
	private void requestUserHome() {
		// The loading bar is hidden again only when uiHandler handles message 1.
		setLoadingVisible(true);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mod", "user_home");
		params.put("uid", otherId);
		// The viewer's own uid goes as m_uid next to the viewed uid.
		params.put("m_uid", this.getUid());

		OkHttpUtils.build().postOkHttp("", params)
				.setCallback(new OkHttpUtils.ResultCallback() {

					@Override
					public void onFailure(Exception e) {
					}

					@Override
					public void onResponse(String result) {
						try {
							/* 解析post返回内容 */
							Gson gson = new Gson();
							// homeBean is stored and message 1 posted only when errCode is 0; a
							// parse error or other exception is caught and nothing is posted.
							userHomeBean = gson.fromJson(result, UserHomeBean.class);
							if (0 == userHomeBean.errCode) {
								homeBean = userHomeBean.userInfo;
								uiHandler.sendEmptyMessage(homeLoadedWhat);
							}
						} catch (Exception e) {
						}
					}
				});
	}

	/**
	 * This handler is created while the activity is constructed, so the HTTP callbacks' results
	 * are handled on that thread, one message at a time.
	 */
	public Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					setLoadingVisible(false);

					if (homeBean != null) {
						usernameText.setText(homeBean.username);
						setTitleText(homeBean.username);

						followerText.setText(homeBean.follower);
						followingText.setText(homeBean.following);

						// "1" sets the followed label and "0" the follow label; any other value
						// leaves the button text as it was.
						if (homeBean.is_follw.equals("1")) {
							followText.setText("" + getResources().getText(R.string.other_ygz));
						} else if (homeBean.is_follw.equals("0")) {
							followText.setText("" + getResources().getText(R.string.other_gz));
						}
						try {
							// RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, halving
							// the avatar's bitmap memory.
							Picasso.get().load(homeBean.avatar)
									.config(Bitmap.Config.RGB_565).into(avatarView);
						} catch (Exception e) {
						}
						// The VIP icon is only ever made visible here, never hidden again.
						if (homeBean.author_vip) {
							vipIcon.setVisibility(View.VISIBLE);
						}

					}
				} catch (Exception e) {
				}
				break;
			case 2:
				try {
					setLoadingVisible(false);
					if (followBean != null && followBean.errCode == 0) {
						MeOtherActivity.this.showToast("关注成功！");
						// The shown count is the loaded value plus one: "10" displays as "11".
						// homeBean.follower itself is unchanged. If follower is not numeric,
						// parseInt throws after the toast and the label update is skipped.
						followerText.setText(String.valueOf(Integer.parseInt((homeBean.follower)) + 1));
						followText.setText("" + getResources().getText(R.string.other_ygz));
					} else {
						MeOtherActivity.this.showToast("关注失败，请重试！");
					}
				} catch (Exception e) {
				}
				break;

			case 3:
				try {
					setLoadingVisible(false);

					if (cancelFollowBean != null && cancelFollowBean.errCode == 0) {
						MeOtherActivity.this.showToast("取消关注成功！");
						followText.setText("" + getResources().getText(R.string.other_gz));
						// Shows homeBean.follower as loaded, so after a follow that displayed
						// "11", this puts back "10".
						followerText.setText(String.valueOf(Integer.parseInt((homeBean.follower))));
					} else {
						MeOtherActivity.this.showToast("取消关注失败，请重试！");
					}
				} catch (Exception e) {
				}
				break;

			case 6:
				MeOtherActivity.this.showToast("您不能关注自己!");
				break;

			case 101:
				// Runs only when AppUtil reports the flag set; every NightModeUtils call here
				// passes mode 2.
				if (AppUtil.getIsnotifynew(MeOtherActivity.this.getApplicationContext())) {

					toolbar = (Toolbar) findViewById(R.id.toolbar);
					StatusBarUtil.setColor(MeOtherActivity.this,
							getResources().getColor(R.color.night_title_color),
							0);

					setSupportActionBar(toolbar);
					if (getSupportActionBar() != null) {
						getSupportActionBar().setDisplayHomeAsUpEnabled(true);
					}
					setDefaultNavBarColor(0xff3c3c3f);

					NightModeUtils.setTitleBackGroundColor(
							MeOtherActivity.this.getApplicationContext(), titleLayout, 2);
					NightModeUtils.setViewGroundColor(
							MeOtherActivity.this.getApplicationContext(), actionLayout, 2);
					NightModeUtils.setBackGroundColor(
							MeOtherActivity.this.getApplicationContext(), followText, 2);
					NightModeUtils.setBackGroundColor(
							MeOtherActivity.this.getApplicationContext(), messageText, 2);
					NightModeUtils.setBackGroundColor(
							MeOtherActivity.this.getApplicationContext(), backgroundLayout, 2);

					NightModeUtils.setText1Color(MeOtherActivity.this.getApplicationContext(),
							followText, 2);
					NightModeUtils.setText1Color(MeOtherActivity.this.getApplicationContext(),
							messageText, 2);

					NightModeUtils.setViewGroundColor(
							MeOtherActivity.this.getApplicationContext(), divider1, 2);
					NightModeUtils.setViewGroundColor(
							MeOtherActivity.this.getApplicationContext(), divider2, 2);
				}
				break;

			}
		}
	};

	/**
	 * page adapter
	 */
	class TabPagerAdapter extends FragmentPagerAdapter {
		/**
		 * All three fragments are created once, in tab order 0 to 2, and getItem returns those
		 * same instances.
		 */
		List<Fragment> fragments = new ArrayList<Fragment>();
		Context appContext = null;

		public TabPagerAdapter(Context cx, FragmentManager fm) {
			super(fm);
			appContext = cx.getApplicationContext();

			fragments.add(new MeOtherIn1Fragment());
			fragments.add(new MeOtherIn2Fragment());
			fragments.add(new MeOtherIn3Fragment());
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}

	/**
	 * 监听
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// A swipe reaches selectTab too; its setCurrentItem call then targets the page already
		// shown, and only the indicator changes.
		selectTab(position);
		currentTab = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// lastTab follows currentTab only once scrolling has stopped.
			lastTab = currentTab;
		}
	}

	/**
	 * tab click function
	 */

	private void selectTab(int position) {
		// Hiding all three first leaves exactly one indicator shown for positions 0 to 2; any
		// other position leaves all of them hidden.
		hideIndicators();
		viewPager.setCurrentItem(position);

		switch (position) {
		case 0:
			tab1Indicator.setVisibility(View.VISIBLE);
			break;
		case 1:
			tab2Indicator.setVisibility(View.VISIBLE);
			break;
		case 2:
			tab3Indicator.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * 隐藏所有tab组件
	 */
	private void hideIndicators() {
		tab1Indicator.setVisibility(View.GONE);
		tab2Indicator.setVisibility(View.GONE);
		tab3Indicator.setVisibility(View.GONE);
	}

	@Override
	public void onDestroy() {
		// Drops the beans, avatar view, pager and adapter references, then calls finish and
		// System.gc before super.onDestroy.
		followBean = null;
		cancelFollowBean = null;
		avatarView = null;
		viewPager = null;
		pagerAdapter = null;
		finish();
		System.gc();
		super.onDestroy();
	}

	/**
	 * Message 100 calls checkLogin; every other what is ignored.
	 */
	public Handler loginHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg != null) {
				switch (msg.what) {
				case 100:
					MeOtherActivity.this.checkLogin();
					break;
				default:
					break;
				}
			}
		}
	};

	/**
	 * 加关注 请求
	 */
	private void padTo16(final String uid) {
		// Posts user_follow with the viewer's uid and token and the target as followuid. The
		// parsed bean is stored and message 2 sent whatever errCode came back, and case 2 then
		// checks errCode.
		setLoadingVisible(true);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mod", "user_follow");
		params.put("uid", getUid());
		params.put("token", getToken4());
		params.put("followuid", uid);

		OkHttpUtils.build().postOkHttp("", params)
				.setCallback(new OkHttpUtils.ResultCallback() {

					@Override
					public void onFailure(Exception e) {
					}

					@Override
					public void onResponse(String result) {
						try {
							/* 解析post返回内容 */
							Gson gson = new Gson();
							followBean = gson.fromJson(result, UserFollowBean.class);
							uiHandler.sendEmptyMessage(followWhat);
						} catch (Exception e) {
						}
					}
				});
	}

	/**
	 * 取消关注 请求
	 */
	private void unfollowUser(final String uid) {
		// Same flow as padTo16, using mod follow_friend with act cancel_follow, and the callback
		// sends message 3.
		setLoadingVisible(true);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mod", "follow_friend");
		params.put("act", "cancel_follow");
		params.put("uid", getUid());
		params.put("token", getToken4());
		params.put("followuid", uid);

		OkHttpUtils.build().postOkHttp("", params)
				.setCallback(new OkHttpUtils.ResultCallback() {

					@Override
					public void onFailure(Exception e) {
					}

					@Override
					public void onResponse(String result) {
						try {
							/* 解析post返回内容 */
							Gson gson = new Gson();
							cancelFollowBean = gson.fromJson(result, CancelFollowBean.class);
							uiHandler.sendEmptyMessage(unfollowWhat);
						} catch (Exception e) {
						}
					}
				});
	}

	/**
	 * 显示认证提示对话框
	 */
	private void showAuthDialog() {
		// A new dialog is built on every call; the field holds the latest one so both button
		// listeners can dismiss it.
		authDialog = new Dialog(this,
				R.style.ActionSheetDialogStyle2);

		LayoutInflater inflater = LayoutInflater
				.from(this.getApplicationContext());
		View layout = inflater.inflate(R.layout.dialog_authentication_next,
				null);

		authDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		authDialog.setContentView(layout);

		authDialog.setCanceledOnTouchOutside(true);
		authDialog.getWindow().setGravity(Gravity.CENTER);
		authDialog.show();

		LinearLayout bgLayout = (LinearLayout) layout
				.findViewById(R.id.auth_next_ll_bg);
		TextView ctv = (TextView) layout.findViewById(R.id.auth_next_tv_context);
		View vone = layout.findViewById(R.id.auth_next_view_bg_one);
		View vtwo = layout.findViewById(R.id.auth_next_view_bg_two);

		TextView no = (TextView) layout.findViewById(R.id.dialog_aut_tv_no_at);

		TextView go = (TextView) layout.findViewById(R.id.dialog_aut_tv_go_at);

		// Night-mode colours are applied after show, once the views exist in the inflated layout.
		if (AppUtil.getIsnotifynew(this.getApplicationContext())) {
			NightModeUtils.setPopGroundColor(this.getApplicationContext(), bgLayout,
					2);
			NightModeUtils.setText1Color(this.getApplicationContext(), ctv, 2);
			NightModeUtils.setText1Color(this.getApplicationContext(), go, 2);
			NightModeUtils.setViewGroundColor(this.getApplicationContext(),
					vone, 2);
			NightModeUtils.setViewGroundColor(this.getApplicationContext(),
					vtwo, 2);
		}

		no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				authDialog.dismiss();
			}
		});

		go.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the same AuthenticationActivity page with page_type "2" as the message
				// branch's case 2, then closes the dialog.
				Intent intent = new Intent(
						MeOtherActivity.this.getApplicationContext(),
						AuthenticationActivity.class);
				intent.putExtra("page_type", "2");
				MeOtherActivity.this.startActivity(intent);
				authDialog.dismiss();
			}
		});
	}
}
