/*
 * Closes an idle service connection. start schedules a check every 5 seconds, beginning 5 seconds
 * after the call, and each check asks the DisconnectHandler whether the connection is free,
 * disconnecting and stopping the check once it is. Because start cancels any earlier task first,
 * one instance never runs two checks at once.
 */
package cn.dradaria.oauthsdk.aidl;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 连接复用 1.首次连接后，创建timer 定时器，5s一次
 */
class DisconnectTimerTask {

    /**
     * handler
     */
    private DisconnectHandler mHandler;

    /**
     * 定时器
     */
    private TimerTask mTimerTask;

    /**
     * 时间
     */
    private Timer mTimer;

    /**
     * 构造函数
     * 
     * @param handler 接口
     */
    public DisconnectTimerTask(DisconnectHandler handler) {
        mHandler = handler;
        mTimer = new Timer();
    }

    /**
     * 取消
     */
    public void cancel() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
    }

    /**
     * 开始定时器
     */
    public void start() {
        cancel();
        mTimerTask = new DisTimerTask();
        mTimer.scheduleAtFixedRate(mTimerTask, 5 * 1000, 5 * 1000);
    }

    /**
     * TimerTask Task
     */
    public class DisTimerTask extends TimerTask {

        private DisTimerTask() {
        }

        @Override
        public void run() {
            if (mHandler.isConnectionFree()) {
                mHandler.disconnect();
                // Only this task is cancelled; the Timer and its thread stay alive, so a later
                // start can schedule a fresh task on the same Timer.
                cancel();
            }
        }
    }
}
