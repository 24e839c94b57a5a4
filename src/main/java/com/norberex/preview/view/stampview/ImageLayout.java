/*
 * Displays a remote image filling this frame and overlays clickable tag markers on a separate
 * point layer above it. Callers hand over tag positions with setPoint, then call
 * setImageBackground. That call records the source size, derives a scale from screen width, starts
 * the image load and posts addPoints. addPoints converts each stored position from image pixels to
 * view pixels and adds one ImageTagView per position, and each marker forwards its clicks to the
 * listener from setTagClickListener.
 */
package com.norberex.preview.view.stampview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.preview.R;
import com.dorlenia.basebean.resp.RespPos;

import java.util.List;

import com.norberex.basecore.util.LogUtils;

/**
 * 图片封装器
 * @explain 用Image包裹，实现其它标签布局
 */
public class ImageLayout extends FrameLayout {
    /**
     * Tag positions in source-image pixels; when null or empty, addPoints only clears the layer.
     */
    private List<RespPos> respPos;
    private boolean isCenterCrop;
    private OnTagClickListener tagClickListener;

    private ImageView imgBg;
    private FrameLayout layoutPoints;
    private Context mContext;

    private double width;//图片宽度
    private double height;//图片高度
    /**
     * Screen width divided by source width, applied to both coordinates of every tag position.
     */
    private double scale;//缩放值

    public ImageLayout(@NonNull Context context) {
        this(context, null);
    }

    public ImageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        mContext=context;
        View view = View.inflate(context, R.layout.common_item_banner, this);
        imgBg = view.findViewById(R.id.banner_image);
        layoutPoints= view.findViewById(R.id.banner_pos);
    }

    public void setImageBackground(Double width, Double height, String imageUrl,String replaceUrl,boolean isCenterCrop) {
        setImageBackground(width,height,imageUrl,replaceUrl,false, isCenterCrop);
    }

    private void addPoints() {
        // Clearing first keeps repeated setImageBackground calls from stacking markers on top of
        // each other.
        layoutPoints.removeAllViews();
        if (respPos == null || respPos.size() <= 0) return;
        for (int i = 0; i < respPos.size(); i++) {
            LogUtils.log("ImageLayout", "banner image pos :" + respPos.get(i).getContent());
            final RespPos respPosBean = respPos.get(i);
            // These locals shadow the fields; the source-image height is read explicitly as
            // this.height below.
            double width =  respPosBean.getX() * scale;
            double height = respPosBean.getY() * scale;
            // If the scaled image is no taller than this view, tags move down by half the spare
            // space. Example: a 1000x1000 source on a 1080px screen gives scale 1.08 and a scaled
            // height of 1080; in an 1800px view, y 500 becomes 540 + 360 = 900.
            if (this.height * scale <= getHeight()) {
                height += (getHeight() - this.height * scale) / 2;
            } else if (isCenterCrop && this.height * scale > getHeight()) {
                height -= (this.height * scale - getHeight())/2;
            }

            LogUtils.log("ImageLayout", "height_scale:" + height);
            LogUtils.log("ImageLayout", "width_scale:" + width);
            ImageTagView tv = new ImageTagView(mContext);
            tv.addView(respPosBean.getContent(), (float) width, (float) height, respPosBean.getLine_type(), !TextUtils.isEmpty(respPosBean.getContent_id()));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it may be set before or after the
                    // tags are built.
                    if (tagClickListener != null) {
                        tagClickListener.onClick(v,respPosBean);
                    }
                }
            });

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(params);
            layoutPoints.addView(tv);
        }
    }



    /**
     * This only stores the list; markers are built at the next setImageBackground, so call this
     * first.
     */
    public void setPoint(List<RespPos> respPos) {
        this.respPos = respPos;
    }

    public void setImageBackground(Double width, Double height, String imageUrl,String replaceUrl,boolean preRender,boolean isCenterCrop) {
        // Storing the Double arguments unboxes them, so a null width or height throws here.
        this.width=width;
        this.height=height;
        this.isCenterCrop = isCenterCrop;
        // A 1080px screen and a 1000px source give 1.08; a zero width gives a non-finite scale.
        scale = ScreenUtils.getScreenWidth()/width;

        //重新设置宽高
        ViewGroup.LayoutParams params = imgBg.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        imgBg.setLayoutParams(params);

        ViewGroup.LayoutParams pps = layoutPoints.getLayoutParams();
        pps.width = ViewGroup.LayoutParams.MATCH_PARENT;
        pps.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutPoints.setLayoutParams(pps);

        //缩略图尺寸不超过1024
        int w = Math.min(height.intValue(), 1024);
        // An empty or null replaceUrl loads the thumbnail alone; otherwise gaussFuzzImage receives
        // both URLs.
        if(TextUtils.isEmpty(replaceUrl)){
            String src = ImageLoaderHelper.thumbnailUrl(imageUrl,w, preRender);
            ImageLoaderHelper.adaptiveImage(src,imgBg,null,false, isCenterCrop);
        }else{
            ImageLoaderHelper.gaussFuzzImage(replaceUrl, ImageLoaderHelper.thumbnailUrl(imageUrl,w, preRender), imgBg, null,false);
        }

        LogUtils.log("ImageLayout", "banner image url (" + imageUrl+")");


        //添加需要绘制的
        layoutPoints.post(new Runnable() {
            @Override
            public void run() {
                addPoints();
            }
        });
    }

    public void setTagClickListener(OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public interface OnTagClickListener{
        void onClick(View view,RespPos pos);
    }

}
