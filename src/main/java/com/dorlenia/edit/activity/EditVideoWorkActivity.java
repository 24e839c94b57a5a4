/*
 * Runs the screen for publishing a video work, or for saving it as a draft. After the routed
 * extras are injected, initData either starts from a newly chosen video (initPictureCover, which
 * hands the media to the presenter and calls requestSdkSign) or rebuilds a stored draft
 * (loadDraft). The presenter holds the upload state and every choice made on screen: circle,
 * sub-column, activity, app-store entry, originality, cover and title. The activity draws these
 * and writes the user's picks back into the presenter. Upload progress arrives through
 * updateUploadProgress, circle and app-store picks arrive as EventBus messages on the main thread,
 * and cover edits return through onActivityResult. Publishing and saving a draft are allowed only
 * after the upload has finished, or when the work was opened from a draft.
 */
package com.dorlenia.edit.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.edit.databinding.AppStoreCardBinding;
import com.dorlenia.edit.databinding.EditVideoWorkBinding;
import com.dorlenia.edit.databinding.OptionPanelBinding;
import com.dorlenia.edit.databinding.VideoUploadBinding;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalEditMediaEntity;
import com.luck.picture.lib.entity.LocalMedia;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.edit.R;
import com.dorlenia.basebean.bean.WorksDraftBean;
import com.dorlenia.basebean.resp.RespActInfo;
import com.dorlenia.basebean.resp.RespAppStore;
import com.dorlenia.basebean.resp.RespSearchListCircleList;
import com.dorlenia.basebean.resp.RespShopTopicSubColumn;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.dialog.normal.TwoOptionDialog;
import com.dorlenia.edit.adapter.ActivityInfoAdapter;
import com.dorlenia.edit.adapter.TopicChildAdapter;
import com.dorlenia.edit.bean.entity.DraftRichEntity;
import com.dorlenia.edit.bean.entity.RichEditorBlock;
import com.dorlenia.edit.contract.EditVideoWorkContract;
import com.dorlenia.edit.presenter.EditVideoWorkPresenter;
import com.dorlenia.edit.view.AppStoreBottomSheetDialog;
import com.dorlenia.edit.view.TopicSelectorBottomSheetDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.dorlenia.common.draft.DraftManager;
import com.norberex.basecore.util.ListUtils;
import com.dorlenia.common.user.UserManager;

import com.dorlenia.common.rx.ObservableWrapper;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.norberex.constant.edit.EditRequestCode;
import com.dorlenia.edit.callback.BottomSheetHost;
import com.dorlenia.edit.callback.SpanInsertCallback;
import com.dorlenia.common.callback.ResultCallback;
import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.common.picker.ImagePickerHelper;
import com.norberex.basecore.util.DrawableUtils;
import com.dorlenia.edit.richtext.ObjectSpan;

/**
 * Description:视频编辑
 */
@Route(path = "/edit/EditVideoWorkActivity")
public class EditVideoWorkActivity extends BaseBindingActivity<EditVideoWorkBinding, EditVideoWorkContract.iView, EditVideoWorkPresenter> implements EditVideoWorkContract.iView, KeyboardUtils.OnSoftInputChangedListener, BottomSheetHost {
    /**
     * Built on the first topic click. dismiss() sets it back to null, so the next click builds a
     * new dialog.
     */
    public TopicSelectorBottomSheetDialog topicSelectorDialog;
    /**
     * Shared by the re-upload prompt and the delete-app-store prompt, and built by whichever of
     * them runs first. onBackPressed uses its own local dialog instead.
     */
    public TwoOptionDialog twoOptionDialog;
    /**
     * Null until initView assigns it from viewBinding.videoUpload. initListener, the upload
     * handlers and the cover methods all dereference it.
     */
    public VideoUploadBinding videoUploadBinding;
    // 子栏目item适配器
    public TopicChildAdapter topicChildAdapter;
    // 活动信息item适配器
    public ActivityInfoAdapter activityInfoAdapter;
    /**
     * Only the first item is ever read. initPictureCover closes the screen when that item is not a
     * video.
     */
    @Autowired(name = "key_edit_picture_list")
    public List<LocalMedia> pictureList;
    /**
     * True when an existing draft is being edited. It selects the branch in initData,
     * onPublishClick, onSaveDraftClick and onBackPressed.
     */
    @Autowired(name = "key_edit_submit_from_draft")
    public boolean submitFromDraft;
    /**
     * Also written by loadDraft, which replaces the injected value with the stored draft at
     * updatePosition when that index is in range.
     */
    @Autowired(name = "key_edit_draft_data")
    public WorksDraftBean draft;
    /**
     * Index into DraftManager's draft list. loadDraft reads at this index, and saving in draft
     * mode overwrites the entry at the same index.
     */
    @Autowired(name = "key_update_position")
    public int updatePosition;

    /**
     * Bound from originalPanelStub the first time originality is switched on, and null before
     * that.
     */
    public OptionPanelBinding productCardBinding;
    /**
     * Bound from appStoreStub on the first non-null showAppStoreCard call, and null before that.
     */
    public AppStoreCardBinding appStoreBinding;
    public AppStoreBottomSheetDialog appStoreDialog;
    /**
     * Tag given to createObjectSpan when a snapshot of the app-store card is inserted into the
     * editor.
     */
    public final String productCardTag = "product_card";

