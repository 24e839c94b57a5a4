/*
 * Screen for writing an article: a title field, a rich-text body that can hold inline images,
 * dividers, links and one app card, and pickers for cover, topic, sub-column and activity. Taps
 * and keyboard changes are handled here, while the EditArticlePresenter built in createPresenter
 * holds the article state (cover, topic, sub-column, activity, app info, original flag) and runs
 * uploads, draft saving and publishing. The presenter calls back through the IView methods to fill
 * fields or insert blocks. Outside results arrive through onActivityResult for image pickers and
 * through onEvent for EventBus messages about topics, products, publish progress and app-store
 * picks. When the route extras ask for it, initData restores a saved draft.
 */
package com.dorlenia.edit.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.edit.databinding.AppStoreCardBinding;
import com.dorlenia.edit.databinding.ActivityListBinding;
import com.dorlenia.edit.databinding.TopicSubColumnBinding;
import com.dorlenia.edit.databinding.FormatPanelBinding;
import com.dorlenia.edit.databinding.OptionPanelBinding;
import com.dorlenia.edit.databinding.EditArticleBinding;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.edit.R;
import com.dorlenia.basebean.bean.WorksDraftBean;
import com.dorlenia.basebean.event.PublishProgressEvent;
import com.dorlenia.basebean.resp.RespActInfo;
import com.dorlenia.basebean.resp.RespAppStore;
import com.dorlenia.basebean.resp.RespRankProducts;
import com.dorlenia.basebean.resp.RespSearchListCircleList;
import com.dorlenia.basebean.resp.RespShopTopicSubColumn;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.dialog.bottomsheet.ProductBottomSheetDialog;
import com.dorlenia.common.dialog.normal.OneOptionDialog;
import com.dorlenia.common.dialog.normal.TwoOptionDialog;
import com.dorlenia.edit.adapter.ActivityInfoAdapter;
import com.dorlenia.edit.adapter.TopicChildAdapter;
import com.dorlenia.edit.bean.entity.RichEditorBlock;
import com.dorlenia.edit.contract.EditArticleContract;
import com.dorlenia.edit.presenter.EditArticlePresenter;
import com.dorlenia.edit.view.AppStoreBottomSheetDialog;
import com.dorlenia.edit.view.EditLinkDialog;
import com.dorlenia.edit.view.TopicSelectorBottomSheetDialog;
import com.dorlenia.edit.widget.WorkEditText;

import com.norberex.basecore.util.DrawableUtils;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.norberex.constant.edit.EditRequestCode;

import com.dorlenia.common.widget.MaxLengthInputFilter;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.dorlenia.edit.callback.BottomSheetHost;
import com.dorlenia.edit.callback.SpanInsertCallback;

import com.dorlenia.common.picker.ImagePickerHelper;

import com.dorlenia.edit.presenter.EditArticleBasePresenter;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.edit.richtext.DividerViewModel;
import com.dorlenia.edit.richtext.ImageViewModel;
import com.dorlenia.edit.richtext.LinkInfo;
import com.dorlenia.edit.richtext.LinkSpan;
import com.dorlenia.edit.richtext.ObjectSpan;
import com.dorlenia.edit.richtext.ProductViewModel;

import com.dorlenia.common.rx.ObservableWrapper;

import com.dorlenia.edit.richtext.StyleButtonConfig;

import com.dorlenia.common.draft.DraftManager;
import com.norberex.basecore.util.ListUtils;
import com.dorlenia.common.user.UserManager;

/**
 * Router path that opens this screen. The two Autowired fields are filled by
 * EditArticleActivity$$ARouter$$Autowired.inject from the extras with the same keys.
 */
@Route(path = "/edit/EditArticleActivity")
public class EditArticleActivity extends BaseBindingActivity<EditArticleBinding, EditArticleContract.IView, EditArticleBasePresenter> implements EditArticleContract.IView, BottomSheetHost {
    /**
     * When true, initData restores the draft at updatePosition, and onSaveDraftClicked passes this
     * flag on to the presenter's saveDraft.
     */
    @Autowired(name = "key_edit_submit_from_draft")
    public boolean submitFromDraft;
    /**
     * Index into DraftManager's draft list. It is read only when submitFromDraft is true, and the
     * list is used only if the index is below the list size.
     */
    @Autowired(name = "key_update_position")
    public int updatePosition;
    /**
     * Read only in this class: a product-list event hides it, and onDestroy dismisses it if
     * attached.
     */
    public ProductBottomSheetDialog productDialog;
    /**
     * Created on first use by onTopicClicked. The dismiss() host callback and onDestroy set it
     * back to null, so the next tap builds a fresh sheet.
     */
    public TopicSelectorBottomSheetDialog topicDialog;
    /**
     * Null until toggleFormatPanel first inflates formatPanelStub. After that it is reused,
     * because an inflated ViewStub has no parent.
     */
    public FormatPanelBinding formatPanelBinding;
    /**
     * Null until toggleOptionPanel first inflates optionPanelStub.
     */
    public OptionPanelBinding optionPanelBinding;
    /**
     * Null until showSubColumns inflates subColumnStub. showCircleList hides its root when a topic
     * has no sub-columns.
     */
    public TopicSubColumnBinding subColumnBinding;
    /**
     * Replaced by a new adapter each time showActivityList runs. changeTheme refreshes it when it
     * is set.
     */
    public ActivityInfoAdapter activityAdapter;
    /**
     * Null until showActivityList inflates activityStub.
     */
    public ActivityListBinding activityListBinding;
    /**
     * Replaced by a new adapter each time showSubColumns runs, which drops any earlier selection.
     */
    public TopicChildAdapter topicChildAdapter;
    /**
     * Card binding whose icon view coverTarget checks and fills before drawing the card into a
     * bitmap.
     */
    public AppStoreCardBinding coverBinding;

