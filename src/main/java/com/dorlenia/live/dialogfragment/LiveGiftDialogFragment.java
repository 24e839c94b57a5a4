/*
 * Gift panel shown over LiveActivity: it reads the gift list from the host activity, fills up to
 * four fixed gift slots, offers a count dropdown built from gift_count_list, and shows the energy
 * balance. The chosen slot and count live in static fields, so they survive closing and reopening
 * the panel. A send click checks login, selection, count and energy, then asks LivePresenter to
 * send; the outcome arrives through the LiveContract.IView callbacks, which update the local
 * energy value and close the panel on success. The "other amounts" entry opens
 * LiveGiftCountDialogFragment and hides this panel's content until that dialog reports a count or
 * is dismissed.
 */
package com.dorlenia.live.dialogfragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.DateFormatter;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.SpHelper;
import com.dorlenia.basebean.resp.RespAppInfo;
import com.dorlenia.basebean.resp.RespLiveCommentGift;
import com.dorlenia.basebean.resp.RespLiveCommentList;
import com.dorlenia.common.dialog.base.BaseDialogFragment;
import com.dorlenia.common.dialog.normal.TwoOptionDialog;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.live.R;
import com.dorlenia.live.activity.LiveActivity;
import com.dorlenia.live.adapter.LiveGiftSelCountAdapter;
import com.dorlenia.live.bean.GiftBean;
import com.dorlenia.live.bean.GiftCountVo;
import com.dorlenia.live.bean.GiftListDto;
import com.dorlenia.live.bean.LiveBean;
import com.dorlenia.live.bean.UserHomeInfoBean;
import com.dorlenia.live.bean.WorksDetailBean2;
import com.dorlenia.live.contact.LiveContract;
import com.dorlenia.live.presenter.LivePresenter;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.dorlenia.common.rx.ObservableWrapper;

import com.norberex.basecore.util.DrawableUtils;

import com.norberex.basecore.util.CacheManager;
import com.dorlenia.live.databinding.LiveDialogGiftBinding;
import com.norberex.basecore.util.LogUtils;
import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.common.user.UserManager;

public class LiveGiftDialogFragment extends BaseDialogFragment implements LiveContract.IView {
    public static final String TAG = "LiveGiftDialogFragment";
    
    public FragmentManager fragmentManager;
    /**
     * Created and attached in initView, detached in onDestroyView; it delivers sendGift and
     * refreshEnergy results to the IView callbacks below.
     */
    public LivePresenter presenter;
    /**
     * Object returned by LiveActivity.getGiftList(); its energy field is updated in place by
     * onGiftListLoaded, onEnergyUpdated and onGiftSent.
     */
    public GiftListDto giftData;
    /**
     * Static, so it is shared by every instance; -1 means no gift chosen, and 0 to 3 map to
     * giftLayout1 to giftLayout4 and to positions in giftData.gift_list.
     */
    public static int selectedIndex = -1;
    /**
     * Set in onStop and consumed in onResume, so energy is refetched only after the panel has
     * actually been stopped.
     */
    public boolean needsRefresh = false;
    /**
     * Static count label shared by every instance; empty until it is filled from give.count, a
     * dropdown preset or a custom count.
     */
    public static String selectedCount = "";
    public LiveDialogGiftBinding binding;
    
    @Override
    public int getLayoutResId() {
        return R.layout.live_dialog_gift;
    }
    
