/*
 * Fetches a paged list (mod my_thread, act reply_thread_list) for the current uid and token and
 * shows it in a pull-to-refresh XListView, opening NewsForumDetailActivity with the tapped row's
 * tid. The OkHttp callback parses the JSON into replyBean with Gson and, since it runs off the
 * main thread, passes results to messageHandler as code 1 (page 1), 4 (a later page with rows) or
 * 5 (a later page without rows). onRefresh sets page to 1 and onLoadMore increments it, only while
 * canLoad is true, so the two do not overlap and page matches the response being handled. Message
 * 101 applies the night-mode background.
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
import cn.dradaria.bbs.adapter.ForumReplyAdapter;
import cn.dradaria.bbs.base.BaseFragment;
import cn.dradaria.bbs.bean.MyThread2Bean;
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

public class MeForum2Fragment extends BaseFragment implements XListView.OnXListViewListener {

    private XListView listView;
    /**
     * Rows shown by ForumReplyAdapter; replaced by the page-1 result, which may be null, and
     * extended in place by later pages.
     */
    private List<MyThread2Bean.Thread2Bean> replyList;
    /**
     * Last parsed response; set on the callback thread before message 4 is sent, and read by case
     * 4 on the main thread.
     */
    private MyThread2Bean replyBean;
    private  ForumReplyAdapter adapter;
    private Handler handler52;
    private int firstWhat = 1;
    /**
     * Whether footerView is attached; every add and remove checks it, so the footer is attached at
     * most once.
     */
    private boolean footerAdded = false;
    private View footerView;
    /**
     * 1-based page sent with each request; onResponse reads it to pick page-1 or later-page
     * handling.
     */
    private int page = 1;
    /**
     * False while a refresh or load-more request is pending. Message cases 1, 4 and 5, and a failed
     * request, set it back to true.
     */
    private boolean canLoad = true;
    private RelativeLayout bgLayout;
    /**
     * Runs on the thread that constructs the fragment; every network result reaches the views
     * through it.
     */
    private Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Page 1: re-enable load-more and detach the end footer so paging works again
                // after a refresh, then show the no-data view for a null result or bind a new
                // adapter.
                case 1:
                    try {
                        canLoad = true;
                        listView.setPullLoadEnable(true);
                        if (footerAdded) {
                            listView.removeFooterView(footerView);
                            footerAdded = false;
                        }
                        if (replyList == null ) {
                            setNoData2Visible(true);
                        }else {
                            setNoData2Visible(false);
                            adapter = new ForumReplyAdapter(getActivity(), replyList);
                            listView.setAdapter(adapter);
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    try {
                                        // Position p reads replyList index p - 1, e.g. position 1
                                        // opens the first row; position size + 2 is skipped, and
                                        // other out-of-range positions throw into the empty catch.
                                        if(replyList.size()+2 != position){
                                            Intent intent = new Intent(getActivity(), NewsForumDetailActivity.class);
                                            intent.putExtra("tid",replyList.get(position-1).tid);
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
                // Later page: append the rows and refresh the adapter; a null result here is
                // treated like case 5.
                case 4:
                    canLoad = true;
                    try {
                        if (replyBean.result != null ){
                            replyList.addAll(replyBean.result);
                            adapter.notifyDataSetChanged();;
                        }else {
                            listView.setPullLoadEnable(false);
                            if(!footerAdded){
                                footerView = getActivity().getLayoutInflater().inflate(R.layout.common_listview_footernomore, null);
                                listView.addFooterView(footerView);
                                footerAdded = true;
                            }
                        }
                    }catch (Exception e){

                    }
                    break;
                // No more rows: stop load-more and attach the end footer once.
                case 5:
                    canLoad = true;
                    try {
                        listView.setPullLoadEnable(false);
                        if (!footerAdded) {
                            footerView = getActivity().getLayoutInflater().inflate(R.layout.common_listview_footernomore, null);
                            listView.addFooterView(footerView);
                            footerAdded = true;
                        }
                    }catch (Exception e){

                    }
                    break;
                // When AppUtil.getIsnotifynew is true, NightModeUtils sets the background of
                // bgLayout and the list with argument 2.
                case 101:
                    if(AppUtil.getIsnotifynew(getContext())){
                        NightModeUtils.setBackGroundColor(getContext(),bgLayout,2);
                        NightModeUtils.setBackGroundColor(getContext(),listView,2);

                    }
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me_forum2, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must come first because it finds listView, which the response and message 101
        // both use; both are handled later on the main looper.
        initView();
        loadData();
        messageHandler.sendEmptyMessage(101);
    }

    private void initView() {
        showNoData2();
        initLoadingBar2();
        // Looked up through the activity, so these ids must exist in its view hierarchy by now.
        listView = (XListView)getActivity().findViewById(R.id.forum2_lv_1);
        bgLayout = (RelativeLayout)getActivity().findViewById(R.id.forum_user_rl_bg);
        listView.setPullRefreshEnable(true);
        // Main-thread handler that onRefresh and onLoadMore post to.
        handler52 = new Handler();
        // Load-more is on from the start, before any page has arrived.
        listView.setPullLoadEnable(true);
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
     * Requests the current page without checking or clearing canLoad; used at start and by the
     * reload button.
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

    /**
     * 请求收到回复的帖子数据
     */
    private void requestList() {
        // uid and token come from BaseFragment, and page is sent as a decimal string.
        FormBody request = new FormBody.Builder()
                .add("mod","my_thread")
                .add("act","reply_thread_list")
                .add("uid",getNubiaUid())
                .add("token",getNubiaToken())
                .add("page",String.valueOf(page))
                .build();
        Call call = requestApi(request);
        // Callbacks run on an OkHttp worker thread, so each path ends in a message or a post to
        // messageHandler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only canLoad is released; the rows already shown stay.
                releaseLoad();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    Gson gson = new Gson();
                    // A null body or bad JSON throws here and reaches the outer catch, which
                    // releases canLoad.
                    replyBean = gson.fromJson(response.body().string(), MyThread2Bean.class);
                    if(page == 1) {
                        try {
                            if(replyList != null )
                                replyList = null;
                            // result may be null, in which case case 1 shows the no-data view.
                            replyList = replyBean.result;
                            messageHandler.sendEmptyMessage(firstWhat);
                        } catch (Exception e) {
                            System.out.println("fanhui:GG2"+e.getMessage());
                            releaseLoad();
                        }
                    }else {
                        // A null result on a later page marks the end of the list (case 5).
                        if (replyBean.result != null){
                            messageHandler.sendEmptyMessage(4);
                        }else {
                            messageHandler.sendEmptyMessage(5);
                        }
                    }

                } catch (Exception e) {
                    //解析异常
                    releaseLoad();
                }
            }
        });
    }

    private void releaseLoad() {
        // canLoad is set on the main thread, where onRefresh and onLoadMore read it.
        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                canLoad = true;
            }
        });
    }

    @Override
    public void onRefresh() {
        if(baseUtil.isNetworkAvailable(getActivity())) {
            handler52.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Page is reset only when a request is sent, so a load-more response still
                    // pending is not handled as page 1.
                    if(canLoad) {
                        page = 1;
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

    @Override
    public void onLoadMore() {
        if(baseUtil.isNetworkAvailable(getActivity())) {

            // Zero delay defers the check until the listener call returns. With a request pending
            // nothing is sent, but the indicator still stops.
            handler52.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(canLoad) {
                        // Incremented first so the request asks for the next page, e.g. 1 becomes
                        // 2.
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
    /**
     * 停止刷新控件
     */
    private void stopRefresh() {
        // Called right after a request is queued, so the indicators stop before data arrives.
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(formatNow());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the adapter and list references as the fragment is destroyed.
        adapter = null;
        listView = null;
        System.gc();
    }
}
