/*
 * Runs one search tab inside SearchActivity. Before a search it shows the saved history and the
 * hot words; after a search it shows paged results. The activity drives it through a listener that
 * receives "startsearch,<keyword>" or "back". Taps on history or hot words go back to the activity
 * as message 100. Network callbacks parse JSON with Gson into fields and post a code to
 * messageHandler, which updates the views; pageIndex, isLoaded, resultList2 and needAddView carry
 * the paging state between these steps. onCreate binds to the activity, and onActivityCreated must
 * look up the views before any data is loaded into them.
 */
package cn.dradaria.bbs.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.SearchHistoryAdapter2;
import cn.dradaria.bbs.adapter.SearchHotGridOneAdapter;
import cn.dradaria.bbs.adapter.SearchResultOneAdapter;
import cn.dradaria.bbs.base.BaseFragment2;
import cn.dradaria.bbs.bean.HotSearchBean1;
import cn.dradaria.bbs.bean.ResultSearchBean1;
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

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the click handler for the clear-history button and as the pull-to-refresh and
 * load-more listener of the result list.
 */
public class Search1Fragment extends BaseFragment2 implements View.OnClickListener, XListView.OnXListViewListener {

    private LinearLayout hotLayout, startLayout, historyLayout, resultLayout;
    private SearchHistoryAdapter2 historyAdapter;
    private SearchHotGridOneAdapter hotAdapter;
    private SearchResultOneAdapter resultAdapter;
    private myListview historyListView;
    private List<ResultSearchBean1.SearchBean1> resultList;
    /**
     * The list handed to the result adapter; later pages are appended to this same object rather
     * than being replaced.
     */
    private List<ResultSearchBean1.SearchBean1> resultList2 = new ArrayList<>();
    private ResultSearchBean1 resultBean;
    private HotSearchBean1 hotSearchBean;
    private List<HotSearchBean1.SearchBean1> hotSearchList;
    private TextView clearHistoryButton, resultCountText, keywordLabel, keywordQuoteEnd, hotTitle, historyTitle;
    private myGridView hotGridView;
    private List<String> keywordList = new ArrayList<>();
    private List<String> hotList = new ArrayList<>();
    /**
     * The initial value is never sent, because the first search request can only come from a
     * startsearch command, which overwrites it.
     */
    private String keyword = "nubia";
    /**
     * One-based page number sent with each search request; it is reset to 1 by a new search and
     * stepped back on a failed later page.
     */
    private int pageIndex = 1;
    private XListView resultListView;
    private Handler uiHandler;
    /**
     * Gate for paging: it is true only while the last requested page has been shown, so at most
     * one next-page request is in flight.
     */
    private boolean canLoadMore = true;
    private boolean loadingFlag = false;
    private Handler activityHandler;
    private ArrayList<String> tempList = new ArrayList<>();
    private boolean isLoaded = false;

