/*
 * Search screen with a posts tab and a users tab, each a fragment inside R.id.content; switching
 * tabs hides both fragments and then shows or adds the chosen one. A search starts from the
 * keyboard, the search button or message 100. It checks the input, prepends the query to that
 * tab's comma-joined history in multi-process preferences, and sends "startsearch," plus the query
 * to the listener registered for the current tab. Cancel sends "back" to the listeners while a
 * search is active, and otherwise closes the screen. onCreate posts message 101 to apply the night
 * or day colours.
 */
package cn.dradaria.bbs.ui.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.ui.fragments.Search1Fragment;
import cn.dradaria.bbs.ui.fragments.Search2Fragment;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.LogUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.PrefsUtil;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;
import cn.dradaria.bbs.utils.baseUtil;

public class SearchActivity extends BaseActivity2 implements View.OnClickListener, TextView.OnEditorActionListener {

	/**
	 * 0 is posts and 1 is users; selects the history key and the listener that initToolbar uses.
	 */
	protected int currentTab = 0;
	protected int lastTab = -1;
	private Toolbar toolbar4;
	private ImageView searchButton;
	private ImageView cancelButton;
	// top tab
	private RelativeLayout postTabLayout;
	private RelativeLayout userTabLayout;
	private View postTabLine;
	private View userTabLine;
	private TextView postTabText;
	private TextView userTabText;
	// edittext of search's content
	private EditText searchInput;
	// fragment
	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;
	private Search1Fragment postFragment;
	private Search2Fragment userFragment;
	private FrameLayout contentFrame;
	// night mode
	private RelativeLayout searchBoxBg;
	private RelativeLayout titleBg;
	private LinearLayout fragmentBg;
	private LinearLayout searchBarBg;
	// load history record
	private String history1 = "";
	private String history2 = "";
	// to judge search button is processed in fragment
	private boolean searchActive = false;
	// set listener
	private PostSearchListener postListener;
	private UserSearchListener userListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must be assigned before initViews, whose switchTab(0) begins a transaction on it.
		fragmentManager = getFragmentManager();

		System.out.println("search__onCreate");
		initViews();

