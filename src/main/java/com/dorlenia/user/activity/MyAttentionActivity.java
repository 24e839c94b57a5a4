/*
 * Shows a paged list of the accounts a user follows, either the signed-in user's own list or
 * another user's list when a different uid arrives in the launch intent. The presenter's
 * loadFollows answers through showFollowList or showFollowEmpty, and the base class's page counter
 * decides whether a batch replaces the rows or is appended to them. Tapping a row's follow button
 * either follows at once or, for a row already followed, asks for confirmation first; the
 * presenter's reply then reaches onFollowResult, which flips that row's state. An empty first page
 * swaps the list for a recommend-user fragment fetched through the router.
 */
package com.dorlenia.user.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorlenia.basebean.resp.RespUserFollowList;
import com.dorlenia.common.base.BaseRefreshActivity;
import com.dorlenia.common.dialog.normal.TwoOptionDialog;
import com.dorlenia.user.R;
import com.dorlenia.user.adapter.MyFollowAdapter;
import com.dorlenia.user.contract.MyFollowContract;
import com.dorlenia.user.presenter.MyFollowPresenter;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.norberex.basecore.util.ResourceUtils;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.dorlenia.common.user.UserManager;

@Route(path = "/user/MyAttentionActivity")
public class MyAttentionActivity extends BaseRefreshActivity<MyFollowContract.IView, MyFollowPresenter> implements MyFollowContract.IView {
    /**
     * ARouter fills this in initView. An empty value, or the signed-in user's own uid, is replaced
     * there by that own uid, so loads made after initView use the signed-in user's uid.
     */
    @Autowired(name = "key_person_uid")
    public String personUid;
    public MyFollowAdapter followAdapter;
    /**
     * Remembered from the last row tap so that the dialog callback acts on that row. Each request
     * hands the row it was sent for back to onFollowResult with its reply.
     */
    public RespUserFollowList selectedUser;
    /**
     * Position of the last tapped row. The confirmation dialog's callback reads it when the user
     * confirms, not when the dialog is shown.
     */
    public int selectedPosition = 0;
    /**
     * Created on the first unfollow tap and reused for later ones. It is dismissed and cleared in
     * onDestroy.
     */
    public TwoOptionDialog menuDialog;
    /**
     * Recommend-user fragment for an empty list. It is kept so that repeated empty results reuse
     * the same instance.
     */
    public Fragment mFollowFragment;
    public FragmentManager fm;
    public FragmentTransaction transaction;

    @Override
    public RecyclerView.Adapter createAdapter() {
        followAdapter = new MyFollowAdapter();
        return followAdapter;
    }

    @Override
    public void initData() {
        super.initData();
        // Sets fifteen rows per page before the first request is made.
        setPageSize(15);
        getPresenter().loadFollows(personUid);
    }

