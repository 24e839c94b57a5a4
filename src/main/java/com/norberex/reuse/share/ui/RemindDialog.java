/*
 * Bottom-sheet dialog fragment that lists the user's chat contacts, sorted by their pinyin first
 * character, with a side letter index and a search box. onCreateView inflates the layout and runs
 * initView and then initListener. onStart sizes the sheet to 90% of the screen, expands it and
 * assigns the behavior that the close button uses. Searching, clearing or emptying the input calls
 * reqContactList, which fetches the contacts, wraps and sorts them, fills the shared data list and
 * rebuilds the index letters. It then hands the list to the adapter or shows an empty message.
 * Tapping a row is not handled here; the position and person are posted on the event bus.
 */
package com.norberex.reuse.share.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norberex.reuse.R;
import com.norberex.reuse.share.adapter.FriendAdapter;
import com.norberex.reuse.share.bean.RespPerson;
import com.norberex.reuse.share.callback.DialogDismissCallback;
import com.norberex.reuse.share.service.ShareApiService;
import com.dorlenia.basebean.bean.BottomSheetStateBean;
import com.dorlenia.basebean.bean.ShareFriendBean;
import com.dorlenia.common.cn.CNPinyin;
import com.dorlenia.common.cn.CNPinyinFactory;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.common.widget.CharIndexView;
import com.dorlenia.common.widget.searchview.OnSearchClearListener;
import com.dorlenia.common.widget.searchview.OnSearchFocusListener;
import com.dorlenia.common.widget.searchview.SearchView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

import com.dorlenia.common.event.EventMessage;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.dorlenia.common.net.ResponseObserver;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.common.event.EventBusHelper;

