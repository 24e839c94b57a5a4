/*
 * Bottom-sheet contact picker that acts as the view for AddRemindPresenter, which supplies the
 * index characters, the CNPinyin friend list or an empty state through setChars, setData and
 * setEmptyLayout. Searches reach the presenter on the keyboard search action or Enter. An empty
 * query is sent when the box is cleared or emptied. The side index scrolls the list to the first
 * entry with the chosen first character. Tapping a person posts an EventMessage with the position
 * and person on the default EventBus and dismisses the sheet, and onEvent hides the soft keyboard
 * for such messages.
 */
package com.dorlenia.edit.view;

import android.app.Activity;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.norberex.edit.R;
import com.norberex.reuse.share.adapter.FriendAdapter;
import com.norberex.reuse.share.bean.RespPerson;
import com.dorlenia.basebean.bean.BottomSheetStateBean;
import com.dorlenia.common.cn.CNPinyin;
import com.dorlenia.common.dialog.base.BaseBottomSheetDialogFragment;
import com.dorlenia.common.widget.CharIndexView;
import com.dorlenia.common.widget.searchview.OnSearchClearListener;
import com.dorlenia.common.widget.searchview.OnSearchFocusListener;
import com.dorlenia.common.widget.searchview.SearchView;
import com.dorlenia.edit.contract.AddRemindContract;
import com.dorlenia.edit.presenter.AddRemindPresenter;

import com.jakewharton.rxbinding2.widget.RxTextView;

import com.dorlenia.common.decoration.FriendItemDecoration;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import io.reactivex.functions.Consumer;

import com.dorlenia.common.net.ResponseObserver;

import org.greenrobot.eventbus.EventBus;

import com.dorlenia.common.event.EventMessage;

import com.jakewharton.rxbinding2.view.RxView;

import com.norberex.basecore.util.ResourceUtils;

/**
 * Description: 朋友联系人列表dialog
 */

public class FriendBottomSheetDialog extends BaseBottomSheetDialogFragment implements AddRemindContract.IView {
    public ImageView closeIcon;
    public RecyclerView friendList;
    public CharIndexView charIndexView;
    public ViewStub emptyStub;
    public TextView emptyDesc;

    public FriendAdapter friendAdapter;
    public SearchView searchView;
    public AddRemindPresenter presenter;

