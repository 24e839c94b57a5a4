/*
 * Lets the user pick from their friend list, with a keyword search that swaps the scrolling friend
 * lists for a single result list. onCreate loads the full list once through MeMsgChooseCallback,
 * and the search icon sends the typed text through MeMsgChooseSearchCallback instead. Both
 * requests show the loading indicator first, and neither method hides it, so that falls to the
 * code that runs when the answer arrives. isSearching records which of the two views is showing,
 * so the back button can step out of search before it leaves the screen.
 */
package cn.dradaria.bbs.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.ChooseFriendAdapter;
import cn.dradaria.bbs.adapter.FriendListAdapter;
import cn.dradaria.bbs.adapter.FriendSearchAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.FriendAllBean;
import cn.dradaria.bbs.bean.FriendChooseBean;
import cn.dradaria.bbs.ui.view.myListview;
import cn.dradaria.bbs.utils.NetworkUtils;
import cn.dradaria.bbs.utils.ToastUtils;
import net.FormBodyBuilder;

import java.util.List;

/**
 * 选择好友
 */

public class MeMsgChooseActivity extends BaseActivity2 {
    private EditText etSearch;
    private ImageView ivSearch;
    private ScrollView svFriends;
    /**
     * The two lists inside svFriends use myListview, while the search result is a plain ListView
     * that is shown on its own in place of the scroll view.
     */
    myListview lvFriends;
    myListview lvOtherFriends;
    ListView lvSearchResult;
    //Data
    FriendAllBean friendAllBean;
    List<FriendAllBean.AllBean1> allBeanList1;
    List<FriendAllBean.AllBean2> allBeanList2;
    FriendChooseBean friendChooseBean;
    List<FriendChooseBean.ChooseBean> chooseBeanList;
    ChooseFriendAdapter chooseAdapter;
    FriendListAdapter friendAdapter;
    FriendSearchAdapter searchAdapter;
    private int page = 1;
    /**
     * True while the search result list is shown; only the search icon sets it and only the back
     * button clears it.
     */
    private boolean isSearching = false;

    //Handler
    Handler handler = new MeMsgChooseHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_memsgchoose;
    }

    /**
     * Requests the whole friend list as mod=friend with no type; the empty-state image also reruns
     * this.
     */
    private void loadFriends() {
        showLoading(true);
        newCall(new FormBodyBuilder()
                        .add("mod", "friend")
                        .add("uid",getUid())
                        .add("token", getToken())
                        .build())
                .enqueue(new MeMsgChooseCallback(this));
    }

    //搜索好友
    private void searchFriends(String str) {
        // The text is sent as typed, so an empty box still sends a search request with empty
        // keywords.
        showLoading(true);
        newCall(new FormBodyBuilder()
                        .add("mod", "friend")
                        .add("type", "search")
                        .add("keywords", str)
                        .add("uid", getUid())
                        .add("token", getToken())
                        .build())
                .enqueue(new MeMsgChooseSearchCallback(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        if (NetworkUtils.isNetworkAvailable(MeMsgChooseActivity.this)) {
            loadFriends();
        } else {
            ToastUtils.show(MeMsgChooseActivity.this,"请检查网络",1000);
        }
    }

    private void initViews(){
        //初始化查了listview
        setHeadTitle("选择好友");
        initNoDataView();
        setEmptyText("抱歉，你还没有关注他人......");
        etSearch = (EditText)findViewById(R.id.et_search);
        ivSearch = (ImageView)findViewById(R.id.iv_search);
        svFriends = (ScrollView)findViewById(R.id.sv_friends);
        lvFriends = (myListview)findViewById(R.id.lv_friends);
        lvOtherFriends = (myListview)findViewById(R.id.lv_other_friends);
        lvSearchResult = (ListView)findViewById(R.id.lv_search_result);

        ivSearch.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The empty-state image doubles as a retry button for the full list.
            case R.id.iv_no_msg:
                if (NetworkUtils.isNetworkAvailable(this)) {
                    loadFriends();
                } else {
                    ToastUtils.show(this,"请检查网络",1000);
                }
                break;
            case R.id.iv_search:
                isSearching = true;
                setHeadTitle("搜索好友");
                // The views are switched before the request is sent, so the result list is already
                // visible when the answer arrives.
                svFriends.setVisibility(View.GONE);
                lvSearchResult.setVisibility(View.VISIBLE);
                searchFriends(etSearch.getText().toString());
                break;
            case R.id.layout_head_back:
                // In search mode, back returns to the friend lists without a new request, and only
                // a second back closes the screen.
                if (isSearching) {
                    svFriends.setVisibility(View.VISIBLE);
                    lvSearchResult.setVisibility(View.GONE);
                    isSearching = false;
                } else {
                    setHeadTitle("选择好友");
                    goBack();
                }
                break;
        }
    }
}
