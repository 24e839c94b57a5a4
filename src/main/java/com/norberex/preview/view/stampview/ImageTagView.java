/*
 * Draws one tag marker: an anchor plus one of four text branches (left/right, top/bottom), chosen
 * by the link type. addView stores the tip point and the type, shows the matching branch, fills
 * its text and hides the whole view. setMargin then translates the view so the anchor's center
 * sits on the tip and makes it visible. It runs only once two conditions hold: the anchor has been
 * laid out (posted from the constructor) and the window is visible (onWindowVisibilityChanged).
 * Whichever event comes last does the positioning.
 */
package com.norberex.preview.view.stampview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norberex.preview.R;

/**
 * 可点击自定义标签ui
 */
public class ImageTagView extends LinearLayout {

    private Context mContext;

    FrameLayout fl_breathing;//定位锚点

    LinearLayout ll_left_top;
    ImageView iv_left_top_shop;
    TextView tv_left_top_tag;
    ImageView left_top_line;

    LinearLayout ll_left_bottom;
    ImageView iv_left_bottom_shop;
    TextView tv_left_bottom_tag;
    ImageView left_bottom_line;

    LinearLayout ll_right_top;
    ImageView iv_right_top_shop;
    TextView tv_right_top_tag;
    ImageView right_top_line;

    LinearLayout ll_right_bottom;
    ImageView iv_right_bottom_shop;
    TextView tv_right_bottom_tag;
    ImageView right_bottom_line;

    /**
     * setMargin needs both flags true. isShow tracks window visibility; isViewFinish is set once,
     * after the anchor's first layout.
     */
    boolean isShow = false;
    boolean isViewFinish = false;

    /**
     * Tip point in the parent's coordinates, kept until positioning becomes possible.
     */
    private float x, y;
    /**
     * The values 1 to 4 pick a branch; any other value hides all four and sets no text.
     */
    private int mLinkType;


    public ImageTagView(Context context) {
        this(context, null);
    }

    public ImageTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        initListener();
    }

    private void initListener() {
        // Posted so that the anchor's getLeft and getWidth are read after layout; this is one of
        // the two triggers for setMargin.
        fl_breathing.post(new Runnable() {
            @Override
            public void run() {
                isViewFinish = true;
                setMargin(x, y);
            }
        });
    }


    private void initView() {
        View view = inflate(mContext, R.layout.common_layout_stamp_tag, this);
        fl_breathing = view.findViewById(R.id.fl_breathing);

        ll_left_top = view.findViewById(R.id.ll_left_top);
        iv_left_top_shop = view.findViewById(R.id.iv_left_top_shop);
        tv_left_top_tag = view.findViewById(R.id.tv_left_top_tag);
        left_top_line = view.findViewById(R.id.left_top_line);

        ll_left_bottom = view.findViewById(R.id.ll_left_bottom);
        iv_left_bottom_shop = view.findViewById(R.id.iv_left_bottom_shop);
        tv_left_bottom_tag = view.findViewById(R.id.tv_left_bottom_tag);
        left_bottom_line = view.findViewById(R.id.left_bottom_line);

        ll_right_top = view.findViewById(R.id.ll_right_top);
        iv_right_top_shop = view.findViewById(R.id.iv_right_top_shop);
        tv_right_top_tag = view.findViewById(R.id.tv_right_top_tag);
        right_top_line = view.findViewById(R.id.right_top_line);

        ll_right_bottom = view.findViewById(R.id.ll_right_bottom);
        iv_right_bottom_shop = view.findViewById(R.id.iv_right_bottom_shop);
        tv_right_bottom_tag = view.findViewById(R.id.tv_right_bottom_tag);
        right_bottom_line = view.findViewById(R.id.right_bottom_line);

    }

    /**
     * @param tag       标签内容
     */
    private void setContent(String tag, boolean isShop) {
        // An empty or null tag leaves the branch text and shop icon as they were inflated.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        switch (mLinkType) {
            case 1:// 左上
                tv_left_top_tag.setText(tag);
                iv_left_top_shop.setVisibility(isShop ? View.VISIBLE : View.GONE);
                break;
            case 2:// 右上
                tv_right_top_tag.setText(tag);
                iv_right_top_shop.setVisibility(isShop ? View.VISIBLE : View.GONE);
                break;
            case 3:// 左下
                tv_left_bottom_tag.setText(tag);
                iv_left_bottom_shop.setVisibility(isShop ? View.VISIBLE : View.GONE);
                break;
            case 4:// 右下
                tv_right_bottom_tag.setText(tag);
                iv_right_bottom_shop.setVisibility(isShop ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * 设置边距
     */
    private void setMargin(double x, double y) {
        //当前我们View要设置的位置为(x,y)
        //只有当视图显示出来，和视图绘制完成的时候，我们才可以设置边距。
        if (isShow && isViewFinish) {
            //容器的位移 = 标签位置的坐标 - 容器的一半
            float containerTranslationX = (float) (x - fl_breathing.getLeft() - (fl_breathing.getWidth() / 2));
            // Example: tip (100, 200), anchor at left 10, top 4, size 20x20 gives a translation of
            // (80, 186). The anchor's center then sits on the tip. The halves use integer
            // division, so an odd size drops half a pixel.
            float containerTranslationY = (float) (y - fl_breathing.getTop() - (fl_breathing.getHeight() / 2));

            setTranslationX(containerTranslationX);
            setTranslationY(containerTranslationY);
            // This undoes the INVISIBLE set in addView, so the marker never shows at its
            // unpositioned spot.
            setVisibility(VISIBLE);
        }
    }

    private void showView() {
        // For link types 1 to 4, exactly one branch and its line stay visible.
        ll_left_bottom.setVisibility(mLinkType == 3 ? VISIBLE : GONE);
        left_bottom_line.setVisibility(mLinkType == 3 ? VISIBLE : GONE);
        ll_right_bottom.setVisibility(mLinkType == 4 ? VISIBLE : GONE);
        right_bottom_line.setVisibility(mLinkType == 4 ? VISIBLE : GONE);
        ll_left_top.setVisibility(mLinkType == 1 ? VISIBLE : GONE);
        left_top_line.setVisibility(mLinkType == 1 ? VISIBLE : GONE);
        ll_right_top.setVisibility(mLinkType == 2 ? VISIBLE : GONE);
        right_top_line.setVisibility(mLinkType == 2 ? VISIBLE : GONE);
    }

    /**
     * @param tag  标签内容
     * @param x,y  标签尖尖位置
     * @param linkType 文字方向 1左上，3左下，2右上，4右下
     */
    public void addView(String tag, float x, float y, int linkType, boolean isShop) {
        // Set first because showView and setContent both read mLinkType.
        mLinkType = linkType;

        this.x = x;
        this.y = y;
        showView();
        setContent(tag, isShop);
        //先隐藏，待位置设置完成后再显示
        setVisibility(INVISIBLE);


    }


    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        //这个回调，在View显示和消失的时候都回调
        if (visibility == View.VISIBLE) {
            // While hidden, isShow is false, so setMargin does nothing and the last translation
            // stays.
            isShow = true;
        } else {
            isShow = false;
        }

        // The stored point is applied again each time the window becomes visible.
        setMargin(x, y);
    }
}
