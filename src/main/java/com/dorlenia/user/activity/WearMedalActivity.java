/*
 * Lets the signed-in user choose which medal to wear. It starts with the worn cover passed in as
 * smallMedalCover. initView builds a three-column grid backed by MedalManageAdapter, and initData
 * asks WearMedalPresenter for wearable medals, which arrive in showList. Tapping a tile changes
 * the adapter's selection. The wear button sends the selected medal id, or "0" when nothing is
 * selected, and records the matching cover. onWearSuccess then posts that cover as a
 * TYPE_MEDAL_WEAR event for UserMedalActivity and closes. initListener uses medalAdapter without a
 * null check, so initView must have run first.
 */
package com.dorlenia.user.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.StatusBarUtils;
import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.basebean.resp.RespMedalList;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.user.R;
import com.dorlenia.user.adapter.MedalManageAdapter;
import com.dorlenia.user.contract.WearMedalContract;
import com.dorlenia.user.presenter.WearMedalPresenter;

import com.dorlenia.common.user.UserManager;

import com.dorlenia.common.event.EventBusHelper;

import com.dorlenia.user.databinding.WearMedalBinding;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import java.util.concurrent.TimeUnit;

import com.norberex.basecore.util.LogUtils;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.common.rx.ObservableWrapper;

@Route(path = "/user/WearMedalActivity")
public class WearMedalActivity extends BaseBindingActivity<WearMedalBinding, WearMedalContract.IView, WearMedalPresenter>
        implements WearMedalContract.IView {

    /**
     * Starts as the cover from the caller and may be null. The wear click overwrites it, and
     * onWearSuccess posts it.
     */
    @Autowired(name = "key_small_medal")
    public String smallMedalCover;

    public MedalManageAdapter medalAdapter;

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public void initListener() {
        super.initListener();
        medalAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the medal already shown passes -2, which is not a position. If the adapter
            // then reports a negative selection, the wear click sends "0".
            if (medalAdapter.getData().get(position).getIs_show() == 1) {
                medalAdapter.toggleSelected(-2);//点击取消佩戴的勋章
            } else {
                medalAdapter.toggleSelected(position);
            }
        });
        ObservableWrapper.clicks(viewBinding.wearButton).throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle()).subscribe(o -> {
            if (medalAdapter != null) {
                // A non-negative selection sends that medal's id and keeps its cover_1. Otherwise
                // "0" is sent and the cover becomes "", which UserMedalActivity handles by hiding
                // its worn image.
                if (medalAdapter.getSelectedPosition() >= 0 && medalAdapter.getData().size() >= medalAdapter.getSelectedPosition()) {
                    getPresenter().wearMedal(medalAdapter.getData().get(medalAdapter.getSelectedPosition()).getId());
                    smallMedalCover = medalAdapter.getData().get(medalAdapter.getSelectedPosition()).getCover_1();
                } else {
                    getPresenter().wearMedal("0");
                    smallMedalCover = "";
                }
            }
        });

        viewBinding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Uses oldScrollY against the header height. For example, with a height of 607,
                // oldScrollY 304 gives 608 / 607 ≥ 1, so the dark bar and title show. A header
                // height of 0 gives Infinity or NaN, and both fail the < 1 test.
                if ((float) Math.abs(oldScrollY * 2) / viewBinding.headerBackground.getHeight() < 1.0f) {
                    viewBinding.topBar.setBackgroundColor(Color.TRANSPARENT);
                    viewBinding.topBarTitle.setVisibility(View.GONE);
                } else {
                    viewBinding.topBar.setBackgroundColor(ResourceUtils.getColor(R.color.c9_dark));
                    viewBinding.topBarTitle.setVisibility(View.VISIBLE);
                }
            }
        });
        viewBinding.backButton.setOnClickListener(view -> finish());
    }

    @Override
    public void initData() {
        super.initData();
        getPresenter().loadWearableMedals();
    }

    @Override
    public void initView() {
        super.initView();
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) viewBinding.headerBackground.getLayoutParams();
        // Same 16:9 header height as the medal page, such as 607 px for a 1080 px width.
        params.height = ScreenUtils.getScreenWidth() * 9 / 16;
        viewBinding.headerBackground.setLayoutParams(params);

        // Content draws behind the status bar, so topBar is padded by the status bar height.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        viewBinding.topBar.setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0);

        // Created here because initListener attaches its click listener right after.
        medalAdapter = new MedalManageAdapter();
        // Lays medals out in three columns.
        viewBinding.medalRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        viewBinding.medalRecyclerView.setAdapter(medalAdapter);
    }

    @Override
    public boolean isNeedUpdateStatusBar() {
        return false;
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setToolbarVisible(View.GONE);
    }

    @Override
    public WearMedalBinding getViewBinding() {
        return WearMedalBinding.inflate(getLayoutInflater());
    }

    @Override
    public WearMedalPresenter createPresenter() {
        return new WearMedalPresenter();
    }

    @Override
    public WearMedalContract.IView createView() {
        return this;
    }

    @Override
    public void showList(java.util.ArrayList<RespMedalList> respMedalList) {
        // The header uses the signed-in user's avatar and nickname from UserManager, not data from
        // the medal list.
        ImageLoaderHelper.circlePhoto(UserManager.getInstance().getAvatar(), viewBinding.avatarImage, null, false);
        viewBinding.nicknameText.setText(UserManager.getInstance().getNickname());
        // If no cover was passed in, the worn medal image keeps its layout state.
        if (!TextUtils.isEmpty(smallMedalCover)) {
            ImageLoaderHelper.normalImage(smallMedalCover, viewBinding.wornMedalImage);
        }
        LogUtils.log("hc_tag", "medal size  ===" + respMedalList.size());
        // Replaces the adapter's data with the loaded medals.
        medalAdapter.setList(respMedalList);
    }

    /**
     * Runs after the presenter reports that wearMedal succeeded. The posted cover is whatever the
     * last wear click stored.
     */
    @Override
    public void onWearSuccess() {
        // 136: event code of a changed worn medal
        EventBusHelper.getDefault().post(new EventMessage<String>(EventType.TYPE_MEDAL_WEAR, smallMedalCover));
        // Closing returns to UserMedalActivity, whose main-thread subscriber has already received
        // the event.
        finish();
    }

}