    @SuppressLint("AutoDispose")
    @Override
    public void initView(View view) {
        binding = LiveDialogGiftBinding.bind(view);
        presenter = new LivePresenter();
        // The presenter is attached before any click can trigger sendGift, so results reach this
        // view.
        attachPresenter(presenter, this);
        
        fragmentManager = getChildFragmentManager();
        // 从Activity获取礼物列表数据
        LiveActivity activity = (LiveActivity) getActivity();
        giftData = activity.getGiftList();
        // With no gift data the panel dismisses itself and returns before any click handler is
        // wired.
        if (giftData == null) {
            // 没有礼物列表数据，关闭礼物弹窗
            dismiss();
            return;
        }
        // The task button is wired only when visible; its click goes straight to the recharge page
        // without the insufficient-energy prompt.
        if (isActionTaskEnabled()){
            binding.taskButton.setVisibility(View.VISIBLE);
            ObservableWrapper.clicks(binding.taskButton)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .as(bindLifecycle())
                    .subscribe(o -> onTaskClick(o));
        }else {
            binding.taskButton.setVisibility(View.GONE);
        }

        // Throttled to one send per second, which limits duplicate sendGift calls from quick
        // repeated taps.
        ObservableWrapper.clicks(binding.sendButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(o -> onSendGiftClick(o));

        // The count label and the arrow run the same toggle, so tapping either one opens or closes
        // the dropdown.
        ObservableWrapper.clicks(binding.countText)
                .throttleFirst(200,TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(o -> onCountToggleClick(o));

        ObservableWrapper.clicks(binding.countArrow)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(o -> onCountIconClick(o));

        // A click on contentLayout closes the whole gift dialog.
        binding.contentLayout.setOnClickListener(this::onCloseClick);
        // 数量面板遮罩：点击隐藏数量选择框
        binding.countMask.setOnClickListener(this::onCountPanelHide);
        
        // 设置点击事件，点击礼物项更新选中礼物（第一个子项）
        binding.giftLayout1.setOnClickListener(this::onGiftSlot1Click);
        
        // 设置点击事件，点击礼物项更新选中礼物（第二个子项）
        binding.giftLayout2.setOnClickListener(this::onGiftSlot2Click);
        
        // 设置点击事件，点击礼物项更新选中礼物（第三个子项）
        binding.giftLayout3.setOnClickListener(this::onGiftSlot3Click);

        // 设置点击事件，点击礼物项更新选中礼物（第四个子项）
        binding.giftLayout4.setOnClickListener(this::onGiftSlot4Click);

        LiveGiftSelCountAdapter adapter = new LiveGiftSelCountAdapter();
        binding.countRecyclerView.setAdapter(adapter);
        LinearLayoutManager layout = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.countRecyclerView.setLayoutManager(layout);
        binding.countRecyclerView.setBackgroundDrawable(DrawableUtils.loadDrawable(getContext(), R.drawable.bg_live_gift_dialog_count_dark));
        // Adapter clicks go to onGiftItemClick, which keeps the adapter reference so it can read
        // the clicked string.
        adapter.setOnItemClickListener((ada, view1, position) -> onGiftItemClick(adapter, ada, view1, position));
        
        List<String> mList = new LinkedList<>();
        if (giftData != null) {
            // 设置礼物数量列表
            if (giftData.gift_count_list != null) {
                // Each entry's count string becomes a dropdown row as is, including the "other
                // amounts" row that onGiftItemClick matches by text.
                for (GiftCountVo vo : giftData.gift_count_list) {
                    mList.add(vo.count);
                }
            }
            
            // 设置能量数量
            binding.energyText.setText(String.valueOf((int) giftData.energy));

            // 设置礼物数量
            if (giftData.give != null) {
                // 直接优先使用全局静态变量
                if (TextUtils.isEmpty(selectedCount)) {
                    // The server default give.count is used only when no count has been chosen yet
                    // in this process; once the user has picked 10, reopening shows 10.
                    selectedCount = giftData.give.count;
                }
                binding.countText.setText(selectedCount);

                binding.sendButton.setText(giftData.give.value);
            }
            // All four slots start hidden, and the loop reveals only as many as gift_list holds,
            // at most four; a list of two shows slots 1 and 2 only.
            binding.giftLayout1.setVisibility(View.GONE);
            binding.giftLayout2.setVisibility(View.GONE);
            binding.giftLayout3.setVisibility(View.GONE);
            binding.giftLayout4.setVisibility(View.GONE);
            // 根据礼物列表数据设置礼物图片、名称和价格
            if (giftData.gift_list != null) {
                // Gifts beyond the fourth are not shown and cannot be selected.
                for (int i = 0; i < 4; i++) {
                    if (i >= giftData.gift_list.size()) {
                        break;
                    }
                    GiftBean giftBean = giftData.gift_list.get(i);
                    switch (i) {
                        case 0:
                            binding.giftLayout1.setVisibility(View.VISIBLE);
                            ImageLoaderHelper.normalImage(giftBean.image,binding.giftImage1);
                            binding.giftName1.setText(giftBean.name);
                            // The price is passed through the how_many_energy_coin format
                            // resource.
                            binding.giftPrice1.setText(String.format(ResourceUtils.getString(R.string.how_many_energy_coin), giftBean.price));
                            break;
                        case 1:
                            binding.giftLayout2.setVisibility(View.VISIBLE);
                            ImageLoaderHelper.normalImage(giftBean.image,binding.giftImage2);
                            binding.giftName2.setText(giftBean.name);
                            binding.giftPrice2.setText(String.format(ResourceUtils.getString(R.string.how_many_energy_coin), giftBean.price));
                            break;
                        case 2:
                            binding.giftLayout3.setVisibility(View.VISIBLE);
                            ImageLoaderHelper.normalImage(giftBean.image,binding.giftImage3);
                            binding.giftName3.setText(giftBean.name);
                            binding.giftPrice3.setText(String.format(ResourceUtils.getString(R.string.how_many_energy_coin), giftBean.price));
                            break;
                        case 3:
                            binding.giftLayout4.setVisibility(View.VISIBLE);
                            ImageLoaderHelper.normalImage(giftBean.image,binding.giftImage4);
                            binding.giftName4.setText(giftBean.name);
                            binding.giftPrice4.setText(String.format(ResourceUtils.getString(R.string.how_many_energy_coin), giftBean.price));
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        
        // The default selection below depends on this count list having rows, not on gift_list;
        // with an empty count list selectedIndex stays -1.
        adapter.setList(mList);
        // 恢复上次选择状态
        if(-1 == selectedIndex){
            // 设置默认选中第一个礼物
            if( adapter.getItemCount() > 0){
                // The first open selects slot 0 and highlights it, which onSendGiftClick then
                // reads.
                selectedIndex = 0;
                binding.giftLayout1.setBackground(DrawableUtils.getInstance().getDrawable(R.drawable.bg_live_gift_dialog_give_dark));
            }
        }else if (selectedIndex == 0){
            // Restores the highlight for the retained static index on a new view; the other slots
            // keep their layout background.
            binding.giftLayout1.setBackground(DrawableUtils.getInstance().getDrawable(R.drawable.bg_live_gift_dialog_give_dark));
        }else if (1 == selectedIndex){
            binding.giftLayout2.setBackground(DrawableUtils.getInstance().getDrawable(R.drawable.bg_live_gift_dialog_give_dark));
        }else if (2 == selectedIndex){
            binding.giftLayout3.setBackground(DrawableUtils.getInstance().getDrawable(R.drawable.bg_live_gift_dialog_give_dark));
        }else if (3 == selectedIndex){
            binding.giftLayout4.setBackground(DrawableUtils.getInstance().getDrawable(R.drawable.bg_live_gift_dialog_give_dark));
        }
    }
    
    /**
     * 数量入口点击：切换数量下拉面板显隐
     */
    private void onCountToggleClick(Object o) throws Exception {
        // The arrow's selected state records whether the panel is open: selected closes it,
        // unselected opens it, and the state is then flipped.
        if (binding.countArrow.isSelected()) {
            binding.countPanel.setVisibility(View.GONE);
        } else {
            binding.countPanel.setVisibility(View.VISIBLE);
        }
        binding.countArrow.setSelected(!binding.countArrow.isSelected());
    }

    /**
     * Same toggle as onCountToggleClick, bound to the arrow icon.
     */
    private void onCountIconClick(Object o) throws Exception {
        if (binding.countArrow.isSelected()) {
            binding.countPanel.setVisibility(View.GONE);
        } else {
            binding.countPanel.setVisibility(View.VISIBLE);
        }
        binding.countArrow.setSelected(!binding.countArrow.isSelected());
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * 数量面板遮罩点击：隐藏数量选择面板
     */
    private void onCountPanelHide(View v) {
        // Resets the arrow to unselected, so the next toggle opens the panel again.
        binding.countPanel.setVisibility(View.GONE);
        binding.countArrow.setSelected(false);
    }

    /**
     * 礼物槽位1点击：选中第一个礼物并更新选中态
     */
    private void onGiftSlot1Click(View v) {
        // Every slot handler closes the count panel, stores its index and clears the other three
        // backgrounds, so exactly one slot is highlighted.
        binding.countPanel.setVisibility(View.GONE);
        binding.countArrow.setSelected(false);
        selectedIndex = 0;
        binding.giftLayout1.setBackground(DrawableUtils.getInstance().getDrawable(R.drawable.bg_live_gift_dialog_give_dark));
        binding.giftLayout2.setBackground(null);
        binding.giftLayout3.setBackground(null);
        binding.giftLayout4.setBackground(null);
    }

    /**
     * 礼物槽位2点击：选中第二个礼物
     */
    private void onGiftSlot2Click(View v) {
        // Same pattern as slot 1, with index 1 and giftLayout2 highlighted.
        binding.countPanel.setVisibility(View.GONE);
        binding.countArrow.setSelected(false);
        selectedIndex = 1;
        binding.giftLayout2.setBackground(DrawableUtils.getInstance().getDrawable(R.drawable.bg_live_gift_dialog_give_dark));
        binding.giftLayout1.setBackground(null);
        binding.giftLayout3.setBackground(null);
        binding.giftLayout4.setBackground(null);
    }

    /**
     * 礼物槽位3点击：选中第三个礼物
     */
    private void onGiftSlot3Click(View v) {
        // Same pattern, with index 2 and giftLayout3 highlighted.
        binding.countPanel.setVisibility(View.GONE);
        binding.countArrow.setSelected(false);
        selectedIndex = 2;
        binding.giftLayout3.setBackground(DrawableUtils.getInstance().getDrawable(R.drawable.bg_live_gift_dialog_give_dark));
        binding.giftLayout1.setBackground(null);
        binding.giftLayout2.setBackground(null);
        binding.giftLayout4.setBackground(null);
    }
    /**
     * 礼物槽位4点击：选中第4个礼物
     */
    private void onGiftSlot4Click(View v) {
        // Same pattern, with index 3 and giftLayout4 highlighted.
        binding.countPanel.setVisibility(View.GONE);
        binding.countArrow.setSelected(false);
        selectedIndex = 3;
        binding.giftLayout4.setBackground(DrawableUtils.getInstance().getDrawable(R.drawable.bg_live_gift_dialog_give_dark));
        binding.giftLayout2.setBackground(null);
        binding.giftLayout3.setBackground(null);
        binding.giftLayout1.setBackground(null);
    }

    /**
     * 发送礼物：校验登录与能量后调用后台
     */
    private void onSendGiftClick(Object o) throws Exception {
        // A user who is not logged in is sent to the login flow through the routed ILoginService,
        // and nothing is sent.
        if (!UserManager.getInstance().isLogin()) {
            ILoginService loginService = (ILoginService) ARouter.getInstance()
                    .build("/login/StartActivityUtilsImpl")
                    .navigation();
            loginService.goLogin(this.getActivity());
            return;
        }
        // 检查是否选中了礼物
        if (selectedIndex == -1 || selectedIndex >= giftData.gift_list.size()) {
            return;
        }

        // 从选中的礼物获取 id 和单价
        GiftBean selectedGift = giftData.gift_list.get(selectedIndex);
        int giftId = selectedGift.id;
        int unitPrice = selectedGift.price;
        // countText holds a preset from gift_count_list or a custom value of 1 to 1000 from the
        // count dialog, or is empty when no count was chosen and the list has no default.
        String countStr = binding.countText.getText().toString();
        if (TextUtils.isEmpty(countStr)) {
            return;
        }
        int count = Integer.parseInt(countStr);
        // Example: a price of 10 and a count of 66 give 660, which a balance of 500 fails below,
        // opening the insufficient-energy prompt.
        int totalCost = unitPrice * count;

        // 检查余额是否足够
        if (!(giftData.energy >= totalCost)) {
            showEnergyPrompt(true);
            return;
        }

        // The recipient uid is parsed to int from the work detail's user, and the target is the
        // work id.
        WorksDetailBean2 worksDetail = ((LiveActivity) getActivity()).getWorksDetail();
        int touid = Integer.parseInt(worksDetail.getUser().getUid());
        String target = worksDetail.getId();
        // The order string joins the stored user_uid with the current epoch seconds, so uid "42"
        // at second 1000 gives "421000".
        String order = SpHelper.getInstance().getString("user_uid","") + System.currentTimeMillis()/1000;
        // The result comes back asynchronously through onGiftSent, which deducts the cost or shows
        // the prompt.
        presenter.sendGift(target, giftId, count, touid, order);
    }

    /**
     * 数量列表项点击：选择数量，或弹出自定义数量输入框
     */
    private void onGiftItemClick(LiveGiftSelCountAdapter adapter, BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
        // Rows are matched by text, so the custom-count row is the one equal to the other_amounts
        // string resource.
        String item = adapter.getData().get(position);
        if (TextUtils.equals(ResourceUtils.getString(R.string.other_amounts), item)){
            // 显示礼物数量选择弹窗
            LiveGiftCountDialogFragment.showIn((AppCompatActivity) getActivity()).setListener(new LiveGiftCountDialogFragment.GiftCountListener() {
                @Override
                public void onCountSelected(int count) {
                    // The binding is read when the callback runs rather than when the listener is
                    // created; it is null once this view has been destroyed.
                    getListener(LiveGiftDialogFragment.this).contentLayout.setVisibility(View.VISIBLE);
                    setSelectedCount(count);
                }

                @Override
                public void onDismiss() {
                    getListener(LiveGiftDialogFragment.this).contentLayout.setVisibility(View.VISIBLE);
                }
            });
            // The panel's content stays hidden while the count dialog is open.
            binding.contentLayout.setVisibility(View.GONE);
        }else {
            // A preset row's text is stored directly as the static count and shown on the label.
            selectedCount = item;
            binding.countText.setText(selectedCount);
        }
        // The dropdown closes in both branches and the arrow resets, matching the toggle logic.
        binding.countPanel.setVisibility(View.GONE);
        binding.countArrow.setSelected(false);
    }
    
    private void onTaskClick(Object o) throws Exception {
        showEnergyPrompt(false);
    }
    
    public final void openRechargeWeb() {
        // A URL that already has a '?' gets "&token=…&time=…&theme=…", and one without gets
        // "?token=…" instead.
        String url = getOtherPointsUrl();
        if (url != null && !TextUtils.isEmpty(url)) {
            String finalUrl;
            if (url.contains("?")) {
                finalUrl = String.format("%s&token=%s&time=%s&theme=%s", url, UserManager.getInstance().getToken(), DateFormatter.getCurrentTime(), ScreenUtils.getThemeName());
            } else {
                finalUrl = String.format("%s?token=%s&time=%s&theme=%s", url, UserManager.getInstance().getToken(), DateFormatter.getCurrentTime(), ScreenUtils.getThemeName());
            }
            // The URL is built before the login check, but the web page opens only for a logged-in
            // user; otherwise the login flow starts.
            if (UserManager.getInstance().isLogin()) {
                ARouter.getInstance().build("/reuse/WVJBWebViewActivity").withString("common_web_url", finalUrl)
                        .withBoolean("key_common_web_show_task", true).navigation();
            } else {
                ILoginService loginService = (ILoginService) ARouter.getInstance()
                        .build("/login/StartActivityUtilsImpl")
                        .navigation();
                loginService.goLogin(this.getActivity());
            }
        }
    }
    
    /**
     * 弹出能量提示弹窗：能量不足时带「取消」与「补充能量」按钮
     */
    public final void showEnergyPrompt(boolean showDismissOption) {
        // True shows a two-button prompt whose second button opens recharge; false opens the
        // recharge page directly.
        if (showDismissOption) {
            // 能量不足，显示提示并提供跳转选项
            TwoOptionDialog insufficientDialog = new TwoOptionDialog(getActivity());
            insufficientDialog.setDismissable(true);
            insufficientDialog.showOnlyWithTip(
                    ResourceUtils.getString(R.string.your_energy_is_insufficient),
                    view -> dismissDialog(insufficientDialog, view),
                    ResourceUtils.getString(R.string.common_cancel),
                    view -> onReplenishClick(insufficientDialog, view),
                    ResourceUtils.getString(R.string.replenish_energy),
                    ResourceUtils.getString(R.string.insufficient_energy),
                    true
            );
        } else {
            // 正常情况，直接跳转充值
            openRechargeWeb();
        }
    }
    
    public final String getOtherPointsUrl() {
        // The cached app info is preferred; without it the URL comes from preferences, defaulting
        // to "".
        RespAppInfo appInfo = (RespAppInfo) CacheManager.getInstance().get("key_preferences_app_info");
        if (appInfo == null) {
            return SpHelper.getInstance().getString("key_preferences_point_other", "");
        }
        // When the app info has no points block the URL is "", so openRechargeWeb does nothing.
        if (appInfo.getPoints() != null) {
            return appInfo.getPoints().getOther();
        }
        return "";
    }
    
    /**
     * Static accessor for the fragment's binding, used from the anonymous count listener; it
     * returns null after onDestroyView.
     */
    public static LiveDialogGiftBinding getListener(LiveGiftDialogFragment self) {
        return self.binding;
    }
    
    public void setSelectedCount(int count) {
        // Converts the custom count from the count dialog to the static string and shows it.
        selectedCount = "" + count;
        binding.countText.setText(selectedCount);
    }
    
    /**
     * 判断是否展示「做任务」入口：actionType 为 1 时展示，否则不展示
     */
    public final boolean isActionTaskEnabled() {
        // Uses the same cache-then-preferences fallback as getOtherPointsUrl; only an actionType
        // of 1 returns true, and a missing points block returns false.
        RespAppInfo respAppInfo = (RespAppInfo) CacheManager.getInstance().get("key_preferences_app_info");
        if (respAppInfo == null) {
            return 1 == SpHelper.getInstance().getInt("key_preferences_point_action", 0);
        }
        return respAppInfo.getPoints() != null && 1 == respAppInfo.getPoints().getActionType();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // The first resume never refreshes because needsRefresh starts false; after a stop, a
        // logged-in user gets a refreshEnergy call.
        if (needsRefresh && UserManager.getInstance().isLogin()) {
            LogUtils.debug(TAG, "刷新能量");
            presenter.refreshEnergy();
        }
        // Cleared even when no refresh ran, so a logged-out resume does not carry the request
        // over.
        needsRefresh = false;
    }
    
    @Override
    public void onStop() {
        super.onStop();
        // 标记需要在 onResume 时刷新
        needsRefresh = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached before the binding is cleared.
        if (presenter != null) {
            presenter.detachView();
        }
        binding = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Writes the static selectedCount to the label again here, so an empty static leaves the
        // label empty.
        binding.countText.setText(selectedCount);
    }

    @Override
    public void onGiftListLoaded(GiftListDto giftList) {
        // Only the energy is copied from the new list; the slots and counts built in initView stay
        // as they are.
        if (giftList == null || giftData == null) return;

        // 更新能量
        giftData.energy = giftList.energy;
        binding.energyText.setText(String.valueOf((int) giftData.energy));
    }
    /**
     * Static helper used as the prompt's cancel action; it only closes the prompt.
     */
    public static void dismissDialog(TwoOptionDialog dialog, View view) {
        dialog.dismiss();
    }


    /**
     * Closes the prompt before opening the recharge page.
     */
    private void onReplenishClick(TwoOptionDialog dialog, View view) {
        dialog.dismiss();
        openRechargeWeb();
    }
    
    @Override
    public void onLiveStatusChanged(boolean sent, String message, String nickname, String liveId, String content, Integer commentId) {

    }

    /**
     * Stores the balance delivered by refreshEnergy and redraws it with the same truncating int
     * cast.
     */
    @Override
    public void onEnergyUpdated(float energy) {
        // 更新礼物列表中的能量数据
        if (giftData == null) return;
        
        // 更新能量
        giftData.energy = energy;
        binding.energyText.setText(String.valueOf((int) giftData.energy));
    }

    /**
     * On success the cost of the matching gift is subtracted locally, so a price of 10 and a count
     * of 5 take 100 down to 50; any failure is treated as insufficient energy.
     */
    @Override
    public void onGiftSent(boolean success, int giftId, int count, String orderId) {
        // 处理送礼结果
        if (success) {
            // 送礼成功，从余额中减去送礼费用
            if (giftData == null) return;
            
            // 从礼物列表中查找对应 id 的礼物
            for (GiftBean gift : giftData.gift_list) {
                // Gifts are matched by id; if no gift has that id, energy is left unchanged and
                // the panel stays open.
                if (gift.id == giftId) {
                    int unitPrice = gift.price;
                    int totalCost = unitPrice * count;
                    giftData.energy -= totalCost;
                    
                    // 更新显示
                    binding.energyText.setText(String.valueOf((int) giftData.energy));
                    // The panel closes only after a matching gift has been charged.
                    dismiss();
                    break;
                }
            }
        } else {
            // 送礼失败，提示能量不足
            showEnergyPrompt(true);
        }
    }

    @Override
    public void onCommentsLoaded(String heat, String shareNum, List<RespLiveCommentList> list, List<RespLiveCommentGift> gifts, int lastCommentId, int lastGiftOrderId) {
        // 礼物列表面板不需要处理评论列表
    }

    @Override
    public void onUserHomeInfo(UserHomeInfoBean userHomeInfo) {
        // 礼物列表面板不需要处理用户资料
    }

    @Override
    public void onWorksDetail(boolean enterRoom, WorksDetailBean2 detail) {
        // 礼物列表面板不需要处理
    }

    @Override
    public void onSendResult(BaseResponse resp) {
        // 礼物列表面板不需要处理
    }

    @Override
    public void onLiveInfo(BaseResponse<LiveBean> resp) {
        // 礼物列表面板不需要处理
    }

    /**
     * Presenter errors are ignored here, so a failed request shows nothing in this panel.
     */
    @Override
    public void showError(String errMsg, String errCode) {

    }
}
