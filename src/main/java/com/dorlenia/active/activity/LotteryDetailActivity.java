/*
 * Drives a screen that pages horizontally through a list of lottery activities, with a matching
 * tab strip, a countdown, sponsor details and the user's lottery codes for the selected entry. The
 * presenter loads the list in initData and calls back showLotteryList, which selects the entry
 * whose id equals the routed activeId, starts the one-second countdown and fills the detail views
 * through refreshDetail. selectedIndex is the shared cursor: paging changes it, and every button
 * handler, dialog and navigation reads the presenter's lottery list at that index. initListener
 * relies on the adapters and code binding that setupAdapters creates from initView, so those must
 * exist before listeners are attached.
 */
package com.dorlenia.active.activity;

import android.annotation.SuppressLint;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.reuse.share.bean.ShareInfoBean;
import com.norberex.reuse.share.presenter.SharePresenter;
import com.norberex.reuse.share.ui.ShareDialog;
import com.norberex.reuse.view.dialog.ActiveTaskDialog;
import com.dorlenia.active.R;
import com.dorlenia.active.adapter.LotteryCodeAdapter;
import com.dorlenia.active.adapter.LotteryTabAdapter;
import com.dorlenia.active.dialog.LotteryDialog;
import com.dorlenia.active.presenter.LotteryDetailPresenter;
import com.dorlenia.basebean.entity.LotteryCodeEntity;
import com.dorlenia.basebean.resp.RespLotteryInfo;
import com.dorlenia.basebean.resp.RespWinLotteryCode;
import com.dorlenia.basebean.resp.RespWinningCode;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.presenter.CommonPresenter;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.common.widget.recycle.RecyclerViewPager;

