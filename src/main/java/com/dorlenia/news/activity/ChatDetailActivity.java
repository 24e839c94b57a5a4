/*
 * Runs a one-to-one chat screen with the user whose uid arrives in the intent: a reversed
 * RecyclerView shows messages that the presenter delivers through showChatMessages, and the input
 * bar sends text, picked and uploaded images, emoji and GIF stickers through the same presenter.
 * Every send button first stores sendMode and calls checkPresenter.checkStatus; onCheck then reads
 * sendMode to send the text or open the picker, and the picker result comes back through
 * onActivityResult for upload. The bottom area swaps between soft keyboard and emoji panel,
 * pinning contentLayout's height during each swap and restoring its weight 100 ms later. Long
 * presses open a bubble menu at the last raw touch point for copy or withdraw, and imageUrls
 * mirrors the loaded image messages for the full-screen preview.
 */
package com.dorlenia.news.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.StatusBarUtils;
import com.norberex.preview.ImagePreviewManager;
import com.norberex.reuse.cloud.CloudManager;
import com.norberex.reuse.comments.adapter.PngGridAdapter;
import com.norberex.reuse.comments.widget.keyboard.EmjUtil;
import com.dorlenia.basebean.bean.ChatImageBean;
import com.dorlenia.basebean.resp.GIFEmojiResp;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.presenter.CheckPresenter;
import com.dorlenia.common.presenter.contracts.CheckContracts;
import com.dorlenia.common.widget.BubblePopupView;
import com.dorlenia.news.R;
import com.dorlenia.news.bean.RespChatContent;
import com.dorlenia.news.contract.ChatDetailContract;
import com.dorlenia.news.presenter.ChatDetailPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.dorlenia.news.adapter.ChatMessageAdapter;
import com.norberex.basecore.util.DrawableUtils;
import com.dorlenia.news.databinding.ChatDetailBinding;
import com.dorlenia.news.emoji.EmojiAdapter2;
import com.dorlenia.news.emoji.EmojiDataProvider;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.dorlenia.news.listener.ChatItemListener;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.common.picker.ImagePickerHelper;
import com.dorlenia.news.presenter.IChatDetailPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.norberex.basecore.util.ResourceUtils;
import io.reactivex.disposables.Disposable;
import com.jakewharton.rxbinding2.view.RxView;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.user.UserManager;
import com.norberex.basecore.util.ListUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

@Route(path = "/news/NewsChatActivity")
public class ChatDetailActivity extends BaseBindingActivity<ChatDetailBinding, ChatDetailContract.ViewI, IChatDetailPresenter> implements ChatDetailContract.ViewI, CheckContracts.IView {

    /**
     * onCheck sends text only when this is 1; any other value, including the initial 0, opens the
     * image picker.
     */
    public int sendMode; //1 文字， 2 图片
    @Autowired(name = "key_chat_another_uid")
    public String anotherUid = "";
    @Autowired(name = "key_chat_nickname")
    public String nickname = "";
    public EmojiPagerAdapter emojiPagerAdapter;
    /**
     * Full list of emoji ids; each emoji grid page shows a subList of it, so it must be assigned
     * before EmojiPagerAdapter is built.
     */
    public ArrayList<Integer> emojiIds;
    public PageIndicator indicator;
    public final int typeNone = 1;
    public final int typeUnknown = 2;
    public ChatMessageAdapter chatAdapter;
    public Disposable disposable;
    /**
     * Urls of loaded, non-withdrawn image messages, handed to the preview with an index found by
     * url; rebuilt on refresh, extended on paging and pruned on withdraw.
     */
    public final ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Cleared when a pull refresh starts and, once scrolling settles, set true only when the list
     * cannot scroll further down.
     */
    public boolean canLoadMore = true;
    /**
     * These codes double as plain numbers: typeText and pageRefresh both hold 1 and flagNormal
     * holds 0, so they also serve as list index and size thresholds below.
     */
    public int typeText = 1;
    public int typeImage = 2;
    public int typeRecall = 3;
    public int pageRefresh = 1;
    public int flagNormal = 0;
    /**
     * Pixel height of the status bar, added into each bubble menu's reversal height.
     */
    public float statusBarHeight;
    /**
     * -1 selects the built-in dark dot drawables; any other value is used as the drawable resource
     * for the indicator dots.
     */
    public int dotUncheckedRes = -1;
    public int dotCheckedRes = -1;
    /**
     * Raw screen coordinates of the latest touch, recorded in dispatchTouchEvent and used to place
     * the long-press menu.
     */
    public int touchX, touchY;
    public CheckPresenter checkPresenter;


