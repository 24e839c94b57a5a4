/*
 * Row item for a multi-type list adapter from BaseRecyclerViewAdapterHelper. getItemType returns
 * the type fixed at construction so the adapter can pick a layout. LEVEL_NAME (1) and LEVEL_INFO
 * (2) are the type constants offered here, and a row may hold a RespUserLevel.Level.
 */
package com.dorlenia.basebean.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorlenia.basebean.resp.RespUserLevel;

public class UserLevelEntity implements MultiItemEntity  {
    public static final int LEVEL_NAME = 1;
    public static final int LEVEL_INFO = 2;
    private int itemType;

    private RespUserLevel.Level levelInfo;

    public UserLevelEntity(int type, RespUserLevel.Level level) {
        itemType = type;
        levelInfo = level;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public RespUserLevel.Level getLevelInfo() {
        return levelInfo;
    }

    public void setLevelInfo(RespUserLevel.Level levelInfo) {
        this.levelInfo = levelInfo;
    }

    /**
     * This constructor leaves levelInfo null, so getLevelInfo returns null until setLevelInfo is
     * called.
     */
    public UserLevelEntity(int type) {
        itemType = type;
    }
}
