/*
 * Shows a user's profile page with its header, counters, tags and three content tabs. initView
 * works out whose page it is, falling back to the logged-in uid, and attaches the follow and
 * upload presenters next to the main OtherPersonPresenter. initData then asks for the profile, and
 * the answer arrives in showPersonInfo, which stores it in userInfo, fills the header and builds
 * the tabs once through loadTabs. Follow, block, share and chat actions go out through the
 * presenters and come back either as view callbacks or as EventBus messages in getEvents, which
 * change userInfo and the counters in place. Avatar changes go from the picker or camera through
 * onActivityResult to UploadUserInfoPresenter and end in onUploadSuccess.
 */
package com.dorlenia.user.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.SpHelper;
import com.norberex.basecore.util.StatusBarUtils;
import com.norberex.reuse.share.callback.ShareDismissCallback;
import com.norberex.reuse.share.ui.ShareDialog;
import com.dorlenia.basebean.resp.RespGetUserInfo;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.dialog.BottomSelectorDialog;
import com.dorlenia.common.dialog.normal.TwoOptionDialog;
import com.dorlenia.common.presenter.CommonPresenter;
import com.dorlenia.common.presenter.contracts.CommonContracts;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.R;
import com.dorlenia.user.contract.OtherPersonContract;
import com.dorlenia.user.contract.UploadUserInfoContract;
import com.dorlenia.user.presenter.OtherPersonPresenter;
import com.dorlenia.user.presenter.UploadUserInfoPresenter;

import com.dorlenia.user.databinding.ActivityUserHomeBinding;
import com.dorlenia.user.databinding.UserInfoIncludeBinding;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import com.norberex.basecore.util.NumberFormatUtils;

import com.dorlenia.common.adapter.ActiveFragmentAdapter;
import com.norberex.basecore.util.DrawableUtils;
import com.dorlenia.common.picker.ImagePickerHelper;
import com.dorlenia.common.event.EventBusHelper;
import com.dorlenia.common.user.UserManager;
import com.norberex.basecore.util.ResourceUtils;

