/*
 * A bottom-anchored comment input dialog that gathers text, emoji, GIF stickers, picked photos or
 * videos and @-mentioned people, and passes them to an OnClickBoardListener when sent. Each
 * constructor reduces its input to an IBaseKeyBoardBean, and its getFromType value decides which
 * controls initView shows: 0 or 3 for content replies, 1 for vote comments, 2 to hide mentions,
 * photos and anonymity. The text field, mediaList and respPersonLists are the shared state. The
 * picker callback, the GIF page and the remove listener change the media, setRemindsData and
 * deleteEditText change the mentions, and refreshBtn re-evaluates the send buttons after each
 * change. A paged emoji panel with a dot indicator takes turns with the soft keyboard, and show
 * opens the login flow instead of the dialog when no user is logged in.
 */
package com.norberex.reuse.comments.widget.keyboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.norberex.basecore.util.SpHelper;
import com.norberex.reuse.R;
import com.norberex.reuse.comments.adapter.PngGridAdapter;
import com.norberex.reuse.comments.widget.keyboard.bean.IBaseKeyBoardBean;
import com.norberex.reuse.comments.widget.keyboard.bean.IContentKeyBoardBean;
import com.norberex.reuse.comments.widget.keyboard.bean.IVoteKeyBoardBean;
import com.norberex.reuse.databinding.CommonLayoutCommentVoteBinding;
import com.norberex.reuse.databinding.DialogCustomKeyboardBinding;
import com.norberex.reuse.share.bean.RespPerson;
import com.dorlenia.basebean.entity.LocalMediaEntity;
import com.dorlenia.basebean.resp.GIFEmojiResp;
import com.dorlenia.basebean.resp.RespContentVote;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.common.widget.edit.CodeInputEditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.norberex.basecore.util.DrawableUtils;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.common.picker.ImagePickerHelper;

import com.dorlenia.common.callback.ActivityClickListener;

import com.dorlenia.common.user.UserManager;

import com.norberex.basecore.util.LogUtils;

import com.norberex.basecore.util.ListUtils;

/**
 * Implements View.OnClickListener so that one onClick method routes taps from the toolbar icons,
 * the bottom tabs and the input field. initListener wraps this in an ActivityClickListener for
 * each of them.
 */
public class CustomKeyBoardDialog extends Dialog implements View.OnClickListener {
    private DialogCustomKeyboardBinding viewBinding;
    private CommonLayoutCommentVoteBinding voteBinding;
    private Activity context;
    /**
     * Built in initView over mediaList and shown in the horizontal photoRv strip; its data is what
     * the preview, remove and GIF handlers read and change.
     */
    private MediaAdapter mediaAdapter;
    /**
     * Receives send, at and onTextChange callbacks; it may be null, and every call site checks for
     * null first.
     */
    private OnClickBoardListener onClicKBoardListener;
    RandomCommentUtil randomCommentUtil;
    /**
     * Emoji code points from EmjUnicodeBean, which EmjPageAdapter slices into pages. They must be
     * loaded before initView builds the pager.
     */
    ArrayList<Integer> emjBeans;
    private OnVisibilityListener onVisibilityListener;
    /**
     * Read in initView; its getFromType value picks the layout mode, and its subtype
     * (IContentKeyBoardBean or IVoteKeyBoardBean) supplies the extra data for that mode.
     */
    private IBaseKeyBoardBean keyBoardBean;

    /**
     * Drawable resource ids for the selected and unselected indicator dots; -1 means Indicator
     * falls back to bg_point_checked and bg_point_unchecked.
     */
    private int emojiIndicatorHover = -1;
    private int emojiIndicator = -1;

    /**
     * Replaces the whole text, which fires the TextWatcher, so inputContent and the send buttons
     * follow the new content.
     */
    public void setContent(String content) {
        this.viewBinding.etInput.setText(content);
    }

    public EditText getEditText() {
        return this.viewBinding.etInput;
    }

    /**
     * Main constructor. The order matters: emjBeans, mediaList and respPersonLists must exist
     * before initView, because the emoji pager and MediaAdapter read them there. initListener runs
     * last because it needs the binding and mediaAdapter that initView creates.
     */
    public CustomKeyBoardDialog(IBaseKeyBoardBean keyBoardBean, Activity context, OnClickBoardListener onClicKBoardListener) {
        super(context, R.style.style_dialog_bottom);
        setCanceledOnTouchOutside(true);
        this.onClicKBoardListener = onClicKBoardListener;
        this.keyBoardBean = keyBoardBean;
        this.context = context;
        emjBeans = new EmjUnicodeBean().getImjArrayList();
        mediaList = new ArrayList<>();
        respPersonLists = new ArrayList<>();
        initView(context);
        initListener();
    }

