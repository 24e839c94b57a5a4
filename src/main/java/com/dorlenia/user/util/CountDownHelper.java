/*
 * Runs second-by-second count-downs on a TextView through main-looper handlers. The instance form
 * hooks the view's clicks in its constructor. A tap while no count is running calls the click
 * listener, then start saves the current text and ticks down. stop, called from the last tick or
 * from outside, restores the text and color and tells the stop listener. The static startCountDown
 * is independent and has its own handler and callback.
 */
package com.dorlenia.user.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Count-downs on a TextView: a resend button that counts seconds after each tap, and a static
 * count-down to a point in time that tells its callback (message {@link #MSG_FINISHED}) when it ends.
 */
public class CountDownHelper {
    public static final int MSG_FINISHED = 10102;

    public interface OnStopListener {
        void onStop();
    }

    private final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Seconds, not milliseconds. setCountDownTime converts with integer division, so 60000 gives
     * 60 and 1500 gives 1.
     */
    private int countDownTime = 60;
    private int normalColor;
    private int countingColor;
    private View.OnClickListener clickListener;
    private OnStopListener stopListener;
    private CharSequence normalText;
    /**
     * Seconds still to show. While it is above zero, taps are ignored and stop performs its reset.
     */
    private int left;

    public CountDownHelper(TextView textView) {
        this.textView = textView;
        textView.setOnClickListener(v -> {
            if (left > 0) {
                return;
            }
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            start();
        });
    }

    public CountDownHelper setCountDownTime(int millis) {
        countDownTime = millis / 1000;
        return this;
    }

    public CountDownHelper setTextColors(int normalColorRes, int countingColorRes) {
        normalColor = normalColorRes;
        countingColor = countingColorRes;
        return this;
    }

    public CountDownHelper setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
        return this;
    }

    public CountDownHelper setOnStopListener(OnStopListener listener) {
        stopListener = listener;
        return this;
    }

    public void start() {
        normalText = textView.getText();
        left = countDownTime;
        setColor(countingColor);
        tick();
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        if (left > 0) {
            left = 0;
            textView.setText(normalText);
            setColor(normalColor);
            if (stopListener != null) {
                stopListener.onStop();
            }
        }
    }

    private void tick() {
        // Reached one second after the last number shows. left is set to 1 so that stop's reset
        // branch runs. With 3 seconds the view shows 3s, 2s, 1s, then the saved text; a length of
        // 0 restores the text at once.
        if (left <= 0) {
            left = 1;
            stop();
            return;
        }
        textView.setText(left + "s");
        left--;
        handler.postDelayed(this::tick, 1000);
    }

    private void setColor(int colorRes) {
        // 0 means no color was set, so the current text color is kept.
        if (colorRes != 0) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
        }
    }

    /**
     * Shows the time left until {@code endMillis} as prefix + "d hh:mm:ss" + suffix, every second;
     * at the end sends {@link #MSG_FINISHED} to the callback. The returned handler stops it.
     */
    public static Handler startCountDown(TextView view, String prefix, String suffix, long endMillis, Handler.Callback callback) {
        Handler handler = new Handler(Looper.getMainLooper(), callback);
        // A one-slot array lets the runnable refer to itself and post itself again.
        Runnable[] step = new Runnable[1];
        step[0] = () -> {
            long left = (endMillis - System.currentTimeMillis()) / 1000;
            if (left <= 0) {
                handler.sendEmptyMessage(MSG_FINISHED);
                return;
            }
            // 90061 seconds shows as 1d 01:01:01. Under a day the day part is dropped, so 3725
            // shows as 01:02:05. Locale.ROOT keeps the digits from following the device locale.
            String text = (left >= 86400 ? left / 86400 + "d " : "")
                    + String.format(java.util.Locale.ROOT, "%02d:%02d:%02d", left % 86400 / 3600, left % 3600 / 60, left % 60);
            view.setText((prefix == null ? "" : prefix) + text + (suffix == null ? "" : suffix));
            handler.postDelayed(step[0], 1000);
        };
        step[0].run();
        return handler;
    }
}
