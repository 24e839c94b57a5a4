/*
 * Shows a tab strip with two pages, "joined" and "managed". Each page is an AllCircleListFragment
 * built through ARouter, one with attr type 1 and one with attr type 2. initView adds the tabs and
 * builds the pages, then shows the first page. Selecting a tab hides the visible page and shows
 * the chosen one in R.id.fl, and currentPosition tracks which page is visible. CircleAllFragment
 * calls refreshCurrentPage to reload the visible page after a join.
 */
package com.dorlenia.topic.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.dorlenia.common.base.BaseBindingFragment;
import com.dorlenia.topic.R;
import com.dorlenia.topic.contract.CircleManagerListContacts;
import com.dorlenia.topic.presenter.CircleManagerListPresenter;

import java.util.ArrayList;
import java.util.List;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.topic.databinding.FragmentCircleManagerListBinding;

/***
 * 专门给圈子列表做的管理列表（包含管理员跟我加入）
 */

@Route(path = "/circle/CircleManagerListFragment")
public class CircleManagerListFragment extends BaseBindingFragment<FragmentCircleManagerListBinding, CircleManagerListContacts.IView, CircleManagerListPresenter> implements CircleManagerListContacts.IView {

    @Autowired(name = "key_topic_list_from_type")
    public int fromType;
    @Autowired(name = "key_topic_list_type")
    public int listType;
    /**
     * Titles are in the same order as pages: index 0 is the joined page and index 1 is the managed
     * page, so a tab's position is also the page index.
     */
    public String[] tabTitles = {ResourceUtils.getString(R.string.topic_my_join), ResourceUtils.getString(R.string.topic_my_manage)};
    public List<AllCircleListFragment> pages;
    /**
     * Index of the page now shown; it starts at 0, which is the page loadPages shows first.
     */
    public int currentPosition;

    @Override
    public FragmentCircleManagerListBinding getViewBinding(LayoutInflater inflater) {
        return FragmentCircleManagerListBinding.inflate(inflater);
    }

    @Override
    public CircleManagerListPresenter createPresenter() {
        return new CircleManagerListPresenter();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        addTabs();
        loadPages();
    }

    @Override
    public void initListener() {
        super.initListener();
        viewBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position maps straight to the index in pages.
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * 改变展示的page
     */
    public final void showPage(int position) {
        //改变的内容
        if (pages != null && pages.size() > position) {
            // Positions outside pages are ignored.
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            Fragment currentF = pages.get(position);
            // Hides the page at the old currentPosition before the field is updated below, so the
            // previous page is the one hidden.
            hidePages(ft);
            // A page is added to the container only the first time; after that it is just shown or
            // hidden.
            if (!currentF.isAdded()) {
                ft.add(R.id.fl, currentF);
            }
            ft.show(currentF);
            ft.commitNowAllowingStateLoss();
            currentPosition = position;
        }
    }


    /**
     * 隐藏掉前端展示的页面
     */
    public final void hidePages(FragmentTransaction ft) {
        // Only the page at currentPosition is hidden, since showPage keeps at most one page
        // visible at a time.
        if (pages != null && pages.size() > currentPosition) {
            Fragment f = pages.get(currentPosition);
            if (f != null && f.isAdded()) {
                ft.hide(f);
            }
        }
    }

    /**
     * 创建并添加tab
     */
    public final void addTabs() {
        //我的管理和我加入的tab
        if (tabTitles == null || tabTitles.length == 0) return;
        for (int i = 0; i < tabTitles.length; i++) {
            viewBinding.tabLayout.addTab(viewBinding.tabLayout.newTab().setText(tabTitles[i]));
        }
    }

    /**
     * 初始化page数据
     */
    public final void loadPages() {
        //加载并展示 我加入的数据为第一页
        //加载管理页面
        if (pages == null) pages = new ArrayList<>();
        else pages.clear();
        // Attr type 1 builds the joined list and attr type 2 builds the managed list; both keep
        // this fragment's listType and fromType.
        AllCircleListFragment joinPage = (AllCircleListFragment) ARouter.getInstance()
                .build("/topic/AllCircleListFragment")
                .withInt("key_topic_list_type", listType)
                .withInt("key_topic_list_attr_type", 1)
                .withInt("key_topic_list_from_type", fromType)
                .navigation();
        AllCircleListFragment managerPage = (AllCircleListFragment) ARouter.getInstance()
                .build("/topic/AllCircleListFragment")
                .withInt("key_topic_list_type", listType)
                .withInt("key_topic_list_attr_type", 2)
                .withInt("key_topic_list_from_type", fromType)
                .navigation();
        pages.add(joinPage);
        pages.add(managerPage);

        //使用fragment manager添加fragment
        showPage(0);
    }


    public void refreshCurrentPage() {
        // Asks only the visible page to reload its first page of results.
        if (pages != null && pages.size() > currentPosition) {
            AllCircleListFragment fragment = pages.get(currentPosition);
            if(fragment!=null){
                fragment.refreshFirstPage();
            }

        }
    }


}
