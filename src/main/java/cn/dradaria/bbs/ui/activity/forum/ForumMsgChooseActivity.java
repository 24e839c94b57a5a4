/*
 * Lets the user pick friends to mention and returns them to the calling screen as one string under
 * the "user" extra. onCreate finds the views and, when the network check passes, posts a
 * friend-list request. The parsed reply fills two lists, recent contacts and follows. The search
 * button hides that scroll area and shows a separate result list filled by a search request.
 * OkHttp callbacks store the parsed bean in a field and send a message to handler17, which builds
 * the adapters on the main thread. The inSearchMode flag is shared by the title back button and
 * the hardware back key.
 */
package cn.dradaria.bbs.ui.activity.forum;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.ForumMsgChooseAdapter;
import cn.dradaria.bbs.adapter.ForumMsgChooseAdapter1;
import cn.dradaria.bbs.adapter.ForumMsgChooseAdapter2;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.FriendAllBean;
import cn.dradaria.bbs.bean.FriendChooseBean;
import cn.dradaria.bbs.ui.view.myListview;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;
import cn.dradaria.bbs.utils.ToastUtil;
import cn.dradaria.bbs.utils.baseUtil;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ForumMsgChooseActivity extends BaseActivity2 {

	private myListview recentListView;
	private myListview followListView;
	private ListView searchResultList;
	private TextView loadingText;
	private ScrollView contentScroll;

	private ImageView backButton2;
	private TextView titleText;
	private ImageView commitButton;
	private ImageView searchButton;
	private EditText searchEdit;

	private int pageNumber = 1;

	private ForumMsgChooseAdapter1 recentAdapter;
	private ForumMsgChooseAdapter2 followAdapter;
	private ForumMsgChooseAdapter searchAdapter;

	/**
	 * True while the search result list replaces the scroll area; both back paths check it to
	 * leave search instead of finishing.
	 */
	private boolean inSearchMode = false;

	private FriendAllBean friendAllData;
	private List<FriendAllBean.AllBean1> recentContacts;
	private List<FriendAllBean.AllBean2> followList;

	private FriendChooseBean searchData;
	private List<FriendChooseBean.ChooseBean> searchResults;

	private RelativeLayout bgLayout, titleBar;

	private RelativeLayout baseTitleLayout;
	private LinearLayout listContainer;
	private RelativeLayout searchBarLayout;

	private int currentPage = 1;

	private RelativeLayout noDataLayout2;

	private Toolbar toolbar;

	/**
	 * Filled and emptied by toggleSelectedUser; the commit button joins its entries into the
	 * result string.
	 */
	private ArrayList<String> selectedFriends = new ArrayList<String>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_forum_choose;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		loadFriends();

		// The message is only queued here, so the night-mode styling in case 101 runs after
		// onCreate returns, once initViews has assigned every view it uses.
		handler17.sendEmptyMessage(101);
	}

	private void initViews() {
		initLoadingBar();
		// Presets the empty-state text before any data arrives; search results later replace it
		// with their own message.
		showNoData("抱歉，你还没有关注他人......");

		bgLayout = (RelativeLayout) findViewById(R.id.msgchoose_rl_bg);
		searchEdit = (EditText) findViewById(R.id.search_edit_name);
		searchButton = (ImageView) findViewById(R.id.search_iv_1);
		contentScroll = (ScrollView) findViewById(R.id.choose_ll_1);
		recentListView = (myListview) findViewById(R.id.choose_lv_1);
		followListView = (myListview) findViewById(R.id.choose_lv_2);
		searchResultList = (ListView) findViewById(R.id.choose_lv_3);
		loadingText = (TextView) findViewById(R.id.choose_tv_loading);

		listContainer = (LinearLayout) findViewById(R.id.msgchoose_ll_bg);
		baseTitleLayout = (RelativeLayout) findViewById(R.id.base_rl_title);
		searchBarLayout = (RelativeLayout) findViewById(R.id.msgchoose_rl_et_bg);
		noDataLayout2 = (RelativeLayout) findViewById(R.id.msgchoose_rl_nodata);

		titleBar = (RelativeLayout) findViewById(R.id.title_rl_bg);
		backButton2 = (ImageView) findViewById(R.id.title_iv_back);
		titleText = (TextView) findViewById(R.id.title_tv_center);
		commitButton = (ImageView) findViewById(R.id.forum_title_iv_commit);

		backButton2.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);

		titleText.setText("选择好友");

		followListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					if (view.getLastVisiblePosition() == view.getCount() - 1) {
					}
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}

		});
	}

	/**
	 * Without a network connection no request is made and only a toast is shown; the common_reload
	 * click also retries through here.
	 */
	private void loadFriends() {
		if (baseUtil.isNetworkAvailable(ForumMsgChooseActivity.this)) {
			fetchFriendList(currentPage);
		} else {
			ToastUtil.showToast(ForumMsgChooseActivity.this,
					"请检查网络", 1000);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.title_iv_back:
			if (inSearchMode) {
				contentScroll.setVisibility(View.VISIBLE);
				searchResultList.setVisibility(View.GONE);
				inSearchMode = false;
			} else {
				finish();
			}
			break;

		case R.id.forum_title_iv_commit:
			titleText.setText("选择好友");
			// Entries are prepended, so the last selected ends up first: for ["a","b"], i=0 gives
			// " @a", i=1 gives " @b @a". Each entry carries a leading space.
			if(selectedFriends.size()>0){
				String string = "";
				for (int i = 0; i < selectedFriends.size(); i++) {
					string=" @"+selectedFriends.get(i)+string;
				}
				System.out.println("user:"+string);
				Intent intent=new Intent();
				intent.putExtra("user", string);
				// The caller reads the joined string from the "user" extra in its
				// onActivityResult; with nothing selected the screen stays open and a toast is
				// shown.
				setResult(RESULT_OK,intent);
				finish();
			}else{
				showToast("请选择好友");
			}
			break;

		case R.id.search_iv_1:
			// An empty field only shows a toast; otherwise the views switch to the search list
			// before the request, so results load into a visible list.
			if (!searchEdit.getText().toString().equals("")) {
				inSearchMode = true;
				titleText.setText("选择好友");
				contentScroll.setVisibility(View.GONE);
				searchResultList.setVisibility(View.VISIBLE);
				searchFriends(searchEdit.getText().toString());
			} else {
				showToast("请输入好友名");
			}
			break;

		case R.id.common_reload:
			loadFriends();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Mirrors the title back button: in search mode, leave search instead of finishing. Other
		// keys go on to super.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		if (inSearchMode) {
			contentScroll.setVisibility(View.VISIBLE);
			searchResultList.setVisibility(View.GONE);
			inSearchMode = false;
		} else {
			finish();
		}
		return true;
	}

	/**
	 * With add true, the uid is appended without a duplicate check, so the same uid can appear
	 * twice. With add false, the list is scanned by index and matching entries are removed. uid
	 * must be non-null on the removal path, because equals is called on it.
	 */
	public void toggleSelectedUser(boolean add,String uid) {
		System.out.println(add+"1:"+selectedFriends.size()+"  "+uid);
		if (add) {
			selectedFriends.add(uid);
		} else {
			if (selectedFriends.size() > 0) {
				for (int i = 0; i < selectedFriends.size(); i++) {
					if (uid.equals(selectedFriends.get(i))) {
						selectedFriends.remove(i);
					}
				}
			}
		}
		System.out.println("2:"+selectedFriends.size());
	}

	/**
	 * Built with the no-arg Handler constructor during activity construction, so it runs on the
	 * main thread's looper. The OkHttp callbacks run on background threads and reach the views
	 * only through this handler.
	 */
	Handler handler17 = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// After the friend list is parsed, the loading view is hidden. An adapter is attached
			// only to a list that is non-null and non-empty, so an empty section keeps no adapter.
			// Any exception here is swallowed.
			case 2:
				try {
					setLoadingVisible(false);
					if (friendAllData != null) {
						recentContacts = friendAllData.recentContact;
						followList = friendAllData.followMine;
						if (recentContacts != null
								&& recentContacts.size() > 0) {
							recentAdapter = new ForumMsgChooseAdapter1(
									ForumMsgChooseActivity.this,
									recentContacts);
							recentListView.setAdapter(recentAdapter);
						}
						if (followList != null && followList.size() > 0) {
							followAdapter = new ForumMsgChooseAdapter2(
									ForumMsgChooseActivity.this, followList);
							followListView.setAdapter(followAdapter);
						}
					}
				} catch (Exception ex) {

				}
				break;

			// After a search, a non-empty result list hides the no-data layout and sets a new
			// adapter. A null bean or an empty list shows the no-data message instead.
			case 3:
				try {
					setLoadingVisible(false);
					if (searchData != null) {
						searchResults = searchData.data;
						if (searchResults != null && searchResults.size() > 0) {
							noDataLayout2.setVisibility(View.GONE);
							searchAdapter = new ForumMsgChooseAdapter(
									ForumMsgChooseActivity.this, searchResults);
							searchResultList.setAdapter(searchAdapter);
						} else {
							showNoData("未查找到相关好友");
							noDataLayout2.setVisibility(View.VISIBLE);
						}
					} else {

						showNoData("未查找到相关好友");
						noDataLayout2.setVisibility(View.VISIBLE);
					}
				} catch (Exception ex) {

				}
				break;

			// Runs only when AppUtil.getIsnotifynew returns true. It applies mode 2 colors to the
			// title, backgrounds and search field, installs the toolbar as action bar, and turns
			// off light status-bar mode.
			case 101:
				try {
					if (AppUtil.getIsnotifynew(getApplicationContext())) {
						setDefaultNavBarColor(0xff3c3c3f);
						NightModeUtils.setTitleBackGroundColor(
								getApplicationContext(), titleBar, 2);

						NightModeUtils.setBackGroundColor(
								getApplicationContext(), bgLayout, 2);

						NightModeUtils.setBackGroundColor(
								getApplicationContext(), listContainer, 2);

						NightModeUtils.setTitleBackGroundColor(
								getApplicationContext(), baseTitleLayout, 2);

						NightModeUtils.setText1Color(getApplicationContext(),
								searchEdit, 2);

						searchBarLayout.setBackgroundResource(R.drawable.rectangle_whitesolid_night);

						toolbar = (Toolbar) findViewById(R.id.toolbar);
						StatusBarUtil.setColor(ForumMsgChooseActivity.this,
								getResources().getColor(
										R.color.night_title_color), 0);
						setSupportActionBar(toolbar);
						if (getSupportActionBar() != null) {
							getSupportActionBar().setDisplayHomeAsUpEnabled(
									true);
						}

						StatusBarUtil2.setStatusBarLightMode(
								ForumMsgChooseActivity.this, false);
					}
				} catch (Exception e) {
				}
				break;
			}
		}
	};

	/**
	 * Posts mod=friend with uid and token through the base class's executeRequest. Failure is
	 * posted to the handler to hide loading and show a toast.
	 */
	private void fetchFriendList(int page) {
		setLoadingVisible(true);
		FormBody request = new FormBody.Builder()
				.add("mod", "friend").add("uid", getUid())
				.add("token", getToken4()).build();
		Call call = executeRequest(request);
		call.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				handler17.post(new Runnable() {
					@Override
					public void run() {
						setLoadingVisible(false);
						ToastUtil.showToast(ForumMsgChooseActivity.this, "请检查网络", 1000);
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					Gson gson = new Gson();

					// The field is assigned on the OkHttp thread before message 2 is sent, so the
					// handler reads the new bean. If parsing throws, no message is sent.
					friendAllData = gson.fromJson(response.body().string(),
							FriendAllBean.class);
					handler17.sendEmptyMessage(2);
				} catch (Exception ex) {
				}

			}
		});
	}

	/**
	 * Same flow as fetchFriendList, plus type=search and the typed keywords. The result goes to
	 * searchData and is announced with message 3.
	 */
	private void searchFriends(String name) {
		setLoadingVisible(true);
		FormBody req = new FormBody.Builder()
				.add("mod", "friend")
				.add("type", "search")
				.add("keywords", name)
				.add("uid", getUid())
				.add("token", getToken4())
				.build();
		Call newcall = executeRequest(req);
		newcall.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				handler17.post(new Runnable() {
					@Override
					public void run() {
						setLoadingVisible(false);
						ToastUtil.showToast(ForumMsgChooseActivity.this, "请检查网络", 1000);
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					Gson gson = new Gson();

					searchData = gson.fromJson(response.body().string(),
							FriendChooseBean.class);
					handler17.sendEmptyMessage(3);
				} catch (Exception ex) {

				}
			}
		});
	}
}