import com.dorlenia.common.decoration.FriendItemDecoration;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RemindDialog extends BottomSheetDialogFragment {
    private static final String TAG = RemindDialog.class.getSimpleName();
    /**
     * Bundle key under which newInstance stores the ShareFriendBean argument.
     */
    private static final String KEY_SHARE_FRIEND_CONTENT = "key_share_friend_content";
    private ImageView iv_add_remind_close;
    private SearchView sv_add_remind_input;
    private RecyclerView rv_add_remind_friend_list;
    private CharIndexView civ_remind_char;
    private TextView tv_list_empty_desc;
    /**
     * Passed unchanged to FriendAdapter; the no-argument constructors default it to 40.
     */
    private int type;
    private FriendAdapter friendAdapter;
    /**
     * Sorted contacts shared by the index listener and the request callback; set to null in
     * onDestroyView so late responses can be dropped.
     */
    private List<CNPinyin<RespPerson>> data = new ArrayList<>();
    /**
     * Reused buffer holding the distinct first characters, in list order, for the side index.
     */
    private StringBuilder charBuilder = new StringBuilder();
    /**
     * Text-change subscription created in initListener and disposed in onDestroyView.
     */
    private Disposable subscribe;

    private DialogDismissCallback dialogDismissCallback;

    public RemindDialog() {
        this(40);
    }

    public RemindDialog(int type) {
        this.type = type;
    }

    public RemindDialog(DialogDismissCallback dialogDismissCallback) {
        this(40, dialogDismissCallback);
    }

    public RemindDialog(int type, DialogDismissCallback dialogDismissCallback) {
        this.type = type;
        this.dialogDismissCallback = dialogDismissCallback;
    }

    /**
     * dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws after the
     * host state is saved; the callback then fires on every dismiss through this method.
     */
    @Override
    public void dismiss() {
        super.dismissAllowingStateLoss();

        if (dialogDismissCallback != null) {
            dialogDismissCallback.onDismissCallback();
        }
    }

    private List<CNPinyin<RespPerson>> getFollowList() {
        return data;
    }

    /**
     * Builds a separate instance with the default type and the bean in its arguments; the
     * receiving instance is not changed.
     */
    public RemindDialog newInstance(ShareFriendBean shareFriendBean) {
        RemindDialog fragment = new RemindDialog();
        Bundle args = new Bundle();
        args.putSerializable(KEY_SHARE_FRIEND_CONTENT, shareFriendBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * For example, a 2000-pixel-tall display gives 1800, which onStart uses as both the sheet
     * height and the peek height.
     */
    public int getPeekHeight() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return (int) (displayMetrics.heightPixels * 0.9);
    }

    @SuppressLint("AutoDispose")
    public void initListener() {
        // 关闭
        iv_add_remind_close.setOnClickListener(view -> behavior.setState(BottomSheetBehavior.STATE_HIDDEN));

        // 点击首字母时候列表滚动到指定位置
        civ_remind_char.setOnCharIndexChangedListener(new CharIndexView.OnCharIndexChangedListener() {
            @Override
            public void onCharIndexChanged(char aChar) {
                // Because the list is sorted, the first match is the start of that letter's group.
                // With first chars A, B, B, selecting B scrolls to position 1. A letter with no
                // match leaves the list where it is.
                for (int i = 0, count = getFollowList().size(); i < count; i++) {
                    if (getFollowList().get(i).getFirstChar() == aChar) {
                        rv_add_remind_friend_list.scrollToPosition(i);
                        return;
                    }
                }
            }

            @Override
            public void onCharIndexSelected(String s) {

            }
        });

        sv_add_remind_input.setOnSearchFocusListener(new OnSearchFocusListener() {
            @Override
            public void searchFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Only gaining focus posts an event; losing focus posts nothing.
                    EventBusHelper.getInstance().post(new BottomSheetStateBean(BottomSheetBehavior.STATE_COLLAPSED));
                }
            }
        });

        sv_add_remind_input.getInputView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 键盘搜索键或回车时搜索
                if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    reqContactList(getInputString());
                    return true;
                }
                return false;
            }
        });

        // RxBinding's textChanges emits the current text on subscription, so the empty initial
        // text triggers the first unfiltered load here.
        subscribe = RxTextView.textChanges(sv_add_remind_input.getInputView()).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                // Only an emptied box reloads on its own; a non-empty keyword waits for the search
                // key.
                if (TextUtils.isEmpty(charSequence)) {
                    reqContactList("");
                }
            }
        });

        sv_add_remind_input.setOnSearchClearListener(new OnSearchClearListener() {
            @Override
            public void onClearListener(View v) {
                reqContactList("");
            }
        });

        friendAdapter.setItemViewClickListener(new FriendAdapter.OnItemViewClickListener() {
            @Override
            public void click(int position, RespPerson respPerson) {

                EventBusHelper.getInstance().post(new EventMessage<RespPerson>(position, respPerson));
            }
        });
    }

    public void initView(View view) {
        iv_add_remind_close = (ImageView) view.findViewById(R.id.iv_add_remind_close);
        sv_add_remind_input = (SearchView) view.findViewById(R.id.sv_add_remind_input);
        rv_add_remind_friend_list = (RecyclerView) view.findViewById(R.id.rv_add_remind_friend_list);
        civ_remind_char = (CharIndexView) view.findViewById(R.id.civ_remind_char);
        tv_list_empty_desc = (TextView) view.findViewById(R.id.tv_list_empty_desc);

        // The vertical layout keeps adapter positions in list order, which the letter index relies
        // on when it scrolls.
        rv_add_remind_friend_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        friendAdapter = new FriendAdapter(type);
        rv_add_remind_friend_list.setAdapter(friendAdapter);

        // The decoration is given the adapter so it can read the item data it decorates.
        rv_add_remind_friend_list.addItemDecoration(new FriendItemDecoration(friendAdapter));
    }

    @SuppressLint("AutoDispose")
    private void reqContactList(String keyword) {
        // Makes a single request for page 1 with up to 200 contacts; no further pages are fetched
        // here.
        ApiClient.getInstance().create(ShareApiService.class)
                .reqContactList(keyword, 1, 200)
                .compose(RxSchedulers.applySchedulers())
                .flatMap(new Function<BaseResponse<List<RespPerson>>, ObservableSource<List<CNPinyin<RespPerson>>>>() {
                    @Override
                    public ObservableSource<List<CNPinyin<RespPerson>>> apply(@NotNull BaseResponse<List<RespPerson>> response) throws Exception {
                        // A missing response or data list shows the empty state worded for this
                        // keyword.
                        if (response == null || response.getData() == null) {
                            setEmptyLayout(keyword);
                            return null;
                        }

                        // The pinyin conversion and sort run on the io scheduler, and results
                        // return on the main thread, so onSuccess may touch views.
                        return sort(response.getData()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .subscribe(new ResponseObserver<List<CNPinyin<RespPerson>>>() {
                    @Override
                    public void onSuccess(@NotNull List<CNPinyin<RespPerson>> value) {
                        // data is null after onDestroyView, so a response arriving after the view
                        // is gone is ignored.
                        if (data == null) return;
                        data.clear();
                        if (value != null && !value.isEmpty()) {
                            data.addAll(value);

                            // Collects each first character once, in sorted order. For example,
                            // first chars A, A, C, Z give "ACZ" for the side index.
                            charBuilder.delete(0, charBuilder.length());
                            for (CNPinyin c : data) {
                                if (charBuilder.indexOf("" + c.getFirstChar()) < 0) {
                                    charBuilder.append(c.getFirstChar());
                                }
                            }
                            setChars(charBuilder.toString().toCharArray());
                            setData(value);
                        } else {
                            setEmptyLayout(keyword);
                        }
                    }
                });
    }

    /**
     * The wrappers come from CNPinyinFactory and are ordered by CNPinyin's natural ordering. The
     * work runs on subscription, and the observable emits one list and then completes.
     */
    private Observable<List<CNPinyin<RespPerson>>> sort(List<RespPerson> data) {
        return Observable.create(emitter -> {
            ArrayList<CNPinyin<RespPerson>> cnPinyinList = CNPinyinFactory.createCNPinyinList(data);
            Collections.sort(cnPinyinList);
            emitter.onNext(cnPinyinList);
            emitter.onComplete();
        });
    }

    /**
     * 设置首字母列表
     *
     * @param chars
     */
    private void setChars(char[] chars) {
        civ_remind_char.setCHARS(chars);
    }

    private void setData(List<CNPinyin<RespPerson>> data) {
        rv_add_remind_friend_list.setVisibility(View.VISIBLE);
        civ_remind_char.setVisibility(View.VISIBLE);
        friendAdapter.setNewData(data);
        tv_list_empty_desc.setVisibility(View.GONE);
    }

    private void setEmptyLayout(String keyword) {
        rv_add_remind_friend_list.setVisibility(View.GONE);
        civ_remind_char.setVisibility(View.GONE);
        // An empty keyword means the unfiltered list was empty, so the "not followed anyone" text
        // is shown; otherwise a no-results text.
        if (TextUtils.isEmpty(keyword)) {
            tv_list_empty_desc.setText(ResourceUtils.getString(R.string.you_havent_followed_anyone_yet));
        } else {
            tv_list_empty_desc.setText(ResourceUtils.getString(R.string.no_related_results_found));
        }

        tv_list_empty_desc.setVisibility(View.VISIBLE);
    }

    private String getInputString() {
        // Trimmed, so "  ann " is searched as "ann" and an all-space input is searched as "".
        return sv_add_remind_input.getInputView().getText().toString().trim();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an activity the default dialog is used, without the bottom-sheet style.
        if (getActivity() == null) return super.onCreateDialog(savedInstanceState);
        return new BottomSheetDialog(getActivity(), R.style.style_dialog_bottom);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_dialog_add_remind, container, false);
        setCancelable(true);
        // initView must run first, because initListener attaches to the views and the
        // friendAdapter it creates.
        initView(view);
        initListener();
        return view;
    }

    private BottomSheetBehavior<FrameLayout> behavior;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears and nulls the list so that the null check in onSuccess drops late responses, then
        // stops the text-change subscription.
        data.clear();
        data = null;
        if (!subscribe.isDisposed()) subscribe.dispose();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the sheet container transparent so that only the inflated layout's own background
        // is visible.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            Objects.requireNonNull(window)
                    .findViewById(R.id.design_bottom_sheet)
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // 自定义高度
        FrameLayout bottomSheet = (FrameLayout) Objects.requireNonNull(dialog).getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            ViewGroup.MarginLayoutParams cl = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // 自定义可见界面高度
            cl.height = getPeekHeight();
            bottomSheet.setLayoutParams(cl);

            behavior = BottomSheetBehavior.from(bottomSheet);
            // 初始状态 - 展开
            behavior.setPeekHeight(getPeekHeight());
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
