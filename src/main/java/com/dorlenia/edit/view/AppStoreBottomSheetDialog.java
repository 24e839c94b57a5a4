/*
 * Bottom sheet that searches and pages through app-store entries and hands the chosen entry to the
 * rest of the app over the event bus. initView finds the views, creates the adapter and presenter,
 * and only then wires the listeners. A search action or a load-more request drives the presenter,
 * which calls back into setData, showEmptyState or showError. Page 1 replaces the list, while
 * later pages append to it. Closing, cancelling or picking an item also dismisses the host.
 */
package com.dorlenia.edit.view;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.norberex.edit.R;
import com.dorlenia.basebean.bean.BottomSheetStateBean;
import com.dorlenia.basebean.resp.RespAppStore;
import com.dorlenia.common.dialog.base.BaseBottomSheetDialogFragment;
import com.dorlenia.common.widget.searchview.OnSearchFocusListener;
import com.dorlenia.common.widget.searchview.SearchView;
import com.dorlenia.edit.adapter.AppAdapter;
import com.dorlenia.edit.contract.AppStoreContract;
import com.dorlenia.edit.presenter.AppStorePresenter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import com.dorlenia.edit.callback.BottomSheetHost;

import com.dorlenia.common.net.ResponseObserver;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.common.event.EventBusHelper;

import com.dorlenia.common.rx.ObservableWrapper;

public class AppStoreBottomSheetDialog extends BaseBottomSheetDialogFragment implements AppStoreContract.IView {
    public static final String TAG = FriendBottomSheetDialog.class.getSimpleName();
    public ImageView closeIcon;
    public SearchView searchView;
    public RecyclerView recyclerView;
    public ViewStub emptyStub;
    public TextView emptyDescView;
    public AppAdapter adapter;
    //dialog presenter
    public AppStorePresenter presenter;
    /**
     * Told to dismiss whenever this sheet is dismissed or cancelled, so the owner closes along
     * with it.
     */
    public BottomSheetHost host;

    public AppStoreBottomSheetDialog(BottomSheetHost host) {
        this.host = host;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (host != null) {
            host.dismiss();
        }
    }

    @Override
    public BottomSheetBehavior.BottomSheetCallback getBehaviorCallback() {
        return new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull @NotNull View bottomSheet, int newState) {
                // Clearing the search on hide means the sheet shows no stale query the next time
                // it opens.
                if (newState == BottomSheetBehavior.STATE_HIDDEN && searchView != null) {
                    //clear search content
                    searchView.clearSearch();
                }
            }