    /**
     * Codes compared with getPresenter().getPublishState() and with the state argument of
     * updateUploadProgress. updateUploadProgress handles any code outside 1–3 as a failure.
     */
    public int uploadingState = 1;
    public int uploadedState = 2;
    public int pausedState = 3;
    public int failedState = 4;

    @Override
    public EditVideoWorkBinding getViewBinding() {
        return EditVideoWorkBinding.inflate(getLayoutInflater());
    }

    @Override
    public EditVideoWorkContract.iView createView() {
        return this;
    }

    @Override
    public EditVideoWorkPresenter createPresenter() {
        return new EditVideoWorkPresenter();
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    /**
     * checkShowOriginal runs before the branch. In draft mode the presenter is told the draft flag
     * and position before loadDraft rebuilds the screen.
     */
    @Override
    public void initData() {
        super.initData();
        getPresenter().checkShowOriginal();
        if (!submitFromDraft) {
            initPictureCover();
        } else {
            getPresenter().setDraftInfo(submitFromDraft, updatePosition);
            loadDraft();
        }
    }

    /**
     * Every click stream below uses throttleFirst(1, SECONDS), so only the first tap in each
     * one-second window reaches its handler. Repeated taps therefore cannot start an upload or
     * open a dialog twice.
     */
    @Override
    public void initListener() {
        super.initListener();
        // 处理中文输入时按回车键造成的数据重复
        viewBinding.titleEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true marks an Enter key event as handled, so the default action does
                // not run. A bare IME action with a null event falls through to false.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });

        // 点击完成折叠键盘
        ObservableWrapper.clicks(viewBinding.keyboardDoneView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(this::onHideKeyboardClick);

        // 点击阻断事件穿透
        ObservableWrapper.clicks(viewBinding.touchBlockView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(EditVideoWorkActivity::doNothing);

        // 上传状态
        ObservableWrapper.clicks(videoUploadBinding.uploadStateButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(this::onUploadToggleClick);

        // 选取封面
        ObservableWrapper.clicks(videoUploadBinding.editCoverButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(this::onPickVideoClick);

        // 选取话题
        ObservableWrapper.clicks(viewBinding.topicLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(this::onTopicSelectorClick);

        // 是否原创
        ObservableWrapper.clicks(viewBinding.originalToggle)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(this::onToggleOriginalClick);
        // The watcher only warns and never trims the text. Once the length reaches 300, the toast
        // shows again on every further edit; for example, typing the 300th and then the 301st
        // character shows it twice.
        viewBinding.richEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 300) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.edit_content_max_num));
                }
            }
        });
    }

    /**
     * The secondary title saves a draft. The sub text item, coloured c10, publishes.
     */
    @Override
    public void initToolbar() {
        super.initToolbar();
        setSecTitle(ResourceUtils.getString(R.string.edit_save_draft), this::onSaveDraftClick);
        setSubTextItem(ResourceUtils.getString(R.string.edit_publish), ResourceUtils.getColor(R.color.c10), this::onPublishClick);
    }

    @Override
    public void initView() {
        super.initView();
        // 键盘弹出时调整布局大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Takes true for the light theme, as changeTheme is given it.
        applyStatusBarTheme(ScreenUtils.isLightTheme());
        // Registers this activity as the soft-input listener, so onSoftInputChanged swaps the
        // keyboard-shown and keyboard-hidden layouts.
        KeyboardUtils.registerSoftInputChangedListener(activity, this);
        videoUploadBinding = viewBinding.videoUpload;
        ConstraintLayout.LayoutParams coverParams = (ConstraintLayout.LayoutParams) videoUploadBinding.coverImage.getLayoutParams();
        // Gives the cover a 16:9 frame: the height is 9/16 of dp_178 in pixels, truncated by
        // integer division. For example, 534 px gives 534 * 9 / 16 = 300.
        coverParams.height = ResourceUtils.getDimensionPixelSize(R.dimen.dp_178) * 9 / 16;
        videoUploadBinding.coverImage.setLayoutParams(coverParams);
        // setTextCursorDrawable exists only from API 29, so older devices keep the default cursor
        // on both fields.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            viewBinding.richEditor.setTextCursorDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.common_cursor_color));
            viewBinding.titleEdit.setTextCursorDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.common_cursor_color));
        }
        UserManager.getInstance().setMode(2);
    }

    /**
     * 沉浸式状态栏
     *
     * @param isDarkMode 是否夜间模式
     */
    public final void applyStatusBarTheme(boolean isDarkMode) {
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Each setSystemUiVisibility call replaces the whole flag set, so only the flag set inside
        // the branch remains. A true argument gives status bar colour c9 with LIGHT_STATUS_BAR;
        // false gives c9_dark with LAYOUT_STABLE.
        if (isDarkMode) {
            window.setStatusBarColor(DrawableUtils.getColor(activity, R.color.c9));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.setStatusBarColor(DrawableUtils.getColor(activity, R.color.c9_dark));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * A null or empty list does nothing, which leaves no media in the presenter. A first item that
     * is not a video shows a toast and closes the screen. Otherwise the cover thumbnail is loaded
     * from the video path, and the media and its id reach the presenter before requestSdkSign is
     * called.
     */
    public final void initPictureCover() {
        if (pictureList != null && pictureList.size() > 0) {
            // Maps the MIME string to a PictureConfig type constant; anything other than
            // TYPE_VIDEO is rejected below.
            int mediaType = PictureMimeType.getMimeType(pictureList.get(0).getMimeType());
            if (mediaType != PictureConfig.TYPE_VIDEO) {
                ToastUtils.showShort(ResourceUtils.getString(R.string.edit_please_choose_video));
                finish();
                return;
            }
            ImageLoaderHelper.loadImageWithRadiusAndPlaceholder(pictureList.get(0).getPath(), videoUploadBinding.coverImage, 8.0F, null, false);
            getPresenter().setMedia(pictureList.get(0));
            getPresenter().setLastVideoId(pictureList.get(0).getId());
            getPresenter().requestSdkSign();
        }
    }

    /**
     * Checks visibility first, so calling it while the keyboard is already hidden does nothing.
     */
    public final void hideSoftKeyboard() {
        if (KeyboardUtils.isSoftInputVisible(activity)) {
            KeyboardUtils.hideSoftInput(activity);
        }
    }

    private void onHideKeyboardClick(Object o) throws Exception {
        hideSoftKeyboard();
    }

    /**
     * Static, so it works as a method reference without capturing this activity. The throws clause
     * matches the shape of the subscriber.
     */
    public static void doNothing(Object o) throws Exception {
    }

    /**
     * While uploading, a tap cancels the upload. In every other state the icon resets to the start
     * image and publishVideo2 runs again.
     */
    private void onUploadToggleClick(Object o) throws Exception {
        if (getPresenter().getPublishState() == uploadingState) {
            getPresenter().cancelPublish();
        } else {
            videoUploadBinding.uploadStateButton.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.ic_upload_start));
            getPresenter().publishVideo2();
        }
    }

    /**
     * Only the first picked video is sent to the cover editor. Any upload not yet in
     * uploadedState, including a paused or failed one, is cancelled first. With no picture list,
     * as in draft mode, the tap does nothing.
     */
    private void onPickVideoClick(Object o) throws Exception {
        if (pictureList != null && pictureList.size() > 0) {
            if (getPresenter().getPublishState() != uploadedState) {
                getPresenter().cancelPublish();
            }
            LocalMedia localMedia = pictureList.get(0);
            LocalEditMediaEntity localEditMediaEntity = new LocalEditMediaEntity();
            localEditMediaEntity.setAndroidQToPath(localMedia.getAndroidQToPath());
            localEditMediaEntity.setCompressPath(localMedia.getCompressPath());
            localEditMediaEntity.setCoverPath(localMedia.getCover());
            localEditMediaEntity.setCutPath(localMedia.getCutPath());
            localEditMediaEntity.setDuration(localMedia.getDuration());
            localEditMediaEntity.setFilterName(localMedia.getFilterName());
            localEditMediaEntity.setOriginalPath(localMedia.getOriginalPath());
            localEditMediaEntity.setPath(localMedia.getPath());
            localEditMediaEntity.setRealPath(localMedia.getRealPath());
            localEditMediaEntity.setCut(localMedia.isCut());
            localEditMediaEntity.setCompressed(localMedia.isCompressed());
            localEditMediaEntity.setMimeType(localMedia.getMimeType());
            // The request code is matched in onActivityResult. The path copied above is later
            // compared with pictureList's first item to accept the edited cover.
            ImagePickerHelper.getInstance().openEditor(activity, EditRequestCode.CODE_HOME_EDIT_VIDEO_COVER, localEditMediaEntity, PictureMimeType.ofImage());
        }
    }

    /**
     * Acts as a toggle: a dialog that is already added is dismissed, and otherwise it is shown
     * with the tag "EditVideoActivity".
     */
    private void onTopicSelectorClick(Object o) throws Exception {
        if (topicSelectorDialog == null) {
            topicSelectorDialog = new TopicSelectorBottomSheetDialog(this);
        }
        if (topicSelectorDialog.isAdded()) {
            topicSelectorDialog.dismiss();
        } else {
            topicSelectorDialog.show(getSupportFragmentManager(), "EditVideoActivity");
        }
    }

    private void onToggleOriginalClick(Object o) throws Exception {
        // Flips "1" to "0". Any other value, including null or empty, becomes "1".
        getPresenter().setOriginalCheck(TextUtils.equals("1", getPresenter().getOriginalCheck()) ? "0" : "1");
        refreshOriginalToggle();
    }

    public final void refreshOriginalToggle() {
        // Null, empty and "0" all count as not original. Any other value shows the checked toggle
        // and the panel.
        if (TextUtils.equals("0", getPresenter().getOriginalCheck()) || TextUtils.isEmpty(getPresenter().getOriginalCheck())) {// 0代表不是原创
            setCompoundDrawable(viewBinding.originalToggle, R.drawable.bg_toggle, DrawableUtils.getColor(activity, R.color.c69));
            if (productCardBinding != null) {
                productCardBinding.getRoot().setVisibility(View.GONE);
            }
        } else {
            setCompoundDrawable(viewBinding.originalToggle, R.drawable.bg_toggle_checked, DrawableUtils.getColor(activity, R.color.c69));
            // A ViewStub drops out of its parent once inflated, so a non-null parent means the
            // panel has not been inflated yet. This keeps the stub from being inflated a second
            // time.
            if (viewBinding.originalPanelStub.getParent() != null) {
                productCardBinding = OptionPanelBinding.bind(viewBinding.originalPanelStub.inflate());
            }
            if (productCardBinding != null) {
                productCardBinding.getRoot().setVisibility(View.VISIBLE);
                productCardBinding.tvTitle.setText(getPresenter().getOriginalTitle());
                // Shows at most the first two entries of getOriginalContent. The else branch still
                // reads index 0, so the list must hold at least one entry.
                if (getPresenter().getOriginalContent().size() > 1) {
                    productCardBinding.tvOptionFirst.setText(getPresenter().getOriginalContent().get(0));
                    productCardBinding.tvOptionSecond.setText(getPresenter().getOriginalContent().get(1));
                } else {
                    productCardBinding.tvOptionFirst.setText(getPresenter().getOriginalContent().get(0));
                }
                ObservableWrapper.clicks(productCardBinding.ivClose)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .as(bindLifecycle())
                        .subscribe(this::hideProductCard);
            }
        }
    }

    // 关闭原创说明面板
    private void hideProductCard(Object o) throws Exception {
        productCardBinding.getRoot().setVisibility(View.GONE);
    }

    /**
     * The presenter calls this once the video is ready; only then does the originality toggle
     * appear.
     */
    @Override
    public void onVideoReady() {
        viewBinding.originalToggle.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeTheme(boolean isNight) {
        // Passes isNight straight on. notifyDataSetChanged then rebinds the visible items of both
        // adapters so they pick up the theme's colours.
        applyStatusBarTheme(isNight);
        if (topicChildAdapter != null) {
            topicChildAdapter.notifyDataSetChanged();
        }
        if (activityInfoAdapter != null) {
            activityInfoAdapter.notifyDataSetChanged();
        }
    }

    private void onPublishClick(View view) {
        // Draft mode skips the upload check. Otherwise the video must be in uploadedState before
        // any of the input checks run.
        if (submitFromDraft || getPresenter().getPublishState() == uploadedState) {
            if (TextUtils.isEmpty(viewBinding.titleEdit.getText().toString())) {
                ToastUtils.showShort(ResourceUtils.getString(R.string.edit_please_edit_title));
                return;
            } else if (viewBinding.titleEdit.getText().length() < 5 || viewBinding.titleEdit.getText().length() > 34) {
                ToastUtils.showShort(ResourceUtils.getString(R.string.edit_middle_title_num));
                return;
            }
            // A circle must be chosen first, because showCircleInfo is what stores it in the
            // presenter.
            if (getPresenter().getCircleData() == null) {
                ToastUtils.showShort(ResourceUtils.getString(R.string.edit_choose_topic));
                return;
            } else if (viewBinding.richEditor.getText() != null && TextUtils.isEmpty(viewBinding.richEditor.getText().toString().trim())) {
                ToastUtils.showShort(ResourceUtils.getString(R.string.edit_content_no_empty));
                return;
            }
            // Title and content are copied into the presenter before submitWork, which reads them.
            // clearPublisher runs afterwards, and then the screen closes.
            getPresenter().setTitle(viewBinding.titleEdit.getText().toString());
            getPresenter().setContent(getContentHtml());
            getPresenter().submitWork();
            getPresenter().clearPublisher();
            finish();
        } else if (getPresenter().getPublishState() == pausedState || getPresenter().getPublishState() == failedState) {
            if (twoOptionDialog == null) {
                twoOptionDialog = new TwoOptionDialog(this.activity);
            }
            twoOptionDialog.showConfirm(ResourceUtils.getString(R.string.edit_upload_video), this::onUploadDialogCancel, ResourceUtils.getString(R.string.common_cancel),
                    this::onUploadDialogConfirm, ResourceUtils.getString(R.string.edit_upload));
        } else {
            ToastUtils.showShort(ResourceUtils.getString(R.string.edit_please_wait_upload_success));
        }
    }

    private void onUploadDialogCancel(View view) {
        twoOptionDialog.dismiss();
    }

    private void onUploadDialogConfirm(View view) {
        // All three upload views are GONE only after hideUploadViews has run, that is, after a
        // finished upload or in draft mode. Only then is checkUploadResult called before the
        // restart.
        if (videoUploadBinding.uploadProgressText.getVisibility() == View.GONE && videoUploadBinding.uploadProgressBar.getVisibility() == View.GONE && videoUploadBinding.uploadStateButton.getVisibility() == View.GONE) {
            getPresenter().checkUploadResult();
        }
        twoOptionDialog.dismiss();
        videoUploadBinding.uploadStateButton.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.ic_upload_start));
        getPresenter().publishVideo2();
    }

    private void onSaveDraftClick(View view) {
        // Uses the same gate as publishing. Only the title is pushed into the presenter before
        // buildDraftBean.
        if (submitFromDraft || getPresenter().getPublishState() == uploadedState) {
            getPresenter().setTitle(viewBinding.titleEdit.getText().toString());
            if (submitFromDraft) {
                // Draft mode overwrites the entry at updatePosition; a new work is saved as a new
                // draft.
                DraftManager.getInstance().update(updatePosition, getPresenter().buildDraftBean());
            } else {
                DraftManager.getInstance().save(activity, getPresenter().buildDraftBean());
            }
            finish();
        } else {
            ToastUtils.showShort(ResourceUtils.getString(R.string.edit_please_wait_upload_success));
        }

    }

    // 把编辑器中的内容块拼接成正文
    public final String getContentHtml() {
        // Joins the presenter's blockToHtml output for every editor block, in editor order. An
        // empty editor yields "".
        StringBuilder builder = new StringBuilder();
        for (RichEditorBlock block : getEditorBlocks()) {
            builder.append(getPresenter().blockToHtml(block));
        }
        return builder.toString();
    }

    /**
     * 处理显示活动列表的逻辑
     *
     * @param actInfoList 活动数据列表
     */
    public final void showActivityList(List<RespActInfo> actInfoList) {
        // The adapter and its horizontal layout manager are created only once. Later calls swap
        // the list and the click listener, so the listener captures the list now being shown.
        viewBinding.activityLayout.setVisibility(View.VISIBLE);
        if (activityInfoAdapter == null) {
            activityInfoAdapter = new ActivityInfoAdapter();
            // 填充活动列表数据
            viewBinding.activityRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity, RecyclerView.HORIZONTAL, false));
            viewBinding.activityRecyclerView.setAdapter(activityInfoAdapter);
        }
        activityInfoAdapter.setList(actInfoList);
        activityInfoAdapter.setOnItemClickListener((adapter, v, position) -> onActivityItemClick(actInfoList, adapter , v , position));

        // Restores the draft's saved activity choice. The stored string must parse as an int and
        // be a valid index into actInfoList.
        if (draft != null && !TextUtils.isEmpty(draft.getAct_check_position())) {
            activityInfoAdapter.toggleSelectedPosition(Integer.parseInt(draft.getAct_check_position()));
            getPresenter().setActInfo(actInfoList.get(Integer.parseInt(draft.getAct_check_position())));
        }
    }

    /**
     * Ignored while the adapter holds no data. After the toggle, a position that reads back as
     * selected is stored in the presenter. Otherwise the item was just deselected, and the
     * position becomes "" with a null activity. For example, tapping 2 stores "2", and tapping 2
     * again clears it.
     */
    private void onActivityItemClick(List<RespActInfo> actInfoList, BaseQuickAdapter adapter, View v, int position) {
        if (activityInfoAdapter.getData().size() > 0) {
            activityInfoAdapter.toggleSelectedPosition(position);
            if (activityInfoAdapter.getSelectedPosition() == position) {
                getPresenter().setActCheckPosition(String.valueOf(position));
                getPresenter().setActInfo(actInfoList.get(position));
            } else {
                getPresenter().setActCheckPosition("");
                getPresenter().setActInfo(null);
            }
        }
    }

    /**
     * 处理显示子栏目的逻辑
     *
     * @param subColumnList 子栏目数据列表
     */
    public final void showTopicSubColumns(List<RespShopTopicSubColumn> subColumnList) {
        // Follows the same pattern as showActivityList: the adapter is created once, and each call
        // replaces the list and the click listener.
        viewBinding.subColumnLayout.setVisibility(View.VISIBLE);
        if (topicChildAdapter == null) {
            topicChildAdapter = new TopicChildAdapter();
            // 填充话题列表数据
            viewBinding.subColumnRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity, RecyclerView.HORIZONTAL, false));
            viewBinding.subColumnRecyclerView.setAdapter(topicChildAdapter);

        }
        topicChildAdapter.setList(subColumnList);
        topicChildAdapter.setOnItemClickListener((adapter, v, position) -> onSubColumnItemClick(subColumnList, adapter , v , position));

        // Restores the draft's sub-column choice. The string must parse to a valid index into
        // subColumnList.
        if (draft != null && !TextUtils.isEmpty(draft.getSub_column_check_position())) {
            topicChildAdapter.toggleSelectedPosition(Integer.parseInt(draft.getSub_column_check_position()));
            getPresenter().setSubColumnData(subColumnList.get(Integer.parseInt(draft.getSub_column_check_position())));
        }
    }

    /**
     * Selecting stores the position and the data in the presenter; deselecting the current item
     * clears both to "" and null.
     */
    private void onSubColumnItemClick(List<RespShopTopicSubColumn> subColumnList, BaseQuickAdapter adapter, View v, int position) {
        if (topicChildAdapter.getData().size() > 0) {
            topicChildAdapter.toggleSelectedPosition(position);
            if (topicChildAdapter.getSelectedPosition() == position) {
                getPresenter().setSubColumnCheckPosition(String.valueOf(position));
                getPresenter().setSubColumnData(subColumnList.get(position));
            } else {
                getPresenter().setSubColumnCheckPosition("");
                getPresenter().setSubColumnData(null);
            }
        }
    }

    // 显示应用商店卡片
    public final void showAppStoreCard(RespAppStore data) {
        // A null result is ignored, and so is a call when the stub could not be bound.
        if (data == null) {
            return;
        }
        if (viewBinding.appStoreStub.getParent() != null) {
            appStoreBinding = AppStoreCardBinding.bind(viewBinding.appStoreStub.inflate());
        }
        if (appStoreBinding == null) {
            return;
        }
        // The presenter keeps the app-store entry for submitting; hideAppStoreCard clears it
        // again.
        getPresenter().setAppStore(data);
        appStoreBinding.getRoot().setVisibility(View.VISIBLE);
        appStoreBinding.getRoot().setBackground(DrawableUtils.getDrawable(this,R.drawable.bg_c44_dark53));
        appStoreBinding.ivDelete.setVisibility(View.VISIBLE);
        ImageLoaderHelper.loadImageWithRadiusAndPlaceholder(data.getIcon(), appStoreBinding.ivIcon, 4.0F, null, false);
        appStoreBinding.tvName.setText(data.getSoftName());
        appStoreBinding.tvSummary.setText(data.getSummary());
        appStoreBinding.tvSize.setText(data.getFileSize());

        ObservableWrapper.clicks(appStoreBinding.ivDelete).throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(this::showDeleteAppStoreDialog);
    }

    // 点击应用商店删除按钮，隐藏应用商店
    private void showDeleteAppStoreDialog(Object o) throws Exception {
        // Reuses the shared two-option dialog. Only the confirm button has a handler, and it
        // removes the card.
        if (twoOptionDialog == null) {
            twoOptionDialog = new TwoOptionDialog(this.activity);
        }
        twoOptionDialog.showChoice(ResourceUtils.getString(R.string.are_you_sure_you_want_to_delete_this_app), null, ResourceUtils.getString(R.string.common_cancel), this::hideAppStoreCard, ResourceUtils.getString(R.string.common_sure), true);
    }

    // 删除应用商店
    private void hideAppStoreCard(View v) {
        // Hides the card and drops the presenter's app-store entry, so it is no longer part of the
        // work.
        twoOptionDialog.dismiss();
        appStoreBinding.getRoot().setVisibility(View.GONE);
        getPresenter().setAppStore(null);
        appStoreDialog = null;
    }

    /**
     * 处理显示活动所在圈子的相关信息
     *
     * @param respTopicCircleList 圈子数据
     */
    public final void showCircleInfo(RespSearchListCircleList respTopicCircleList) {
        // The argument must be non-null. Storing it with setCircleData is what lets onPublishClick
        // pass its circle check.
        viewBinding.circleLayout.setVisibility(View.VISIBLE);
        viewBinding.chooseCircleHint.setVisibility(View.GONE);
        viewBinding.circleNameText.setText(respTopicCircleList.getName());
        // 设置发布圈子数据
        getPresenter().setCircleData(respTopicCircleList);
        // Each section is hidden when the new circle has no list, so lists from an earlier circle
        // do not stay visible.
        if (ListUtils.isNotEmpty(respTopicCircleList.getSubColumn())) {
            showTopicSubColumns(respTopicCircleList.getSubColumn());
        } else {
            viewBinding.subColumnLayout.setVisibility(View.GONE);
        }

        if (ListUtils.isNotEmpty(respTopicCircleList.getAct_list())) {
            showActivityList(respTopicCircleList.getAct_list());
        } else {
            viewBinding.activityLayout.setVisibility(View.GONE);
        }
    }

    // 接收应用商店和圈子的选择结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(EventMessage msg) {
        // App-store results need both the event code and the data type. Circle results are matched
        // by data type alone, whatever the code.
        if (msg.getCode() == EventType.TYPE_APP_STORE_INFO && msg.getData() instanceof RespAppStore) {
            showAppStoreCard((RespAppStore) msg.getData());
        } else if (msg.getData() instanceof RespSearchListCircleList) {
            RespSearchListCircleList respTopicCircleList = (RespSearchListCircleList) msg.getData();
            if (respTopicCircleList == null) {
                return;
            }
            // Closes the topic selector and the keyboard before the chosen circle is drawn.
            if (topicSelectorDialog != null) {
                topicSelectorDialog.dismiss();
            }
            hideSoftKeyboard();
            // 处理显示活动圈子的相关信息
            showCircleInfo(respTopicCircleList);

        }
    }

    /**
     * Glide target for the app-store icon. Only when the card is bound and its icon has no
     * drawable does it set the bitmap and snapshot the whole card. It then inserts that image into
     * the editor as an object span and clears the presenter's app-store entry.
     */
    public CustomTarget<Bitmap> coverTarget = new CustomTarget<Bitmap>() {
        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> glideAnimation) {
            if (appStoreBinding != null) {
                if (appStoreBinding.ivIcon.getDrawable() == null) {
                    appStoreBinding.ivIcon.setImageBitmap(resource);
                    Bitmap bitmap = captureViewBitmap(EditVideoWorkActivity.this, appStoreBinding.getRoot());
                    viewBinding.richEditor.createObjectSpan(productCardTag, bitmap, new ResultCallback<ObjectSpan>() {
                        @Override
                        public void onResult(ObjectSpan span) {
                            getPresenter().setAppStore(null);
                            viewBinding.richEditor.insertObjectSpan(span);
                        }
                    });
                }
            }
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }
    };

    /**
     * Static wrapper so the anonymous target can call measureViewBitmap on the given activity.
     */
    public static Bitmap captureViewBitmap(EditVideoWorkActivity videoWorkActivity, View root) {
        return videoWorkActivity.measureViewBitmap(root);
    }

    /**
     * 把一个view转成bitmap
     *
     * @param view view
     * @return 转化完成后的bitmap
     */
    public final Bitmap measureViewBitmap(View view) {
        // 计算view的宽高
        int width = ScreenUtils.getScreenWidth() - ResourceUtils.getDimensionPixelSize(R.dimen.dp_32);
        // The bitmap size is fixed and does not depend on the content. For example, a 1080 px
        // screen with dp_32 = 96 and dp_48 = 144 gives a 984 × 144 image.
        int height = ResourceUtils.getDimensionPixelSize(R.dimen.dp_48);

        // 测量view
        view.measure(width, height);
        // 调用layout方法布局后，可以得到view的尺寸大小
        view.layout(0, 0, width, height);
        // ARGB_8888 uses 4 bytes per pixel, so the 984 × 144 example takes 566,784 bytes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // bitmap就是我们底层的数据。
        Canvas canvas = new Canvas(bitmap);
        // 清空画布
        canvas.drawColor(Color.TRANSPARENT);
        // 把view中的内容绘制在画布上
        view.draw(canvas);
        return bitmap;
    }

    public final void loadDraft() {
        try {
            // A stored draft found at updatePosition replaces the injected one. On any exception
            // the stack trace is printed and the injected draft is kept.
            List<WorksDraftBean> draftList = DraftManager.getInstance().getDrafts();
            if (ListUtils.isNotEmpty(draftList)) {
                // A negative position passes this check, but the get call then throws, and the
                // catch below handles it.
                if (updatePosition < draftList.size()) {
                    draft = draftList.get(updatePosition);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no draft from either source, the screen shows a toast and closes. The return stops
        // the rest of the restore.
        if (draft == null) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.edit_get_draft_fail));
            finish();
            return;
        }
        ImageLoaderHelper.loadImageWithRadiusAndPlaceholder(draft.getCover(), videoUploadBinding.coverImage, 8.0F, null, false);
        // A draft's cover is shown but its cover edit button is hidden, and the upload views are
        // hidden too.
        videoUploadBinding.editCoverButton.setVisibility(View.GONE);
        // 恢复草稿状态
        hideUploadViews();
        // 恢复标题
        viewBinding.titleEdit.setText(draft.getTitle());
        // 恢复圈子信息
        if (draft.getCircleAllData() != null) {
            showCircleInfo(draft.getCircleAllData());
        }
        // 恢复视频封面
        if (draft.isUpdateCover()) {
            // The originality value is set before refreshOriginalToggle, which reads it back from
            // the presenter.
            getPresenter().setCoverUpdate(true, draft.getCover());
        }
        // 恢复是否原创
        getPresenter().setOriginalCheck(draft.getIs_original());
        refreshOriginalToggle();
        // 恢复视频封面和id
        restoreDraftCover();
        // 恢复内容
        restoreDraftContent();
    }

    @Override
    public void dismiss() {
        // Callback from the bottom sheet. Dropping the reference makes the next topic click build
        // a fresh dialog.
        topicSelectorDialog = null;
    }

    public final void restoreDraftCover() {
        LocalMedia media = new LocalMedia();
        media.setCover(draft.getCover());
        // file_ids must be a plain decimal number; an empty or non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        media.setId(Long.parseLong(draft.getFile_ids()));
        // The media handed to the presenter carries only the cover and the id, not a local file
        // path.
        getPresenter().setMedia(media);
    }

    public final void restoreDraftContent() {
        // 恢复内容
        if (!TextUtils.isEmpty(draft.getJsonContent())) {
            // Blocks are restored in their stored order. A null blockType would make the String
            // switch throw a NullPointerException.
            List<DraftRichEntity> drafts = GsonUtils.fromJson(draft.getJsonContent(), new TypeToken<List<DraftRichEntity>>() {
            }.getType());
            for (DraftRichEntity entity : drafts) {
                String blockType = entity.getBlockType();
                RichEditorBlock richEditorBlock = new RichEditorBlock();
                switch (blockType) {
                    // Image entities go through insertImage with no callback. The four text block
                    // types are rebuilt with their type, text and inline styles. Any other type is
                    // skipped.
                    case "image":
                        viewBinding.richEditor.insertImage(entity.getImageVm() , (SpanInsertCallback) null);
                        break;
                    case "block_bullet":
                    case "block_quote":
                    case "block_normal_text":
                    case "block_headline":
                        richEditorBlock.setBlockType(blockType);
                        richEditorBlock.setText(entity.getText());
                        richEditorBlock.setInlineStyleEntityList(entity.getInlineStyleEntityList());
                        viewBinding.richEditor.appendBlock(richEditorBlock, null);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public final void hideUploadViews() {
        // Hides the progress text, the progress bar and the state button together.
        // onUploadDialogConfirm checks for exactly this combination.
        videoUploadBinding.uploadProgressText.setVisibility(View.GONE);
        videoUploadBinding.uploadProgressBar.setVisibility(View.GONE);
        videoUploadBinding.uploadStateButton.setVisibility(View.GONE);
    }

    // 设置compoundDrawable
    public final void setCompoundDrawable(TextView textView, int id, int color) {
        // setCompoundDrawables uses the drawable's own bounds, so they are set here to its minimum
        // size; without bounds the drawable would not show. The drawable goes on the left side
        // only.
        Drawable drawable = DrawableUtils.getDrawable(activity, id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setTextColor(color);
    }

    // 更新上传进度和状态
    @Override
    public void updateUploadProgress(int state, int progress) {
        // For example, state 1 with progress 42 writes 42 into the text and the bar. State 2 hides
        // the upload views. State 3 updates the text and shows the pause icon but leaves the bar
        // as it is. Any other state shows the failure text with the pause icon.
        if (state == uploadingState) {
            videoUploadBinding.uploadProgressText.setText(String.format(ResourceUtils.getString(R.string.edit_video_uploading), progress));
            videoUploadBinding.uploadProgressBar.setProgress(progress);
        } else if (state == uploadedState) {
            hideUploadViews();
        } else if (state == pausedState) {
            videoUploadBinding.uploadProgressText.setText(String.format(ResourceUtils.getString(R.string.edit_video_uploading), progress));
            videoUploadBinding.uploadStateButton.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.ic_upload_pause));
        } else {
            videoUploadBinding.uploadProgressText.setText(ResourceUtils.getString(R.string.edit_video_upload_fail));
            videoUploadBinding.uploadStateButton.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.ic_upload_pause));
        }
    }

    @Override
    public void onSoftInputChanged(int keyboardHeight) {
        // keyboardHeight is not used; visibility is checked again, and exactly one of the two
        // layouts is shown.
        if (KeyboardUtils.isSoftInputVisible(activity)) {
            viewBinding.keyboardHiddenLayout.setVisibility(View.GONE);
            viewBinding.keyboardShownLayout.setVisibility(View.VISIBLE);
        } else {
            viewBinding.keyboardHiddenLayout.setVisibility(View.VISIBLE);
            viewBinding.keyboardShownLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public List<RichEditorBlock> getEditorBlocks() {
        // Read by getContentHtml, and exposed to the presenter through the iView contract.
        return viewBinding.richEditor.getContentBlockList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // One request code serves two result shapes: the cover editor's entity in the extras, or
        // otherwise a picker result.
        if (requestCode == EditRequestCode.CODE_HOME_EDIT_VIDEO_COVER && resultCode == RESULT_OK && data != null) {
            if (data.getExtras().getSerializable("key_home_edit_video_cover") instanceof LocalEditMediaEntity) {
                LocalEditMediaEntity localEditMediaEntity = (LocalEditMediaEntity) data.getExtras().getSerializable("key_home_edit_video_cover");
                if (localEditMediaEntity == null || TextUtils.isEmpty(localEditMediaEntity.getCoverPath())) {
                    return;
                }
                // An edited cover is accepted only when the entity's path matches the current
                // video's path and its cover path is non-empty.
                if (ListUtils.isNotEmpty(pictureList) && TextUtils.equals(pictureList.get(0).getPath(), localEditMediaEntity.getPath())) {
                    getPresenter().setCoverUpdate(true , localEditMediaEntity.getCoverPath());
                    ImageLoaderHelper.loadImageWithRadiusAndPlaceholder(localEditMediaEntity.getCoverPath(), videoUploadBinding.coverImage, 8.0F, null, false);
                }
            } else if (PictureSelector.obtainMultipleResult(data).size() > 0) {
                LocalMedia localMedia = (LocalMedia) PictureSelector.obtainMultipleResult(data).get(0);
                String path = "";
                // Path choice: cut but not compressed uses the cut path; any compressed result
                // uses the compress path; otherwise the original path is used. For example, cut
                // plus compressed gives the compress path.
                if (localMedia.isCut() && !localMedia.isCompressed()) {
                    path = localMedia.getCutPath();
                } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                    path = localMedia.getCompressPath();
                } else {
                    path = localMedia.getPath();
                    if (path.contains("content://")) {
                        path = localMedia.getAndroidQToPath();
                    }
                }
                if (!TextUtils.isEmpty(path)) {
                    getPresenter().setCoverUpdate(true, path);
                    ImageLoaderHelper.loadImageWithRadiusAndPlaceholder(path, videoUploadBinding.coverImage, 8.0F, null, false);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        TwoOptionDialog dialog = new TwoOptionDialog(activity);
        // The back key always asks first, and super.onBackPressed is never called. Cancel only
        // closes the prompt.
        dialog.showConfirm("内容尚未保存，是否退出？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, ResourceUtils.getString(R.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming cancels any upload. A new work then routes back to the selector with
                // key_bottom_selector set to 1, while a draft only closes.
                getPresenter().cancelPublish();
                if (!submitFromDraft) {
                    ARouter.getInstance().build("/edit/EditSelectorActivity").withInt("key_bottom_selector", 1).navigation();
                }
                dialog.dismiss();
                finish();
            }
        }, ResourceUtils.getString(R.string.common_sure));
    }


    // 应用商店的弹框
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the app-store sheet only if it is still added when the activity is destroyed,
        // then drops the reference.
        if (appStoreDialog != null && appStoreDialog.isAdded()) {
            appStoreDialog.dismiss();
            appStoreDialog = null;
        }
    }


}
