/*
 * Drives a post-search screen: it shows saved search history and hot keywords, and when the
 * hosting NewsSearchActivity sends a command it fetches paged results and lists them. Commands
 * arrive through the listener registered in onCreate, and a "startsearch" command resets the page
 * and bumps a generation counter before requesting page 1. Network callbacks parse the JSON with
 * Gson into shared fields (hotList, resultBean) and then send a numbered message to
 * messageHandler, which applies the data to the views: 1 fills the hot grid, 2 replaces the result
 * list and 3 appends a page. Tapped keywords are not searched here but forwarded to the activity's
 * handler as message 100.
 */
package cn.dradaria.bbs.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.SearchHistoryAdapter2;
import cn.dradaria.bbs.adapter.SearchHotGridOneAdapter;
import cn.dradaria.bbs.adapter.SearchResultOneAdapter;
import cn.dradaria.bbs.base.BaseFragment;
import cn.dradaria.bbs.bean.HotSearchBean1;
import cn.dradaria.bbs.bean.ResultSearchBean1;
import cn.dradaria.bbs.ui.activity.NewsSearchActivity;
import cn.dradaria.bbs.ui.activity.SearchActivity;
import cn.dradaria.bbs.ui.activity.forum.NewsForumDetailActivity;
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

/**
 * Acts as its own click listener for the clear-history button and as the pull listener of the
 * result XListView.
 */
public class SearchPostFragment extends BaseFragment implements View.OnClickListener, XListView.OnXListViewListener {

    private RelativeLayout zgBackground;
    /**
     * Background views that message 101 recolours for night mode.
     */
    private View gridBackground;
    private View clBackground;
    private View clxBackground;
    private ScrollView scrollView;
    /**
     * Data list the result adapter shows. Message 2 points it at the first page's list, and
     * message 3 appends later pages into that same list, so adapter rows and click lookups index
     * the same entries.
     */
    private List<ResultSearchBean1.SearchBean1> resultItems = new ArrayList();
    private List<ResultSearchBean1.SearchBean1> resultList;
    private List<String> historyItems = new ArrayList();
    private List<String> hotWords = new ArrayList();
    private myListview historyListView;
    private SearchHistoryAdapter2 historyAdapter;
    private TextView cleanButton;
    private myGridView hotGrid;
    private LinearLayout hotLayout;
    private TextView hotTitle;
    private LinearLayout startLayout;
    private LinearLayout historyLayout;
    private LinearLayout resultLayout;
    private TextView nameLeftText;
    private TextView nameRightText;
    private TextView historyTitle;
    private TextView resultCountText;
    private SearchResultOneAdapter resultAdapter;
    private SearchHotGridOneAdapter hotAdapter;
    private String keyword = "nubia";
    /**
     * Page number of the next results request. It is reset to 1 on each new search and incremented
     * by onLoadMore or message 8 before loading.
     */
    private int page = 1;
    private XListView resultListView;
    private boolean enabled = true;
    private boolean loading = false;
    /**
     * Set when a results message has been applied. Message 8 only fetches another page while it is
     * set and then clears it, so each applied page lets message 8 make at most one request.
     */
    private boolean hasNewData = false;
    private ArrayList<String> historyKeys = new ArrayList();
    private HotSearchBean1 hotBean;
    private ResultSearchBean1 resultBean;
    private List<HotSearchBean1.SearchBean1> hotList;
    private int scrollOffset = 0;
    private Handler parentHandler;
    private int pendingCount = 0;
    private Handler postHandler;
    /**
     * Keeps the "no more" footer from being added to the result list more than once, across
     * searches and pages.
     */
    private boolean footerAdded = false;
    /**
     * Incremented for each new search. Each request captures the value when it is sent, so a
     * response that returns after a newer search has started is ignored. It is volatile because it
     * is written in the command listener and read in network callbacks, which may run on another
     * thread.
     */
    private volatile int searchGeneration = 0;

