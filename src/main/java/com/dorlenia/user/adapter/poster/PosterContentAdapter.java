package com.dorlenia.user.adapter.poster;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlenia.basebean.resp.RespAllActShare;
import com.dorlenia.user.R;
import com.norberex.basecore.image.ImageLoaderHelper;

import org.jetbrains.annotations.NotNull;

/**
 * The posts on an activity poster: the author's avatar and name, and the post's title (its text
 * when it has none).
 */
public class PosterContentAdapter extends BaseQuickAdapter<RespAllActShare.ActiveBean.ContentListBean, BaseViewHolder> {

    public PosterContentAdapter() {
        super(R.layout.my_item_poster_content);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, RespAllActShare.ActiveBean.ContentListBean item) {
        ImageLoaderHelper.circlePhoto(item.getProfile_image(), (ImageView) holder.getView(R.id.img_author));
        holder.setText(R.id.tv_author, item.getNickname());
        holder.setText(R.id.tv_content, TextUtils.isEmpty(item.getTitle()) ? item.getContent() : item.getTitle());
    }
}
