/*
 * Binds each winner to the active_item_winning_user layout through BaseQuickAdapter, which calls
 * convert once for each row it binds and keeps the list passed to the constructor as its data.
 */
package com.dorlenia.active.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlenia.active.R;
import com.dorlenia.basebean.resp.RespTopicActiveWinnerList;
import com.norberex.basecore.image.ImageLoaderHelper;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/** An activity's winners, one cell each (the winner's picture and name). */
public class WinningUserAdapter extends BaseQuickAdapter<RespTopicActiveWinnerList, BaseViewHolder> {

    public WinningUserAdapter(List<RespTopicActiveWinnerList> winners) {
        super(R.layout.active_item_winning_user, winners);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, RespTopicActiveWinnerList item) {
        // The picture is loaded from item.getProfile_image() into iv_winner_avatar by
        // ImageLoaderHelper.circlePhoto.
        ImageLoaderHelper.circlePhoto(item.getProfile_image(), helper.getView(R.id.iv_winner_avatar), null, true);
        helper.setText(R.id.tv_winner_name, item.getNickname());
    }
}