    /**
     * Created without an explicit Looper, so it is bound to the thread that constructs the
     * fragment. Network callbacks send numbered messages here so that their view changes run on
     * that thread.
     */
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:// 网络异常
                    try {
                        showToast("网络不给力，请稍后重试");
                        setLoadingVisible(false);
                    } catch (Exception ex) {
                    }
                    break;
                case 1:// 热搜列表加载完成
                    setLoadingVisible(false);
                    try {
                        // A null hotList hides the hot section, for example when the response has
                        // no result field.
                        if (hotList != null) {
                            hotWords.clear();
                            hotAdapter = null;
                            // The keyword list is rebuilt from scratch each time, so a repeated
                            // response does not duplicate entries. An empty list hides the section
                            // instead of showing an empty grid.
                            for (int i = 0; i < hotList.size(); i++) {
                                hotWords.add(hotList.get(i).words);
                            }
                            if (hotWords.isEmpty()) {
                                hotLayout.setVisibility(View.GONE);
                            } else {
                                hotAdapter = new SearchHotGridOneAdapter(getActivity(), hotWords);
                                hotGrid.setAdapter(hotAdapter);
                                hotGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // A tapped hot word goes to the activity rather than
                                        // starting a search here.
                                        sendSearchKeyword(hotWords.get(position));
                                    }
                                });
                            }
                        } else {
                            hotLayout.setVisibility(View.GONE);
                        }

                    } catch (Exception ex) {
                    }

                    break;
                case 2:// 搜索结果获取完成，列出结果
                    setLoadingVisible(false);
                    try {
                        resultList = resultBean.result;

                        startLayout.setVisibility(View.GONE);
                        resultLayout.setVisibility(View.VISIBLE);
                        // The keyword sits between an opening quote in the left text and a closing
                        // quote in the right text, so keyword abc displays as “abc”.
                        nameLeftText.setText("“" + keyword);
                        nameRightText.setText("”");
                        if (resultBean != null) {
                            hasNewData = true;
                            // Setting hasNewData lets a later message 8 fetch page 2. The count
                            // shows the server's totalRecord, not the number of rows on this page.
                            resultCountText.setText("" + resultBean.totalRecord);
                        } else {
                            resultListView.setPullLoadEnable(false);
                            if (!footerAdded) {
                                resultListView.addFooterView(getActivity().getLayoutInflater().inflate(R.layout.common_listview_footernomore, null));
                                footerAdded = true;
                            }
                        }
                        // The list is replaced, not appended, which discards the results of the
                        // previous search. Message 3 appends later pages to this same list.
                        resultItems = resultList;
                        resultAdapter = new SearchResultOneAdapter(getActivity(), resultItems);
                        resultListView.setAdapter(resultAdapter);
                        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                try {
                                    Intent postIntent = new Intent(getActivity(), NewsForumDetailActivity.class);
                                    // The click position is shifted down by one before indexing,
                                    // so position 1 opens resultItems.get(0). An out-of-range
                                    // position throws, and the exception is swallowed.
                                    postIntent.putExtra("tid", resultItems.get(position - 1).tid);
                                    startIntentWithAnim(postIntent);
                                } catch (Exception ex) {
                                }
                            }
                        });
                    } catch (Exception ex) {
                        showToast("获取数据信息失败");
                    }

                    break;
                case 3:// 搜索结果获取完成,处理分页
                    try {
                        setLoadingVisible(false);
                        resultList = resultBean.result;
                        // A missing result array ends paging: pull-to-load is switched off and the
                        // no-more footer is added once.
                        if (resultBean == null || resultItems == null || resultBean.result == null) {
                            resultListView.setPullLoadEnable(false);
                            if (!footerAdded) {
                                resultListView.addFooterView(getActivity().getLayoutInflater().inflate(R.layout.common_listview_footernomore, null));
                                footerAdded = true;
                            }
                        } else {
                            hasNewData = true;
                            // Appends in place and notifies the adapter created by message 2,
                            // which holds this same list.
                            resultItems.addAll(resultBean.result);
                            resultAdapter.notifyDataSetChanged();
                            resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    try {
                                        Intent postIntent = new Intent(getActivity(), NewsForumDetailActivity.class);
                                        postIntent.putExtra("tid", resultItems.get(position - 1).tid);
                                        startIntentWithAnim(postIntent);
                                    } catch (Exception ex) {
                                    }
                                }
                            });
                        }
                    } catch (Exception ex) {
                    }
                    break;
                case 8:
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The next page is requested only when the previous page delivered data. For
                    // example, after page 1 arrives, one message 8 requests page 2 and clears the
                    // flag until that response is applied.
                    if (hasNewData) {
                        hasNewData = false;
                        // 有新数据：重置标志位并加载下一页
                        page = page + 1;
                        loadSearchResult();
                    }
                    break;
                case 101:
                    // Night-mode colours are applied only when AppUtil.getIsnotifynew returns
                    // true. Otherwise the layout keeps its own colours.
                    if (AppUtil.getIsnotifynew(getActivity())) {
                        NightModeUtils.setBackGroundColor(getActivity(),historyTitle,2);
                        NightModeUtils.setBackGroundColor(getActivity(),startLayout,2);
                        NightModeUtils.setBackGroundColor(getActivity(),hotGrid,2);
                        NightModeUtils.setBackGroundColor(getActivity(),historyLayout,2);
                        NightModeUtils.setBackGroundColor(getActivity(),hotLayout,2);

                        NightModeUtils.setTitleBackGroundColor(getActivity(),gridBackground,2);
                        NightModeUtils.setBackGroundColor(getActivity(),hotTitle,2);
                        NightModeUtils.setBackGroundColor(getActivity(),cleanButton,2);

                        NightModeUtils.setViewGroundColor(getActivity(),clBackground,2);
                        NightModeUtils.setViewGroundColor(getActivity(),clxBackground,2);
                        NightModeUtils.setBackGroundColor(getActivity(),scrollView,2);
                        NightModeUtils.setBackGroundColor(getActivity(),resultListView,2);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_post, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up through the activity, so this has to run after onCreateView has
        // attached the layout. initViews must come before initData because loadSearchHistory
        // writes to the history views. Message 101 is queued last so the colour pass finds the
        // views already bound.
        initViews();
        initData();
        messageHandler.sendEmptyMessage(101);
    }

    private void initData() {
        loadSearchHistory();
        // Hot keywords are requested only when a network is available, while the locally stored
        // history is loaded regardless.
        if (baseUtil.isNetworkAvailable(getActivity())) {
            loadHotSearch();
        }
    }

    private void initViews() {
        initLoadingBar();
        initXListView();
        System.out.println("getactivity:" + getActivity());
        hotGrid = (myGridView) getActivity().findViewById(R.id.search_gv_hot1);
        historyListView = (myListview) getActivity().findViewById(R.id.search_lv_history1);
        cleanButton = (TextView) getActivity().findViewById(R.id.search_tv_post_clean);
        hotLayout = (LinearLayout) getActivity().findViewById(R.id.search_ll_hot1);
        startLayout = (LinearLayout) getActivity().findViewById(R.id.search_ll_start1);
        historyLayout = (LinearLayout) getActivity().findViewById(R.id.search_ll_history1);
        historyTitle = (TextView) getActivity().findViewById(R.id.search_tv_history1);
        resultLayout = (LinearLayout) getActivity().findViewById(R.id.search_ll_result1);
        nameLeftText = (TextView) getActivity().findViewById(R.id.search_tv_name1);
        nameRightText = (TextView) getActivity().findViewById(R.id.search_tv_name4);
        resultCountText = (TextView) getActivity().findViewById(R.id.search_tv_result1);
        hotTitle = (TextView) getActivity().findViewById(R.id.search_tv_hot1);
        zgBackground = (RelativeLayout) getActivity().findViewById(R.id.search_rl_zg_bg);
        gridBackground = getActivity().findViewById(R.id.search_view_gv_bg);
        clBackground = getActivity().findViewById(R.id.search_view_cl_bg);
        clxBackground = getActivity().findViewById(R.id.search_view_clx_bg);

        scrollView = (ScrollView) getActivity().findViewById(R.id.search_sc_bg);

        cleanButton.setOnClickListener(this);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a NewsSearchActivity, because setupSearchListener casts to it
        // to get handler6 and register the command listener.
        setupSearchListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initXListView() {
        postHandler = new Handler();
        resultListView = (XListView) getActivity().findViewById(R.id.search_lv_post_result);
        // Pull-to-refresh is enabled, but onRefresh only stops the indicator. Pull-to-load and
        // auto-load both go through onLoadMore.
        resultListView.setPullRefreshEnable(true);
        resultListView.setPullLoadEnable(true);
        resultListView.setAutoLoadEnable(true);
        resultListView.setXListViewListener(this);
        resultListView.setRefreshTime(getRefreshTime());
    }

    @Override
    public void onRefresh() {
        // Does not re-run the search. It only clears the refresh indicator after 350 ms and
        // updates the shown refresh time.
        postHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopListViewLoading();
            }
        }, 350);
    }

    @Override
    public void onLoadMore() {
        postHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Advances the page and requests it, then stops the load-more indicator right away
                // without waiting for the response. Because the page is no longer 1, the response
                // arrives as message 3 and is appended.
                page += 1;
                loadSearchResult();
                stopListViewLoading();
            }
        }, 0);
    }

    private void stopListViewLoading() {
        resultListView.stopRefresh();
        resultListView.stopLoadMore();
        resultListView.setRefreshTime(getRefreshTime());
    }

    private String getRefreshTime() {
        // Formats the current time as month-day and hour:minute for the list's last-refresh label.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        Date nowDate = new Date(System.currentTimeMillis());
        return format.format(nowDate);
    }


    private void setupSearchListener() {
        NewsSearchActivity mainActivity = (NewsSearchActivity) getActivity();
        parentHandler = mainActivity.handler6;
        mainActivity.setPostListener(new SearchActivity.PostSearchListener() {
            @Override
            public void onCommand(String command) {
                // Commands are comma-separated. "startsearch,abc" searches for abc, a bare
                // "startsearch" searches for an empty keyword, and "startsearch,a,b" uses only a.
                if (command.split(",")[0].equals("startsearch")) {
                    if (command.split(",").length > 1) {
                        keyword = command.split(",")[1];
                    } else {
                        keyword = "";
                    }
                    // Starting a search resets paging and bumps the generation, so in-flight
                    // responses from the previous search are dropped.
                    page = 1;
                    searchGeneration++;
                    loadSearchResult();
                }
                // "back" returns to the start panel and reloads history, so the panel shows the
                // list currently stored.
                if (command.equals("back")) {
                    loadSearchHistory();
                    startLayout.setVisibility(View.VISIBLE);
                    resultLayout.setVisibility(View.GONE);
                }

            }
        });
    }

    private void sendSearchKeyword(String keyword) {
        // Message 100 carries the keyword in obj to the activity's handler, which decides what to
        // do with it.
        Message msg = new Message();
        msg.what = 100;
        msg.obj = keyword;
        parentHandler.sendMessage(msg);
    }

    public void loadSearchHistory() {
        // History is one comma-separated string stored under search_history1 in multi-process
        // preferences. For example, "abc,def,abc" splits into three entries, which then pass
        // through AppUtil.removeDuplicate. A null or empty value hides the history section.
        String history = PrefsUtil.getMultiProcessString(getActivity(), "search_history1", "");
        // A fresh list is built on each call, and the click listener reads historyItems, so taps
        // resolve against the entries of the adapter just set.
        historyItems = new ArrayList();
        if (history != null && !history.isEmpty()) {
            historyLayout.setVisibility(View.VISIBLE);
            String phStepsArray[] = history.split(",");
            for (int i = 0; i < phStepsArray.length; i++) {
                historyItems.add(phStepsArray[i]);
            }
            historyItems = AppUtil.removeDuplicate(historyItems);
            historyAdapter = new SearchHistoryAdapter2(getActivity(), historyItems);
            historyListView.setAdapter(historyAdapter);
            historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        sendSearchKeyword(historyItems.get(position));
                    } catch (Exception ex) {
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
            case R.id.search_tv_post_clean:// 清空历史记录
                try {
                    // Clearing stores an empty string, which loadSearchHistory then treats as no
                    // history, so the section is hidden.
                    PrefsUtil.setMultiProcessString(getActivity(), "search_history1", "");
                    showToast("搜索记录已清空");
                    loadSearchHistory();
                } catch (Exception ex) {
                }
                break;


        }
    }

    private void loadHotSearch() {
        try {
            setLoadingVisible(true);
            // These parameters select the hot-search action. The same type value, 2, is also sent
            // with result searches.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("mod", "search");
            params.put("act", "hot_search");
            params.put("type", "2");
            OkHttpUtils.build().postOkHttp("", params).setCallback(new OkHttpUtils.ResultCallback() {

                @Override
                public void onFailure(Exception error) {
                    messageHandler.sendEmptyMessage(0);
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        // hotList is assigned before message 1 is sent, so the handler reads the
                        // freshly parsed list. A parse exception is swallowed, and then no message
                        // is sent.
                        hotBean = gson.fromJson(response, HotSearchBean1.class);
                        hotList = hotBean.result;
                        messageHandler.sendEmptyMessage(1);
                    } catch (Exception ex) {
                    }
                }
            });
        } catch (Exception ex) {
            System.out.println("热词请求异常");
        }
    }

    private void loadSearchResult() {
        try {
            setLoadingVisible(true);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("mod", "search");
            params.put("act", "search_result");
            // Page and generation are captured at send time because page and searchGeneration can
            // change before the response arrives.
            final int requestPage = page;
            final int requestGeneration = searchGeneration;
            params.put("page", page + "");
            params.put("keywords", keyword);
            params.put("type", "2");
            OkHttpUtils.build().postOkHttp("", params).setCallback(new OkHttpUtils.ResultCallback() {
                @Override
                public void onFailure(Exception error) {
                    // Any transport failure, for any page, becomes message 0, which shows a toast
                    // and hides the loading bar.
                    messageHandler.sendEmptyMessage(0);
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        if (requestGeneration != searchGeneration) {
                            return;
                        }
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        // resultBean is shared with the handler, and each accepted response
                        // overwrites it before its message is sent.
                        resultBean = gson.fromJson(response, ResultSearchBean1.class);
                        System.out.println("search:" + resultBean.toString());
                        // The page is the one the request was sent for, and responses from an
                        // earlier search are dropped. Page 1 replaces the whole result list
                        // (message 2), and any later page is appended (message 3).
                        if (requestPage == 1) {
                            messageHandler.sendEmptyMessage(2);
                        } else {
                            messageHandler.sendEmptyMessage(3);
                        }
                    } catch (Exception ex) {
                        showToast("获取数据失败");
                    }
                }
            });
        } catch (Exception ex) {
            System.out.println("搜索请求异常");
        }
    }
}
