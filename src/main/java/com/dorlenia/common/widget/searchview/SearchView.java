/*
 * A search bar widget that inflates a layout holding an input, a search icon, a clear icon and a
 * cancel text, styles them from XML attributes, and wires focus, text and click behavior. Each
 * constructor reads the attributes into fields, then inflates and binds the children, applies each
 * field through its public setter and installs the listeners. Focus on the input shows the cancel
 * text and the keyboard, and losing focus hides them. The clear icon follows the text through the
 * clearImgVis flag and is shown only when mClearImgShow is true. Each user event is forwarded to
 * at most one optional callback, set through the matching setter.
 */
package com.dorlenia.common.widget.searchview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dorlenia.common.R;

import com.norberex.basecore.util.DrawableUtils;

import skin.support.widget.SkinCompatFrameLayout;

/**
 * 搜索
 */

public class SearchView extends SkinCompatFrameLayout {
    /**
     * Assigned in initAttrs; init uses it to load the cursor drawable, which is why every
     * constructor calls initAttrs before init.
     */
    protected Context context;
    //搜索背景
    protected int mBackground;
    //input 的提示文字
    protected String mHintText;
    //input的提示字体的颜色
    protected int mHintTextColor;
    //input的提示字体大小
    protected float mHintTextSize;
    //文字颜色
    protected int mTextColor;
    //取消按钮的文字
    protected String mCancelText;
    //取消按钮的文字颜色
    protected int mCancelTextColor;
    //搜索图标
    protected int mSearchImg;
    //搜索图标是否显示
    protected boolean mSearchImgShow;
    //清除图标
    protected int mClearImg;
    //清除图标是否显示
    protected boolean mClearImgShow;
    //清除是否已经显示，用来判断显示或隐藏
    protected boolean clearImgVis = false;
    //软键盘回车键的 显示类型，搜索？完成？多行？
    private int mImeOptions;

    //所有控件做一次缩进处理
    private int mPaddingHorizontal;

    // 整体view
    protected View searchView;
    // 编辑
    protected EditText editText;
    // 搜索框
    private LinearLayout llSearchAll;
    // 清除图标
    protected ImageView clearImg;
    // 搜索图标
    protected ImageView searchImg;
    // 取消
    protected TextView cancelTv;
    // 整体
    protected ConstraintLayout searchLin;
    // 焦点监听
    protected OnSearchFocusListener onSearchFocusListener;
    // 输入框文字监听
    protected OnInputChangeListener onInputChangeListener;
    // 清除图标 监听
    protected OnSearchClearListener onSearchClearListener;
    // 取消搜索 监听
    protected OnCancelClickListener onCancelClickListener;

    /**
     * This constructor runs initAttrs without an attribute set, so the attribute fields take the
     * same defaults as a layout that declares none.
     */
    public SearchView(@NonNull Context context) {
        super(context);
        initAttrs(context, null);
        init();
    }

