/*
 * Carries four int flags for one content item through getters and setters only; each starts at 0
 * when unset, and the code attaches no meaning to any value.
 */
package com.dorlenia.basebean.resp;

public class RespContentStatus {

    private int isBlock;
    private int showOperate;
    private int isTop;
    private int isExcellent;


    public int getIsBlock() {
        return isBlock;
    }

    public void setIsBlock(int isBlock) {
        this.isBlock = isBlock;
    }

    public int getShowOperate() {
        return showOperate;
    }

    public void setShowOperate(int showOperate) {
        this.showOperate = showOperate;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsExcellent() {
        return isExcellent;
    }

    public void setIsExcellent(int isExcellent) {
        this.isExcellent = isExcellent;
    }


}