            @Override
            public void onSlide(@NonNull @NotNull View bottomSheet, float slideOffset) {
            }
        };
    }

    @Override
    public int getLayoutResId() {
        return R.layout.edit_dialog_bottom_sheet_app;
    }

    @Override
    public void initListener() {
        //close icon
        ObservableWrapper.clicks(closeIcon)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<Object>() {
                    @Override
                    public void onSuccess(@NotNull Object data) {
                        // The sequence stops early if the icon has no context or its context is
                        // not a ContextWrapper.
                        if (closeIcon.getContext() == null) {
                            return;
                        }
                        // Hiding the keyboard needs an Activity. The view context may be the
                        // dialog's themed wrapper, so the fragment's host Activity is used.
                        Activity activity = getActivity();
                        if (!(closeIcon.getContext() instanceof ContextWrapper)) {
                            return;
                        }
                        //hidden keyboard if keyboard is open
                        if (activity != null && KeyboardUtils.isSoftInputVisible(activity)) {
                            KeyboardUtils.hideSoftInput(closeIcon);
                        }
                        //clear search content
                        searchView.clearSearch();
                        //delay hidden bottom sheet
                        delayHiddenSheet();
                    }
                });

        //focus listening, control BottomSheet status
        searchView.setOnSearchFocusListener(new OnSearchFocusListener() {
            @Override
            public void searchFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Focus gain asks, through the event bus, for the sheet to collapse; focus
                    // loss posts nothing.
                    EventBusHelper.getInstance().post(new BottomSheetStateBean(BottomSheetBehavior.STATE_COLLAPSED));
                }
            }
        });

        //search listening, search reset data
        searchView.getInputView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The event is null for plain IME actions, so it is checked before reading the key
                // code; Enter on a hardware key also triggers a search.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (null != event && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    // The presenter is reset before the keyword is set and loading starts, so the
                    // query runs as a fresh load.
                    presenter.reset();
                    //set search keyWord
                    presenter.setKeyword(getInputString());
                    //load app list
                    presenter.loadAppStores();
                    // Returning true consumes the action; any other action returns false so
                    // default handling still runs.
                    return true;
                }
                return false;
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Uses the trimmed input, so a query of only spaces counts as empty and is not
                // cleared.
                if (!TextUtils.isEmpty(getInputString())) {
                    //clear search content
                    searchView.clearSearch();
                }
                // The field is qualified because the listener's parameter named adapter hides it
                // and is untyped. The item is read before dismiss.
                EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_APP_STORE_INFO,
                        AppStoreBottomSheetDialog.this.adapter.getData().get(position)));
                dismiss();
            }
        });

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The presenter is nulled in onDestroyView, so a late load-more callback does
                // nothing. The page is advanced before the load.
                if (presenter != null) {
                    presenter.nextPage();
                    presenter.loadAppStores();
                }
            }
        });
    }

    @Override
    public void initView(View view) {
        closeIcon = view.findViewById(R.id.iv_app_close);
        searchView = view.findViewById(R.id.sv_add_app_input);
        recyclerView = view.findViewById(R.id.rv_add_app_list);
        emptyStub = view.findViewById(R.id.vs_app_empty_stub);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new AppAdapter();
        recyclerView.setAdapter(adapter);
        presenter = new AppStorePresenter();
        // The presenter must exist and be attached before initListener, whose callbacks call it.
        attachPresenter(presenter, this);
        // Auto load-more fires the OnLoadMoreListener as the list nears its end, without a tap.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        initListener();
    }

    @Override
    public boolean isEventBusEnable() {
        // Opts the dialog into event-bus delivery, which onEvent relies on.
        return true;
    }

    public final String getInputString() {
        return searchView.getInputView().getText().toString().trim();
    }

    @Override
    public void showEmptyState() {
        recyclerView.setVisibility(View.GONE);
        // A ViewStub leaves its parent once inflated, so it inflates on the first call only, and
        // later calls reuse the inflated layout.
        if (emptyStub.getParent() != null) {
            emptyStub.inflate();
        }
        // Looked up after inflation, because the description view does not exist before the stub
        // is inflated.
        emptyDescView = view.findViewById(R.id.tv_list_empty_desc);
        emptyDescView.setText(ResourceUtils.getString(R.string.no_related_results_found));
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (host != null) {
            host.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // Detached and nulled so presenter callbacks and the load-more listener stop reaching
            // the destroyed views.
            presenter.detachView();
            presenter = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Only messages carrying a RespAppStore trigger the keyboard hiding below; all others are
        // ignored.
        if (message.getData() instanceof RespAppStore) {
            //收起键盘
            if (closeIcon != null && closeIcon.getContext() != null) {
                // The soft input is checked against the icon's own context, so hiding happens only
                // when that context is an Activity.
                if (!(closeIcon.getContext() instanceof Activity)) {
                    return;
                }
                if (!(closeIcon.getContext() instanceof ContextWrapper)) {
                    return;
                }
                //hidden keyboard if keyboard is open
                if (KeyboardUtils.isSoftInputVisible((Activity) closeIcon.getContext())) {
                    KeyboardUtils.hideSoftInput(closeIcon);
                }
            }
        }
    }

    @Override
    public void setData(List<RespAppStore> storeList) {
        recyclerView.setVisibility(View.VISIBLE);
        // Example: page 1 with 20 results replaces the list and hides the empty view; page 2
        // appends its results and ends the load-more state so the next page can be requested.
        if (presenter.getPage() == 1) {
            emptyStub.setVisibility(View.GONE);
            if (emptyStub != null)
                emptyStub.setVisibility(View.GONE);
            adapter.setList(storeList);
        } else {
            adapter.addData(storeList);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showError(String msg, String errorCode) {
        super.showError(msg, errorCode);
        // Only load-more failures are marked on the adapter; a failed first page gets just the
        // base error handling.
        if (presenter.getPage() > 1) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }
}
