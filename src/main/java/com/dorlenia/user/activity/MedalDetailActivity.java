/*
 * Shows the levels of one medal as a horizontal pager. The levels are loaded through the presenter
 * by medal id and person uid, once in initData and again whenever a product-registration-success
 * event arrives. When the presenter calls showMedals, the adapter gets the list and the pager
 * scrolls to the last entry whose flag is 0. Each page change binds that entry's texts and action
 * button into the detail views, while scroll callbacks scale pages near the edges down to 0.9.
 * Taps on close, tip and the action button go through a one-second throttle.
 */
package com.dorlenia.user.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.norberex.basecore.util.StatusBarUtils;
import com.dorlenia.basebean.resp.RespAppInfo;
import com.dorlenia.basebean.resp.RespMedalDetailTips;
import com.dorlenia.basebean.resp.RespMedalList;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.dialog.normal.OneOptionDialog;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.common.widget.recycle.RecyclerViewPager;
import com.dorlenia.user.R;
import com.dorlenia.user.adapter.MedalDetailAdapter;
import com.dorlenia.user.contract.MedalDetailContract;
import com.dorlenia.user.presenter.MedalDetailPresenter;

import com.dorlenia.common.user.UserManager;

import com.dorlenia.user.databinding.MedalDetailBinding;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.common.rx.ObservableWrapper;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/user/MedalDetailActivity")
public class MedalDetailActivity extends BaseBindingActivity<MedalDetailBinding, MedalDetailContract.IView, MedalDetailPresenter> implements MedalDetailContract.IView {

    /**
     * Set from intent extras by the router injector, so each of these may be null when its extra
     * was not passed.
     */
    @Autowired(name = "key_person_uid")
    public String personUid;
    @Autowired(name = "key_medal_id")
    public String medalId;
    @Autowired(name = "key_medal_level")
    public String medalLevel;

    /**
     * Created in initView; showMedals hands it the presenter's list.
     */
    public MedalDetailAdapter adapter;
    /**
     * Looked up by route path the first time an action link needs it, then reused.
     */
    public ILoginService loginService;
    /**
     * Built on the first tip tap and reused for later taps.
     */
    public OneOptionDialog dialog;


