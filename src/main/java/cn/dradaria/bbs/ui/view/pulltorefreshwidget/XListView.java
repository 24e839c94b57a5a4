/*
 * Detects pulls by comparing the raw y of touch-down and touch-up. A downward drag of more than
 * 120 px with the first row visible starts a refresh; an upward drag of more than 120 px with the
 * last row visible starts loading more. With auto-load, the list also loads more when scrolling
 * comes to rest at its end. The refreshing and loading flags, set by startRefresh/startLoadMore
 * and cleared by stopRefresh/stopLoadMore, stop each action from firing again until the screen
 * ends it. The list listens to its own scroll events and forwards them to any listener set through
 * setOnScrollListener.
 */
package cn.dradaria.bbs.ui.view.pulltorefreshwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that refreshes when pulled down past its top and loads more when pulled up past its end (or,
 * with auto-load, when scrolled to its end). The screen gets onRefresh/onLoadMore and ends each with
 * stopRefresh/stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    public interface OnXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** The older name of {@link OnXListViewListener}. */
    public interface IXListViewListener extends OnXListViewListener {
    }

    /**
     * Measured in raw pixels, with no density scaling.
     */
    private static final int PULL_DISTANCE = 120;
    private OnXListViewListener listener;
    private OnScrollListener scrollListener;
    private final TextView header;
    private final TextView footer;
    private boolean pullRefresh = true;
    private boolean pullLoad = true;
    private boolean autoLoad;
    private boolean refreshing;
    private boolean loading;
    /**
     * -1 marks that no touch-down has been recorded for the current gesture.
     */
    private float downY = -1;
    private String refreshTime = "";

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = label(context);
        footer = label(context);
        // Added in the constructor and not selectable, so the header is always position 0; first
        // visible position 0 therefore means the top of the list is showing.
        addHeaderView(holder(header), null, false);
        // Goes to super because the override below only stores the listener for forwarding; this
        // list must itself receive the events.
        super.setOnScrollListener(this);
    }

    /** A list lays out a hidden row at its full height: the label hides inside a holder that then has none. */
    private static View holder(TextView label) {
        FrameLayout holder = new FrameLayout(label.getContext());
        holder.addView(label, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return holder;
    }

    private static TextView label(Context context) {
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER);
        t.setVisibility(GONE);
        return t;
    }

    public void setXListViewListener(OnXListViewListener l) {
        listener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoad = enable;
        // The footer is added at most once; disabling only hides it and leaves the row in place.
        if (enable && getFooterViewsCount() == 0) addFooterView(holder(footer), null, false);
        footer.setVisibility(GONE);
    }

    /** Turns loading back on after the end was reached: the footer shows nothing until the next load. */
    public void setPullLoadEnable1(boolean enable) {
        setPullLoadEnable(enable);
    }

    public void setAutoLoadEnable(boolean enable) {
        autoLoad = enable;
    }

    public void setRefreshTime(String time) {
        // A null time becomes empty text, so the header never gets null.
        refreshTime = time == null ? "" : time;
    }

    public void stopRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void stopLoadMore() {
        loading = false;
        footer.setVisibility(GONE);
    }

    public void startRefresh() {
        // Without a listener nothing happens and the flag stays clear; while a refresh runs,
        // further pulls are ignored.
        if (refreshing || listener == null) return;
        refreshing = true;
        header.setText(refreshTime);
        header.setVisibility(VISIBLE);
        listener.onRefresh();
    }

    public void startLoadMore() {
        if (loading || listener == null) return;
        loading = true;
        footer.setVisibility(VISIBLE);
        listener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only gestures with a recorded down count; a cancelled gesture is judged like a
                // release.
                if (downY >= 0) {
                    float dy = ev.getRawY() - downY;
                    // Example: down at 300 and up at 450 give dy = 150 > 120, so a refresh starts
                    // if the header row is visible. Refresh is tested first, so a single gesture
                    // never triggers both.
                    if (pullRefresh && dy > PULL_DISTANCE && getFirstVisiblePosition() == 0) {
                        startRefresh();
                    } else if (pullLoad && -dy > PULL_DISTANCE && getLastVisiblePosition() >= getCount() - 1) {
                        startLoadMore();
                    }
                }
                downY = -1;
                break;
            default:
                break;
        }
        // The event always reaches the list as well, so scrolling and clicks work normally.
        return super.onTouchEvent(ev);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Auto-load also requires pull-load to be enabled; it fires only when scrolling stops at
        // the end.
        if (autoLoad && pullLoad && scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
            startLoadMore();
        }
        // Forwarded after the list's own check, for every state change.
        if (scrollListener != null) scrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
        if (scrollListener != null) scrollListener.onScroll(view, first, visible, total);
    }
}
