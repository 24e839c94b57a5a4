/*
 * Starts LoadTasks on a shared TaskExecutor, but only when NetworkUtils reports the network as
 * available; the boolean return tells the caller whether the task was started.
 */
package cn.dradaria.accountsdk.task;

import android.content.Context;

import cn.dradaria.accountsdk.util.NetworkUtils;
import cn.dradaria.accountsdk.util.TaskExecutor;

public class TaskRunner {

    private final TaskExecutor executor;

    private final Context context;

    public TaskRunner(Context context) {
        this.context = context;
        this.executor = new TaskExecutor(0, 5);
    }

    public boolean execute(LoadTask<?> task) {
        boolean isAvailable = isNetworkAvailable();
        if (isAvailable) {
            // When offline nothing is queued, so the task's callback does not fire.
            task.executeOnExecutor(executor, (Void) null);
        }
        return isAvailable;
    }

    private boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
