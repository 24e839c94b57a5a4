package cn.dradaria.neopush;

import android.content.Context;

/**
 * Runs on the main looper after the random delay set by PassthroughMessageTask.
 */
class UpgradeRequestTask implements Runnable {
    final PassthroughMessageTask outer;
    private final Context context;

    public UpgradeRequestTask(PassthroughMessageTask outer, Context context) {
        this.outer = outer;
        this.context = context;
    }

    public void run() {
        SDKControllerMessageHandler.requestUpgrade(context);
    }
}
