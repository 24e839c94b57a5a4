/*
 * Runs the user-search tab of a NewsSearchActivity: before a search it shows saved history and hot
 * keywords, and after one it shows a paged result list. A search starts when the host activity
 * passes a "startsearch" command to the listener registered in onCreate. loadSearchResult then
 * posts the keyword and currentPage, parses the JSON reply with Gson, and signals messageHandler
 * with 2 for the first page or 3 for a later one. messageHandler swaps the start and result
 * layouts, builds or extends the result adapter, and adds or removes the "no more" footer. Tapping
 * a history or hot keyword hands the keyword to the parent activity's handler instead of searching
 * here.
 */
package cn.dradaria.bbs.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.SearchHistoryAdapter;
import cn.dradaria.bbs.adapter.SearchHotGridTwoAdapter;
import cn.dradaria.bbs.adapter.SearchResultTwoAdapter;
import cn.dradaria.bbs.base.BaseFragment;
import cn.dradaria.bbs.bean.HotSearchBean1;
import cn.dradaria.bbs.bean.ResultSearchBean2;
import cn.dradaria.bbs.ui.activity.NewsSearchActivity;
import cn.dradaria.bbs.ui.activity.SearchActivity;
import cn.dradaria.bbs.ui.activity.me.MeShowUserInfoActivity;
import cn.dradaria.bbs.ui.view.myGridView;
import cn.dradaria.bbs.ui.view.myListview;
import cn.dradaria.bbs.ui.view.pulltorefreshwidget.XListView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.OkHttpUtils;
import cn.dradaria.bbs.utils.baseUtil;
import cn.dradaria.bbs.utils.PrefsUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Hosting activity must be a NewsSearchActivity, because registerSearchListener casts
 * getActivity() to it and reads its handler6.
 */
public class SearchUserFragment extends BaseFragment implements View.OnClickListener, XListView.OnXListViewListener {
    private LinearLayout historyLayout, hotLayout, resultLayout, startLayout;
    private myListview historyListView;
    private myGridView hotGridView;
    private RelativeLayout searchBgLayout;
    private SearchHistoryAdapter historyAdapter;
    private SearchHotGridTwoAdapter hotAdapter;
    private SearchResultTwoAdapter resultAdapter;
    private HotSearchBean1 hotSearchBean;
    private ResultSearchBean2 resultBean;
    private List<HotSearchBean1.SearchBean1> hotSearchList;
    private List<ResultSearchBean2.SearchBean2> resultList;
    private TextView cleanHistoryText;
    private TextView keywordText, keywordEndText;
    private TextView resultCountText;
    private TextView searchTextBg;

