/*
 * Builds its own two children in code, a round dot and a one-line EditText label, and orders them
 * and sets gravity from linkType. Position lives only in the translation X and Y; startX and
 * startY hold the spot the rebound returns to. The tag takes a down event whenever the label lacks
 * focus, and onTouchEvent then tells a tap, which focuses the label, from a drag past 4dp, clamped
 * to the picture's size. Label text and focus changes go to ActionChange, and drag start and stop
 * go to OnRandomDragListener.
 */
package com.dorlenia.common.widget.stamp;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A stamp tag on a picture: a dot and a label (typed in, up to 14 characters, or a product's
 * title), dragged around within the picture. The link type is the side the label stands on:
 * 1 right-top, 2 right-bottom, 4 left-bottom, 3 left-top.
 */
public class RandomDragTagView extends LinearLayout {
    /**
     * The typed-text limit, kept by a LengthFilter on the label; product titles go around it
     * through setUnfilteredText.
     */
    public static final int MAX_LENGTH = 14;

    public interface ActionChange {
        void removeTag(RandomDragTagView view);

        void textInput(RandomDragTagView view, int length);

        void hasFocus(RandomDragTagView view);

        void showProduct(RandomDragTagView view);
    }

    public interface OnRandomDragListener {
        void onStartDrag(RandomDragTagView tagView);

        void onStopDrag(RandomDragTagView tagView);
    }

    private final View dot;
    private final EditText label;
    private ActionChange actionChange;
    private OnRandomDragListener dragListener;
    /**
     * Starts at 1, the label right of the dot and top-aligned, until initTagView sets another.
     */
    private int linkType = 1;
    /**
     * 0 means the size is unknown, and a drag then has no right or bottom limit.
     */
    private int imageWidth;
    private int imageHeight;
    private boolean shopTag;
    /**
     * Never null: every setter maps null to "".
     */
    private String shopId = "";
    private String platform = "";
    /** Where the tag stood before the current drag, for the rebound. */
    private float startX, startY;
    /**
     * Raw screen coordinates are used because view-relative ones would shift as the view itself is
     * translated under the finger.
     */
    private float downRawX, downRawY;
    private boolean dragging;
    /** Set while removeTagView takes the tag off, so the label losing focus does not remove it again. */
    private boolean removing;