    /**
     * Only chat form submit events with a String payload are handled, by toasting that string;
     * other codes and payloads are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(EventMessage msgEvent) {
        if (msgEvent.getCode() == EventType.TYPE_CHAT_SUBMIT_FORM_SUCCESS) {
            if (msgEvent.getData() instanceof String) {
                ToastUtils.showShort((String) msgEvent.getData());
            }
        }
    }

    @Override
    public ChatDetailPresenter createPresenter() {
        return new ChatDetailPresenter();
    }

    @Override
    public ChatDetailContract.ViewI getView() {
        return this;
    }

    @Override
    public void showLoading2() {
        // Only closes any loading dialog and asks the presenter to release its state.
        dismissLoading();
        getPresenter().releaseState();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Keeps the dot indicator in step with the emoji pager; indicator is created in
        // initChatViews, so that must already have run.
        viewBinding.emojiPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indicator.selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewBinding.refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh spinner is closed at once, not when loading ends, and canLoadMore
                // stays false until the next idle scroll state.
                canLoadMore = false;
                refreshLayout.finishRefresh();
                getPresenter().loadMessages();
            }
        });
        viewBinding.chatRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Evaluated only when scrolling stops: true when the list cannot move further
                // down, which in this reversed layout is the end holding adapter position 0.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    canLoadMore = !recyclerView.canScrollVertically(1);
                }
            }
        });
        // chatAdapter comes from initChatViews; initView must have run before initListener or this
        // call fails.
        chatAdapter.setChatListener(new ChatItemListener() {
            @Override
            public void onImageClick(String url) {
                // Keeps the last index whose url matches; an unknown url leaves 0, so the preview
                // opens at the first image.
                int position = 0;
                for (int i = 0; i < imageUrls.size(); i++) {
                    if (imageUrls.get(i).equals(url)) {
                        position = i;
                    }
                }
                ImagePreviewManager.getInstance().show(activity, position, imageUrls);
            }

            @Override
            public void onMessageLongClick(View view, int position, String content, int type, int verticalOffset) {
                // Menu labels depend on message type: text gets copy, image gets copy then
                // withdraw, typeRecall gets withdraw alone, and other types open no menu. The
                // label order fixes the positions checked in showMessageMenu.
                RespChatContent chatContent = chatAdapter.getData().get(position);
                if (type == typeText) {
                    List<String> color2 = new ArrayList<>();
                    color2.add(ResourceUtils.getString(R.string.copy));
                    ChatDetailActivity.this.showMessageMenu(view, position, type, chatContent.getId(), color2, content, verticalOffset);
                } else if (type == typeImage) {
                    List<String> color2 = new ArrayList<>();
                    color2.add(ResourceUtils.getString(R.string.copy));
                    color2.add(ResourceUtils.getString(R.string.withdraw));
                    ChatDetailActivity.this.showMessageMenu(view, position, type, chatContent.getId(), color2, content, verticalOffset);
                } else if (type == typeRecall) {
                    List<String> color2 = new ArrayList<>();
                    color2.add(ResourceUtils.getString(R.string.withdraw));
                    ChatDetailActivity.this.showMessageMenu(view, position, type, chatContent.getId(), color2, content, verticalOffset);
                }
            }

        });
        // With ADJUST_RESIZE set in initView, an opening keyboard shrinks the list and fires this
        // listener.
        viewBinding.chatRecycler.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onListLayoutChanged(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        // Any touch on the list closes the emoji panel and keyboard and drops input focus, which
        // in turn brings back the face and picture buttons through onInputFocusChanged.
        viewBinding.chatRecycler.setOnTouchListener((view, motionEvent) -> onMessageListTouch(view, motionEvent));
        viewBinding.inputEdit.setOnTouchListener((view, motionEvent) -> onInputTouch(view, motionEvent));
        viewBinding.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Send is enabled only for non-empty text; whitespace alone counts as content
                // because TextUtils.isEmpty checks only null and length.
                if (!TextUtils.isEmpty(viewBinding.inputEdit.getText())) {
                    viewBinding.sendText.setTextColor(DrawableUtils.getColor(activity, R.color.c47));
                    viewBinding.sendText.setEnabled(true);
                } else {
                    viewBinding.sendText.setTextColor(DrawableUtils.getColor(activity, R.color.c4));
                    viewBinding.sendText.setEnabled(false);
                }
            }
        });
        viewBinding.inputEdit.setOnFocusChangeListener((view, hasFocus) -> onInputFocusChanged(view, hasFocus));
        // Each button reacts to the first tap in any one-second window and drops the repeats. The
        // picture buttons store sendMode 2 and the send buttons 1 before the status check; the
        // face buttons toggle the emoji panel.
        RxView.clicks(viewBinding.pictureImage).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle())
                .subscribe(o -> onPictureClick(o));
        RxView.clicks(viewBinding.inputPictureImage).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(o -> onInputPictureClick(o));
        RxView.clicks(viewBinding.faceImage).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(o -> onPanelToggleClick(o));
        RxView.clicks(viewBinding.inputFaceImage).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(o -> onPanelToggleTap(o));
        RxView.clicks(viewBinding.sendButton).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(o -> onTextModeSelected(o));
        RxView.clicks(viewBinding.sendText).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(o -> onSendModeSelected(o));
        // changeTheme later replaces this icon and handler; all three block handlers open the
        // block screen with the same partner uid.
        setRightImg(DrawableUtils.getDrawable(activity, R.drawable.ic_news_more), view -> onBlockUserMenuClick(view));
        // emojiTab jumps to the first emoji page and gifTab to the last page, which holds the GIF
        // stickers.
        RxView.clicks(viewBinding.emojiTab).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(o -> onPageFirstClick(o));
        RxView.clicks(viewBinding.gifTab).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(o -> onPageLastClick(o));
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTopTitle(nickname);
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        // A new CheckPresenter is attached for the pre-send checks; initChat receives the partner
        // uid before the first loadMessages, and canLoadMore starts true.
        checkPresenter = new CheckPresenter();
        attachPresenter(checkPresenter, this);
        canLoadMore = true;
        getPresenter().initChat(anotherUid);
        getPresenter().loadMessages();
    }

    @Override
    public ChatDetailBinding getViewBinding() {
        return ChatDetailBinding.inflate(getLayoutInflater());
    }

    /**
     * Light-theme menu handler installed by changeTheme; passes the partner uid to the block
     * screen.
     */
    private void onBlockUserClick(View view) {
        ARouter.getInstance().build("/news/AddBlackActivity")
                .withString("key_chat_another_uid", anotherUid)
                .navigation();

    }