    /**
     * 设置数量高亮
     *
     * @param quantity 数量
     * @param content  整个文案内容
     */
    public final SpannableStringBuilder highlightQuantity(String quantity, String content) {
        // An empty or null content returns an empty builder, so the text view shows nothing.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (TextUtils.isEmpty(content)) {
            return builder;
        }
        // Example: quantity "5" and content "Collect {{quantity}} badges" give "Collect 5 badges".
        // indexOf then finds the first "5" at index 8, which is also the first match if the
        // quantity text appears earlier in the content.
        String text = content.replace("{{quantity}}", quantity);
        int startIndex = text.indexOf(quantity);
        //若找不到相同数量，不做高亮处理
        if (startIndex < 0) {
            // Reached only when content has neither the placeholder nor the quantity text, so the
            // appended content equals text.
            return builder.append(content);
        }
        builder.append(text);
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span from taking the
        // highlight colour.
        builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.c103_fixed)), startIndex, startIndex + quantity.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }


    @Override
    public boolean isNeedUpdateStatusBar() {
        return false;
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    private void onCloseClicked(Object o) throws Exception {
        finish();
    }

    private void showTipDialog(Object o) throws Exception {
        // The tip comes from the cached app info; when it is missing, the tap does nothing.
        RespMedalDetailTips medalDetailTip = getMedalDetailTip();
        if (medalDetailTip == null) return;
        if (dialog == null) dialog = new OneOptionDialog(activity);
        dialog.showOption(medalDetailTip.content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, medalDetailTip.btn_desc);
    }

    private void handleAction(RespMedalList medal, Object o) throws Exception {
        // Medals with has_share 1 open the poster screen, with medalId sent as the activity id.
        // The action link is used only when has_share is not 1.
        if (medal.getHas_share() == 1) {
            ARouter.getInstance()
                    .build("/user/MyOneMedalPosterActivity")
                    .withString("key_activity_id", medalId)
                    .withString("key_medal_level", medal.getLevel())
                    .navigation();
        } else if (medal.getAction() != null && !TextUtils.isEmpty(medal.getAction().getLink_type())) {
            //当action字段有值时
            if (loginService == null)
                loginService = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation();
            // The action's data object is serialized to JSON with Gson before it is handed to the
            // navigation call.
            loginService.goDetailNavigation(activity, medal.getAction().getLink_type(), "", medal.getAction().getJump(), GsonUtils.toJson(medal.getAction().getData()));

        }
    }

    @Override
    public void showMedals() {

        adapter.setList(getPresenter().getMedalList());

        // Keeps the last index whose flag is 0 and falls back to 0 when no entry has that flag.
        // Example: flags [0, 0, 1] give position 1.
        int goPosition = 0;
        for (int i = 0; i < getPresenter().getMedalList().size(); i++) {
            if (getPresenter().getMedalList().get(i).getFlag() == 0) {
                goPosition = i;
            }
        }
        // This only moves the pager; in the shown code the detail views are filled only by
        // bindMedal from the page-change listener.
        viewBinding.rvMedal.smoothScrollToPosition(goPosition);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(EventMessage eventMessage) {
        // A successful product registration can change medal progress, so the same load as
        // initData runs again.
        if (eventMessage.getType() == EventType.TYPE_REGISTER_PRODUCT_SUCCESS) {
            getPresenter().loadMedalDetail(medalId, personUid);
        }
    }

    @Override
    public void initData() {
        super.initData();
        getPresenter().loadMedalDetail(medalId, personUid);
    }

    @Override
    public void initListener() {
        super.initListener();
        viewBinding.rvMedal.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {

                // newPosition is the new page index into the presenter's list.
                // The list must already hold that index.
                bindMedal(getPresenter().getMedalList().get(newPosition));

            }
        });

        viewBinding.rvMedal.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //获取标准的子View的个数
                int childCount = viewBinding.rvMedal.getChildCount();
                //获取一个ViewPage的View
                int width = viewBinding.rvMedal.getChildAt(0).getWidth();
                //获取边界的左右的空白的宽度
                int halfPaddingWidth = (viewBinding.rvMedal.getWidth() - width) / 2;
                // The gap is the space on each side of a centred page. Example: with a 1080 px
                // pager and 880 px pages, halfPaddingWidth is 100.
                for (int i = 0; i < childCount; i++) {
                    View cView = recyclerView.getChildAt(i);
                    //获取子View的左边距，判断View是在边界的左侧还是右侧
                    if (cView.getLeft() <= halfPaddingWidth) {
                        // Pages at or left of the gap shrink as they move left. With the numbers
                        // above, left 100 gives babs 0 and scale 1, and left -780 gives babs 1 and
                        // scale 0.9.
                        float babs = (halfPaddingWidth - cView.getLeft()) * 1.0f / cView.getWidth();
                        float ssbabs = 1 - babs * 0.1f;
                        // A page more than one full width past the gap is held at 0.9.
                        if (cView.getLeft() < (halfPaddingWidth - cView.getWidth())) {
                            ssbabs = 0.9f;
                        }
                        cView.setScaleY(ssbabs);
                        cView.setScaleX(ssbabs);
                    } else {
                        // Pages right of the gap grow as they approach the centre. Left 980 gives
                        // babs 0 and scale 0.9, and left 101 gives babs about 0.999 and scale
                        // about 1.
                        float babs = (viewBinding.rvMedal.getWidth() - halfPaddingWidth - cView.getLeft()) * 1.0f / cView.getWidth();
                        float ssbabs = 0.9f + babs * 0.1f;
                        // A page starting beyond the right gap edge is held at 0.9.
                        if (cView.getLeft() > (viewBinding.rvMedal.getWidth() - halfPaddingWidth)) {
                            ssbabs = 0.9f;
                        }
                        cView.setScaleY(ssbabs);
                        cView.setScaleX(ssbabs);
                    }
                }
            }


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

        });
        // throttleFirst passes the first tap and drops any others within the next second.
        ObservableWrapper.clicks(viewBinding.ivClose)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(this::onCloseClicked);

        ObservableWrapper.clicks(viewBinding.ivTip)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(this::showTipDialog);

    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // The base toolbar is hidden; the layout's own close icon is used instead.
        setToolbarVisible(View.GONE);
    }


    @Override
    public void initView() {
        super.initView();

        // 设置沉浸式状态
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The window is laid out under the status bar, so the close icon's top margin is set to
        // the status bar height plus 10dp to keep it below the bar.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewBinding.ivClose.getLayoutParams();
        // 设置顶部栏 上边距
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(activity) + ResourceUtils.getDimensionPixelSize(R.dimen.dp_10);
        viewBinding.ivClose.setLayoutParams(layoutParams);


        adapter = new MedalDetailAdapter();
        // 设置布局管理器
        viewBinding.rvMedal.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        // 设置适配器
        viewBinding.rvMedal.setAdapter(adapter);
        // Adapter updates do not change the RecyclerView's own size.
        viewBinding.rvMedal.setHasFixedSize(true);

    }

    public final RespMedalDetailTips getMedalDetailTip() {
        RespAppInfo respAppInfo = UserManager.getInstance().getAppInfo();
        // Returns null when app info or its tip is missing; callers must check for it.
        if (respAppInfo != null && respAppInfo.getMedal_detail_tip() != null) {
            return respAppInfo.getMedal_detail_tip();
        } else {
            return null;
        }
    }

    @Override
    public MedalDetailContract.IView createView() {
        // The activity acts as its own view for the presenter.
        return this;
    }

    @Override
    public MedalDetailPresenter createPresenter() {
        return new MedalDetailPresenter();
    }

    @Override
    public MedalDetailBinding getViewBinding() {
        return MedalDetailBinding.inflate(getLayoutInflater());
    }


    /**
     * 绑定数据
     */

    public final void bindMedal(RespMedalList medal) {
        //称号
        viewBinding.tvTitle.setText(medal.getTitle());

        // 说明
        viewBinding.tvContent.setText(highlightQuantity(medal.getQuantity(), medal.getContent()));

        // 获取时间
        viewBinding.tvUpTime.setText(medal.getUp_time_desc());

        // 获取要求
        viewBinding.tvBottomDesc.setText(medal.getBottom_desc());

        // 按钮
        viewBinding.btnAction.setVisibility(TextUtils.equals(personUid, UserManager.getInstance().getUid()) ? View.VISIBLE : View.GONE);
        // The button is visible only when personUid matches the logged-in uid, and it is enabled
        // only when btn_status is 1.
        viewBinding.btnAction.setEnabled(medal.getBtn_status() == 1);
        viewBinding.btnAction.setText(medal.getBtn_desc());


        //佩戴时间
        if (TextUtils.isEmpty(medal.getValid_time_desc())) {
            // Each optional field is hidden when its text is empty and shown with its text
            // otherwise, so nothing from the previous page lingers.
            viewBinding.tvValidTime.setVisibility(View.GONE);
        } else {
            viewBinding.tvValidTime.setVisibility(View.VISIBLE);
            viewBinding.tvValidTime.setText(medal.getValid_time_desc());
        }

        //惊喜福利的标题
        if (TextUtils.isEmpty(medal.getBenefit_title())) {
            viewBinding.tvBenefitTitle.setVisibility(View.GONE);
        } else {
            viewBinding.tvBenefitTitle.setVisibility(View.VISIBLE);
            viewBinding.tvBenefitTitle.setText(medal.getBenefit_title());
        }

        //惊喜福利的内容
        if (TextUtils.isEmpty(medal.getBenefit())) {
            viewBinding.benefitLayout.setVisibility(View.GONE);
        } else {
            viewBinding.benefitLayout.setVisibility(View.VISIBLE);
            viewBinding.tvBenefit.setText(medal.getBenefit());
        }

        //等级
        if (TextUtils.isEmpty(medal.getLevel_desc())) {
            viewBinding.tvLevel.setVisibility(View.GONE);
        } else {
            viewBinding.tvLevel.setVisibility(View.VISIBLE);
            viewBinding.tvLevel.setText(medal.getLevel_desc());
        }

        // The lambda captures the medal passed to this call, so a tap acts on that medal.
        ObservableWrapper.clicks(viewBinding.btnAction)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(o -> handleAction(medal, o));

    }

}