    private View listBgView;
    private View listSplitBgView;
    private View gridBgView;
    /**
     * Taken from NewsSearchActivity.handler6 in registerSearchListener; sendKeywordMessage is its
     * only user here.
     */
    private Handler parentHandler;//直接向父activity发送消息
    private XListView resultListView;
    private List<String> historyKeywords = new ArrayList<String>();
    private List<String> hotKeywords = new ArrayList<String>();
    private String keyword = "admin";
    /**
     * Holds the list the result adapter was built on; case 2 points it at the first page's list
     * and case 3 appends each later page to it, so notifyDataSetChanged is enough to show added
     * rows.
     */
    private List<ResultSearchBean2.SearchBean2> accumulatedResults;
    private ArrayList<String> tempKeywords = new ArrayList<String>();
    private int retryCount = 0;
    private Handler uiHandler;
    private int lastCount = 0;
    /**
     * Set true whenever a page arrives in case 2 or 3; case 8 clears it before requesting the next
     * page, so one message 8 starts at most one request until another page is received.
     */
    private boolean canLoadMore = false;
    /**
     * Starts at 1 and is reset to 1 by each startsearch command; loadSearchResult sends it as the
     * page field, and its callback uses it to choose between replacing the list (page 1) and
     * appending (later pages).
     */
    private int currentPage = 1;
    /**
     * Guards the shared "no more" footer so it is inflated and added at most once, and removed
     * only when it is actually attached; every add path checks it first and case 2 clears it on
     * removal.
     */
    private boolean footerAdded = false;
    private View noMoreFooter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is attached by the time onCreate runs, so the cast and listener
        // registration can happen here, before any view exists.
        registerSearchListener();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_search_2, container, false);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be looked up first, since refreshHistory in loadInitialData writes to
        // historyLayout and historyListView.
        initViews();
        loadInitialData();
        // Night-mode colouring is posted as message 101 rather than done inline, so it runs on a
        // later pass of the main looper after the views are found.
        messageHandler.sendEmptyMessage(101);
    }

    /**
     * Views are found through the activity, not the fragment's own view, which works only once
     * this fragment's layout is in the activity hierarchy; that is why it is called from
     * onActivityCreated.
     */
    private void initViews() {
        initLoadingBar2();
        initListView();
        hotGridView = (myGridView) getActivity().findViewById(R.id.search_gv_hot2);
        historyListView = (myListview) getActivity().findViewById(R.id.search_lv_history2);
        cleanHistoryText = (TextView) getActivity().findViewById(R.id.search_tv_clean2);
        hotLayout = (LinearLayout) getActivity().findViewById(R.id.search_ll_hot2);
        historyLayout = (LinearLayout) getActivity().findViewById(R.id.search_ll_history2);
        resultLayout = (LinearLayout) getActivity().findViewById(R.id.search_ll_result2);
        startLayout = (LinearLayout) getActivity().findViewById(R.id.search_ll_start2);
        keywordText = (TextView) getActivity().findViewById(R.id.search_tv_name2);
        keywordEndText = (TextView) getActivity().findViewById(R.id.search_tv_name3);
        resultCountText = (TextView) getActivity().findViewById(R.id.search_tv_result2);
        searchTextBg = (TextView) getActivity().findViewById(R.id.search_tv_s_bg);
        listBgView = getActivity().findViewById(R.id.search_view_ls_bg);
        listSplitBgView = getActivity().findViewById(R.id.search_view_lsx_bg);
        gridBgView = getActivity().findViewById(R.id.search_view_gv2_bg);
        searchBgLayout = (RelativeLayout) getActivity().findViewById(R.id.search_rl_bg);
        cleanHistoryText.setOnClickListener(this);
    }

    /**
     * History comes from local preferences every time, while hot keywords are requested only with
     * a network connection; offline, no request is made and the loading bar is not shown for it.
     */
    private void loadInitialData() {
        refreshHistory();
        if (baseUtil.isNetworkAvailable(getActivity())) {
            loadHotSearch();
        }
    }

    private void initListView() {
        // Created on the main thread so the delayed runnables in onRefresh and onLoadMore touch
        // the list view on that thread.
        uiHandler = new Handler();
        resultListView = (XListView) getActivity().findViewById(R.id.search_lv_result2);
        resultListView.setPullRefreshEnable(true);
        resultListView.setPullLoadEnable(true);
        resultListView.setAutoLoadEnable(true);
        resultListView.setXListViewListener(this);
        resultListView.setRefreshTime(getCurrentTime());
    }

    @Override
    public void onRefresh() {
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopListRefresh();
            }
        }, 350);
    }

    @Override
    public void onLoadMore() {
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A further page is requested only while the current page is below the page count
                // of the last response. Otherwise load-more is switched off and the "no more"
                // footer is shown.
                if (currentPage < resultBean.totalPage){
                // Example: with totalPage 3 and currentPage 2, the page becomes 3 and is
                // requested; the next load-more finds 3 < 3 false and shows the footer. The
                // indicator is stopped as soon as the request is issued, not when it answers.
                currentPage++;
                loadSearchResult();
                stopListRefresh();}else {
                    resultListView.setPullLoadEnable(false);
                    System.out.println("4444");
                    if (!footerAdded){
                        noMoreFooter = getActivity().getLayoutInflater().inflate(R.layout.common_listview_footernomore, null);
                        resultListView.addFooterView(noMoreFooter);
                        footerAdded=true;
                    }

                }
            }
        }, 0);
    }

    /**
     * Ends both the refresh and load-more indicators and updates the "last refreshed" label.
     */
    private void stopListRefresh() {
        resultListView.stopRefresh();
        resultListView.stopLoadMore();
        resultListView.setRefreshTime(getCurrentTime());
    }

    private String getCurrentTime() {
        // Month-day and 24-hour time with no year; a new formatter is built per call.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return dateFormat.format(new Date());
    }

    private void registerSearchListener() {
        NewsSearchActivity newsSearchActivity = (NewsSearchActivity) getActivity();
        parentHandler = newsSearchActivity.handler6;
        newsSearchActivity.setUserListener(new SearchActivity.UserSearchListener() {
            @Override
            public void onCommand(String comment) {
                // Commands are comma-separated: "startsearch,tom" sets keyword to "tom", a bare
                // "startsearch" searches with an empty keyword, and any field after the second is
                // ignored.
                if (comment.split(",")[0].equals("startsearch")) {
                    if (comment.split(",").length > 1) {
                        keyword = comment.split(",")[1];
                    } else {
                        keyword = "";
                    }
                    // Resetting the page makes the callback send message 2, so the new search
                    // replaces the old list instead of appending to it.
                    currentPage = 1;
                    loadSearchResult();
                }
                // Returning re-reads history from preferences before showing the start layout
                // again, so the history shown reflects whatever is stored at that moment.
                if (comment.equals("back")) {
                    refreshHistory();
                    startLayout.setVisibility(View.VISIBLE);
                    resultLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Posts message 100 with the keyword as obj to the parent handler; a tapped keyword is not
     * searched here directly.
     */
    private void sendKeywordMessage(String keyword) {
        Message message = new Message();
        message.what = 100;
        message.obj = keyword;
        parentHandler.sendMessage(message);
    }

    /**
     * History is one comma-joined string under "search_history2" in multi-process preferences; an
     * empty or null value hides the section. Example: "cat,dog,cat" splits to three entries before
     * removeDuplicate is applied. A fresh list is built each call, and the click listener reads
     * the field at tap time, so it always indexes the latest list.
     */
    public void refreshHistory() {
        String keywordsString = PrefsUtil.getMultiProcessString(getActivity(), "search_history2", "");
        historyKeywords = new ArrayList<String>();
        if (keywordsString != null && !keywordsString.isEmpty()) {
            historyLayout.setVisibility(View.VISIBLE);
            String[] keywords = keywordsString.split(",");
            for (int i = 0; i < keywords.length; i++) {
                historyKeywords.add(keywords[i]);
            }
            historyKeywords = AppUtil.removeDuplicate(historyKeywords);
            historyAdapter = new SearchHistoryAdapter(getActivity(), historyKeywords);
            historyListView.setAdapter(historyAdapter);
            historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        sendKeywordMessage(historyKeywords.get(position));
                    } catch (Exception e) {
                    }
                }
            });
        } else {
            historyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Created with the no-argument constructor on the main thread, so network callbacks post here
     * to update views. Messages: 0 error, 1 hot keywords ready, 2 first result page, 3 later page,
     * 4 end of results, 8 load next page, 101 night-mode colours.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        showToast("网络不给力，请稍后重试");
                        setLoading2Visible(false);
                    } catch (Exception e) {
                    }
                    break;
                case 1:
                    setLoading2Visible(false);
                    try {
                        // hotKeywords is appended to and never cleared, so each successful
                        // hot-search reply adds its words after those already held.
                        if (hotSearchList != null) {
                            for (int i = 0; i < hotSearchList.size(); i++) {
                                hotKeywords.add(hotSearchList.get(i).words);
                            }
                            // An empty keyword list hides the hot section instead of showing an
                            // empty grid.
                            if (hotKeywords.isEmpty()) {
                                hotLayout.setVisibility(View.GONE);
                            } else {
                                hotAdapter = new SearchHotGridTwoAdapter(getActivity(), hotKeywords);
                                hotGridView.setAdapter(hotAdapter);
                                hotGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        sendKeywordMessage(hotKeywords.get(position));
                                    }
                                });
                            }
                        } else {
                            hotLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 4:
                    // Ends paging: disables load-more and attaches the "no more" footer once.
                    setLoading2Visible(false);
                    resultListView.setPullLoadEnable(false);
                    System.out.println("33333");
                    if (!footerAdded){
                        noMoreFooter = getActivity().getLayoutInflater().inflate(R.layout.common_listview_footernomore, null);
                        resultListView.addFooterView(noMoreFooter);
                        footerAdded=true;
                    }
                    break;
                case 2:
                    setLoading2Visible(false);
                    try {
                        resultList = resultBean.result;
                        startLayout.setVisibility(View.GONE);
                        resultLayout.setVisibility(View.VISIBLE);
                        keywordText.setText("“" + keyword);
                        keywordEndText.setText("”");
                        // A present response re-enables load-more and detaches any footer left
                        // from an earlier search that ran out of pages; the count shown is the
                        // server's totalRecord, not the size of this page.
                        if (resultBean != null) {
                            canLoadMore = true;
                            resultListView.setPullLoadEnable(true);
                            if (footerAdded) {
                                resultListView.removeFooterView(noMoreFooter);
                                footerAdded = false;
                            }
                            resultCountText.setText("" + resultBean.totalRecord);
                        } else {
                            resultListView.setPullLoadEnable(false);
                            System.out.println("11111111");
                            if (!footerAdded){
                                noMoreFooter = getActivity().getLayoutInflater().inflate(R.layout.common_listview_footernomore, null);
                                resultListView.addFooterView(noMoreFooter);
                                footerAdded=true;
                            }
                        }
                        // accumulatedResults and resultList become the same list object, and a new
                        // adapter is built for each first page, so a fresh search never mixes with
                        // old rows.
                        accumulatedResults = resultList;
                        resultAdapter = new SearchResultTwoAdapter(getActivity(), accumulatedResults);
                        resultListView.setAdapter(resultAdapter);
                        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                try {
                                    // The tapped position is shifted down by one before indexing,
                                    // so the list's first data row is taken to be at position 1.
                                    // Tapping a user whose uid equals getNubiaUid() opens
                                    // nothing.
                                    if (!TextUtils.equals(resultList.get(position-1).uid, getNubiaUid())) {
                                        Intent in = new Intent(getActivity(), MeShowUserInfoActivity.class);
                                        in.putExtra("OtherId", resultList.get(position-1).uid);
                                        startActivity(in);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    break;
                case 3:
                    setLoading2Visible(false);
                    try {
                        resultList = resultBean.result;
                        // With no further rows the list is closed off with the footer; otherwise
                        // the page is appended to the adapter's backing list.
                        if (resultBean == null || resultList == null) {
                            resultListView.setPullLoadEnable(false);
                            System.out.println("2222222");
                            if (!footerAdded){
                                noMoreFooter = getActivity().getLayoutInflater().inflate(R.layout.common_listview_footernomore, null);
                                resultListView.addFooterView(noMoreFooter);
                                footerAdded=true;
                            }
                        } else {
                            canLoadMore = true;
                            accumulatedResults.addAll(resultList);
                            resultAdapter.notifyDataSetChanged();
                            // The listener is replaced so taps index accumulatedResults, which
                            // holds every page loaded so far, with the same one-row offset as the
                            // first-page listener.
                            resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    try {
                                        if (!TextUtils.equals(accumulatedResults.get(position-1).uid, getNubiaUid())) {
                                            Intent in = new Intent(getActivity(), MeShowUserInfoActivity.class);
                                            in.putExtra("OtherId", accumulatedResults.get(position-1).uid);
                                            startActivity(in);
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 8:
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The flag is cleared before the request so a repeated message 8 cannot
                    // request the same next page twice; a new page arriving sets it again.
                    if (canLoadMore) {
                        canLoadMore = false;
                        currentPage++;
                        loadSearchResult();
                    }
                    break;
                case 101:
                    // Colours are applied only when AppUtil.getIsnotifynew returns true; otherwise
                    // the layout's own colours stay.
                    if (AppUtil.getIsnotifynew(getActivity())) {
                        NightModeUtils.setBackGroundColor(getActivity(), hotGridView, 2);
                        NightModeUtils.setBackGroundColor(getActivity(), historyListView, 2);
                        NightModeUtils.setBackGroundColor(getActivity(), hotLayout, 2);
                        NightModeUtils.setBackGroundColor(getActivity(), historyLayout, 2);
                        NightModeUtils.setBackGroundColor(getActivity(), resultLayout, 2);
                        NightModeUtils.setBackGroundColor(getActivity(), resultListView, 2);
                        NightModeUtils.setBackGroundColor(getActivity(), startLayout, 2);
                        NightModeUtils.setBackGroundColor(getActivity(), searchTextBg, 2);
                        NightModeUtils.setViewGroundColor(getActivity(), listBgView, 2);
                        NightModeUtils.setViewGroundColor(getActivity(), listSplitBgView, 2);
                        NightModeUtils.setTitleBackGroundColor(getActivity(), gridBgView, 2);
                        NightModeUtils.setBackGroundColor(getActivity(), cleanHistoryText, 2);
                        NightModeUtils.setBackGroundColor(getActivity(), searchBgLayout, 2);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_tv_clean2:
                try {
                    // Storing an empty string makes refreshHistory take its empty branch and hide
                    // the history section.
                    PrefsUtil.setMultiProcessString(getActivity(), "search_history2", "");
                    showToast("搜索记录已清空");
                    refreshHistory();
                } catch (Exception e) {
                }
                break;
        }
    }

    private void loadHotSearch() {
        // The loading bar is hidden again by message 1 on success or message 0 on a network error.
        setLoading2Visible(true);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("mod", "search");
        map.put("act", "hot_search");
        map.put("type","3");
        // Form fields select the hot-search action with type "3"; the parsed result list is kept
        // in hotSearchList for message 1 to read.
        OkHttpUtils.build().postOkHttp("",map).setCallback(new OkHttpUtils.ResultCallback() {
            @Override
            public void onError(Exception error) {
                messageHandler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    hotSearchBean = gson.fromJson(response, HotSearchBean1.class);
                    hotSearchList = hotSearchBean.result;
                    messageHandler.sendEmptyMessage(1);
                } catch (Exception e) {
                }
            }
        });
    }

    private void loadSearchResult() {
        // Used for both a new search and later pages; the page number and keyword are taken from
        // the fields at the time of the call.
        setLoading2Visible(true);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("mod", "search");
        map.put("act", "search_result");
        // The page is sent as text and the keyword may be empty when the command carried none.
        map.put("page",(String.valueOf(currentPage)));
        map.put("keywords",keyword);
        map.put("type","3");
        OkHttpUtils.build().postOkHttp("",map).setCallback(new OkHttpUtils.ResultCallback() {
            @Override
            public void onError(Exception error) {
                messageHandler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    resultBean = gson.fromJson(response, ResultSearchBean2.class);
                    System.out.println("search:" + resultBean.toString());
                    // The page number decides the handling: page 1 sends message 2 to rebuild the
                    // list, any later page sends 3 to append to it.
                    if (currentPage == 1) {
                        messageHandler.sendEmptyMessage(2);
                    } else {
                        messageHandler.sendEmptyMessage(3);
                    }
                } catch (Exception e) {
                    // A reply that fails to parse is handled like a network error: the toast is
                    // shown and the loading bar hidden.
                    messageHandler.sendEmptyMessage(0);
                }
            }
        });
    }
}
