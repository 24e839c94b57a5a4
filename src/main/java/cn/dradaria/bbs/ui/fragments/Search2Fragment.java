/*
 * Shows a search screen with three parts: the saved search history, hot search words from the
 * server, and paged search results in a pull-to-refresh list. Network callbacks parse JSON with
 * Gson into fields and post a what code to messageHandler, which updates the views. The codes are
 * 0 for failure, 1 for hot words, 2 for a first page, 3 for a later page, 4 for no more results, 8
 * for the next page and 101 for night colors. The parent SearchActivity sends
 * "startsearch,<keyword>" or "back" commands through a listener. Words the user picks go back to
 * the activity as message 100 on its handler. Paging state (pageNumber, hasMore, footerAdded) is
 * shared between messageHandler, onLoadMore and the command listener.
 */
package cn.dradaria.bbs.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.SearchHistoryAdapter;
import cn.dradaria.bbs.adapter.SearchHotGridTwoAdapter;
import cn.dradaria.bbs.adapter.SearchResultTwoAdapter;
import cn.dradaria.bbs.base.BaseFragment2;
import cn.dradaria.bbs.bean.HotSearchBean1;
import cn.dradaria.bbs.bean.ResultSearchBean2;
import cn.dradaria.bbs.ui.activity.SearchActivity;
import cn.dradaria.bbs.ui.activity.me.MeShowUserInfoActivity;
import cn.dradaria.bbs.ui.view.myGridView;
import cn.dradaria.bbs.ui.view.myListview;
import cn.dradaria.bbs.ui.view.pulltorefreshwidget.XListView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.OkHttpUtils;
import cn.dradaria.bbs.utils.PrefsUtil;
import cn.dradaria.bbs.utils.baseUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class Search2Fragment extends BaseFragment2 implements View.OnClickListener, XListView.OnXListViewListener {
    /**
     * parentHandler is the host SearchActivity's handler and receives message 100 from
     * sendKeyword. delayHandler is created in initResultList and posts the refresh and load-more
     * runnables.
     */
    private Handler parentHandler, delayHandler;
    /**
     * loadHistory replaces this list on every call, and the history click listener reads the
     * field, so a tap always indexes the list currently shown.
     */
    private List<String> historyList = new ArrayList<String>();
    private SearchHistoryAdapter historyAdapter;
    private myGridView hotGridView;
    private myListview historyListView;
    private TextView clearHistoryText;
    private LinearLayout hotLayout, historyLayout, resultLayout, startLayout;
    /**
     * Filled from hotSearchList in case 1 and backs the hot-word grid adapter, so grid positions
     * index it directly.
     */
    private List<String> hotWordList = new ArrayList<String>();
    private SearchHotGridTwoAdapter hotWordAdapter;
    private TextView quoteLeftText, quoteRightText, resultCountText, searchTitleText;
    /**
     * Sent as the "keywords" request parameter; each startsearch command replaces it.
     */
    private String keyword = "admin";
    private XListView resultListView;
    private ArrayList<String> cachedList = new ArrayList<String>();
    private List<HotSearchBean1.SearchBean1> hotSearchList;
    private HotSearchBean1 hotSearchBean;
    /**
     * resultList holds the newest parsed page. accumulatedResults is the list bound to the
     * adapter: it starts as the first page and later pages are appended to it.
     */
    private List<ResultSearchBean2.SearchBean2> resultList, accumulatedResults;
    private ResultSearchBean2 searchResultBean;
    private SearchResultTwoAdapter searchResultAdapter;
    private int pendingCount = 0, spareCounter = 0;
    /**
     * Set true each time a page arrives and cleared by case 8 before it requests the next page, so
     * only one next-page request is made per loaded page.
     */
    private boolean hasMore = false;
    /**
     * One-based page index sent as "page". It is reset to 1 by a new search, and
     * requestSearchResult reads it to choose between message 2 and 3.
     */
    private int pageNumber = 1;
    private View listBgView, listXBgView, gv2BgView;
    private RelativeLayout searchBgLayout;
    // whether the "no more" footer was already added to the result list
    private boolean footerAdded = false;
    /**
     * Inflated once in initResultList. footerAdded keeps it from being added twice, and a new
     * search removes it.
     */
    private View noMoreFooter;
    /**
     * Handles request results on the main thread
     */
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Each case runs on the handler's thread, so views are touched here and not in the
            // network callbacks.
            switch (msg.what) {
                case 0:
                    // request failed
                    try {
                        // Both requestHotSearch and requestSearchResult post 0 from onFailure. The
                        // exception is ignored and the loading bar is hidden.
                        showToast("\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        setLoading2Visible(false);
                    } catch (Exception e) {
                    }
                    break;
                case 1:
                    // hot search words loaded
                    setLoading2Visible(false);
                    try {
                        // hotSearchList is null when the parsed response had no result; the hot
                        // section is then hidden.
                        if (hotSearchList != null) {
                            for (int i = 0; i < hotSearchList.size(); i++) {
                                hotWordList.add(hotSearchList.get(i).words);
                            }
                            // With no words, the layout is hidden and the break leaves the grid
                            // without an adapter or click listener.
                            if (hotWordList.isEmpty()) {
                                hotLayout.setVisibility(View.GONE);
                                break;
                            }
                            hotWordAdapter = new SearchHotGridTwoAdapter(getActivity(), hotWordList);
                            hotGridView.setAdapter(hotWordAdapter);
                            hotGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The grid has no header, so position maps straight to
                                    // hotWordList; the word is handed to the activity as message
                                    // 100.
                                    sendKeyword(hotWordList.get(position));
                                }
                            });
                        } else {
                            hotLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 2:
                    // first page of search results
                    setLoading2Visible(false);
                    try {
                        // Takes the page parsed by the latest requestSearchResult response.
                        resultList = searchResultBean.result;
                        startLayout.setVisibility(View.GONE);
                        resultLayout.setVisibility(View.VISIBLE);
                        // The keyword is shown between two quote characters split across two text
                        // views, so the quotes frame the result title.
                        quoteLeftText.setText("\u201c" + keyword);
                        quoteRightText.setText("\u201d");
                        if (searchResultBean != null) {
                            // Marks that a next page may be requested through case 8, and shows
                            // the server's totalRecord as the count.
                            hasMore = true;
                            resultCountText.setText("" + searchResultBean.totalRecord);
                        } else {
                            resultListView.setPullLoadEnable(false);
                            System.out.println("11111111");
                            if (!footerAdded) {
                                resultListView.addFooterView(noMoreFooter);
                                footerAdded = true;
                            }
                        }
                        // The adapter is bound to this same list object, so later pages appended
                        // to accumulatedResults in case 3 show up after notifyDataSetChanged.
                        accumulatedResults = resultList;
                        searchResultAdapter = new SearchResultTwoAdapter(getActivity(), accumulatedResults);
                        resultListView.setAdapter(searchResultAdapter);
                        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                try {
                                    // position is offset by the list header
                                    if (!TextUtils.equals(resultList.get(position - 1).uid, getNubiaUid())) {
                                        Intent intent = new Intent(getActivity(), MeShowUserInfoActivity.class);
                                        intent.putExtra("OtherId", resultList.get(position - 1).uid);
                                        startActivity(intent);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    break;
                case 3:
                    // further page of search results
                    setLoading2Visible(false);
                    try {
                        resultList = searchResultBean.result;
                        // A missing bean or result list is taken as the end of paging, and the
                        // no-more footer is shown instead.
                        if (searchResultBean != null && resultList != null) {
                            hasMore = true;
                            // Appends the new page. For example, after two pages of 10 items,
                            // accumulatedResults holds 20 and the adapter shows all 20.
                            accumulatedResults.addAll(resultList);
                            searchResultAdapter.notifyDataSetChanged();
                            // Re-registered so taps index accumulatedResults, because resultList
                            // now holds only the newest page. For example, position 15 maps to
                            // index 14 of the combined list.
                            resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    try {
                                        if (!TextUtils.equals(accumulatedResults.get(position - 1).uid, getNubiaUid())) {
                                            Intent intent = new Intent(getActivity(), MeShowUserInfoActivity.class);
                                            intent.putExtra("OtherId", accumulatedResults.get(position - 1).uid);
                                            startActivity(intent);
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        } else {
                            resultListView.setPullLoadEnable(false);
                            System.out.println("2222222");
                            if (!footerAdded) {
                                resultListView.addFooterView(noMoreFooter);
                                footerAdded = true;
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 4:
                    // no more results
                    setLoading2Visible(false);
                    // Stops further load-more gestures and adds the footer at most once.
                    resultListView.setPullLoadEnable(false);
                    System.out.println("33333");
                    if (!footerAdded) {
                        resultListView.addFooterView(noMoreFooter);
                        footerAdded = true;
                    }
                    break;
                case 8:
                    // load the next page
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // hasMore is cleared before the request, so repeated 8 messages while a
                    // request is in flight do not advance pageNumber again; case 3 sets it true
                    // once the page arrives.
                    if (hasMore) {
                        hasMore = false;
                        pageNumber++;
                        requestSearchResult();
                    }
                    break;
                case 101:
                    // night mode colors
                    if (AppUtil.getIsnotifynew(getActivity())) {
                        NightModeUtils.setBackGroundColor(getActivity(), hotGridView, 2);
                        NightModeUtils.setBackGroundColor(getActivity(), historyListView, 2);
                        NightModeUtils.setBackGroundColor(getActivity(), hotLayout, 2);
                        NightModeUtils.setBackGroundColor(getActivity(), historyLayout, 2);
                        NightModeUtils.setBackGroundColor(getActivity(), resultLayout, 2);
                        NightModeUtils.setBackGroundColor(getActivity(), resultListView, 2);
                        NightModeUtils.setBackGroundColor(getActivity(), startLayout, 2);
                        NightModeUtils.setBackGroundColor(getActivity(), searchTitleText, 2);
                        NightModeUtils.setViewGroundColor(getActivity(), listBgView, 2);
                        NightModeUtils.setViewGroundColor(getActivity(), listXBgView, 2);
                        NightModeUtils.setTitleBackGroundColor(getActivity(), gv2BgView, 2);
                        NightModeUtils.setBackGroundColor(getActivity(), clearHistoryText, 2);
                        NightModeUtils.setBackGroundColor(getActivity(), searchBgLayout, 2);
                    }
                    break;
            }
            super.handleMessage(msg);
        }

    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the host activity to be a SearchActivity, because bindSearchActivity casts
        // getActivity() to it and takes its handler.
        bindSearchActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_2;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be looked up before loadData, because loadHistory sets historyLayout's
        // visibility. Message 101 is sent last so the night colors reach views that already exist.
        initViews();
        loadData();
        messageHandler.sendEmptyMessage(101);
    }

    private void initViews() {
        // initResultList runs first so resultListView and noMoreFooter exist before any command or
        // response uses them.
        initLoadingBar2();
        initResultList();
        // Views are found through the activity and not a fragment root, so these ids must be
        // unique within the activity's whole layout.
        hotGridView = (myGridView) getActivity().findViewById(R.id.search_gv_hot2);
        historyListView = (myListview) getActivity().findViewById(R.id.search_lv_history2);
        clearHistoryText = (TextView) getActivity().findViewById(R.id.search_tv_clean2);
        hotLayout = (LinearLayout) getActivity().findViewById(R.id.search_ll_hot2);
        historyLayout = (LinearLayout) getActivity().findViewById(R.id.search_ll_history2);
        resultLayout = (LinearLayout) getActivity().findViewById(R.id.search_ll_result2);
        startLayout = (LinearLayout) getActivity().findViewById(R.id.search_ll_start2);
        quoteLeftText = (TextView) getActivity().findViewById(R.id.search_tv_name2);
        quoteRightText = (TextView) getActivity().findViewById(R.id.search_tv_name3);
        resultCountText = (TextView) getActivity().findViewById(R.id.search_tv_result2);
        searchTitleText = (TextView) getActivity().findViewById(R.id.search_tv_s_bg);
        listBgView = getActivity().findViewById(R.id.search_view_ls_bg);
        listXBgView = getActivity().findViewById(R.id.search_view_lsx_bg);
        gv2BgView = getActivity().findViewById(R.id.search_view_gv2_bg);
        searchBgLayout = (RelativeLayout) getActivity().findViewById(R.id.search_rl_bg);
        clearHistoryText.setOnClickListener(this);
    }

    private void loadData() {
        loadHistory();
        // History always loads from preferences, while hot words are requested only when baseUtil
        // reports a network.
        if (baseUtil.isNetworkAvailable(getActivity())) {
            requestHotSearch();
        }
    }

    private void initResultList() {
        delayHandler = new Handler();
        resultListView = (XListView) getActivity().findViewById(R.id.search_lv_result2);
        // Inflated with no parent, so it can be added to and removed from the list as a footer
        // later.
        noMoreFooter = getActivity().getLayoutInflater().inflate(R.layout.common_listview_footernomore, null);
        resultListView.setPullRefreshEnable(true);
        resultListView.setPullLoadEnable(true);
        resultListView.setAutoLoadEnable(true);
        resultListView.setXListViewListener(this);
        resultListView.setRefreshTime(formatNow());
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh does not request data again: after 350 ms it only stops the indicator
        // and updates the shown time.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishListRefresh();
            }
        }, 350);
    }

    @Override
    public void onLoadMore() {
        // A zero delay still defers the check to a later pass of the main thread's message loop.
        // The check relies on searchResultBean from an earlier response.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // More pages are requested only while the current page is below the server's
                // total page count. Otherwise the "no more" footer appears at once.
                if (searchResultBean.totalPage > pageNumber) {
                    // For example, with totalPage 3 and pageNumber 2, page 3 is requested. Once
                    // pageNumber reaches 3, the else branch shows the footer.
                    pageNumber++;
                    requestSearchResult();
                    // Stops the loading indicator right away, before the response arrives; case 3
                    // then appends the page.
                    finishListRefresh();
                } else {
                    resultListView.setPullLoadEnable(false);
                    System.out.println("4444");
                    if (!footerAdded) {
                        resultListView.addFooterView(noMoreFooter);
                        footerAdded = true;
                    }
                }
            }
        }, 0);
    }

    /**
     * Stops refresh and load-more and updates the refresh time
     */
    private void finishListRefresh() {
        resultListView.stopRefresh();
        resultListView.stopLoadMore();
        // Records the time of this refresh in the month-day hour:minute form built by formatNow.
        resultListView.setRefreshTime(formatNow());
    }

    private String formatNow() {
        // Builds a fresh formatter on each call, using a fixed pattern and locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        Date nowDate = new Date();
        return simpleDateFormat.format(nowDate);
    }

    /**
     * Takes the parent activity's handler and listens for its search commands
     */
    private void bindSearchActivity() {
        SearchActivity activity = (SearchActivity) getActivity();
        parentHandler = activity.messageHandler;
        activity.setUserListener(new SearchActivity.UserSearchListener() {
            @Override
            public void onCommand(String command) {
                // Only the first comma-separated field is checked. The second becomes the keyword,
                // so "startsearch,abc,d" searches "abc" and a bare "startsearch" searches an empty
                // string.
                if (command.split(",")[0].equals("startsearch")) {
                    if (command.split(",").length > 1) {
                        keyword = command.split(",")[1];
                    } else {
                        keyword = "";
                    }
                    // A new search restarts at page 1, re-enables load-more and removes the footer
                    // left by an earlier search, so paging state from that search does not carry
                    // over.
                    pageNumber = 1;
                    resultListView.setPullLoadEnable(true);
                    if (footerAdded) {
                        resultListView.removeFooterView(noMoreFooter);
                        footerAdded = false;
                    }
                    requestSearchResult();
                }
                // Reloads history from preferences and switches back from the result view to the
                // start view.
                if (command.equals("back")) {
                    loadHistory();
                    startLayout.setVisibility(View.VISIBLE);
                    resultLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Passes a chosen keyword to the parent activity
     */
    private void sendKeyword(String keyword) {
        Message message = new Message();
        // 100 is the what code the parent handler receives, with the chosen word in obj.
        message.what = 100;
        message.obj = keyword;
        parentHandler.sendMessage(message);
    }

    public void loadHistory() {
        // History is one comma-joined string under the key "search_history2", with an empty
        // default when nothing is stored.
        String keys = PrefsUtil.getMultiProcessString(getActivity(), "search_history2", "");
        historyList = new ArrayList<String>();
        if (keys != null && !keys.isEmpty()) {
            historyLayout.setVisibility(View.VISIBLE);
            // Each comma-separated part becomes an entry, and the list is then passed through
            // AppUtil.removeDuplicate before it is shown.
            String[] temp = keys.split(",");
            for (int i = 0; i < temp.length; i++) {
                historyList.add(temp[i]);
            }
            historyList = AppUtil.removeDuplicate(historyList);
            historyAdapter = new SearchHistoryAdapter(getActivity(), historyList);
            historyListView.setAdapter(historyAdapter);
            historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        sendKeyword(historyList.get(position));
                    } catch (Exception e) {
                    }
                }
            });
        } else {
            historyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_tv_clean2:
                try {
                    // Stores an empty string, so the following loadHistory takes the empty branch
                    // and hides the history section.
                    PrefsUtil.setMultiProcessString(getActivity(), "search_history2", "");
                    showToast("\u641c\u7d22\u8bb0\u5f55\u5df2\u6e05\u7a7a");
                    loadHistory();
                } catch (Exception e) {
                }
                break;
        }
    }

    private void requestHotSearch() {
        setLoading2Visible(true);
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("mod", "search");
        param.put("act", "hot_search");
        param.put("type", "3");
        // The callback only stores parsed data and posts a what code; all view changes happen in
        // messageHandler.
        OkHttpUtils.build().postOkHttp("", param).setCallback(new OkHttpUtils.ResultCallback() {
            @Override
            public void onFailure(Exception e) {
                messageHandler.sendEmptyMessage(0);
            }

            @Override
            public void onSuccess(String data) {
                try {
                    Gson gson = new Gson();
                    // If parsing throws, the catch swallows it and no message is posted for this
                    // response.
                    hotSearchBean = gson.fromJson(data, HotSearchBean1.class);
                    hotSearchList = hotSearchBean.result;
                    messageHandler.sendEmptyMessage(1);
                } catch (Exception e) {
                }
            }
        });
    }

    private void requestSearchResult() {
        setLoading2Visible(true);
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("mod", "search");
        param.put("act", "search_result");
        // The page and keyword are read when the request is built, so the command listener and
        // onLoadMore must set them before calling.
        param.put("page", String.valueOf(pageNumber));
        param.put("keywords", keyword);
        param.put("type", "3");
        OkHttpUtils.build().postOkHttp("", param).setCallback(new OkHttpUtils.ResultCallback() {
            @Override
            public void onFailure(Exception e) {
                messageHandler.sendEmptyMessage(0);
            }

            @Override
            public void onSuccess(String data) {
                try {
                    Gson gson = new Gson();
                    searchResultBean = gson.fromJson(data, ResultSearchBean2.class);
                    System.out.println("search:" + searchResultBean.toString());
                    // pageNumber is read when the response arrives: page 1 posts 2 to replace the
                    // list, and any other page posts 3 to append.
                    if (pageNumber == 1) {
                        messageHandler.sendEmptyMessage(2);
                    } else {
                        messageHandler.sendEmptyMessage(3);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

}
