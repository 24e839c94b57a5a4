/*
 * Base screen for content detail pages: it inflates one shared layout, lets a subclass supply the
 * header view, and shows a comments fragment in a tab. Author info, the follow button, comment and
 * share counts and the comment keyboard are all driven from the `contentDetail` held by the parent
 * class. `createHeaderView` must run before `initView`, because `initView` binds the header and
 * adds the subclass header into `contentBinding`. Event-bus messages and throttled click streams
 * update the same views after load. An app bar offset listener shrinks the toolbar as the page
 * scrolls and records the app bar state that `onCommentClick` reads.
 */
package com.dorlenia.home.content.ui.base;

import com.dorlenia.home.databinding.ContentActivityBinding;
import com.dorlenia.home.databinding.ContentHeaderBinding;
import io.reactivex.functions.Consumer;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.norberex.basecore.mvp.MvpPresenter;
import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.common.user.UserManager;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.DateFormatter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.reuse.comments.ui.detail.CommentsFragment;
import com.norberex.reuse.comments.widget.keyboard.CustomKeyBoardDialog;
import com.norberex.reuse.share.bean.RespPerson;
import com.norberex.reuse.share.ui.ShareDialog;
import com.dorlenia.basebean.resp.RespContentVote;
import com.dorlenia.basebean.resp.RespPublishComment;
import com.dorlenia.basebean.resp.RespUserInfo;
import com.dorlenia.common.listener.BaseAppBarStateChangeListener;
import com.dorlenia.common.presenter.ProductsPresenter;
import com.dorlenia.home.R;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseContentActivity<V extends IBaseContentBottomView, P extends MvpPresenter<V>>
        extends BaseContentBottomActivity<V, P> implements IBaseContentView {

    /**
     * Inflated on first use by `createHeaderView`; `initView` and every listener dereference it,
     * so they rely on that call having happened first.
     */
    public ContentActivityBinding contentBinding;
    /**
     * Bound in `initView` to the same root as `contentBinding`, so the header views live inside
     * the content layout.
     */
    public ContentHeaderBinding headerBinding;
    /**
     * Set to true only at the end of `showComments`; nothing in this class resets it.
     */
    public boolean commentsShown = false;
    /**
     * 分享
     */
    public ShareDialog shareDialog;
    /**
     * Last state reported by the app bar state listener; it stays null until the first report, and
     * `onCommentClick` then treats it as collapsed.
     */
    public BaseAppBarStateChangeListener.State appBarState;
    public CommentsFragment commentsFragment;
    public ProductsPresenter productsPresenter;

    @Override
    public abstract String getContentId();

    @Override
    public View createHeaderView() {
        // The null check makes repeat calls return the same root rather than inflating a second
        // layout.
        if (contentBinding == null) {
            contentBinding = ContentActivityBinding.inflate(getLayoutInflater());
        }

        return contentBinding.getRoot();
    }

    /**
     * 获取头部view
     */
    public abstract View getHeaderView();

    /** A content shown before it is published has no id yet; its comments go under id "0". */
    public boolean isPreview() {
        return TextUtils.isEmpty(getContentId());
    }

    /**
     * 展示评论，同时更新数量
     */
    public void showComments(String count, String pictureId) {
        // The fragment is looked up by route, and its arguments carry the content id and the
        // count. An empty count is sent as "0", and a preview is sent under id "0".
        commentsFragment = (CommentsFragment) ARouter.getInstance().build("/reuse/commentsFragment")
                .withString("key_content_id", isPreview() ? "0" : getContentId())
                .withString("key_comments_num", TextUtils.isEmpty(count) ? "0" : count)
                .navigation();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        try {
            // If the fragment is already attached it is only shown. Otherwise any earlier fragment
            // under the "dynamic_comment" tag is removed first, so the container ends up holding
            // just one fragment with that tag.
            if (commentsFragment.isAdded()) {
                transaction.show(commentsFragment);
            } else {
                androidx.fragment.app.Fragment previous = manager.findFragmentByTag("dynamic_comment");
                if (previous != null) {
                    transaction.remove(previous);
                }
                transaction.add(R.id.vp_base_comment, commentsFragment, "dynamic_comment");
            }

            // The commit runs at once and is allowed after state is saved. Any exception,
            // including a null fragment from the route, is printed and swallowed, so the tab setup
            // below still runs.
            transaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //初始化评论tab
        TabLayout.Tab tab = contentBinding.tabLayout.getTabAt(0);
        if (tab != null) {
            // The first tab gets a custom view with a title and a number. `updateCommentCount`
            // later finds `tv_tab_num` in this same view, so that method only updates the tab
            // after this one has run.
            tab.setCustomView(R.layout.home_comment_tab);
            View view = tab.getCustomView();
            if (view != null) {
                TextView tvTitle = view.findViewById(R.id.tv_tab_title);
                if (tvTitle != null) {
                    tvTitle.setText(ResourceUtils.getString(R.string.common_comment));
                }
                TextView tvNum = view.findViewById(R.id.tv_tab_num);
                if (tvNum != null) {
                    tvNum.setText(TextUtils.isEmpty(count) ? "0" : count);
                }
            }
        }
        commentsShown = true;
    }

    /**
     * 刷新评论列表
     */
    public void refreshComments() {
        if (commentsFragment != null) {
            commentsFragment.refreshComments();
        }
    }

    /**
     * 更新评论数量
     *
     * @param count 评论数量
     */
    public void updateCommentCount(String count) {
        // The bottom bar receives the raw count, while the tab turns an empty count into "0". An
        // empty string therefore leaves the bottom bar blank but shows "0" in the tab.
        bottomBarBinding.commentCount.setText(count);
        if (contentBinding.tabLayout.getTabAt(0) != null) {
            //更新评论数量
            TabLayout.Tab tabAt = contentBinding.tabLayout.getTabAt(0);
            if (tabAt != null) {
                View customView = tabAt.getCustomView();
                if (customView != null) {
                    TextView tabNumber = customView.findViewById(R.id.tv_tab_num);
                    if (tabNumber != null) {
                        tabNumber.setText(TextUtils.isEmpty(count) ? "0" : count);
                    }
                }
            }

        }
    }

    /**
     * 更新关注按钮状态
     *
     */
    public void updateFollowButton(int isFans) {
        // The argument is inverted when stored: 0 means already followed and sets `is_fans` to
        // true, and 1 means not followed and sets it to false.
        if (contentDetail != null) {
            contentDetail.setIs_fans(isFans == 0);
        }
        // Only the not-followed state shows an enabled "follow" button. For a followed author the
        // button is hidden entirely rather than switched to an unfollow style.
        if (isFans == 1) {
            contentBinding.tvFollow.setVisibility(View.VISIBLE);
            contentBinding.tvFollow.setEnabled(true);
            contentBinding.tvFollow.setText(ResourceUtils.getString(R.string.common_follow));
            contentBinding.tvFollow.setTextColor(ResourceUtils.getColor(R.color.c10));
            contentBinding.tvFollow.setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.bg_inline_action_fill_normal));
        } else {
            //已关注（0）
            contentBinding.tvFollow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCommentClick() {
        // Acts as a toggle: from expanded or idle (or no state yet would fall to expand) the app
        // bar collapses, scrolling the comments up; from any other state it expands again.
        if (appBarState == BaseAppBarStateChangeListener.State.EXPANDED || appBarState == BaseAppBarStateChangeListener.State.IDLE) {
            contentBinding.appBarLayout.setExpanded(false);
        } else {
            contentBinding.appBarLayout.setExpanded(true);
        }
    }

    /**
     * 刷新评论
     */
    @Override
    public void onRefreshData() {
        // Nothing is refreshed until the content detail has loaded.
        if (contentDetail == null) {
            return;
        }
        //评论列表刷新
        refreshComments();

    }

    /**
     * 加载用户信息
     */
    public void bindUserInfo() {
        RespUserInfo userInfo = contentDetail.getUser();
        if (contentDetail != null && userInfo != null) {
            //头像
            ImageLoaderHelper.circlePhoto(userInfo.getProfile_image(), headerBinding.ivAvatar, null, true);
            //昵称
            headerBinding.tvNickname.setText(userInfo.getNickname());
            // The follow button has no width until it is laid out, so the width is read in a
            // posted runnable. For example, a 1080 px screen, `dp_94` at 282 px and a 200 px
            // button cap the nickname at 598 px.
            contentBinding.tvFollow.post(new Runnable() {
                @Override
                public void run() {
                    int rightWidth = ScreenUtils.getScreenWidth() - ResourceUtils.getDimensionPixelSize(R.dimen.dp_94) - contentBinding.tvFollow.getWidth();
                    headerBinding.tvNickname.setMaxWidth(rightWidth);
                }
            });


            //关注按钮显示
            if (TextUtils.equals(UserManager.getInstance().getUid(), userInfo.getUid())) {
                contentBinding.tvFollow.setVisibility(View.GONE);
            } else {
                updateFollowButton(contentDetail.isIs_fans() ? 0 : 1);
            }

            //机构和创作者身份
            if (userInfo.getUser_type() == RespUserInfo.USER_TYPE_2) {
                //机构身份
                headerBinding.ivOfficial.setVisibility(View.VISIBLE);
                headerBinding.ivOfficial.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_office));
            } else {
                headerBinding.ivOfficial.setVisibility(View.GONE);
            }
            // The creator badge wins over the product badge; the official badge is decided
            // separately, so both icons can show together.
            if (userInfo.getUser_type() == RespUserInfo.USER_TYPE_4) {
                //创作者身份
                headerBinding.ivIdentity.setVisibility(View.VISIBLE);
                headerBinding.ivIdentity.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_creation));

            } else if (userInfo.getHas_product() == 1) {
                //有货身份
                headerBinding.ivIdentity.setVisibility(View.VISIBLE);
                headerBinding.ivIdentity.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(ResourceUtils.getContext(), R.drawable.ic_yellow_v));

            } else {
                headerBinding.ivIdentity.setVisibility(View.GONE);
            }

            // The medal is shown only when a cover URL exists. It is never hidden again here, so a
            // later bind without a medal keeps an earlier one visible.
            if (userInfo.getShow_medal() != null && !TextUtils.isEmpty(userInfo.getShow_medal().getCover_1())) {
                headerBinding.ivMedal.setVisibility(View.VISIBLE);
                ImageLoaderHelper.normalImage(userInfo.getShow_medal().getCover_1(), headerBinding.ivMedal);
            }


        }
        headerBinding.tvPublishInfo.setVisibility(View.VISIBLE);
        // Four layouts by available data, each joined with " · ". With both fields the text is
        // date, then the location prefix string joined directly to the location, then the terminal
        // name. With one field only that part follows the date, and with neither only the date
        // shows.
        if (!TextUtils.isEmpty(contentDetail.getLocation()) && !TextUtils.isEmpty(contentDetail.getTerminal_name())) {
            headerBinding.tvPublishInfo.setText(String.format("%s · %s%s · %s",
                    DateFormatter.formatDate(contentDetail.getCreated_at(), "yyyy-MM-dd HH:mm"),
                    ResourceUtils.getString(com.norberex.reuse.R.string.come_from_location), contentDetail.getLocation(), contentDetail.getTerminal_name()));
        } else if (!TextUtils.isEmpty(contentDetail.getTerminal_name())) {
            headerBinding.tvPublishInfo.setText(String.format("%s · %s",
                    DateFormatter.formatDate(contentDetail.getCreated_at(), "yyyy-MM-dd HH:mm"),
                    contentDetail.getTerminal_name()));
        } else if (!TextUtils.isEmpty(contentDetail.getLocation())) {
            headerBinding.tvPublishInfo.setText(String.format("%s · %s%s",
                    DateFormatter.formatDate(contentDetail.getCreated_at(), "yyyy-MM-dd HH:mm"),
                    ResourceUtils.getString(com.norberex.reuse.R.string.come_from_location), contentDetail.getLocation()));
        } else {
            headerBinding.tvPublishInfo.setText(DateFormatter.formatDate(contentDetail.getCreated_at(), "yyyy-MM-dd HH:mm"));
        }
    }

    public void showCommentKeyboard(RespContentVote respContentVote) {
        // The dialog is not created when the activity is gone or no keyboard listener is set.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (boardListener == null) {
            return;
        }

        // A vote passed in selects the dialog variant that carries it; null uses the plain comment
        // dialog.
        if (respContentVote != null) {
            keyBoardDialog = new CustomKeyBoardDialog(respContentVote, activity, boardListener);
        } else {
            keyBoardDialog = new CustomKeyBoardDialog(activity, boardListener);
        }
        // The draft is pre-filled from `commentsUpPresenter`, which the
        // `TYPE_COMMENTS_SAVE_STATUS` event keeps updated, so reopening restores unsent text.
        keyBoardDialog.setContent(commentsUpPresenter.getContent());
        keyBoardDialog.show();
    }

    @Override
    public void changeTheme(boolean isTheme) {
        refreshComments();
    }

    @Override
    public void initListener() {
        super.initListener();
        // 返回
        com.jakewharton.rxbinding2.view.RxView.clicks(contentBinding.ivBack).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });
        // Taps on the collapsed-toolbar action view call `onLoginSuccess` directly.
        com.jakewharton.rxbinding2.view.RxView.clicks(contentBinding.toolbarActionView).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onLoginSuccess();
                    }
                });
        //用户主页
        com.jakewharton.rxbinding2.view.RxView.clicks(contentBinding.layoutToolbarUser).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (contentDetail == null) {
                            return;
                        }
                        RespUserInfo user = contentDetail.getUser();
                        // Opens the author's home page with follow source 1. The null check covers
                        // only the detail, not its user.
                        ARouter.getInstance().build("/user/UserHomeActivity")
                                .withString("key_person_uid", user.getUid()).withInt("key_follow_source", 1)
                                .navigation();
                    }
                });
        //关注
        com.jakewharton.rxbinding2.view.RxView.clicks(contentBinding.tvFollow).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (contentDetail == null) {
                            return;
                        }
                        RespUserInfo userInfo = contentDetail.getUser();
                        if (!TextUtils.isEmpty(userInfo.getUid())) {
                            // 关注用户
                            commonPresenter.toggleFollow(Integer.parseInt(userInfo.getUid()), 3,
                                    contentDetail.isIs_fans() ? 1 : 0);
                        }
                    }
                });
        //折叠monitor
        contentBinding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int offset = Math.abs(verticalOffset);
                float alpha;
                // Within the first `dp_45` of scroll the toolbar shrinks from `dp_90` by the
                // offset, the user block slides right from `-dp_16`, and the action views fade.
                // For example, with `dp_45` at 90 px, an offset of 45 gives alpha 1 - 45/90 = 0.5.
                if (offset <= ResourceUtils.getDimensionPixelSize(R.dimen.dp_45)) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentBinding.layoutToolbar.getLayoutParams();
                    params.height = ResourceUtils.getDimensionPixelSize(R.dimen.dp_90) - Math.abs(verticalOffset);
                    contentBinding.layoutToolbar.setLayoutParams(params);

                    ConstraintLayout.LayoutParams backParams = (ConstraintLayout.LayoutParams) contentBinding.layoutToolbarUser.getLayoutParams();
                    backParams.leftMargin = Math.abs(verticalOffset) - ResourceUtils.getDimensionPixelSize(R.dimen.dp_16);
                    contentBinding.layoutToolbarUser.setLayoutParams(backParams);

                    alpha = 1.0F - Math.abs((float) verticalOffset) / ResourceUtils.getDimensionPixelSize(R.dimen.dp_45);
                    contentBinding.toolbarActionView.setVisibility(View.VISIBLE);
                    contentBinding.toolbarActionView.setAlpha(alpha);
                    contentBinding.toolbarExtraView.setVisibility(View.VISIBLE);
                    contentBinding.toolbarExtraView.setAlpha(alpha);
                } else if (verticalOffset < 0) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentBinding.layoutToolbar.getLayoutParams();
                    params.height = ResourceUtils.getDimensionPixelSize(R.dimen.dp_45);
                    contentBinding.layoutToolbar.setLayoutParams(params);

                    ConstraintLayout.LayoutParams backParams = (ConstraintLayout.LayoutParams) contentBinding.layoutToolbarUser.getLayoutParams();
                    backParams.leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp_29);
                    contentBinding.layoutToolbarUser.setLayoutParams(backParams);

                    contentBinding.toolbarActionView.setVisibility(View.GONE);
                    contentBinding.toolbarExtraView.setVisibility(View.GONE);

                }
                // 滑过半屏时展示能量提示，10 秒后隐藏
                if (getPresenter() != null) {
                    // The energy tip appears once the app bar has scrolled at least half the
                    // screen height. Each offset event past that point posts another 10 s hide.
                    if (contentDetail != null && !TextUtils.isEmpty(contentDetail.getEnergy_desc())
                            && Math.abs(verticalOffset) >= ScreenUtils.getScreenHeight() * 0.5f) {
                        energyBinding.energyLayout.setVisibility(View.VISIBLE);
                        energyBinding.tvEnergy.setText(contentDetail.getEnergy_desc());
                        energyBinding.energyLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getPresenter() != null) {
                                    if (contentDetail != null) {
                                        // Clearing the text makes the condition above fail
                                        // afterwards, so a given tip is shown only once per
                                        // screen.
                                        contentDetail.setEnergy_desc("");
                                        energyBinding.energyLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }, 10000L);
                    }
                }
            }
        });

        // A second offset listener only records the coarse app bar state for `onCommentClick`.
        contentBinding.appBarLayout.addOnOffsetChangedListener(new BaseAppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, BaseAppBarStateChangeListener.State state) {
                appBarState = state;
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // The parent toolbar is hidden because this layout draws its own collapsing toolbar.
        setToolbarVisible(View.GONE);
        adjustTopMargin(true);
        productsPresenter = new ProductsPresenter();
        attachPresenter(productsPresenter, this);
        // This requires `contentBinding` to exist already, which `createHeaderView` ensures; the
        // subclass header from `getHeaderView` is added into its container next.
        headerBinding = ContentHeaderBinding.bind(contentBinding.getRoot());
        contentBinding.headerContainer.addView(getHeaderView());
        // Only pull-to-refresh is kept; paging is left to the comments fragment.
        viewBinding.refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onDestroy() {
        // The share dialog is dismissed before the activity is torn down, and the reference is
        // dropped.
        if (shareDialog != null && shareDialog.isAdded()) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        switch (message.getType()) {
            case EventType.TYPE_COMMENTS_SAVE_STATUS:
                //编辑评论框数据保存
                String cmContent = (String) message.getData();
                // Saves the keyboard draft so `showCommentKeyboard` can restore it.
                commentsUpPresenter.setContent(cmContent);
                break;
            // Message type 85 simply closes the screen.
            case 85:
                finish();
                break;
            case EventType.TYPE_SHARE_UMENG:
            case EventType.TYPE_SHARE_COPY:
                // Each share event adds one to the stored count; empty counts from 0, so ""
                // becomes "1" and "12" becomes "13". A non-numeric count throws
                // `NumberFormatException`, and a null `contentDetail` throws before that.
                int prevNum = Integer.parseInt(TextUtils.isEmpty(contentDetail.getShare_num()) ? "0" : contentDetail.getShare_num());
                prevNum = prevNum + 1;
                contentDetail.setShare_num(prevNum + "");
                bottomBarBinding.shareCount.setText(contentDetail.getShare_num());
                break;
            case EventType.TYPE_COMMENTS_UP_SUCCESS:
                dismissLoading();
                RespPublishComment respPublishComment = (RespPublishComment) message.getData();
                // The loading indicator is dismissed first. Results for other content ids, or with
                // no data, are then ignored, so comments made elsewhere never change this page's
                // count.
                if (respPublishComment == null || !TextUtils.equals(getContentId(), respPublishComment.getContent_id())) {
                    return;
                }
                //评论成功
                if (TextUtils.equals(ResourceUtils.getString(R.string.sofa_free), bottomBarBinding.commentHint.getText().toString())) {
                    bottomBarBinding.commentHint.setText(ResourceUtils.getString(R.string.say_something_nice));
                }
                //更新评论数
                updateCommentCount(respPublishComment.getComments_num());
                refreshComments();
                break;
            case EventType.TYPE_VALUE_AT_FRIEND:
                //选择了某人
                RespPerson selectPerson = (RespPerson) message.getData();
                // The chosen person goes into the open comment dialog and the friend picker is
                // closed; with no dialog open, the selection is dropped.
                if (keyBoardDialog != null) {
                    keyBoardDialog.setRemindsData(selectPerson);
                    remindDialog.dismiss();
                }
                break;
            case EventType.TYPE_COMMON_FOLLOW:
                // Follow events use the same 0 = followed / 1 = not followed encoding as
                // `updateFollowButton`.
                updateFollowButton(0);
                break;
            case EventType.TYPE_COMMON_UN_FOLLOW:
                updateFollowButton(1);
                break;
        }
    }


}
