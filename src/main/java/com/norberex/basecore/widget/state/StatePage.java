/*
 * A FrameLayout that inflates a status layout into itself and shows an empty-state page: an image,
 * a description and a hidden action button. The constructor reads the size dimensions first and
 * then inflates the layout and finds the child views. setPageEmpty needs both steps, because
 * setImage sizes pageImage from imageWidth and imageHeight. Image bitmaps are decoded from
 * resources on first use and kept in the drawable fields for later calls.
 */
package com.norberex.basecore.widget.state;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norberex.basecore.R;

import com.norberex.basecore.util.ResourceUtils;

public class StatePage extends FrameLayout {
    /**
     * 根布局
     */
    public View rootView;
    /**
     * 布局的根LinearLayout
     */
    public LinearLayout rootLayout;
    /**
     * 页面图片
     */
    public ImageView pageImage;
    /**
     * 描述文字
     */
    public TextView descText;
    /**
     * 操作按钮
     */
    public Button optionButton;

    /**
     * 显示加载界面的图片
     */
    public int loadingImageRes = R.drawable.loading_all;
    /**
     * 显示空布局的图片
     */
    public int emptyImageRes = R.drawable.img_nothing;
    /**
     * 显示错误页面的图片
     */
    public int noNetImageRes = R.drawable.img_nonet;

    /**
     * 显示空界面的图片资源
     */
    public Drawable emptyDrawable;
    /**
     * 显示错误界面的图片资源
     */
    public Drawable noNetDrawable;

    /**
     * 加载动画的宽度
     */
    public int loadingWidth;
    /**
     * 加载动画的高度
     */
    public int loadingHeight;
    /**
     * 图片的宽度
     */
    public int imageWidth;
    /**
     * 图片的高度
     */
    public int imageHeight;


    /**
     * 加载相关的描述
     */
    public String loadingDesc = ResourceUtils.getString(R.string.state_loading_desc);
    /**
     * 空布局相关的描述
     */
    public String emptyDesc = ResourceUtils.getString(R.string.state_empty_desc);
    /**
     * 空布局相关的提示
     */
    public String emptyTips = ResourceUtils.getString(R.string.state_empty_tips);
    /**
     * 错误相关的描述
     */
    public String errorDesc = ResourceUtils.getString(R.string.state_error_desc);
    /**
     * 错误相关的操作
     */
    public String errorOption = ResourceUtils.getString(R.string.state_error_option);


    /**
     * Passes null attributes, so a page built in code goes through the same dimension loading and
     * inflation as one built from XML.
     */
    public StatePage(Context context) {
        this(context, null);
    }

    public StatePage(Context context, AttributeSet attrs) {
        super(context, attrs);
        //加载资源文件里的dimens参数
        loadDimens();
        //初始化相关的view参数
        initViews(context);
    }

    /**
     * 读取 res/values/dimens.xml 中设置的尺寸数据
     */
    public final void loadDimens() {
        loadingWidth = ResourceUtils.getDimens(R.dimen.state_loading_width);
        loadingHeight = ResourceUtils.getDimens(R.dimen.state_loading_height);
        // imageWidth and imageHeight replace the size the layout gives pageImage each time
        // setImage runs.
        imageWidth = ResourceUtils.getDimens(R.dimen.state_img_width);
        imageHeight = ResourceUtils.getDimens(R.dimen.state_img_height);
    }


    private void setImage(int imageId) {
        // The image is resized before the id is checked, so any id resizes it, including
        // loadingImageRes. If neither branch below matches, the picture itself stays unchanged.
        ViewGroup.LayoutParams layoutParams = pageImage.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = imageHeight;
        pageImage.setLayoutParams(layoutParams);
        // The id is compared with the current values of the emptyImageRes and noNetImageRes
        // fields.
        if (imageId == emptyImageRes) {
            // Decoding happens only on the first call; the drawable is stored in emptyDrawable and
            // reused afterwards. A drawable already assigned to the field is used as it is, with
            // no decoding.
            if (emptyDrawable == null) {
                Resources res = getContext().getResources();
                Bitmap bitmap = BitmapFactory.decodeResource(res, emptyImageRes);
                emptyDrawable = new BitmapDrawable(bitmap);
            }
            pageImage.setImageDrawable(emptyDrawable);
        } else if (imageId == noNetImageRes) {
            // Same lazy decoding and caching as the empty branch, stored in noNetDrawable instead.
            if (noNetDrawable == null) {
                Resources res = getContext().getResources();
                Bitmap bitmap = BitmapFactory.decodeResource(res, noNetImageRes);
                noNetDrawable = new BitmapDrawable(bitmap);
            }
            pageImage.setImageDrawable(noNetDrawable);
        }
    }


    /**
     * 初始化布局
     */
    @SuppressLint("SetTextI18n")
    public final void initViews(Context context) {
        // 加载Layout
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_state_page, this);


        // inflate with this as the parent attaches the layout's views to this page and returns the
        // page itself, so these lookups search the page's own children.
        pageImage = rootView.findViewById(R.id.iv_state_page_pic);
        descText = rootView.findViewById(R.id.tv_state_page_desc);
        optionButton = rootView.findViewById(R.id.btn_state_page_option);
        rootLayout = rootView.findViewById(R.id.ll_state_page_root);
    }


    /**
     * A null or zero-length desc falls back to emptyDesc; any other text is shown as given.
     */
    public void setPageEmpty(CharSequence desc) {

        // 展示对应的内容
        if (TextUtils.isEmpty(desc)) {
            descText.setText(emptyDesc);
        } else {
            descText.setText(desc);
        }
        setImage(emptyImageRes);
        setVisibility(View.VISIBLE);
        descText.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the button's space in the layout, so the image and text stay where they
        // would sit with the button shown.
        optionButton.setVisibility(View.INVISIBLE);
    }

}
