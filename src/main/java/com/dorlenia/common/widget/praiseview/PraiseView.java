/*
 * Shows one item: an SVGA animation above a text label, inflated from a layout resource. setData
 * sets the label and starts decoding the named asset, which plays once parsing completes.
 * refreshStatus, called by PraiseLayout on touch, picks one of three icon sizes and the label
 * color. The parent also overrides text color and size through setters after construction.
 */
package com.dorlenia.common.widget.praiseview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;
import com.dorlenia.common.R;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import com.norberex.basecore.util.DrawableUtils;

import org.jetbrains.annotations.NotNull;

import com.norberex.basecore.util.ResourceUtils;

import com.norberex.basecore.util.LogUtils;

public class PraiseView extends FrameLayout {
    /**
     * Field initializers run after the FrameLayout constructor returns, so getContext() is already
     * set here; these defaults stand until PraiseLayout calls the setters.
     */
    private int textColor= DrawableUtils.getColor(getContext(),R.color.c3);
    private int textSelectColor=DrawableUtils.getColor(getContext(),R.color.c2);
    private float textSize=ResourceUtils.getDimension(R.dimen.h8);

    private int svgSize=ResourceUtils.getDimension(R.dimen.dp_40);//svg正常大小
    private int svgMaxSize=ResourceUtils.getDimension(R.dimen.dp_80);//svg选中大小
    private int svgMinSize=ResourceUtils.getDimension(R.dimen.dp_36);//svg缩小大小

    private int mPosition;//在父布局中的位置

    private String path;
    private String name;
    private SVGAImageView svgaImageView;
    private TextView textView;
    private LinearLayout.LayoutParams svgaParams;

    /**
     * 0 normal, 1 selected and enlarged, 2 shrunk; upData reads it to choose size and color.
     */
    private int status=0;

    public PraiseView(Context context) {
        this(context,null);
    }

    public PraiseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PraiseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initListener();
    }

    private void init() {
        // Inflated without attaching, then added explicitly as the single child of this frame.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_layout_praise,
                this, false);
        svgaImageView=view.findViewById(R.id.svg);
        textView=view.findViewById(R.id.tv);
        // The cast requires the icon's parent in the inflated layout to be a LinearLayout. The
        // same params object is mutated later in upData.
        svgaParams=(LinearLayout.LayoutParams) svgaImageView.getLayoutParams();
        addView(view);
    }

    private void initListener() {

    }

    //加载动画
    private void loadAnimation(SVGAImageView svgaImageView, String svga_name) {
        try {
            SVGAParser parser = new SVGAParser(getContext());
            // The name is looked up among the app's assets. When parsing completes, the result is
            // wrapped in a drawable and played at once; a parse failure is only logged.
            parser.decodeFromAssets(svga_name, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull final SVGAVideoEntity videoItem) {
                    LogUtils.info("");
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {
                    LogUtils.warn("");
                }
            });

        }catch (Exception e){
            // Exceptions thrown while starting the parse are logged and swallowed, so the icon
            // stays empty.
            LogUtils.error("",e);
        }
    }

    //刷新文字和动画尺寸
    private void upData() {
        // Rewrites the label and text size on every call, so text set in setData survives status
        // changes.
        textView.setText(name);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // A status outside 0–2 leaves the previous size and color in place.
        switch (status){
            case 0:
                textView.setTextColor(textColor);
                svgaParams.width=svgaParams.height=svgSize;
                break;
            case 1:
                svgaParams.width=svgaParams.height=svgMaxSize;
                textView.setTextColor(textSelectColor);
                break;
            case 2:
                svgaParams.width=svgaParams.height=svgMinSize;
                textView.setTextColor(textColor);
                break;
        }
        // Re-setting the mutated params requests a new layout so the size change shows.
        svgaImageView.setLayoutParams(svgaParams);
    }

    public void refreshStatus(int status){
        this.status=status;
        upData();
    }

    /**刷新一次数据
     * @param svgaPath 动画路径
     * @param svgaName 显示文字
     * **/
    public PraiseView setData(String svgaPath, String svgaName){
        // Returns this so a call can be chained onto construction; the path is passed as an asset
        // name.
        path=svgaPath;
        name=svgaName;
        upData();
        loadAnimation(svgaImageView,path);
        return this;
    }

    public void setPosition(int position) {
        mPosition = position;
    }


    /**
     * The new normal color is shown at once only when the current status displays it (0 or 2);
     * otherwise upData applies it later.
     */
    public void setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
        if(textView!=null&&(status==0||status==2)){
            textView.setTextColor(textColor);
        }
    }

    public void setTextSelectColor(@ColorInt int textSelectColor) {
        this.textSelectColor = textSelectColor;
        if(textView!=null&&status==1){
            textView.setTextColor(textSelectColor);
        }
    }

    /**
     * The size is given in pixels, matching the dimension PraiseLayout reads from its attributes.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        if(textView!=null){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }


}
