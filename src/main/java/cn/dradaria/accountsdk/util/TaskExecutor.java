package cn.dradaria.accountsdk.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs the SDK's load tasks: idle threads beyond the core size end after a minute.
 */
public class TaskExecutor extends ThreadPoolExecutor {

    public TaskExecutor(int coreSize, int maxSize) {
        super(Math.max(coreSize, 1), Math.max(maxSize, 1), 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        allowCoreThreadTimeOut(true);
    }
}
