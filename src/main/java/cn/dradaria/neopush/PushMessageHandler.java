/*
 * Handles push payloads and configuration replies by parsing them as JSON on a new thread for each
 * call. handlePassthroughMessage branches on the integer type field to feature configuration, a
 * debug log, cloud-control config, flag reads, process exit, upload scheduling, an ad-control
 * service, or storing a deep-link record. handleGetNewConfiguration acts only when code is 0 and
 * the response type is 1. Both methods return before any work is done, so callers get neither a
 * result nor an error, and calls may finish in any order.
 */
package cn.dradaria.neopush;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import cn.dradaria.neopush.commons.Logger;
import cn.dradaria.neopush.commons.PushConfigManager;
import cn.dradaria.neopush.commons.PushNetUtils;
import cn.dradaria.neopush.commons.PushUtils;
import cn.dradaria.neopush.config.PassthroughHandler;
import cn.dradaria.neopush.connection.PushException;
import cn.dradaria.neopush.connection.protocol.ServerResponse;
import cn.dradaria.neopush.protocol.message.MsgDplContent;
import cn.dradaria.neopush.database.MessageDbHelper;
import cn.dradaria.neopush.service.NeoPushService;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageHandler {

    /**
     * 透传消息处理
     */

    public static void handlePassthroughMessage(final String message,
            final Context context, final long messageId) {

        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Logger.debug("pushlog", "handlePassthroughMessage=" + message);
                    JSONObject json = new JSONObject(message);
                    // A missing or non-numeric type gives 0, which matches no branch, so the
                    // message is ignored.
                    int type = json.optInt("type");
                    // 功能配置通道
                    if (type == 1) {
                        PassthroughHandler.getInstance().handleContent(json.optString("content"), context,
                                false);
                    } else if (type == 2) {
                        String content = json.optString("content");
                        // Type 2 only logs the content together with the device id.
                        Logger.debug(
                                "Server",
                                content
                                        + "   " + "\n 设备id"
                                        + PushUtils.getDeviceId(context));
                    } else if (type == 3) {
                        // 云控通道
                        String response = "{\"response\":"
                                + json.getJSONObject("content").toString() + "}";
                        ServerResponse serverResponse = new ServerResponse(response);
                        // The config is updated before it is applied, so applyConfig works with
                        // the new values.
                        PushConfigManager.INSTANCE.updateConfig(serverResponse);
                        PushConfigManager.INSTANCE.applyConfig(context);
                    } else if (type == 4) {
                        // 版本升级通道
                        try {
                            if (json.has("UpgradeInWifi")) {
                                json.getBoolean("UpgradeInWifi");
                            }
                            if (json.has("isScreenOnUpgrade")) {
                                json.getBoolean("isScreenOnUpgrade");
                            }
                            if (json.has("isChargingInstall")) {
                                json.getBoolean("isChargingInstall");
                            }
                            if (json.has("isScreenOffInstall")) {
                                json.getBoolean("isScreenOffInstall");
                            }
                            if (json.has("UpgradeNow")) {
                                json.getBoolean("UpgradeNow");
                            }
                            if (json.has("isNotGameUpgrade")) {
                                json.getBoolean("isNotGameUpgrade");
                            }
                        } catch (Exception e) {

                        }
                    } else if (type == -1) {
                        //主动退出push
                        try {
                            // The service is stopped first and given one second before the process
                            // kills itself; System.exit(10) comes after the kill call.
                            Intent intent = new Intent(context, NeoPushService.class);
                            context.stopService(intent);
                            Thread.sleep(1000);
                        } catch (Exception e) {
                            Logger.debug("setUncaughtExceptionHandler =" + e.getMessage());
                            e.printStackTrace();
                        }
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(10);
                    } else if (type == 5) {
                        // "isUpload": false//选填:是否上报内容
                        JSONObject contentJson = null;
                        try {
                            contentJson = json.getJSONObject("content");
                            // getBoolean throws when isUpload is missing or not a boolean, and the
                            // catch below then leaves the upload setting unchanged.
                            boolean isUpload = contentJson != null ? contentJson
                                    .getBoolean("isUpload") : false;

                            if (isUpload) {
                                //启动随机定时器30分钟内上报
                                PushUtils.setUploadEnabled(context, true);

                                // The Handler is bound to the main looper, so the delayed task
                                // runs on the main thread and not on this worker thread, which has
                                // no looper and ends right after.
                                new Handler(context.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The upload runs only if the network type is 1 when the
                                        // timer fires; otherwise it is skipped and not scheduled
                                        // again.
                                        if (PushNetUtils.getNetworkType(context) == 1) {
                                            // startUpload and finishUpload surround the single
                                            // uploadContent call.
                                            PushUtils.startUpload();
                                            PushUtils.uploadContent(context, true);
                                            PushUtils.finishUpload();
                                        }
                                    }
                                }, (long) (30 * 60 * 1000 * Math.random()));

                            } else {
                                //立即停止定时器上报
                                PushUtils.setUploadEnabled(context, false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (type == 6) {
                        Intent intent = new Intent("action_update");
                        // The service is addressed by an explicit component in the push package,
                        // and the whole raw message is passed as "data".
                        intent.setComponent(new ComponentName("cn.dradaria.neopush", "cn.dradaria.adcontrol.service.AdControlService"));
                        intent.putExtra("data", message);
                        context.startService(intent);
                    } else if (type == 7) {
                        if (json != null) {
                            Logger.debug("ControllerMessageHandler handlePassthroughMessage  type == 7 json not null");
                            MsgDplContent msgDplContent = new MsgDplContent();
                            // Fields that are missing from the JSON keep MsgDplContent's default
                            // values; only the message id is always set.
                            msgDplContent.messageId = messageId;
                            if (json.has("package_name")) {
                                msgDplContent.packageName = json.getString("package_name");
                            }
                            if (json.has("deeplink")) {
                                msgDplContent.deeplink = json.getString("deeplink");
                            }
                            if (json.has("st")) {
                                // st and et are multiplied by 1000, so a value of 60 becomes
                                // 60,000 in startTime or endTime.
                                msgDplContent.startTime = json.getLong("st") * 1000;
                            }
                            if (json.has("et")) {
                                msgDplContent.endTime = json.getLong("et") * 1000;
                            }
                            MessageDbHelper.cacheNewMsgDpl(context, msgDplContent);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (PushException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * 云控下发配置
     */
    public static void handleGetNewConfiguration(final String message,
            final Context context) {
        // A null context returns before any thread is started.
        if (context == null) {
            return;
        }
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Logger.debug("pushlog", "handleGetNewConfiguration=" + message);
                    JSONObject json = new JSONObject(message);
                    // A missing code defaults to -1, so a reply without one is ignored.
                    int code = json.optInt("code", -1);
                    if (code == 0) {
                        JSONObject responseJson = json.getJSONObject("response");
                        int type = responseJson.optInt("type");

                        if (type == 1) {
                            PassthroughHandler.getInstance().handleContent(responseJson.optString("content"),
                                    context, false);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }
}
