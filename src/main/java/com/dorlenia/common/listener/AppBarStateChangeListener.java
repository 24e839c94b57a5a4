/*
 * Turns AppBarLayout offset callbacks into three states and calls onStateChanged only when the
 * state differs from the last recorded one. The state starts as IDLE, so the first partly scrolled
 * offset does not fire a call.
 */
package com.dorlenia.common.listener;

import com.google.android.material.appbar.AppBarLayout;

/**
 * @方法描述： 顶部折叠状态监听器
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {


    public enum State {
        EXPANDED,COLLAPSED,IDLE
    }

    /**
     * Inside onStateChanged this field still holds the previous state, because it is updated after
     * the callback returns.
     */
    public State state = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
       if ( verticalOffset == 0 ) {
           if (state != State.EXPANDED){

               onStateChanged(appBarLayout, State.EXPANDED);
           }
           state = State.EXPANDED;
       }else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()){

           // The offset is zero or negative, so abs is compared with the range. For example, with
           // a range of 300 an offset of -300 counts as collapsed and -299 counts as idle.
           if (state != State.COLLAPSED){

               onStateChanged(appBarLayout, State.COLLAPSED);
           }
           state = State.COLLAPSED;
       }else{
           if (state != State.IDLE){

               onStateChanged(appBarLayout, State.IDLE);
           }
           state = State.IDLE;
       }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

}
