/*
 * Integer codes for the mode a post keyboard opens in, from 0 (content) through 3.
 */
package com.norberex.constant.common;

public interface CommonType {
    /**
     * 帖子键盘调用 1投票多选，2回复直播，3设备分享
     */
    int TYPE_KEY_BOARD_CONTENT = 0;
    int TYPE_KEY_BOARD_VOTE = 1;
    int TYPE_KEY_BOARD_LIVE = 2;
    int TYPE_KEY_BOARD_EQUIP = 3;
}
