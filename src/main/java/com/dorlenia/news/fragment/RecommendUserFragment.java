/*
 * Shows a list of recommended users that the viewer can follow one at a time or all at once, and
 * keeps a follow-all button in step with how many are followed. loadData asks the presenter for
 * users, and showUserList fills the shared userList that backs the adapter. Taps on a row's follow
 * button, the follow-all button and the refresh button call the presenter. Its answers come back
 * through onFollowResult and onFollowAllResult, which update the rows, followedCount and the
 * button.
 */
package com.dorlenia.news.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorlenia.basebean.resp.RespUserFollowList;
import com.dorlenia.common.base.BaseBindingFragment;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.news.R;
import com.dorlenia.news.adapter.RecommendUserAdapter;
import com.dorlenia.news.contract.RecommendUserContract;
import com.dorlenia.news.presenter.RecommendListPresenter;

import com.dorlenia.common.rx.ObservableWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.norberex.basecore.util.DrawableUtils;

import com.dorlenia.news.databinding.NewsRecommendUserBinding;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import io.reactivex.functions.Consumer;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.common.event.EventBusHelper;

/**
 * 推荐用户
 */
@Route(path = "/news/RecommendUserFragment")
public class RecommendUserFragment extends BaseBindingFragment<NewsRecommendUserBinding, RecommendUserContract.ViewI, RecommendListPresenter> implements RecommendUserContract.ViewI {

    /**
     * Set by the ARouter injector from the route argument; a null or empty value leaves the
     * layout's own title text in place.
     */
    @Autowired(name = "key_news_recommend_user")
    public String title;