    public RandomDragTagView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int dotSize = dp(10);
        dot = new View(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        circle.setStroke(dp(2), 0x66000000);
        dot.setBackground(circle);
        label = new EditText(context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        label.setTextColor(Color.WHITE);
        label.setHint(com.dorlenia.common.R.string.edit_add_tag);
        label.setHintTextColor(0xB3FFFFFF);
        label.setSingleLine(true);
        // The limit holds for typing and for plain setText calls alike.
        label.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(12));
        bg.setColor(0x99000000);
        label.setBackground(bg);
        label.setPadding(dp(10), dp(4), dp(10), dp(4));
        addView(dot, new LayoutParams(dotSize, dotSize));
        addView(label, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        label.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change reports the new length, including text set from code.
                if (actionChange != null) actionChange.textInput(RandomDragTagView.this, s.length());
            }
        });
        // Gaining focus reports hasFocus. Losing it with empty text takes the tag off its parent
        // before removeTag is reported, except while removing is set.
        label.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (actionChange != null) actionChange.hasFocus(this);
            } else if (!removing && TextUtils.isEmpty(label.getText()) && getParent() instanceof ViewGroup) {
                // A tag left empty is taken off the picture.
                ((ViewGroup) getParent()).removeView(this);
                if (actionChange != null) actionChange.removeTag(this);
            }
        });
        // Applies the default linkType 1: dot first, top gravity.
        applyDirection();
    }

    /** A tag to type in (or a product's, when shopId is given), standing at x, y. */
    public void initTagView(String text, float x, float y, int linkType, String shopName, String shopId) {
        this.linkType = linkType;
        // An empty or null shopId makes a typed tag; for a product tag, a non-empty shopName is
        // shown instead of text.
        this.shopTag = !TextUtils.isEmpty(shopId);
        this.shopId = shopId == null ? "" : shopId;
        if (shopTag) setUnfilteredText(!TextUtils.isEmpty(shopName) ? shopName : text);
        else label.setText(text);
        moveTo(x, y);
        applyDirection();
        // A typed tag takes focus at once, so if it is still empty when focus later leaves, it is
        // removed.
        if (!shopTag) label.requestFocus();
    }

    /** A fixed label (a system sticker is not edited) at x, y. */
    public void initTagView(String text, float x, float y, boolean useSystemSticker) {
        label.setText(text);
        // A system sticker's label is disabled, so it cannot be edited.
        label.setEnabled(!useSystemSticker);
        moveTo(x, y);
    }

    /** The picture's size, which keeps the tag inside it while dragged. */
    /** Takes the tag off the picture, as an emptied tag leaves it. */
    public void removeTagView() {
        if (getParent() instanceof ViewGroup) {
            removing = true;
            ((ViewGroup) getParent()).removeView(this);
            if (actionChange != null) actionChange.removeTag(this);
        }
    }

    /**
     * Translation is clamped to 0 through the picture size minus the tag size: a 1080-wide picture
     * and a 300-wide tag allow x from 0 to 780.
     */
    public void setImageWidth(int width, int height) {
        this.imageWidth = width;
        this.imageHeight = height;
    }

    public void setActionChange(ActionChange actionChange) {
        this.actionChange = actionChange;
    }

    public void setDragListener(OnRandomDragListener dragListener) {
        this.dragListener = dragListener;
    }

    /** Makes this a product's tag. */
    public void addProductText(String title, String id, String platform) {
        shopTag = true;
        shopId = id == null ? "" : id;
        this.platform = platform == null ? "" : platform;
        setUnfilteredText(title);
        // showProduct is called after the title is set, so the listener sees the product text.
        if (actionChange != null) actionChange.showProduct(this);
    }

    /** Sets a product's text whole; the length limit applies to typed text only. */
    private void setUnfilteredText(CharSequence text) {
        InputFilter[] filters = label.getFilters();
        // The filters are cleared before setText and restored after it, so a 20-character title
        // stays whole; later typed insertions still meet the 14 limit.
        label.setFilters(new InputFilter[0]);
        label.setText(text);
        label.setFilters(filters);
    }

    /** Turns the label to the next side: 1, 2, 4, 3, then 1 again. */
    public void switchDirection() {
        // Cycles 1 → 2 → 4 → 3 → 1, and any other value goes to 1.
        switch (linkType) {
            case 1: linkType = 2; break;
            case 2: linkType = 4; break;
            case 4: linkType = 3; break;
            default: linkType = 1; break;
        }
        applyDirection();
    }

    private void applyDirection() {
        // For 1 and 2, the dot goes first so the label stands to its right; for 3 and 4, it goes
        // after. TOP gravity for 1 and 3 aligns the dot with the label's top, and BOTTOM for 2 and
        // 4 aligns it with the bottom.
        boolean labelRight = linkType == 1 || linkType == 2;
        // The dot is removed before it is re-added, since addView rejects a child that still has a
        // parent.
        removeView(dot);
        addView(dot, labelRight ? 0 : 1);
        setGravity(linkType == 1 || linkType == 3 ? Gravity.TOP : Gravity.BOTTOM);
    }

    private void moveTo(float x, float y) {
        setTranslationX(x);
        setTranslationY(y);
        // Placing the tag also sets the rebound point to the new spot.
        startX = x;
        startY = y;
    }

    /** Puts the tag back where it stood before the last drag. */
    public void startReBoundAnimator() {
        AnimatorSet set = new AnimatorSet();
        // Animates over 300ms from the current translation back to startX and startY. Those are
        // reset on every down, so this returns to where the last touch began.
        set.playTogether(ObjectAnimator.ofFloat(this, View.TRANSLATION_X, getTranslationX(), startX),
                ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, getTranslationY(), startY));
        set.setDuration(300);
        set.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A touch on the dot or the label's edge drags; taps still reach the label.
        return ev.getActionMasked() == MotionEvent.ACTION_DOWN && !label.hasFocus() || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // The translation at touch start is recorded so that moves add dx and dy to it; it
                // also becomes the rebound point.
                startX = getTranslationX();
                startY = getTranslationY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // The threshold is on |dx| + |dy|: at density 3, 4dp is 12px, so moving 5 right
                // and 8 down (13) starts a drag.
                if (!dragging && Math.abs(dx) + Math.abs(dy) > dp(4)) {
                    dragging = true;
                    if (dragListener != null) dragListener.onStartDrag(this);
                }
                if (dragging) {
                    // With an image height of 1200 and a 60-tall tag, y stays within 0 to 1140. A
                    // tag larger than the picture gets a negative max, and the outer Math.max then
                    // pins it at 0.
                    float maxX = imageWidth > 0 ? imageWidth - getWidth() : Float.MAX_VALUE;
                    float maxY = imageHeight > 0 ? imageHeight - getHeight() : Float.MAX_VALUE;
                    setTranslationX(Math.max(0, Math.min(maxX, startX + dx)));
                    setTranslationY(Math.max(0, Math.min(maxY, startY + dy)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (dragListener != null) dragListener.onStopDrag(this);
                } else {
                    label.requestFocus();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public String getTagText() {
        return label.getText().toString();
    }

    public int getLink_type() {
        return linkType;
    }

    /**
     * Returns the current translation, not the saved rebound point.
     */
    public float getOriginalX() {
        return getTranslationX();
    }

    public float getOriginalY() {
        return getTranslationY();
    }

    /**
     * The translation plus half the width: x = 100 and a width of 200 give 200.
     */
    public float getCenterX() {
        return getTranslationX() + getWidth() / 2f;
    }

    public float getCenterY() {
        return getTranslationY() + getHeight() / 2f;
    }

    public boolean isShopTag() {
        return shopTag;
    }

    public String getShopId() {
        return shopId;
    }

    public String getPlatform() {
        return platform;
    }

    private int dp(float dp) {
        // dp to pixels, truncated: 4dp at density 2.625 is 10.5, giving 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
