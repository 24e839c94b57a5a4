/*
 * Runs one search box over two tabs, posts (0) and users (1). Both fragments are added once under
 * the tags "post" and "user" with the user tab hidden. After a recreation the tagged fragments are
 * reused, and the current tab is read back from which one is hidden. The search button and keyword
 * message 100 on handler6 both go through search(), which records the word in the current tab's
 * history and sends "startsearch,<word>" to that tab's listener.
 */
package cn.dradaria.bbs.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.ui.fragments.SearchPostFragment;
import cn.dradaria.bbs.ui.fragments.SearchUserFragment;
import cn.dradaria.bbs.utils.PrefsUtil;

/**
 * The search screen on support fragments: hosts SearchPostFragment and SearchUserFragment, which
 * register their listeners here and post a tapped keyword (what 100) to handler6.
 */
public class NewsSearchActivity extends BaseActivity2 {

	private int currentTab = 0;
	private EditText searchInput;
	private boolean searchActive = false;
	private SearchActivity.PostSearchListener postListener;
	private SearchActivity.UserSearchListener userListener;
	/**
	 * Fresh instances; onCreate swaps in the restored pair when the fragment manager already holds
	 * both tags, so a recreated screen does not add a second pair.
	 */
	private final Fragment[] fragments = { new SearchPostFragment(), new SearchUserFragment() };

	public Handler handler6 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 100) {
				// The posted keyword becomes the box text, so search() reads it exactly as if it
				// had been typed.
				searchInput.setText(msg.obj.toString());
				search();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		searchInput = (EditText) findViewById(R.id.search_ed_name);
		findViewById(R.id.search_tv_search).setOnClickListener(this);
		findViewById(R.id.search_iv_cancle).setOnClickListener(this);
		findViewById(R.id.me_rl_in1).setOnClickListener(this);
		findViewById(R.id.me_rl_in2).setOnClickListener(this);
		Fragment restoredPost = getSupportFragmentManager().findFragmentByTag("post");
		Fragment restoredUser = getSupportFragmentManager().findFragmentByTag("user");
		// The restored pair is used only when both tags are found; otherwise a new pair is added.
		if (restoredPost != null && restoredUser != null) {
			fragments[0] = restoredPost;
			fragments[1] = restoredUser;
			// A hidden post fragment means the user tab was on screen, so currentTab becomes 1.
			currentTab = restoredPost.isHidden() ? 1 : 0;
		} else {
			// The user fragment is hidden in the same transaction, so only the post tab shows at
			// first.
			getSupportFragmentManager().beginTransaction().add(R.id.content, fragments[0], "post")
					.add(R.id.content, fragments[1], "user").hide(fragments[1]).commitAllowingStateLoss();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_search;
	}

	public void setPostListener(SearchActivity.PostSearchListener listener) {
		postListener = listener;
	}

	public void setUserListener(SearchActivity.UserSearchListener listener) {
		userListener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_tv_search:
			search();
			break;
		case R.id.search_iv_cancle:
			// Cancel first ends a search (clearing the box and sending "back" to both tabs); a
			// cancel with no search running leaves the screen.
			if (!searchActive) {
				finish();
				break;
			}
			searchActive = false;
			searchInput.setText(null);
			if (postListener != null) postListener.onCommand("back");
			if (userListener != null) userListener.onCommand("back");
			break;
		case R.id.me_rl_in1:
		case R.id.me_rl_in2:
			// Picks the tab from the tapped row; 1 - currentTab is the other fragment, so tab 0
			// hides fragments[1] and tab 1 hides fragments[0].
			currentTab = v.getId() == R.id.me_rl_in1 ? 0 : 1;
			getSupportFragmentManager().beginTransaction().hide(fragments[1 - currentTab])
					.show(fragments[currentTab]).commitAllowingStateLoss();
			break;
		}
	}

	/** Keeps the keyword first in the tab's history and tells that tab to search for it. */
	private void search() {
		String word = searchInput.getText().toString();
		// Blank or whitespace-only input only shows a toast.
		if (word.trim().equals("")) {
			showToast("搜索不能为空");
			return;
		}
		// Each tab keeps its own history under its own key.
		String key = currentTab == 0 ? "search_history1" : "search_history2";
		String history = PrefsUtil.getMultiProcessString(getApplicationContext(), key, "");
		// The history is one comma-joined string, newest first, and the word is skipped only when
		// it equals the whole string: history "cat" with word "cat" writes nothing, but "dog,cat"
		// with "cat" becomes "cat,dog,cat".
		if (!word.equals(history)) {
			PrefsUtil.setMultiProcessString(getApplicationContext(), key,
					history.equals("") || history.equals("null") ? word : word + "," + history);
		}
		searchActive = true;
		// Only the current tab's listener is told; a tab that has not registered one gets nothing.
		if (currentTab == 0 && postListener != null) postListener.onCommand("startsearch," + word);
		if (currentTab == 1 && userListener != null) userListener.onCommand("startsearch," + word);
	}
}