    public RecommendUserAdapter adapter;
    /**
     * One list shared by the adapter, the click handlers and the presenter callbacks. Adapter
     * positions index straight into it, so it is refilled in place with clear and addAll rather
     * than replaced.
     */
    public final List<RespUserFollowList> userList = new ArrayList<>();
    // 已关注人数
    public int followedCount = 0;

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public void initView(View v) {
        adapter = new RecommendUserAdapter(userList);
        viewBinding.recyclerView.setAdapter(adapter);
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With useEmpty on, an empty list shows the news_recommend_user_empty layout instead of
        // rows.
        adapter.setUseEmpty(true);
        adapter.setEmptyView(R.layout.news_recommend_user_empty);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Registers the follow button inside each row so its taps reach the child click listener
        // below instead of only the row click.
        adapter.addChildClickViewIds(R.id.m_user_followed);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId()==R.id.m_user_followed){
                    // Only rows still at 0 send a request, so tapping an already followed row does
                    // nothing here. The uid must parse as an int or parseInt throws
                    // NumberFormatException. The position is passed along so onFollowResult can
                    // find the row.
                    if (userList.get(position).getIsFollow() == 0){
                        RecommendUserFragment.this.getPresenter().followUser(Integer.parseInt(userList.get(position).getUid()),2,0,position);
                    }
                }
            }
        });
        // A tap anywhere else on a row opens that user's home page with their uid.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // 跳转个人主页
                ARouter.getInstance().build("/user/UserHomeActivity")
                        .withString("key_person_uid",RecommendUserFragment.this.adapter.getData().get(position).getUid())
                        .withInt("key_follow_source", 1)
                        .navigation();
            }
        });
        // 点击刷新推荐用户
        ObservableWrapper.clicks(viewBinding.refreshButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Refetches the users and sets the follow-all button back to enabled,
                        // because showUserList restarts followedCount at zero for the new list.
                        // throttleFirst drops any further taps within one second of the first.
                        getPresenter().getRecommendUsers();
                        // 恢复一键关注按钮状态
                        viewBinding.followAllButton.setEnabled(true);
                        viewBinding.followAllButton.setTextColor(ResourceUtils.getColor(R.color.c2));
                        viewBinding.followAllButton.setBackground(DrawableUtils.getDrawable(activity, R.drawable.bg_c11_90r));
                    }
                });
        // 关注全部
        ObservableWrapper.clicks(viewBinding.followAllButton)
                .throttleFirst(1,TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Joins the shown uids with commas, so uids 11, 12 and 13 give "11,12,13".
                        // Rows that are already followed are included.
                        StringBuilder strUid = new StringBuilder();
                        for (int i =0, len=adapter.getData().size();i<len; ++i){
                            if (i !=0) strUid.append(",");
                            strUid.append(userList.get(i).getUid());
                        }
                        getPresenter().followAllUsers(strUid.toString());
                    }
                });
    }


    @Override
    public void loadData() {
        if (!TextUtils.isEmpty(title)) viewBinding.titleText.setText(title);
        // 加载用户数据
        getPresenter().getRecommendUsers();
    }

    // 展示推荐用户
    @Override
    public void showUserList(List<RespUserFollowList> data) {
        userList.clear();
        // The count restarts at zero for each new list, so it counts follows made on this list,
        // not follows the rows already had.
        followedCount = 0;
        userList.addAll(data);
        adapter.setList(userList);
        // An empty result disables the refresh button.
        if (data.size() <= 0) viewBinding.refreshButton.setEnabled(false);
    }

    @Override
    public void onFollowAllResult(BaseResponse result) {
        // Marks each row still at 0 as followed and counts it. For example, with 5 rows of which 2
        // were followed by tap (count 2), all 5 become followed, the count reaches 5 and the
        // button is disabled.
        for (int i =0, len=userList.size(); i<len; ++i){
            if (userList.get(i).getIsFollow() == 0){
                userList.get(i).setIsFollow(1);
                ++followedCount;
            }
        }
        updateFollowButton();
        adapter.setList(userList);
        // Posts the focus-success event so other listeners learn that follows changed.
        EventBusHelper.getDefault().post(new EventMessage<>(EventType.TYPE_NEWS_EVENT_FOCUS_SUCCESS));
    }

    @Override
    public void onFollowResult(int position, BaseResponse result) {
        // Toggles the tapped row: 0 becomes 1 and the count goes up; 1 becomes 0 and the count goes
        // down, never below zero. Any other value leaves the state unchanged, but the row is still
        // redrawn.
        if (userList.get(position).getIsFollow() == 0){
            userList.get(position).setIsFollow(1);
            ++followedCount;
            updateFollowButton();
        }else if (userList.get(position).getIsFollow() == 1){
            userList.get(position).setIsFollow(0);
            if (followedCount > 0) {
                --followedCount;
                updateFollowButton();
            }
        }
        // Replaces this one item in the adapter so only the tapped row is redrawn.
        adapter.setData(position, userList.get(position));
    }

    /**
     * Greys out and disables the follow-all button once followedCount reaches the list size, and
     * enables it otherwise. With 3 rows, a count of 2 keeps it enabled and a count of 3 disables
     * it. An empty list gives 0 >= 0, so the button is disabled.
     */
    public final void updateFollowButton(){
        if (followedCount >= userList.size()){
            viewBinding.followAllButton.setEnabled(false);
            viewBinding.followAllButton.setTextColor(ResourceUtils.getColor(R.color.c5));
            viewBinding.followAllButton.setBackgroundResource(R.drawable.bg_c4_14r_dark);
        }else {
            viewBinding.followAllButton.setEnabled(true);
            viewBinding.followAllButton.setTextColor(ResourceUtils.getColor(R.color.c10));
            viewBinding.followAllButton.setBackgroundResource(R.drawable.bg_call_to_action_fill_normal);
        }
    }


    @Override
    public RecommendListPresenter createPresenter() {
        return new RecommendListPresenter();
    }

    @Override
    public NewsRecommendUserBinding getViewBinding(LayoutInflater inflater) {
        return NewsRecommendUserBinding.inflate(inflater);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the rows when the view is destroyed, so a new view shows none until showUserList
        // runs again.
        userList.clear();
    }

}
