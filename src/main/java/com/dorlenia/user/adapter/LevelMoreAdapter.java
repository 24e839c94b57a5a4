/*
 * Shows level rows like the plain level list: type 1 name rows and type 2 rows with a badge and a
 * score. In addition, every info row's frame gets the layered grade background. The badge drawable
 * is found by name from the level number.
 */
package com.dorlenia.user.adapter;

import android.content.pm.ApplicationInfo;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlenia.basebean.entity.UserLevelEntity;
import com.dorlenia.user.R;

import com.norberex.basecore.util.DrawableUtils;

import org.jetbrains.annotations.NotNull;

public class LevelMoreAdapter extends BaseMultiItemQuickAdapter<UserLevelEntity, BaseViewHolder> {

    public LevelMoreAdapter() {
        super();
        addItemType(1, R.layout.my_item_level_name);
        addItemType(2, R.layout.my_item_level_info);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, UserLevelEntity item) {
        switch (holder.getItemViewType()) {
            case 2:
                ApplicationInfo aInfo = getContext().getApplicationInfo();
                // A level of 5 resolves to the drawable named ic_user_level5; if no such drawable
                // exists, getIdentifier returns 0.
                String imagename = "ic_user_level" + item.getLevelInfo().getLevel();
                int image = getContext().getResources().getIdentifier(imagename, "drawable", aInfo.packageName);
                holder.setImageResource(R.id.level, image);
                holder.setText(R.id.score,item.getLevelInfo().getScore());
                FrameLayout frameLayout = holder.getView(R.id.fm_level);
                // Set on each type 2 bind, so reused info rows always get this background
                // regardless of level.
                frameLayout.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.layer_list_grade_4));
                break;

        }
    }
}
