/*
 * Lists user levels in two row types: type 1 uses the name layout, and type 2 shows a level badge
 * and its score. The badge is looked up at runtime by building a drawable name from the level
 * number.
 */
package com.dorlenia.user.adapter;

import android.content.pm.ApplicationInfo;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlenia.basebean.entity.UserLevelEntity;
import com.dorlenia.user.R;

import org.jetbrains.annotations.NotNull;

public class LevelAdapter extends BaseMultiItemQuickAdapter<UserLevelEntity, BaseViewHolder> {

    public LevelAdapter() {
        super();
        addItemType(1, R.layout.my_item_level_name);
        addItemType(2, R.layout.my_item_level_info);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, UserLevelEntity item) {
        switch (holder.getItemViewType()) {
            case 2:
                ApplicationInfo aInfo = getContext().getApplicationInfo();
                String imagename = "ic_user_level" + item.getLevelInfo().getLevel();
                // For level 3 the name is ic_user_level3. getIdentifier returns 0 when no drawable
                // has that name, so every level needs a matching resource.
                int image = getContext().getResources().getIdentifier(imagename, "drawable", aInfo.packageName);
                holder.setImageResource(R.id.level, image);
                holder.setText(R.id.score,item.getLevelInfo().getScore());
                break;
        }
    }
}
