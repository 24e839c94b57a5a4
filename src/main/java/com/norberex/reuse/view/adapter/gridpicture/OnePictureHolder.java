/*
 * Binds the single-picture layout, where the image view takes the full item width given by the
 * adapter. Its height is chosen from the picture's width-to-height ratio, so tall, square and wide
 * pictures each get a bounded box. Videos show a play icon, GIFs and very tall pictures show a
 * label, and taps are forwarded to the adapter's listener.
 */
package com.norberex.reuse.view.adapter.gridpicture;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.norberex.reuse.R;
import com.norberex.reuse.databinding.CommonItemOnePictureBinding;
import com.dorlenia.basebean.resp.RespPicture;

import com.norberex.basecore.util.ResourceUtils;

public class OnePictureHolder extends BasePictureHolder<CommonItemOnePictureBinding> {

    public OnePictureHolder(Context context, int itemWidth) {
        super(context, CommonItemOnePictureBinding.inflate(LayoutInflater.from(context)), itemWidth);

    }

    @Override
    public void onBindData(int position, RespPicture pictureBean, GridPictureAdapter.OnItemClickListener itemClickListener) {
        // The view's own layout params are edited in place. The default box is taller than it is
        // wide: with an itemWidth of 660, the height starts at (int)(660 × 1.7777778) = 1173.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewBinding.ivImg.getLayoutParams();
        layoutParams.width = this.itemWidth;
        int allHeight = (int) (layoutParams.width * 1.7777778F);
        layoutParams.height = allHeight;

        if (pictureBean.getVideo() != null) {
            viewBinding.tvLongImg.setVisibility(View.GONE);
            viewBinding.ivPlay.setVisibility(View.VISIBLE);
            setLoadImage(viewBinding.ivImg, pictureBean.getQualityUrl(), pictureBean.getPic_url());
        } else {
            viewBinding.ivPlay.setVisibility(View.GONE);
            // GIF detection requires a non-empty format, while pic_url may be null; the URL suffix
            // is checked only when pic_url is present.
            if (!TextUtils.isEmpty(pictureBean.getFormat()) && (pictureBean.getFormat().contains("gif") || pictureBean.getFormat().contains("GIF") || (pictureBean.getPic_url() != null && (pictureBean.getPic_url().endsWith(".gif") || pictureBean.getPic_url().endsWith(".GIF"))))) {
                viewBinding.tvLongImg.setVisibility(View.VISIBLE);
                viewBinding.tvLongImg.setBackground(null);
                viewBinding.tvLongImg.setText("GIF");
                // A GIF keeps the tall default box computed above.
                viewBinding.ivImg.setLayoutParams(layoutParams);
                setLoadImage(viewBinding.ivImg, pictureBean.getQualityUrl(), pictureBean.getPic_url());
            } else {
                viewBinding.tvLongImg.setVisibility(View.GONE);
                double w = pictureBean.getW();
                double h = pictureBean.getH();
                // Square detection compares the two sizes as decimal strings, which match exactly
                // when the doubles are equal, such as 800.0 and 800.0, or both 0.0; a square
                // picture gets itemWidth for both sides.
                if (TextUtils.equals(Double.toString(w), Double.toString(h))) {//正方形
                    layoutParams.height = this.itemWidth;
                    viewBinding.ivImg.setLayoutParams(layoutParams);
                    setLoadImage(viewBinding.ivImg, pictureBean.getQualityUrl(), pictureBean.getPic_url());
                } else {//长图逻辑
                    // A zero height gives an infinite ratio and falls into the widest box, while a
                    // zero width with a non-zero height gives 0 and is treated as a long image.
                    double scaleFigure = w / h;
                    if (scaleFigure < (float) 3 / 4) {//小于3/4的长图
                        // For example, 600 by 1000 gives a ratio of 0.6, which is below 3/4, so
                        // the height becomes (int)(660 × 1.3333334) = 880.
                        layoutParams.height = (int) (this.itemWidth * 1.3333334F);
                        viewBinding.ivImg.setLayoutParams(layoutParams);
                        // Below 0.3, for example 200 by 1000 (0.2), the box stays at 4:3 tall, but
                        // the picture gets the long-picture label and the long-image flag.
                        if (scaleFigure < 0.3f) {
                            viewBinding.tvLongImg.setVisibility(View.VISIBLE);
                            viewBinding.tvLongImg.setText(ResourceUtils.getString(R.string.picture_long));
                            viewBinding.tvLongImg.setBackground(ResourceUtils.getDrawable(R.drawable.bg_c4_2r));
                            setLoadImage(viewBinding.ivImg, pictureBean.getQualityUrl(), pictureBean.getPic_url(), true);
                        } else {
                            setLoadImage(viewBinding.ivImg, pictureBean.getQualityUrl(), pictureBean.getPic_url());
                        }
                    } else if (scaleFigure < 16f / 9) {//小于16/9
                        // Between 3/4 and 16/9 the box follows the picture's own ratio: 1200 by
                        // 1000 gives 1.2, so the height is 660 / 1.2 = 550.
                        layoutParams.height = (int) (this.itemWidth / scaleFigure);
                        viewBinding.ivImg.setLayoutParams(layoutParams);
                        setLoadImage(viewBinding.ivImg, pictureBean.getQualityUrl(), pictureBean.getPic_url());

                    } else {//大于16/9
                        // Pictures wider than 16/9 are held to a 16:9 box: 660 × 0.5625 = 371.25,
                        // truncated to 371.
                        layoutParams.height = (int) (this.itemWidth * 0.5625F);
                        viewBinding.ivImg.setLayoutParams(layoutParams);
                        setLoadImage(viewBinding.ivImg, pictureBean.getQualityUrl(), pictureBean.getPic_url());

                    }
                }
            }
        }

        // The listener is checked when tapped, so a null listener leaves taps without effect, and
        // the position is the one captured at bind time.
        viewBinding.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(position, pictureBean);
                }
            }
        });
    }

}