    /**
     * Vote mode: wraps the vote in an IVoteKeyBoardBean with fromType 1, anonymity from
     * anonymous_type and title from vote2Title. The getters read voteBean each time initView calls
     * them.
     */
    public CustomKeyBoardDialog(RespContentVote voteBean, Activity context, OnClickBoardListener onClicKBoardListener) {
        this(new IVoteKeyBoardBean() {

            @Override
            public int getAnonymity() {
                return voteBean.getAnonymous_type();
            }

            @Override
            public int getFromType() {
                return 1;
            }

            @Override
            public String getTitle() {
                return vote2Title(voteBean);
            }
        }, context, onClicKBoardListener);
    }

    /**
     * Plain comment mode: fromType 0 with a bean that is not an IContentKeyBoardBean, so initView
     * skips the anonymity lock and the reply hint.
     */
    public CustomKeyBoardDialog(Activity context, OnClickBoardListener onClicKBoardListener) {
        this(new IBaseKeyBoardBean() {

            @Override
            public int getFromType() {
                return 0;
            }
        }, context, onClicKBoardListener);
    }

    // 投票item内容
    public static final String vote2Title(RespContentVote vote) {
        // Walks the options, appends the 1-based index of each option with vote_flag 1 after a
        // full-width comma, and keeps the name of the last flagged option. Single choice returns
        // that name. Otherwise the leading separator is stripped; for example, options 1 and 3
        // flagged turns "，1，3" into "1，3", which is formatted through item_number. With only one
        // index, the name is returned. With none flagged, the empty string splits to length 1, so
        // the empty resultTxt is returned.
        String resultNum = "";
        String resultTxt = "";
        for (int i = 0; i < vote.getVote_options().size(); i++) {
            if (vote.getVote_options().get(i).getVote_flag() == 1) {
                resultTxt = vote.getVote_options().get(i).getName();
                resultNum = resultNum + "，" + (i + 1);
            }
        }
        // Single choice is detected by comparing is_single with the string "1", not a number.
        if (TextUtils.equals("1", vote.getIs_single())) {
            return resultTxt;
        } else {
            String s = resultNum.replaceFirst("，", "");
            String[] split = s.split("，");
            /**
             * 数组长度大于1，多选/不限时
             */
            if (split.length > 1) {
                s = String.format(ResourceUtils.getString(R.string.item_number), s);
                return s;
            } else {
                return resultTxt;
            }
        }
    }


    /**
     * Inflates the binding and configures the window to sit at the bottom, full width and
     * wrap-content height, with the soft keyboard forced visible. Assigning lp.flags replaces any
     * earlier window flags with FLAG_DIM_BEHIND alone.
     */
    private void initView(Context context) {
        viewBinding = DialogCustomKeyboardBinding.inflate(LayoutInflater.from(context));
        voteBinding = viewBinding.includeBaseVote;
        setContentView(viewBinding.getRoot());
        //完全铺满
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        win.setAttributes(lp);
        win.setGravity(Gravity.BOTTOM);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height=ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setLayout(width, height);
        //设置输入框字体颜色
        viewBinding.etInput.setHintTextColor(DrawableUtils.getColor(ResourceUtils.getContext(), R.color.c4));
        viewBinding.etInput.setTextColor(DrawableUtils.getColor(ResourceUtils.getContext(), R.color.c3));
        // The emoji tab's label is the first code point of the emoji table, rendered through
        // EmjUtil.
        viewBinding.tvBottomEmo.setText(EmjUtil.getEmjByUnicode(new EmjUnicodeBean().getImjArray()[0]));
            // setTextCursorDrawable only exists from API 29, so older devices keep the default
            // cursor.
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q){
                viewBinding.etInput.setTextCursorDrawable(DrawableUtils.getDrawable(ResourceUtils.getContext(), R.drawable.common_cursor_color));

        }