@Route(path = "/user/UserHomeActivity")
public class UserHomeActivity extends BaseBindingActivity<ActivityUserHomeBinding, OtherPersonContract.IView, OtherPersonPresenter>
        implements OtherPersonContract.IView, UploadUserInfoContract.IView, CommonContracts.IView, ShareDismissCallback {

    /**
     * Created in loadTabs over the fragments list and released in onDestroy.
     */
    public ActiveFragmentAdapter pagerAdapter;

    /**
     * Null when no extra is given; initView then substitutes the logged-in uid. Follow calls parse
     * it as an int and use "0" when it is empty.
     */
    @Autowired(name = "key_person_uid")
    public String personUid;
    /**
     * Passed unchanged as the source argument of every toggleFollow call here.
     */
    @Autowired(name = "key_follow_source")
    public int followSource = 1;
    /**
     * Index of the tab to open; the default 1 selects the second tab. A page callback rewrites it
     * on every swipe, so a rebuilt pager returns to the last page.
     */
    @Autowired(name = "key_select_type")
    public int selectType = 1;
    /**
     * When true, loadTabs collapses the app bar once and then clears the flag, so later rebuilds
     * keep it expanded.
     */
    @Autowired(name = "key_boolean_select_type")
    public boolean selectFlag = false;
    @Autowired(name = "key_boolean_home_refresh")
    public boolean homeRefresh = false;

    /**
     * Set in initView before updateSelfState, which already writes to it.
     */
    public UserInfoIncludeBinding includeBinding;
    public Window window;

    /**
     * Parallel to titles: the tab at position n shows titles[n] over fragments[n], so both lists
     * must be filled in the same order.
     */
    public List<Fragment> fragments;
    public List<String> titles;

    /**
     * Null until the first showPersonInfo and again after onDestroy; the click handlers check it
     * before use.
     */
    public RespGetUserInfo userInfo;
    public BottomSelectorDialog bottomSelectorDialog;

    public TwoOptionDialog twoOptionDialog;
    public ShareDialog shareDialog;
    /**
     * Maximum pixel width for the nickname, recomputed in showPersonInfo by subtracting the widths
     * of the icons shown next to it.
     */
    public int contentWidth;
    public TabLayoutMediator tabLayoutMediator;

    public UploadUserInfoPresenter uploadUserInfoPresenter;
    public CommonPresenter commonPresenter;

    /**
     * Set only at the end of a successful loadTabs, so later profile refreshes keep the existing
     * tabs; if loadTabs throws, it stays false and the next showPersonInfo tries again.
     */
    public boolean fragmentsLoaded;
    /**
     * Set when the avatar or cover changed during this visit; onDestroy then clears the image
     * caches.
     */
    public boolean coverUpdated = false;
    public boolean isSelf = false;

    /**
     * Uses PictureConfig.CHOOSE_REQUEST so the result reaches the upload branch of
     * onActivityResult.
     */
    public final void openImagePicker() {
        ImagePickerHelper.getInstance().pickImage(activity, true, PictureConfig.CHOOSE_REQUEST, 1, 1, 1);
    }

    /**
     * Switches the header between own-profile mode (edit button, own medal title) and visitor mode
     * (follow button, other medal title), based only on comparing personUid with the logged-in
     * uid.
     */
    public final void updateSelfState() {
        if (TextUtils.equals(personUid, UserManager.getInstance().getUid())) {
            isSelf = true;
            includeBinding.editInfoButton.setVisibility(View.VISIBLE);
            viewBinding.ivChat.setVisibility(View.GONE);
            includeBinding.followButton.setVisibility(View.GONE);
            includeBinding.tvMedalTitle.setText(ResourceUtils.getString(R.string.my_medal));
        } else {
            isSelf = false;
            includeBinding.followButton.setVisibility(View.VISIBLE);
            // During initView userInfo is still null, so the chat icon starts hidden for other
            // users; showPersonInfo shows it later unless close_chat is "1". Here it shows only
            // for close_chat "0".
            if (userInfo != null && TextUtils.equals("0", userInfo.getClose_chat())) {
                viewBinding.ivChat.setVisibility(View.VISIBLE);
            } else {
                viewBinding.ivChat.setVisibility(View.GONE);
            }
            includeBinding.editInfoButton.setVisibility(View.GONE);
            includeBinding.tvMedalTitle.setText(ResourceUtils.getString(R.string.his_medal));
        }
    }

    public final void showAvatarChooser() {
        // The dialog is created once and reused, but the listener is set again on each call.
        if (bottomSelectorDialog == null)
            bottomSelectorDialog = new BottomSelectorDialog(activity);
        bottomSelectorDialog.setDialogClickListener(new BottomSelectorDialog.SelectorListener() {
            @Override
            public void onFirstClick() {
                bottomSelectorDialog.dismiss();
                openImagePicker();
            }

            @Override
            public void onSecondClick() {
                bottomSelectorDialog.dismiss();
                // Uses the same request code, PictureConfig.CHOOSE_REQUEST, as the gallery picker, so
                // both results go through one branch.
                PictureSelector.create(activity)
                        .openCamera(PictureMimeType.ofImage()).isEnableCrop(true)
                        .isCompress(true).withAspectRatio(1, 1)
                        .cutOutQuality(90)
                        .minimumCompressSize(100)
                        .showCropFrame(false)
                        .synOrAsy(true)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        bottomSelectorDialog.showWithTexts(ResourceUtils.getString(R.string.choose_photo), ResourceUtils.getString(R.string.take_pictures));
    }

    /**
     * Asks for confirmation and only then sends toggleFollow with 1 as the last argument; a plain
     * follow sends 0. personUid "12345" is sent as 12345, and an empty uid as 0.
     */
    public final void showUnfollowDialog() {
        if (twoOptionDialog == null) {
            twoOptionDialog = new TwoOptionDialog(activity);
        }
        twoOptionDialog.showChoice(ResourceUtils.getString(R.string.are_you_sure_you_dont_care_anymore), v -> {
            twoOptionDialog.dismiss();
            commonPresenter.toggleFollow(Integer.parseInt(TextUtils.isEmpty(personUid) ? "0" : personUid), followSource, 1);
        }, ResourceUtils.getString(R.string.no_longer_follow), null, ResourceUtils.getString(R.string.think_again), true);
    }

    /**
     * Handles three results: picked or shot images under CHOOSE_REQUEST, and two result codes from
     * the edit screen, which is opened with request code 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code PictureConfig.CHOOSE_REQUEST comes from both the gallery picker and the
        // camera. Only the first selected item is uploaded.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (PictureSelector.obtainMultipleResult(data).size() > 0) {
                // Kept in a field because onUploadSuccess later shows the avatar from this same
                // local path.
                uploadPath = PictureSelector.obtainMultipleResult(data).get(0).getUploadPath();
                if (uploadUserInfoPresenter != null) {
                    showLoading(ResourceUtils.getString(R.string.avatar_uploading));
                    // A failure to start the upload shows a toast and removes the loading
                    // indicator shown just above, so it does not stay on screen.
                    try {
                        File file = new File(uploadPath);
                        uploadUserInfoPresenter.uploadProfileImage(file, uploadPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShort(ResourceUtils.getString(R.string.upload_failed_please_try_again));
                        dismissLoading();
                    }
                }
            }
        } else if (requestCode == 1 && resultCode == 1) {
            refreshDelayed();
        } else if (requestCode == 1 && resultCode == 3) {
            coverUpdated = true;
            ImageLoaderHelper.squareImage(SpHelper.getInstance().getString("user_cover_image", ""), viewBinding.ivCover, null, false);
            ImageLoaderHelper.circlePhoto(userInfo.getProfile_image(), includeBinding.ivAvatar, null, false);
        }
    }

    /**
     * Has the Consumer shape so it can be passed as a method reference to the uid label's click
     * stream in initListener.
     */
    private void copyUid(Object o) throws Exception {
        if (userInfo != null) {
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the uid from the loaded profile, not personUid, so nothing is copied before
            // the profile arrives.
            cmb.setPrimaryClip(ClipData.newPlainText("userUid", String.valueOf(userInfo.getUid())));
            ToastUtils.showShort(ResourceUtils.getString(R.string.copied_to_clipboard));
        }
    }

    /**
     * Also has the Consumer shape, for the medal row's click stream; it does nothing before the
     * profile has loaded.
     */
    private void openMedalPage(Object o) throws Exception {
        if (userInfo != null) {
            ARouter.getInstance().build("/user/UserMedalActivity")
                    .withString("key_person_uid", String.valueOf(userInfo.getUid()))
                    .navigation();
        }
    }

    /**
     * Detaches the tab mediator and dismisses and drops each dialog before the base class tears
     * down the activity.
     */
    @Override
    public void onDestroy() {
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        // The share dialog is dismissed only while it is added; otherwise the reference is kept as
        // it is.
        if (shareDialog != null && shareDialog.isAdded()) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        if (twoOptionDialog != null) {
            twoOptionDialog.dismiss();
            twoOptionDialog = null;
        }
        if (bottomSelectorDialog != null) {
            bottomSelectorDialog.dismiss();
            bottomSelectorDialog = null;
        }
        if (fragments != null && fragments.size() > 0) {
            fragments.clear();
            fragments = null;
        }
        userInfo = null;
        pagerAdapter = null;
        super.onDestroy();
        // The cache clear runs only when an image changed during this visit, so the old avatar or
        // cover is not served from memory or disk next time.
        if (coverUpdated) {
            clearImageCache();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 以下是事件时间处理
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    /**
     * The isRegistered check stops a second registration when the activity resumes again without a
     * pause in between.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBusHelper.getInstance().isRegistered(this))
            EventBusHelper.getInstance().register(this);
    }

    /**
     * Unregistered before super.onPause, so no events are delivered while the page is in the
     * background.
     */
    @Override
    public void onPause() {
        if (EventBusHelper.getInstance().isRegistered(this))
            EventBusHelper.getInstance().unregister(this);
        super.onPause();
    }

    /**
     * Runs on the main thread and branches on the event code: block and follow requests from the
     * share dialog, and the results of follow or unfollow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvents(EventMessage event) {
        //拉黑
        if (event.getCode() == EventType.TYPE_SHARE_BROCK) {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
            // Blocking asks for confirmation first, unblocking does not. With isBlock 0 the
            // confirm button sends toggleBlock(uid, 1); with any other value toggleBlock(uid, 2)
            // is sent at once.
            if (userInfo.getIsBlock() == 0) {
                if (twoOptionDialog == null) {
                    twoOptionDialog = new TwoOptionDialog(this);
                }
                twoOptionDialog.showChoice(ResourceUtils.getString(R.string.block_user_tips),
                        null, ResourceUtils.getString(R.string.common_cancel), v -> {
                            twoOptionDialog.dismiss();
                            getPresenter().toggleBlock(personUid, userInfo.getIsBlock() == 0 ? 1 : 2);
                        }, ResourceUtils.getString(R.string.common_sure), true);
            } else {
                getPresenter().toggleBlock(personUid, userInfo.getIsBlock() == 0 ? 1 : 2);
            }
        }
        //关注
        else if (event.getCode() == EventType.TYPE_SHARE_ATTENTION) {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
            // Share-dialog follow: an already followed user gets the unfollow confirmation, anyone
            // else is followed at once with 0 as the last argument.
            if (userInfo.getIsFollow() == 1) {
                showUnfollowDialog();
            } else {
                commonPresenter.toggleFollow(Integer.parseInt(TextUtils.isEmpty(personUid) ? "0" : personUid), followSource, 0);
            }
        } else if (event.getCode() == EventType.TYPE_COMMON_FOLLOW) {
            //关注成功
            setFollowState(1);
            // The fan count is stored as a string, so it is parsed, incremented and written back:
            // "12" becomes "13". The label gets the raw number, not the formatCount form.
            userInfo.setFansCount(String.valueOf((Integer.parseInt(userInfo.getFansCount()) + 1)));
            viewBinding.tvFansCount.setText(userInfo.getFansCount());
        } else if (event.getCode() == EventType.TYPE_COMMON_UN_FOLLOW) {
            //取消关注
            setFollowState(0);
            // A count of "0" is left as it is, so an unfollow cannot make it negative: "1" becomes
            // "0", and "0" stays "0".
            if (!TextUtils.equals(userInfo.getFansCount(), "0")) {
                userInfo.setFansCount(String.valueOf((Integer.parseInt(userInfo.getFansCount()) - 1)));
                viewBinding.tvFansCount.setText(userInfo.getFansCount());
            }
        }
    }

    /**
     * Clears both the memory and disk caches of ImageLoaderHelper for the whole application
     * context.
     */
    public final void clearImageCache() {
        ImageLoaderHelper.clearMemory(ResourceUtils.getContext());
        ImageLoaderHelper.clearDiskCache(ResourceUtils.getContext());
    }

    @Override
    public boolean isBroccoliEnable() {
        return true;
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public boolean isNeedUpdateStatusBar() {
        return false;
    }

    @Override
    public OtherPersonContract.IView createView() {
        return this;
    }

    @Override
    public OtherPersonPresenter createPresenter() {
        return new OtherPersonPresenter();
    }

    @Override
    public ActivityUserHomeBinding getViewBinding() {
        return ActivityUserHomeBinding.inflate(getLayoutInflater());
    }

    /**
     * Order matters here: includeBinding and the personUid fallback must be set before
     * updateSelfState, which reads both.
     */
    @Override
    public void initView() {
        super.initView();
        setToolbarVisible(View.GONE);
        includeBinding = viewBinding.userInfoInclude;
        window = getWindow();
        // Lets the layout draw under the status bar; the toolbar padding set below makes room for
        // it.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (TextUtils.isEmpty(personUid)) {
            personUid = UserManager.getInstance().getUid();
        }
        updateSelfState();
        commonPresenter = new CommonPresenter();
        // Both extra presenters report back to this activity through its CommonContracts and
        // UploadUserInfoContract views.
        attachPresenter(commonPresenter, this);
        uploadUserInfoPresenter = new UploadUserInfoPresenter();
        attachPresenter(uploadUserInfoPresenter, this);
        viewBinding.toolbarLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        // The cover is 4:3 tall relative to the screen width: a 1080 px wide screen gives 1080 * 4
        // / 3 = 1440 px.
        int height = ScreenUtils.getScreenWidth(activity) * 4 / 3;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                viewBinding.ivCover.getLayoutParams();
        layoutParams.height = height;
        viewBinding.ivCover.setLayoutParams(layoutParams);
        // The overlay gets the same params object, so it keeps exactly the cover's size.
        viewBinding.coverOverlay.setLayoutParams(layoutParams);
        showBroccoliView(includeBinding.tvNickname, includeBinding.tvDescription);
        // A first value only; loadTabs sets it again to the number of tabs minus one.
        viewBinding.viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void initData() {
        super.initData();
        // The result comes back through showPersonInfo or showPersonLoadError.
        getPresenter().loadUserInfo(personUid);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Two page callbacks are registered; both select the matching tab, and only the second
        // also records the page in selectType.
        viewBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position <= viewBinding.tabLayout.getChildCount()) {
                    viewBinding.tabLayout.selectTab(viewBinding.tabLayout.getTabAt(position));
                }
            }
        });
        viewBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // The pull-to-refresh indicator is closed at once instead of waiting for the reload to
            // finish.
            refreshLayout.finishRefresh();
            getPresenter().loadUserInfo(personUid);
        });
        RxView.clicks(viewBinding.ivCover).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Tapping the cover opens the avatar chooser, and only on one's own page.
                if (isSelf) {
                    showAvatarChooser();
                }
            }
        });
        // The listener fades in the toolbar as the app bar collapses; see offsetListener.
        viewBinding.appBarLayout.addOnOffsetChangedListener(offsetListener);
        viewBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectType = position;
                if (position <= viewBinding.tabLayout.getChildCount()) {
                    viewBinding.tabLayout.selectTab(viewBinding.tabLayout.getTabAt(position));
                }
            }
        });
        RxView.clicks(includeBinding.followButton).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (userInfo == null)
                    return;
                //放关注
                if (userInfo.isFollow() == 0) {
                    commonPresenter.toggleFollow(Integer.parseInt(TextUtils.isEmpty(personUid) ? "0" : personUid), followSource, 0);
                } else if (userInfo.isFollow() == 1) {
                    //已关注,取关
                    showUnfollowDialog();
                }
            }
        });
        RxView.clicks(viewBinding.ivBack).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });

        RxView.clicks(viewBinding.ivMore).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (userInfo == null)
                    return;

                // An empty description is replaced with the share_community text built from the
                // days since joining.
                String descText = userInfo.getDescription();
                if (TextUtils.isEmpty(userInfo.getDescription())) {
                    descText = ResourceUtils.getStringFormat(R.string.share_community, userInfo.getJoinCountDays());
                }
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(activity, UserHomeActivity.this);
                }
                // Returns while the dialog is still shown, so quick repeat taps cannot open it
                // twice; shareDismissCallback drops the instance so the next tap builds a new one.
                if (shareDialog.isAdded() || shareDialog.isVisible())
                    return;
                if (isSelf) { // 自己的分享
                    shareDialog.addUmShare(ResourceUtils.getStringFormat(R.string.share_community, userInfo.getJoinCountDays()), userInfo.getCover_image(), descText)
                            .addSharePoster(userInfo.getUser_type(), userInfo.getTitle_name(), userInfo.getNickname(), userInfo.getProfile_image(), userInfo.getCover_image(), 6, userInfo.getJoinCountDays())
                            .addCopy()
                            .setDataShow(getSupportFragmentManager(), personUid, "21", "0");
                } else { // 别人的分享
                    // Other users' share sheet adds block, follow and report entries based on the
                    // current isBlock and isFollow values.
                    shareDialog.addUmShare(ResourceUtils.getStringFormat(R.string.other_share_community, userInfo.getNickname()), userInfo.getCover_image(), descText)
                            .addSharePoster(userInfo.getUser_type(), userInfo.getTitle_name(), userInfo.getNickname(), userInfo.getProfile_image(), userInfo.getCover_image(), 6, userInfo.getJoinCountDays())
                            .addBlack(userInfo.getIsBlock())
                            .addAttention(userInfo.isFollow())
                            .addCopy()
                            .addReport()
                            .setDataShow(getSupportFragmentManager(), personUid, "21", "0");
                }
            }
        });
        RxView.clicks(includeBinding.editInfoButton).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Request code 1 routes the edit screen's result codes 1 and 3 to
                // onActivityResult.
                ARouter.getInstance().build("/user/EditInfoActivity")
                        .navigation(activity, 1);
            }
        });
        RxView.clicks(viewBinding.tvFansCount).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                //我的粉丝
                ARouter.getInstance().build("/user/MyFansActivity").withString("key_person_uid", personUid).navigation();
            }
        });
        RxView.clicks(viewBinding.tvFollowCount).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                //他的关注
                ARouter.getInstance().build("/user/MyAttentionActivity").withString("key_person_uid", personUid).navigation();
            }
        });
        RxView.clicks(includeBinding.tvDescription).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The description label is enabled only on one's own page with an empty
                // description, so only then does this open the introduction editor.
                ARouter.getInstance().build("/user/MyIntroductionActivity").withInt("key_change_desc_type", 1).navigation();
            }
        });
        // Logged-out users go to login. Otherwise blackUser runs first, and the chat screen opens
        // from onBlackResult.
        RxView.clicks(viewBinding.ivChat).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!UserManager.getInstance().isLogin()) {
                    ARouter.getInstance().build("/login/PerLoginActivity").navigation();
                    return;
                }
                if (userInfo != null) {
                    getPresenter().blackUser(String.valueOf(userInfo.getUid()));
                }
            }
        });
        // The remaining two rows reuse the Consumer-shaped methods defined above as method
        // references.
        RxView.clicks(includeBinding.tvUid).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(this::copyUid);
        RxView.clicks(includeBinding.medalLayout).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(this::openMedalPage);
    }

    public AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            // Maps the collapse distance to a 0..1 fade: an offset of -100 px gives alpha 0.5, and
            // from -200 px on the toolbar counts as fully shown.
            float offset = Math.abs(i) / 200f;
            viewBinding.tvTitle.setAlpha(offset);

            // Before the threshold the icons and status bar stay in the dark-icon style over the
            // cover, and the toolbar colour gets the current alpha.
            if (offset < 1) {  //没有达到显示toolbar的高度
                viewBinding.ivBack.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bt_back_dark));
                viewBinding.toolbarLayout.setBackgroundColor(ScreenUtils.withAlpha(DrawableUtils.getColor(activity, R.color.c9), offset));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                if (isSelf) {
                    viewBinding.ivMore.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bt_share_dark));
                } else {
                    viewBinding.ivChat.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_chat_dark));
                    viewBinding.ivMore.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_ver_more_dark));
                }
            } else {   //显示toolbar的高度
                viewBinding.ivBack.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.bt_back));
                viewBinding.toolbarLayout.setBackgroundColor(DrawableUtils.getColor(activity, R.color.c9));
                if (isSelf) {
                    viewBinding.ivMore.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.bt_share));
                } else {
                    viewBinding.ivMore.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.ic_ver_more));
                    viewBinding.ivChat.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.ic_chat));
                }

                // Dark status bar icons are asked for only where ScreenUtils reports support;
                // otherwise the flags from initView are kept.
                if (ScreenUtils.isLightStatusBarSupported()) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    };

    /**
     * Rebuilds the pager from scratch: titles, tabs and fragments are cleared and then the works,
     * dynamic and like tabs are added in that order. The whole build is wrapped in one try, so a
     * failure leaves fragmentsLoaded false.
     */
    public final void loadTabs() {
        try {
            if (titles != null && titles.size() != 0) {
                titles.clear();
                viewBinding.tabLayout.removeAllTabs();
            }
            if (titles == null) {
                titles = new ArrayList<>();
            }
            if (fragments != null && fragments.size() > 0) {
                fragments.clear();
            }
            if (fragments == null) {
                fragments = new ArrayList<>();
            }
            //作品
            titles.add(ResourceUtils.getString(R.string.works));
            fragments.add((Fragment) ARouter.getInstance()
                    .build("/user/CenterWorksFragment")
                    .withString("key_person_uid", userInfo != null ? String.valueOf(userInfo.getUid()) : "")
                    .withInt("key_person_type", isSelf ? 1 : 0)
                    .navigation());
            //动态
            titles.add(ResourceUtils.getString(R.string.common_dynamic));
            // The feed tab gets 15 when the loaded profile is the logged-in user's and 2
            // otherwise.
            int focusFrom = userInfo != null && TextUtils.equals(String.valueOf(userInfo.getUid()), UserManager.getInstance().getUid()) ? 15 : 2;
            fragments.add((Fragment) ARouter.getInstance().build("/home/FocusFlowFragment")
                    .withInt("key_focus_from", focusFrom)
                    .withInt("key_orderType", 0)
                    .withInt("key_type", 6)
                    .withString("key_focus_user_id", userInfo != null ? String.valueOf(userInfo.getUid()) : "")
                    .navigation());
            //喜欢
            titles.add(ResourceUtils.getString(R.string.like));
            fragments.add((Fragment) ARouter.getInstance()
                    .build("/user/LikeContentFragment")
                    .withInt("key_from_type", 6)
                    .withString("key_person_uid", userInfo != null ? String.valueOf(userInfo.getUid()) : "")
                    .withInt("key_content_praise_flag", isSelf ? 1 : 2)
                    .navigation());
            pagerAdapter = new ActiveFragmentAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
            viewBinding.viewPager.setAdapter(pagerAdapter);
            tabLayoutMediator = new TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager,
                    new TabLayoutMediator.TabConfigurationStrategy() {
                        @Override
                        public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                            // Reads titles by pager position, so titles must hold one entry per
                            // fragment.
                            tab.setText(titles.get(position));
                        }
                    });
            tabLayoutMediator.attach();
            // With the three tabs added above this keeps 3 - 1 = 2 pages alive besides the visible
            // one.
            viewBinding.viewPager.setOffscreenPageLimit(fragments.size() - 1);
            // Opens the requested tab; with the default selectType 1 this is the dynamic tab.
            viewBinding.viewPager.setCurrentItem(selectType);
            if (selectFlag) {
                viewBinding.appBarLayout.setExpanded(false, true);
                selectFlag = false;
            }
            fragmentsLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the header from the loaded profile and sets the visibility of the controls. It builds
     * the tabs on the first call only and adds the tag views on the first call only.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showPersonInfo(RespGetUserInfo info) {
        // Nickname width budget: screen width minus dp_95, then minus dp_82 in both branches
        // below, dp_27 for a member badge and dp_20 for a medal. On a 1080 px screen with dp
        // values at 3 px each and no badge or medal this gives 1080 - 285 - 246 = 549 px.
        int tempWidth = ScreenUtils.getScreenWidth() - ResourceUtils.getDimensionPixelSize(R.dimen.dp_95);
        contentWidth = tempWidth;
        hideBroccoliView();
        userInfo = info;
        // Posted so the cover already has its laid-out height, which sizes the requested
        // thumbnail.
        viewBinding.ivCover.post(new Runnable() {
            @Override
            public void run() {
                ImageLoaderHelper.normalImage(ImageLoaderHelper.thumbnailUrl(info.getCover_image(), viewBinding.ivCover.getHeight()), viewBinding.ivCover);
            }
        });
        ImageLoaderHelper.circlePhoto(info.getProfile_image(), includeBinding.ivAvatar);
        // A zero count disables the label so its click does not open an empty list; nothing here
        // enables it again.
        if (TextUtils.equals(info.getFansCount(), "0")) {
            viewBinding.tvFansCount.setEnabled(false);
        }
        if (TextUtils.equals(info.getFollowCount(), "0")) {
            viewBinding.tvFollowCount.setEnabled(false);
        }
        viewBinding.tvPraiseCount.setText(NumberFormatUtils.formatCount(info.getPraiseCount()));
        viewBinding.tvFansCount.setText(NumberFormatUtils.formatCount(info.getFansCount()));
        viewBinding.tvFollowCount.setText(NumberFormatUtils.formatCount(info.getFollowCount()));
        viewBinding.tvTitle.setText(info.getNickname());
        // The description label is clickable only for one's own empty profile; see its click
        // handler in initListener.
        if (!TextUtils.isEmpty(info.getDescription())) {
            includeBinding.tvDescription.setText(info.getDescription());
            includeBinding.tvDescription.setEnabled(false);
        } else if (isSelf) {
            includeBinding.tvDescription.setText(ResourceUtils.getString(R.string.you_havent_filled_in_your_profile_yet));
            includeBinding.tvDescription.setEnabled(true);
        } else {
            includeBinding.tvDescription.setText(ResourceUtils.getString(R.string.this_person_is_very_lazy_and_has_nothing_left));
            includeBinding.tvDescription.setEnabled(false);
        }
        if (!isSelf) {
            contentWidth = contentWidth - ResourceUtils.getDimensionPixelSize(R.dimen.dp_82);
            if (info.isFollow() == 0) {
                setFollowState(0);
            } else {
                setFollowState(1);
            }
        } else {
            contentWidth = contentWidth - ResourceUtils.getDimensionPixelSize(R.dimen.dp_82);
        }
        // The chat icon is hidden on one's own page or when close_chat is "1", and shown for any
        // other value.
        if (isSelf || TextUtils.equals("1", info.getClose_chat())) {
            viewBinding.ivChat.setVisibility(View.GONE);
        } else {
            viewBinding.ivChat.setVisibility(View.VISIBLE);
        }
        if (info.getUser_type() == 2 || info.getUser_type() == 3) {
            includeBinding.memberBadge.setVisibility(View.VISIBLE);
            contentWidth = contentWidth - ResourceUtils.getDimensionPixelSize(R.dimen.dp_27);
        }

        // user_type 4 takes priority over has_product for the certification icon.
        if (info.getUser_type() == 4) {
            includeBinding.ivCertification.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_creation));
            includeBinding.ivCertification.setVisibility(View.VISIBLE);
        } else if (info.getHas_product() == 1) {
            includeBinding.ivCertification.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.ic_yellow_v));
            includeBinding.ivCertification.setVisibility(View.VISIBLE);
        } else {
            includeBinding.ivCertification.setVisibility(View.GONE);
        }

        //佩戴勋章ShowMedal
        if (info.getShow_medal() != null && !TextUtils.isEmpty(info.getShow_medal().getCover_1())) {
            includeBinding.ivMedal.setVisibility(View.VISIBLE);
            ImageLoaderHelper.normalImage(info.getShow_medal().getCover_1(), includeBinding.ivMedal);
            contentWidth = contentWidth - ResourceUtils.getDimensionPixelSize(R.dimen.dp_20);
        } else {
            includeBinding.ivMedal.setVisibility(View.GONE);
        }

        includeBinding.tvNickname.setMaxWidth(contentWidth);
        includeBinding.tvNickname.setText(info.getNickname());

        if (!TextUtils.isEmpty(info.getIp_location())) {
            includeBinding.tvIpLocation.setVisibility(View.VISIBLE);
            includeBinding.tvIpLocation.setText(ResourceUtils.getStringFormat(R.string.user_ip_location, info.getIp_location()));
        }

        ApplicationInfo appInfo = getContext().getApplicationInfo();
        // The level icon is found by resource name, so level 3 looks up ic_user_level3;
        // getIdentifier returns 0 when no drawable has that name.
        String level = "ic_user_level" + info.getLevel();
        int ico = getContext().getResources().getIdentifier(level, "drawable", appInfo.packageName);
        includeBinding.ivLevel.setImageResource(ico);
        // A non-empty kick description shows that text and hides the edit, follow, more and chat
        // controls.
        if (!TextUtils.isEmpty(info.getKick_desc())) {
            includeBinding.tvKickDesc.setVisibility(View.VISIBLE);
            includeBinding.tvKickDesc.setText(info.getKick_desc());
            includeBinding.editInfoButton.setVisibility(View.GONE);
            includeBinding.followButton.setVisibility(View.GONE);
            viewBinding.ivMore.setVisibility(View.GONE);
            viewBinding.ivChat.setVisibility(View.GONE);
        } else {
            includeBinding.tvKickDesc.setVisibility(View.GONE);
        }
        // Refreshes reuse the existing tabs; only the first successful profile load builds them.
        if (!fragmentsLoaded)
            loadTabs();

        // 标签已添加过时不再重复添加
        if (includeBinding.tagLayout.getChildCount() > 1) {
            return;
        }

        // 性别标签 1：男、2：女
        if (info.getGender() == 0) {
            includeBinding.genderLayout.setVisibility(View.GONE);
        } else if (info.getGender() == 1) {
            includeBinding.genderLayout.setVisibility(View.VISIBLE);
            includeBinding.genderLayout.setBackground(DrawableUtils.getDrawable(this, R.drawable.bg_c40_4r));
            includeBinding.ivGender.setImageResource(R.drawable.ic_boy_dark);
            includeBinding.tvGender.setText(ResourceUtils.getString(R.string.boy));
        } else if (info.getGender() == 2) {
            includeBinding.genderLayout.setVisibility(View.VISIBLE);
            includeBinding.genderLayout.setBackground(DrawableUtils.getDrawable(this, R.drawable.bg_c40_4r));
            includeBinding.ivGender.setImageResource(R.drawable.ic_girl_dark);
            includeBinding.tvGender.setText(ResourceUtils.getString(R.string.girl));
        }

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so this is 8 px, while the padding below is converted from 8
        // dp.
        linearParams.setMargins(8, 0, 0, 0);

        //加入社区的天数
        TextView numTV = new TextView(activity);
        numTV.setText(ResourceUtils.getStringFormat(R.string.join_the_nubia_community_days, info.getJoinCountDays()));
        numTV.setIncludeFontPadding(false);
        numTV.setBackground(DrawableUtils.getDrawable(this, R.drawable.bg_c40_4r));
        numTV.setHeight(ResourceUtils.getDimensionPixelSize(R.dimen.dp_20));
        numTV.setGravity(Gravity.CENTER);
        numTV.setPaddingRelative(ScreenUtils.dpToPx(8), 0, ScreenUtils.dpToPx(8), 0);
        numTV.setTextColor(DrawableUtils.getColor(this, R.color.c3));
        numTV.setTextSize(12);
        numTV.setLayoutParams(linearParams);
        includeBinding.tagLayout.addView(numTV);

        if (info.getTitle_name() != null && info.getTitle_name().size() != 0) {

            // One tag per title name, styled like the days tag above.
            for (int i = 0; i < info.getTitle_name().size(); i++) {
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                titleParams.setMargins(8, 0, 0, 0);
                TextView titleTV = new TextView(activity);
                titleTV.setText((CharSequence) info.getTitle_name().get(i));
                titleTV.setIncludeFontPadding(false);
                titleTV.setBackground(DrawableUtils.getDrawable(this, R.drawable.bg_c40_4r));
                titleTV.setHeight(ResourceUtils.getDimensionPixelSize(R.dimen.dp_20));
                titleTV.setGravity(Gravity.CENTER);
                titleTV.setPaddingRelative(ScreenUtils.dpToPx(8), 0, ScreenUtils.dpToPx(8), 0);
                titleTV.setTextColor(DrawableUtils.getColor(this, R.color.c3));
                titleTV.setTextSize(12);
                titleTV.setLayoutParams(titleParams);
                includeBinding.tagLayout.addView(titleTV);
            }

        }
    }

    @Override
    public void showPersonLoadError() {
        // A ViewStub loses its parent once inflated, so this check inflates the error view only on
        // the first failure.
        if (viewBinding.errorStub.getParent() != null) {
            viewBinding.errorStub.inflate();
        }
        // The base toolbar is shown again, since the custom header may not be filled after a
        // failed load.
        setToolbarVisible(View.VISIBLE);
        setTitleHidden();
    }

    @Override
    public void updateBlockState(int result) {
        // A result of 0 means the user was removed from the blacklist; the value is stored as
        // isBlock and decides the next block event's branch.
        ToastUtils.showShort(ResourceUtils.getString(result == 0 ?
                R.string.removed_from_the_blacklist : R.string.block_user_success));
        userInfo.setIsBlock(result);
    }

    /**
     * The response is not inspected: once the profile is loaded, any result opens the chat screen
     * with the other user's uid, nickname and avatar.
     */
    @Override
    public void onBlackResult(BaseResponse response) {
        if (userInfo!=null) {
            ARouter.getInstance().build("/news/NewsChatActivity")
                    .withString("key_chat_another_uid", String.valueOf(userInfo.getUid()))
                    .withString("key_chat_nickname", userInfo.getNickname())
                    .withString("key_chat_avatar", userInfo.getProfile_image())
                    .navigation();
        }
    }

    /**
     * Dropping the reference makes the next More tap build a new dialog.
     */
    @Override
    public void shareDismissCallback() {
        if (shareDialog != null)
            shareDialog = null;
    }

    /**
     * Keeps userInfo's follow flag and the follow button in step; userInfo must already be loaded.
     * State 1 hides the button, any other value shows it.
     */
    public final void setFollowState(int state) {
        userInfo.setFollow(state);
        if (state == 1) {
            includeBinding.followButton.setVisibility(View.GONE);
        } else {
            includeBinding.followButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Local path of the last picked image, set in onActivityResult and read in onUploadSuccess.
     */
    public String uploadPath = "";

    /**
     * Shows the new avatar from the local file right away instead of reloading the profile, and
     * sets coverUpdated so onDestroy clears the image caches.
     */
    @Override
    public void onUploadSuccess() {
        dismissLoading();
        coverUpdated = true;
        ToastUtils.showShort(ResourceUtils.getString(R.string.avatar_uploaded_successfully));
        ImageLoaderHelper.squareImage(SpHelper.getInstance().getString("user_cover_image", ""),
                viewBinding.ivCover, null, false);
        ImageLoaderHelper.circlePhoto(uploadPath, includeBinding.ivAvatar,
                null, false);
    }

    @Override
    public void onUploadFailed() {
        dismissLoading();
    }

    /**
     * The UID label is shown on one's own page or when enable is true; nothing here hides it
     * again.
     */
    @Override
    public void showOperationResult(boolean enable, String uid) {
        if (isSelf || enable) {
            includeBinding.tvUid.setVisibility(View.VISIBLE);
            includeBinding.tvUid.setText(String.format("UID:%s", uid));
        }
    }

    /**
     * Reloads the profile 500 ms later, posted on the cover overlay; the null check skips the
     * reload if the presenter is already gone.
     */
    public final void refreshDelayed() {
        viewBinding.coverOverlay.postDelayed(new Runnable() {
            @Override
            public void run() {
                //刷新界面
                if (getPresenter() != null) {
                    getPresenter().loadUserInfo(personUid);
                }
            }
        }, 500);
    }
}
