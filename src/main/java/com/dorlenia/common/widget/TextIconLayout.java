/*
 * A settings row made of a label, a value text, optional left and right icons and a status label,
 * inflated from item_textview and set up from the SetTextView attributes. The icon resource ids
 * are kept in fields, so when the skin changes applySkin can pass them through the skin library
 * and reload both images. The public setters change the inner views directly.
 */
package com.dorlenia.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlenia.common.R;

import com.norberex.basecore.util.DrawableUtils;

import skin.support.widget.SkinCompatHelper;

import skin.support.widget.SkinCompatFrameLayout;

/**
 * 类描述:自定义设置页面的view
 */
public class TextIconLayout extends SkinCompatFrameLayout {
    private TextView left_text;
    private TextView right_text;
    /**
     * 左侧图标
     */
    private ImageView left_img;
    /**
     * 右侧图标，未设置时不可见
     */
    private ImageView right_img;

    private TextView tv_nickname_status;


    /**
     * These are drawable resource ids from the attributes. Zero means no icon, and the ids are
     * kept so applySkin can reload the images.
     */
    private int mIconTintResIdRight = 0;
    private int mIconTintResIdLeft = 0;

    public TextIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_textview, this);
        left_text = findViewById(R.id.set_left_text);
        right_text = findViewById(R.id.set_right_text);
        left_img = findViewById(R.id.left_img);
        right_img = findViewById(R.id.right_img);
        tv_nickname_status = findViewById(R.id.tv_nickname_status);

        // All attributes are read before recycle(), which must come last.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SetTextView);
        mIconTintResIdLeft = array.getResourceId(R.styleable.SetTextView_setLeftImg, 0);
        mIconTintResIdRight = array.getResourceId(R.styleable.SetTextView_setRightImg, 0);

        String text_left = array.getString(R.styleable.SetTextView_setLeftText);
        String text_right = array.getString(R.styleable.SetTextView_setRightText);
        boolean setIsBold = array.getBoolean(R.styleable.SetTextView_isbold, false);
        array.recycle();

        if (!TextUtils.isEmpty(text_left)) {
            left_text.setText(text_left);
        }
        if (!TextUtils.isEmpty(text_right)) {
            right_text.setText(text_right);

        }

        left_text.getPaint().setFakeBoldText(setIsBold);

        // A missing left icon is GONE and takes no space, while a missing right icon is INVISIBLE
        // and keeps its space. The left drawable is set only in applyItemIconTintResource.
        if (mIconTintResIdLeft == 0) {
            left_img.setVisibility(GONE);
        } else {
            left_img.setVisibility(VISIBLE);
        }

        if (mIconTintResIdRight == 0) {
            right_img.setVisibility(INVISIBLE);
        } else {
            right_img.setVisibility(VISIBLE);
            right_img.setImageDrawable(DrawableUtils.getDrawable(context, mIconTintResIdRight));
        }

    }


    @Override
    public void applySkin() {
        super.applySkin();
        applyItemIconTintResource();
    }

    private void applyItemIconTintResource() {
        // The skin library maps each id, and a zero result leaves that image unchanged.
        mIconTintResIdRight = SkinCompatHelper.checkResourceId(mIconTintResIdRight);
        if (mIconTintResIdRight != 0) {
            right_img.setImageDrawable(DrawableUtils.getDrawable(getContext(), mIconTintResIdRight));
        }

        mIconTintResIdLeft = SkinCompatHelper.checkResourceId(mIconTintResIdLeft);
        if (mIconTintResIdLeft != 0) {
            left_img.setImageDrawable(DrawableUtils.getDrawable(getContext(), mIconTintResIdLeft));
        }
    }

    public TextView getRight_textView() {
        return right_text;
    }
    public String getRight_txt() {
        return right_text.getText().toString();
    }

    public void setLeftImage(Drawable drawable) {
        left_img.setImageDrawable(drawable);
    }

    public void setLeft_text(String left_text) {
        this.left_text.setText(left_text);
    }

    public void setLeft_text_size(int size) {
        // TextView.setTextSize(float) reads the value as scaled sp; setRight_text_size does the
        // same.
        this.left_text.setTextSize(size);
    }


    public void setLeft_text_color(int colorResId) {
        // The int goes straight to TextView.setTextColor(int), which treats it as a packed color
        // value.
        this.left_text.setTextColor(colorResId);
    }

    public void setRightImage(Drawable drawable) {
        // Makes the image visible even when the constructor left it INVISIBLE.
        right_img.setVisibility(VISIBLE);
        right_img.setImageDrawable(drawable);
    }

    public void setRight_text_size(int size) {
        this.right_text.setTextSize(size);
    }



    public void setRight_text(String text, int colorRes) {
        this.right_text.setText(text);
        // The text is set first, so if the color lookup fails, the stack trace is printed and the
        // new text keeps its previous color.
        try {
            ColorStateList colors = DrawableUtils.getColorStateList(getContext(), colorRes);
            this.right_text.setTextColor(colors);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRightExtra(String content) {
        // Empty or null content leaves the status label as it was; this method only ever shows it.
        if (!TextUtils.isEmpty(content)) {
            tv_nickname_status.setVisibility(VISIBLE);
            tv_nickname_status.setText(content);
        }
    }

}
