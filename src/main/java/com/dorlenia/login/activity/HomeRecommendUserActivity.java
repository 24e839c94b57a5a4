/*
 * Shows a list of recommended users that the user can follow or open. The
 * HomeRecommendUserPresenter loads the list and delivers it through showList into
 * RecommendFriendAdapter. Follow requests go through a separately attached CommonPresenter.
 * Closing by the close button or back stores a shown flag in SpHelper and posts a
 * hide-recommendation event.
 */
package com.dorlenia.login.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.norberex.basecore.util.SpHelper;
import com.dorlenia.basebean.bean.RespRecommendFriend;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.presenter.CommonPresenter;
import com.dorlenia.common.presenter.contracts.CommonContracts;
import com.dorlenia.login.R;
import com.dorlenia.login.adapter.RecommendFriendAdapter;
import com.dorlenia.login.presenter.HomeRecommendUserPresenter;

import com.dorlenia.common.rx.ObservableWrapper;
import com.dorlenia.login.contracts.HomeRecommendUserContract;
import com.dorlenia.login.databinding.ActivityHomeRecommendUserBinding;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.dorlenia.common.event.EventBusHelper;
import com.dorlenia.common.user.UserManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/login/HomeRecommendUserActivity")
public class HomeRecommendUserActivity extends BaseBindingActivity<ActivityHomeRecommendUserBinding, HomeRecommendUserContract.IView, HomeRecommendUserContract> implements HomeRecommendUserContract.IView, CommonContracts.IView {

    /**
     * Created in initView; initListener dereferences it, so it must exist before the listeners are
     * set up.
     */
    public RecommendFriendAdapter recommendAdapter;

    /**
     * Created and attached in initData; it performs the follow requests from the list.
     */
    public CommonPresenter commonPresenter;

    @Override
    public HomeRecommendUserContract createPresenter() {
        return new HomeRecommendUserPresenter();
    }

    @Override
    public HomeRecommendUserContract.IView createView() {
        return this;
    }

    @Override
    public ActivityHomeRecommendUserBinding getViewBinding() {
        return ActivityHomeRecommendUserBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        super.initData();
        // The load is requested before commonPresenter is attached; the list arrives through
        // showList.
        getPresenter().loadData();
        commonPresenter = new CommonPresenter();
        attachPresenter(commonPresenter, this);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setToolbarVisible(View.GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        recommendAdapter.addChildClickViewIds(R.id.tv_follow); // 推荐关注事件
        recommendAdapter.addChildClickViewIds(R.id.iv_user_avatar); // 跳转用户信息

        recommendAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.tv_follow) {
                    // Logged-out users are sent to the login route instead of following.
                    if (!UserManager.getInstance().isLogin()) {
                        ARouter.getInstance().build("/login/PerLoginActivity").navigation();
                    } else {
                        // Only unfollowed rows act: the uid is parsed with Integer.parseInt (an
                        // empty uid becomes 0), the item is marked followed locally, and setData
                        // rebinds that row. Tapping a followed row does nothing, so it never
                        // unfollows.
                        if (!recommendAdapter.getData().get(position).isFollow()) {
                            commonPresenter.toggleFollow(TextUtils.isEmpty(recommendAdapter.getData().get(position).getUid()) ? 0 : Integer.parseInt(recommendAdapter.getData().get(position).getUid()), 1, 0);
                            recommendAdapter.getData().get(position).setFollow(true);
                            recommendAdapter.setData(position, recommendAdapter.getData().get(position));
                        }
                    }
                } else if (view.getId() == R.id.iv_user_avatar) {
                    // The uid string is passed unparsed, including when empty.
                    ARouter.getInstance().build("/user/UserHomeActivity")
                            .withString("key_person_uid", recommendAdapter.getData().get(position).getUid())
                            .navigation();
                }
            }

        });
        // 关闭
        ObservableWrapper.getClick(viewBinding.close).throttleFirst(1, TimeUnit.SECONDS).as(this.bindLifecycle()).subscribe(this::onCloseClicked);
    }

    @Override
    public void initView() {
        super.initView();
        recommendAdapter = new RecommendFriendAdapter();
        viewBinding.recyclerView.setAdapter(recommendAdapter);
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    // 点击关闭
    private void onCloseClicked(Object obj) throws Exception {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The flag is stored before super.onBackPressed, and the hide event is posted after it.
        SpHelper.getInstance().put("key_sp_show_recommend_user", Boolean.TRUE);
        super.onBackPressed();
        EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_HIDE_RECOMMEND_USER));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android 8.0 / 8.1: clear the requested orientation
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public void showList(List<RespRecommendFriend> list) {
        // setList replaces the adapter's contents with the loaded list.
        recommendAdapter.setList(list);
    }
}
