/*
 * Screen for composing and publishing a post: text with @mentions and an activity tag, up to nine
 * pictures or one video, a topic (circle) with optional sub-column and activity, plus location,
 * vote, product and app card. Either a cached draft or the launch extras seed the screen in
 * initData, and EditDynamicPresenter holds the post state while the activity mirrors it into views
 * inflated lazily from ViewStubs. Picks from the bottom sheets come back as EventBus messages in
 * onEvent, which is registered only between onResume and onPause. Picker and editor screens answer
 * through onActivityResult by request code. Publishing calls CheckPresenter.checkStatus, and the
 * onCheck callback then uploads media or submits text.
 */
package com.dorlenia.edit.activity;

import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.jakewharton.rxbinding2.view.RxView;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.edit.databinding.ActivityListBinding;
import com.dorlenia.edit.databinding.AppStoreCardBinding;
import com.dorlenia.edit.databinding.EditDynamicBinding;
import com.dorlenia.edit.databinding.GuideBinding;
import com.dorlenia.edit.databinding.OptionPanelBinding;
import com.dorlenia.edit.databinding.TopicSubColumnBinding;
import com.dorlenia.edit.databinding.VotePanelBinding;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalEditMediaEntity;
import com.luck.picture.lib.entity.LocalMedia;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.SpHelper;
import com.norberex.edit.R;
import com.norberex.reuse.share.bean.RespPerson;
import com.dorlenia.basebean.entity.ChooseTopicBean;
import com.dorlenia.basebean.resp.RespActInfo;
import com.dorlenia.basebean.resp.RespAppStore;
import com.dorlenia.basebean.resp.RespGetHotAct;
import com.dorlenia.basebean.resp.RespRankProducts;
import com.dorlenia.basebean.resp.RespSearchListCircleList;
import com.dorlenia.basebean.resp.RespShopTopicSubColumn;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.dialog.bottomsheet.ProductBottomSheetDialog;
import com.dorlenia.common.dialog.normal.TwoOptionDialog;
import com.dorlenia.common.layoutmanager.CustomGridLayoutManager;
import com.dorlenia.common.presenter.CheckPresenter;
import com.dorlenia.common.presenter.contracts.CheckContracts;
import com.dorlenia.common.widget.VoteView;
import com.dorlenia.common.widget.edit.CodeInputEditText;
import com.dorlenia.edit.adapter.ActivityInfoAdapter;
import com.dorlenia.edit.adapter.TopicChildAdapter;
import com.dorlenia.edit.bean.entity.CacheEditDynamic;
import com.dorlenia.edit.bean.entity.vote.VoteVo;
import com.dorlenia.edit.contract.EditDynamicContract;
import com.dorlenia.edit.presenter.EditDynamicPresenter;
import com.dorlenia.edit.view.AppStoreBottomSheetDialog;
import com.dorlenia.edit.view.BottomEmojiDialog;
import com.dorlenia.edit.view.FriendBottomSheetDialog;
import com.dorlenia.edit.view.LocationBottomSheetDialog;
import com.dorlenia.edit.view.SelTopicDialogFragment;
import com.dorlenia.edit.view.TopicSelectorBottomSheetDialog;
import com.dorlenia.edit.view.VoteCreatorDialogFragment;

import com.dorlenia.edit.adapter.MediaAdapter;
import com.norberex.basecore.util.CacheManager;
import com.dorlenia.edit.contract.EditDynamicPresenterContract;
import com.dorlenia.edit.callback.BottomSheetHost;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.norberex.constant.edit.EditRequestCode;
import com.dorlenia.common.widget.MaxLengthInputFilter;
import com.norberex.basecore.util.MainHandler;
import com.dorlenia.common.picker.ImagePickerHelper;
import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.edit.span.IconSpan;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.norberex.basecore.util.GsonUtils;
import com.norberex.basecore.util.ListUtils;
import com.dorlenia.common.user.UserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

