/*
 * Row item for a multi-type list adapter from BaseRecyclerViewAdapterHelper. getItemType returns
 * the type fixed at construction so the adapter can pick a layout. LEVEL_NAME (1) and LEVEL_INFO
 * (2) are the type constants offered here, and a row may carry a RespUserLevel.ScortEvent.
 */
package com.dorlenia.basebean.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorlenia.basebean.resp.RespUserLevel;

public class UserGradeExEntity implements MultiItemEntity {
    public static final int LEVEL_NAME = 1;
    public static final int LEVEL_INFO = 2;
    private int itemType;

    private RespUserLevel.ScortEvent scortEvent;

    public UserGradeExEntity(int type, RespUserLevel.ScortEvent event) {
        itemType = type;
        scortEvent = event;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public RespUserLevel.ScortEvent getScortEvent() {
        return scortEvent;
    }

    public void setScortEvent(RespUserLevel.ScortEvent scortEvent) {
        this.scortEvent = scortEvent;
    }

    /**
     * This constructor leaves scortEvent null, so getScortEvent returns null until setScortEvent
     * is called.
     */
    public UserGradeExEntity(int type) {
        itemType = type;
    }
}