		loadHistory();
		// Handled on the main looper after onCreate returns, so every view looked up in initViews
		// exists by then.
		messageHandler.sendEmptyMessage(101);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		System.out.println("jianting 搜索");
			// IME_ACTION_UNSPECIFIED has the same value as IME_NULL, so an Enter key without an
			// action also triggers the search.
			if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_UNSPECIFIED)) {
				System.out.println("jianting 搜索1");
				InputMethodManager inputmanger = (InputMethodManager) v.getContext().
						getSystemService(Context.INPUT_METHOD_SERVICE);
				if (inputmanger.isActive()) {
					// The keyboard is hidden before the search runs.
					inputmanger.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
				}
				System.out.println("jianting 搜索2");
				initToolbar();
				return true;
			}
			return false;
			}

	public void setPostListener(PostSearchListener listener){
		postListener = listener;
	}

	public void setUserListener(UserSearchListener listener){
		userListener = listener;
	}

	/**
	 * onCommand receives either "startsearch,<text>" or "back".
	 */
	public interface PostSearchListener {
		void onCommand(String param);
	}

	public interface UserSearchListener {
		void onCommand(String param);
	}

	/* 初始化页面控件 */
	private final void initViews() {
		contentFrame = (FrameLayout) findViewById(R.id.content);
		cancelButton = (ImageView) findViewById(R.id.search_iv_cancle);
		postTabLayout = (RelativeLayout) findViewById(R.id.me_rl_in1);
		userTabLayout = (RelativeLayout) findViewById(R.id.me_rl_in2);
		postTabLine = findViewById(R.id.me_v_in1);
		userTabLine = findViewById(R.id.me_v_in2);
		postTabText = (TextView) findViewById(R.id.me_tv_in1);
		userTabText = (TextView) findViewById(R.id.me_tv_in2);
		searchButton = (ImageView) findViewById(R.id.search_tv_search);
		searchInput = (EditText) findViewById(R.id.search_ed_name);
		searchBoxBg = (RelativeLayout) findViewById(R.id.search_rl_se_bg);
		titleBg = (RelativeLayout) findViewById(R.id.search_rl_title_bg);
		fragmentBg = (LinearLayout) findViewById(R.id.search_ll_fg_bg);
		searchBarBg = (LinearLayout)findViewById(R.id.search_ll_s_bg);
		searchButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		postTabLayout.setOnClickListener(this);
		userTabLayout.setOnClickListener(this);
		lastTab = currentTab;
		// The first call adds the user fragment hidden and the post fragment shown, so both
		// fragments exist afterwards and later switches only show or hide them.
		switchTab(0);
		// 监听软键盘“搜索”
		searchInput.setOnEditorActionListener(this);
	}

	/* 加载历史记录 */
	private void loadHistory() {
		// Read for display state only; initToolbar reads the preference again before each write.
		history1 = PrefsUtil.getMultiProcessString(getApplicationContext(), "search_history1", "");
		history2 = PrefsUtil.getMultiProcessString(getApplicationContext(), "search_history2", "");

	}

	/**
	 * 切换TAB
	 * 
	 * @param id
	 *            tab的标识
	 */
	private void switchTab(int id) {
		resetTabs();
		transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		switch (id) {
		case 0:
			postTabLine.setBackgroundColor(getResources().getColor(R.color.red_ee));
			postTabText.setTextColor(getResources().getColor(R.color.red_ee));
			userTabLine.setBackgroundColor(getResources().getColor(R.color.base_e6));
			userTabText.setTextColor(getResources().getColor(R.color.gray_65));
			
			currentTab = 0;
			// Creating the user fragment here as well keeps case 1 from needing to add it later.
			if (userFragment == null) {
				userFragment = new Search2Fragment();
				transaction.add(R.id.content, userFragment);
				transaction.hide(userFragment);
			}
			if (postFragment == null) {
				postFragment = new Search1Fragment();
				transaction.add(R.id.content, postFragment);
			} else {
				transaction.show(postFragment);
			}
			break;
		case 1:
			postTabLine.setBackgroundColor(getResources().getColor(R.color.base_e6));
			postTabText.setTextColor(getResources().getColor(R.color.gray_65));
			userTabLine.setBackgroundColor(getResources().getColor(R.color.red_ee));
			userTabText.setTextColor(getResources().getColor(R.color.red_ee));
			
			currentTab = 1;
			if (userFragment == null) {
				userFragment = new Search2Fragment();
				transaction.add(R.id.content, userFragment);
			} else {
				transaction.show(userFragment);
			}
			break;
		}
		// Commits even after the instance state has been saved; the change is then lost if the
		// activity is restored.
		transaction.commitAllowingStateLoss();
	}

	private void resetTabs() {
		
		
	}

	/* 隐藏所有的fragment */
	private void hideFragments(FragmentTransaction transaction) {

		// Hides whichever fragments exist so that only the one shown by the switch is visible.
		if (postFragment != null)
			transaction.hide(postFragment);
		if (userFragment != null)
			transaction.hide(userFragment);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_search;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_iv_cancle:
			handleBack();
			break;
		case R.id.search_tv_search:
			// Only an exactly empty field is ignored here; whitespace-only input reaches
			// initToolbar, which rejects it after trimming.
			if (searchInput.getText().toString().equals("")) {
				return;
			} else {
				initToolbar();
			}
			break;
		case R.id.me_rl_in1:
			recordEvent("46", "搜索帖子");
			switchTab(0);
			currentTab = 0;
			break;
		case R.id.me_rl_in2:
			recordEvent("47", "搜索用户");
			switchTab(1);
			currentTab = 1;
			break;

		}
	}

	/**
	 * 搜索功能核心
	 */
	protected void initToolbar() {

		// The event is recorded before any check, so offline and empty attempts are also counted.
		this.recordEvent("48", "搜索_搜索");
		
		if (baseUtil.isNetworkAvailable(getApplicationContext())) {
			String his = null;
			try {
				//判断搜索内容是不是重复了
				if (currentTab == 0) {
					if (searchInput.getText().toString().trim().equals("")) {
						showToast("搜索不能为空");
						return;
					} else {
						his = searchInput.getText().toString();
						history1 = PrefsUtil.getMultiProcessString(getApplicationContext(),
								"search_history1", "");
						if (his.length() > 0) {
							if (history1.equals("") || history1.equals("null")) {
								PrefsUtil.setMultiProcessString(getApplicationContext(),
										"search_history1", his);
							} else {
								// This only skips a write when the query equals the whole stored
								// string. For example, history "cat,dog" with query "cat" (length
								// 3 against 7) becomes "cat,cat,dog"; history "cat" with query
								// "cat" is left unchanged. The stored text "null" is treated as
								// empty.
								if (!his.equals("") && (his.length() != history1.length()
										|| his.length() == history1.length() && !his.equals(history1))) {
									PrefsUtil.setMultiProcessString(getApplicationContext(),
											"search_history1", his + "," + history1);
								} 
							}
						}else{
							showToast("搜索不能为空");
							return;
						}
					}
				} else if (currentTab == 1) {
					if (searchInput.getText().toString().trim().equals("")) {
						showToast("搜索不能为空");
						return;
					} else {
						his = searchInput.getText().toString();
						history2 = PrefsUtil.getMultiProcessString(getApplicationContext(),
								"search_history2", "");
						LogUtil.log("historyrecord2 " + history2);
						if (his.length() > 0) {
							if (history2.equals("") || history2.equals("null")) {
								PrefsUtil.setMultiProcessString(getApplicationContext(),
										"search_history2", his);
							} else {
								if (!his.equals("") && (his.length() != history2.length()
										|| his.length() == history2.length() && !his.equals(history2))) {
									PrefsUtil.setMultiProcessString(getApplicationContext(),
											"search_history2", his + "," + history2);
								} 
							}
						}else{
							showToast("搜索不能为空");
							return;
						}
					}
				}
			} catch (Exception e) {
				// Any failure while reading or writing the history ends the attempt silently, and
				// no search is sent.
				return;
			}
			if (his.length() > 0) {
				// 通知当前标签页的fragment开始搜索
				if (postListener!= null && currentTab == 0) {
					String param = searchInput.getText().toString();
					postListener.onCommand("startsearch," + param);
					searchActive = true;
				}
				if (userListener!= null && currentTab == 1) {
					String param = searchInput.getText().toString();
					userListener.onCommand("startsearch," + param);
					searchActive = true;
				}

			}
		} else {
			Toast.makeText(getApplicationContext(), R.string.common_nowifi, Toast.LENGTH_SHORT).show();
		}

	}

	/* 清空搜索内容返回，back to last page */
	private void handleBack() {
		// While a search is active, every registered listener gets "back" whatever the tab, and
		// the input is cleared. Otherwise the activity finishes with a slide-out animation.
		if (searchActive) {
			if (postListener != null) {
				postListener.onCommand("back");
				searchInput.setText(null);
				searchActive = false;
			}
			if (userListener != null) {
				userListener.onCommand("back");
				searchInput.setText(null);
				searchActive = false;
			}
		} else {
			finish();
			overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("searchactivity----onDestroy");
	}

	/**
	 * Public so other code can post to it. Message 100 carries an object whose text becomes the
	 * query, with the cursor moved to the end, and then runs a search. Message 101 applies the
	 * theme.
	 */
	public Handler messageHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg != null) {
				switch (msg.what) {
				case 100:
					searchInput.setText(msg.obj.toString());
					searchInput.setSelection(searchInput.getText().length());
					initToolbar();

					break;
				case 101:
					// Night styling uses mode 2 backgrounds, a night toolbar installed as the
					// action bar with an up arrow, and light status bar mode turned off; day
					// styling only sets mode 1 on the title and fragment backgrounds.
					if (AppUtil.getIsnotifynew(getApplicationContext())) {
							setDefaultNavBarColor(0xFF3C3C3F);
							NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleBg, 2);
							NightModeUtils.setBackGroundColor(getApplicationContext(), fragmentBg, 2);
							searchBoxBg.setBackgroundResource(R.drawable.rent_et_bg_night);
							contentFrame.setBackgroundResource(R.color.night_color);
							NightModeUtils.setBackGroundColor(getApplicationContext(), searchBarBg, 2);
							
							// search edittext changed
							searchInput.setTextColor(getResources().getColor(R.color.night_text_color));
							// title bar
							toolbar4 = (Toolbar) findViewById(R.id.toolbar);
							StatusBarUtil.setColor(SearchActivity.this,
									getResources().getColor(R.color.night_title_color), 0);
							setSupportActionBar(toolbar4);

							if (getSupportActionBar() != null) {
								getSupportActionBar().setDisplayHomeAsUpEnabled(true);
							}
							StatusBarUtil2.setStatusBarLightMode(SearchActivity.this, false);
							
						
					} else {
						
							NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleBg, 1);
							NightModeUtils.setBackGroundColor(getApplicationContext(), fragmentBg, 1);
						
					}
					break;
				}
			}
		};
	};
}