    private boolean onMessageListTouch(View view, MotionEvent motionEvent) {
        if (viewBinding.emojiPanel.isShown()) {
            viewBinding.emojiPanel.setVisibility(View.GONE);
        }
        if (KeyboardUtils.isSoftInputVisible(activity)) {
            KeyboardUtils.hideSoftInput(viewBinding.inputEdit);
        }
        if (viewBinding.inputEdit != null && viewBinding.inputEdit.hasFocus()) {
            viewBinding.inputEdit.clearFocus();
        }
        // Returning false lets the RecyclerView still receive the event, so the list keeps
        // scrolling.
        return false;
    }


    /**
     * onSendModeSelected, onTextModeSelected and the two picture handlers differ only in the
     * sendMode they store before checkStatus.
     */
    private void onSendModeSelected(Object o) throws Exception {
        sendMode = 1;
        checkPresenter.checkStatus();
    }

    private void onInputPictureClick(Object o) throws Exception {
        sendMode = 2;
        checkPresenter.checkStatus();
    }

    private void onPictureClick(Object o) throws Exception {
        sendMode = 2;
        checkPresenter.checkStatus();
    }

    /**
     * Both face buttons share togglePanel.
     */
    private void onPanelToggleTap(Object o) throws Exception {
        togglePanel();
    }

    private void onPanelToggleClick(Object o) throws Exception {
        togglePanel();
    }

