/*
 * Parses a pushed passthrough message as JSON and, for type 99, schedules an upgrade request;
 * other types are only logged, and parse errors are caught and printed.
 */
package cn.dradaria.neopush;

import android.content.Context;
import android.os.Handler;

import cn.dradaria.neopush.commons.NeoLog;

import org.json.JSONObject;

class PassthroughMessageTask implements Runnable {
    private final String data;
    private final Context context;

    public PassthroughMessageTask(String data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void run() {
        try {
            NeoLog.i("zpy", "handlePassthroughMessage=" + data);
            JSONObject message = new JSONObject(data);
            int type = message.optInt("type");
            if (type == 99) {
                // The main-looper handler runs UpgradeRequestTask on the main thread after whole
                // minutes: random 0.5 gives 15 × 60 × 1000 = 900000 ms.
                Handler uiHandler = new Handler(context.getMainLooper());
                // 随机延时 0~30 分钟后请求升级
                uiHandler.postDelayed(new UpgradeRequestTask(this, context), ((long) (Math.random() * 30) * 60 * 1000));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