    /**
     * Used when inflated from XML; values come from the SearchViewBase styleable, and missing ones
     * fall back to the defaults in initAttrs.
     */
    public SearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        init();
    }

    /**
     * defStyleAttr reaches only the superclass; initAttrs reads the attribute set without it, so a
     * default style does not feed the fields.
     */
    public SearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        init();
    }

    private void init() {
        // Passing this as parent with attachToRoot false lets the root's layout params be built
        // for this frame before addView attaches it as a child.
        searchView = LayoutInflater.from(getContext()).inflate(R.layout.layout_searchview, this, false);
        addView(searchView);
        // Every setter that initView calls touches these children, so the lookups must finish
        // before initView runs.
        llSearchAll = searchView.findViewById(R.id.ll_search_all);
        editText = searchView.findViewById(R.id.search_edit);
        clearImg = searchView.findViewById(R.id.edit_clear_img);
        searchImg = searchView.findViewById(R.id.search_img);
        cancelTv = searchView.findViewById(R.id.edit_cancel_tv);
        searchLin = searchView.findViewById(R.id.search_lin);

        // setTextCursorDrawable exists only from API 29, so older devices keep the theme's cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            editText.setTextCursorDrawable(DrawableUtils.getDrawable(context, R.drawable.common_cursor_color));
        }
        initView();
        initListener();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        this.context = context;
        // A null attrs returns the default for every entry, which gives the one-argument
        // constructor a fully styled widget; the array is recycled at the end, so every value is
        // copied into a field first.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SearchViewBase);
        mBackground = ta.getResourceId(R.styleable.SearchViewBase_search_background, R.drawable.bg_input_shape);
        mSearchImg = ta.getResourceId(R.styleable.SearchViewBase_search_image, R.drawable.ic_action_search);
        mSearchImgShow = ta.getBoolean(R.styleable.SearchViewBase_search_image_visible, true);

        // getString yields null when the attribute is missing, and setHintText then passes null to
        // setHint, leaving no hint.
        mHintText = ta.getString(R.styleable.SearchViewBase_search_hint_text);
        // Colors are kept as resource ids, not color ints, and are resolved later through
        // DrawableUtils.getColor.
        mHintTextColor = ta.getResourceId(R.styleable.SearchViewBase_search_hint_color, R.color.c4);
        // -1 when the attribute is absent. A pixel size, applied in initView only when positive.
        mHintTextSize = ta.getDimensionPixelSize(R.styleable.SearchViewBase_search_hint_text_size, -1);
        mTextColor = ta.getResourceId(R.styleable.SearchViewBase_search_text_color, R.color.c1);
        mClearImg = ta.getResourceId(R.styleable.SearchViewBase_search_clear_img, R.drawable.ic_action_clear);
        mClearImgShow = ta.getBoolean(R.styleable.SearchViewBase_search_clear_img_visible, true);
        mCancelText = ta.getString(R.styleable.SearchViewBase_cancel_text);
        mCancelTextColor = ta.getResourceId(R.styleable.SearchViewBase_cancel_text_color, R.color.c1);
        mImeOptions = ta.getInt(R.styleable.SearchViewBase_search_imeOptions, 6);
        ta.recycle();
    }

    private void initListener() {
        // Fetched once and captured by the focus listener below.
        final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        //edittext获取焦点时出现输入软键盘 和 取消按钮
        if (null != editText) {
            editText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restores the focusability that lostFocus switched off; requestFocus then
                    // fires the focus listener, which shows the cancel text and the keyboard.
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    editText.findFocus();
                }
            });
            editText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // On gain the clear icon is shown only for non-empty text, and this check is
                    // untrimmed, unlike onTextChanged, so text of only spaces shows it here.
                    if (hasFocus) {
                        cancelTv.setVisibility(VISIBLE);
                        if (!getInputView().getText().toString().isEmpty()) {
                            clearImg.setVisibility(mClearImgShow ? VISIBLE : GONE);
                            clearImgVis = true;
                        }
                        //设置可见
                        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                    } else {
                        //隐藏取消按钮
                        cancelTv.setVisibility(GONE);
                        // The icon is hidden but clearImgVis is left as is, so the next focus gain
                        // re-checks the text above.
                        clearImg.setVisibility(GONE);
                        //输入软键盘消失
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    // Runs after the widget's own visibility changes, on both gain and loss.
                    if (null != onSearchFocusListener) {
                        onSearchFocusListener.searchFocusChange(v, hasFocus);
                    }
                }
            });
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    if (null != onInputChangeListener) {
                        onInputChangeListener.beforeTextChanged(s, start, count, after);
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // clearImgVis limits visibility changes to transitions: typing "a" then "ab"
                    // shows the icon once, and deleting back to "" or to "  " hides it once, since
                    // the text is trimmed.
                    if (!s.toString().trim().isEmpty()) {
                        if (!clearImgVis) {
                            clearImg.setVisibility(mClearImgShow ? VISIBLE : GONE);
                            clearImgVis = true;
                        }
                    } else {
                        if (clearImgVis) {
                            clearImg.setVisibility(GONE);
                            clearImgVis = false;
                        }
                    }

                    // Forwarded after the clear icon update, with the same arguments.
                    if (null != onInputChangeListener) {
                        onInputChangeListener.onTextChanged(s, start, before, count);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (null != onInputChangeListener) {
                        onInputChangeListener.afterTextChanged(s);
                    }
                }
            });
        }
        //取消搜索
        if (null != cancelTv) {
            cancelTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hiding and dropping focus happen only when mClearImgShow is true; when it is
                    // false the click only reaches the callback, and in neither case is the text
                    // cleared.
                    if (mClearImgShow) {
                        clearImgVis = false;
                        clearImg.setVisibility(GONE);
                        cancelTv.setVisibility(GONE);
                        // If the input had focus, clearing it also runs the focus listener's hide
                        // branch and the focus callback.
                        lostFocus();
                    }
                    if (null != onCancelClickListener) {
                        onCancelClickListener.onClickListener(v);
                    }
                }
            });
        }
        //清除搜索内容
        if (null != clearImg) {
            clearImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing needs the icon enabled and the flag set; the callback runs in every
                    // case.
                    if (mClearImgShow && clearImgVis) {
                        clearSearch();
                    }
                    if (null != onSearchClearListener) {
                        onSearchClearListener.onClearListener(v);
                    }
                }
            });
        }
    }

    private void initView() {
        // The show setters run before setSearchImg and setClearImg, because those load a drawable
        // only when the matching flag is already true.
        setClearImgShow(mClearImgShow);
        setSearchImgShow(mSearchImgShow);
        setSearchBackground(mBackground);

        setHintText(mHintText);
        setHintTextColor(mHintTextColor);
        // The attribute size is in pixels, so COMPLEX_UNIT_PX is used; the -1 default skips this
        // and keeps the layout's size.
        if (mHintTextSize > 0) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mHintTextSize);
        }

        setSearchImg(mSearchImg);
        setClearImg(mClearImg);
        setCancelText(mCancelText);
        setCancelTextColor(mCancelTextColor);
        setImeOptions(mImeOptions);
        // initAttrs does not fill mPaddingHorizontal, so this applies its field default of 0 to
        // the left and right of the search row.
        setPaddingHorizontal(mPaddingHorizontal);
        //取消按钮隐藏
        cancelTv.setVisibility(GONE);
    }

    private void setPaddingHorizontal(int paddingHorizontal) {
        llSearchAll.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
    }

    /**
     * 清除输入内容
     */
    public void clearSearch() {
        // The flag is reset before setText, so the watcher's empty branch, which acts only while
        // the flag is true, does nothing; input listeners still receive the change to empty text.
        clearImgVis = false;
        editText.setText("");
        clearImg.setVisibility(GONE);
    }

    /**
     * 键盘获取焦点
     */
    public void getFocus() {
        if (null != editText) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            editText.findFocus();
        }
    }

    /**
     * 返回输入框
     */
    public EditText getInputView() {
        return editText;
    }

    /**
     * 键盘丢失焦点
     */
    public void lostFocus() {
        if (null != editText) {
            // With focusability off, the input cannot take focus again until getFocus or the click
            // listener turns it back on.
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.clearFocus();
            // Hides the keyboard here as well, because when the input had no focus, clearFocus
            // does not run the focus listener.
            KeyboardUtils.hideSoftInput(getInputView());
        }
    }

    /**
     * 搜索框背景
     */
    public void setSearchBackground(int background) {
        mBackground = background;
        // The drawable resource id is applied to the outer layout, not to the input.
        searchLin.setBackground(DrawableUtils.getDrawable(getContext(), background));
    }

    /**
     * 输入框的提示文字，
     */
    public void setHintText(String hintText) {
        mHintText = hintText;
        editText.setHint(hintText);
    }

    /**
     * 输入框的提示文字颜色
     */
    public void setHintTextColor(int hintTextColor) {
        mHintTextColor = hintTextColor;
        editText.setHintTextColor(DrawableUtils.getColor(getContext(), hintTextColor));
    }

    /**
     * 输入框的文字大小
     */
    public void setHintTextSize(float hintTextSize) {
        mHintTextSize = hintTextSize;
        // setTextSize(float) reads this value as scaled pixels, unlike the pixel size applied from
        // XML, and it sizes the typed text as well as the hint.
        editText.setTextSize(hintTextSize);
    }

    /**
     * 取消按钮的文字颜色
     */
    public void setTextColor(int textColor) {
        mTextColor = textColor;
        // Colors the cancel text, the same view setCancelTextColor colors, so whichever runs last
        // decides the color.
        cancelTv.setTextColor(DrawableUtils.getColor(getContext(), textColor));
    }

    /**
     * 设置取消按钮的文字
     */
    public void setCancelText(String cancelText) {
        mCancelText = cancelText;
        cancelTv.setText(cancelText);
    }

    public void setCancelTextColor(int cancelTextColor) {
        mCancelTextColor = cancelTextColor;
        cancelTv.setTextColor(DrawableUtils.getColor(getContext(), cancelTextColor));
    }

    public void setSearchImg(int resId) {
        mSearchImg = resId;
        // While the icon is hidden the id is stored but not drawn, and setSearchImgShow only
        // toggles visibility, so it does not load the stored id later.
        if (mSearchImgShow) {
            searchImg.setImageDrawable(DrawableUtils.getDrawable(getContext(), resId));
        }
    }

    public void setSearchImgShow(boolean visible) {
        mSearchImgShow = visible;
        if (visible) {
            searchImg.setVisibility(VISIBLE);
        } else {
            searchImg.setVisibility(GONE);
        }
    }

    public void setClearImg(int resId) {
        mClearImg = resId;
        // Same rule as setSearchImg: while hidden, the id is stored but not drawn.
        if (mClearImgShow) {
            clearImg.setImageDrawable(DrawableUtils.getDrawable(getContext(), resId));
        }
    }

    public void setClearImgShow(boolean visible) {
        mClearImgShow = visible;
        // Showing also needs clearImgVis, so during initView, when the flag is still false, the
        // icon starts hidden.
        if (visible && clearImgVis) {
            clearImg.setVisibility(VISIBLE);
        } else {
            clearImg.setVisibility(GONE);
        }
    }

    public void setImeOptions(int imeOptions) {
        mImeOptions = imeOptions;
        // Sets which action the keyboard's enter key offers for this input.
        editText.setImeOptions(imeOptions);
    }

    /**
     * 焦点监听
     */
    public void setOnSearchFocusListener(OnSearchFocusListener onSearchFocusListener) {
        // Each listener setter keeps one callback and replaces any earlier one; null is accepted,
        // since each call site checks for it.
        this.onSearchFocusListener = onSearchFocusListener;
    }

    /**
     * 取消按钮 监听
     */
    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    /**
     * 清除 监听
     */
    public void setOnSearchClearListener(OnSearchClearListener onSearchClearListener) {
        this.onSearchClearListener = onSearchClearListener;
    }

    /**
     * 输入框文字监听
     */
    public void setOnInputChangeListener(OnInputChangeListener onInputChangeListener) {
        this.onInputChangeListener = onInputChangeListener;
    }
}