    /**
     * Reads the sendMode stored by the last button that requested a check. Text goes out as
     * typeText and the field is cleared after handing it to the presenter; empty text shows a
     * prompt instead.
     */
    @Override
    public void onCheck() {
        if (sendMode == 1) {
            if (!TextUtils.isEmpty(viewBinding.inputEdit.getText())) {
                getPresenter().sendMessage(typeText, viewBinding.inputEdit.getText().toString());
                viewBinding.inputEdit.setText("");
            } else {
                ToastUtils.showShort(ResourceUtils.getString(R.string.please_enter_the_content));
            }
        } else {
            openImagePicker();
        }
    }

    private void onTextModeSelected(Object o) throws Exception {
        sendMode = 1;
        checkPresenter.checkStatus();
    }

    /**
     * Acts on finger lift only. If the emoji panel is open, contentLayout is pinned, the panel
     * hidden and the weight restored 100 ms later, then the keyboard is shown; returning false
     * lets the EditText place its cursor as usual.
     */
    private boolean onInputTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (viewBinding.emojiPanel.isShown()) {
                freezeBottomPanel();
                viewBinding.emojiPanel.setVisibility(View.GONE);
                expandBottomPanel();
            }
            KeyboardUtils.showSoftInput(activity);
        }
        return false;
    }

    /**
     * Dark-theme counterpart of onBlockUserClick, with the same route and extra.
     */
    private void onBlockUserClickDark(View view) {
        ARouter.getInstance().build("/news/AddBlackActivity")
                .withString("key_chat_another_uid", anotherUid)
                .navigation();
    }


    /**
     * Initial menu handler set in initListener; same route as the theme variants.
     */
    private void onBlockUserMenuClick(View view) {
        ARouter.getInstance().build("/news/AddBlackActivity")
                .withString("key_chat_another_uid", anotherUid)
                .navigation();
    }

    /**
     * Focus swaps the two button rows: while the input has focus, inputActionLayout with its own
     * picture and face buttons replaces faceImage and pictureImage.
     */
    private void onInputFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            viewBinding.inputActionLayout.setVisibility(View.VISIBLE);
            viewBinding.faceImage.setVisibility(View.GONE);
            viewBinding.pictureImage.setVisibility(View.GONE);
        } else {
            viewBinding.inputActionLayout.setVisibility(View.GONE);
            viewBinding.faceImage.setVisibility(View.VISIBLE);
            viewBinding.pictureImage.setVisibility(View.VISIBLE);
        }
    }

    private void onPageFirstClick(Object o) throws Exception {
        viewBinding.emojiPager.setCurrentItem(0);
    }

    private void onPageLastClick(Object o) throws Exception {
        // getPageCount is the emoji pages plus one, so this selects the GIF page.
        viewBinding.emojiPager.setCurrentItem(emojiPagerAdapter.getPageCount() - 1);
    }

    /**
     * An empty batch returns at once, even on refresh, so imageUrls and the adapter keep their old
     * content. Trace: a refresh batch with image messages A then B clears imageUrls, adds A and B,
     * then reverses them to [B, A].
     */
    @Override
    public void showChatMessages(List<RespChatContent> list) {
        if (list.size() <= flagNormal) {
            return;
        }
        // pageRefresh is 1; a refresh starts imageUrls afresh.
        if (getPresenter().getLoadType() == pageRefresh) {
            imageUrls.clear();
        }
        for (RespChatContent content : list) {
            if (typeImage == content.getMsg_type()) {
                // Withdrawn images (is_del not 0) and images without content get no ChatImageBean
                // and stay out of imageUrls. The JSON round trip converts whatever object
                // getContent returns into a ChatImageBean.
                if (content.getIs_del() == flagNormal && content.getContent() != null) {
                    ChatImageBean chatImageBean = GsonUtils.fromJson(GsonUtils.toJson(content.getContent()), ChatImageBean.class);
                    content.setChat_img_data(chatImageBean);
                    imageUrls.add(chatImageBean.getUrl());
                }
            }
        }
        // typeText also holds 1, so this matches the same refresh load type: the adapter's list is
        // replaced and, 100 ms later, scrolled to position 0, which the reversed layout draws at
        // the bottom. Other load types append.
        if (getPresenter().getLoadType() == typeText) {
            chatAdapter.setList(list);
            viewBinding.chatRecycler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewBinding.chatRecycler.smoothScrollToPosition(0);
                }
            }, 100);
        } else {
            chatAdapter.addList(list);
        }
        // Reverses the whole list, including urls kept from earlier batches.
        Collections.reverse(imageUrls);
    }

    /**
     * messageId is matched against imageUrls as a url string; only the first equal entry is
     * removed.
     */
    @Override
    public void showError2(int index, String messageId) {
        if (!TextUtils.isEmpty(messageId)) {
            imageUrls.remove(messageId);
        }
        // index must be a valid adapter position; the row stays, shown as a recalled message.
        chatAdapter.getData().get(index).setIs_del(1);
        chatAdapter.notifyItemChanged(index);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * Any reported error toasts the message if there is one and closes the screen 500 ms later;
     * the null check skips the delayed finish once the binding is gone.
     */
    @Override
    public void showError(String msg, String response) {
        super.showError(msg, response);
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
        if (viewBinding != null) {
            viewBinding.contentLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChatDetailActivity.this.finish();
                }
            }, 500);
        }
    }

    /**
     * Feeds a DEL key press and release straight to the EditText, so deletion follows normal
     * backspace rules for the cursor or selection; the emoji page's delete key uses it.
     */
    public final void sendBackspaceKey() {
        KeyEvent delDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        KeyEvent delUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
        viewBinding.inputEdit.onKeyDown(KeyEvent.KEYCODE_DEL, delDown);
        viewBinding.inputEdit.onKeyUp(KeyEvent.KEYCODE_DEL, delUp);
    }

    /**
     * Recolours the status bar, list background and menu icon; the menu handler changes too but
     * always opens the same block screen.
     */
    @Override
    public void changeTheme(boolean isLight) {
        applyStatusBarTheme(isLight);
        if (viewBinding != null) {
            if (isLight) {
                viewBinding.chatRecycler.setBackgroundColor(ResourceUtils.getColor(R.color.c30));
                setRightImg(ResourceUtils.getDrawable(R.drawable.ic_news_more), view -> onBlockUserClick(view));
            } else {
                viewBinding.chatRecycler.setBackgroundColor(ResourceUtils.getColor(R.color.c30_dark));
                setRightImg(ResourceUtils.getDrawable(R.drawable.ic_news_more_dark), view -> onBlockUserClickDark(view));
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // ADJUST_RESIZE lets the keyboard shrink the window, which is what fires
        // onListLayoutChanged and what freezeBottomPanel holds the layout against.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        applyStatusBarTheme(ScreenUtils.isLightMode());
        initChatViews();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded before dispatch, so a long-press menu opened by this event already sees its own
        // touch position.
        touchX = (int) ev.getRawX();
        touchY = (int) ev.getRawY();
        return super.dispatchTouchEvent(ev);
    }

    public final void applyStatusBarTheme(boolean isLight) {
        Window window = getWindow();
        // setSystemUiVisibility replaces the whole flag set on each call, so the light branch ends
        // with only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (dark icons) and the dark branch with only
        // SYSTEM_UI_FLAG_LAYOUT_STABLE.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (isLight) {
            window.setStatusBarColor(DrawableUtils.getColor(activity, R.color.c9));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.setStatusBarColor(DrawableUtils.getColor(activity, R.color.c9_dark));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    /**
     * Builds a bubble popup anchored to the pressed row at the last raw touch point. The reversal
     * height sums status bar, verticalOffset and toolbar height; e.g. 72 + 40 + 168 gives 280.
     */
    public final void showMessageMenu(final View view, final int pos, final int type, final String id, final List<String> color2, final String content, final int verticalOffset) {
        BubblePopupView bubblePopupView = new BubblePopupView(view.getContext());
        bubblePopupView.setShowTouchLocation(false);
        bubblePopupView.setmReversalHeight(statusBarHeight + verticalOffset + getToolbarHeight());
        bubblePopupView.showPopupListWindow(view, pos, touchX, touchY, color2,
                new BubblePopupView.PopupListListener() {
                    @Override
                    public boolean showPopupList(View adapterView, View contextView,
                                                 int contextPosition) {
                        return true;
                    }

                    @Override
                    public void onPopupListClick(View contextView, int contextPosition,
                                                 int position) {
                        // position indexes color2: for text, 0 copies; for images, 0 copies and 1
                        // withdraws; for typeRecall, 0 withdraws. withdrawMessage receives the
                        // message id, adapter position and content.
                        if (type == typeText) {
                            if (position == flagNormal) {
                                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                cm.setPrimaryClip(ClipData.newPlainText(null, content));
                            }
                        } else if (type == typeImage) {
                            // pageRefresh is just 1 here: the image branch acts only when both
                            // labels are present.
                            if (color2.size() > pageRefresh) {
                                if (position == flagNormal) {
                                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                    cm.setPrimaryClip(ClipData.newPlainText(null, content));
                                } else if (position == pageRefresh) {
                                    getPresenter().withdrawMessage(id, pos, content);
                                }
                            }
                        } else if (type == typeRecall) {
                            if (position == flagNormal) {
                                getPresenter().withdrawMessage(id, pos, content);
                            }
                        }
                    }

                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_REQUEST matches the request code used in openImagePicker; cancelled results and other codes
        // are ignored. Each picked item is uploaded on its own and sent as a separate image
        // message.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The loading dialog opens once for the whole batch, before any upload starts.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            showLoading(ResourceUtils.getString(R.string.sending));
            for (LocalMedia media : selectList) {
                // A null or pathless item ends the loop, so the items after it are not uploaded
                // either.
                if (media == null || TextUtils.isEmpty(media.getPath())) {
                    break;
                }
                // A zero width or height is read from the file header instead.
                if (media.getWidth() == 0 || media.getHeight() == 0) {
                    media = fillImageSize(media);
                }
                // Copied into locals because media is reassigned above and so cannot be captured
                // by the observer.
                int width = media.getWidth();
                int height = media.getHeight();
                CloudManager.getInstance().uploadPicture("11", media.getUploadPath(), media.getFileName())
                        .compose(RxSchedulers.ioToMain())
                        .as(bindLifecycle())
                        .subscribe(new ResponseObserver<String>() {
                            @Override
                            public void onSuccess(@NotNull String resp) {
                                if (!TextUtils.isEmpty(resp)) {
                                    if (resp.startsWith("https://") || resp.startsWith("http://")) {
                                        // Builds the image message body with width and height as
                                        // quoted strings; e.g. 640 by 480 gives
                                        // "w":"640","h":"480".
                                        String chatImageBeanStr = String.format("{\"url\":\"%s\",\"w\":\"%s\",\"h\":\"%s\"}", resp, width, height);
                                        getPresenter().sendMessage(typeImage, chatImageBeanStr);
                                    }
                                } else {
                                    ToastUtils.showShort(ResourceUtils.getString(R.string.sending_failed));
                                }
                            }

                        });

            }
        }
    }

    public final LocalMedia fillImageSize(LocalMedia media) {
        // inJustDecodeBounds reads only the header, so no bitmap is allocated; outWidth and
        // outHeight hold the size, or -1 when the file cannot be decoded. The same media object is
        // updated and returned.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(media.getRealPath(), options);
        int width = options.outWidth;
        int height = options.outHeight;
        media.setWidth(width);
        media.setHeight(height);
        return media;
    }

    public final void initChatViews() {
        // setTextCursorDrawable exists only from API 29, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            viewBinding.inputEdit.setTextCursorDrawable(DrawableUtils.getDrawable(this,R.drawable.common_cursor_color));
        }
        viewBinding.chatRecycler.setBackgroundColor(DrawableUtils.getColor(this, R.color.c30));
        viewBinding.emojiTab.setText(EmjUtil.getEmjByUnicode(new EmojiDataProvider().getEmojis()[0]));
        chatAdapter = new ChatMessageAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Reverse layout with stack-from-end puts adapter position 0 at the bottom and fills from
        // there, so smoothScrollToPosition(0) shows the bottom row.
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        viewBinding.chatRecycler.setLayoutManager(layoutManager);
        viewBinding.chatRecycler.setAdapter(chatAdapter);
        EmojiDataProvider emojiDataProvider = new EmojiDataProvider();
        // emojiIds must be set before the pager adapter, whose constructor slices it; the
        // indicator uses the same page count as the adapter.
        emojiIds = emojiDataProvider.getEmojiIds();
        emojiPagerAdapter = new EmojiPagerAdapter();
        viewBinding.emojiPager.setAdapter(emojiPagerAdapter);
        indicator = new PageIndicator(viewBinding.pointLayout);
    }

    public final void togglePanel() {
        // Three cases: an open keyboard gives way to the panel; an open panel gives way to the
        // keyboard with focus on the input; with neither open, the panel is shown without pinning.
        // Each swap that hides or shows the keyboard is wrapped in freeze and expand, and
        // requesting focus also swaps the button rows through onInputFocusChanged.
        if (KeyboardUtils.isSoftInputVisible(activity)) {
            freezeBottomPanel();
            KeyboardUtils.hideSoftInput(viewBinding.inputEdit);
            viewBinding.emojiPanel.setVisibility(View.VISIBLE);
            expandBottomPanel();
        } else {
            if (viewBinding.emojiPanel.isShown()) {
                freezeBottomPanel();
                viewBinding.inputEdit.requestFocus();
                viewBinding.emojiPanel.setVisibility(View.GONE);
                KeyboardUtils.showSoftInput(activity);
                expandBottomPanel();
            } else {
                viewBinding.emojiPanel.setVisibility(View.VISIBLE);
                viewBinding.inputEdit.requestFocus();
            }
        }
    }

    /**
     * 暂时固定布局高度
     */
    public final void freezeBottomPanel() {
        // contentLayout's parent must be a LinearLayout or the cast fails. Pinning it to its
        // current pixel height with weight 0 keeps its size fixed while keyboard and panel swap.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewBinding.contentLayout.getLayoutParams();
        layoutParams.height = viewBinding.contentLayout.getHeight();
        layoutParams.weight = 0;
        viewBinding.contentLayout.setLayoutParams(layoutParams);
    }

    /**
     * 延迟恢复布局权重
     */
    public final void expandBottomPanel() {
        viewBinding.inputEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Height 0 with weight 1 lets contentLayout take all space left in its
                // LinearLayout again.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewBinding.contentLayout.getLayoutParams();
                layoutParams.height = 0;
                layoutParams.weight = 1;
                viewBinding.contentLayout.setLayoutParams(layoutParams);
            }
        }, 100);
    }

    /**
     * Growing or unchanged bounds, as when the keyboard closes, leave the scroll position alone.
     */
    private void onListLayoutChanged(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // If the bottom moves up, e.g. from 1800 to 1000,
        // and the list has items, the list scrolls to the newest message.
        if (bottom < oldBottom && chatAdapter.getItemCount() > 0) {
            viewBinding.chatRecycler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewBinding.chatRecycler.smoothScrollToPosition(0);
                }
            }, 100);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Disposed and cleared, so a later onStop finds nothing to dispose.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open emoji panel and resets the face icon, consuming the press;
        // only the next press leaves the screen.
        if (viewBinding.emojiPanel.getVisibility() == View.VISIBLE) {
            viewBinding.emojiPanel.setVisibility(View.GONE);
            viewBinding.faceImage.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.ic_comments_face));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (emojiIds != null) {
            emojiIds.clear();
            emojiIds = null;
        }
        if (imageUrls != null) {
            imageUrls.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * One dot per pager page, EmjUtil.getPageSize() + 1 in all to match EmojiPagerAdapter, added
     * to the given container with the first dot checked.
     */
    public class PageIndicator {
        public ViewGroup container;
        public List<ImageView> dots = new ArrayList<>();

        public PageIndicator(ViewGroup container) {
            this.container = container;
            int count = EmjUtil.getPageSize() + 1;
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // 4 dp rounded to pixels; at density 2.75, 4 × 2.75 + 0.5 = 11.5 truncates to 11
                // px.
                int padding = (int) (4 * getResources().getDisplayMetrics().density + 0.5f);
                layoutParams.setMargins(padding, 0, padding, 0);
                imageView.setLayoutParams(layoutParams);
                if (i == 0) {
                    if (dotCheckedRes == -1) {
                        imageView.setImageResource(R.drawable.bg_point_checked_dark);
                    } else {
                        imageView.setImageResource(dotCheckedRes);
                    }
                } else {
                    if (dotUncheckedRes == -1) {
                        imageView.setImageResource(R.drawable.bg_point_unchecked_dark);
                    } else {
                        imageView.setImageResource(dotUncheckedRes);
                    }
                }
                dots.add(imageView);
                container.addView(imageView);
            }
        }

        /**
         * Checks only the dot at position; an out-of-range position leaves every dot unchecked.
         */
        public void selectPage(int position) {
            for (int i = 0; i < dots.size(); i++) {
                if (i != position) {
                    if (dotUncheckedRes == -1) {
                        dots.get(i).setImageResource(R.drawable.bg_point_unchecked_dark);
                    } else {
                        dots.get(i).setImageResource(dotUncheckedRes);
                    }
                } else {
                    if (dotCheckedRes == -1) {
                        dots.get(i).setImageResource(R.drawable.bg_point_checked_dark);
                    } else {
                        dots.get(i).setImageResource(dotCheckedRes);
                    }
                }
            }
        }
    }

    /**
     * Builds every page up front: getPageSize() seven-column emoji grids followed by one
     * five-column GIF sticker page. The views are kept in pages and the pager only attaches and
     * detaches them.
     */
    public class EmojiPagerAdapter extends PagerAdapter {
        public List<View> pages = new ArrayList<>();

        public EmojiPagerAdapter() {
            int count = EmjUtil.getPageSize() + 1;
            for (int i = 0; i < count; i++) {
                if (i != count - 1) {
                    RecyclerView recyclerView = new RecyclerView(ChatDetailActivity.this);
                    recyclerView.setLayoutManager(new GridLayoutManager(ChatDetailActivity.this, 7));
                    EmojiAdapter2 adapter = new EmojiAdapter2(ChatDetailActivity.this, new EmojiAdapter2.OnEmojiClickListener() {
                        @Override
                        public void onClick(int emojiId, String unicode) {
                            // getText().insert edits the Editable in place and returns it; setText
                            // then resets the cursor, so it is moved past the insert, e.g. end 2
                            // plus a 2-char emoji gives 4.
                            int position = viewBinding.inputEdit.getSelectionEnd();
                            viewBinding.inputEdit.setText(viewBinding.inputEdit.getText().insert(position, unicode));
                            viewBinding.inputEdit.setSelection(position + unicode.length());
                        }

                        @Override
                        public void onDelete() {
                            sendBackspaceKey();
                        }
                    });
                    // Each page shows ids from start up to end, with end clamped to the list size:
                    // with 20 per page and 45 ids, page 2 covers 40 to 44. A start beyond the size
                    // makes subList throw.
                    int start = i * EmjUtil.getOnePageSize();
                    int end = ((i + 1) * EmjUtil.getOnePageSize());
                    if (emojiIds.size() < end) {
                        end = emojiIds.size();
                    }
                    adapter.setData(emojiIds.subList(start, end));
                    recyclerView.setAdapter(adapter);
                    pages.add(recyclerView);
                } else {
                    RecyclerView recyclerView = new RecyclerView(activity);
                    recyclerView.setLayoutManager(new GridLayoutManager(activity, 5));
                    List<GIFEmojiResp> gifEmojiList = UserManager.getInstance().getGifEmojis();
                    // With no GIF stickers the page is still added, empty, so the page count keeps
                    // matching the indicator dots.
                    if (ListUtils.isNotEmpty(gifEmojiList)) {
                        PngGridAdapter pngGridAdapter = new PngGridAdapter(gifEmojiList);
                        recyclerView.setAdapter(pngGridAdapter);
                        pngGridAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                                if (ListUtils.isNotEmpty(pngGridAdapter.getData())) {
                                    if (position < pngGridAdapter.getData().size()) {
                                        // Stickers go out as image messages with w and h both 0.
                                        String chatImageBeanStr = String.format("{\"url\":\"%s\",\"w\":\"%s\",\"h\":\"%s\"}",
                                                pngGridAdapter.getData().get(position).getUrl(), 0, 0);
                                        getPresenter().sendMessage(typeImage, chatImageBeanStr);
                                    }
                                }
                            }
                        });
                    }
                    pages.add(recyclerView);
                }
            }
        }

        public int getPageCount() {
            return pages.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are reused, so destroyItem only detaches the view and instantiateItem
            // reattaches the same one.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }

    /**
     * Opened by onCheck for any sendMode other than 1.
     */
    public final void openImagePicker() {
        // CHOOSE_REQUEST must match the request code checked in onActivityResult.
        ImagePickerHelper.getInstance().openPicker(activity, PictureConfig.CHOOSE_REQUEST);
    }
}