    private int position = 0;
    private int lastPosition = 0;
    /**
     * Records whether noMoreFooter is attached, so the footer is added only once and is removed
     * before a new search.
     */
    private boolean needAddView = false;
    private View noMoreFooter;
    private View hotBgView, clBgView, clxBgView;
    private RelativeLayout zgBgLayout;
    private ScrollView bgScrollView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the host to SearchActivity, so this fragment only works when hosted by that
        // activity.
        bindSearchActivity();
        System.out.println("-----onCreate");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_1;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views must be looked up before initData, because loadSearchHistory immediately sets
        // visibility on historyLayout and fills historyListView.
        initViews();
        initData();
        //加载夜间模式
        messageHandler.sendEmptyMessage(101);
        System.out.println("-----onActivityCreated");
    }


    /**
     * Looks the views up through the activity, not the fragment's own root, so the IDs must
     * resolve in the activity's view hierarchy.
     */
    private void initViews() {
        initLoadingBar();
        initListView();
        hotGridView = (myGridView) getActivity().findViewById(R.id.search_gv_hot1);
        historyListView = (myListview) getActivity().findViewById(R.id.search_lv_history1);
        clearHistoryButton = (TextView) getActivity().findViewById(R.id.search_tv_clean1);
        hotLayout = (LinearLayout) getActivity().findViewById(R.id.search_ll_hot1);
        startLayout = (LinearLayout) getActivity().findViewById(R.id.search_ll_start1);
        historyLayout = (LinearLayout) getActivity().findViewById(R.id.search_ll_history1);
        historyTitle = (TextView) getActivity().findViewById(R.id.search_tv_history1);
        resultLayout = (LinearLayout) getActivity().findViewById(R.id.search_ll_result1);
        keywordLabel = (TextView) getActivity().findViewById(R.id.search_tv_name1);
        keywordQuoteEnd = (TextView) getActivity().findViewById(R.id.search_tv_name4);
        resultCountText = (TextView) getActivity().findViewById(R.id.search_tv_result1);
        hotTitle = (TextView) getActivity().findViewById(R.id.search_tv_hot1);
        zgBgLayout = ((RelativeLayout) getActivity().findViewById(R.id.search_rl_zg_bg));
        hotBgView = getActivity().findViewById(R.id.search_view_gv_bg);
        clBgView = getActivity().findViewById(R.id.search_view_cl_bg);
        clxBgView = getActivity().findViewById(R.id.search_view_clx_bg);
        bgScrollView = ((ScrollView) getActivity().findViewById(R.id.search_sc_bg));
        clearHistoryButton.setOnClickListener(this);
    }


    private void initData() {
        loadSearchHistory();
        // Hot words are requested only when a network is available; otherwise the hot section
        // keeps its layout default and only the local history is shown.
        if (baseUtil.isNetworkAvailable(getActivity())) {
            loadHotSearch();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("----onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        System.out.println("----onStart:"+toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("----onDestroy");
    }



    /**
     * Sets up the result list so that both pull-to-refresh and automatic load-more call back into
     * this fragment.
     */
    private void initListView() {
        uiHandler = new Handler();
        resultListView = (XListView) getActivity().findViewById(R.id.search_lv_result1);
        resultListView.setPullRefreshEnable(true);
        resultListView.setPullLoadEnable(true);
        resultListView.setAutoLoadEnable(true);
        resultListView.setXListViewListener(this);
        resultListView.setRefreshTime(currentTimeText());
    }

    @Override
    public void onRefresh() {
        uiHandler.postDelayed(new Runnable() {
            public void run() {
                stopListRefresh();
            }
        }, 350);
    }


    @Override
    public void onLoadMore() {
        // A delay of 0 still defers the work until the next turn of the handler's message loop,
        // instead of running it inside the list's callback.
        uiHandler.postDelayed(new Runnable() {
            public void run() {
                // The page is advanced and requested only once the previous page has been shown,
                // and the footer is stopped right away instead of when the response arrives.
                if (isLoaded) {
                    isLoaded = false;
                    pageIndex++;
                    loadSearchResult();
                }
                stopListRefresh();
            }
        }, 0);
    }

    //停止list刷新
    private void stopListRefresh() {
        resultListView.stopRefresh();
        resultListView.stopLoadMore();
        resultListView.setRefreshTime(currentTimeText());
    }

    /**
     * Produces month-day hour:minute in two-digit fields for the list's refresh-time label; a new
     * formatter is built on each call.
     */
    private String currentTimeText() {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return mSimpleDateFormat.format(new Date());
    }

    private void bindSearchActivity() {
        SearchActivity searchActivity = (SearchActivity) getActivity();
        activityHandler = searchActivity.messageHandler;
        // Commands are comma-separated. For example, "startsearch,phone" gives the keyword
        // "phone", while plain "startsearch" gives an empty keyword. Only the second field is
        // used, so "startsearch,a,b" searches "a".
        searchActivity.setPostListener(new SearchActivity.PostSearchListener() {
            @Override
            public void onCommand(String msg) {
                //开始搜索
                if (msg.split(",")[0].equals("startsearch")) {
                    if (msg.split(",").length > 1) {
                        keyword = msg.split(",")[1];
                    } else {
                        keyword = "";
                    }
                    // Resets paging before the request so that the response is handled as a first
                    // page (code 2), and load-more stays blocked until that page is shown.
                    pageIndex = 1;
                    isLoaded = false;
                    resultListView.setPullLoadEnable(true);
                    // Reattaches nothing; it only removes an earlier "no more" footer so the new
                    // search can page again.
                    if (needAddView) {
                        resultListView.removeFooterView(noMoreFooter);
                        needAddView = false;
                    }
                    loadSearchResult();
                }
                // Returning from results reloads history, which may have changed during the
                // search, and switches back to the start view.
                if (msg.equals("back")) {
                    loadSearchHistory();
                    startLayout.setVisibility(View.VISIBLE);
                    resultLayout.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Hands a tapped keyword to the activity's handler as what = 100, with the keyword text in
     * obj.
     */
    private void sendSearchKeyword(String keyword) {
        Message msg = new Message();
        msg.what = 100;
        msg.obj = keyword;
        activityHandler.sendMessage(msg);
    }


    /**
     * 将搜索记录加载到界面上
     */

    public void loadSearchHistory() {
        // History is stored as one comma-separated string under "search_history1". An empty string
        // means no history.
        String tempString = PrefsUtil.getMultiProcessString(getActivity(), "search_history1", "");
        keywordList = new ArrayList<>();
        if (tempString != null && !tempString.isEmpty()) {
            historyLayout.setVisibility(View.VISIBLE);
            String[] keyList = tempString.split(",");
            for (int i = 0; i < keyList.length; i++) {
                keywordList.add(keyList[i]);
            }
            // The list returned by AppUtil.removeDuplicate replaces keywordList, so the adapter
            // and the click listener below index the same list.
            keywordList = AppUtil.removeDuplicate(keywordList);
            historyAdapter = new SearchHistoryAdapter2(getActivity(), keywordList);
            historyListView.setAdapter(historyAdapter);

            //绑定历史搜索列表点击事件
            historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    try {

                        // Reads keywordList when the row is tapped; loadSearchHistory assigns a
                        // new list each time, and the listener reads the field, so taps use the
                        // latest history.
                        String keyword = keywordList.get(pos);
                        sendSearchKeyword(keyword);

                    } catch (Exception e) {
                    }
                }
            });
        } else {
            historyLayout.setVisibility(View.GONE);
        }


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_tv_clean1:
                try {
                    // Clearing stores an empty string; the reload then takes the empty branch and
                    // hides the history section.
                    PrefsUtil.setMultiProcessString(getActivity(), "search_history1", "");
                    showToast("搜索记录已清空");
                    loadSearchHistory();
                } catch (Exception e) {
                }

                break;

        }


    }

    /**
     * 加载热搜数据
     */
    private void loadHotSearch() {
        try {
            setLoadingVisible(true);
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("mod", "search");
            paramsMap.put("act", "hot_search");
            // Both requests send type "2" together with mod and act; the URL argument is the empty
            // string.
            paramsMap.put("type", "2");

            OkHttpUtils.build().postOkHttp("", paramsMap).setCallback(new OkHttpUtils.ResultCallback() {

                @Override
                public void onFailure(Exception ex) {
                    messageHandler.sendEmptyMessage(0);
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        Gson gson = new Gson();
                        // The parsed bean is stored in fields and handled on messageHandler via
                        // code 1, so view updates happen there rather than in the network
                        // callback.
                        hotSearchBean = gson.fromJson(response, HotSearchBean1.class);
                        hotSearchList = hotSearchBean.result;
                        messageHandler.sendEmptyMessage(1);
                    } catch (Exception e) {
                    }
                }
            });

        } catch (Exception e) {
            System.out.println("热词请求异常");
        }
    }


    /**
     * Dispatches the UI step that belongs to each code. The network callbacks post 0, 1, 2 and 3,
     * and onActivityCreated posts 101. It is created at field initialisation, so it runs on the
     * thread that constructs the fragment.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 网络请求失败
                case 0:
                    try {
                        showToast("网络不给力，请稍后重试");
                        setLoadingVisible(false);
                    } catch (Exception e) {

                    }
                    break;

                // 加载搜索热词数据
                case 1:
                    setLoadingVisible(false);
                    try {
                        if (hotSearchList != null) {
                            // Rebuilds the grid from scratch on every response, so repeated
                            // hot-word loads do not pile up words.
                            hotList.clear();
                            hotAdapter = null;
                            for (int i = 0; i < hotSearchList.size(); i++) {
                                hotList.add(hotSearchList.get(i).words);
                            }
                            if (hotList.isEmpty()) {
                                hotLayout.setVisibility(View.GONE);
                            } else {
                                hotAdapter = new SearchHotGridOneAdapter(getActivity(), hotList);
                                hotGridView.setAdapter(hotAdapter);
                                hotGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Grid positions map directly onto hotList indexes.
                                        sendSearchKeyword(hotList.get(position));
                                    }
                                });
                            }

                        } else {
                            hotLayout.setVisibility(View.GONE);
                        }


                    } catch (Exception e) {
                    }
                    break;

                // 加载搜索结果，显示搜索结果界面
                case 2:
                    setLoadingVisible(false);
                    try {

                        // resultBean is read here before the null check below, so a null bean
                        // throws into the catch and shows the toast instead of reaching the "no
                        // more" branch.
                        resultList = resultBean.result;
                        startLayout.setVisibility(View.GONE);
                        resultLayout.setVisibility(View.VISIBLE);
                        keywordLabel.setText("“" + keyword);
                        keywordQuoteEnd.setText("”");
                        if (resultBean != null) {
                            // A shown first page opens the gate for the next page, and the total
                            // count comes from the response's totalRecord.
                            isLoaded = true;
                            resultCountText.setText(resultBean.totalRecord + "");
                        } else {
                            resultListView.setPullLoadEnable(false);
                            if (!needAddView) {
                                resultListView.addFooterView(noMoreFooter = getActivity().getLayoutInflater().inflate(R.layout.common_listview_footernomore, null));
                                needAddView = true;
                            }
                        }
                        // resultList2 now refers to the page-1 result list itself, and later pages
                        // are appended to it.
                        resultList2 = resultList;
                        resultAdapter = new SearchResultOneAdapter(getActivity(), resultList2);
                        resultListView.setAdapter(resultAdapter);
                        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                try {
                                    Intent intent = new Intent(getActivity(), NewsForumDetailActivity.class);
                                    // The position is shifted by one before indexing resultList2.
                                    // For example, tapping position 3 opens resultList2.get(2), so
                                    // the row at position 0 is not treated as a result; tapping it
                                    // throws, and the catch ignores that.
                                    intent.putExtra("tid", resultList2.get(position - 1).tid);
                                    startIntentWithAnim(intent);
                                } catch (Exception e) {
                                }
                            }
                        });
                    } catch (Exception e) {
                        showToast("获取数据信息失败");
                    }
                    break;

                // 加载下一页搜索结果
                case 3:
                    try {
                        setLoadingVisible(false);
                        resultList = resultBean.result;
                        // A missing bean or a missing result list on a later page is treated as
                        // the end: paging is switched off and the "no more" footer is shown once.
                        if (resultBean != null && resultList2 != null && resultBean.result != null) {
                            // 搜索结果添加到列表后面
                            isLoaded = true;
                            resultList2.addAll(resultBean.result);
                            // The adapter was given this same list object in code 2, so the
                            // appended rows are announced with notifyDataSetChanged rather than
                            // with a new adapter.
                            resultAdapter.notifyDataSetChanged();
                            resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    try {
                                        Intent intent = new Intent(getActivity(), NewsForumDetailActivity.class);
                                        intent.putExtra("tid", resultList2.get(position - 1).tid);
                                        startIntentWithAnim(intent);
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        } else {
                            resultListView.setPullLoadEnable(false);
                            if (!needAddView) {
                                resultListView.addFooterView(noMoreFooter = getActivity().getLayoutInflater().inflate(R.layout.common_listview_footernomore, null));
                                needAddView = true;
                            }
                        }

                    } catch (Exception e) {
                    }
                    break;

                // 请求下一页
                case 8:
                    try {
                        // Applies the same isLoaded gate as onLoadMore before advancing pageIndex
                        // and requesting.
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if (isLoaded) {
                        isLoaded = false;
                        pageIndex++;
                        loadSearchResult();
                    }
                    break;

                //进入夜间模式
           case 101:
                // Colours are changed only when AppUtil.getIsnotifynew returns true; with false
                // the layout's own colours stay.
                boolean flag = AppUtil.getIsnotifynew(getActivity());
                if (flag) {
                    NightModeUtils.setBackGroundColor(getActivity(), historyTitle, 2);
                    NightModeUtils.setBackGroundColor(getActivity(), startLayout, 2);
                    NightModeUtils.setBackGroundColor(getActivity(), hotGridView, 2);
                    NightModeUtils.setBackGroundColor(getActivity(), historyLayout, 2);
                    NightModeUtils.setBackGroundColor(getActivity(), hotLayout, 2);
                    NightModeUtils.setTitleBackGroundColor(getActivity(), hotBgView, 2);
                    NightModeUtils.setBackGroundColor(getActivity(), hotTitle, 2);
                    NightModeUtils.setBackGroundColor(getActivity(), clearHistoryButton, 2);
                    NightModeUtils.setViewGroundColor(getActivity(), clBgView, 2);
                    NightModeUtils.setViewGroundColor(getActivity(), clxBgView, 2);
                    NightModeUtils.setBackGroundColor(getActivity(), bgScrollView, 2);
                    NightModeUtils.setBackGroundColor(getActivity(), resultListView, 2);
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
    };

    private void loadSearchResult() {
        try {
            setLoadingVisible(true);
            HashMap<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("mod", "search");
            paramsMap.put("act", "search_result");
            // The page and keyword are read when the request is built. For example, after page 1
            // is shown, one load-more sends page 2.
            paramsMap.put("page", pageIndex + "");
            paramsMap.put("keywords", keyword);
            paramsMap.put("type", "2");
            OkHttpUtils.build().postOkHttp("", paramsMap).setCallback(new OkHttpUtils.ResultCallback() {

                @Override
                public void onFailure(Exception ex) {
                    // A later page that failed may be asked for again.
                    if (pageIndex > 1) {
                        pageIndex--;
                        isLoaded = true;
                    }
                    messageHandler.sendEmptyMessage(0);
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        Gson gson = new Gson();
                        resultBean = gson.fromJson(response, ResultSearchBean1.class);
                        System.out.println("search:" + resultBean.toString());

                        // pageIndex is read when the response arrives: page 1 replaces the list
                        // (code 2) and any later page appends to it (code 3).
                        if (pageIndex == 1) {
                            messageHandler.sendEmptyMessage(2);
                        } else {
                            messageHandler.sendEmptyMessage(3);
                        }

                    } catch (Exception e) {
                        showToast("获取数据失败");
                    }
                }
            });

        } catch (Exception e) {
            System.out.println("搜索请求异常");

        }
    }


}
