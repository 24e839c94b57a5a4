/*
 * Base screen for tabbed pages. Subclasses add TabInfo entries in addTabs, and onCreate builds a
 * ViewPager and TitleIndicator6 over them through a TabPagerAdapter. The page callbacks keep the
 * indicator in step: they send it the pixel scroll offset while dragging and the new index on
 * selection. currentIndex tracks the selected page and settledIndex the last page the pager came
 * to rest on. The back button and back key leave with a slide animation, and onDestroy drops the
 * tab list, adapter and pager references.
 */
package cn.dradaria.bbs.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseFragmentActivity;
import cn.dradaria.bbs.ui.view.TitleIndicator6;

import java.util.ArrayList;
import java.util.List;

public abstract class MeIndicatorActivity extends BaseFragmentActivity implements OnPageChangeListener, OnClickListener {
	
	protected ViewPager viewPager;
	protected TitleIndicator6 titleIndicator;
	private ImageView backButton;
	private TextView titleText;
	
	protected int currentIndex = 0;
	protected int settledIndex = -1;
	
	protected ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
	
	protected TabPagerAdapter pagerAdapter = null;
	private String title = "";
	
	private boolean initialized = false;
	public Handler handler = new MeIndicatorHandler(this);
	
	protected abstract int addTabs(List<TabInfo> tabs);
	
	/**
	 * Starts on the first tab whatever value addTabs returns, and keeps every page alive offscreen
	 * by setting the limit to the tab count. It looks up layout views, so it must run after
	 * setContentView.
	 */
	private final void initTabs() {
        setTitle("我的帖子");
    	currentIndex = addTabs(tabs);
    	currentIndex = 0;
        Log.d("DxFragmentActivity", "mTabs.size() == " + tabs.size() + ", cur: " + currentIndex);
        pagerAdapter = new TabPagerAdapter(this, this, getSupportFragmentManager(), tabs);
        viewPager = (ViewPager) findViewById(R.id.vp_me_forum);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setOffscreenPageLimit(tabs.size());
        titleIndicator = (TitleIndicator6) findViewById(R.id.ti_me_forum);
        titleIndicator.init(currentIndex, tabs, viewPager);
        viewPager.setCurrentItem(currentIndex);
        settledIndex = currentIndex;
    }
	
	private void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }
	
	protected int getLayoutId() {
		return R.layout.activity_me_forum;
	}

	/**
	 * Also wires the back button, so it must run before any back tap; initTabs calls it.
	 */
	protected void setTitle(String title) {
		backButton = (ImageView) findViewById(R.id.title_back_button);
		titleText = (TextView) findViewById(R.id.title_text);
		backButton.setOnClickListener(this);
		titleText.setText(title);
	}
	
	@Override
    public void onBackPressed() {
        finish();
    }

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back_button:
			finishWithAnimation();
			break;
		default:
			break;
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initTabs();
        viewPager.setPageMargin(this.getResources().getDimensionPixelSize(R.dimen.me_pager_margin));
    	viewPager.setPageMarginDrawable(R.drawable.big_margin_shadow);
    }

	@Override
    protected void onDestroy() {
    	// The adapter is told about the emptied list before it is detached from the pager.
    	tabs.clear();
    	tabs = null;
    	pagerAdapter.notifyDataSetChanged();
    	pagerAdapter = null;
    	viewPager.setAdapter(null);
    	viewPager = null;
    	titleIndicator = null;
        super.onDestroy(); 
    }

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // The back key is consumed here and closes the screen with the slide animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {  
        	finishWithAnimation();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result; 
    }

	@Override
	public void onPageScrollStateChanged(int state) {
		// settledIndex catches up only once the pager stops, so during a drag it still holds the
		// page the drag began on.
		if (state == ViewPager.SCROLL_STATE_IDLE) { 
            settledIndex = currentIndex;
        }
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Converts the page position into a pixel offset across all pages, where each page spans
		// the pager width plus the margin. With width 1080, margin 20, position 1 and 300 px into
		// the swipe, the indicator gets 1100 + 300 = 1400.
		titleIndicator.onScrolled(
        		(viewPager.getWidth() + viewPager.getPageMargin()) * position + positionOffsetPixels
        		);
	}

	@Override
	public void onPageSelected(int position) {
		titleIndicator.onSwitched(position);
		currentIndex = position;
	}

	@Override
    protected void onSaveInstanceState(Bundle outState) {
        // Puts a placeholder entry into the saved state before the super call
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }
	
	/**
	 * Describes one tab: its id, title, an int argument and the fragment class. The fragment is
	 * created lazily and cached in the fragment field.
	 */
	public static class TabInfo implements Parcelable {
		private String title = null;
		private int tabId;
		private int argument;

		public boolean initialized = false;
        public Fragment fragment = null;
		
		public boolean retained = false;
		public Class fragmentClass = null;
		
		public TabInfo(int tabId, String title, int argument, Class fragmentClass) {
			this.title = title;
			this.tabId = tabId;
			this.argument = argument;
			this.fragmentClass = fragmentClass;
		}
		
		public TabInfo(int tabId, String title, Class fragmentClass) {
			this(tabId, title, 0, fragmentClass);
		}

		/**
		 * Reads the fields in the order writeToParcel writes them. fragmentClass and fragment are
		 * not parceled, so a restored TabInfo has neither.
		 */
		public TabInfo(Parcel in) {
			tabId = in.readInt();
			title = in.readString();
			argument = in.readInt();
			retained = in.readInt() == 1;
		}
		
		public String getTitle() {
			return title;
		}
		
		public int getArgument() {
			return argument;
		}
		
		// Creates the fragment from its class on first access
		public Fragment getFragment() {
			// The fragment class needs a public no-argument constructor. Any failure is printed
			// and null is returned, and a later call tries again.
			if (fragment == null) {
				try {
					fragment = (Fragment) fragmentClass.getConstructor().newInstance();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return fragment;
		}
		
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel parcel, int flag) {
			// The field order here must match the Parcel constructor.
			parcel.writeInt(tabId);
			parcel.writeString(title);
			parcel.writeInt(argument);
			parcel.writeInt(retained ? 1 : 0);
		}

	    public static final Parcelable.Creator<TabInfo> CREATOR = new TabInfoCreator();
	}
}