@Route(path = "/edit/EditDynamicActivity")
public class EditDynamicActivity extends BaseBindingActivity<EditDynamicBinding, EditDynamicContract.IView, EditDynamicPresenterContract>
        implements EditDynamicContract.IView, BottomEmojiDialog.OnEmojiSelectListener, CheckContracts.IView, MainHandler.Callback, BottomSheetHost {

    /**
     * Launch source as read by this class: 0 loads hot activities and lets an activity tap fill
     * the topic; 1, 2 and 4 lock the topic field; 1, 2 and 5 allow the tips hint; 5 and 6 with a
     * product load product topics; 5 also routes topic taps to the chosen-topics dialog.
     */
    @Autowired(name = "key_send_dynamic_from_type")
    public int fromType = 0;
    @Autowired(name = "key_send_dynamic_circle_id")
    public String circleId;
    @Autowired(name = "key_send_dynamic_circle_name")
    public String circleName;
    @Autowired(name = "key_send_dynamic_topic_activity")
    public String topicActivityName;
    @Autowired(name = "key_send_dynamic_topic_activity_id")
    public String topicActivityId;
    @Autowired(name = "key_edit_dynamic_product_data")
    public RespRankProducts productData;
    @Autowired(name = "key_edit_dynamic_tips")
    public String tips;
    /**
     * Defaults to true; when false, applyIntentData locks the topic field and skips loading
     * product topics.
     */
    @Autowired(name = "key_edit_publish_comments_show_topic")
    public boolean showTopicInComments = true;
    @Autowired(name = "key_product_has_lottery")
    public boolean hasLottery;
    @Autowired(name = "key_edit_is_clock_in")
    public boolean isClockIn;
    @Autowired(name = "key_edit_test_clock_id")
    public String testClockId;
    /**
     * Media handed in at launch. It is used only when no draft is cached, and any video in it caps
     * the grid at one item.
     */
    @Autowired(name = "key_edit_picture_list")
    public List<LocalMedia> pictureList;

    /**
     * One lazily created confirm dialog shared by the delete, replace and exit prompts; each
     * prompt sets its own text and buttons on this same instance.
     */
    public TwoOptionDialog twoOptionDialog;

    /**
     * These bindings are inflated from ViewStubs on first use and stay null until their show
     * method runs, so code that hides them checks for null first.
     */
    public OptionPanelBinding toggleView;
    public GuideBinding shopGuideView;
    public GuideBinding voteGuideView;
    public GuideBinding activityGuideView;

    public VotePanelBinding voteView;
    public AppStoreCardBinding appStoreView;
    public TopicSubColumnBinding subColumnView;
    public ActivityListBinding activityInfoView;
    public CheckPresenter checkPresenter;
    /**
     * Main-thread handler created in onCreate with this activity as callback; the drag helper
     * posts its full refresh through it.
     */
    public MainHandler helper;
    public BottomEmojiDialog emojiDialog;
    public ProductBottomSheetDialog productDialog;
    public LocationBottomSheetDialog locationDialog;
    public FriendBottomSheetDialog friendDialog;
    public VoteCreatorDialogFragment voteCreatorDialog;
    public TopicSelectorBottomSheetDialog topicSelectorDialog;
    public SelTopicDialogFragment selTopicDialog;
    public AppStoreBottomSheetDialog appStoreDialog;
    public MediaAdapter mediaAdapter;
    public ItemTouchHelper dragHelper;
    public TopicChildAdapter topicChildAdapter;
    public ActivityInfoAdapter activityInfoAdapter;
    /**
     * Drag animation flags. A long press sets both true; the first onChildDraw of a drag scales
     * the item up by 0.1 and clears both, and getAnimationDuration then sets itemSwapping again so
     * the next draw scales the item back to 1.
     */
    public boolean reorderEnabled = true, itemSwapping = true;

    @Override
    public EditDynamicBinding getViewBinding() {
        return EditDynamicBinding.inflate(getLayoutInflater());
    }

    @Override
    public EditDynamicPresenter createPresenter() {
        return new EditDynamicPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity restores the media list that onSaveInstanceState stored under
        // "selectorList".
        if (savedInstanceState != null) {
            ArrayList<LocalMedia> data = savedInstanceState.getParcelableArrayList("selectorList");
            if (data != null) mediaAdapter.setList(savedInstanceState.getParcelableArrayList("selectorList"));
        }
        // ADJUST_RESIZE makes the window shrink its content area for the soft keyboard rather than
        // letting the keyboard cover it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setStatusBarStyle(ScreenUtils.isLightTheme());
        // CheckPresenter is attached next to the main presenter; onPublishClick calls its
        // checkStatus, and this activity takes its callbacks as CheckContracts.IView.
        checkPresenter = new CheckPresenter();
        attachPresenter(checkPresenter, this);
        helper = new MainHandler(activity, this);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTopTitle(ResourceUtils.getString(R.string.send_dynamic));
        // Both the back arrow and the system back key go through confirmExit, so leaving with
        // edits always offers to keep a draft.
        setNavi(ContextCompat.getDrawable(activity, R.drawable.bt_back), this::onBackClick);
        setSubTextItem(ResourceUtils.getString(R.string.common_publish), ResourceUtils.getColor(R.color.c10), this::onPublishClick);
    }

    @Override
    public void initView() {
        super.initView();
        UserManager.getInstance().setMode(1);
        // initData and initListener both use this adapter, so it is created here; the callback
        // handles taps on the add cell.
        mediaAdapter = new MediaAdapter(this, mediaCallback);
        viewBinding.rvMedia.setAdapter(mediaAdapter);
        // Three columns, so the nine-item cap fills at most three rows.
        viewBinding.rvMedia.setLayoutManager(new CustomGridLayoutManager(this, 3));
        // setTextCursorDrawable exists only from API 29 (Q); older versions keep the default
        // cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            viewBinding.etSendDynamicContent.setTextCursorDrawable(ContextCompat.getDrawable(getContext(), R.drawable.common_cursor_color));//修改光标颜色
        }
    }

    @Override
    public void initData() {
        super.initData();
        // A cached draft takes priority: when one exists, the launch extras are never applied and
        // the draft's fields restore the screen instead.
        if (getPresenter().getCachedDynamic() != null) {//草稿
            CacheEditDynamic dynamic = getPresenter().getCachedDynamic();
            if (dynamic == null) return;
            // A draft fromType of 0 leaves the injected value in place.
            if (dynamic.fromType != 0) {
                fromType = dynamic.fromType;
                getPresenter().setFromType(dynamic.fromType);
            }

            // Any video in the draft caps the adapter at one item before the list is set.
            if (dynamic.mediaList.size() != 0) {
                viewBinding.rvMedia.setVisibility(View.VISIBLE);
                for (LocalMedia media : dynamic.mediaList) {
                    if (PictureMimeType.isHasVideo(media.getMimeType())) {
                        mediaAdapter.setMaxSize(1);
                    }
                }
                mediaAdapter.setList(dynamic.mediaList);
                mediaAdapter.notifyDataSetChanged();
            }

            // Restores the chosen circle with the topic styling, and its sub-column strip when the
            // circle has sub-columns.
            if (dynamic.circleAllData != null) {
                viewBinding.tvTopicTip.setVisibility(View.GONE);
                getPresenter().setCircleData(dynamic.circleAllData);
                viewBinding.tvTopic.setText(dynamic.circleAllData.getName());
                setTopicDrawable(viewBinding.tvTopic, R.drawable.ic_flow_topic, ContextCompat.getColor(activity, R.color.c2));
                if (dynamic.circleAllData.getSubColumn() != null && dynamic.circleAllData.getSubColumn().size() != 0) {
                    showSubColumns(dynamic.circleAllData.getSubColumn());
                }
            }
            // Both id and name are needed to restore the selected activity.
            if (!TextUtils.isEmpty(dynamic.activityId) && !TextUtils.isEmpty(dynamic.activityData))
                getPresenter().setActivity(dynamic.activityId, dynamic.activityData);
            if (ListUtils.isNotEmpty(dynamic.actInfoList)) showActivityList(false, dynamic.actInfoList);
            if (dynamic.goodsData != null) setProductData(dynamic.goodsData);
            // Remind persons and the activity are restored before the text below, because
            // insertRichText colors only mentions and the activity tag the presenter already
            // knows.
            if (ListUtils.isNotEmpty(dynamic.remindsList)) {
                getPresenter().addRemindPersons(dynamic.remindsList);
            }
            if (!TextUtils.isEmpty(dynamic.dynamicContent)) {
                insertRichText(viewBinding.etSendDynamicContent, dynamic.dynamicContent);
                viewBinding.etSendDynamicContent.requestFocus();
                // Puts the cursor after the restored text.
                viewBinding.etSendDynamicContent.setSelection(dynamic.dynamicContent.length());
            }
            if (ListUtils.isMapNotEmpty(dynamic.tagMap)) {
                getPresenter().setTagMap(dynamic.tagMap);
            }
            if (ListUtils.isMapNotEmpty(dynamic.actMap)) {
                getPresenter().setActMap(dynamic.actMap);
            }
            if (dynamic.voteVo != null) {
                getPresenter().setVoteVo(dynamic.voteVo);
                showVotePoll(dynamic.voteVo);
            }
            // Launches 1, 2 and 4 keep the topic fixed; the disabled view gets setTopicStyle,
            // which drops the right arrow.
            if (fromType == 1 || fromType == 2 || fromType == 4) {
                viewBinding.tvTopic.setEnabled(false);
                setTopicStyle(viewBinding.tvTopic);
            } else {
                viewBinding.tvTopic.setEnabled(true);
            }
        } else {
            // No draft, so the launch extras are pushed into the presenter and views.
            applyIntentData();
            // Only a plain launch (fromType 0) asks the presenter for hot activities.
            if (fromType == 0) {
                getPresenter().loadHotActivities();
            }
            // The first-run tips appear only when the launch carried media.
            if (ListUtils.isNotEmpty(pictureList)) {//常规图片/视频带入
                for (LocalMedia media : pictureList) {
                    if (PictureMimeType.isHasVideo(media.getMimeType())) {
                        mediaAdapter.setMaxSize(1);
                    }
                }
                mediaAdapter.setList(pictureList);
                showGuides();
            }
        }
        // Caller-supplied tips replace the hint only for fromType 1, 2 or 5; otherwise the
        // presenter's feed tip is used when it is non-empty, and the layout hint stays when it is
        // empty.
        if ((fromType == 1 || fromType == 2 || fromType == 5) &&
                !TextUtils.isEmpty(tips)) {
            viewBinding.etSendDynamicContent.setHint(tips);
        } else {
            String hint = getPresenter().getFeedTips();
            if (hint != null && !TextUtils.isEmpty(hint)) {
                viewBinding.etSendDynamicContent.setHint(hint);
            }
        }
        getPresenter().loadOriginalStatus();
    }

    /**
     * Pushes the launch extras into the presenter and the views. A circle is applied only when
     * both its id and name are set, and an activity inside it likewise needs both, then shows as a
     * one-item activity list. For example fromType 5 with a product and showTopicInComments true
     * loads that product's topics; showTopicInComments false instead locks the topic field.
     */
    public final void applyIntentData() {
        getPresenter().setHasLottery(hasLottery);
        getPresenter().setFromType(fromType);
        getPresenter().setClockIn(isClockIn);
        getPresenter().setTestClockId(testClockId);

        if (!TextUtils.isEmpty(circleName) && !TextUtils.isEmpty(circleId)) {
            getPresenter().loadColumns(circleId);
            // The circle is stored without sub-columns; loadColumns fetches them for this circle
            // id.
            getPresenter().setCircleData(new RespSearchListCircleList(circleId, circleName, null));
            viewBinding.tvTopicTip.setVisibility(View.GONE);
            viewBinding.tvTopic.setText(circleName);
            setTopicDrawable(viewBinding.tvTopic, R.drawable.ic_flow_topic, ContextCompat.getColor(activity, R.color.c2));
            if (!TextUtils.isEmpty(topicActivityId) && !TextUtils.isEmpty(topicActivityName)) {
                getPresenter().setActivity(topicActivityId, topicActivityName);
                List<RespActInfo> list = new ArrayList<>();
                list.add(new RespActInfo(topicActivityId, topicActivityName));
                // With fromType 1 or 2 this single activity is preselected by showActivityList.
                showActivityList(false, list);
            }
        }

        if ((fromType == 5 || fromType == 6) && productData != null) {
            if (showTopicInComments) {
                getPresenter().loadProductTopics(productData.getId());
            }
        }

        if (productData != null) setProductData(productData);

        if (fromType == 1 || fromType == 2 ||
                fromType == 4 || !showTopicInComments) {
            viewBinding.tvTopic.setEnabled(false);
            setTopicStyle(viewBinding.tvTopic);
        } else {
            viewBinding.tvTopic.setEnabled(true);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each tool button drops repeat taps within one second and is bound to the activity
        // lifecycle.
        RxView.clicks(viewBinding.ivEmoji).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(this::onEmojiButtonClick);
        RxView.clicks(viewBinding.tvTopic).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(this::onTopicButtonClick);
        RxView.clicks(viewBinding.ivFriend).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(this::onFriendSelectRequested);
        RxView.clicks(viewBinding.ivPicture).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(this::onPictureSelectRequested);
        RxView.clicks(viewBinding.tvLocation).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(this::onLocationButtonClick);
        RxView.clicks(viewBinding.ivVote).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(this::onVoteButtonRequested);
        RxView.clicks(viewBinding.tvToggle).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(this::onToggleButtonClick);

        //限制评论输字数
        viewBinding.etSendDynamicContent.setFilters(new InputFilter[]{new MaxLengthInputFilter(3000)
                .setOverflowCallback(EditDynamicActivity::showCharLimitToast)
        });
        // Backspace goes through deleteMention, so an @name ending at the cursor is removed as a
        // whole.
        viewBinding.etSendDynamicContent.setDelKeyEventListener(this::onDeleteKeyPressed);
        // Every text change is checked here. Empty text is skipped, so the presenter keeps its
        // last non-empty content until onCheck sets it again.
        addDisposable(RxTextView.textChangeEvents(viewBinding.etSendDynamicContent)
                .as(bindLifecycle())
                .subscribe(textChangeEvent -> {
                    if (!TextUtils.isEmpty(textChangeEvent.text().toString())) {
                        // A trailing @ opens the friend sheet and removes that @; the chosen
                        // friend returns as a RespPerson event and insertMention adds its own
                        // @name. Since the text ends with @, the last @ found is the one just
                        // typed.
                        if (textChangeEvent.text().toString().endsWith("@")) {
                            if (friendDialog == null) friendDialog = new FriendBottomSheetDialog();
                            friendDialog.show(getSupportFragmentManager(), "FriendBottomSheetDialog");
                            deleteLastSuffix(viewBinding.etSendDynamicContent, "@");
                        } else if (viewBinding.etSendDynamicContent.isUpdateMap(textChangeEvent.start())) {
                            applyRichSpans(new SpannableStringBuilder(textChangeEvent.text()));
                        }
                        getPresenter().setContent(getContentText());
                    }
                }));

        // Taps, cover, delete and long-press on grid items are handled by the media methods
        // further down.
        mediaAdapter.setOnItemClickListener(this::onPictureItemClick);
        mediaAdapter.setOnCoverClickListener(this::onPictureCoverClick);
        mediaAdapter.setOnDeleteClickListener(this::onPictureDeleteClick);
        mediaAdapter.setItemLongClickListener(this::onPictureLongClick);

        //拖拽排序
        dragHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public long getAnimationDuration(@NonNull RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
                // Set on each settle animation so the next onChildDraw scales the item back to
                // normal size.
                itemSwapping = true;
                return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
            }

            // 返回可以滑动的方向
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Every other item is dimmed to 0.7 alpha when its flags are queried; clearView
                // restores full alpha.
                if (viewHolder.getItemViewType() != 1) {
                    viewHolder.itemView.setAlpha(0.7f);
                }
                // Drag in all four directions; swipe flags are 0, so swiping is disabled and
                // onSwiped never acts.
                return makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            }

            // 长按选中Item的时候开始调用
            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                // A null holder, as at the end of a drag, counts as type 1 and the base call is
                // skipped.
                int type = 1;
                if (viewHolder != null) {
                    type = viewHolder.getItemViewType();
                }
                if (type != 1) {
                    super.onSelectedChanged(viewHolder, actionState);
                }
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            // 手指松开的时候还原
            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int type = viewHolder.getItemViewType();
                if (type != 1) {
                    viewHolder.itemView.setAlpha(1.0f);
                    super.clearView(recyclerView, viewHolder);
                    // The full refresh is posted so it runs after ItemTouchHelper finishes its own
                    // cleanup of the view, rebinding positions that changed during the drag.
                    helper.post(() -> mediaAdapter.notifyDataSetChanged());
                }
            }

            // 滑动的时候会调用
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                try {
                    // 得到当拖拽的viewHolder的Position
                    int fromPosition = viewHolder.getAdapterPosition();
                    // 拖拽到的目标位置
                    int toPosition = target.getAdapterPosition();
                    int type = target.getItemViewType();
                    if (type != 1) {
                        // Adjacent swaps shift each item one step. Moving 0 to 3 on [A,B,C,D]
                        // swaps (0,1), (1,2), (2,3) and gives [B,C,D,A], which matches
                        // notifyItemMoved(0, 3).
                        if (fromPosition < toPosition) {
                            for (int i = fromPosition; i < toPosition; i++) {
                                Collections.swap(mediaAdapter.getData(), i, i + 1);
                            }
                        } else {
                            for (int i = fromPosition; i > toPosition; i--) {
                                Collections.swap(mediaAdapter.getData(), i, i - 1);
                            }
                        }
                        mediaAdapter.notifyItemMoved(fromPosition, toPosition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            // 当用户左右滑动Item大于等于recyclerView的宽度(或者高度) * 返回值（0-1）的时候 会调用此方法
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                int type = viewHolder.getItemViewType();
                if (type != 1) {
                    // Runs once per drag, since the flag is cleared here and only a new long press
                    // sets it again.
                    if (reorderEnabled) {
                        viewHolder.itemView.animate().scaleXBy(0.1f).scaleYBy(0.1f).setDuration(100);
                        reorderEnabled = false;
                        itemSwapping = false;
                    }
                    // Set again by getAnimationDuration once the item settles, so the scale-up is
                    // undone.
                    if (itemSwapping) {
                        viewHolder.itemView.animate().scaleX(1f).scaleY(1f).setDuration(100);
                    }
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
            }
        });
        //开启拖拽
        dragHelper.attachToRecyclerView(viewBinding.rvMedia);
        viewBinding.etSendDynamicContent.setOnTouchListener(this::onContentTouch);
        // Taps on the blank area go to a no-op subscriber, throttled like the other buttons.
        RxView.clicks(viewBinding.viewBlank).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(EditDynamicActivity::noOp);
    }

    /************************事件处理 start********************************************/
    private void onEmojiButtonClick(Object v) throws Exception {
        if (emojiDialog == null) emojiDialog = new BottomEmojiDialog(this, this);
        emojiDialog.setAddAtClickListener(this::onFriendButtonClick)
                .setAddPictureClickListener(this::onPictureSelectClick)
                .setSwitchKeyboardClickListener(this::onEmojiDialogDismissClick)
                .setVoteClickListener(this::onVoteButtonClick)
                .show();
    }

    private void onToggleButtonClick(Object v) throws Exception {
        toggleInfoView();
    }

    private void onToggleButtonClickHidden(Object v) throws Exception {
        toggleView.getRoot().setVisibility(View.GONE);
    }

    /**
     * Returning false leaves the key event to the EditText after the mention-aware delete has run.
     */
    private boolean onDeleteKeyPressed(CodeInputEditText text) {
        deleteMention(viewBinding.etSendDynamicContent);
        return false;
    }

    /**
     * Closing the emoji sheet toggles the soft keyboard so typing can resume.
     */
    private void onEmojiDialogDismissClick(View v) {
        emojiDialog.dismiss();
        KeyboardUtils.toggleSoftInput();
    }

    private void onFriendButtonClick(View v) {
        if (friendDialog == null) friendDialog = new FriendBottomSheetDialog();
        // Showing an already added fragment would add it twice, so a visible sheet is left as it
        // is.
        if (friendDialog.isVisible()) return;
        friendDialog.show(getSupportFragmentManager(), "FriendBottomSheetDialog");
    }

    private void onPictureSelectClick(View v) {
        // The picker result replaces the whole media list in onActivityResult.
        ImagePickerHelper.getInstance().openPicker(activity, mediaAdapter.getData(), EditRequestCode.CODE_EDIT_ADD_PICTURE);
    }

    private void onVoteButtonClick(View v) {
        showVoteCreator();
    }

    /**
     * With fromType 5 and chosen topics, SelTopicDialogFragment lists them, and updateTopics runs
     * after show. Otherwise the topic sheet works as a toggle: a second tap while it is added
     * dismisses it.
     */
    private void onTopicButtonClick(Object v) throws Exception {
        if (fromType == 5 && ListUtils.isNotEmpty(getPresenter().getChosenTopics())) {
            if (selTopicDialog == null) selTopicDialog = new SelTopicDialogFragment();
            selTopicDialog.show(getSupportFragmentManager(), "SelTopicDialogFragment");
            selTopicDialog.updateTopics(getPresenter().getChosenTopics());
        } else {
            if (topicSelectorDialog == null) topicSelectorDialog = new TopicSelectorBottomSheetDialog(this);
            if (topicSelectorDialog.isAdded()) {
                topicSelectorDialog.dismiss();
            } else {
                topicSelectorDialog.show(getSupportFragmentManager(), "TopicSelectorBottomSheetDialog");
            }
        }
    }

    private void onFriendSelectRequested(Object v) throws Exception {
        if (friendDialog == null) friendDialog = new FriendBottomSheetDialog();
        friendDialog.show(getSupportFragmentManager(), "FriendBottomSheetDialog");
    }

    private void onPictureSelectRequested(Object v) throws Exception {
        ImagePickerHelper.getInstance().openPicker(activity, mediaAdapter.getData(), EditRequestCode.CODE_EDIT_ADD_PICTURE);
    }

    private void onLocationButtonClick(Object v) throws Exception {
        // State 1 means fine or coarse location is granted and the sheet opens with the current
        // place; 2 means neither is granted and a permission request follows.
        if (getLocationPermissionState() == 1) {
            if (locationDialog == null) locationDialog = new LocationBottomSheetDialog();
            locationDialog.setPoiKey(getPresenter().getLocation());
            locationDialog.show(getSupportFragmentManager(), "LocationBottomSheetDialog");
        } else if (getLocationPermissionState() == 2) {
            requestLocationPermission();
        }
    }

    private void onVoteButtonRequested(Object v) throws Exception {
        // With no vote settings loaded yet, this tap only asks the presenter to load them; the
        // creator opens here only when the list already exists.
        if (!ListUtils.isNotEmpty(getPresenter().getVoteList())) {
            getPresenter().loadVoteSettings();
        } else {
            showVoteCreator();
        }
    }

    /************************事件处理 end*****************************************************/

    @Override
    public EditDynamicContract.IView getContractView() {
        return this;
    }

    /**
     * Shows the horizontal activity strip for a non-empty list, and popular picks the title. The
     * list is stored in the presenter and a new adapter is built each call. With exactly one
     * activity and fromType 1 or 2 it is preselected and taps get no listener; otherwise any
     * earlier activity choice is cleared and taps go to onActivityInfoItemClick.
     */
    @Override
    public void showActivityList(boolean popular, List<RespActInfo> list) {
        if (!ListUtils.isNotEmpty(list)) return;
        // A ViewStub has a parent only until it is inflated, so the strip is inflated once and
        // later calls reuse activityInfoView.
        if (viewBinding.vsActivityList.getParent() != null) activityInfoView = ActivityListBinding.bind(viewBinding.vsActivityList.inflate());
        if (activityInfoView == null) return;
        getPresenter().setActInfoList(list);
        activityInfoView.getRoot().setVisibility(View.VISIBLE);
        activityInfoView.tvTitle.setText(ResourceUtils.getString(popular ? R.string.popular_activities : R.string.select_active));
        activityInfoView.rvActivity.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        activityInfoAdapter = new ActivityInfoAdapter();
        activityInfoView.rvActivity.setAdapter(activityInfoAdapter);
        activityInfoAdapter.setList(list);
        if (list.size() == 1 && (fromType == 1 || fromType == 2)) {//默认选中
            activityInfoAdapter.toggleSelectedPosition(0);
            getPresenter().setActivity(list.get(0).getId(), list.get(0).getTitle());
            return;
        }
        getPresenter().setActivity("", "");
        activityInfoAdapter.setOnItemClickListener(this::onActivityInfoItemClick);
    }

    /**
     * A single topic is applied at once and the topic field locked; a longer list goes to the
     * presenter through setTopicList.
     */
    @Override
    public void showChooseTopics(List<ChooseTopicBean> topics) {
        if (topics.size() == 1) {
            RespSearchListCircleList data = new RespSearchListCircleList();
            ChooseTopicBean bean = topics.get(0);
            data.setSubColumn(bean.subColumn);
            // The bean's numeric id and gid become strings to fit RespSearchListCircleList.
            data.setId(String.valueOf(bean.id));
            data.setGid(String.valueOf(bean.gid));
            data.setName(bean.name);
            data.setAdvert(bean.advert);
            data.setUsers_count(bean.users_count);
            getPresenter().setCircleData(data);
            viewBinding.tvTopicTip.setVisibility(View.GONE);
            viewBinding.tvTopic.setText(bean.name);
            viewBinding.tvTopic.setEnabled(false);
            setTopicStyle(viewBinding.tvTopic);
            // A topic without sub-columns hides any earlier sub-column strip and clears the chosen
            // sub-column.
            if (bean.subColumn != null && bean.subColumn.size() > 0) {
                showSubColumns(bean.subColumn);
            } else {
                if (subColumnView != null)
                    subColumnView.getRoot().setVisibility(View.GONE);
                getPresenter().setSubColumn(null);
            }
        } else {
            getPresenter().setTopicList(topics);
        }
    }

    /**
     * Drops media once the list has reached the current cap. An empty list first resets the cap to
     * 9, so an earlier video's cap of 1 does not block new images. For example, with nine images a
     * GIF from the emoji sheet is dropped.
     */
    @Override
    public void addMedia(LocalMedia media) {
        if (mediaAdapter.getData().size() >= mediaAdapter.getMaxSize()) return;
        if (mediaAdapter.getData().isEmpty()) {
            mediaAdapter.setMaxSize(9);
        }
        mediaAdapter.addMedia(media);
        mediaAdapter.notifyDataSetChanged();
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void onCheck() {
        // The content is set again here because the text watcher skips empty text.
        showLoadingMessage(ResourceUtils.getString(R.string.announcing));
        getPresenter().setContent(getContentText());
        // With media, the presenter starts the upload and the screen closes 500 ms later;
        // text-only posts are submitted and the screen closes at once.
        if (ListUtils.isNotEmpty(mediaAdapter.getData())) {
            getPresenter().startUpload(mediaAdapter.getData());
            getRootView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    finish();
                }
            }, 500);
        } else {
            getPresenter().submitDynamic(6);
            finish();
        }
    }

    @Override
    public void changeTheme(boolean light) {
        // The adapters are redrawn so their items pick up the new theme colors.
        setStatusBarStyle(light);//更改头部样式
        if (topicChildAdapter != null)
            topicChildAdapter.notifyDataSetChanged();
        if (activityInfoAdapter != null)
            activityInfoAdapter.notifyDataSetChanged();
    }

    /**
     * setSystemUiVisibility replaces all flags on each call, so the light branch ends with only
     * LIGHT_STATUS_BAR (dark status icons) and the dark branch with only LAYOUT_STABLE.
     */
    public final void setStatusBarStyle(boolean light) {
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (light) {
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.c9));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.c9_dark));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Shows or hides the original-content panel, inflating it once, and records the state in the
     * presenter as "1" when shown and "0" when hidden. The title comes from the presenter; one
     * option string fills the first row, and two or more fill the first two rows.
     */
    public final void toggleInfoView() {
        if (viewBinding.vsOptionPanel.getParent() != null) {
            toggleView = OptionPanelBinding.bind(viewBinding.vsOptionPanel.inflate());
        }
        if (toggleView == null) return;

        if (toggleView.getRoot().getVisibility() != View.VISIBLE) {//显示
            toggleView.getRoot().setVisibility(View.VISIBLE);
            setToggleDrawable(viewBinding.tvToggle, R.drawable.bg_toggle_checked, ContextCompat.getColor(activity, R.color.c69));
            toggleView.tvTitle.setText(getPresenter().getOriginalTitle());
            if (ListUtils.isNotEmpty(getPresenter().getOriginalContentList())) {
                if (1 == getPresenter().getOriginalContentList().size()) {
                    toggleView.tvOptionFirst.setText(getPresenter().getOriginalContentList().get(0));
                } else {
                    toggleView.tvOptionFirst.setText(getPresenter().getOriginalContentList().get(0));
                    toggleView.tvOptionSecond.setText(getPresenter().getOriginalContentList().get(1));
                }
            }
            // The close icon only hides the panel view.
            RxView.clicks(toggleView.ivClose)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .as(bindLifecycle())
                    .subscribe(this::onToggleButtonClickHidden);
            getPresenter().setOriginalFlag("1");
        } else {//隐藏
            getPresenter().setOriginalFlag("0");
            toggleView.getRoot().setVisibility(View.GONE);
            setToggleDrawable(viewBinding.tvToggle, R.drawable.bg_toggle, ContextCompat.getColor(activity, R.color.c69));
        }
    }

    /**
     * Renders a committed vote in the vote panel, inflated once. Vote type 1 passes 9 to
     * VoteView.init and any other type passes 10; days of -1 gives an empty validity text. Tapping
     * delete asks to confirm, and tapping the vote reopens the creator.
     */
    public final void showVotePoll(VoteVo voteVo) {
        if (voteVo == null)
            return;
        if (viewBinding.vsVotePanel.getParent() != null) {
            voteView = VotePanelBinding.bind(viewBinding.vsVotePanel.inflate());
        }
        if (voteView == null) return;
        voteView.getRoot().setVisibility(View.VISIBLE);
        List<VoteView.RadioVo> arr = new ArrayList<>();
        for (String option : voteVo.options) {
            arr.add(new VoteView.RadioVo(option));
        }
        voteView.vvVote.init(voteVo.type == 1 ? 9 : 10,
                voteVo.title, voteVo.days == -1 ? "" : voteVo.getValidTime(),
                0, "0", arr, null);
        TimeUnit unit = TimeUnit.SECONDS;
        RxView.clicks(voteView.ivDelete).throttleFirst(1, unit).as(bindLifecycle()).subscribe(this::onVoteDeleteRequested);
        RxView.clicks(voteView.vvVote).throttleFirst(1, unit).as(bindLifecycle()).subscribe(this::onVoteEditRequested);
    }

    public final void setProductData(RespRankProducts data) {
    }

    /**
     * Shows at most one first-run tip per call, in the order shop, vote, activity. Each show
     * method stores its preference flag first, so the next call moves on to the next tip; the
     * activity tip also needs the presenter's isGuide.
     */
    public final void showGuides() {
        if (!SpHelper.getInstance().getBoolean("key_preferences_edit_guide_shop", false)) {
            showShopGuide();
        } else if (!SpHelper.getInstance().getBoolean("key_preferences_edit_guide_vote", false)) {
            showVoteGuide();
        } else if (!SpHelper.getInstance().getBoolean("key_preferences_edit_guide_activity", false) && getPresenter().isGuide()) {
            showActivityGuide();
        }
    }

    @SuppressLint("AutoDispose")
    public final void showShopGuide() {
        // The flag is stored before inflating, so the tip counts as shown even when no view is
        // available.
        SpHelper.getInstance().put("key_preferences_edit_guide_shop", Boolean.TRUE);
        if (viewBinding.vsShopGuide.getParent() != null) {
            shopGuideView = GuideBinding.bind(viewBinding.vsShopGuide.inflate());
        }
        if (shopGuideView == null) return;
        // The intervalRange below emits 0 to 4, one per second starting at once, so it completes
        // and hides the tip about four seconds after showing; a tap hides it sooner.
        shopGuideView.tvGuide.setText(getPresenter().getReleaseProductTip());
        // 5秒后自动隐藏引导
        Observable.intervalRange(0L, 5L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::hideShopGuide)
                .as(bindLifecycle())
                .subscribe();

        RxView.clicks(shopGuideView.tvGuide).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(this::onShopGuideClicked);
    }

    private void hideShopGuide() throws Exception {
        shopGuideView.tvGuide.setVisibility(View.GONE);
    }

    private void onShopGuideClicked(Object o) throws Exception {
        shopGuideView.tvGuide.setVisibility(View.GONE);
    }

    @SuppressLint("AutoDispose")
    public final void showVoteGuide() {
        // Same pattern as the shop tip: flag first, then a four-second timer or a tap hides it.
        SpHelper.getInstance().put("key_preferences_edit_guide_vote", Boolean.TRUE);
        if (viewBinding.vsVoteGuide.getParent() != null) {
            voteGuideView = GuideBinding.bind(viewBinding.vsVoteGuide.inflate());
        }
        if (voteGuideView == null) return;
        voteGuideView.tvGuide.setText(getPresenter().getReleaseVoteTip());
        Observable.intervalRange(0L, 5L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::hideVoteGuide)
                .as(bindLifecycle())
                .subscribe();
        TimeUnit unit = TimeUnit.SECONDS;
        RxView.clicks(voteGuideView.tvGuide).throttleFirst(1, unit).as(bindLifecycle()).subscribe(this::onVoteGuideClicked);
    }

    private void hideVoteGuide() throws Exception {
        voteGuideView.tvGuide.setVisibility(View.GONE);
    }

    private void onVoteGuideClicked(Object o) throws Exception {
        voteGuideView.tvGuide.setVisibility(View.GONE);
    }

    @SuppressLint("AutoDispose")
    public final void showActivityGuide() {
        // Same pattern as the shop tip; onActivityInfoItemClick also hides this tip when an
        // activity is tapped.
        SpHelper.getInstance().put("key_preferences_edit_guide_activity", Boolean.TRUE);
        if (viewBinding.vsActivityGuide.getParent() != null) {
            activityGuideView = GuideBinding.bind(viewBinding.vsActivityGuide.inflate());
        }
        if (activityGuideView == null) return;
        activityGuideView.tvGuide.setText(getPresenter().getReleaseActivityTip());
        Observable.intervalRange(0L, 5L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::onActivityGuideTimerEnd)
                .as(bindLifecycle())
                .subscribe();
        TimeUnit unit = TimeUnit.SECONDS;
        RxView.clicks(activityGuideView.tvGuide).throttleFirst(1, unit).as(bindLifecycle()).subscribe(this::onActivityGuideClicked);
    }

    private void onActivityGuideTimerEnd() throws Exception {
        activityGuideView.tvGuide.setVisibility(View.GONE);
    }

    private void onActivityGuideClicked(Object o) throws Exception {
        activityGuideView.tvGuide.setVisibility(View.GONE);
    }

    /**
     * Bounds are set from each drawable's minimum size because setCompoundDrawables, unlike its
     * WithIntrinsicBounds variant, uses the drawable's own bounds, and empty bounds draw nothing.
     */
    public final void setTopicDrawable(TextView view, @DrawableRes int id, @ColorInt int color) {
        Drawable drawable = ContextCompat.getDrawable(activity, id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable arrowDrawable = ContextCompat.getDrawable(activity, R.drawable.ic_right_arrow);
        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, arrowDrawable, null);
        view.setTextColor(color);
    }

    /**
     * Same bounds rule as setTopicDrawable, with only a left drawable and no arrow.
     */
    public final void setToggleDrawable(TextView view, @DrawableRes int id, @ColorInt int color) {
        Drawable drawable = ContextCompat.getDrawable(activity, id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
        view.setTextColor(color);
    }

    /**
     * Shows the chosen app card, stores it in the presenter and binds its delete icon to a confirm
     * prompt; a null card is ignored.
     */
    public final void showAppStore(RespAppStore appStore) {
        if (appStore == null) return;
        if (viewBinding.vsAppStore.getParent() != null) {
            appStoreView = AppStoreCardBinding.bind(viewBinding.vsAppStore.inflate());
        }
        if (appStoreView == null) return;
        getPresenter().setAppStore(appStore);
        appStoreView.getRoot().setVisibility(View.VISIBLE);
        appStoreView.getRoot().setBackground(ContextCompat.getDrawable(this, R.drawable.bg_c44_dark53));
        appStoreView.ivDelete.setVisibility(View.VISIBLE);
        ImageLoaderHelper.normalImage(appStore.getIcon(), appStoreView.ivIcon, 4.0f, null, false);
        appStoreView.tvName.setText(appStore.getSoftName());
        appStoreView.tvSummary.setText(appStore.getSummary());
        appStoreView.tvSize.setText(appStore.getFileSize());
        RxView.clicks(appStoreView.ivDelete).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(this::onAppStoreRemoveRequested);
    }

    /**
     * Like setTopicDrawable without the right arrow; used where the topic cannot be changed.
     */
    public final void setTopicStyle(TextView view) {
        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.ic_flow_topic);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
        view.setTextColor(ContextCompat.getColor(activity, R.color.c2));
    }

    @Override
    public void onGifSelected(LocalMedia media) {
        addMedia(media);
    }

    @Override
    public void onEmojiSelected(String emoji) {
        // getSelectionStart is -1 when the field has no selection, and insert then throws; the
        // catch only logs it.
        try {
            int index = viewBinding.etSendDynamicContent.getSelectionStart();
            Editable editable = viewBinding.etSendDynamicContent.getText();
            if (editable != null) editable.insert(index, emoji);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter's add cell opens the same picker and request code as the toolbar picture button.
     */
    public final MediaAdapter.MediaCallback mediaCallback = new MediaAdapter.MediaCallback() {
        @Override
        public void onAddClick() {
            ImagePickerHelper.getInstance().openPicker(activity, mediaAdapter.getData(), EditRequestCode.CODE_EDIT_ADD_PICTURE);
        }
    };

    /************************* 动态 start **************************************************/
    private void onPictureItemClick(View view, int position) {
        // Tapping an item opens the picture editor with the whole list, the tapped position and
        // the presenter's tag map; the edited list and map come back as JSON strings under
        // CODE_EDIT_PICTURE.
        List<LocalMedia> selectorList = mediaAdapter.getData();
        if (selectorList.size() > 0) {
            LocalMedia media = selectorList.get(position);
            int type = PictureMimeType.getMimeType(media.getMimeType());
            // Type 2 plays in the external player, using the Android Q path when one is set. Every
            // other type opens the picture editor with request code CODE_EDIT_PICTURE.
            if (type != 2) {//编辑图片
                ARouter.getInstance().build("/edit/EditPictureActivity")
                        .withInt("key_edit_picture_position", position)
                        .withObject("key_edit_picture_list", selectorList)
                        .withObject("key_edit_picture_stamp_position", getPresenter().getTagMap())
                        .navigation(activity, EditRequestCode.CODE_EDIT_PICTURE);
            } else {
                PictureSelector.create(activity)
                        .themeStyle(R.style.picture_default_style)
                        .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ?
                                media.getPath() : media.getAndroidQToPath());
            }
        }
    }

    private void onPictureCoverClick(LocalMedia media) {
        // The media fields are copied into the entity the cover editor expects. Its result returns
        // under request code CODE_HOME_EDIT_VIDEO_COVER.
        LocalEditMediaEntity entity = new LocalEditMediaEntity();
        entity.setAndroidQToPath(media.getAndroidQToPath());
        entity.setCompressPath(media.getCompressPath());
        entity.setCoverPath(media.getCover());
        entity.setCutPath(media.getCutPath());
        entity.setDuration(media.getDuration());
        entity.setFilterName(media.getFilterName());
        entity.setOriginalPath(media.getOriginalPath());
        entity.setPath(media.getPath());
        entity.setRealPath(media.getRealPath());
        entity.setCut(media.isCut());
        entity.setCompressed(media.isCompressed());
        entity.setMimeType(media.getMimeType());
        ImagePickerHelper.getInstance().openCoverEditor(activity, EditRequestCode.CODE_HOME_EDIT_VIDEO_COVER, entity, PictureMimeType.ofImage());
    }

    private void onPictureDeleteClick(int position) {
        // The prompt text picks video or image from the first item in the list.
        if (twoOptionDialog == null) twoOptionDialog = new TwoOptionDialog(activity);
        twoOptionDialog.showConfirm(ResourceUtils.getString(PictureMimeType.isHasVideo(mediaAdapter.getData().get(0).getMimeType()) ?
                        R.string.are_you_sure_you_want_to_delete_this_video : R.string.are_you_sure_you_want_to_delete_this_image),
                null,
                ResourceUtils.getString(R.string.do_not_continue),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag-map entry, keyed by the item's path, is removed before the item
                        // itself, since the path lookup needs the item still in the list.
                        if (ListUtils.isMapNotEmpty(getPresenter().getTagMap()))
                            getPresenter().getTagMap().remove(mediaAdapter.getData().get(position).getPath());
                        mediaAdapter.setSelectedMedia(null);
                        mediaAdapter.removeMedia(position);
                        twoOptionDialog.dismiss();
                    }
                }, ResourceUtils.getString(R.string.do_continue));
    }

    /**
     * Resets both drag flags for the new gesture. With exactly nine items the holder at the last
     * grid position is not dragged; with any other count every long-pressed holder starts a drag.
     */
    private void onPictureLongClick(RecyclerView.ViewHolder holder, int position, View view) {
        reorderEnabled = true;
        itemSwapping = true;
        int size = mediaAdapter.getData().size();
        if (size != 9) {
            dragHelper.startDrag(holder);//开启长按拖拽
        } else {
            if (holder.getLayoutPosition() != size - 1) {
                dragHelper.startDrag(holder);
            }
        }
    }
    /************************* 动态 end **************************************************/

    public static void noOp(Object o) throws Exception {
    }

    /**
     * Clearing voteCreatorDialog makes the next showVoteCreator build a fresh creator from the
     * vote settings, since the presenter's vote is now null.
     */
    private void onVoteDeleteConfirmed(View v) {
        twoOptionDialog.dismiss();
        voteView.getRoot().setVisibility(View.GONE);
        getPresenter().setVoteVo(null);
        voteCreatorDialog = null;
    }

    private void onVoteDeleteRequested(Object v) throws Exception {
        if (twoOptionDialog == null) twoOptionDialog = new TwoOptionDialog(activity);
        twoOptionDialog.showChoice(ResourceUtils.getString(R.string.are_you_sure_you_want_to_delete_this_poll),
                null,
                ResourceUtils.getString(R.string.common_cancel),
                this::onVoteDeleteConfirmed,
                ResourceUtils.getString(R.string.common_sure), true);
    }

    private void onVoteEditRequested(Object v) throws Exception {
        // Same rule as the toolbar vote button: load settings first, open the creator once they
        // exist.
        if (!ListUtils.isNotEmpty(getPresenter().getVoteList())) {
            getPresenter().loadVoteSettings();
        } else {
            showVoteCreator();
        }
    }

    /**
     * Clearing appStoreDialog means the next app pick builds a new sheet.
     */
    private void onAppStoreRemoveConfirmed(View v) {
        twoOptionDialog.dismiss();
        appStoreView.getRoot().setVisibility(View.GONE);
        getPresenter().setAppStore(null);
        appStoreDialog = null;
    }

    private void onAppStoreRemoveRequested(Object o) throws Exception {
        if (twoOptionDialog == null) twoOptionDialog = new TwoOptionDialog(activity);
        twoOptionDialog.showChoice(ResourceUtils.getString(R.string.are_you_sure_you_want_to_delete_this_app),
                null,
                ResourceUtils.getString(R.string.common_cancel),
                this::onAppStoreRemoveConfirmed,
                ResourceUtils.getString(R.string.common_sure), true);
    }

    private void onBackClick(View v) {
        confirmExit();
    }

    /**
     * Discarding deletes the stored draft under "key_dynamic_cache" before closing.
     */
    private void onDiscardDraftClick(View v) {
        CacheManager.getInstance().remove("key_dynamic_cache");
        twoOptionDialog.dismiss();
        finish();
    }

    /**
     * The presenter caches the current media with its own post state; the next launch restores it
     * in initData through getCachedDynamic.
     */
    private void onSaveDraftClick(View v) {
        getPresenter().cacheDynamic(mediaAdapter.getData());
        twoOptionDialog.dismiss();
        finish();
    }

    /**
     * Publishing needs a topic and either media or non-blank text; whitespace-only text counts as
     * empty because getContentText trims. Only when both pass does the status check run.
     */
    private void onPublishClick(View v) {
        if (getPresenter().getCircleData() == null) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.please_select_topic));
            return;
        }
        if (mediaAdapter.getData().size() == 0 && TextUtils.isEmpty(getContentText())) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.please_enter_content));
            return;
        }
        checkPresenter.checkStatus();
    }

    /**
     * The creator is built once, from the current vote when one is set, otherwise from the
     * presenter's vote settings, and then reused. An added instance is dismissed before show so it
     * is not added twice. The listener is set after show on each call; a commit stores the vote
     * and redraws the panel.
     */
    @Override
    public void showVoteCreator() {
        if (voteCreatorDialog == null) {
            if (getPresenter().getVoteVo() != null)
                voteCreatorDialog = new VoteCreatorDialogFragment(getPresenter().getVoteVo());
            else
                voteCreatorDialog = new VoteCreatorDialogFragment(getPresenter().getVoteSingleList(), getPresenter().getVoteList());
        }
        if (voteCreatorDialog.isAdded()) {
            voteCreatorDialog.dismiss();
        }
        voteCreatorDialog.show(getSupportFragmentManager(), "VoteCreatorDialogFragment");
        voteCreatorDialog.setListener(new VoteCreatorDialogFragment.VoteActionListener() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onVoteCommit(VoteVo vote) {
                getPresenter().setVoteVo(vote);
                showVotePoll(vote);
            }
        });
    }

    @Override
    public void dismiss() {
        // Clearing the field makes the next topic tap create a new selector sheet.
        topicSelectorDialog = null;
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus is registered only while resumed and onPause unregisters, so events posted
        // while this screen is paused are not delivered here.
        if (isEventBusEnable() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Dispatches picks from the sheets by payload type: circle, chosen topic, friend and location
     * match on type alone, while product and app card also need their event type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // A picked circle replaces the topic, its sub-columns and its activity list; a circle
        // without activities clears any selected activity and hides the strip.
        if (message.getData() instanceof RespSearchListCircleList) {
            RespSearchListCircleList data = (RespSearchListCircleList) message.getData();
            if (data == null) return;
            // The circle sheet is closed here; the location and product sheets are hidden with
            // stateHidden instead.
            if (topicSelectorDialog != null) topicSelectorDialog.dismiss();
            hideKeyboard();
            viewBinding.tvTopicTip.setVisibility(View.GONE);
            viewBinding.tvTopic.setText(data.getName());
            setTopicDrawable(viewBinding.tvTopic, R.drawable.ic_flow_topic, ContextCompat.getColor(activity, R.color.c2));
            getPresenter().setCircleData(data);
            if (ListUtils.isNotEmpty(data.getSubColumn())) {
                showSubColumns(data.getSubColumn());
            } else {
                if (subColumnView != null)
                    subColumnView.getRoot().setVisibility(View.GONE);
                getPresenter().setSubColumn(null);
            }
            if (ListUtils.isNotEmpty(data.getAct_list())) {
                showActivityList(false, data.getAct_list());
            } else {
                getPresenter().setActivity("", "");
                if (activityInfoView != null) activityInfoView.getRoot().setVisibility(View.GONE);
                getPresenter().setActInfoList(null);
            }
        } else if (message.getData() instanceof ChooseTopicBean) {
            ChooseTopicBean data = (ChooseTopicBean) message.getData();
            if (data == null) return;
            hideKeyboard();
            viewBinding.tvTopicTip.setVisibility(View.GONE);
            viewBinding.tvTopic.setText(data.name);
            setTopicDrawable(viewBinding.tvTopic, R.drawable.ic_flow_topic, ContextCompat.getColor(activity, R.color.c2));
            RespSearchListCircleList respData = new RespSearchListCircleList();
            respData.setSubColumn(data.subColumn);
            respData.setId(String.valueOf(data.id));
            respData.setGid(String.valueOf(data.gid));
            respData.setAdvert(data.advert);
            respData.setName(data.name);
            respData.setUsers_count(data.users_count);
            getPresenter().setCircleData(respData);
            if (data.subColumn != null && data.subColumn.size() > 0) {
                showSubColumns(data.subColumn);
            } else {
                if (subColumnView != null)
                    subColumnView.getRoot().setVisibility(View.GONE);
                getPresenter().setSubColumn(null);
            }
        } else if (message.getData() instanceof RespPerson) {
            RespPerson data = (RespPerson) message.getData();
            if (data == null) return;
            hideKeyboard();
            getPresenter().addRemindPerson(data);
            insertMention(false, viewBinding.etSendDynamicContent, data.getNickname());
        } else if (message.getData() instanceof PoiItem) {
            PoiItem data = (PoiItem) message.getData();
            if (data == null) return;
            hideKeyboard();
            if (locationDialog != null) locationDialog.stateHidden();
            // Picking the entry titled with the do-not-show string resets the label and clears all
            // three location values.
            if (TextUtils.equals(data.getTitle(), ResourceUtils.getString(R.string.do_not_show_location))) {
                viewBinding.tvLocation.setText(ResourceUtils.getString(R.string.where_are_you));
                setTopicDrawable(viewBinding.tvLocation, R.drawable.ic_location, ContextCompat.getColor(activity, R.color.c3));
                getPresenter().setLocation("", "", "");
            } else {
                viewBinding.tvLocation.setText(data.getTitle());
                setTopicDrawable(viewBinding.tvLocation, R.drawable.ic_location, ContextCompat.getColor(activity, R.color.c2));
                // Longitude is passed before latitude.
                getPresenter().setLocation(data.getTitle(), String.valueOf(data.getLatLonPoint().getLongitude()), String.valueOf(data.getLatLonPoint().getLatitude()));
            }
        } else if (message.getType() == EventType.TYPE_SHOP_PRODUCT_LIST_FROM_EDIT && message.getData() instanceof RespRankProducts) {
            RespRankProducts data = (RespRankProducts) message.getData();
            if (data == null) return;
            hideKeyboard();
            // With a product already attached, replacing it needs confirmation.
            if (getPresenter().getGoodsData() != null) {
                if (twoOptionDialog == null) twoOptionDialog = new TwoOptionDialog(activity);
                twoOptionDialog.showWithTip(
                        ResourceUtils.getString(R.string.are_you_sure_you_want_to_replace_the_current_product),
                        null,
                        ResourceUtils.getString(R.string.common_cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                twoOptionDialog.dismiss();
                                if (productDialog != null) productDialog.stateHidden();
                                setProductData(data);
                            }
                        },
                        ResourceUtils.getString(R.string.common_sure),
                        ResourceUtils.getString(R.string.only_one_product_can_be_added), true
                );
            } else {
                if (productDialog != null) productDialog.stateHidden();
                setProductData(data);
            }
        } else if (message.getType() == EventType.TYPE_APP_STORE_INFO && message.getData() instanceof RespAppStore) {
            RespAppStore data = (RespAppStore) message.getData();
            showAppStore(data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isEventBusEnable() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // twoOptionDialog and emojiDialog are dismissed whenever set; the fragment sheets only
        // when currently added.
        if (twoOptionDialog != null) {
            twoOptionDialog.dismiss();
            twoOptionDialog = null;
        }
        if (emojiDialog != null) {
            emojiDialog.dismiss();
            emojiDialog = null;
        }
        if (productDialog != null && productDialog.isAdded()) {
            productDialog.dismiss();
            productDialog = null;
        }
        if (locationDialog != null && locationDialog.isAdded()) {
            locationDialog.dismiss();
            locationDialog = null;
        }
        if (friendDialog != null && friendDialog.isAdded()) {
            friendDialog.dismiss();
            friendDialog = null;
        }
        if (topicSelectorDialog != null && topicSelectorDialog.isAdded()) {
            topicSelectorDialog.dismiss();
            topicSelectorDialog = null;
        }
        if (selTopicDialog != null && selTopicDialog.isAdded()) {
            selTopicDialog.dismiss();
            selTopicDialog = null;
        }
        if (appStoreDialog != null && appStoreDialog.isAdded()) {
            appStoreDialog.dismiss();
            appStoreDialog = null;
        }
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-empty list is saved; the cast needs the adapter's data to be an ArrayList,
        // and anything else throws ClassCastException.
        if (mediaAdapter != null && ListUtils.isNotEmpty(mediaAdapter.getData())) {
            outState.putParcelableArrayList("selectorList", (ArrayList<LocalMedia>) mediaAdapter.getData());
        }
    }

    @Override
    public void onDeleteClick() {
        // Same mention-aware delete as the keyboard backspace.
        deleteMention(viewBinding.etSendDynamicContent);
    }

    private boolean onContentTouch(View v, MotionEvent event) {
        // 内容可滚动时由EditText自行处理滑动
        if (v.getId() == R.id.et_send_dynamic_content && canScrollText(viewBinding.etSendDynamicContent)) {
            // While the text can scroll, the parent is told not to intercept the gesture until the
            // finger lifts; returning false lets the EditText handle the event as usual.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    public final void deleteMention(EditText editText) {
        int cursorPos = editText.getSelectionStart();
        if (getPresenter().getRemindList() != null && getPresenter().getRemindList().size() != 0) {
            Iterator<RespPerson> iterator = getPresenter().getRemindList().iterator();
            while (iterator.hasNext()) {
                RespPerson bean = iterator.next();
                // Pattern.quote makes characters in the nickname match literally.
                String sequence = String.format("\\@%s", Pattern.quote(String.valueOf(bean.getNickname())));
                Pattern pattern = Pattern.compile(sequence);
                Matcher matcher = pattern.matcher(getContentText());
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    if (end == cursorPos) {
                        deleteRange(editText, start, end);
                        iterator.remove();
                        return;
                    }
                }
            }
        }
        sendBackspace(editText);
    }

    public final void deleteRange(EditText editText, int startPos, int endPos) {
        Editable editable = editText.getText();
        editable.delete(startPos, endPos);
    }

    /**
     * Returns true when the text is taller than the box. scrollRange is layout height minus inner
     * height; for layout 500 and a 300 box with 20 padding each side it is 500 - 260 = 240, and
     * scrollY from 0 to 240 returns true. A range of 0 returns false, and so do 1 and any negative
     * range at scrollY 0.
     */
    public final boolean canScrollText(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight()
                - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRange == 0) return false;

        return scrollY > 0 || scrollY < scrollRange - 1;
    }

    @Override
    public void setToggleVisibility(int type) {
        // Type 1 shows the toggle; any other value hides it.
        viewBinding.tvToggle.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Feeds a DEL down and up pair straight to the EditText, giving the usual one-character delete
     * at the cursor.
     */
    public final void sendBackspace(EditText editText) {
        KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
        editText.onKeyDown(KeyEvent.KEYCODE_DEL, downEvent);
        editText.onKeyUp(KeyEvent.KEYCODE_DEL, upEvent);
    }

    /**
     * Removes the last occurrence of the string, wherever it sits; for "a@b@" and "@" it deletes
     * index 3. An empty string or no match leaves the text unchanged.
     */
    public final void deleteLastSuffix(EditText editText, String mention) {
        if (TextUtils.isEmpty(mention)) return;
        Editable editable = editText.getText();
        String content = editable.toString();
        int index = content.lastIndexOf(mention);
        if (-1 == index) return;
        editable.delete(index, index + mention.length());
    }

    /**
     * Closes at once when text, media and topic are all empty; otherwise it asks whether to keep
     * the draft, with discard and save wired to the two buttons.
     */
    public final void confirmExit() {
        //未编辑判断
        if (TextUtils.isEmpty(getContentText())
                && !ListUtils.isNotEmpty(mediaAdapter.getData()) && getPresenter().getCircleData() == null) {
            finish();
        } else {
            if (twoOptionDialog == null) twoOptionDialog = new TwoOptionDialog(activity);
            twoOptionDialog.showChoice(ResourceUtils.getString(R.string.keep_this_dynamic_edit),
                    this::onDiscardDraftClick,
                    ResourceUtils.getString(R.string.not_retained),
                    this::onSaveDraftClick,
                    ResourceUtils.getString(R.string.retained), true
            );
        }
    }

    public String getContentText() {
        // Trimmed, so whitespace-only input reads as empty; requireNonNull throws when the
        // EditText returns null text.
        return Objects.requireNonNull(viewBinding.etSendDynamicContent.getText()).toString().trim();
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    public void showLoadingMessage(String message) {
        showLoading(message);
    }

    public final void hideKeyboard() {
        if (KeyboardUtils.isSoftInputVisible(activity)) {
            KeyboardUtils.hideSoftInput(viewBinding.etSendDynamicContent);
        }
    }

    /**
     * 1 when fine or coarse location is granted, otherwise 2.
     */
    public final int getLocationPermissionState() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ?
                1 : 2;
    }

    public final void applyRichSpans(SpannableStringBuilder spannableStringBuilder) {
        if (spannableStringBuilder == null) return;
        viewBinding.etSendDynamicContent.setRichMapClear();
        if (getPresenter().getRemindList() != null) {
            for (RespPerson bean : getPresenter().getRemindList()) {
                String mention = bean.getNickname();
                Pattern pattern = Pattern.compile(Pattern.quote(mention));
                Matcher matcher = pattern.matcher(spannableStringBuilder);
                while (matcher.find()) {
                    int startPos = matcher.start();
                    int endPos = matcher.end();
                    if (startPos == -1 || endPos == -1) return;
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.c7)),
                            startPos - 1, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewBinding.etSendDynamicContent.putRichMap(startPos - 1, String.format("@%s", bean.getNickname()));
                }
            }
        }

        if (!TextUtils.isEmpty(getPresenter().getActivityData())) {
            int index = spannableStringBuilder.toString().indexOf(getPresenter().getActivityData());
            if (index == -1) return;
            // The activity icon span covers the text's first character.
            spannableStringBuilder.setSpan(new IconSpan(this, R.drawable.ic_topic_activity, 1), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.c12)), index - 1,
                    index + getPresenter().getActivityData().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewBinding.etSendDynamicContent.putRichMap(index - 1, String.format("#%s", getPresenter().getActivityData()));
        }
    }

    /**
     * Inserts at the cursor, rebuilds the whole text with fresh spans and puts the cursor at the
     * end. Reminded persons and the activity must already be in the presenter for their spans to
     * appear; LinkMovementMethod lets the spans take touches.
     */
    public final void insertRichText(EditText editText, String content) {
        int selectionIndex = editText.getSelectionStart();
        Editable editable = editText.getText();
        editable.insert(selectionIndex, content);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(editable.toString());
        applyRichSpans(spannableStringBuilder);
        editText.setText(spannableStringBuilder);
        editText.setSelection(spannableStringBuilder.length());
        editText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void insertMention(boolean isTopic, EditText editText, String content) {
        int index = editText.getSelectionStart();
        String format = isTopic ? String.format("#%s", content) : String.format("@%s", content);
        Editable editable = editText.getText();
        editable.insert(index, format);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(editable.toString());
        applyRichSpans(spannableStringBuilder);
        editText.setText(spannableStringBuilder);
        editText.setSelection(index + content.length() + 1);
        editText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shown when location access is refused; the right button opens the permission settings
     * through XXPermissions, with a toast when that screen cannot be opened.
     */
    public final void showLocationPermissionError(List<String> permissions) {
        TwoOptionDialog dialog = new TwoOptionDialog(activity);
        dialog.showConfirm("获取定位权限失败", view -> dialog.dismiss(), "取消", view -> {
            dialog.dismiss();
            try {
                XXPermissions.startPermissionActivity(activity, permissions);
            } catch (Exception e) {
                ToastUtils.showShort("跳转失败");
            }
        }, "获取");
    }

    /**
     * Asks for coarse and fine location. A denial with do-not-ask-again shows the settings prompt,
     * while a plain denial does nothing. A full grant opens the location sheet as
     * onLocationButtonClick does, and a partial grant shows the settings prompt.
     */
    public final void requestLocationPermission() {
        XXPermissions.with(activity)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> deniedList, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            showLocationPermissionError(deniedList);
                        }
                    }

                    @Override
                    public void onGranted(List<String> grantedList, boolean isAllGranted) {
                        if (isAllGranted) {
                            if (locationDialog == null) locationDialog = new LocationBottomSheetDialog();
                            locationDialog.setPoiKey(getPresenter().getLocation());
                            locationDialog.show(getSupportFragmentManager(), "LocationBottomSheetDialog");
                        } else {
                            showLocationPermissionError(grantedList);
                        }
                    }
                });
    }

    public static void showCharLimitToast() {
        ToastUtils.showShort(ResourceUtils.getString(R.string.support_up_to_3000_characters));
    }

    private void onActivityInfoItemClick(BaseQuickAdapter adapter, View view, int position) {
        // With fromType 0 a tap also hides the activity tip and fills the topic from the matching
        // hot activity, including its sub-columns.
        if (fromType == 0) {
            viewBinding.vsActivityGuide.setVisibility(View.GONE);
            if (activityGuideView != null) activityGuideView.tvGuide.setVisibility(View.GONE);
            RespActInfo data = activityInfoAdapter.getData().get(position);
            RespGetHotAct hotAct = getPresenter().getHotActivity(data);
            if (hotAct != null) {//填充圈子信息
                viewBinding.tvTopicTip.setVisibility(View.GONE);
                viewBinding.tvTopic.setText(hotAct.getName());
                setTopicDrawable(viewBinding.tvTopic, R.drawable.ic_flow_topic, ContextCompat.getColor(activity, R.color.c2));
                RespSearchListCircleList respData = new RespSearchListCircleList();
                respData.setAdvert(hotAct.getAdvert());
                respData.setName(hotAct.getName());
                respData.setGid(hotAct.getId());
                if (!ListUtils.isNotEmpty(hotAct.getSubColumn())) {
                    if (subColumnView != null)
                        subColumnView.getRoot().setVisibility(View.GONE);
                    getPresenter().setSubColumn(null);
                } else {
                    showSubColumns(hotAct.getSubColumn());
                }
                getPresenter().setCircleData(respData);
            }
        }
        // The tap toggles selection: a newly selected item becomes the presenter's activity, and a
        // second tap on it clears the activity.
        activityInfoAdapter.toggleSelectedPosition(position);
        if (activityInfoAdapter.getSelectedPosition() == position) {
            getPresenter().setActivity(activityInfoAdapter.getData().get(position).getId(),
                    activityInfoAdapter.getData().get(position).getTitle());
        } else {
            getPresenter().setActivity("", "");
        }
    }

    /**
     * Inflates the sub-column strip once, stores the list on the current circle when one is set,
     * and builds a new adapter on each call, so any earlier sub-column choice is dropped from the
     * view.
     */
    @Override
    public void showSubColumns(List<RespShopTopicSubColumn> list) {
        if (viewBinding.vsSubColumn.getParent() != null) {
            subColumnView = TopicSubColumnBinding.bind(viewBinding.vsSubColumn.inflate());
        }
        if (subColumnView == null) return;
        if (getPresenter().getCircleData() != null) getPresenter().getCircleData().setSubColumn(list);
        subColumnView.getRoot().setVisibility(View.VISIBLE);
        subColumnView.rvSubColumn.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        topicChildAdapter = new TopicChildAdapter();
        subColumnView.rvSubColumn.setAdapter(topicChildAdapter);
        topicChildAdapter.setList(list);
        topicChildAdapter.setOnItemClickListener(this::onTopicSubColumnItemClick);
    }

    /**
     * While a sub-column is selected the topic label reads "circle.sub", e.g. "Travel.Food";
     * toggling it off restores the plain circle name.
     */
    private void onTopicSubColumnItemClick(BaseQuickAdapter adapter, View view, int position) {
        topicChildAdapter.toggleSelectedPosition(position);
        if (topicChildAdapter.getSelectedPosition() == position) {
            RespShopTopicSubColumn data = topicChildAdapter.getData().get(position);
            getPresenter().setSubColumn(data);
            viewBinding.tvTopic.setText(String.format("%s.%s", getPresenter().getCircleData().getName(), data.name));
        } else {
            getPresenter().setSubColumn(null);
            viewBinding.tvTopic.setText(getPresenter().getCircleData().getName());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cover editor returns either a LocalEditMediaEntity, whose cover goes to each item
        // with the same path, or a picker result, whose first upload path is set as cover on every
        // item in the list.
        if (requestCode == EditRequestCode.CODE_HOME_EDIT_VIDEO_COVER) {
            if (data != null) {
                if (data.getExtras().getSerializable("key_home_edit_video_cover") instanceof LocalEditMediaEntity) {
                    LocalEditMediaEntity entity = (LocalEditMediaEntity) data.getExtras().getSerializable("key_home_edit_video_cover");
                    if (entity == null || TextUtils.isEmpty(entity.getCoverPath())) return;
                    int count = mediaAdapter.getData().size();
                    for (int i = 0; i < count; i++) {
                        LocalMedia media = mediaAdapter.getData().get(i);
                        if (TextUtils.equals(media.getPath(), entity.getPath())) {
                            media.setCover(entity.getCoverPath());
                            // Passing a payload lets the adapter do a partial rebind of that item
                            // instead of a full one.
                            mediaAdapter.notifyItemChanged(i, ResourceUtils.getString(R.string.edit_no_empty));
                        }
                    }
                } else if (PictureSelector.obtainMultipleResult(data).size() > 0) {
                    String path = PictureSelector.obtainMultipleResult(data).get(0).getUploadPath();
                    int count = mediaAdapter.getData().size();
                    for (int i = 0; i < count; i++) {
                        LocalMedia media = mediaAdapter.getData().get(i);
                        if (!TextUtils.isEmpty(path)) {
                            media.setCover(path);
                            mediaAdapter.notifyItemChanged(i, ResourceUtils.getString(R.string.edit_no_empty));
                        }
                    }
                }
            }
        } else if (requestCode == EditRequestCode.CODE_EDIT_DYNAMIC_PICTURE) {
            // Returning from the dynamic picture editor with no media closes the screen.
            if (mediaAdapter.getData().size() == 0) {
                finish();
            } else {
                showGuides();
            }
        } else if (requestCode == EditRequestCode.CODE_EDIT_ADD_PICTURE || requestCode == EditRequestCode.CODE_EDIT_ADD_VIDEO) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (ListUtils.isNotEmpty(selectList)) {
                if (PictureMimeType.isHasVideo(selectList.get(0).getMimeType())) {
                    mediaAdapter.setMaxSize(1);
                } else {
                    mediaAdapter.setMaxSize(9);
                }
                mediaAdapter.setList(selectList);
                mediaAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == EditRequestCode.CODE_EDIT_PICTURE) {
            // The picture editor returns the edited list and the tag map as JSON strings; both
            // replace the current list and the presenter's map.
            if (data != null && mediaAdapter != null) {
                String dataStr = data.getExtras().getString("key_edit_picture_data");
                List<LocalMedia> list = GsonUtils.fromJsonList(dataStr, LocalMedia.class);
                mediaAdapter.setList(list);
                mediaAdapter.notifyDataSetChanged();
                String positionStr = data.getExtras().getString("key_edit_picture_stamp_position");
                Map positionMap = GsonUtils.fromJsonMap(positionStr);
                getPresenter().setTagMap(positionMap);
            }
        }
    }

}
