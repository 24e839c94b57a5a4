/*
 * Maps an AppBarLayout's vertical offset to one of three states and calls the abstract
 * onStateChanged only when the new state differs from the last one seen. The state field starts as
 * IDLE and is updated on every offset change.
 */
package com.dorlenia.common.listener;

import com.google.android.material.appbar.AppBarLayout;

public abstract class BaseAppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,//完全展开
        COLLAPSED,//完全折叠
        IDLE //过度状态
    }

    public State state = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (state != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {  //abs(verticalOffset)获取绝对值   >= 表示折叠够了
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            state = State.COLLAPSED;
        } else {
            if (state != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            state = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State append);
}
