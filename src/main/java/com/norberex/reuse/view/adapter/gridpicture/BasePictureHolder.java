/*
 * Base view holder for the picture grid that keeps a view binding, its context and the item width
 * handed over by the adapter, leaving each subclass to fill its views in onBindData. Image loads
 * go through setLoadImage, which posts the work to the image view instead of loading inline.
 */
package com.norberex.reuse.view.adapter.gridpicture;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norberex.basecore.image.ImageLoaderHelper;
import com.dorlenia.basebean.resp.RespPicture;

public abstract class BasePictureHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {

    protected VB viewBinding;
    protected Context context;
    protected int itemWidth;

    public BasePictureHolder(Context context, VB viewBinding, int itemWidth) {
        super(viewBinding.getRoot());
        this.viewBinding = viewBinding;
        this.context = context;
        this.itemWidth = itemWidth;
    }

    private String getUrlByRefactor(String url, Integer width , boolean isLongImage){
         return ImageLoaderHelper.thumbnailUrl(url,width,isLongImage);
    }

    public void setLoadImage(ImageView iv,String url,String pic_url) {
        setLoadImage(iv, url, pic_url, false);
    }

    /**
     * The load runs in a Runnable posted to the view, so it happens on the view's thread after the
     * current bind call has returned.
     */
    public void setLoadImage(ImageView iv, String url, String pic_url, boolean isLongImage) {
        iv.post(new Runnable() {
            @Override
            public void run() {
                ImageLoaderHelper.normalImage(pic_url,iv, 4.0F,null,false);
            }
        });
    }

    /**
     * GridPictureAdapter.onBindViewHolder calls this for each bound position; implementations set
     * their views from pictureBean and must tolerate a null itemClickListener.
     */
    public abstract void onBindData(int position, RespPicture pictureBean, GridPictureAdapter.OnItemClickListener itemClickListener);

}