import com.norberex.basecore.mvp.RefreshLoadHandler;
import com.norberex.basecore.util.UserPrefs;
import com.norberex.basecore.util.ResourceHelper;
import com.dorlenia.active.adapter.LotteryPreviewAdapter;
import com.dorlenia.active.contract.LotteryDetailContract;
import com.dorlenia.active.contract.LotteryView;
import com.dorlenia.active.databinding.ActivityLotteryDetailBinding;
import com.dorlenia.active.databinding.LayoutLotteryCodeBinding;
import com.dorlenia.active.dialog.LotteryRulesDialog;
import com.dorlenia.common.callback.PublishActionListener;
import com.dorlenia.common.callback.PublishNavCallback;
import com.dorlenia.common.user.UserManager;
import com.norberex.basecore.util.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/active/LotteryDetailActivity")
public class LotteryDetailActivity extends BaseBindingActivity<ActivityLotteryDetailBinding, LotteryDetailContract.IView, LotteryDetailPresenter>
        implements LotteryView, PublishActionListener {
    public LotteryPreviewAdapter previewAdapter;
    public LotteryTabAdapter tabAdapter;
    /**
     * Sub-binding for the lottery code panel, taken from the main binding in setupAdapters;
     * refreshDetail and refreshLotteryCodes toggle its container.
     */
    public LayoutLotteryCodeBinding codeBinding;
    public LotteryCodeAdapter codeAdapter;
    public LotteryRulesDialog rulesDialog;

    public ShareDialog shareDialog;
    public SharePresenter sharePresenter;
    public ILoginService loginService;
    public LotteryDialog lotteryDialog;
    public ActiveTaskDialog activeTaskDialog;

    /**
     * Subscription of the running one-second countdown; null or disposed when no countdown is
     * active.
     */
    public Disposable countdownTimer;
    /**
     * Seconds elapsed since a countdown was started, subtracted from the server's remaining time
     * on each tick. For example, a remaining time of 100 shows 95 after five ticks.
     */
    public long tickCount = 0;
    /**
     * Position of the current lottery in the presenter's list, shared by the pager, the tabs and
     * every handler that reads the list.
     */
    public int selectedIndex = 0;
    public CommonPresenter commonPresenter;
    /**
     * Filled from the Intent by the generated injector; matched against lottery ids in
     * showLotteryList to choose the first page shown.
     */
    @Autowired(name = "key_lottery_active_id")
    public String activeId;

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public void onTaskEdit() {
        // The selected entry must carry activity info before its codes and button state can be
        // rebuilt.
        if (getPresenter().getLotteryList().get(selectedIndex).getAct_info() == null) {
            return;
        }
        refreshLotteryCodes();
    }

    @Override
    public void showTaskDialog() {
        // The task dialog is created once and reused; later calls only refresh its contents.
        if (activeTaskDialog == null) {
            activeTaskDialog = new ActiveTaskDialog(LotteryDetailActivity.this, "3");
        }
        RespLotteryInfo lotteryInfo = getPresenter().getLotteryList().get(selectedIndex);
        // Passes the selected lottery's id, product image, share title, product id and share
        // button text, so the lottery's act_info must be non-null here.
        activeTaskDialog.setActiveInfo(getPresenter().getLotteryList().get(selectedIndex).getId(), lotteryInfo.getAct_info().getProduct_img(),
                lotteryInfo.getAct_share_hand_title(), lotteryInfo.getProduct_id(), lotteryInfo.getShare_hand_button());
        activeTaskDialog.setTaskList(getPresenter().getTaskList());

        // Registers this activity as the dialog's edit callback.
        activeTaskDialog.setEditCallback(this);
        activeTaskDialog.show();
    }

    @Override
    public RefreshLoadHandler getRefreshLoadHandler() {
        return this;
    }


    /**
     * Fills both adapters with the same list so pager page i and tab i refer to the same lottery.
     * The countdown starts before the selection loop, but its first tick fires one second later on
     * the main thread, after selectedIndex has been set. If no id equals activeId, selectedIndex
     * keeps its previous value, 0 on first load.
     */
    @Override
    public void showLotteryList(List<RespLotteryInfo> list) {
        previewAdapter.setData(list);
        tabAdapter.setList(list);
        startCountdown();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(list.get(i).getId(), activeId)) {
                selectedIndex = i;
                break;
            }
        }
        // Tabs, tab highlight and pager are all moved to the chosen index so the three stay in
        // step.
        viewBinding.lotteryTabs.smoothScrollToPosition(selectedIndex);
        tabAdapter.setSelectedPosition(selectedIndex);
        viewBinding.lotteryPager.smoothScrollToPosition(selectedIndex);
        refreshDetail();
    }

    /**
     * Rebuilds the status label, action button, sponsor block and code panel from the lottery at
     * selectedIndex. It returns early when there is no presenter, the list is null or empty, or
     * the entry has no activity info, leaving the views as they were.
     */
    public final void refreshDetail() {
        if (getPresenter() == null) return;
        if (getPresenter().getLotteryList() == null || getPresenter().getLotteryList().size() == 0
                || getPresenter().getLotteryList().get(selectedIndex).getAct_info() == null) {
            return;
        }
        // act_status "1" and "2" each get their own label text; any other value, including null,
        // falls to the third label.
        if (TextUtils.equals(getPresenter().getLotteryList().get(selectedIndex).getAct_status(), "1")) {
            viewBinding.lotteryStatus.setText("\u5373\u5c06\u5f00\u59cb");
        } else if (TextUtils.equals(getPresenter().getLotteryList().get(selectedIndex).getAct_status(), "2")) {
            viewBinding.lotteryStatus.setText("\u5f00\u5956");
        } else {
            viewBinding.lotteryStatus.setText("\u5df2\u7ed3\u675f");
        }
        viewBinding.lotteryButton.setText(getPresenter().getLotteryList().get(selectedIndex).getAct_info().getLottery_button_desc());
        if (getPresenter().getLotteryList().get(selectedIndex).getAct_info() != null &&
                getPresenter().getLotteryList().get(selectedIndex).getAct_info().isSponsor()) {

            viewBinding.sponsorLayout.setVisibility(View.VISIBLE);
            ImageLoaderHelper.circlePhoto(getPresenter().getLotteryList().get(selectedIndex).getAct_info().getProfile_image(),
                    viewBinding.sponsorAvatar);
            viewBinding.sponsorName.setText(getPresenter().getLotteryList().get(selectedIndex).getAct_info().getNickname());
            // The follow button only shows while is_fan is 0, that is, while the user does not yet
            // follow the sponsor.
            viewBinding.followButton.setVisibility(getPresenter().getLotteryList().get(selectedIndex).getAct_info().getIs_fan() == 0
                    ? View.VISIBLE : View.GONE);
            viewBinding.sponsorDesc.setText(getPresenter().getLotteryList().get(selectedIndex).getAct_info().getSponsor_desc());
        } else {
            viewBinding.sponsorLayout.setVisibility(View.GONE);
        }
        // For status "1" the button is disabled and codes hidden; for any other status the code
        // panel and button state come from refreshLotteryCodes.
        if (TextUtils.equals(getPresenter().getLotteryList().get(selectedIndex).getAct_status(), "1")) {
            viewBinding.lotteryButton.setEnabled(false);
            codeBinding.codeContainer.setVisibility(View.GONE);
        } else {
            refreshLotteryCodes();
        }
    }

    @Override
    public LotteryDetailPresenter createPresenter() {
        return new LotteryDetailPresenter();
    }

    @Override
    public void initData() {
        super.initData();
        getPresenter().loadLotteryList(1);
    }

    @SuppressLint("AutoDispose")
    @Override
    public void initListener() {
        super.initListener();
        // A tab click only moves the pager and highlight; selectedIndex is not set here but in the
        // pager's OnPageChanged callback.
        tabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                viewBinding.lotteryPager.smoothScrollToPosition(position);
                tabAdapter.setSelectedPosition(position);
            }
        });
        // Scales the pages down the farther they are from the center.
        viewBinding.lotteryPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Scale depends on how far each child's left edge sits from the centred slot,
                // whose left edge is padding. With a 1000 px pager and 600 px pages, padding is
                // 200.
                int childCount = view.getChildCount();
                int width = viewBinding.lotteryPager.getChildAt(0).getWidth();
                int padding = (viewBinding.lotteryPager.getWidth() - width) / 2;

                for (int i = 0; i < childCount; i++) {
                    View v = view.getChildAt(i);
                    // Children left of, or exactly at, the centre slot shrink as they move left:
                    // left 200 gives rate 0 and scale 1.0, left -400 gives rate 1 and scale 0.9,
                    // and anything farther left is clamped to rate 1.
                    if (viewBinding.lotteryPager.getChildAt(i).getLeft() <= padding) {
                        float rate = 0;
                        if (viewBinding.lotteryPager.getChildAt(i).getLeft() >= padding - viewBinding.lotteryPager.getChildAt(i).getWidth()) {
                            rate = (padding - viewBinding.lotteryPager.getChildAt(i).getLeft()) * 1f / viewBinding.lotteryPager.getChildAt(i).getWidth();
                        } else {
                            rate = 1;
                        }
                        v.setScaleY(1 - rate * 0.1f);
                        v.setScaleX(1 - rate * 0.1f);
                    } else {
                        // Children right of the centre slot grow as they approach it: left 800
                        // gives rate 0 and scale 0.9, left 500 gives rate 0.5 and scale 0.95. A
                        // child starting beyond width minus padding keeps rate 0, so it stays at
                        // 0.9.
                        float rate = 0;
                        if (viewBinding.lotteryPager.getChildAt(i).getLeft() <= view.getWidth() - padding) {
                            rate = (view.getWidth() - padding - viewBinding.lotteryPager.getChildAt(i).getLeft()) * 1f / viewBinding.lotteryPager.getChildAt(i).getWidth();
                        }
                        v.setScaleY((0.9f + rate * 0.1f));
                        v.setScaleX((0.9f + rate * 0.1f));
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }
        });
        // The only place, besides showLotteryList, where selectedIndex changes; the tabs follow
        // the pager and the detail views are rebuilt for the new page.
        viewBinding.lotteryPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                selectedIndex = newPosition;
                viewBinding.lotteryTabs.smoothScrollToPosition(newPosition);
                tabAdapter.setSelectedPosition(newPosition);
                refreshDetail();
            }
        });
        // Shrinks the side pages after a layout pass.
        viewBinding.lotteryPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // With fewer than three children only one neighbour is laid out: the second child
                // when the pager is on page 0, otherwise the first.
                if (viewBinding.lotteryPager.getChildCount() < 3) {
                    if (viewBinding.lotteryPager.getChildAt(1) != null) {
                        if (viewBinding.lotteryPager.getCurrentPosition() == 0) {
                            View sidePage = viewBinding.lotteryPager.getChildAt(1);
                            sidePage.setScaleY(0.9f);
                            sidePage.setScaleX(0.9f);
                        } else {
                            View sidePage = viewBinding.lotteryPager.getChildAt(0);
                            sidePage.setScaleY(0.9f);
                            sidePage.setScaleX(0.9f);
                        }
                    }
                } else {
                    // With three or more children the first and third are side pages and are set
                    // to 0.9, leaving the middle one at full size.
                    if (viewBinding.lotteryPager.getChildAt(0) != null) {
                        View sidePage = viewBinding.lotteryPager.getChildAt(0);
                        sidePage.setScaleY(0.9f);
                        sidePage.setScaleX(0.9f);
                    }
                    if (viewBinding.lotteryPager.getChildAt(2) != null) {
                        View sidePage = viewBinding.lotteryPager.getChildAt(2);
                        sidePage.setScaleY(0.9f);
                        sidePage.setScaleX(0.9f);
                    }
                }
            }
        });
        // Opens the product of the tapped preview by its own position, not selectedIndex.
        previewAdapter.addOnItemClickListener(new LotteryPreviewAdapter.OnPreviewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (getPresenter().getLotteryList() == null || getPresenter().getLotteryList().size() == 0) {
                    return;
                }
                ARouter.getInstance().build("/shop/ShopDetailActivity")
                        .withString("key_shop_product_id", getPresenter().getLotteryList().get(position).getProduct_id())
                        .navigation();
            }
        });
        // throttleFirst drops repeat taps within one second, so a double tap navigates only once.
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.activeCenterButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object notify) throws Exception {
                        if (getPresenter().getLotteryList() == null || getPresenter().getLotteryList().size() == 0) {
                            return;
                        }
                        ARouter.getInstance().build("/active/ActiveCenterActivity")
                                .withString("key_active_center_select_type", getPresenter().getLotteryList().get(selectedIndex).getType())
                                .navigation();
                    }
                }));
        // Only placeholder cells, code type 0, react to taps, and only while the user's lottery
        // status is 2; code cells of type 1 ignore taps.
        codeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (codeAdapter.getData().get(position).getCodeType() == 0) {
                    if (getPresenter().getLotteryList() == null || getPresenter().getLotteryList().size() == 0) {
                        return;
                    }
                    if (getPresenter().getLotteryList().get(selectedIndex).getAct_info().getUser_lottery_status()
                            == 2) {
                        getPresenter().joinLottery(getPresenter().getLotteryList().get(selectedIndex).getProduct_id(),
                                getPresenter().getLotteryList().get(selectedIndex).getId(), true);
                    }
                }
            }
        });
        // Requires a logged-in user; when not logged in it opens login through loginService, if
        // that was found, and does nothing else.
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.lotteryButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (getPresenter().getLotteryList() == null || getPresenter().getLotteryList().size() == 0
                                || getPresenter().getLotteryList().get(selectedIndex).getAct_info() == null) {
                            return;
                        } else if (!UserManager.getInstance().isLogin()) {
                            if (loginService != null) {
                                loginService.goLogin(activity);
                            }
                            return;
                        }
                        // Follows the sponsor first, when applicable, then performs the
                        // status-dependent lottery action.
                        followSponsor();
                        onLotteryButtonClick();
                    }
                }));
        // Runs the same steps as the lottery button, so tapping follow also performs the lottery
        // action for the current status.
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.followButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (getPresenter().getLotteryList() == null || getPresenter().getLotteryList().size() == 0
                                || getPresenter().getLotteryList().get(selectedIndex).getAct_info() == null) {
                            return;
                        } else if (!UserManager.getInstance().isLogin()) {
                            if (loginService != null) {
                                loginService.goLogin(activity);
                            }
                            return;
                        }
                        followSponsor();
                        onLotteryButtonClick();
                    }
                }));
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.sponsorAvatar)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (getPresenter().getLotteryList() == null || getPresenter().getLotteryList().size() == 0
                                || getPresenter().getLotteryList().get(selectedIndex).getAct_info() == null) {
                            return;
                        }
                        // Navigates to the sponsor's home page only when a sponsor uid is present.
                        if (!TextUtils.isEmpty(getPresenter().getLotteryList().get(selectedIndex).getAct_info().getSponsor_uid())) {
                            ARouter.getInstance().build("/user/UserHomeActivity")
                                    .withString("key_person_uid", getPresenter().getLotteryList().get(selectedIndex).getAct_info().getSponsor_uid())
                                    .navigation();
                        }
                    }
                }));
    }

    @Override
    public void initView() {
        super.initView();
        // Creates the adapters and code binding that initListener and the presenter callbacks
        // later dereference.
        setupAdapters();
        commonPresenter = new CommonPresenter();
        // A second presenter is attached alongside the main one; it handles follow requests in
        // followSponsor.
        attachPresenter(commonPresenter, this);
        // The login service is looked up by route and may be null, which is why every login call
        // checks it first.
        loginService = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation();

    }

    /**
     * Only acts for a sponsored lottery whose sponsor the user does not yet follow. The follow
     * button is hidden right after the request is issued; if parsing the sponsor uid or the call
     * throws, the exception is printed and the button stays visible.
     */
    public final void followSponsor() {
        if (getPresenter().getLotteryList().get(selectedIndex).getAct_info() != null &&
                getPresenter().getLotteryList().get(selectedIndex).getAct_info().isSponsor() &&
                getPresenter().getLotteryList().get(selectedIndex).getAct_info().getIs_fan() == 0) {
            try {
                commonPresenter.toggleFollow(Integer.parseInt(getPresenter().getLotteryList().get(selectedIndex).getAct_info().getSponsor_uid()), 3, 0);
                viewBinding.followButton.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public ActivityLotteryDetailBinding getViewBinding() {
        return ActivityLotteryDetailBinding.inflate(getLayoutInflater());
    }

    /**
     * Initializes the title bar and the adapters.
     */
    public final void setupAdapters() {
        // Title bar texts are fixed strings; the sub item opens the share poster and the second
        // title opens the rules.
        setTopTitle("\u62bd\u5956");
        setSubTextItem("\u5206\u4eab", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSharePoster();
            }
        });
        setSecTitle("\u89c4\u5219", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rules are only shown once the list is loaded and the selected entry has activity
                // info; the dialog is created on first use.
                if (getPresenter().getLotteryList() == null || getPresenter().getLotteryList().size() <= 0 ||
                        getPresenter().getLotteryList().get(selectedIndex).getAct_info() == null) {
                    return;
                }
                if (rulesDialog == null) {
                    rulesDialog = new LotteryRulesDialog(activity, getRootView());
                }
                rulesDialog.show(getPresenter().getLotteryList().get(selectedIndex).getAct_info().getLottery_title(),
                        getPresenter().getLotteryList().get(selectedIndex).getAct_info().getLottery_summery());
            }
        });


        codeBinding = viewBinding.lotteryCodeLayout;
        previewAdapter = new LotteryPreviewAdapter(activity);
        viewBinding.lotteryPager.setAdapter(previewAdapter);
        // Pager and tabs both lay out horizontally, and codes use a three-column grid.
        viewBinding.lotteryPager.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        viewBinding.lotteryPager.setHasFixedSize(true);

        tabAdapter = new LotteryTabAdapter(null);
        viewBinding.lotteryTabs.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        viewBinding.lotteryTabs.setAdapter(tabAdapter);

        codeBinding.rvCodes.setLayoutManager(new GridLayoutManager(activity, 3));
        codeAdapter = new LotteryCodeAdapter();
        codeBinding.rvCodes.setAdapter(codeAdapter);


    }

    /**
     * User lottery status 2 means an action is still available: the presenter applies for the
     * lottery when the user has not joined, and joins again when is_join is 1. Status 4 opens the
     * draw screen for the product; any other status does nothing.
     */
    public final void onLotteryButtonClick() {
        if (getPresenter().getLotteryList() == null || getPresenter().getLotteryList().size() == 0
                || getPresenter().getLotteryList().get(selectedIndex).getAct_info() == null) {
            return;
        }
        if (getPresenter().getLotteryList().get(selectedIndex).getAct_info().getUser_lottery_status()
                == 2) {
            if (getPresenter().getLotteryList().get(selectedIndex).getAct_info().getIs_join() != 1) {
                getPresenter().applyLottery(getPresenter().getLotteryList().get(selectedIndex).getProduct_id(),
                        getPresenter().getLotteryList().get(selectedIndex).getId(), selectedIndex);
            } else {
                getPresenter().joinLottery(getPresenter().getLotteryList().get(selectedIndex).getProduct_id(),
                        getPresenter().getLotteryList().get(selectedIndex).getId(), true);
            }
        } else if (getPresenter().getLotteryList().get(selectedIndex).getAct_info().getUser_lottery_status()
                == 4) {
            ARouter.getInstance().build("/active/LotteryDrawActivity")
                    .withString("key_goods_id", getPresenter().getLotteryList().get(selectedIndex).getProduct_id())
                    .navigation();
        }
    }

    @Override
    public void onPublishAction(int publishType) {
        // Both publish routes need the selected entry's topic, so nothing happens without it.
        if (getPresenter().getLotteryList().get(selectedIndex).getAct_info() == null
                || getPresenter().getLotteryList().get(selectedIndex).getAct_info().getTopic() == null) {
            return;
        }
        if (publishType == 1) {
            // Users whose role is 2 get a toast instead of the editor, for either publish type.
            if (2 == UserManager.getInstance().getRole()) {
                ToastUtils.showShort(ResourceHelper.getString(R.string.toast_publish_tips));
                return;
            }
            ARouter.getInstance().build("/edit/PublishCommentsActivity")
                    .withString("key_send_dynamic_topic_activity_id",
                            getPresenter().getLotteryList().get(selectedIndex).getId())
                    .withInt("key_send_dynamic_circle_id", TextUtils.isEmpty(getPresenter().getLotteryList().get(selectedIndex).getAct_info().getTopic().getGroup_id()) ? 0 :
                            Integer.parseInt(getPresenter().getLotteryList().get(selectedIndex).getAct_info().getTopic().getGroup_id()))
                    .withString("key_home_publish_comments_product_id",
                            getPresenter().getLotteryList().get(selectedIndex).getProduct_id())
                    .withBoolean("key_edit_publish_comments_show_topic", true)
                    .withBoolean("key_edit_publish_comments_show_act", false)
                    .withBoolean("key_product_has_lottery", true)
                    .withString("key_activity_product_id",
                            getPresenter().getLotteryList().get(selectedIndex).getProduct_id())
                    .navigation(activity, new PublishNavCallback());
        } else {
            if (2 == UserManager.getInstance().getRole()) {
                ToastUtils.showShort(ResourceHelper.getString(R.string.toast_publish_tips));
                return;
            }
            // Any publish type other than 1 opens the dynamic editor, passing the product at
            // selectedIndex from the presenter's separate product list.
            ARouter.getInstance().build("/edit/EditDynamicActivity")
                    .withString("key_send_dynamic_topic_activity_id",
                            getPresenter().getLotteryList().get(selectedIndex).getId())
                    .withInt("key_send_dynamic_from_type", 6)
                    .withParcelable("key_edit_dynamic_product_data", (Parcelable) getPresenter().getProductList().get(selectedIndex))
                    .withBoolean("key_product_has_lottery", true)
                    .withString("key_edit_dynamic_tips",
                            getPresenter().getLotteryList().get(selectedIndex).getAct_info().getEditor_tips())
                    .navigation(activity, new PublishNavCallback());
        }
    }

    /**
     * Sets the button and code grid for the selected lottery, whose act_info must be non-null.
     * Status 2 or 4 enables the button, 3 disables it, and any other status leaves its enabled
     * state unchanged.
     */
    public final void refreshLotteryCodes() {
        if (getPresenter().getLotteryList().get(selectedIndex).getAct_info().getUser_lottery_status() == 4
                || getPresenter().getLotteryList().get(selectedIndex).getAct_info().getUser_lottery_status() == 2) {
            viewBinding.lotteryButton.setEnabled(true);
        } else if (getPresenter().getLotteryList().get(selectedIndex).getAct_info().getUser_lottery_status() == 3) {
            viewBinding.lotteryButton.setEnabled(false);
        }
        viewBinding.lotteryButton.setText(getPresenter().getLotteryList().get(selectedIndex).getAct_info().getLottery_button_desc());
        // The code panel is shown only when the user has joined; with no codes returned, the
        // adapter keeps its previous data.
        if (getPresenter().getLotteryList().get(selectedIndex).getAct_info().getIs_join() == 1) {
            codeBinding.codeContainer.setVisibility(View.VISIBLE);
            List<RespWinningCode> list = getPresenter().getLotteryList().get(selectedIndex).getAct_info().getMy_lottery_list();
            if (ListUtils.isNotEmpty(list)) {
                List<LotteryCodeEntity> data = new ArrayList<>();
                for (RespWinningCode code : list) {
                    LotteryCodeEntity entity = new LotteryCodeEntity();
                    entity.setCode(code.getNumber());
                    entity.setCodeType(1);
                    data.add(entity);
                }
                if (getPresenter().getLotteryList().get(selectedIndex).getAct_info().getUser_lottery_status()
                        == 2) {
                    // While status is 2 the grid is padded with empty type-0 placeholders up to
                    // eight cells; with 3 codes, 5 placeholders are added. With eight or more
                    // codes n is zero or negative and nothing is added.
                    int n = 8 - list.size();
                    for (int i = 0; i < n; i++) {
                        LotteryCodeEntity entity = new LotteryCodeEntity();
                        entity.setCode("");
                        entity.setCodeType(0);
                        data.add(entity);
                    }
                }
                codeAdapter.setList(data);
            }
        } else {
            codeBinding.codeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the poster screen with the selected lottery's id, cover, share title, summary and
     * button text; it needs a loaded list and activity info.
     */
    public final void openSharePoster() {
        if (getPresenter().getLotteryList() == null || getPresenter().getLotteryList().size() == 0
                || getPresenter().getLotteryList().get(selectedIndex).getAct_info() == null) {
            return;
        }
        ARouter.getInstance().build("/user/MyActivePosterActivity")
                .withString("key_activity_id", getPresenter().getLotteryList().get(selectedIndex).getId())
                .withInt("key_from_type", 4)
                .withString("key_cover_path", getPresenter().getLotteryList().get(selectedIndex).getProduct_img())
                .withString("key_title", getPresenter().getLotteryList().get(selectedIndex).getAct_share_title())
                .withString("key_desc", getPresenter().getLotteryList().get(selectedIndex).getAct_info().getSummary())
                .withString("key_button_content", getPresenter().getLotteryList().get(selectedIndex).getShare_button())
                .navigation();
    }

    @Override
    public void onDestroy() {
        // The timer is stopped first so no tick reaches the views after destruction.
        cancelTimer();

        // The share dialog is dismissed only when it is currently added; the lottery dialog is
        // dismissed whenever it exists.
        if (shareDialog != null && shareDialog.isAdded()) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        if (lotteryDialog != null) {
            lotteryDialog.dismiss();
            lotteryDialog = null;
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getPresenter().getLotteryList() == null || getPresenter().getLotteryList().size() == 0
                || getPresenter().getLotteryList().get(selectedIndex).getAct_info() == null) {
            return;
        }
        // Reloads the selected lottery on every resume once the user has joined, so codes and
        // status reflect changes made on other screens.
        if (getPresenter().getLotteryList().get(selectedIndex).getAct_info().getIs_join() == 1) {
            getPresenter().refreshLotteryInfo(getPresenter().getLotteryList().get(selectedIndex).getProduct_id(), selectedIndex,
                    getPresenter().getLotteryList().get(selectedIndex).getId());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Shows the remaining time as days, hours, minutes and seconds; once it has run out,
     * reloads the current lottery and stops the timer.
     */
    public final void updateCountdown(long duration) {
        int day;
        long hour, minute, second;

        if (duration > 0) {
            day = (int) (duration / (60 * 60 * 24));

            hour = duration % (60 * 60 * 24) / (60 * 60);

            minute = duration / 60 - day * 24L * 60 - hour * 60;

            second = duration - day * 24L * 60 * 60 - hour * 60 * 60 - minute * 60;

            viewBinding.countdownDay.setText(day > 9 ? String.valueOf(day) : ("0" + day));
            viewBinding.countdownHour.setText(hour > 9 ? String.valueOf(hour) : ("0" + hour));
            viewBinding.countdownMinute.setText(minute > 9 ? String.valueOf(minute) : ("0" + minute));
            viewBinding.countdownSecond.setText(second > 9 ? String.valueOf(second) : ("0" + second));
        } else {
            // At zero or below, the selected lottery is reloaded once and the timer is stopped so
            // the reload is not repeated each second.
            if (getPresenter().getLotteryList() != null && getPresenter().getLotteryList().size() != 0) {
                getPresenter().refreshLotteryInfo(getPresenter().getLotteryList().get(selectedIndex).getProduct_id(), selectedIndex,
                        getPresenter().getLotteryList().get(selectedIndex).getId());
            }
            cancelTimer();
        }
    }

    public final void cancelTimer() {
        // Disposing only a live subscription keeps repeated calls harmless; the field is cleared
        // so a later start begins fresh.
        if (countdownTimer != null && !countdownTimer.isDisposed()) {
            countdownTimer.dispose();
            countdownTimer = null;
        }
    }

    @SuppressLint("AutoDispose")
    public final void startCountdown() {
        if (getPresenter().getLotteryList() == null || getPresenter().getLotteryList().size() == 0) {
            return;
        }
        // Emits once per second on the main thread after a one-second delay, so tick handling may
        // touch views directly.
        countdownTimer = Observable.interval(1, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    tickCount++;
                    // Remaining time comes from the selected lottery's differ_now_time string,
                    // parsed as seconds; entries without it skip the update.
                    if (getPresenter().getLotteryList().get(selectedIndex).getAct_info() != null
                            && !TextUtils.isEmpty(getPresenter().getLotteryList().get(selectedIndex).getAct_info().getDiffer_now_time())) {
                        updateCountdown(Long.parseLong(getPresenter().getLotteryList().get(selectedIndex).getAct_info().getDiffer_now_time()) - tickCount);
                    }
                });
    }

    @Override
    public void showWinDialog(RespWinLotteryCode data) {
        // The win dialog is created once and rebound with new data on each call.
        if (lotteryDialog == null) {
            lotteryDialog = new LotteryDialog(activity);
        }
        //update user's lottery
        getPresenter().refreshLotteryInfo(getPresenter().getLotteryList().get(selectedIndex).getProduct_id(), selectedIndex,
                getPresenter().getLotteryList().get(selectedIndex).getId());
        lotteryDialog.bind(data, new LotteryDialog.LotteryDialogCallback() {
            @Override
            public void onShareClick() {
                // Sharing needs the lottery id plus the product image and title from its activity
                // info; if any is empty the tap is ignored.
                if (TextUtils.isEmpty(getPresenter().getLotteryList().get(selectedIndex).getId())
                        || TextUtils.isEmpty(getPresenter().getLotteryList().get(selectedIndex).getAct_info().getProduct_img())
                        || TextUtils.isEmpty(getPresenter().getLotteryList().get(selectedIndex).getAct_info().getTitle())) {
                    return;
                }
                if (sharePresenter == null) {
                    sharePresenter = new SharePresenter(activity);
                }
                ShareInfoBean bean = new ShareInfoBean();
                RespLotteryInfo lottery = getPresenter().getLotteryList().get(selectedIndex);
                // The lottery id must be numeric here, since it is parsed with Integer.parseInt.
                bean.setId(Integer.parseInt(lottery.getId()));
                bean.setMaster_type("0");
                bean.setType("35");
                bean.setCover(lottery.getAct_info().getProduct_img());
                bean.setTitle(lottery.getAct_share_hand_title());
                bean.setActivity_btn_content(lottery.getShare_hand_button());
                String thirdId = "";
                // The extra id is a JSON object holding the stored user uid under "pid"; on a JSON
                // error it stays an empty string.
                try {
                    JSONObject thirdIdJson = new JSONObject();
                    thirdIdJson.put("pid", UserPrefs.getInstance().getString("user_uid"));
                    thirdId = thirdIdJson.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sharePresenter.setShareInfoBean(bean);
                // Requests a share URL for the fixed channel string, then closes the dialog.
                sharePresenter.requestShareUrl(thirdId, "WECHAT");// default wechat
                lotteryDialog.dismiss();
            }

            @Override
            public void onLoginClick() {
                if (loginService != null) {
                    loginService.goLogin(activity);
                }
                lotteryDialog.dismiss();
            }
        });
        lotteryDialog.show();
    }

    public LotteryView getDetailView() {
        return this;
    }
}