        // The emoji tab starts selected, matching the pager's initial page 0.
        viewBinding.tvBottomEmo.setSelected(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mediaAdapter = new MediaAdapter(R.layout.common_item_comments_media, mediaList);
        viewBinding.photoRv.setLayoutManager(linearLayoutManager);
        viewBinding.photoRv.setAdapter(mediaAdapter);

        // Attaches the touch behaviour defined by SimpleItemTouchHelperCallback to the media
        // strip, operating on mediaAdapter.
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(mediaAdapter);
        helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(viewBinding.photoRv);

        showBubbleView();

        // The pager and the Indicator both count EmjUtil.getPageSize() + 1 pages, so each dot
        // index equals a page index and the last one is the GIF page.
        viewBinding.vp.setAdapter(new EmjPageAdapter());
        indicator = new Indicator(viewBinding.indicator);


        // Content replies (fromType 0 or 3). The anonymity lock and the hint apply only when the
        // bean is an IContentKeyBoardBean. The hint reads as the replay string, a space, the hint
        // text and a colon. The early return keeps the later branches from running.
        if (keyBoardBean.getFromType() == 0 || keyBoardBean.getFromType() == 3) {
            if (keyBoardBean instanceof IContentKeyBoardBean) {
                // The local variable shadows the field with the narrower type.
                IContentKeyBoardBean keyBoardBean = (IContentKeyBoardBean) this.keyBoardBean;
                setAnonymityEnable(keyBoardBean.getCheckable());
                if (!TextUtils.isEmpty(keyBoardBean.getHintText())) {
                    viewBinding.etInput.setHint(ResourceUtils.getString(R.string.replay) + " " + keyBoardBean.getHintText() + ":");
                }
            }
            return;
        }
        // Vote mode: shows the vote row, checks anonymity when getAnonymity() is 1, fills the
        // chosen-vote text, and sets the attitude text only when both the config and its attitude
        // info are present.
        if (keyBoardBean.getFromType() == 1) {
            if (keyBoardBean instanceof IVoteKeyBoardBean) {
                IVoteKeyBoardBean keyBoardBean = (IVoteKeyBoardBean) this.keyBoardBean;
                viewBinding.llVote.setVisibility(View.VISIBLE);
                viewBinding.cbAnonymous.setChecked(keyBoardBean.getAnonymity() == 1);
                voteBinding.tvCommentVote.setText(String.format(ResourceUtils.getString(R.string.i_choose_vote), keyBoardBean.getTitle()));
                if (UserManager.getInstance().getConfig() != null && UserManager.getInstance().getConfig().getVote_attitude_info() != null)
                    viewBinding.tvVoteAttitude.setText(UserManager.getInstance().getConfig().getVote_attitude_info().getAttitude());
            }
            return;
        }

        // Mode 2 unchecks, disables and hides the anonymity box and hides the @, photo and bubble
        // controls. fromType values other than 0 to 3 fall through with the layout defaults.
        if (keyBoardBean.getFromType() == 2) {
            viewBinding.cbAnonymous.setChecked(false);
            viewBinding.cbAnonymous.setEnabled(false);
            viewBinding.cbAnonymous.setVisibility(View.GONE);
            viewBinding.ivAt.setVisibility(View.GONE);
            viewBinding.ivInputPhoto.setVisibility(View.GONE);
            if (viewBinding.bubbleView != null) {
                viewBinding.bubbleView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 显示气泡
     */
    private void showBubbleView() {
        // A one-time hint: the counter stored under key_show_comment_bubble is 0 only before the
        // first display, and it is written as 1 right away, so later dialogs skip the bubble.
        if (viewBinding.bubbleView == null) {
            return;
        }
        int anInt = SpHelper.getInstance().getInt("key_show_comment_bubble", 0);
        if (anInt == 0) {
            SpHelper.getInstance().putInt("key_show_comment_bubble", ++anInt);
            viewBinding.bubbleView.setVisibility(View.VISIBLE);
            // Hides the bubble automatically after 5000 ms; the visibility check leaves it alone
            // if a tap already hid it.
            viewBinding.bubbleView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (viewBinding.bubbleView != null && viewBinding.bubbleView.getVisibility() == View.VISIBLE) {
                        viewBinding.bubbleView.setVisibility(View.GONE);
                    }
                }
            }, 5000);
            viewBinding.bubbleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewBinding.bubbleView != null && viewBinding.bubbleView.getVisibility() == View.VISIBLE) {
                        viewBinding.bubbleView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * true checks anonymity and locks the box; false does nothing, so it never unchecks or
     * re-enables the box.
     */
    public void setAnonymityEnable(boolean enable) {
        if (enable) {
            viewBinding.cbAnonymous.setChecked(true);
            viewBinding.cbAnonymous.setEnabled(false);
        }
    }

    /**
     * Built in initView; the page-change listener and the GIF tab use it, the latter through
     * imageList.size() to find the last page.
     */
    Indicator indicator;

    private ItemTouchHelper helper;

    /**
     * Media chosen for the comment; starts empty and is read by refreshBtn, by the picker as the
     * preselection, and by mediaToEntity on send.
     */
    List<LocalMedia> mediaList;
    List<RespPerson> respPersonLists;


    /**
     * Picker result: shows the strip for a non-empty result and hides it otherwise, then replaces
     * the adapter data with the result. Any item the picker did not return, such as an added GIF,
     * leaves the strip. onCancel leaves the current selection unchanged.
     */
    OnResultCallbackListener<LocalMedia> allMediaCallBack = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(List<LocalMedia> result) {
            if (result != null && result.size() > 0) {
                if (viewBinding.photoRv.getVisibility() == View.GONE) {
                    viewBinding.photoRv.setVisibility(View.VISIBLE);
                }
            } else {
                if (viewBinding.photoRv.getVisibility() == View.VISIBLE) {
                    viewBinding.photoRv.setVisibility(View.GONE);
                }
            }
            mediaAdapter.setList(result);
            refreshBtn();
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Must run after initView. Each tappable view gets its own ActivityClickListener wrapping this
     * dialog's onClick.
     */
    public void initListener() {
        viewBinding.tvAwesome.setOnClickListener(new ActivityClickListener(this));
        viewBinding.ivInputEmj.setOnClickListener(new ActivityClickListener(this));
        viewBinding.ivAt.setOnClickListener(new ActivityClickListener(this));
        viewBinding.tvBottomGif.setOnClickListener(new ActivityClickListener(this));
        viewBinding.tvBottomEmo.setOnClickListener(new ActivityClickListener(this));
        viewBinding.tvBottomSend.setOnClickListener(new ActivityClickListener(this));
        viewBinding.etInput.setOnClickListener(new ActivityClickListener(this));
        viewBinding.ivKeyboard.setOnClickListener(new ActivityClickListener(this));
        viewBinding.ivInputPhoto.setOnClickListener(new ActivityClickListener(this));
        viewBinding.ivInputVideo.setOnClickListener(new ActivityClickListener(this));
        mediaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Mime types other than 2 open the external image preview at the tapped position
                // over the adapter's full data. Type 2 is passed to externalPictureVideo, which
                // uses the AndroidQ path when one is present and the plain path otherwise.
                LocalMedia media = (LocalMedia) adapter.getItem(position);
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                if (mimeType != 2) {
                    PictureSelector.create(context)
                            .themeStyle(R.style.picture_default_style)
                            .setRequestedOrientation(-1)
                            .isNotPreviewDownload(false)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, (List<LocalMedia>) adapter.getData());
                } else {
                    PictureSelector.create(context)
                            .themeStyle(R.style.picture_default_style)
                            .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                }
            }
        });

