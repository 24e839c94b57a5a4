/*
 * Shows another user's profile summary on the chat details page, with entries to report the user,
 * open the user's home page, and switch their block state. The user id arrives through an
 * ARouter-injected extra, and initData asks the presenter to load that user. The view callback
 * showRecommendUsers fills the views and stores userInfo, which the click handlers then read.
 * Block changes go to the presenter and also update userInfo's block flag locally.
 * showAddBlackResult sets the switch from that local flag. Each click stream lets only the first
 * tap in any one-second window through.
 */
package com.dorlenia.news.activity;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.dorlenia.basebean.resp.RespEmptyRecommendUser;
import com.dorlenia.basebean.resp.RespUserInfo;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.dialog.normal.TwoOptionDialog;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.news.R;
import com.dorlenia.news.contract.AddBlackContract;
import com.dorlenia.news.presenter.AddBlackPresenter;

import com.dorlenia.news.databinding.AddBlackBinding;
import io.reactivex.functions.Consumer;
import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.common.rx.ObservableWrapper;

import java.util.concurrent.TimeUnit;

/**
 * Describe: 加入黑名单界面
 */
@Route(path = "/news/AddBlackActivity")
public class AddBlackActivity extends BaseBindingActivity<AddBlackBinding, AddBlackContract.ViewI, AddBlackPresenter> implements AddBlackContract.ViewI {

    /**
     * Stays null until showRecommendUsers runs, and the click handlers return early while it is
     * null.
     */
    private RespEmptyRecommendUser userInfo;
    /**
     * Holds the value sent by the most recent block request: 0 to unblock, 1 to block.
     */
    private int blockState;
    private TwoOptionDialog optionDialog;
    /**
     * Filled from the extra of this name; if the extra is missing, the empty default is passed on
     * to the presenter and the report page as it is.
     */
    @Autowired(name = "key_chat_another_uid")
    public String anotherUid = "";

    @Override
    public boolean isRouterEnable() {
        return true;
    }


    @Override
    public AddBlackPresenter createPresenter() {
        return new AddBlackPresenter();
    }

    @Override
    public AddBlackContract.ViewI getView() {
        return this;
    }

    @Override
    public AddBlackBinding getViewBinding() {
        return AddBlackBinding.inflate(getLayoutInflater());
    }


    @Override
    public void initView() {
        super.initView();
        setTopTitle(ResourceUtils.getString(R.string.chat_details));
    }

    @Override
    public void initData() {
        super.initData();
        getPresenter().loadUserInfo(anotherUid);
    }

    @Override
    public void showRecommendUsers(RespEmptyRecommendUser result) {
        userInfo = result;
        ImageLoaderHelper.circlePhoto(result.getProfile_image(), viewBinding.avatarImage, null, true);
        viewBinding.nicknameText.setText(result.getNickname());
        viewBinding.descriptionText.setText(result.getDescription());
        // Official accounts get no user actions section.
        if (result.getIsOfficial() == RespUserInfo.USER_TYPE_OFFICE) {
            viewBinding.userActionsLayout.setVisibility(View.GONE);
        }
        // The switch is only ever set to checked here; otherwise it keeps its layout default.
        if (result.getIsBlock() == RespUserInfo.USER_TYPE_BLOCK) {
            viewBinding.blockSwitch.setChecked(true);
        }
        // Types 2 and 3 share one badge and type 4 has its own; any other type shows neither.
        if (result.getUser_type() == RespUserInfo.USER_TYPE_2 || result.getUser_type() == RespUserInfo.USER_TYPE_3) {
            viewBinding.userTypeBadge.setVisibility(View.VISIBLE);
        } else if (result.getUser_type() == RespUserInfo.USER_TYPE_4) {
            viewBinding.userType4Badge.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void initListener() {
        super.initListener();
        ObservableWrapper.clicks(viewBinding.reportLayout).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Opens the report page for this user with report type 2.
                        ARouter.getInstance().build("/home/WorksReportActivity").withString("key_news_another_id", anotherUid).withInt("key_report_type", 2).navigation();
                    }
                });


        ObservableWrapper.clicks(viewBinding.userLayout).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object v) throws Exception {
                        // Opens the home page only once a user with a non-empty uid has loaded.
                        if (userInfo == null || TextUtils.isEmpty(userInfo.getUid()))
                            return;
                        //个人
                        Postcard postcard = ARouter.getInstance().build("/user/UserHomeActivity")
                                .withString("key_person_uid", userInfo.getUid())
                                .withInt("key_follow_source", 2);
                        postcard.navigation();

                    }
                });

        ObservableWrapper.clicks(viewBinding.blockSwitch).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object v) throws Exception {
                        if (userInfo == null) return;
                        // Unblocking needs no confirmation: the request is sent and the local flag
                        // is set to 0 before any response arrives.
                        if (userInfo.getIsBlock() == 1) {
                            blockState = 0;
                            getPresenter().updateBlockState(anotherUid, blockState);
                            userInfo.setIsBlock(0);
                        } else {
                            blockState = 1;
                            if (optionDialog == null) {
                                // Created on the first block attempt and reused for later ones.
                                optionDialog = new TwoOptionDialog(activity);
                            }
                            // The first action, labeled with common_cancel, only closes the dialog
                            // and puts the switch back to unchecked. The second action, labeled
                            // with common_sure, sends the block request.
                            optionDialog.showConfirm(ResourceUtils.getString(R.string.block_user_tips), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    optionDialog.dismiss();
                                    viewBinding.blockSwitch.setChecked(false);
                                }
                            }, ResourceUtils.getString(R.string.common_cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    optionDialog.dismiss();
                                    getPresenter().updateBlockState(anotherUid, blockState);
                                    // The local flag changes as soon as the request is made, and
                                    // showAddBlackResult relies on this value.
                                    userInfo.setIsBlock(1);
                                }
                            }, ResourceUtils.getString(R.string.common_sure));
                        }
                    }
                });
    }


    @Override
    public void showAddBlackResult(BaseResponse result) {
        // The switch follows the locally updated flag; the response body is not read.
        if (userInfo.getIsBlock() == 1) {
            viewBinding.blockSwitch.setChecked(true);
        } else {
            viewBinding.blockSwitch.setChecked(false);
        }
    }
}