    @Override
    public void initListener() {
        super.initListener();
        // The title is capped at 34 characters, and hitting the cap shows a toast.
        // onPublishClicked also requires at least 5 characters after trimming.
        viewBinding.etTitle.setFilters(new InputFilter[]{new MaxLengthInputFilter(34).onMaxReached(() -> showMaxTitleTip())});
        // While the body text can scroll, the parent is told not to intercept, so vertical drags
        // scroll the text and not the outer container. On ACTION_UP the lock is released for the
        // next gesture. Returning false leaves normal touch handling, such as cursor placement, to
        // the EditText.
        viewBinding.etEditArticleContent.setOnTouchListener((v, event) -> { // 处理内容输入框滚动冲突
            if (v.getId() == R.id.et_edit_article_content) {
                if (canScrollContent(viewBinding.etEditArticleContent)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            return false;
        });

        viewBinding.etTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Swallows the Enter key so the title never gets a line break. IME action-button
                // calls arrive with a null event and fall through to default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        // Keyboard height changes decide which of editToolbar and bottomBar is shown; see
        // onKeyboardHeightChanged.
        KeyboardUtils.registerSoftInputChangedListener(this, this::onKeyboardHeightChanged);

        // A tap on the content area focuses the body and opens the keyboard. throttleFirst drops
        // extra taps within one second, and bindLifecycle ends the subscription with the
        // activity's lifecycle.
        ObservableWrapper.clicks(viewBinding.contentClickArea).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(this::onTitleFocusRequested);
        viewBinding.etTitle.setOnFocusChangeListener(this::onTitleFocusChanged);
        viewBinding.etEditArticleContent.setOnFocusChangeListener(this::onContentFocusChanged);

        // Any text edit in the body closes the format panel. New lines need no extra work.
        viewBinding.etEditArticleContent.setInputListener(new WorkEditText.InputListener() {
            @Override
            public void onNewLine() {
                // NOP
            }

            @Override
            public void onTextEdited() {
                hideFormatPanelView();
            }
        });
        // 封面
        ObservableWrapper.clicks(viewBinding.addCover).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(this::onImagePickClicked);
        // 话题
        ObservableWrapper.clicks(viewBinding.topicText).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(this::onTopicClicked);
        // 图片
        ObservableWrapper.clicks(viewBinding.imageButton).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(this::onAppPickClicked);
        // 格式
        ObservableWrapper.clicks(viewBinding.formatButton).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(this::onFormatClicked);
        // 分割线
        ObservableWrapper.clicks(viewBinding.lineButton).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(this::onLineClicked);
        // 编辑链接
        ObservableWrapper.clicks(viewBinding.linkButton).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(this::onLinkClicked);
        // 键盘
        ObservableWrapper.clicks(viewBinding.keyboardButton).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(this::onKeyboardClicked);
        // 选项
        ObservableWrapper.clicks(viewBinding.optionToggle).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(this::onOptionToggleClicked);
        // 应用
        ObservableWrapper.clicks(viewBinding.appButton).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(this::onPanelClicked);
        // appButton has two separate throttled subscribers: the one above closes the format panel,
        // and this one opens the app-store sheet.
        ObservableWrapper.clicks(viewBinding.appButton).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(this::onAppStoreClicked);
    }

    @Override
    public void initView() {
        super.initView();
        // setTextCursorDrawable exists only from API 29 (Q), so older devices keep the default
        // cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            viewBinding.etTitle.setTextCursorDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.common_cursor_color));
            viewBinding.etEditArticleContent.setTextCursorDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.common_cursor_color));
        }
        UserManager.getInstance().setEditMode(3);

    }


    @Override
    public EditArticleBasePresenter createPresenter() {
        // Every getPresenter() call in this class goes to this EditArticlePresenter instance.
        return new EditArticlePresenter();
    }

    @Override
    public EditArticleContract.IView createView() {
        // The activity is its own view, so presenter callbacks land in the IView methods below.
        return this;
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter is started before any draft is restored into it.
        getPresenter().start();
        // Any exception while restoring the draft is printed and swallowed, so the screen still
        // opens with empty fields.
        try {
            // 恢复草稿数据
            if (submitFromDraft) {
                List<WorksDraftBean> drafts = DraftManager.getInstance().getDrafts();
                // For example, with 3 saved drafts an updatePosition of 3 skips the restore. The
                // draft is also kept in a field so showSubColumns and showActivityList can
                // reselect the saved positions later.
                if (ListUtils.isNotEmpty(drafts) && updatePosition < drafts.size()) {
                    draft = drafts.get(updatePosition);
                    if (draft != null) {
                        getPresenter().restoreDraft(draft, updatePosition);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // The secondary title button saves a draft, and the colored sub item starts publishing.
        setSecTitle(ResourceUtils.getString(R.string.edit_save_draft), this::onSaveDraftClicked);
        setSubTextItem(ResourceUtils.getString(R.string.edit_publish), ResourceUtils.getColor(R.color.c10), this::onPublishClicked);
    }

    /**
     * Static so the title filter's max-length callback can call it with no instance.
     */
    public static void showMaxTitleTip() {
        ToastUtils.showShort(ResourceUtils.getString(R.string.edit_title_max_num));
    }

    /**
     * One link dialog, created lazily and shared by the create path (onLinkClicked) and the edit
     * path (editorListener).
     */
    public EditLinkDialog linkDialog;
    public AppStoreBottomSheetDialog appStoreDialog;
    /**
     * Shared by the back-press confirmation and the app-card delete confirmation, and created by
     * whichever runs first.
     */
    public TwoOptionDialog twoOptionDialog;

    /**
     * Set by the focus listeners. onKeyboardHeightChanged shows editToolbar only while this is
     * true.
     */
    public boolean contentFocused;
    /**
     * Created lazily by showTipDialog and reused for every tip.
     */
    public OneOptionDialog oneOptionDialog;

    /**
     * 设置状态栏颜色
     */
    public final void applyStatusBarTheme(boolean isDark) {
        // The status-bar color is c9 when the argument is true and c9_dark when false. onCreate
        // passes ScreenUtils.isLightTheme() and changeTheme passes its own flag.
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Each setSystemUiVisibility call replaces the whole flag set and does not add to it. So
        // the true branch ends with only LIGHT_STATUS_BAR (dark icons), and the false branch ends
        // with only LAYOUT_STABLE.
        if (isDark) {
            window.setStatusBarColor(DrawableUtils.getColor(activity, R.color.c9));
            //设置状态栏黑色字体
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.setStatusBarColor(DrawableUtils.getColor(activity, R.color.c9_dark));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window for the keyboard, so content and the bottom bars are
        // laid out above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Applied once on creation; changeTheme applies it again when the theme switches. Both
        // pass true for the light theme.
        applyStatusBarTheme(ScreenUtils.isLightTheme());
    }

    /**
     * keyboardHeight 为0 表示键盘已收起
     */
    private void onKeyboardHeightChanged(int keyboardHeight) {
        // Keyboard closed: the scroll container's bottom margin becomes the bottom bar height plus
        // 16dp, so the last lines are not covered by the bar.
        if (keyboardHeight == 0) {
            setFormatBottomMargin(viewBinding.bottomBar.getHeight() + ResourceUtils.getDimen(R.dimen.dp_16));
            viewBinding.editToolbar.setVisibility(View.GONE);
            // bottomBar is shown only when KeyboardUtils.isSoftInputVisible(this) returns false, and it is posted
            // to run after the current layout pass.
            if (!KeyboardUtils.isSoftInputVisible(this)) {
                viewBinding.bottomBar.post(new Runnable() {
                    @Override
                    public void run() {
                        viewBinding.bottomBar.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else {
            // 键盘呼出
            if (contentFocused) {
                viewBinding.editToolbar.setVisibility(View.VISIBLE);
                // Example: a 2000 px decor view, an 800 px keyboard and a 120 px toolbar give a
                // delta of 1080. Because it is positive, the margin becomes 120 plus 16dp. The
                // margin changes only when the delta is positive and the body has focus.
                int keyboardFullHeight = keyboardHeight + viewBinding.editToolbar.getHeight();
                int deltaHeight = getWindow().getDecorView().getHeight() - keyboardFullHeight;
                if (deltaHeight > 0) {
                    setFormatBottomMargin(viewBinding.editToolbar.getHeight() + ResourceUtils.getDimen(R.dimen.dp_16));
                }
            }
            // The bar is hidden after the current layout pass no matter which field has focus.
            viewBinding.bottomBar.post(new Runnable() {
                @Override
                public void run() {
                    viewBinding.bottomBar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Glide target for the app card's icon. When the bitmap arrives and the icon view is still
     * empty, it sets the icon, draws the card into a bitmap and inserts it into the body as an app
     * card built from the presenter's current app info. Once the span exists, the app info is
     * cleared so the same pick is not inserted twice. If the icon already has a drawable, nothing
     * is inserted.
     */
    public CustomTarget<Bitmap> coverTarget = new CustomTarget<Bitmap>() {
        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            if (coverBinding.ivIcon.getDrawable() == null) {
                coverBinding.ivIcon.setImageBitmap(resource);
                Bitmap snap = createViewBitmap(coverBinding.getRoot());
                viewBinding.etEditArticleContent.insertAppCard(
                        getPresenter().createAppCard(getPresenter().getAppInfo()),
                        snap,
                        new SpanInsertCallback() {
                            @Override
                            public void onSpanCreated(ObjectSpan span) {
                                getPresenter().setAppInfo(null);
                                viewBinding.etEditArticleContent.updateSpan(span);
                            }
                        });
            }
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {

            super.onLoadFailed(errorDrawable);
            // A failed icon load only shows a toast, and no card is inserted.
            ToastUtils.showShort("添加失败");
        }


        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            // NOP
        }
    };

    /**
     * 将卡片视图绘制成位图
     */
    public final Bitmap createViewBitmap(View view) {
        // Fixed card size: screen width minus 32dp, by 48dp. For example, a 1080 px screen with
        // dp_32 = 96 px gives a 984 px wide bitmap. The view is measured and then laid out to
        // exactly that box before it is drawn.
        int width = ScreenUtils.getScreenWidth() - ResourceUtils.getDimen(R.dimen.dp_32);
        int height = ResourceUtils.getDimen(R.dimen.dp_48);
        view.measure(width, height);
        view.layout(0, 0, width, height);
        // ARGB_8888 keeps alpha, so areas the card does not paint stay transparent in the inserted
        // image.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A fully transparent fill, so the card's own background is the only fill.
        canvas.drawColor(Color.TRANSPARENT);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public void finishEditing() {
        // Waits 500 ms on the root view's main-thread queue, then hides the loading indicator and
        // closes the screen.
        getRootView().postDelayed(this::dismissAndFinish, 500);
    }

    private void dismissAndFinish() {
        dismissLoading();
        finish();
    }

    @Override
    public void setTitle(String title) {
        viewBinding.etTitle.setText(title);
    }

    @Override
    public void setLocalCover(ImageViewModel model) {
        // Posted, so the image is inserted on a later pass of the UI thread's message queue and
        // not during the presenter's call.
        viewBinding.etEditArticleContent.post(new Runnable() {
            @Override
            public void run() {
                viewBinding.etEditArticleContent.insertImage(model, new SpanInsertCallback() {
                    @Override
                    public void onSpanCreated(ObjectSpan span) {
                        viewBinding.etEditArticleContent.updateSpan(span);
                    }
                });
            }
        });
    }

    @Override
    public String getTitleText() {
        // requireNonNull throws if the title has no Editable. Trimming turns a whitespace-only
        // title into "", which onPublishClicked rejects and onSaveDraftClicked treats as empty.
        return Objects.requireNonNull(viewBinding.etTitle.getText()).toString().trim();
    }

    @Override
    public List<RichEditorBlock> getBlocks() {
        return viewBinding.etEditArticleContent.getContentBlockList();
    }

    /**
     * Joins the presenter's text form of each editor block in editor order, with no separator. An
     * empty block list gives "".
     */
    @Override
    public String getContent() {
        StringBuilder sb = new StringBuilder();
        for (RichEditorBlock block : getBlocks()) {
            String text = getPresenter().toText(block);
            sb.append(text);
        }
        return sb.toString();
    }

    @Override
    public void showDraftSaved(DividerViewModel bean) {
        viewBinding.etEditArticleContent.post(new Runnable() {
            @Override
            public void run() {
                // Inserts a divider with the presenter's divider text and the line drawable,
                // carrying the given model. It is posted to run after the current UI work.
                viewBinding.etEditArticleContent.insertDividerAt(getPresenter().getDividerText(), R.drawable.bg_edit_line, bean);
            }
        });
    }

    @Override
    public void setCoverInfo(ImageViewModel bean) {
        // Adds the image to the body editor, not to the cover view. It then hides the loading
        // indicator, such as the one shown in onActivityResult before uploadImages.
        viewBinding.etEditArticleContent.addImage(bean, new SpanInsertCallback() {
            @Override
            public void onSpanCreated(ObjectSpan span) {
                viewBinding.etEditArticleContent.updateSpan(span);
            }
        });
        dismissLoading();
    }

    @Override
    public void setSummary(String summary) {
        // Treats the string as an image address for the cover view, with radius 2. It then shows
        // the change label and hides the placeholder.
        ImageLoaderHelper.loadImageWithRadiusAndPlaceholder(summary, viewBinding.coverImage, 2.0F, null, false);
        viewBinding.coverChange.setVisibility(View.VISIBLE);
        viewBinding.coverPlaceholder.setVisibility(View.GONE);
    }

    @Override
    public void insertBlock(RichEditorBlock block) {
        // Passing editorListener means links inside the inserted block reopen the edit dialog when
        // tapped.
        viewBinding.etEditArticleContent.insertBlock(block, editorListener);
    }

    @Override
    public void showError(String title, String msg) {
        super.showError(title, msg);
        // Hides any loading indicator so it does not stay on screen after a failed request.
        dismissLoading();
    }

    /**
     * Callbacks from EditLinkDialog that apply its result to the body editor.
     */
    public final EditLinkDialog.EditLinkCallback linkListener = new EditLinkDialog.EditLinkCallback() {
        @Override
        public void onLinkConfirm(String text, String link) {
            // When no link address is entered, the string resource edit_click_content is passed in
            // its place.
            if (TextUtils.isEmpty(link)) {
                // 未填写时使用默认文字
                viewBinding.etEditArticleContent.insertLink(text, ResourceUtils.getString(R.string.edit_click_content), editorListener);
            } else {
                viewBinding.etEditArticleContent.insertLink(text, link, editorListener);
            }
        }

        @Override
        public void onError(String toast) {
            // Dialog errors appear through showTipDialog, which closes the link dialog first.
            showTipDialog(toast);
        }

        @Override
        public void onLinkDelete(int start, int end) {
            // The second argument is added to start, so the range handed to replaceLink ends at
            // start + end.
            viewBinding.etEditArticleContent.replaceLink(null, start, start + end);
        }

        @Override
        public void onLinkEdit(LinkInfo oldinfo, LinkInfo info) {
            // Swaps the old link for the new one and keeps editorListener on the result.
            viewBinding.etEditArticleContent.updateLink(oldinfo, info, editorListener);
        }
    };

    /**
     * The link dialog is dismissed first, so the tip is not shown beneath it.
     */
    public final void showTipDialog(String msg) {
        if (linkDialog != null && linkDialog.isShowing()) {
            linkDialog.dismiss();
        }
        if (oneOptionDialog == null) {
            oneOptionDialog = new OneOptionDialog(this.activity);
        }
        oneOptionDialog.showOptionOnly(ResourceUtils.getString(R.string.edit_tips), msg, null, ResourceUtils.getString(R.string.edit_know));
    }

    /**
     * Tapping an existing link reopens the shared dialog in edit mode. The blocked keywords are
     * reloaded from the presenter on each tap.
     */
    public final LinkSpan.LinkClickListener editorListener = new LinkSpan.LinkClickListener() {
        @Override
        public void onLinkClick(LinkInfo info) {
            if (linkDialog == null) {
                linkDialog = new EditLinkDialog(activity);
            }
            linkDialog.setBlockedKeywords(getPresenter().getLinkOptions()).showEdit(info, linkListener);
        }
    };

    /**
     * BottomSheetHost callback from the topic sheet. It drops the reference so onTopicClicked
     * builds a new sheet next time.
     */
    @Override
    public void dismiss() {
        topicDialog = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode is checked. Any result with null data, as when the picker is closed
        // with nothing chosen, is ignored.
        if (data != null) {
            switch (requestCode) {
                // Matches pickRequest in onAppPickClicked. The mode is set before uploadImages is
                // called.
                case EditRequestCode.CODE_EDIT_ADD_PICTURE:
                    List<LocalMedia> temp = PictureSelector.obtainMultipleResult(data);
                    // The presenter is switched to single-image mode, and loading is shown even
                    // when the picked list is empty.
                    getPresenter().setMode(EditArticlePresenter.MODE_SINGLE_IMAGE);
                    showLoading(ResourceUtils.getString(R.string.edit_uploading));
                    if (ListUtils.isNotEmpty(temp)) {
                        getPresenter().uploadImages(temp);
                    }
                    break;
                // Matches pickImages in onImagePickClicked. Only the first picked item becomes the
                // cover, and an empty result restores the placeholder.
                case EditRequestCode.CODE_EDIT_ARTICLE_COVER:
                    List<LocalMedia> models = PictureSelector.obtainMultipleResult(data);
                    if (ListUtils.isNotEmpty(models)) {
                        viewBinding.coverImage.setVisibility(View.VISIBLE);
                        viewBinding.coverChange.setVisibility(View.VISIBLE);
                        viewBinding.coverPlaceholder.setVisibility(View.GONE);
                        // The first picked item is stored on the presenter as cover media, and its
                        // upload path is loaded into the cover view with radius 8.
                        getPresenter().setCoverMedia(PictureSelector.obtainMultipleResult(data).get(0));
                        ImageLoaderHelper.loadImageWithRadiusAndPlaceholder(
                                PictureSelector.obtainMultipleResult(data).get(0).getUploadPath(),
                                viewBinding.coverImage,
                                8.0F, null, false);

                    } else {
                        viewBinding.coverImage.setVisibility(View.GONE);
                        viewBinding.coverChange.setVisibility(View.GONE);
                        viewBinding.coverPlaceholder.setVisibility(View.VISIBLE);
                    }
                    break;
                // Any other request code that returns data makes the cover view visible.
                default:
                    viewBinding.coverImage.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    /**
     * Runs on the main thread and routes by payload type. The topic, product and publish-progress
     * checks go first. The app-store branch also needs the TYPE_APP_STORE_INFO code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage baseEvent) {
        // Topic picked: close the topic sheet, hide the keyboard and apply the topic. After
        // layout, reset the content margin to the bottom bar height plus 16dp.
        if (baseEvent.getData() instanceof RespSearchListCircleList) {
            RespSearchListCircleList circle = (RespSearchListCircleList) baseEvent.getData();
            if (circle == null) {
                return;
            }
            if (topicDialog != null && topicDialog.isAdded()) {
                topicDialog.dismiss();
            }
            KeyboardUtils.hideSoftInput(EditArticleActivity.this.activity);
            showCircleList(circle);
            viewBinding.bottomBar.post(new Runnable() {
                @Override
                public void run() {
                    setFormatBottomMargin(viewBinding.bottomBar.getHeight() + ResourceUtils.getDimen(R.dimen.dp_16));
                }
            });
        } else if (baseEvent.getData() instanceof RespRankProducts) {
            // Product lists count here only with the edit-specific event code. The only effect is
            // hiding the keyboard and the product sheet.
            if (baseEvent.getCode() == EventType.TYPE_SHOP_PRODUCT_LIST_FROM_EDIT) {
                RespRankProducts eventProducts = (RespRankProducts) baseEvent.getData();
                if (eventProducts == null) {
                    return;
                }
                KeyboardUtils.hideSoftInput(EditArticleActivity.this.activity);
                if (productDialog != null) {
                    productDialog.stateHidden();
                }
            }
        } else if (baseEvent.getData() instanceof PublishProgressEvent) {
            PublishProgressEvent event = (PublishProgressEvent) baseEvent.getData();
            // Loading is hidden when a finished event reports progress other than 100. For
            // example, finish with progress 60 hides it, but finish at 100 leaves it up.
            if (event.finish && event.progress != 100) {
                dismissLoading();
            }
        } else if (baseEvent.getCode() == EventType.TYPE_APP_STORE_INFO && baseEvent.getData() instanceof RespAppStore) {
            RespAppStore app = ((RespAppStore) baseEvent.getData());
            // The card preview is shown through showAppStoreCard, which also stores the app on the
            // presenter.
            showAppStoreCard(app);
        }
    }

    /**
     * ViewStub.inflate works once. After that, getParent() returns null, so later calls reuse
     * formatPanelBinding.
     */
    public final void toggleFormatPanel() {
        if (viewBinding.formatPanelStub.getParent() != null) {
            formatPanelBinding = FormatPanelBinding.bind(viewBinding.formatPanelStub.inflate());
        }
        if (formatPanelBinding == null) {
            return;
        }
        if (formatPanelBinding.getRoot().getVisibility() != View.VISIBLE) {
            formatPanelBinding.getRoot().setVisibility(View.VISIBLE);
        } else {
            formatPanelBinding.getRoot().setVisibility(View.GONE);
        }
        // The three style buttons are registered with the editor again on every toggle, whether
        // the panel opens or closes.
        applyHeadlineStyle();
        applyQuoteStyle();
        applyBulletStyle();
    }

    /**
     * The headline style uses the bold icons, one for unchecked and one for checked.
     */
    public final void applyHeadlineStyle() {
        viewBinding.etEditArticleContent.addStyleButton(new StyleButtonConfig.Builder().setType("block_headline").setStyle(formatPanelBinding.headlineButton)
                .setIconRes(R.drawable.ic_font_bold).setCheckedIconRes(R.drawable.ic_font_bold_checked).build());
    }

    public final void applyBulletStyle() {
        viewBinding.etEditArticleContent.addStyleButton(new StyleButtonConfig.Builder().setType("block_bullet").setStyle(formatPanelBinding.bulletButton)
                .setIconRes(R.drawable.ic_font_sequence).setCheckedIconRes(R.drawable.ic_font_sequence_checked).build());
    }

    public final void applyQuoteStyle() {
        viewBinding.etEditArticleContent.addStyleButton(new StyleButtonConfig.Builder().setType("block_quote").setStyle(formatPanelBinding.quoteButton)
                .setIconRes(R.drawable.ic_font_quote).setCheckedIconRes(R.drawable.ic_font_quote_checked).build());
    }

    /**
     * Opening fills the title from the presenter's app name and shows up to two tags, then sets
     * the original flag to "1". Closing through this toggle sets it to "0". Closing through
     * ivClose only hides the panel and leaves the flag alone.
     */
    public final void toggleOptionPanel() {
        if (viewBinding.optionPanelStub.getParent() != null) {
            optionPanelBinding = OptionPanelBinding.bind(viewBinding.optionPanelStub.inflate());
        }
        if (optionPanelBinding == null) {
            return;
        }
        if (optionPanelBinding.getRoot().getVisibility() != View.VISIBLE) {
            optionPanelBinding.getRoot().setVisibility(View.VISIBLE);
            setTextDrawableAndColor(viewBinding.optionToggle, R.drawable.bg_toggle_checked, DrawableUtils.getColor(activity, R.color.c69));
            optionPanelBinding.tvTitle.setText(getPresenter().getAppName());
            // With one tag, only the first slot is filled. With two or more, the first two tags
            // fill both slots.
            if (ListUtils.isNotEmpty(getPresenter().getAppTags())) {
                if (1 == getPresenter().getAppTags().size()) {
                    optionPanelBinding.tvOptionFirst.setText(getPresenter().getAppTags().get(0));
                } else {
                    optionPanelBinding.tvOptionFirst.setText(getPresenter().getAppTags().get(0));
                    optionPanelBinding.tvOptionSecond.setText(getPresenter().getAppTags().get(1));
                }
            }
            // A new throttled ivClose subscription is added each time the panel opens.
            ObservableWrapper.clicks(optionPanelBinding.ivClose).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(this::onOptionPanelHidden);
            getPresenter().setIsOriginal("1");
        } else {
            getPresenter().setIsOriginal("0");
            optionPanelBinding.getRoot().setVisibility(View.GONE);
            setTextDrawableAndColor(viewBinding.optionToggle, R.drawable.bg_toggle, DrawableUtils.getColor(activity, R.color.c69));
        }
    }

    public final void setTextDrawableAndColor(TextView view, int drawableId, int textColor) {
        Drawable drawable = DrawableUtils.getDrawable(activity, drawableId);
        // setCompoundDrawables draws only drawables that have bounds, so bounds are set from the
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
        view.setTextColor(textColor);
    }

    public final void setTopicDrawables(TextView view, int drawableLeft, int colorId) {
        Drawable drawable = DrawableUtils.getDrawable(activity, drawableLeft);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        // The topic label gets the given left icon and a right arrow, both sized to their minimum
        // dimensions.
        Drawable drawableEnd = DrawableUtils.getDrawable(activity, R.drawable.ic_right_arrow);
        drawableEnd.setBounds(0, 0, drawableEnd.getMinimumWidth(), drawableEnd.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, drawableEnd, null);
        view.setTextColor(colorId);
    }

    /**
     * 选项面板消失
     */
    private void onOptionPanelHidden(Object o) throws Exception {
        optionPanelBinding.getRoot().setVisibility(View.GONE);
    }

    private void onImagePickClicked(Object unuse) throws Exception {
        // The result comes back to onActivityResult under CODE_EDIT_ARTICLE_COVER.
        ImagePickerHelper.getInstance().pickImages(activity, true, false, EditRequestCode.CODE_EDIT_ARTICLE_COVER, 16, 9, 1);
    }

    private void onTopicClicked(Object unuse) throws Exception {
        if (topicDialog == null) {
            topicDialog = new TopicSelectorBottomSheetDialog(this);
        }
        // The same sheet instance acts as a toggle: tapping while it is attached dismisses it.
        if (topicDialog.isAdded()) {
            topicDialog.dismiss();
        } else {
            topicDialog.show(getSupportFragmentManager(), "TopicSelectorBottomSheetDialog");
        }
    }

    /**
     * The format panel is closed before the picker opens, and the result comes back as request
     * CODE_EDIT_ADD_PICTURE.
     */
    private void onAppPickClicked(Object unuse) throws Exception {
        hideFormatPanelView();
        KeyboardUtils.hideSoftInput(activity);
        ImagePickerHelper.getInstance().pickRequest(activity, EditRequestCode.CODE_EDIT_ADD_PICTURE);
    }

    private void onFormatClicked(Object unuse) throws Exception {
        toggleFormatPanel();
    }

    private void onLineClicked(Object unuse) throws Exception {
        // Inserts a divider in the body using the presenter's divider text and the line drawable.
        viewBinding.etEditArticleContent.insertDivider(getPresenter().getDividerText(), R.drawable.bg_edit_line);
    }

    private void onLinkClicked(Object unuse) throws Exception {
        hideFormatPanelView();
        // Without link permission from the presenter, only a tip dialog is shown.
        if (getPresenter().hasLinkPermission()) {
            if (linkDialog == null) {
                linkDialog = new EditLinkDialog(activity);
            }
            linkDialog.setBlockedKeywords(getPresenter().getLinkOptions()).showCreate(linkListener);
        } else {
            showTipDialog(ResourceUtils.getString(R.string.edit_link_no_permission));
        }
    }

    private void onKeyboardClicked(Object unuse) throws Exception {
        // The keyboard button closes the format panel and the keyboard.
        hideFormatPanelView();
        KeyboardUtils.hideSoftInput(activity);
    }

    private void onOptionToggleClicked(Object unuse) throws Exception {
        hideFormatPanelView();
        // The format panel is closed before the option panel is toggled.
        toggleOptionPanel();
    }

    private void onPanelClicked(Object unuse) throws Exception {
        hideFormatPanelView();
    }

    private void onAppStoreClicked(Object unuse) throws Exception {
        // The editor allows one app: if it already holds one, a toast is shown and no sheet opens.
        if (viewBinding.etEditArticleContent.getCurrentProductNum() > 0) {
            ToastUtils.showShort("最多支持添加1个应用");
            return;
        }
        if (appStoreDialog == null) {
            // The sheet's dismiss callback clears the field, so the next tap creates a new sheet.
            appStoreDialog = new AppStoreBottomSheetDialog(new BottomSheetHost() {
                @Override
                public void dismiss() {
                    appStoreDialog = null;
                }
            });
        }
        appStoreDialog.show(getSupportFragmentManager(), "AppStoreBottomSheetDialog");
    }

    /**
     * 隐藏格式面板
     */
    public final void hideFormatPanelView() {
        // Does nothing if the format panel was never inflated or is already hidden.
        if (formatPanelBinding != null && formatPanelBinding.getRoot().getVisibility() == View.VISIBLE) {
            formatPanelBinding.getRoot().setVisibility(View.GONE);
        }
    }

    public final void setFormatBottomMargin(int buttomMargin) {
        // The cast expects scrollContainer's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewBinding.scrollContainer.getLayoutParams();
        params.bottomMargin = buttomMargin;
        viewBinding.scrollContainer.setLayoutParams(params);
    }

    private void onContentFocusChanged(View unuse, boolean hasFocus) {
        if (hasFocus) {
            // Focusing the body shows editToolbar right away and hides bottomBar, without waiting
            // for the keyboard callback.
            contentFocused = true;
            viewBinding.editToolbar.setVisibility(View.VISIBLE);
            viewBinding.bottomBar.setVisibility(View.GONE);
        } else {
            contentFocused = false;
        }
    }

    private void onTitleFocusChanged(View unuse, boolean hasFocus) {
        if (hasFocus) {
            // Focusing the title removes the content margin, hides both bars and clears
            // contentFocused, so a keyboard that opens for the title shows no format toolbar.
            setFormatBottomMargin(0);
            contentFocused = false;
            viewBinding.editToolbar.setVisibility(View.GONE);
            viewBinding.bottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * Despite the name, this focuses the body. It puts the cursor after the last character when
     * there is text, then opens the keyboard.
     */
    private void onTitleFocusRequested(Object i) throws Exception {
        viewBinding.etEditArticleContent.setFocusable(true);
        viewBinding.etEditArticleContent.setFocusableInTouchMode(true);
        viewBinding.etEditArticleContent.requestFocus();
        if (!TextUtils.isEmpty(viewBinding.etEditArticleContent.getText())) {
            CharSequence text = viewBinding.etEditArticleContent.getEditableText();
            viewBinding.etEditArticleContent.setSelection(text.length());
        }
        KeyboardUtils.showSoftInput();
    }

    private void onSaveDraftClicked(View unuse) {
        // A draft needs at least one of a cover, a title or body text (both trimmed). When all
        // three are empty, a toast is shown and nothing is saved.
        if (getPresenter().getCover() == null && (this.getTitleText().isEmpty() && this.getContentText().isEmpty())) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.edit_please_edit_content));
            return;
        }
        // The screen finishes right after saveDraft returns.
        getPresenter().saveDraft(submitFromDraft);
        finish();
    }

    private void onPublishClicked(View unuse) {
        String title = this.getTitleText();
        if (title.isEmpty()) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.edit_please_edit_title));
            return;
        }
        // Checks run in order: non-empty title, title length 5 to 34, cover, then topic. For
        // example, a 4-character title is rejected and a 34-character one passes. Only when all
        // pass does loading start and prepareUpload run.
        if (title.length() < 5 || title.length() > 34) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.edit_middle_title_num));
            return;
        }
        if (getPresenter().getCover() == null) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.edit_choose_cover));
            return;
        }
        if (getPresenter().getTopic() == null) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.edit_choose_topic));
            return;
        }
        showLoading();
        getPresenter().prepareUpload();
    }

    @Override
    public void onBackPressed() {
        // Back always opens a confirmation. One button only closes the dialog, and the other also
        // finishes without saving.
        if (twoOptionDialog == null) {
            twoOptionDialog = new TwoOptionDialog(this.activity);
        }
        twoOptionDialog.showConfirm(ResourceUtils.getString(R.string.edit_content_no_save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoOptionDialog.dismiss();
            }
        }, ResourceUtils.getString(R.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoOptionDialog.dismiss();
                finish();
            }
        }, ResourceUtils.getString(R.string.common_sure));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each sheet is dismissed only if it is still attached, and its reference is dropped.
        if (topicDialog != null && topicDialog.isAdded()) {
            topicDialog.dismiss();
            topicDialog = null;
        }
        if (productDialog != null && productDialog.isAdded()) {
            productDialog.dismiss();
            productDialog = null;
        }
        if (appStoreDialog != null && appStoreDialog.isAdded()) {
            appStoreDialog.dismiss();
            appStoreDialog = null;
        }
    }

    public final String getContentText() {
        // Raw body text, trimmed, used only for the empty check in onSaveDraftClicked.
        return Objects.requireNonNull(viewBinding.etEditArticleContent.getText()).toString().trim();
    }

    /**
     * Set only while restoring a draft in initData. showSubColumns and showActivityList read it to
     * reselect saved positions.
     */
    public WorksDraftBean draft;

    public final boolean canScrollContent(EditText editText) {
        int offset = editText.getScrollY();
        // The scroll range is the text layout height minus the visible text area inside the
        // padding. For example, 1200 minus (800 - 40 - 40) = 480.
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop()
                - editText.getCompoundPaddingBottom());
        if (scrollRange == 0)
            return false;
        // With a range of 480, offset 0 returns true. With short text the range is negative, for
        // example -200, so offset 0 fails both tests and returns false.
        if (offset > 0 || offset < scrollRange - 1) {
            return true;
        }
        return false;
    }

    @Override
    public EditArticleBinding getViewBinding() {
        // Returns a newly inflated binding on each call.
        return EditArticleBinding.inflate(getLayoutInflater());
    }

    @Override
    public void showCircleList(RespSearchListCircleList respCircleInfo) {
        viewBinding.topicHint.setVisibility(View.GONE);
        viewBinding.topicText.setText(respCircleInfo.getName());
        setTopicDrawables(viewBinding.topicText, R.drawable.ic_flow_topic, DrawableUtils.getColor(activity, R.color.c2));
        // Stores the topic on the presenter, then shows or hides sub-columns and activities. An
        // empty list clears the matching selection on the presenter.
        getPresenter().setCircleData(respCircleInfo);
        if (ListUtils.isNotEmpty(respCircleInfo.getSubColumn())) {
            showSubColumns(respCircleInfo.getSubColumn());
        } else {
            if (subColumnBinding != null) {
                subColumnBinding.getRoot().setVisibility(View.GONE);
            }
            getPresenter().setSubColumn(null);
        }
        if (ListUtils.isNotEmpty(respCircleInfo.getAct_list())) {
            showActivityList(respCircleInfo.getAct_list());
        } else {
            getPresenter().setActivityInfo(null);
            if (activityListBinding != null) {
                activityListBinding.getRoot().setVisibility(View.GONE);
            }
        }
    }

    public final void showSubColumns(List<RespShopTopicSubColumn> list) {
        // Inflates the stub only once, then attaches the list to the presenter's topic when one is
        // set.
        if (viewBinding.subColumnStub.getParent() != null) {
            subColumnBinding = TopicSubColumnBinding.bind(viewBinding.subColumnStub.inflate());
        }
        if (subColumnBinding == null) {
            return;
        }
        if (getPresenter().getTopic() != null) {
            getPresenter().getTopic().setSubColumn(list);
        }
        subColumnBinding.getRoot().setVisibility(View.VISIBLE);
        subColumnBinding.rvSubColumn.setLayoutManager(new LinearLayoutManager(this.activity, RecyclerView.HORIZONTAL, false));
        // A new adapter is built for each topic, so no sub-column is selected until a tap or draft
        // restore.
        topicChildAdapter = new TopicChildAdapter();
        subColumnBinding.rvSubColumn.setAdapter(topicChildAdapter);
        topicChildAdapter.setList(list);
        topicChildAdapter.setOnItemClickListener((adapter, view, position) -> {
            onTopicSelected(adapter, view, position);
        });
        // Restores the draft's saved selection from its stored string. For example, "2" selects
        // and stores the third sub-column.
        if (draft != null && !TextUtils.isEmpty(draft.getSub_column_check_position())) {
            int position = Integer.parseInt(draft.getSub_column_check_position());
            topicChildAdapter.toggleSelectedPosition(position);
            getPresenter().setSubColumn(list.get(position));
        }
    }

    private void onTopicSelected(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's toggle decides the result: if the tapped row is now selected, it is stored
        // along with its position string, and the label becomes "Topic.Sub". Tapping the selected
        // row again clears the sub-column and resets the label to the topic name.
        topicChildAdapter.toggleSelectedPosition(position);
        if (topicChildAdapter.getSelectedPosition() == position) {
            RespShopTopicSubColumn topicSubColumn = (RespShopTopicSubColumn) topicChildAdapter.getData().get(position);
            getPresenter().setSubColumnCheckPosition(String.valueOf(position));
            getPresenter().setSubColumn(topicSubColumn);
            viewBinding.topicText.setText(String.format("%s.%s", getPresenter().getTopic().getName(), topicSubColumn.name));
        } else {
            getPresenter().setSubColumn(null);
            viewBinding.topicText.setText(getPresenter().getTopic().getName());
        }
    }

    /**
     * Left empty: topic info needs no handling on this screen.
     */
    @Override
    public void showTopicInfo(ProductViewModel topic) {
    }

    public final void showActivityList(List<RespActInfo> activityInfos) {
        // An empty or missing list returns before the stub is inflated.
        if (!ListUtils.isNotEmpty(activityInfos)) {
            return;
        }
        if (viewBinding.activityStub.getParent() != null) {
            activityListBinding = ActivityListBinding.bind(viewBinding.activityStub.inflate());
        }
        if (activityListBinding == null) {
            return;
        }
        activityListBinding.getRoot().setVisibility(View.VISIBLE);
        activityListBinding.tvTitle.setText(ResourceUtils.getString(R.string.edit_choose_active));
        activityListBinding.rvActivity.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        activityAdapter = new ActivityInfoAdapter();
        activityListBinding.rvActivity.setAdapter(activityAdapter);
        activityAdapter.setList(activityInfos);
        activityAdapter.setOnItemClickListener((adapter, view, position) -> {
            onActivityItemSelected(adapter, view, position);
        });
        // Reselects the draft's saved activity by position string, the same way showSubColumns
        // restores a sub-column.
        if (draft != null && !TextUtils.isEmpty(draft.getAct_check_position())) {
            int position = Integer.parseInt(draft.getAct_check_position());
            activityAdapter.toggleSelectedPosition(position);
            getPresenter().setActivityInfo(activityInfos.get(position));
        }
    }

    private void onActivityItemSelected(BaseQuickAdapter adapter, View view, int position) {
        // Selecting stores the position string through setActivityProductId and the item through
        // setActivityInfo. Deselecting only clears the activity info.
        activityAdapter.toggleSelectedPosition(position);
        if (activityAdapter.getSelectedPosition() == position) {
            getPresenter().setActivityProductId(String.valueOf(position));
            getPresenter().setActivityInfo((RespActInfo) activityAdapter.getData().get(position));
        } else {
            getPresenter().setActivityInfo(null);
        }
    }

    public final void showAppStoreCard(RespAppStore bean) {
        // A null pick is ignored. Otherwise the app is stored on the presenter before the preview
        // card is filled and shown.
        if (bean == null) {
            return;
        }
        AppStoreCardBinding binding = viewBinding.appStoreCard;
        getPresenter().setAppInfo(bean);
        binding.getRoot().setVisibility(View.VISIBLE);
        binding.getRoot().setBackground(DrawableUtils.getDrawable(this, R.drawable.bg_c44_dark53));
        binding.ivDelete.setVisibility(View.VISIBLE);
        ImageLoaderHelper.loadImageWithRadiusAndPlaceholder(bean.getIcon(), binding.ivIcon, 4.0F, null, false);
        binding.tvName.setText(bean.getSoftName());
        binding.tvSummary.setText(bean.getSummary());
        binding.tvSize.setText(bean.getFileSize());
        // Each call adds another throttled delete subscription on the same card.
        ObservableWrapper.clicks(binding.ivDelete).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(v -> onDeleteClicked(binding, v));
    }

    private void onDeleteClicked(AppStoreCardBinding binding, Object o) throws Exception {
        if (twoOptionDialog == null) {
            twoOptionDialog = new TwoOptionDialog(this.activity);
        }
        twoOptionDialog.showChoice(ResourceUtils.getString(R.string.are_you_sure_you_want_to_delete_this_app), null
                , ResourceUtils.getString(R.string.common_cancel), v -> {
                    twoOptionDialog.dismiss();
                    binding.getRoot().setVisibility(View.GONE);
                    getPresenter().setAppInfo(null);
                    appStoreDialog = null;
                }, ResourceUtils.getString(R.string.common_sure), true);
    }

    @Override
    public void changeTheme(boolean darMode) {
        // Re-applies the status bar for the new theme. The existing adapters are then told their
        // data changed, so visible rows bind again.
        applyStatusBarTheme(darMode);
        if (activityAdapter != null) {
            activityAdapter.notifyDataSetChanged();
        }
        if (topicChildAdapter != null) {
            topicChildAdapter.notifyDataSetChanged();
        }
    }
}
