/*
 * Fetches a paged thread list (mod my_thread, act thread_list) for the current uid and token, and
 * shows it in a pull-to-refresh XListView whose rows open NewsForumDetailActivity with the row's
 * tid. The OkHttp callback parses the JSON into threadBean with Gson and, because it runs off the
 * main thread, passes results to messageHandler as code 1 (page 1), 4 (a later page with rows) or
 * 5 (a later page with no rows). onRefresh sets page to 1 and onLoadMore increments it, both only
 * while canLoad is true, so refresh and load-more requests do not overlap and page still matches
 * the response being parsed. Message 101 applies the night-mode background at start.
 */
package cn.dradaria.bbs.ui.fragments.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import okhttp3.FormBody;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.ForumThreadAdapter;
import cn.dradaria.bbs.base.BaseFragment;
import cn.dradaria.bbs.bean.MyThread1Bean;
import cn.dradaria.bbs.ui.activity.forum.NewsForumDetailActivity;
import cn.dradaria.bbs.ui.view.pulltorefreshwidget.XListView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.baseUtil;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MeForum1Fragment extends BaseFragment implements XListView.OnXListViewListener {

    private XListView listView;
    /**
     * Replaced by the page-1 result, which may be null, and extended in place by later pages; case
     * 1 hands this list to a new ForumThreadAdapter.
     */
    private List<MyThread1Bean.Thread1Bean> threadList;
    /**
     * Last parsed response; written on the callback thread before message 4 is sent, then read by
     * case 4 on the main thread.
     */
    private MyThread1Bean threadBean;
    private ForumThreadAdapter adapter;
    private Handler handler51;
    /**
     * Message code sent for a page-1 response, handled by case 1.
     */
    private int firstWhat = 1;
    /**
     * Whether noMoreFooter is attached; case 1 checks it before removing the footer and case 5
     * before adding one.
     */
    private boolean footerAdded = false;
    private View noMoreFooter;
    /**
     * 1-based page sent with each request; onResponse reads it to tell a first page from a later
     * one.
     */
    private int page = 1;
    /**
     * False while a refresh or load-more request is pending. Message cases 1, 4 and 5, and a failed
     * request, set it back to true.
     */
    private boolean canLoad = true;
    private RelativeLayout bgLayout;

    /**
     * Built without a Looper argument, so it runs on the thread that constructs the fragment; all
     * view changes from network results go through it.
     */
    private Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Page 1: turn load-more back on and detach the end footer so paging works again
                // after a refresh, then show the no-data view for a null result or bind a fresh
                // adapter.
                case 1:
                    try {
                        canLoad = true;
                        listView.setPullLoadEnable(true);
                        if (footerAdded) {
                            listView.removeFooterView(noMoreFooter);
                            footerAdded = false;
                        }
                        if (threadList == null) {
                            listView.setVisibility(View.GONE);
                            setNoDataVisible(true);
                        }else {
                            listView.setVisibility(View.VISIBLE);
                            setNoDataVisible(false);
                            adapter = new ForumThreadAdapter(getActivity(), threadList);
                            listView.setAdapter(adapter);
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    try {
                                        // Position p maps to threadList index p - 1, so with 10
                                        // rows tapping position 3 opens index 2; position size + 2
                                        // is skipped, and any other out-of-range position throws
                                        // into the empty catch.
                                        if(threadList.size()+2 != position){
                                            Intent intent = new Intent(getActivity(), NewsForumDetailActivity.class);
                                            intent.putExtra("tid",threadList.get(position-1).tid);
                                            startIntentWithAnim(intent);
                                        }
                                    }catch (Exception e){

                                    }

                                }
                            });
                        }
                    }catch (Exception e){

                    }
                    break;
                // Later page with rows: append and refresh the adapter. requestList sends 4 only
                // after seeing a non-null result.
                case 4:
                    canLoad = true;
                    setLoadingVisible(false);
                    try {
                        if (threadBean.result != null){
                            threadList.addAll(threadBean.result);
                            adapter.notifyDataSetChanged();
                        }else {
                            noMoreFooter = getActivity().getLayoutInflater().inflate(R.layout.common_listview_footernomore, null);
                            listView.addFooterView(noMoreFooter);
                            footerAdded = true;
                        }
                    }catch (Exception e){

                    }
                    break;
                // No more rows: stop load-more and attach the end footer, at most once thanks to
                // footerAdded.
                case 5:
                    setLoadingVisible(false);
                    try {
                        canLoad = true;
                        listView.setPullLoadEnable(false);
                        if (!footerAdded) {
                            noMoreFooter = getActivity().getLayoutInflater().inflate(R.layout.common_listview_footernomore, null);
                            listView.addFooterView(noMoreFooter);
                            footerAdded = true;
                        }
                    }catch (Exception e){

                    }
                    break;
                // When AppUtil.getIsnotifynew is true, NightModeUtils sets the background of the
                // list and bgLayout with argument 2.
                case 101:
                    if(AppUtil.getIsnotifynew(getContext())){
                        NightModeUtils.setBackGroundColor(getContext(),listView,2);
                        NightModeUtils.setBackGroundColor(getContext(),bgLayout,2);
                    }
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me_forum1, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first because it finds listView and bgLayout, which message 101 and
        // the response messages use; both are handled later on the main looper.
        initView();
        messageHandler.sendEmptyMessage(101);
        loadData();
    }

    private void initView() {
        showNoData();
        initLoadingBar();
        // Looked up through the activity, so these ids must exist in its view hierarchy when this
        // runs.
        listView = (XListView)getActivity().findViewById(R.id.forum1_lv_1);
        bgLayout = (RelativeLayout)getActivity().findViewById(R.id.forum1_rl_bg);
        listView.setPullRefreshEnable(true);

        // Created on the main thread; onRefresh and onLoadMore post their work here.
        handler51 = new Handler();
        listView.setAutoLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setRefreshTime(formatNow());
        listView.setFocusable(false);

    }

    /**
     * Refresh-header label: month-day and 24-hour time, with no year.
     */
    private String formatNow(){
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return sdf.format(new Date());
    }

    /**
     * Sends a request for the current page without checking or clearing canLoad; used at start and
     * by the reload button.
     */
    private void loadData() {
        requestList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.common_reload:
                loadData();
                break;
        }
    }

    private void requestList() {
        FormBody request = new FormBody.Builder()
                .add("mod","my_thread")
                .add("act","thread_list")
                .add("uid",getNubiaUid())
                .add("token",getNubiaToken())
                .add("page",String.valueOf(page))
                .build();

        Call call = requestApi(request);
        // enqueue calls back on an OkHttp worker thread, so results reach the views only through
        // messageHandler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No message is sent on failure; only canLoad is released and the rows already
                // shown stay.
                resetLoadFlag();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    Gson gson = new Gson();
                    // A null body or malformed JSON throws here and ends in resetLoadFlag.
                    threadBean = gson.fromJson(response.body().string(), MyThread1Bean.class);
                    System.out.println("fanhuiget:"+threadBean.errMsg+"   "+page);
                    // Page 1 replaces the list wholesale; case 1 then chooses between rows and the
                    // no-data view.
                    if(page == 1) {
                        try {
                            if(threadList != null )
                                threadList = null;
                            threadList = threadBean.result;
                            messageHandler.sendEmptyMessage(firstWhat);
                        } catch (Exception e) {
                            System.out.println("fanhui:GG2"+e.getMessage());
                        }
                    }else {
                        // A null result on a later page marks the end of the list (case 5).
                        if (threadBean.result != null){
                            messageHandler.sendEmptyMessage(4);
                        }else {
                            messageHandler.sendEmptyMessage(5);
                        }
                    }

                } catch (Exception e) {
                    //解析异常
                    resetLoadFlag();
                }
            }
        });
    }

    private void resetLoadFlag() {
        // Posted so that canLoad changes on the main thread, where onRefresh and onLoadMore read
        // it.
        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                canLoad = true;
            }
        });
    }

    @Override
    public void onRefresh() {
        System.out.println("onRefresh:----------");
        if(baseUtil.isNetworkAvailable(getActivity())) {
            // Zero delay defers the check until the listener call returns. With a request pending
            // nothing is sent, yet the indicator still stops.
            handler51.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(canLoad) {
                        page = 1;
                        requestList();
                        canLoad = false;
                    }
                    // Indicators stop right after the request is queued, not when data arrives.
                    stopRefresh();
                }
            }, 0);
        } else {
            showToast("网络不可用!");
        }
    }

    @Override
    public void onLoadMore() {
        System.out.println("onLoadMore:----------");
        if(baseUtil.isNetworkAvailable(getActivity())) {

            handler51.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(canLoad) {
                        // Incremented before the request so it asks for the next page, e.g. 1
                        // becomes 2.
                        page++;
                        requestList();
                        canLoad = false;
                    }
                    stopRefresh();

                }
            }, 0);
        } else {
            showToast("网络不可用!");
        }
    }

    private void stopRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(formatNow());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter = null;
        listView = null;
        System.gc();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view starts from page 1 with no footer recorded, matching the newly inflated
        // list.
        page = 1;
        footerAdded = false;
    }
}
