/*
 * Shows search results in a ViewPager. Type 0 shows four tabbed pages of search fragments. Type 2
 * hides the tabs and shows one routed shop-list page. search posts a sticky event with the word,
 * maps a category number to a tab index, stores the keyword, and then selects or refreshes a page.
 * refreshCurrentFragment gives the current keyword to whichever page is showing. The page listener
 * calls it on every page change, so swiping also reloads results. The shop service used for shop
 * refreshes is resolved in loadData.
 */
package com.dorlenia.home.search.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.common.base.BaseBindingFragment;
import com.dorlenia.common.service.IShopService;
import com.dorlenia.home.R;
import com.dorlenia.home.search.adapter.ContentSearchAdapter;
import com.dorlenia.home.search.contract.ContentSearchContracts;
import com.dorlenia.home.search.presenter.ContentSearchPresenter;

import java.util.ArrayList;
import java.util.List;

import com.dorlenia.home.databinding.ContentSearchBinding;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import com.dorlenia.common.event.EventBusHelper;

import com.norberex.basecore.util.ResourceUtils;

/**
 * Description：综合搜索结果页面
 * <br>
 */
public class ContentSearchFragment extends BaseBindingFragment<ContentSearchBinding, ContentSearchContracts.IView, ContentSearchPresenter>
    implements ContentSearchContracts.IView {
  /**
   * Read back from the arguments in initView. Values other than 0 and 2 leave pagerAdapter null
   * and the pager without an adapter.
   */
  public int searchType;
  /**
   * null until search runs, and setupTabs passes its current value to each page's newInstance.
   */
  public String keyword;
  public SearchComprehensiveFragment comprehensiveFragment;
  public SearchWorkFragment workFragment;
  public SearchUserFragment userFragment;
  public SearchCircleFragment circleFragment;
  public Fragment shopListFragment;
  /**
   * The order of this list is the tab index used by search and refreshCurrentFragment.
   */
  public List<Fragment> fragmentList = new ArrayList<>();
  public List<String> tabTitles = new ArrayList<>();
  public IShopService shopService;

  /**
   * Stores searchType under the same key the activity's intent uses. initView reads it back.
   */
  public static ContentSearchFragment newInstance(int searchType) {
    ContentSearchFragment contentSearchFragment = new ContentSearchFragment();
    Bundle args = new Bundle();
    args.putInt("key_home_search_type", searchType);
    contentSearchFragment.setArguments(args);
    return contentSearchFragment;
  }

  /**
   * Only onPageSelected acts. Its position is ignored, and it refreshes whatever page is current.
   */
  public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
      refreshCurrentFragment();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
  };
  public ContentSearchAdapter pagerAdapter;

  // 滑动到指定位置
  public void setCurrentTab(int pos) {
    // If the position changes, the page listener fires and refreshes the newly selected page.
    viewBinding.viewPager.setCurrentItem(pos);
  }

  @Override
  public void initListener() {
    super.initListener();
    viewBinding.viewPager.addOnPageChangeListener(pageChangeListener);
  }

  @Override
  public void initView(View view) {
    if (getArguments() == null) return;
    searchType = getArguments().getInt("key_home_search_type");
    // A limit of 5 covers every page, so switching tabs does not destroy and recreate the search
    // fragments.
    viewBinding.viewPager.setOffscreenPageLimit(5);
    if (searchType == 0) {
      pagerAdapter = new ContentSearchAdapter(getChildFragmentManager(), tabTitles, fragmentList);
      setupTabs();
    } else if (searchType == 2) {
      // Type 2 has a single page, the routed shop list with from-type 3, so the tab bar is hidden.
      viewBinding.tabLayout.setVisibility(View.GONE);
      pagerAdapter = new ContentSearchAdapter(getChildFragmentManager(), tabTitles, fragmentList);
      shopListFragment = (Fragment) ARouter.getInstance().build("/shop/BoardShopListFragment")
              .withInt("key_product_list_from_type", 3)
              .navigation();
      fragmentList.add(shopListFragment);
      pagerAdapter.notifyDataSetChanged();
      viewBinding.viewPager.setAdapter(pagerAdapter);
    }
  }

  @Override
  public ContentSearchPresenter createPresenter() {
    return new ContentSearchPresenter();
  }

  @Override
  public ContentSearchBinding getViewBinding(LayoutInflater inflater) {
    return ContentSearchBinding.inflate(inflater);
  }

  @Override
  public void loadData() {
    // Until this runs, shopService is null and refreshCurrentFragment skips the shop-list refresh.
    shopService = (IShopService) ARouter.getInstance().build("/shop/ShopServiceImpl").navigation();
  }

  public void refreshCurrentFragment() {
    Fragment fragment = fragmentList.get(viewBinding.viewPager.getCurrentItem());
    if (fragment instanceof SearchComprehensiveFragment) {
      SearchComprehensiveFragment tem = (SearchComprehensiveFragment) fragment;
      tem.setKeyword(keyword);
      // If the comprehensive page has no presenter yet, it only stores the keyword. Otherwise it
      // reloads right away with reset set to true.
      if (tem.getPresenter() == null) {
        tem.setSearchKeyword(keyword);
      } else {
        tem.requestData(true, keyword);
      }
    }
    if (fragment instanceof SearchWorkFragment) {
      SearchWorkFragment tem = (SearchWorkFragment) fragment;
      tem.setSearchKeyword(keyword);
      tem.setKeyword(keyword);
      tem.requestData(true, keyword);
    }
    if (fragment instanceof SearchUserFragment) {
      SearchUserFragment tem = (SearchUserFragment) fragment;
      tem.setSearchKeyword(keyword);
      tem.setKeyword(keyword);
      tem.requestData(true, keyword);
    }
    if (fragment instanceof SearchCircleFragment) {
      SearchCircleFragment tem = (SearchCircleFragment) fragment;
      tem.setKeywordAndArguments(keyword);
      tem.setKeyword(keyword);
      tem.requestCircles(true, keyword);
    }
    // In type 2 the only page is the shop list. It is refreshed through the shop service with mode
    // 2 and the keyword, not called directly.
    if (viewBinding.viewPager.getCurrentItem() == 4 || searchType == 2) {
      if (shopService != null && shopListFragment != null) {
        shopService.refreshByParams(shopListFragment, 2, keyword);
      }
    }
  }

  /**
   * Both lists are cleared first, so running this again does not duplicate pages. Titles and
   * fragments are added in matching order: comprehensive at 0, content at 1, user at 2 and topic
   * at 3. Linking the TabLayout takes its tab labels from the adapter.
   */
  public final void setupTabs() {
    tabTitles.clear();
    fragmentList.clear();
    tabTitles.add(ResourceUtils.getString(R.string.comprehensive));
    tabTitles.add(ResourceUtils.getString(R.string.search_content));
    tabTitles.add(ResourceUtils.getString(R.string.search_user));
    tabTitles.add(ResourceUtils.getString(R.string.search_topic));

    comprehensiveFragment = SearchComprehensiveFragment.newInstance(keyword);
    workFragment = SearchWorkFragment.newInstance(keyword);
    userFragment = SearchUserFragment.newInstance(keyword);
    circleFragment = SearchCircleFragment.newInstance(keyword);
    shopListFragment = (Fragment) ARouter.getInstance().build("/shop/BoardShopListFragment")
            .withInt("key_product_list_from_type", searchType == 2 ? 3 : 1)
            .navigation();

    fragmentList.add(comprehensiveFragment);
    fragmentList.add(workFragment);
    fragmentList.add(userFragment);
    fragmentList.add(circleFragment);
    pagerAdapter.notifyDataSetChanged();
    viewBinding.viewPager.setAdapter(pagerAdapter);
    viewBinding.tabLayout.setupWithViewPager(viewBinding.viewPager);
  }

  public void search(String result, int tabIndex, boolean resetPager) {
    // The event is sticky, so subscribers that register later still get the latest word.
    EventBusHelper.getDefault().postSticky(new EventMessage<>(EventType.TYPE_SEARCH_KEY_DEFAULT_KEY_CHANGE, result));
    // 分类值转换为对应的tab位置
    if (tabIndex == 2) {
      tabIndex = 1;
    } else if (tabIndex == 1) {
      tabIndex = 3;
    } else if (tabIndex == 3) {
      tabIndex = 2;
    }
    // Must be set before any refresh, because refreshCurrentFragment reads this field.
    this.keyword = result;
    if (tabIndex < 0) {
      if (resetPager) {
        // Calling the listener directly does not move the pager. It only refreshes the page
        // already showing.
        pageChangeListener.onPageSelected(0);
      } else {
        refreshCurrentFragment();
      }
    } else {
      // When the position changes, setCurrentItem already notifies the listener. The explicit
      // refresh also covers the case where the pager was already on that tab.
      viewBinding.viewPager.setCurrentItem(tabIndex);
      refreshCurrentFragment();
    }
  }

}
