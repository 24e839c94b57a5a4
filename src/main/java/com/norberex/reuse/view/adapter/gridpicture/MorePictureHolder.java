/*
 * Binds one cell of a multi-picture grid. Videos show a play icon, while still pictures may get a
 * label that marks a GIF or a long image. The picture is then loaded into the square image view. A
 * tap forwards the cell's position and bean to the adapter's listener.
 */
package com.norberex.reuse.view.adapter.gridpicture;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.norberex.reuse.R;
import com.norberex.reuse.databinding.CommonItemMorePictureBinding;
import com.dorlenia.basebean.resp.RespPicture;

import com.norberex.basecore.util.ResourceUtils;

public class MorePictureHolder extends BasePictureHolder<CommonItemMorePictureBinding> {

    public MorePictureHolder(Context context, int itemWidth) {
        super(context, CommonItemMorePictureBinding.inflate(LayoutInflater.from(context)), itemWidth);
    }

    @Override
    public void onBindData(int position, RespPicture pictureBean, GridPictureAdapter.OnItemClickListener itemClickListener) {

        // An item with a video shows the play icon and loads its picture URL as the cover.
        if (pictureBean.getVideo() != null) {
            viewBinding.ivPlay.setVisibility(View.VISIBLE);
            setLoadImage(viewBinding.squareImg, pictureBean.getQualityUrl(), pictureBean.getPic_url());
        } else {
            viewBinding.ivPlay.setVisibility(View.GONE);
            // A GIF is recognised by "gif" or "GIF" in the format, or by a ".gif" or ".GIF" URL
            // suffix, and this branch also requires both the format and pic_url to be non-empty.
            if (pictureBean.getFormat() != null && !TextUtils.isEmpty(pictureBean.getFormat()) && !TextUtils.isEmpty(pictureBean.getPic_url()) && pictureBean.getPic_url() != null
                    && (pictureBean.getFormat().contains("gif") || pictureBean.getFormat().contains("GIF") || pictureBean.getPic_url().endsWith(".gif") || pictureBean.getPic_url().endsWith(".GIF"))) {
                viewBinding.tvLongImg.setVisibility(View.VISIBLE);
                // The background is cleared so the GIF label shows as plain text, unlike the
                // long-image label, which gets a drawable background.
                viewBinding.tvLongImg.setBackground(null);
                viewBinding.tvLongImg.setText("GIF");
                setLoadImage(viewBinding.squareImg, pictureBean.getQualityUrl(), pictureBean.getPic_url());
            } else if (pictureBean.getW() != 0 && pictureBean.getH() != 0 && pictureBean.getW() > 0 || pictureBean.getH() > 0) {
                // A width-to-height ratio below 0.3, for example 300 wide by 1200 tall, marks a
                // long image; it gets the long-picture label and is loaded with the long-image
                // flag set.
                if (pictureBean.getW() / pictureBean.getH() < 0.3) {//长图
                    viewBinding.tvLongImg.setVisibility(View.VISIBLE);
                    viewBinding.tvLongImg.setBackground(ResourceUtils.getDrawable(R.drawable.bg_c4_2r));
                    viewBinding.tvLongImg.setText(ResourceUtils.getString(R.string.picture_long));
                    setLoadImage(viewBinding.squareImg, pictureBean.getQualityUrl(), pictureBean.getPic_url(),true);
                } else {
                    viewBinding.tvLongImg.setVisibility(View.GONE);
                    setLoadImage(viewBinding.squareImg, pictureBean.getQualityUrl(), pictureBean.getPic_url());
                }
            } else {
                // Pictures that fail both the GIF test and the size test get no label.
                viewBinding.tvLongImg.setVisibility(View.GONE);
                setLoadImage(viewBinding.squareImg, pictureBean.getQualityUrl(), pictureBean.getPic_url());
            }
        }
        // The listener is checked when tapped, so a null listener makes taps do nothing, and the
        // position used is the one captured at bind time.
        viewBinding.squareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(position, pictureBean);
                }
            }
        });
    }
}
