/*
 * Bottom-sheet fragment that hosts a product list fragment obtained through the router, plus a
 * search box that refreshes it. initData chooses the list fragment's arguments from shopPosters:
 * without posters it passes fromType and an empty keyword, and with posters it passes them
 * together with contentId and uid. It then commits the fragment synchronously into the content
 * frame. initListener connects the search box to IShopService.refreshByParams on IME search or
 * Enter, on clear, and whenever the text becomes empty. Hiding the sheet clears the search, and an
 * EventBus product event hides the keyboard.
 */
package com.dorlenia.common.dialog.bottomsheet;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.basebean.bean.BottomSheetStateBean;
import com.dorlenia.basebean.resp.RespRankProducts;
import com.dorlenia.common.R;
import com.dorlenia.common.dialog.base.BaseBottomSheetDialogFragment;
import com.dorlenia.common.service.IShopService;
import com.dorlenia.common.widget.searchview.OnSearchClearListener;
import com.dorlenia.common.widget.searchview.OnSearchFocusListener;
import com.dorlenia.common.widget.searchview.SearchView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import com.dorlenia.common.net.ResponseObserver;

import com.dorlenia.common.event.EventBusHelper;

import com.norberex.basecore.util.ListUtils;

import com.dorlenia.common.event.EventMessage;

public class ProductBottomSheetDialog extends BaseBottomSheetDialogFragment {
    /**
     * A fromType of 1 makes the peek height 75% of the screen, and any other value uses the full
     * height. Without posters it is also passed to the list fragment.
     */
    public final int fromType;
    public Fragment listFragment;
    public ImageView closeView;
    public ArrayList<RespRankProducts> shopPosters;
    public IShopService shopService;
    public SearchView searchView;
    /**
     * uid and contentId are read only by the poster branch of initData, so they must be assigned
     * before the view is created.
     */
    public String uid;
    public String contentId;

    @Override
    public BottomSheetBehavior.BottomSheetCallback getBehaviorCallback() {
        // A new callback is built on each call. Hiding the sheet clears the search box, so
        // reopening starts with empty input.
        return new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull @NotNull View bottomSheet, int newState) {
                //收起面板的时候，要清空搜索框的内容
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    if (searchView != null)
                        searchView.clearSearch();
                }
            }

            @Override
            public void onSlide(@NonNull @NotNull View bottomSheet, float slideOffset) {

            }
        };
    }

    public final String getInputString() {
        // Trimmed, so input made only of whitespace is sent as an empty string.
        return searchView.getInputView().getText().toString().trim();
    }


    public ProductBottomSheetDialog() {
        // This constructor is the path the framework uses to re-create the fragment. It gives
        // fromType 0 and no posters, so the sheet opens at full screen height with the search
        // hidden.
        this(0, null);
    }

    public ProductBottomSheetDialog(int fromType, ArrayList<RespRankProducts> shopPosters) {
        this.fromType = fromType;
        this.shopPosters = shopPosters;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.common_dialog_product_sheet;
    }

    @Override
    public int getPeekHeight() {
        // Example: on a 2000 px screen, fromType 1 gives (int)(2000 * 0.75) = 1500 px, and any
        // other fromType gives 2000 px.
        return fromType == 1 ? (int) (ScreenUtils.getScreenHeight() * 0.75) : ScreenUtils.getScreenHeight();
    }

    @Override
    public void initView(View view) {
        closeView = view.findViewById(R.id.iv_add_product_close);
        searchView = view.findViewById(R.id.sv_add_product_input);
        TextView textView = view.findViewById(R.id.tv_add_product_title);
        // Without posters the search box is hidden, though initListener still attaches its
        // listeners.
        if (ListUtils.isEmpty(shopPosters)) {
            searchView.setVisibility(View.GONE);
        }
        initData();

    }

    public final void initData() {
        shopService = ((IShopService) ARouter.getInstance().build("/shop/ShopServiceImpl").navigation());
        // Null and empty posters both take this branch, matching the hidden search box.
        if (shopPosters == null || shopPosters.size() == 0)
            listFragment = ((Fragment) ARouter.getInstance().build("/shop/BoardShopListFragment")
                    .withInt("key_product_list_from_type", fromType)
                    .withString("key_product_list_key_word", "")
                    .navigation());
        else
            listFragment = ((Fragment) ARouter.getInstance().build("/shop/BoardShopListFragment")
                    .withInt("key_product_list_from_type", 13)
                    .withObject("key_shop_poster_key", shopPosters)
                    .withString("key_content_id", contentId)
                    .withString("key_product_list_uid", uid)
                    .navigation());
        // commitNowAllowingStateLoss adds the fragment synchronously, so listFragment is attached
        // by the time this method returns and refreshes can target it.
        getChildFragmentManager().beginTransaction().add(R.id.fl_add_product_content, listFragment).commitNowAllowingStateLoss();



    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        // Only product payloads are acted on. The cast requires closeView's context to be an
        // Activity.
        if (eventMessage.getPayload() instanceof RespRankProducts) {
            //选择一个商品后，键盘也要收起
            if (KeyboardUtils.isSoftInputVisible((Activity) closeView.getContext())) {
                KeyboardUtils.hideSoftInput(closeView);
            }
        }
    }

    @Override
    public void initListener() {
        // throttleFirst drops repeated close taps within one second. Disposal of the subscription
        // follows bindLifecycle.
        RxView.clicks(closeView).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(new ResponseObserver<Object>() {
            @Override
            public void onSuccess(@NotNull Object o) {
                if (KeyboardUtils.isSoftInputVisible((Activity) closeView.getContext())) {
                    KeyboardUtils.hideSoftInput(closeView);
                }
                // The keyboard is hidden before the delayed hide of the sheet starts.
                delayHiddenSheet();
            }
        });
        searchView.setOnSearchFocusListener(new OnSearchFocusListener() {
            @Override
            public void searchFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Gaining focus only posts a request for STATE_COLLAPSED on the event bus and
                    // does not change the sheet directly.
                    EventBusHelper.getDefault().post(new BottomSheetStateBean(BottomSheetBehavior.STATE_COLLAPSED));
                }
            }
        });
        //点击了搜索
        searchView.getInputView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the IME search action or an Enter key event triggers a refresh with the
                // trimmed text. Returning true consumes it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Without a shop service the action is still consumed, but nothing refreshes.
                    if (null != shopService)
                        shopService.refreshByParams(listFragment, 2, getInputString());
                    return true;
                }
                return false;
            }
        });

        RxTextView.textChanges(searchView.getInputView()).as(bindLifecycle()).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) {
                // textChanges also emits the current text when subscribed, so an empty box
                // refreshes once at setup and again each time the text is deleted, always with an
                // empty keyword.
                if (TextUtils.isEmpty(charSequence) && null != shopService)
                    shopService.refreshByParams(listFragment, 2, getInputString());
            }
        });
        searchView.setOnSearchClearListener(new OnSearchClearListener() {
            @Override
            public void onClearListener(View view) {
                // Clearing refreshes with whatever text remains, after trimming.
                if (null != shopService)
                    shopService.refreshByParams(listFragment, 2, getInputString());
            }
        });
    }
}
