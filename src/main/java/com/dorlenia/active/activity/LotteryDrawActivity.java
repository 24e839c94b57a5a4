/*
 * Displays a lottery campaign for one product: cover, draw time, prices, participant count, the
 * winners and the current user's own codes. Routing supplies goodsId and activityId, initView
 * builds the adapters and sub-bindings, and initData asks the presenter to load data for those
 * ids. The result arrives through setLotteryData, while the toolbar actions and the product click
 * read it back from the presenter's getLotteryData. setLotteryData flags winners whose number
 * matches one of the user's codes and chooses between a single-winner card and a two-column winner
 * grid.
 */
package com.dorlenia.active.activity;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.dorlenia.active.R;
import com.dorlenia.active.adapter.LotteryCodeAdapter;
import com.dorlenia.active.adapter.LotteryUserInfoAdapter;
import com.dorlenia.active.presenter.LotteryDrawPresenter;
import com.dorlenia.basebean.entity.LotteryCodeEntity;
import com.dorlenia.basebean.resp.RespWinLotteryCode;
import com.dorlenia.basebean.resp.RespWinningCode;
import com.dorlenia.common.base.ui.BaseBindingActivity;

import com.jakewharton.rxbinding2.view.RxView;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.norberex.basecore.mvp.RefreshLoadHandler;
import com.norberex.basecore.util.ResourceHelper;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.DateFormatter;
import com.dorlenia.active.contract.LotteryDrawPresenterApi;
import com.dorlenia.active.contract.LotteryDrawContracts;
import com.dorlenia.active.databinding.ActivityLotteryDrawBinding;
import com.dorlenia.active.databinding.LayoutLotteryCodeBinding;
import com.dorlenia.active.databinding.LayoutLotteryWinnerBinding;
import com.dorlenia.active.dialog.LotteryRulesDialog;
import com.norberex.basecore.util.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import androidx.core.content.ContextCompat;

@Route(path = "/active/LotteryDrawActivity")
public class LotteryDrawActivity extends BaseBindingActivity<ActivityLotteryDrawBinding, LotteryDrawContracts.IView, LotteryDrawPresenterApi> implements LotteryDrawContracts.IView {

    /**
     * Filled from the intent extra of the same key; passed with activityId to the presenter's load
     * call.
     */
    @Autowired(name = "key_goods_id")
    public String goodsId;
    /**
     * Needed by the share action, which does nothing while this is empty.
     */
    @Autowired(name = "key_product_list_activity_id")
    public String activityId;

    /**
     * Holds the winner list; its first entry is also the profile opened from the single-winner
     * avatar.
     */
    public LotteryUserInfoAdapter userInfoAdapter;
    public LotteryCodeAdapter codeAdapter;
    public LayoutLotteryCodeBinding codeBinding;
    public LayoutLotteryWinnerBinding winnerBinding;
    /**
     * Created on the first rules request and reused afterwards.
     */
    public LotteryRulesDialog ruleDialog;


    @Override
    public ActivityLotteryDrawBinding getViewBinding() {
        return ActivityLotteryDrawBinding.inflate(getLayoutInflater());
    }

    @Override
    public LotteryDrawPresenterApi createPresenter() {
        return new LotteryDrawPresenter();
    }

    public LotteryDrawContracts.IView asView() {
        return this;
    }

    @Override
    public RefreshLoadHandler getRefreshLoadHandler() {
        asView();
        return this;
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        // Relies on goodsId and activityId having been injected before this runs.
        getPresenter().loadLotteryData(goodsId, activityId);
    }