    /**
     * Trimmed search text, so an all-space query reads as empty.
     */
    public final String getInputString() {
        return searchView.getInputView().getText().toString().trim();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.edit_dialog_bottom_sheet_friend;
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public void initView(View view) {
        closeIcon = view.findViewById(R.id.iv_friend_close);
        searchView = view.findViewById(R.id.sv_add_remind_input);
        friendList = view.findViewById(R.id.rv_add_remind_friend_list);
        charIndexView = view.findViewById(R.id.civ_remind_char);
        emptyStub = view.findViewById(R.id.vs_friend_empty_stub);
        friendList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        friendList.setAdapter(friendAdapter = new FriendAdapter());
        friendList.addItemDecoration(new FriendItemDecoration(friendAdapter));

        // The presenter is created and attached before initListener, because some listeners call
        // it as soon as they are subscribed.
        presenter = new AddRemindPresenter();
        attachPresenter(presenter, this);
        initListener();
    }

    @Override
    public void initListener() {
        // Keeps only the first click per second and ties the subscription to the fragment
        // lifecycle through bindLifecycle. The keyboard is hidden only when the close icon's
        // context is an Activity, which the cast needs, and then delayHiddenSheet runs.
        RxView.clicks(closeIcon)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<Object>() {
                    @Override
                    public void onSuccess(@NotNull Object o) {
                        if (closeIcon.getContext() == null) {
                            return;
                        }
                        if (!(closeIcon.getContext() instanceof Activity)) {
                            return;
                        }
                        if (!(closeIcon.getContext() instanceof ContextWrapper)) {
                            return;
                        }
                        if (KeyboardUtils.isSoftInputVisible(((Activity) closeIcon.getContext()))) {
                            KeyboardUtils.hideSoftInput(closeIcon);
                        }
                        delayHiddenSheet();
                    }
                });
        charIndexView.setOnCharIndexChangedListener(new CharIndexView.OnCharIndexChangedListener() {
            @Override
            public void onCharIndexChanged(char c) {
                // Linear scan of the presenter's list. The index of the first entry whose first
                // character equals c is used directly as the adapter position. A character with no
                // entry leaves the list where it is.
                int pinyinSize = presenter.getPinyinList().size();
                for (int i = 0; i < pinyinSize; i++) {
                    if (presenter.getPinyinList().get(i).getFirstChar() == c) {
                        friendList.scrollToPosition(i);
                        return;
                    }
                }
            }

            @Override
            public void onCharIndexSelected(String s) {

            }
        });
        searchView.setOnSearchFocusListener(new OnSearchFocusListener() {
            @Override
            public void searchFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Posts a BottomSheetStateBean with state 4 each time the search box gains
                    // focus; losing focus posts nothing.
                    EventBus.getDefault().post(new BottomSheetStateBean(4));
                }
            }
        });
        searchView.getInputView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event can be null for IME actions, hence the check. Returning true consumes the
                // action; false leaves other actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    presenter.searchContacts(getInputString());
                    return true;
                }
                return false;
            }
        });
        // Only empty text triggers a search, which resets the list with an empty query; typing
        // alone never searches. RxBinding emits the current text on subscribe, so an empty box
        // also triggers one search as soon as the listeners are set.
        RxTextView.textChanges(searchView.getInputView()).as(bindLifecycle()).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                if (TextUtils.isEmpty(charSequence)) {
                    presenter.searchContacts("");
                }
            }
        });
        searchView.setOnSearchClearListener(new OnSearchClearListener() {
            @Override
            public void onClearListener(View v) {
                presenter.searchContacts("");
            }
        });
        friendAdapter.setItemViewClickListener(new FriendAdapter.OnItemViewClickListener() {
            @Override
            public void click(int position, RespPerson respPerson) {
                // The search is cleared before the event is posted and the sheet dismissed; the
                // event carries the adapter position and the chosen person.
                if (!TextUtils.isEmpty(getInputString())) {
                    searchView.clearSearch();
                }
                EventBus.getDefault().post(new EventMessage<>(position, respPerson));
                dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter once the views are gone and drops the reference.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    @Override
    public void setChars(char[] chars) {
        charIndexView.setCHARS(chars);
    }

    @Override
    public void setData(List<CNPinyin<RespPerson>> pinyinList) {
        // Shows the list and index and hides the empty state. emptyDesc stays null until
        // setEmptyLayout has inflated the stub, hence the null check.
        friendList.setVisibility(View.VISIBLE);
        charIndexView.setVisibility(View.VISIBLE);
        friendAdapter.setNewData(pinyinList);
        emptyStub.setVisibility(View.GONE);
        if (emptyDesc != null) {
            emptyDesc.setVisibility(View.GONE);
        }
    }

    @Override
    public void setEmptyLayout(String type) {
        friendList.setVisibility(View.GONE);
        charIndexView.setVisibility(View.GONE);
        // A ViewStub can be inflated only once and leaves its parent when it is, so a null parent
        // means the empty layout already exists and inflation is skipped. emptyDesc is looked up
        // again on every call.
        if (emptyStub.getParent() != null) {
            emptyStub.inflate();
        }
        emptyDesc = view.findViewById(R.id.tv_list_empty_desc);
        // An empty type selects the not-followed-anyone message, and any other type selects the
        // no-related-results message.
        if (TextUtils.isEmpty(type)) {
            emptyDesc.setText(ResourceUtils.getString(R.string.you_haven_not_followed_anyone_yet));
        } else {
            emptyDesc.setText(ResourceUtils.getString(R.string.no_related_results_found));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        // Acts only on messages carrying a RespPerson, the payload the item click posts. It hides
        // the keyboard under the same Activity-context checks as the close handler, with closeIcon
        // itself also null-checked here.
        if (eventMessage.getData() instanceof RespPerson) {
            if (closeIcon == null || closeIcon.getContext() == null) {
                return;
            }
            if (!(closeIcon.getContext() instanceof Activity)) {
                return;
            }
            if (!(closeIcon.getContext() instanceof ContextWrapper)) {
                return;
            }
            if (KeyboardUtils.isSoftInputVisible(((Activity) closeIcon.getContext()))) {
                KeyboardUtils.hideSoftInput(closeIcon);
            }
        }
    }
}