    @Override
    public void initListener() {
        super.initListener();
        followAdapter.addChildClickViewIds(R.id.m_user_followed);
        followAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                selectedUser = (RespUserFollowList) adapter.getData().get(position);
                int id = view.getId();
                if (id == R.id.m_user_followed) {
                    // isFollow 0 sends the follow request at once, with third argument 0. Any
                    // value other than 0 or 1 makes the tap do nothing.
                    if (selectedUser.getIsFollow() == 0) {
                        // getUid() must hold a decimal integer, otherwise parseInt throws
                        // NumberFormatException.
                        getPresenter().followUser(Integer.parseInt(selectedUser.getUid()), 2, 0, selectedUser, position);
                        selectedPosition = position;
                    } else if (selectedUser.getIsFollow() == 1) {
                        if (menuDialog == null) {
                            menuDialog = new TwoOptionDialog(activity);
                        }
                        // Only the confirm option sends the unfollow, with third argument 1. The
                        // think-again option has a null listener.
                        menuDialog.showChoice(ResourceUtils.getString(R.string.are_you_sure_you_dont_care_anymore), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                menuDialog.dismiss();
                                // Reads selectedUser and selectedPosition at confirm time, so it
                                // acts on whichever row was tapped last.
                                getPresenter().followUser(Integer.parseInt(selectedUser.getUid()), 2, 1, selectedUser, selectedPosition);
                            }
                        }, ResourceUtils.getString(R.string.no_longer_follow), null, ResourceUtils.getString(R.string.think_again), true);
                        // Assigned after showChoice returns, which still comes before any button
                        // press, so the confirm callback sees this row's position.
                        selectedPosition = position;
                    }
                }
            }
        });
        followAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the tapped user's home screen with that row's uid and follow source 2.
                ARouter.getInstance().build("/user/UserHomeActivity")
                        .withString("key_person_uid", followAdapter.getData().get(position).getUid())
                        .withInt("key_follow_source", 2)
                        .navigation();
            }
        });
    }

    @Override
    public OnRefreshListener createRefreshListener() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh resets the base class's counter to the first page before
                // reloading.
                setPage(1);
                getPresenter().loadFollows(personUid);
            }
        };
    }

    @Override
    public OnLoadMoreListener createLoadMoreListener() {
        return new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the base class's page counter before requesting the next batch for the
                // same personUid.
                nextPage();
                getPresenter().loadFollows(personUid);
            }
        };
    }

    @Override
    public void initView() {
        super.initView();
        // personUid is only filled once this call has run, so the check below must come after it.
        ARouter.getInstance().inject(this);
        if (TextUtils.isEmpty(personUid) || TextUtils.equals(personUid, UserManager.getInstance().getUid())) {
            //我的关注
            personUid = UserManager.getInstance().getUid();
            setTopTitle(ResourceUtils.getString(R.string.my_follow));
        } else {
            //他人的关注列表(title为关注，不是“我的关注”)
            setTopTitle(ResourceUtils.getString(R.string.common_follow));
        }
    }

    @Override
    public void showFollowList(List<RespUserFollowList> userFollowedList) {
        // The first page replaces the adapter contents and closes the refresh indicator. Later
        // pages append to the rows and close the load-more indicator.
        if (isFirstPage()) {
            followAdapter.setList(userFollowedList);
            finishRefresh(true);
        } else {
            followAdapter.addData(userFollowedList);
            finishLoadMore(true);
        }
    }

    @Override
    public void onFollowResult(RespUserFollowList selectedUser, int selectedPosition) {
        //切换所选用户的关注状态并刷新该条目 (the row the request was sent for: these parameters, not the fields)
        if (selectedUser.getIsFollow() == 1) {
            // A row whose isFollow is neither 0 nor 1 is left unchanged.
            selectedUser.setIsFollow(0);
            followAdapter.setData(selectedPosition, selectedUser);
        } else if (selectedUser.getIsFollow() == 0) {
            selectedUser.setIsFollow(1);
            followAdapter.setData(selectedPosition, selectedUser);
        }
    }

    @Override
    public void showFollowEmpty() {
        // An empty first page ends the refresh as failed and shows the recommend-user fragment. An
        // empty later page only ends load-more as failed and keeps the rows already shown.
        if (isFirstPage()) {
            finishRefresh(false);
            showEmpty();
        } else {
            finishLoadMore(false);
        }
    }

    @Override
    public void showEmpty() {
        // Clears any rows the adapter still holds before the fragment is shown.
        followAdapter.setList(null);
        if (mFollowFragment == null) {
            // Built once through the router. If the route yields null, the null check below
            // commits no transaction.
            mFollowFragment = (Fragment) ARouter.getInstance()
                    .build("/news/RecommendUserFragment")
                    .withString("key_news_recommend_user", ResourceUtils.getString(R.string.you_not_follow_anyone))
                    .navigation();
        }
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        try {
            if (mFollowFragment != null) {
                // A fragment that is already added is just shown again. Otherwise it is removed
                // and then added into the R.id.fm container.
                if (mFollowFragment.isAdded()) {
                    transaction.show(mFollowFragment);
                } else {
                    transaction.remove(mFollowFragment);
                    transaction.add(R.id.fm, mFollowFragment);
                }
                // commitNow runs the transaction before returning. The AllowingStateLoss variant
                // does not throw if the activity state has already been saved.
                transaction.commitNowAllowingStateLoss();
            }
        } catch (Exception e) {
            // Failures are only printed, and the list stays cleared.
            e.printStackTrace();
        }
    }

    @Override
    public MyFollowPresenter createPresenter() {
        return new MyFollowPresenter();
    }

    @Override
    public MyFollowContract.IView createView() {
        // The activity itself is the view that the presenter calls back.
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog so that it is not left showing over a destroyed activity.
        if (menuDialog != null) {
            menuDialog.dismiss();
            menuDialog = null;
        }
    }
}