        // Removes the item at pos, hides the strip once the adapter is empty, and refreshes the
        // send buttons so an empty comment cannot be sent.
        mediaAdapter.setListener(new MediaAdapter.OnItemRemoveListener() {
            @Override
            public void onRemove(int pos) {
                for (LocalMedia datum : mediaAdapter.getData()) {
                    datum.getPath();
                    int position = datum.getPosition();
                }
                mediaAdapter.removeAt(pos);
                LogUtils.d("remove: " + mediaAdapter.getData());
                if (mediaAdapter.getData() == null || mediaAdapter.getData().size() == 0) {
                    viewBinding.photoRv.setVisibility(View.GONE);
                }
                refreshBtn();

            }
        });
        // Sends the delete key through deleteEditText, so a cursor at the end of a mention removes
        // the whole @name and its person entry instead of one character.
        viewBinding.etInput.setDelKeyEventListener(new CodeInputEditText.OnDelKeyEventListener() {
            @Override
            public boolean onDeleteClick(CodeInputEditText v) {
                deleteEditText();
                return false;
            }
        });

        viewBinding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Caches the latest text; dismiss reports this value to onTextChange.
                inputContent = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshBtn();
            }
        });
        // Dismisses first, so onTextChange and onDismiss fire before send. Unlike tv_bottom_send,
        // it does not check the text, so it can send media alone once refreshBtn has enabled it.
        viewBinding.searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClicKBoardListener != null) {
                    dismiss();
                    onClicKBoardListener.send(viewBinding.etInput.getText().toString(), viewBinding.cbAnonymous.isChecked(), mediaToEntity(mediaList), respPersonLists);
                }
            }
        });

        // Keeps the indicator dots in step with swipes between pages.
        viewBinding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                indicator.setSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Copies each LocalMedia into a new LocalMediaEntity, field by field and in list order, for
     * the send callback. An empty list gives an empty result.
     */
    private List<LocalMediaEntity> mediaToEntity(List<LocalMedia> localMedia) {
        List<LocalMediaEntity> entities = new ArrayList<>();
        for (LocalMedia media : localMedia) {
            LocalMediaEntity entity = new LocalMediaEntity();
            entity.setMimeType(media.getMimeType());
            entity.setFileName(media.getFileName());

            if (media.getWidth() == 0 || media.getHeight() == 0) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                entity.setHeight(options.outHeight);
                entity.setWidth(options.outWidth);
            } else {
                entity.setHeight(media.getHeight());
                entity.setWidth(media.getWidth());
            }

            entity.setPath(media.getPath());
            entity.setSize(media.getSize());
            entity.setId(media.getId());
            entity.setCompressed(media.isCompressed());
            entity.setCut(media.isCut());
            entity.setAndroidQToPath(media.getAndroidQToPath());
            entity.setCompressPath(media.getCompressPath());
            entity.setPath(media.getPath());
            entity.setCutPath(media.getCutPath());
            entity.setOnlinePath(media.getOnlinePath());
            entity.setRealPath(media.getRealPath());
            entities.add(entity);
        }
        return entities;
    }

    /**
     * The buttons are disabled only when the text is empty and mediaList is empty as well. For
     * example, no text and one picked photo still enables them, with colour c10 for enabled and
     * c97 for disabled.
     */
    private void refreshBtn() {
        if ((viewBinding.etInput == null || TextUtils.isEmpty(viewBinding.etInput.getText())) && !ListUtils.isNotEmpty(mediaList)) {
            viewBinding.searchTv.setEnabled(false);
            viewBinding.tvBottomSend.setEnabled(false);
            viewBinding.searchTv.setTextColor(ResourceUtils.getColor(R.color.c97));
            viewBinding.tvBottomSend.setTextColor(DrawableUtils.getColor(ResourceUtils.getContext(), R.color.c97));
        } else {
            viewBinding.searchTv.setEnabled(true);
            viewBinding.tvBottomSend.setEnabled(true);
            viewBinding.searchTv.setTextColor(ResourceUtils.getColor(R.color.c10));
            viewBinding.tvBottomSend.setTextColor(DrawableUtils.getColor(ResourceUtils.getContext(), R.color.c10));
        }
    }

    /**
     * Off by default. When set, dispatchKeyEvent dismisses the dialog on BACK itself instead of
     * leaving it to the normal key handling.
     */
    private boolean onBackPressedDismiss = false;

    public void setOnBackPressedDismiss(boolean onBackPressedDismiss) {
        this.onBackPressedDismiss = onBackPressedDismiss;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    // 处理按返回键取消弹窗问题
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only the key-up of BACK is consumed; the matching key-down still goes to super, so one
        // press dismisses once.
        if (onBackPressedDismiss && event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }


    /**
     * When no user is logged in, the login service is fetched by route and opened, and neither
     * super.show nor onShow runs. Otherwise the dialog shows and then notifies
     * onVisibilityListener.
     */
    @Override
    public void show() {
        //未登录点击评论输入框 跳转登录页
        if (!UserManager.getInstance().isLogin()) {
            ((ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation()).goLogin(context);
        } else {
            super.show();
            if (onVisibilityListener != null) {
                onVisibilityListener.onShow();
            }
        }
    }

    /**
     * Hides the soft keyboard through the host activity's window before closing. It then reports
     * inputContent and onDismiss. Because both send paths call dismiss first, onTextChange always
     * fires before send.
     */
    @Override
    public void dismiss() {
        if (KeyboardUtils.isSoftInputVisible(context)) {
            KeyboardUtils.hideSoftInput(context.getWindow());
        }
        super.dismiss();
        if (onClicKBoardListener != null)
            onClicKBoardListener.onTextChange(inputContent);
        if (onVisibilityListener != null) onVisibilityListener.onDismiss();
    }

    /**
     * Null until the first text change, so a dialog dismissed before any typing reports null to
     * onTextChange.
     */
    String inputContent;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * True while the emoji panel takes the keyboard's place. It is set by the emoji icon and
     * cleared by taps on the input and keyboard icons.
     */
    private boolean showEmoj = false;

    public boolean isShowEmoj() {
        return showEmoj;
    }

    /**
     * Views are matched by id or by identity with the binding's view. Every branch that hides
     * llEmj also shows ivInputEmj and hides ivKeyboard, so exactly one of the two toggle icons
     * stays visible.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_awesome) {
            if (randomCommentUtil == null) {
                randomCommentUtil = new RandomCommentUtil();
            }
            // Creates randomCommentUtil on first use and moves the cursor to the end of any
            // existing text.
            if (viewBinding.etInput.getText() != null) {
                viewBinding.etInput.setSelection(viewBinding.etInput.getText().length());
            }
        } else if (view.getId() == R.id.et_input) {
            showEmoj = false;
            KeyboardUtils.showSoftInput(viewBinding.etInput);
            viewBinding.llEmj.setVisibility(View.GONE);
            viewBinding.ivInputEmj.setVisibility(View.VISIBLE);
            viewBinding.ivKeyboard.setVisibility(View.GONE);
        } else if (view.getId() == R.id.iv_input_emj) {
            showEmoj = true;
            viewBinding.llEmj.setVisibility(View.VISIBLE);
            viewBinding.ivKeyboard.setVisibility(View.VISIBLE);
            viewBinding.ivInputEmj.setVisibility(View.GONE);
            KeyboardUtils.hideSoftInput(viewBinding.ivInputEmj);
        } else if (view.getId() == R.id.iv_keyboard) {
            showEmoj = false;
            viewBinding.llEmj.setVisibility(View.GONE);
            viewBinding.ivInputEmj.setVisibility(View.VISIBLE);
            viewBinding.ivKeyboard.setVisibility(View.GONE);
            KeyboardUtils.showSoftInput();
        } else if (view.getId() == R.id.iv_at) {
            viewBinding.llEmj.setVisibility(View.GONE);
            viewBinding.ivInputEmj.setVisibility(View.VISIBLE);
            viewBinding.ivKeyboard.setVisibility(View.GONE);

            // Closes the emoji panel, notifies the listener, and then hides the soft keyboard.
            if (onClicKBoardListener != null) {
                onClicKBoardListener.at();
            }
            KeyboardUtils.hideSoftInput(viewBinding.ivAt);
        } else if (view.getId() == R.id.tv_bottom_emo) {
            // Jumps to page 0 only when the emoji tab is not already selected, so repeated taps do
            // nothing.
            if (!viewBinding.tvBottomEmo.isSelected()) {
                viewBinding.tvBottomGif.setSelected(false);
                viewBinding.tvBottomEmo.setSelected(true);
                viewBinding.vp.setCurrentItem(0);
            }
        } else if (view == viewBinding.tvBottomGif) {
            if (!viewBinding.tvBottomGif.isSelected()) {
                viewBinding.tvBottomGif.setSelected(true);
                viewBinding.tvBottomEmo.setSelected(false);
                // Jumps to the last page, the GIF grid. imageList.size() - 1 is that index because
                // the pager and the dots share the same count; for example, getPageSize() of 3
                // gives 4 pages and the GIF page at index 3.
                viewBinding.vp.setCurrentItem(indicator.imageList.size() - 1);
            }
        } else if (view.getId() == R.id.tv_bottom_send) {
            // Requires non-empty text, so this button never sends media alone even when refreshBtn
            // has enabled it.
            if (!TextUtils.isEmpty(viewBinding.etInput.getText().toString())) {
                if (onClicKBoardListener != null) {
                    dismiss();
                    onClicKBoardListener.send(viewBinding.etInput.getText().toString(), viewBinding.cbAnonymous.isChecked(), mediaToEntity(mediaList), respPersonLists);
                }
            }
        } else if (view == viewBinding.ivInputPhoto) {
            if (KeyboardUtils.isSoftInputVisible(context)) {
                KeyboardUtils.hideSoftInput(viewBinding.ivInputPhoto);
            }
            //隐藏表情
            viewBinding.llEmj.setVisibility(View.GONE);
            viewBinding.ivInputEmj.setVisibility(View.VISIBLE);
            viewBinding.ivKeyboard.setVisibility(View.GONE);

            // A non-empty mediaList is passed to the picker as the current selection, and the
            // result returns through allMediaCallBack.
            if (!mediaList.isEmpty()) {
                ImagePickerHelper.getInstance().openPhotoWithSelected(context, mediaList, allMediaCallBack);
            } else {
                ImagePickerHelper.getInstance().openPhoto(context, allMediaCallBack);
            }
        } else if (view == viewBinding.ivInputVideo) {

            viewBinding.llEmj.setVisibility(View.GONE);
            viewBinding.ivInputEmj.setVisibility(View.VISIBLE);
            viewBinding.ivKeyboard.setVisibility(View.GONE);

            // Same as the photo branch, but opens the video picker and does not hide the soft
            // keyboard first.
            if (mediaList.size() > 0) {
                ImagePickerHelper.getInstance().openVideoWithSelected(context, mediaList, allMediaCallBack);
            } else {
                ImagePickerHelper.getInstance().openVideo(context, allMediaCallBack);
            }
        }
    }

    /**
     * Writes the screen x and y of the scroll container into location[0] and location[1].
     */
    public void getLocationOnScreen(@Size(2) int[] location) {
        viewBinding.parentScroll.getLocationOnScreen(location);
    }

    /**
     * Builds every page in the constructor and keeps the views in viewContainer. Pages before the
     * last are 7-column emoji grids, and the last page is a 5-column GIF grid. instantiateItem and
     * destroyItem only attach and detach these prebuilt views.
     */
    public class EmjPageAdapter extends PagerAdapter {
        private List<View> viewContainer = new ArrayList<>();

        public EmjPageAdapter() {
            // One page more than EmjUtil.getPageSize(), for the GIF grid.
            int pageSize = EmjUtil.getPageSize() + 1;
            for (int i = 0; i < pageSize; i++) {
                if (i == pageSize - 1) {
                    RecyclerView view = new RecyclerView(context);
                    view.setLayoutManager(new GridLayoutManager(context, 5));

                    // An empty GIF list leaves this page as a RecyclerView with no adapter, but it
                    // is still added, so the page count and the dots stay aligned.
                    List<GIFEmojiResp> gifEmojiResps = UserManager.getInstance().getGifEmojiList();
                    if (ListUtils.isNotEmpty(gifEmojiResps)) {
                        PngGridAdapter pngGridAdapter = new PngGridAdapter(gifEmojiResps);
                        view.setAdapter(pngGridAdapter);
                        pngGridAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                                // The bounds check guards against a position outside the data. The
                                // GIF becomes a LocalMedia named express_ plus its position, with
                                // its URL as the online path; it is appended to existing media or
                                // starts a new list, and the strip becomes visible.
                                if (ListUtils.isNotEmpty(pngGridAdapter.getData()) && position < pngGridAdapter.getData().size()) {
                                    List<LocalMedia> gifLocalMedia = new ArrayList<>();
                                    LocalMedia media = new LocalMedia();
                                    media.setFileName(String.format("express_%s", position));
                                    media.setOnlinePath(pngGridAdapter.getData().get(position).getUrl());
                                    gifLocalMedia.add(media);
                                    viewBinding.photoRv.setVisibility(View.VISIBLE);
                                    if (ListUtils.isNotEmpty(mediaAdapter.getData())) {
                                        mediaAdapter.addData(gifLocalMedia);
                                    } else {
                                        mediaAdapter.setList(gifLocalMedia);
                                    }
                                    refreshBtn();
                                }
                            }
                        });
                    }
                    viewContainer.add(view);
                } else {
                    int spanCount = 7;
                    RecyclerView view = new RecyclerView(context);
                    view.setLayoutManager(new GridLayoutManager(context, spanCount));
                    EmjGridAdapter emjGridAdapter = new EmjGridAdapter(context, new EmjGridAdapter.EmjClick() {
                        @Override
                        public void onClick(int position, String emjBean) {
                            // Inserts at the selection end and moves the cursor past the inserted
                            // string. For example, a cursor at 4 and an emoji string of length 2
                            // give a cursor at 6.
                            int index = viewBinding.etInput.getSelectionEnd();
                            viewBinding.etInput.setText(viewBinding.etInput.getText().insert(index, emjBean));
                            viewBinding.etInput.setSelection(index + emjBean.length());
                        }

                        @Override
                        public void onDelete() {
                            deleteEditText();
                        }
                    });
                    // Page i shows the range from i times the page size up to, but not including,
                    // i + 1 times the page size, capped at the list size. For example, with 20 per
                    // page and 45 code points, page 2 gets 40 to 45. subList is a view onto
                    // emjBeans, not a copy.
                    int start = EmjUtil.getOnePageSize() * i;
                    int end = EmjUtil.getOnePageSize() * (i + 1);
                    if (emjBeans.size() < end) {
                        end = emjBeans.size();
                    }
                    emjGridAdapter.setData(emjBeans.subList(start, end));
                    view.setAdapter(emjGridAdapter);
                    viewContainer.add(view);
                }
            }
        }

        @Override
        public int getCount() {
            return viewContainer.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(viewContainer.get(position));
            return viewContainer.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }


    private void deleteEditText() {
        int index = viewBinding.etInput.getSelectionEnd();
        if (respPersonLists != null && respPersonLists.size() > 0) {
            Iterator<RespPerson> iterator = respPersonLists.iterator();
            while (iterator.hasNext()) {
                RespPerson person = iterator.next();
                // Pattern.quote makes nicknames with regex metacharacters match literally.
                String s = "\\@" + Pattern.quote(String.valueOf(person.getNickname()));
                Pattern pattern = Pattern.compile(s);
                Matcher matcher = pattern.matcher(viewBinding.etInput.getText().toString().trim());
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    if (end == index) {
                        viewBinding.etInput.getText().delete(start, end);
                        iterator.remove();
                        return;
                    }
                }
            }

        }

        if (TextUtils.isEmpty(viewBinding.etInput.getText().toString())) {
            return;
        }
        deleteLastChar(viewBinding.etInput);
    }

    /**
     * Sends a synthetic DEL key-down and key-up to the EditText, so the deletion follows the
     * widget's own delete-key handling at the cursor.
     */
    private void deleteLastChar(EditText editText) {
        KeyEvent downevent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        KeyEvent upevent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
        editText.onKeyDown(KeyEvent.KEYCODE_DEL, downevent);
        editText.onKeyUp(KeyEvent.KEYCODE_DEL, upevent);
    }


    /**
     * One ImageView dot per pager page, added to rootView. Margins are 4 dp converted to pixels
     * with +0.5 before truncation; for example, a density of 2.75 gives 11.5, stored as 11 px. Dot
     * 0 starts as the selected one.
     */
    public class Indicator {
        private List<ImageView> imageList = new ArrayList<>();
        private ViewGroup rootView;

        public Indicator(ViewGroup rootView) {
            this.rootView = rootView;
            int pageSize = EmjUtil.getPageSize() + 1;
            for (int i = 0; i < pageSize; i++) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int padding = (int) (4.0f * context.getResources().getDisplayMetrics().density + 0.5f);
                params.setMargins(padding, 0, padding, 0);
                params.gravity = Gravity.CENTER;
                imageView.setLayoutParams(params);
                if (i == 0) {
                    if (emojiIndicatorHover == -1) {
                        imageView.setImageResource(R.drawable.bg_point_checked);
                    } else {
                        imageView.setImageResource(emojiIndicatorHover);
                    }

                } else {
                    if (emojiIndicator == -1) {
                        imageView.setImageResource(R.drawable.bg_point_unchecked);
                    } else {
                        imageView.setImageResource(emojiIndicator);
                    }
                }
                imageList.add(imageView);
                this.rootView.addView(imageView);
            }
        }

        /**
         * The dot at index gets the selected image and every other dot the unselected one; an
         * index outside the list leaves them all unselected.
         */
        public void setSelected(int index) {
            for (int i = 0; i < imageList.size(); i++) {
                if (i != index) {
                    if (emojiIndicator == -1) {
                        imageList.get(i).setImageResource(R.drawable.bg_point_unchecked);
                    } else {
                        imageList.get(i).setImageResource(emojiIndicator);
                    }

                } else {
                    if (emojiIndicatorHover == -1) {
                        imageList.get(i).setImageResource(R.drawable.bg_point_checked);
                    } else {
                        imageList.get(i).setImageResource(emojiIndicatorHover);
                    }
                }
            }
        }
    }

    /**
     * Requests the soft keyboard for the input once the dialog is created, alongside the window's
     * always-visible soft input mode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyboardUtils.showSoftInput(viewBinding.etInput, 1);
    }


    private void updateRichMap(SpannableStringBuilder ssb) {
        if (ssb == null) return;
        viewBinding.etInput.setRichMapClear();
        if (respPersonLists != null) {
            for (RespPerson respPerson : respPersonLists) {
                Pattern pattern = Pattern.compile("\\@" + Pattern.quote(respPerson.getNickname()));
                Matcher matcher = pattern.matcher(ssb);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    //设置颜色
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(DrawableUtils.getColor(ResourceUtils.getContext(), R.color.c19));
                    // The match takes in the "@" that setSpannableString puts before each
                    // nickname, so both span and map key begin at the "@".
                    ssb.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewBinding.etInput.putRichMap(start, String.format("@%s", respPerson.getNickname()));
                }
            }
        }
    }

    private void setSpannableString(EditText mEditText, String nickName) {
        int editStart = mEditText.getSelectionStart();  //获取光标所在位置
        String text = String.format("@%s", nickName);
        Editable edit = mEditText.getText();
        edit.insert(editStart, text);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(edit.toString());
        updateRichMap(ssb);
        mEditText.setText(ssb);
        mEditText.setSelection(editStart + nickName.length() + 1);
        // LinkMovementMethod is set on the field after the spans are applied.
        mEditText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnVisibilityListener(OnVisibilityListener onVisibilityListener) {
        this.onVisibilityListener = onVisibilityListener;
    }

    /**
     * The person is added to respPersonLists before insertion, so updateRichMap colours the new
     * mention too. The same person can be added more than once.
     */
    public void setRemindsData(RespPerson respPerson) {
        respPersonLists.add(respPerson);
        setSpannableString(viewBinding.etInput, respPerson.getNickname());
    }

    /**
     * Sets the dim amount to 0 so the area behind the dialog is not darkened, while
     * FLAG_DIM_BEHIND from initView stays set. It needs the window, so it is called on a
     * constructed dialog.
     */
    public void setWindowLayoutParam() {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.dimAmount = 0f;
        this.getWindow().setAttributes(lp);
    }

    /**
     * onShow fires only after a successful show, and onDismiss after every dismiss, including the
     * dismiss done by sending.
     */
    public interface OnVisibilityListener {
        void onShow();

        void onDismiss();
    }


    /**
     * send receives the text, the anonymity box state, media converted by mediaToEntity and the
     * dialog's own mention list. at fires on the @ icon, and onTextChange fires on each dismiss
     * with the last cached text.
     */
    public interface OnClickBoardListener {
        void send(String content, boolean isAnonymity, List<LocalMediaEntity> list, List<RespPerson> respList);

        void at();

        void onTextChange(String text);
    }

}