    @Override
    public void initListener() {
        super.initListener();

        userInfoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the profile of the tapped winner, passing follow source 1.
                ARouter.getInstance().build("/user/UserHomeActivity")
                        .withString("key_person_uid", userInfoAdapter.getData().get(position).getUid())
                        .withInt("key_follow_source", 1).navigation();
            }
        });

        //跳转到中将人个人主页面
        ((ObservableSubscribeProxy<Object>) RxView.clicks(winnerBinding.ivAvatar)
                .throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle())).subscribe(new Consumer<Object>() {
            // throttleFirst passes the first tap and drops any others within the next second, and
            // the AutoDispose proxy ends the subscription with the lifecycle.
            @Override
            public void accept(Object o) throws Exception {
                // Reads entry 0 of the winner adapter, which in the single-winner layout is the
                // only winner shown.
                ARouter.getInstance().build("/user/UserHomeActivity")
                        .withString("key_person_uid", userInfoAdapter.getData().get(0).getUid())
                        .withInt("key_follow_source", 1).navigation();
            }
        });

        // 点击产品跳转到详情页面
        ((ObservableSubscribeProxy<Object>) RxView.clicks(viewBinding.layoutProduct)
                .throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle())).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Does nothing until the presenter holds lottery data.
                if (getPresenter().getLotteryData() == null) return;
                // The product id comes from the presenter's loaded lottery data, so the check
                // above keeps this from running before the load finishes.
                ARouter.getInstance().build("/shop/ShopDetailActivity")
                        .withString("key_shop_product_id", getPresenter().getLotteryData().getProduct_id())
                        .navigation();
            }
        });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // The share entry opens the poster page and the rule title opens the rules dialog; both
        // return early until lottery data exists.
        setTopTitle(ResourceHelper.getString(R.string.lottery));
        setSubTextItem(ResourceHelper.getString(R.string.common_share), v -> openPosterPage());
        setSecTitle(ResourceHelper.getString(R.string.rule), view -> showRuleDialog());
    }

    @Override
    public void initView() {
        super.initView();
        // initListener dereferences userInfoAdapter and winnerBinding, so both must be set here
        // before listeners are attached.
        userInfoAdapter = new LotteryUserInfoAdapter();

        codeBinding = viewBinding.layoutCode;
        winnerBinding = viewBinding.layoutWinner;
        //初始化一个红包码
        codeBinding.rvCodes.setLayoutManager(new GridLayoutManager(activity, 3));
        // The user's codes are laid out three per row.
        codeAdapter = new LotteryCodeAdapter();
        codeBinding.rvCodes.setAdapter(codeAdapter);
    }


    /**
     * 展示中奖列表，展示红包码
     */
    @Override
    public void setLotteryData(RespWinLotteryCode data) {
        // A null result leaves every view as it was.
        if (data == null) return;

        ConstraintLayout.LayoutParams ivCoverLp = (ConstraintLayout.LayoutParams) viewBinding.ivCover.getLayoutParams();
        // Height is the screen width minus the dp_32 dimension; for example, a 1080px screen with
        // dp_32 at 96px gives a 984px tall cover.
        ivCoverLp.height = ScreenUtils.getScreenWidth() - ResourceHelper.getDimen(R.dimen.dp_32);
        viewBinding.ivCover.setLayoutParams(ivCoverLp);
        //加载封面
        ImageLoaderHelper.normalImage(data.getProduct_img(), viewBinding.ivCover, 2.0F);
        //开奖时间
        viewBinding.tvPrizeTime.setText(String.format("开奖时间：%s", DateFormatter.formatDate(data.getPrize_at(), "yyyy-MM-dd HH:mm")));
        //开奖数量
        viewBinding.tvProductNum.setText(String.format("仅限 %s 件", data.getProduct_num()));
        //开奖活动标题
        viewBinding.tvProductTitle.setText(data.getProduct_title());
        //抽奖价和市场价
        viewBinding.tvLotteryPrice.setText(data.getLottery_price());
        SpannableString spannableString = new SpannableString(data.getMarket_price());
        // The strikethrough covers the whole market price string, from index 0 to its length.
        spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        viewBinding.tvMarketPrice.setText(spannableString);
        //参与人数
        viewBinding.tvJoinCount.setText(String.format("%s 人参与", data.getCount()));
        viewBinding.tvEndButtonDesc.setText(data.getLottery_end_button_desc());

        // When is_user_prise is 1, every winner entry whose number equals any of the user's
        // numbers gets status "2"; for winners A and B and user codes B and C, only B is marked.
        // The cost is winners times user codes comparisons.
        if (data.getIs_user_prise() == 1) {
            //判断用户是否中奖，遍历所有的中奖号码和用户的红包码
            for (RespWinningCode d : data.getAct_lottery_list()) {
                for (RespWinningCode rdData : data.getMy_lottery_list()) {
                    if (TextUtils.equals(rdData.getNumber(), d.getNumber())) {
                        d.setStatus("2");
                    }
                }
            }
            // Otherwise the mail description is hidden and stays hidden, because no branch here
            // sets it visible again.
            viewBinding.tvMailDesc.setText(data.getMail_desc());
        } else {
            viewBinding.tvMailDesc.setVisibility(View.GONE);
        }

        //展示中奖人列表
        if (ListUtils.isNotEmpty(data.getAct_lottery_list())) {
            // One winner shows the avatar card; two or more use a two-column grid with the card
            // hidden.
            if (data.getAct_lottery_list().size() == 1) {
                RespWinningCode respWinningCode = data.getAct_lottery_list().get(0);

                winnerBinding.layoutSingleWinner.setVisibility(View.VISIBLE);

                ImageLoaderHelper.circlePhoto(respWinningCode.getProfile_image(), winnerBinding.ivAvatar);
                //奖项号码
                winnerBinding.tvWinningNumber.setText(String.format("中奖号码：%s", respWinningCode.getNumber()));
                // Status "2" is either set by the matching loop above or already present in the
                // server data, and turns on the win tag and the c84 text color.
                if (TextUtils.equals("2", respWinningCode.getStatus())) {
                    winnerBinding.winTag.setVisibility(View.VISIBLE);
                    winnerBinding.tvWinningNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.c84));
                } else {
                    winnerBinding.winTag.setVisibility(View.GONE);
                    winnerBinding.tvWinningNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.c3));
                }
                viewBinding.rvWinners.setVisibility(View.GONE);
            } else {
                winnerBinding.layoutSingleWinner.setVisibility(View.GONE);

                viewBinding.rvWinners.setLayoutManager(new GridLayoutManager(activity, 2));
            }
            // The adapter receives the list in both layouts, which keeps entry 0 available to the
            // avatar click even when the grid is hidden.
            viewBinding.rvWinners.setAdapter(userInfoAdapter);
            userInfoAdapter.setList(data.getAct_lottery_list());


        }

        // The code section appears only when is_join is 1.
        if (data.getIs_join() == 1) {
            codeBinding.layoutCodes.setVisibility(View.VISIBLE);
            //初始化红包码
            List<RespWinningCode> myLotteryList = data.getMy_lottery_list();
            // An empty or null code list leaves whatever the adapter held before.
            if (ListUtils.isNotEmpty(myLotteryList)) {
                List<LotteryCodeEntity> codeEntities = new ArrayList<>();
                for (RespWinningCode respWinningCode : myLotteryList) {
                    LotteryCodeEntity codeEntity = new LotteryCodeEntity();
                    // A code's type comes from the status on the user's own entry; the matching
                    // loop above changes only the winner entries, not these.
                    if (TextUtils.equals("2", respWinningCode.getStatus())) {
                        codeEntity.setCodeType(2);
                    } else {
                        codeEntity.setCodeType(1);
                    }
                    codeEntity.setCode(respWinningCode.getNumber());
                    codeEntities.add(codeEntity);
                }
                codeAdapter.setList(codeEntities);
            }
        } else {
            codeBinding.layoutCodes.setVisibility(View.GONE);
        }
    }


    /**
     * 展示活动规则
     */
    private void showRuleDialog() {
        // Does nothing until the presenter exists and has loaded data, so the dialog is never
        // built without a title and summary.
        if (getPresenter() != null && getPresenter().getLotteryData() != null) {
            if (ruleDialog == null) {
                ruleDialog = new LotteryRulesDialog(activity, getRootView());
            }
            ruleDialog.show(getPresenter().getLotteryData().getLottery_title(), getPresenter().getLotteryData().getLottery_summery());
        }
    }

    /**
     * 分享
     */
    private void openPosterPage() {
        if (TextUtils.isEmpty(activityId)) return;
        if (getPresenter().getLotteryData() == null) return;
        // Passes from-type 4 along with the product's image, title and description from the loaded
        // data.
        ARouter.getInstance().build("/user/MyActivePosterActivity").withString("key_activity_id", activityId)
                .withInt("key_from_type", 4)
                .withString("key_cover_path", getPresenter().getLotteryData().getProduct_img())
                .withString("key_title", getPresenter().getLotteryData().getProduct_title())
                .withString("key_desc", getPresenter().getLotteryData().getProduct_desc())
                .navigation();
    }

}
