/*
 * Turns batches of pushed messages into output the user can see. Each message is checked for
 * expiry, given a randomized start time and cached in the message database. It is then either
 * shown at once or left for the push service, which is asked to query the database. Showing a
 * message first runs a binding check against the target app's SDK service, and the flag this
 * returns decides whether a notification is actually posted. The message type then selects an SDK
 * click request, a launcher breath-icon call or a system notification, built from optional JSON
 * keys in the message's extra field. Every click, delete or download action is routed back to the
 * push service as an intent, and the probed SDK version is recorded in the reg_apps shared
 * preferences.
 */
package cn.dradaria.neopush.commons;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cn.dradaria.neopush.database.MessageDbHelper;
import cn.dradaria.neopush.protocol.message.MessageContent;
import cn.dradaria.neopush.protocol.message.PacketSet;
import cn.dradaria.neopush.connection.util.ComponentLookup;
import cn.dradaria.neopush.service.aidl.IRemotePush;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and no instance state. Besides the message database, the shared state
 * it touches is the reg_apps preferences file, which bindAndQuerySdkVersion and checkSdkVersion
 * write.
 */
@SuppressLint("NewApi")
public class NotificationHandler {

    /**
     * Launcher-side content provider. sendBreathIcon calls it with method fancyIcon when a type 7
     * message becomes a breath icon. The Uri is parsed once and reused for every call.
     */
    private static final Uri unreadMarkUri = Uri.parse("content://cn.dradaria.launcher.unreadMark");

    //缓存收到的消息，立即展示到期的消息，然后请求查询数据库
    public static void handlePublishBatch(Context context, PacketSet.Publish notification) {
        // Works in two passes over the batch. The first drops expired messages, decides whether an
        // alert is due, randomizes start times and caches every live message. The second shows
        // only messages due within a minute that have no spread window and were not flagged as
        // failing to cache. The loop bound is getMessageNum rather than the list size, so the list
        // must hold at least that many entries.
        ArrayList<MessageContent> messageList = notification.getMessages();
        int messagenum = notification.getMessageNum();

        // A null list or a count of zero skips both passes, but requestDatabaseQuery still runs at
        // the end of the method.
        if (messageList != null && messagenum > 0) {
            for (int i = 0; i < messagenum; i++) {
                // Both flags start false for each message: alerted later drives setClicked and
                // hasDB drives setPushed.
                boolean alerted = false;
                boolean hasDB = false;
                MessageContent publish = messageList.get(i);
                Logger.debug("luzhi", "overdateTime " + publish.endTime + " randomTime " + publish.expireTime);
                // endTime is in seconds and 0 means no end. Example: endTime = now - 5 fails this
                // test, so the message is neither cached nor shown in either pass.
                if (publish.endTime == 0 || publish.endTime
                        >= System.currentTimeMillis() / 1000) {
                    // Evaluated before this message is cached in the same iteration. The
                    // sixty-second gap is therefore measured against what was stored earlier for
                    // the same computed notify id, and a repeat within a minute is not flagged for
                    // sound or vibration.
                    alerted = isAlertDue(context, publish);
                    // Messages starting at least 60 seconds ahead are only cached, and the
                    // database query requested at the end is left to deliver them. Example:
                    // startTime = now + 120 takes this branch, while now + 30 takes the else
                    // branch.
                    if (publish.startTime != 0 && (publish.startTime - System.currentTimeMillis() / 1000) >= 60) {
                        Logger.debug("luzhi", "大于一分钟，存储");
                        if (publish.expireTime > 0) {
                            // expireTime acts as a random spread window in seconds added to the
                            // start. Example: startTime 1000 with expireTime 300 becomes a value
                            // from 1000 to 1299, because Math.random is below 1 and the cast
                            // truncates.
                            publish.startTime = (long) (publish.startTime + Math.random() * publish.expireTime);
                        }
                        hasDB = MessageDbHelper.cacheNewMessage(context, publish);
                    } else {
                        Logger.debug("luzhi", "立即推送  " + publish.startTime);
                        if (publish.expireTime > 0) {
                            // With no start time the spread is counted from now, so expireTime 600
                            // schedules the message anywhere up to ten minutes ahead.
                            if (publish.startTime == 0) {
                                publish.startTime = (long) (System.currentTimeMillis() / 1000 + Math.random() * publish.expireTime);
                            } else {
                                publish.startTime = (long) (publish.startTime + Math.random() * publish.expireTime);
                            }
                        }
                        // Immediate messages are cached too, so whichever branch ran, every live
                        // message gets a cache attempt and hasDB reflects its outcome.
                        hasDB = MessageDbHelper.cacheNewMessage(context, publish);
                    }
                    // A failed cache is flagged through setPushed. The second pass skips any
                    // message whose pushed field is set, so an uncached message is not shown here.
                    if (!hasDB && publish != null) {
                        publish.setPushed(true);
                    }
                    if (alerted && publish != null) {
                        publish.setClicked(true);
                    }
                    if ((alerted && publish != null)
                            || (!hasDB && publish != null)) {
                        messageList.set(i, publish);
                    }
                }
            }
        }

        // The second pass reads the clock again, so a message that passed its endTime between the
        // two passes is dropped here.
        if (messageList != null && messagenum > 0) {
            for (int i = 0; i < messagenum; i++) {
                MessageContent publish = messageList.get(i);
                Logger.debug("luzhi", "overdateTime " + publish.endTime + " randomTime " + publish.expireTime);
                if (publish.endTime == 0 || publish.endTime
                        >= System.currentTimeMillis() / 1000) {
                    // Only start times within the next minute qualify. A message with a positive
                    // expireTime is also excluded by the expireTime == 0 check below, so its
                    // randomized start is handled only through the database query.
                    if (publish.startTime == 0 || (publish.startTime - System.currentTimeMillis() / 1000) < 60) {
                        Logger.debug("luzhi", "立即推送  " + publish.startTime);
                        if (publish.expireTime == 0 && !publish.pushed) {
                            // The clicked field is passed as the sound-or-vibrate flag. The first
                            // pass calls setClicked only for messages whose alert is due.
                            showMessage(context, publish, publish.clicked);
                        }
                    }
                }
            }
        }
        // Runs on every call, even for an empty batch, so the push service re-reads the cached
        // messages, including those deferred above.
        requestDatabaseQuery(context);
    }


    //展示消息
    public static void showMessage(Context context, MessageContent publish, boolean shouldUseSoundOrVibrate) {
        Logger.debug("luzhi_nubia_push","showMessage MessageContent="+ publish.toString());
        // Type 1 goes to the SDK click path, and types 2 through 7 go to notifyWhenBound, where
        // type 7 becomes a breath icon. Any other type is dropped without any further action.
        switch (publish.type) {
            case 1:
                sendSdkAppClick(context, publish);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                notifyWhenBound(context, shouldUseSoundOrVibrate, publish);
                break;
            default:
                break;
        }
    }

    //查询数据库
    private static void requestDatabaseQuery(Context context) {
        // A null context skips the request silently. The intent is explicit, addressed to the push
        // service component with action SHOULD_QUERY_DATABASE.
        if (context != null) {
            Intent intent = new Intent("SHOULD_QUERY_DATABASE");
            intent.setComponent(PushUtils.getPushServiceComponent(context));
            context.startService(intent);
        }
    }


    /**
     * Same routing as showMessage, except that type 7 is not handled, so a breath-icon message
     * passed here is ignored. alerted is forwarded as the sound-or-vibrate flag.
     */
    public static void dispatchMessage(Context context, MessageContent publish, boolean alerted) {
        switch (publish.type) {
            case 1:
                sendSdkAppClick(context, publish);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                notifyWhenBound(context, alerted, publish);
                break;
            default:
                break;
        }
    }

    /**
     * 检查sdk版本后，请求服务处理集成了sdk的应用的点击
     */
    private static void sendSdkAppClick(final Context context, final MessageContent publish) {
        // Runs after the binding check. In non-achieve mode bindAndQuerySdkVersion always reports
        // true, and this callback does not read the flag anyway. It asks the push service to
        // handle the click, sending message_type 7 with the original type as message_sub_type.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(boolean sdkVersion) {
                Intent intent = new Intent("CLICK_SDK_APP_BROADCAST");
                intent.setComponent(PushUtils.getPushServiceComponent(context.getApplicationContext()));
                intent.putExtra("message_id", publish.messageId);
                intent.putExtra("message_type", 7);
                intent.putExtra("package_name", publish.packageName);
                intent.putExtra("message_sub_type", publish.type);
                context.startService(intent);
            }
        };

        // The callback fires either when the target's SDK service connects or when the one-second
        // timeout expires. The click request is therefore sent asynchronously, not before this
        // method returns.
        checkSdkVersion(context, publish.packageName, false, callback);
    }

    /**
     * Gets the achieve-mode flag from checkSdkVersion, then inside the callback either posts
     * through doNotify or, for type 7, sends the launcher breath icon. Exceptions thrown inside
     * the callback are printed and swallowed, so they never reach the binding code.
     */
    private static void notifyWhenBound(final Context context, final boolean alerted, final MessageContent publish) {
        checkSdkVersion(context, publish.packageName, true, new ResultCallback() {
                    public void onResult(boolean sdkVersion) {
                                try {
                                    Logger.debug("PublishMessageHandler", "notifyMessage publish.type:" + publish.type);
                                    // The sdkVersion passed on is the boolean from
                                    // checkSdkVersion, not a version number. doNotify posts
                                    // standard notifications only when it is true, or for type 5
                                    // whatever its value.
                                    if(7 != publish.type) {
                                        NotificationHandler.doNotify(context, alerted, publish, sdkVersion);
                                    }else{
                                        sendBreathIcon(context, publish);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                    }
                }
        );
    }

    /**
     * Returns the uri key of a JSON string, or an empty string when parsing fails or the key is
     * absent. Callers still test the result for emptiness.
     */
    private static String parseUri(String jsonString) {
        String uri = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            uri = jsonObject.getString("uri");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;
    }

    private static void sendBreathIcon(Context context, MessageContent publish) {
        // Packs the message into the bundle passed to the launcher provider method fancyIcon. The
        // end flag is always false here, and pushMsgId carries the message id.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("packageName", publish.packageName);
            String clsName = ComponentLookup.getClassName(context, publish.packageName);
            bundle.putString("className", clsName);
            bundle.putString("flagMsg", publish.title);
            bundle.putBoolean("end", false);
            bundle.putLong("pushMsgId", publish.messageId);
            int displayStyle = 1;
            // icon_show_type maps to displayStyle as 1 to 2, 2 to 1 and 3 to 3. An empty or
            // unknown value, including the empty string returned after a failed parse, keeps the
            // default 1.
            String type = getIconShowType(publish);
            if ("1".equals(type)) {
                displayStyle = 2;
            } else if ("2".equals(type)) {
                displayStyle = 1;
            } else if ("3".equals(type)) {
                displayStyle = 3;
            }
            bundle.putInt("displayStyle", displayStyle);
            // The deep link is the uri key in extra. A missing key or invalid JSON leaves an empty
            // string, so the bundle always carries a non-null deepLink.
            String uri = parseUri(publish.extra);
            if (TextUtils.isEmpty(uri)) {
                uri = "";
            }
            bundle.putString("deepLink", uri);
            Logger.debug("PublishMessageHandler", "beginnotifyBreathIcon publish.packageName:" + publish.packageName + ",clsName:" + clsName);
            Logger.debug("PublishMessageHandler", "beginnotifyBreathIcon uri:" + uri + ",publish.messageId:" + publish.messageId);

            Logger.debug("PublishMessageHandler", "beginnotifyBreathIcon type:" + type + ",displayStyle:" + displayStyle);
            // endTime is stored in seconds, while the comparison and the time value are in
            // milliseconds. An endTime of 0 gives 0, which is below the current time, so such a
            // message returns before the provider call.
            long overDatetime = publish.endTime * 1000;
            Logger.debug("PublishMessageHandler", "beginnotifyBreathIcon overDatetime:" + overDatetime);
            if ((publish.endTime * 1000) < System.currentTimeMillis()) {
                Logger.warn("PublishMessageHandler", "beginnotifyBreathIcon overDatetime");
                return;
            }
            bundle.putLong("time", overDatetime);
            // ContentResolver.call invokes the provider method directly. Any exception it throws,
            // such as an unknown provider, is caught and printed below, so the caller never sees
            // it.
            context.getContentResolver().call(unreadMarkUri, "fancyIcon",
                    "anim_new_activity", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 判断消息是否来自 neopush 自身 (extra 中的 appSource 字段)
     */
    private static boolean isFromSelfApp(MessageContent publish) {
        // A null extra, non-JSON extra or missing appSource key all give false. Only an exact
        // match with the push app's package name counts.
        boolean isSelfapp = false;
        String extra = publish.extra;
        if (extra != null) {
            try {
                JSONObject json = new JSONObject(extra);
                if (json.has("appSource")) {
                    String selfapp = json.getString("appSource");
                    isSelfapp = "cn.dradaria.neopush".equals(selfapp);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return isSelfapp;
    }

    /**
     * Needs three things in extra: isOpenProxy true, proxy.isOpen equal to the string true, and an
     * installed proxy.packageName whose version code is at least proxy.targetVersion. Example:
     * targetVersion 300 with installed version 305 gives true, and 299 gives false. Any missing
     * key or non-numeric version is caught and gives false.
     */
    private static boolean isProxyOpen(Context context, MessageContent publish) {
        try {
            JSONObject behavior = new JSONObject(publish.extra);
            boolean openProxy = behavior.getBoolean("isOpenProxy");
            if (openProxy) {
                String proxyPkgName = behavior.getString("proxy.packageName");
                String targetVersion = behavior.getString("proxy.targetVersion");
                boolean isProxyOpen = "true".equals(behavior.getString("proxy.isOpen"));
                if (isProxyOpen) {
                    int targetVercode = Integer.valueOf(targetVersion).intValue();
                    int vercode = PushUtils.getVersionCode(context, proxyPkgName);
                    if (targetVercode <= vercode) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        } catch (Exception e) {
            Logger.debug("luzhi", "json 异常" + e.getMessage());
        }
        return false;
    }

    /**
     * A missing push_strategy key or unparsable extra counts as the default strategy. Only an
     * explicit nonzero value makes doNotify drop non-download messages for apps that are not
     * installed.
     */
    private static boolean isStrategyDefault(Context context, MessageContent publish) {
        int strategy = -1;
        try {
            JSONObject behavior = new JSONObject(publish.extra);
            strategy = behavior.getInt("push_strategy");
            return strategy == 0;
        } catch (Exception e) {
            Logger.debug("luzhi", "isStrategyDefault json 异常" + e.getMessage());
        }
        return true;
    }

    /**
     * push_type 1 makes doNotify consult the user's switch in MessageDbHelper. A missing key or
     * invalid extra gives false, so the switch is then not consulted.
     */
    private static boolean isTypeComm(Context context, MessageContent publish) {
        int strategy = -1;
        try {
            JSONObject behavior = new JSONObject(publish.extra);
            strategy = behavior.getInt("push_type");
            return strategy == 1;
        } catch (Exception e) {
            Logger.debug("luzhi", "isStrategyDefault json 异常" + e.getMessage());
        }
        return false;
    }

    /**
     * Gives an empty string when proxy.packageName is missing or extra is not valid JSON. doNotify
     * uses whatever this returns as the package to post for.
     */
    private static String getProxyPackage(MessageContent publish) {
        String packagename = "";
        try {
            JSONObject behavior = new JSONObject(publish.extra);
            packagename = behavior.getString("proxy.packageName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return packagename;
    }



    /**
     * Gives null when nb_icon_url is absent. Callers pass the result straight to
     * ImageLoader.loadBitmap.
     */
    private static String getIconUrl(MessageContent publish) {
        String iconUrl = null;
        try {
            JSONObject behavior = new JSONObject(publish.extra);
            iconUrl = behavior.getString("nb_icon_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return iconUrl;
    }


    /**
     * Large-icon counterpart read from nb_mess_icon_url, with null when the key is missing. It is
     * used only on Android O and later.
     */
    private static String getMessIconUrl(MessageContent publish) {
        String iconUrl = null;
        try {
            JSONObject behavior = new JSONObject(publish.extra);
            iconUrl = behavior.getString("nb_mess_icon_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return iconUrl;
    }

    /**
     * Gives an empty string on a missing key or invalid JSON, which sendBreathIcon maps to the
     * default display style.
     */
    private static String getIconShowType(MessageContent publish) {
        String iconShowType = "";
        try {
            JSONObject behavior = new JSONObject(publish.extra);
            iconShowType = behavior.getString("icon_show_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return iconShowType;
    }



    /**
     * 推送消息
     *
     * @param context
     * @param alerted   是否有声音或者震动
     * @param publish   消息体
     * @param sdkVesion sdk版本号 断言标志
     */
    private static void doNotify(final Context context, boolean alerted,
                                 MessageContent publish, boolean sdkVesion) {
        // The early returns below exit the whole method, so they skip markNotified and the screen
        // wake at the end. A path that finishes the try, or throws inside it, still reaches both.
        Logger.debug("luzhi_nubia_push","notifyMessage publish="+ publish.toString());
        try {
            //sdk版本大于等于6.0且消息来自neopush自身的处理逻辑
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isFromSelfApp(publish)) {
                Logger.debug("luzhi_nubia_push", "sdk 6.0");
                boolean isApp = PushUtils.isAppInstalled(context,
                        publish.packageName);
                boolean isStrategyDefault = isStrategyDefault(context, publish);
                boolean isTypeComm = isTypeComm(context, publish);
                Logger.debug("luzhi_nubia_push", "beginnotify isApp="+isApp+",isStrategyDefault:"+isStrategyDefault+",isTypeComm:"+isTypeComm);
                //如果是下载消息并且其对应的包名已经安装了，则不处理
                if (isApp && publish.type == 4) {
                    return;
                }
                //如果应用没有安装，且推送策略不是默认策略，则不处理非下载消息
                if (!isApp && !isStrategyDefault && publish.type != 4) {
                    return;
                }
                Logger.debug("luzhi_nubia_push", "beginnotify isTypeComm:"+isTypeComm);
                //如果消息的类型是"常规推送"，分析是否是用户按钮关闭了
                if (isTypeComm) {
                    String id = PushUtils.getUid(context);
                    Logger.debug("luzhi_nubia_push", "beginnotify uid:"+id);
                    if (!TextUtils.isEmpty(id)) {
                        int swt = MessageDbHelper.getSwitch(context, id);
                        Logger.debug("luzhi_nubia_push", "beginnotify swt:"+swt);
                        if (swt == 0) {
                            return;
                        }
                    }
                }
                boolean isFromDownloadOrShowAppDetail = isProxyOpen(context, publish);
                Logger.debug("luzhi_nubia_push", "isApp:"+isApp+",isFromDownloadOrShowAppDetail:"+isFromDownloadOrShowAppDetail);
                String packagename;
                boolean isApkInstalled = true;
                // Proxy mode applies only when the target is missing and isProxyOpen holds. The
                // proxy package then supplies the icon, and createContentIntent turns the tap into
                // a store search instead of opening the target.
                if (!isApp && isFromDownloadOrShowAppDetail) {
                    // 安装包没有存在
                    isApkInstalled = false;
                    // 走代理模式，且没有安装包，包请求neo商店打开应用详情
                    packagename = getProxyPackage(publish);
                } else {
                    packagename = publish.packageName;
                }
                Logger.debug("luzhi_nubia_push","packagename:"+packagename+",publish.packageName:"+publish.packageName);
                Bitmap bit = null;
                Icon icon = null;
                String appLabelName = null;
                // These one-element arrays serve as out-parameters for loadNotifyIcon. It fills in
                // the icon package name and, when non-empty, the app label.
                String[] iconPackName = new String[1];
                String[] appLabelNameArray = new String[1];
                // Below Android O the bitmap is just the target's app icon and no label is looked
                // up, so appLabelName stays null and no substName extra is added.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    bit = loadNotifyIcon(context, publish, isApkInstalled,
                            packagename, appLabelNameArray, iconPackName);
                    appLabelName = appLabelNameArray[0];
                    if (bit != null) icon = Icon.createWithBitmap(bit);
                } else {
                    bit = PushUtils.getAppIcon(context, packagename);
                    if (bit != null) icon = Icon.createWithBitmap(bit);
                }
                NotificationManager manager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                Notification.Builder builder = new Notification.Builder(context);
                Logger.debug("nubiaPush", "begin notify iconPackName=" + iconPackName[0]);
                boolean shouldShowInStatusBar = false;
                boolean isFromNeoStore = false;
                // Status-bar extras are added only when posting for the target itself, not for a
                // proxy package. A positive app-settings flag marks the message deleted, which is
                // reported as show_on_notification_bar and followed by a show command.
                if (packagename != null && packagename.equals(publish.packageName)) {
                    shouldShowInStatusBar = true;
                    isFromNeoStore = hasAppSettingFlag(context, publish);
                    if (isFromNeoStore) {
                        publish.deleted = true;
                    }
                }
                // Without an icon nothing is posted and no show command is sent, but the message
                // is still marked notified after the try.
                if (icon != null) {
                    //下载消息使用自定义布局
                    if (publish.type == 4
                            && hasNotificationLayout(context)
                            && packagename != null
                            && (packagename.equals(publish.packageName))) {

                        // Download messages for the target itself use the custom remote view when
                        // the push app defines neopush_notification_view. notifyRemoteView sets
                        // the extras and content view and does the posting, and isNb is passed as
                        // true.
                        builder.setSmallIcon(icon);
                        builder.setDeleteIntent(createDeletePendingIntent(context, publish.messageId));

                        notifyRemoteView(context, publish, sdkVesion, manager, builder,
                                alerted, shouldShowInStatusBar, bit, appLabelName, true, iconPackName[0]);
                    } else {
                        builder.setSmallIcon(icon);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // On Android O and later, a separate message icon from
                            // nb_mess_icon_url becomes the large icon. A failed or absent download
                            // leaves only the small icon.
                            String iconPath = getMessIconUrl(publish);
                            Bitmap mess = ImageLoader.loadBitmap(iconPath, 1);
                            Logger.debug("nubiaPush", "setLargeIcon bitMess=" + mess);
                            if (mess != null) {
                                builder.setLargeIcon(mess);
                            }
                        }
                        builder.setAutoCancel(true);
                        builder.setWhen(System.currentTimeMillis());
                        builder.setShowWhen(true);
                        builder.setContentTitle(publish.title);
                        builder.setContentText(publish.description);
                        builder.setContentIntent(createContentIntent(context,
                                publish, packagename, sdkVesion,
                                isApkInstalled));
                        builder.setDeleteIntent(createDeletePendingIntent(context, publish.messageId));
                        builder.setAutoCancel(true);
                        // setExtras replaces the builder's extras as a whole, so every key has to
                        // be gathered in this bundle before the call.
                        Bundle bundle = new Bundle();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                            builder.setGroup("neopush");
                            if (!TextUtils.isEmpty(appLabelName)) {
                                // android.substName is the framework's substitute app-name extra.
                                // It is set only when loadNotifyIcon found a non-empty label.
                                bundle.putString("android.substName", appLabelName);
                            }


                        }
                        if (shouldShowInStatusBar) {
                            bundle.putBoolean("show_on_notification_bar", publish.deleted);
                            bundle.putLong("message_id", publish.messageId);
                        }
                        bundle.putBoolean("use_custom_icon", true);
                        builder.setExtras(bundle);
                        Notification notication = builder.build();

                        // Sound, vibration and lights are applied after build, because
                        // applyNotificationType sets them on the Notification's defaults field
                        // rather than through the builder.
                        applyNotificationType(alerted, notication, publish);
                        // The id is derived from package, notifyId and type, the same computation
                        // isAlertDue uses. A later message with the same three values replaces
                        // this notification.
                        int actualNotifyId = PushUtils.getActualNotifyId(publish.packageName, publish.notifyId, publish.type);

                        Logger.debug("luzhi", "notifyMessage actualid="
                                + actualNotifyId);

                        // The flag from the binding check decides posting: when true the
                        // notification is posted, and when false only type 5 is posted. Any other
                        // type is then not shown but is still marked notified.
                        if (sdkVesion) {

                            manager.notify(actualNotifyId, notication);

                        } else if (publish.type == 5) {
                            manager.notify(actualNotifyId, notication);
                        }
                    }
                    // Sent whenever an icon was available, whether or not the notify call above
                    // actually ran.
                    if (isFromNeoStore) {
                        sendShowCommand(context, publish);
                    }
                }

            } else {
                // Same user-switch check as the first branch. It applies to every message that is
                // not self-originated, or to any message below Android 6.0.
                if (isTypeComm(context, publish)) {
                    String id = PushUtils.getUid(context);
                    Logger.debug("luzhi_nubia_push","beginnotify uid=" + id);
                    if (!TextUtils.isEmpty(id)) {
                        int swt = MessageDbHelper.getSwitch(context, id);
                        Logger.debug("luzhi_nubia_push","beginnotify swt=" + swt);
                        if (swt == 0) {
                            return;
                        }
                    }
                }
                Logger.debug("luzhi_nubia_push","beginnotify 下载应用packageName="+publish.packageName);
                // For a download message sent by the push app itself, download_package in extra
                // names the app to install, and an installed target ends processing. A parse
                // failure is printed and processing continues.
                if ("cn.dradaria.neopush".equals(publish.packageName)) {
                    try {
                        Logger.debug("luzhi_nubia_push", "beginnotify type="+publish.type);
                        if (publish.type == 4) {
                            JSONObject j = new JSONObject(publish.extra);
                            String data = j
                                    .getString("download_package");
                            Logger.debug("luzhi_nubia_push", "beginnotify 下载应用dwnlPk="+data);
                            boolean isApp = PushUtils.isAppInstalled(context, data);
                            Logger.debug("luzhi_nubia_push", "beginnotify 下载应用isApp="+isApp);
                            if (isApp) {
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String packagename;
                boolean isApkInstalled = true;
                // Same proxy decision as the first branch, but the installed check on the
                // message's package is made inline rather than reused.
                if (!PushUtils.isAppInstalled(context,
                        publish.packageName) && isProxyOpen(context, publish)) {
                    // 安装包没有存在
                    isApkInstalled = false;
                    packagename = getProxyPackage(publish);
                } else {
                    packagename = publish.packageName;
                }
                // createPackageContext throws when packagename is not installed, including an
                // empty proxy name. The outer catch takes it, so nothing is posted but the message
                // is still marked notified.
                Context con = context.createPackageContext(packagename,
                        0);
                Logger.debug("luzhi", "notifyMessage package="
                        + con.getPackageName());
                // The manager and builder come from the target package's context. Icons, intents
                // and the layout check below still use the push app's own context.
                NotificationManager manager = (NotificationManager) con
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                Notification.Builder builder = new Notification.Builder(con);
                boolean shouldShowInStatusBar = false;
                boolean isFromNeoStore = false;
                if (packagename != null
                        && packagename.equals(publish.packageName)) {
                    shouldShowInStatusBar = true;
                    isFromNeoStore = hasAppSettingFlag(context, publish);
                    if (isFromNeoStore) {
                        publish.deleted = true;
                    }
                }
                // Resource id of the target's app icon, used as a fallback small icon. A value of
                // 0 or below leaves the small icon unset on those paths.
                int appRes = PushUtils
                        .getAppIconResourceId(
                                context, packagename);
                Logger.debug("getAppIconResourceId=" + appRes);
                Bitmap bit = null;
                Icon icon = null;
                String appLabelName = null;
                String[] iconPackName = new String[1];
                String[] appLabelNameArray = new String[1];
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    bit = loadNotifyIcon(context, publish, isApkInstalled,
                            packagename, appLabelNameArray, iconPackName);
                    appLabelName = appLabelNameArray[0];
                    if (bit != null) icon = Icon.createWithBitmap(bit);
                } else {
                    Logger.debug("beginnotify packagename="+packagename);
                    // Below Android O, only the push app's own messages get loadNotifyIcon's
                    // type-specific icon. Any other package uses its plain app icon.
                    if ("cn.dradaria.neopush".equals(packagename)) {
                        bit = loadNotifyIcon(context, publish, isApkInstalled,
                                packagename, appLabelNameArray, iconPackName);
                        appLabelName = appLabelNameArray[0];
                    } else {
                        bit = PushUtils.getAppIcon(context, packagename);
                    }
                }
                Logger.debug("luzhi_nubia_push", "bit2=" + bit
                        + "&icon2=" + icon + "&&appLabelName2="
                        + appLabelName+",iconPackName:"+iconPackName[0]);
                // Without a bitmap nothing is posted and no show command is sent, but the message
                // is still marked notified.
                if (bit != null) {
                    //下载消息使用自定义布局
                    if (publish.type == 4
                            && hasNotificationLayout(context)
                            && packagename != null
                            && (packagename.equals(publish.packageName))) {
                        // Above Android 6.0 a bitmap Icon is preferred for the small icon. Below O
                        // it is built here, because the earlier O-only step did not create one. At
                        // 6.0 and below the small icon is the resource id, and the bitmap becomes
                        // the large icon when needLargeIcon allows.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                if (bit != null)
                                    icon = Icon.createWithBitmap(bit);
                            }
                            if (icon != null) {
                                builder.setSmallIcon(icon);
                            } else {
                                if (appRes > 0)
                                    builder.setSmallIcon(appRes);
                            }
                        } else {
                            if (PushUtils.needLargeIcon(context)
                                    && bit != null) {
                                if (appRes > 0)
                                    builder.setSmallIcon(appRes);
                                builder.setLargeIcon(bit);
                            } else {
                                if (appRes > 0)
                                    builder.setSmallIcon(appRes);
                            }
                        }
                        boolean isOwnApp = false;
                        // isNb is true only when posting for the push app's own package, whereas
                        // the first branch always passes true.
                        if (packagename != null && packagename.equals(context.getPackageName())) {
                            isOwnApp = true;
                        }
                        builder.setDeleteIntent(createDeletePendingIntent(context, publish.messageId));

                        notifyRemoteView(context, publish, sdkVesion, manager, builder,
                                alerted, shouldShowInStatusBar, bit, appLabelName, isOwnApp, iconPackName[0]);

                    } else {
                        // Same small-icon choice as the custom-layout path, except that on Android
                        // O and later the nb_mess_icon_url image is loaded as the large icon.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                String iconPath = getMessIconUrl(publish);
                                Bitmap mess = ImageLoader.loadBitmap(iconPath, 1);
                                Logger.debug("nubiaPush", "setLargeIcon bitMess=" + mess);
                                if (mess != null) {
                                    builder.setLargeIcon(mess);
                                }

                            } else {
                                if (bit != null)
                                    icon = Icon.createWithBitmap(bit);

                            }
                            if (icon != null) {
                                builder.setSmallIcon(icon);
                            } else {
                                if (appRes > 0)
                                    builder.setSmallIcon(appRes);
                            }
                        } else {
                            if (PushUtils.needLargeIcon(context)
                                    && bit != null) {
                                if (appRes > 0)
                                    builder.setSmallIcon(appRes);
                                builder.setLargeIcon(bit);
                            } else {
                                if (appRes > 0)
                                    builder.setSmallIcon(appRes);
                            }
                        }
                        builder.setAutoCancel(true);

                        builder.setWhen(System.currentTimeMillis());
                        builder.setShowWhen(true);
                        builder.setContentTitle(publish.title);
                        builder.setContentText(publish.description);
                        builder.setContentIntent(createContentIntent(context,
                                publish, packagename, sdkVesion,
                                isApkInstalled));
                        builder.setDeleteIntent(createDeletePendingIntent(context, publish.messageId));
                        builder.setAutoCancel(true);
                        Bundle bundle = new Bundle();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            builder.setGroup("neopush");
                            if (!TextUtils.isEmpty(appLabelName)) {
                                bundle.putString("android.substName", appLabelName);
                            }

                        }
                        if (shouldShowInStatusBar) {
                            bundle.putBoolean("show_on_notification_bar", publish.deleted);
                            bundle.putLong("message_id", publish.messageId);
                        }
                        // Unlike the first branch, this bundle carries no use_custom_icon key.
                        builder.setExtras(bundle);
                        Notification notication = builder.build();

                        applyNotificationType(alerted, notication, publish);
                        int actualNotifyId = PushUtils.getActualNotifyId(publish.packageName, publish.notifyId, publish.type);
                        Logger.debug("luzhi", "notifyMessage actualid="
                                + actualNotifyId);
                        if (sdkVesion) {
                            manager.notify(actualNotifyId, notication);
                        } else if (publish.type == 5) {
                            manager.notify(actualNotifyId, notication);
                        }
                    }
                    if (isFromNeoStore) {
                        sendShowCommand(context, publish);
                    }

                }
            }

        } catch (Exception e) {
            Logger.debug("notifyMessage Exception=" + e.getMessage());
            e.printStackTrace();
        }
        // Reached after a normal pass or any caught exception, but never after the early returns
        // above.
        MessageDbHelper.markNotified(context, publish.messageId);
        // Bit 8 of notifyType turns the screen on briefly. The wake lock with
        // ACQUIRE_CAUSES_WAKEUP is acquired and released immediately, so it wakes the display
        // without holding it on.
        if ((publish.notifyType & 8) != 0) {
            Logger.debug("bright screen");
            try {
                PowerManager pm = (PowerManager) context
                        .getSystemService(Context.POWER_SERVICE);
                PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright_screen");
                wl.acquire();
                wl.release();
            } catch (Exception e) {
                Logger.debug("bright screen error=" + e.getMessage());
            }
        }
    }

    /**
     * Tells the push service that the user dismissed the given message id. A random request code
     * keeps separate PendingIntents from overwriting each other under FLAG_UPDATE_CURRENT, unless
     * two random values happen to collide.
     */
    private static PendingIntent createDeletePendingIntent(Context context, long id) {
        Intent intent = new Intent();
        intent.setAction("cn.dradaria.neopush.SEND_COMMAND");
        intent.setComponent(PushUtils.getPushServiceComponent(context));
        Bundle bundle = new Bundle();
        bundle.putLong("message_id", id);
        bundle.putString("command", "delete");
        intent.putExtras(bundle);
        Random ran = new Random();
        return PendingIntent.getService(context, ran.nextInt(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    /**
     * Builds the custom download view: extras, title and description, the app label on Android O
     * and later, and a button whose tap sends start_download to the push service. Callers reach it
     * only for type 4, so the type 5 arm below never matches and posting depends only on
     * sdkVesion. Exceptions are swallowed without logging.
     */
    private static void notifyRemoteView(Context con, MessageContent publish,
                                         boolean sdkVesion, NotificationManager manager, Notification.Builder builder,
                                         boolean alerted, boolean shouldShowInStatusBar, Bitmap bit, String appLabelName, boolean isNb, String iconPackName) {

        try {
            int actualNotifyId = PushUtils.getActualNotifyId(publish.packageName, publish.notifyId, publish.type);
            Bundle bundle = new Bundle();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!TextUtils.isEmpty(appLabelName)) {
                    bundle.putString("android.substName", appLabelName);
                }
            }

            if (shouldShowInStatusBar) {
                Logger.debug("luzhi", "builder.setExtras");
                bundle.putBoolean("show_on_notification_bar", publish.deleted);
                bundle.putLong("message_id", publish.messageId);
            }
            bundle.putBoolean("use_custom_icon", true);
            builder.setExtras(bundle);

            Resources resources = con.getResources();
            int remoteview;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The layout is looked up by full name in the given context's package, with the _o
                // variant on Android O and later. A name that is not defined yields id 0.
                remoteview = resources.getIdentifier(con.getPackageName() + ":layout/neopush_notification_view_o", null, null);
            } else {
                remoteview = resources.getIdentifier(con.getPackageName() + ":layout/neopush_notification_view", null, null);
            }

            RemoteViews view = new RemoteViews(con.getPackageName(), remoteview);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setGroup("neopush");
                if (!TextUtils.isEmpty(appLabelName)) {
                    view.setTextViewText(getResIdByName(con, "tv_notifiaction_app_name"),
                            appLabelName);
                }
            }

            view.setTextViewText(getResIdByName(con, "neopush_notification_title"), publish.title);
            view.setTextViewText(getResIdByName(con, "neopush_notification_detail"), publish.description);
            // Everything the push service needs to start the download travels as extras. Empty
            // strings stand in for a null icon package or label, so the receiver always gets a
            // string.
            Intent intent = new Intent("start_download");
            intent.putExtra("notification_id", actualNotifyId);
            intent.putExtra("extra", publish.extra);
            intent.putExtra("title", publish.title);
            intent.putExtra("description", publish.description);
            intent.putExtra("isnubiapush_show", isNb);
            intent.putExtra("package_name", publish.packageName);
            intent.putExtra("dwnl_package_name", TextUtils.isEmpty(iconPackName)?"":iconPackName);
            intent.putExtra("dwnl_lable_name", TextUtils.isEmpty(appLabelName)?"":appLabelName);
            intent.putExtra("message_id", publish.messageId);
            intent.setComponent(PushUtils.getPushServiceComponent(con));
            Logger.debug("luzhi", "remote view show");
            // The request code is the notify id. With FLAG_UPDATE_CURRENT, a newer download view
            // for the same id updates the extras of the existing PendingIntent instead of creating
            // a second one.
            PendingIntent pendingIntent = PendingIntent.getService(con,
                    actualNotifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            view.setOnClickPendingIntent(getResIdByName(con, "neopush_notification_update"), pendingIntent);
            if(bit != null) {
                view.setImageViewBitmap(getResIdByName(con, "neopush_notification_iv"), bit);
            }
            Notification notication = builder.build();
            // The content view is assigned on the built Notification, replacing whatever view the
            // builder produced.
            notication.contentView = view;
            applyNotificationType(alerted, notication, publish);
            Logger.debug("notifyMessage actualid=" + actualNotifyId);
            if (sdkVesion) {
                manager.notify(actualNotifyId, notication);
            } else if (publish.type == 5) {
                manager.notify(actualNotifyId, notication);
            }
        } catch (Exception e) {
        }
    }

    private static int getResIdByName(Context context, String name) {
        // Resolves a view id by name in the context's own package and returns 0 when that name is
        // not defined.
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    // neopush_notification_view
    private static boolean hasNotificationLayout(Context con) {
        // True when the context's package defines layout neopush_notification_view. Both doNotify
        // branches pass the push app's own context here.
        int res = con.getResources().getIdentifier(con.getPackageName() + ":layout/neopush_notification_view", null, null);
        if (res != 0) {
            return true;
        }
        return false;
    }

    private static boolean hasAppSettingFlag(Context con, MessageContent publish) {
        // True when the app-settings provider row for the message's package has bits 0 and 2 of
        // FLAG both set; queryFlag does the scan.
        return queryFlag(con, publish.packageName,
                Uri.parse("content://cn.dradaria.providers.AppSettingsInfoProvider/appsettingsinfo"));
    }

    private static void sendShowCommand(Context context, MessageContent publish) {
        Bundle bundle = new Bundle();
        // Asks the push service to show this message id; sendCommand adds the command key.
        bundle.putLong("message_id", publish.messageId);
        sendCommand(context, bundle);
    }

    // FLAG 的第0位和第2位都为1时返回true
    private static boolean queryFlag(Context con, String packagename, Uri uri) {
        // Scans the provider's rows and decides on the first row whose PKG_NAME matches. FLAG 5 or
        // 7 gives true, while 4 or 1 gives false. No matching row, an empty or null cursor, a null
        // package name or any exception gives false, and the finally block closes the cursor on
        // every path.
        Cursor cursor = null;
        try {
            cursor = queryUri(con, uri, null, null);
            String pkg_name = "";
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                boolean isExist = false;
                while (!cursor.isAfterLast()) {
                    pkg_name = cursor.getString(cursor.getColumnIndex("PKG_NAME"));
                    int flag = cursor.getInt(cursor.getColumnIndex("FLAG"));
                    if (packagename.equals(pkg_name)) {
                        isExist = true;
                        Logger.debug("neopush", "packagename " + pkg_name + " flag " + flag);
                        int b = flag & 1;
                        int b1 = (flag >> 2) & 1;
                        Logger.debug("neopush", "packagename " + pkg_name + " b=" + b + " b1=" + b1);
                        if (b == 1 && b1 == 1) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                    cursor.moveToNext();
                }
                if (!isExist) {
                    return false;
                }
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                return false;
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    private static Cursor queryUri(Context con, Uri uri, String selection,
                                   String[] selectionArgs) {
        // Gives null when the resolver returns null or the query throws, so queryFlag checks for
        // null before reading.
        Cursor cursor = null;
        try {
            cursor = con.getContentResolver().query(uri, null, selection,
                    selectionArgs, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    private static void sendCommand(Context context, Bundle extra) {
        try {
            // command is set to show before putAll, so a command key inside extra would override
            // it. Any exception, including a failed startService, is swallowed.
            Logger.debug("MessageHandleService sendShowMessage messageid=" + extra.getLong("message_id"));
            Intent intent = new Intent("cn.dradaria.neopush.SEND_COMMAND");
            intent.setComponent(PushUtils
                    .getPushServiceComponent(context.getApplicationContext()));
            Bundle bundle = new Bundle();
            bundle.putString("command", "show");
            bundle.putAll(extra);
            intent.putExtras(bundle);
            context.startService(intent);
        } catch (Exception e) {
        }
    }

    private static void applyNotificationType(boolean alerted,
                                              Notification notification, MessageContent publish) {
        // Each bit adds a default only when alerted is true: 2 for sound, 4 for vibration, 1 for
        // lights. Example: notifyType 6 with alerted gives sound and vibration, and any notifyType
        // without alerted adds nothing. Bit 8 is handled separately in doNotify.
        Logger.debug("setNotificationType = " + publish.notifyType);
        int notifyType = publish.notifyType;
        if (((notifyType & 2) != 0) && alerted) {
            notification.defaults |= Notification.DEFAULT_SOUND;
            Logger.debug("setNotificationType NOTIFY_TYPE_SOUND=" + notifyType);
        }
        if (((notifyType & 4) != 0) && alerted) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            Logger.debug("setNotificationType NOTIFY_TYPE_VIBRATE=" + notifyType);
        }
        if (((notifyType & 1) != 0) && alerted) {
            notification.defaults |= Notification.DEFAULT_LIGHTS;
            Logger.debug("setNotificationType NOTIFY_TYPE_VIBRATE=" + notifyType);
        }
    }


    private static boolean isAlertDue(Context context, MessageContent publish) {
        // Treats the stored time as milliseconds, so a gap above 60000 counts as due. Example: a
        // last insert 30 seconds ago returns false, and the message is not flagged for sound,
        // vibration or lights.
        int notifyId = PushUtils.getActualNotifyId(publish.packageName, publish.notifyId, publish.type);
        long lastNotifytime = MessageDbHelper.getLatestInsertTime(context, notifyId);
        Logger.debug("shouldUseSoundOrVibrate lastNotifyTime="
                + lastNotifytime);
        long nowtime = System.currentTimeMillis();
        return (nowtime - lastNotifytime) > 60 * 1000;
    }


    /**
     * Chooses one of three tap actions, all addressed to the push service: a store search when the
     * target is missing, an SDK click when the binding flag is true, and otherwise a normal click
     * carrying optional common-control values. Each uses a random request code so different
     * messages keep separate PendingIntents.
     */
    private static PendingIntent createContentIntent(Context context,
                                                     MessageContent publish, String packagename,
                                                     boolean sdkVesion, boolean isApkInstalled) {
        PendingIntent pendingIntent;
        if (!isApkInstalled) {
            Intent intent = new Intent("SEARCH_APP_IN_NEOSTORE");
            intent.setComponent(PushUtils.getPushServiceComponent(context.getApplicationContext()));
            intent.putExtra("package_name", packagename);
            // message_id and the common_* extras are added only after all four proxy keys parse. A
            // missing key leaves the intent with package_name alone.
            try {
                JSONObject j = new JSONObject(publish.extra);
                String action = j.getString("proxy.action");
                String uri = j.getString("proxy.uri");
                String className = j.getString("proxy.className");
                String mType = j.getString("proxy.type");
                Logger.debug("luzhi", "test " + action + "  " + uri + "   " + className + "   " + mType);
                String[] extraKeyValue = null;
                // proxy.extra is optional and holds pairs separated by $$, each split on $=.
                // Example: a$=1$$b$=2 gives {a: 1, b: 2}, while a piece that does not split into
                // exactly two parts, such as c or d$=x$=y, is skipped.
                try {
                    extraKeyValue = j.getString("proxy.extra").split(
                            "\\$\\$");
                } catch (Exception e) {
                    Logger.debug("luzhi", "json错误" + e.getMessage());
                }
                Bundle extraBundle = null;
                if (extraKeyValue != null && extraKeyValue.length > 0) {
                    extraBundle = new Bundle();
                    for (int i = 0; i < extraKeyValue.length; i++) {
                        String everyKeyValue = extraKeyValue[i];
                        String[] extra = null;
                        if (everyKeyValue != null) {
                            extra = everyKeyValue
                                    .split("\\$=");
                        }
                        if (extra != null && extra.length == 2) {
                            extraBundle.putString(extra[0], extra[1]);
                        }
                    }
                }
                Logger.debug("luzhi", "publish.messageId):" + publish.messageId);
                intent.putExtra("message_id", publish.messageId);
                intent.putExtra("common_action", action);
                intent.putExtra("common_uri", uri);
                intent.putExtra(
                        "common_classname",
                        className);
                intent.putExtra("common_type", mType);
                intent.putExtra("common_extra",
                        extraBundle);
            } catch (Exception e) {
                Logger.debug("luzhi", "解析错误" + e.getMessage());
            }
            pendingIntent = PendingIntent.getService(context,
                    new Random().nextInt(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            return pendingIntent;
        }
        // When the binding flag is true, the tap sends the same SDK click request that
        // sendSdkAppClick sends directly.
        if (sdkVesion) {
            Logger.debug("luzhi", "\u62c9\u8d77\u96c6\u6210app");
            Intent intent = new Intent("CLICK_SDK_APP_BROADCAST");
            intent.setComponent(PushUtils
                    .getPushServiceComponent(context.getApplicationContext()));
            intent.putExtra("message_id", publish.messageId);
            intent.putExtra("message_type",
                    7);
            intent.putExtra("package_name", publish.packageName);
            intent.putExtra("message_sub_type", publish.type);
            pendingIntent = PendingIntent.getService(context,
                    new Random().nextInt(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            return pendingIntent;
        }

        Logger.debug("luzhi", "\u62c9\u8d77app");
        Intent intent = new Intent("CLICK_NORMAL_APP_BROADCAST");
        intent.setComponent(PushUtils
                    .getPushServiceComponent(context.getApplicationContext()));

        Bundle bundleas = new Bundle();
        bundleas.putLong("message_id", publish.messageId);
        bundleas.putString("package_name", publish.packageName);

        // use_common_control needs isOpen equal to the string true and an installed version code
        // at least targetVersion. Example: version 120 with targetVersion 100 passes, while 90
        // fails. Missing keys or a non-numeric targetVersion give false.
        boolean result2 = false;
        int version = PushUtils.getVersionCode(context, publish.packageName);
        JSONObject behavior = null;
        try {
            behavior = new JSONObject(publish.extra);
            String targetVersion = behavior.getString("targetVersion");
            String isOpen = behavior.getString("isOpen");
            if ("true".equals(isOpen)) {
                result2 = true;
            }
            if (version < Integer.valueOf(targetVersion).intValue()) {
                result2 = false;
            }
        } catch (Exception e) {
            result2 = false;
        }
        if (result2) {
            // The common_* values are written only after all four required keys parse. A partial
            // parse leaves bundleas with message_id and package_name only, and no
            // use_common_control key.
            try {
                String action = behavior.getString("action");
                String uri = behavior.getString("uri");
                String className = behavior.getString("className");
                String mType = behavior.getString("type");
                String[] extraKeyValue = null;
                try {
                    extraKeyValue = behavior.getString("extra").split("\\$\\$");
                } catch (Exception e) {
                    Logger.debug("luzhi", "json错误" + e.getMessage());
                }
                Bundle extraBundle = null;
                if (extraKeyValue != null && extraKeyValue.length > 0) {
                    extraBundle = new Bundle();
                    for (int i = 0; i < extraKeyValue.length; i++) {
                        String everyKeyValue = extraKeyValue[i];
                        String[] extra = null;
                        if (everyKeyValue != null) {
                            extra = everyKeyValue
                                    .split("\\$=");
                        }
                        if (extra != null && extra.length == 2) {
                            extraBundle.putString(extra[0], extra[1]);
                        }
                    }
                }

                bundleas.putBoolean("use_common_control", result2);
                bundleas.putString("common_action", action);
                bundleas.putString("common_uri", uri);
                bundleas.putString("common_classname", className);
                bundleas.putString("common_type", mType);
                bundleas.putBundle("common_extra", extraBundle);

            } catch (Exception e) {
                Logger.debug("luzhi", "解析错误2" + e.getMessage());
            }
        }
        Bundle bundle = new Bundle();
        // command is put first and bundleas holds no command key, so send_click survives the
        // putAll.
        bundle.putString("command", "send_click");
        bundle.putAll(bundleas);
        intent.putExtras(bundle);
        pendingIntent = PendingIntent.getService(context,
                new Random().nextInt(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    public static boolean isPushServiceInstalled(Context context, String pkgName) {
        // True when the package manager resolves the SDK's PushMessageHandler service class inside
        // pkgName. checkSdkVersion reports this result as the flag in achieve mode.
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent();
        Logger.debug("luzhi", "获取service");
        intent.setClassName(pkgName, "cn.dradaria.neopush.sdk.PushMessageHandler");
        ResolveInfo resolveInfo = packageManager.resolveService(intent,
                PackageManager.GET_INTENT_FILTERS
        );
        if (resolveInfo != null) {
            Logger.debug("luzhi", "service名" + resolveInfo.serviceInfo.name
                    + "包名" + resolveInfo.serviceInfo.packageName);
            return true;
        } else {
            return false;
        }
    }

    public static void checkSdkVersion(Context context, String targetPkg, boolean isAchieve, ResultCallback callback) {
        // In achieve mode the reported flag is whether the SDK service resolves. Apps without SDK
        // support skip binding, get -1 recorded, and receive the callback at once on the calling
        // thread. Otherwise binding always reports true. Example: a resolvable service in an
        // unsupported app reports true immediately.
        if (isAchieve) {
            boolean isAppInstalled = isPushServiceInstalled(context, targetPkg);
            if (PushUtils.isSdkSupported(context, targetPkg)) {
                bindAndQuerySdkVersion(context, targetPkg, isAchieve, isAppInstalled, callback);
            } else {
                SharedPreferences prefs = context.getSharedPreferences("reg_apps", Context.MODE_PRIVATE);
                prefs.edit().putInt(targetPkg + "_SDK_Version", -1).apply();
                callback.onResult(isAppInstalled);
            }
        } else {
            bindAndQuerySdkVersion(context, targetPkg, isAchieve, true, callback);
        }
    }

    public static void bindAndQuerySdkVersion(final Context context, final String targetPkg, final boolean isAchieve, final boolean sdkVersion, final ResultCallback callback) {

        // Binds to the target's PushMessageHandler and races it against a one-second timeout. On
        // connect, the timeout is cancelled, the remote SDK version is stored under the package's
        // _SDK_Version key, and the callback gets the flag passed in, not the queried version. On
        // timeout, the service is unbound, 0 is stored and the callback gets the same flag.
        Looper looper = Looper.myLooper();
        // Uses the calling thread's looper when it has one and the main looper otherwise, so the
        // callback and timeout always run on a looper thread.
        final Handler handler = new Handler(looper == null ? context.getMainLooper() : looper);
        final long bindTime = System.currentTimeMillis();

        Intent intent = new Intent();
        ComponentName componentName = new ComponentName(targetPkg, "cn.dradaria.neopush.sdk.PushMessageHandler");
        intent.setComponent(componentName);
        final ServiceConnection conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                long disTime = System.currentTimeMillis() - bindTime;
                Logger.debug("luzhi", "reboot recerver bind time dis = " + disTime);
                // Cancelling the pending timeout first keeps its 0 from overwriting the version
                // stored just below.
                handler.removeCallbacksAndMessages(null);
                if (service != null) {
                    IRemotePush remotePush = IRemotePush.Stub.asInterface(service);
                    try {
                        int sdkVersion = remotePush.getSdkVersion();
                        Logger.debug("luzhi", "reboot receiver get sdk Version " + sdkVersion);
                        SharedPreferences prefs = context.getSharedPreferences("reg_apps", Context.MODE_PRIVATE);
                        prefs.edit().putInt(targetPkg + "_SDK_Version", sdkVersion).apply();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

                if (handler != null) {
                    handler.post(new Runnable() {
                        public void run() {
                            if (callback != null) {
                                callback.onResult(sdkVersion);
                            }
                        }
                    });
                } else if (callback != null) {
                    callback.onResult(sdkVersion);
                }

                try {
                    // The connection serves a single query and is released right after the
                    // callback is posted.
                    context.unbindService(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Logger.debug("luzhi", "bind fail");


            }
        };

        try {
            // A bind that throws is only printed. The timeout below still fires after 1000 ms, so
            // the callback runs anyway.
            context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 绑定超时后解绑并清除记录的sdk版本
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    context.unbindService(conn);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.debug("luzhi", "reboot receiver clear sdk Version");
                SharedPreferences prefs = context.getSharedPreferences("reg_apps", Context.MODE_PRIVATE);
                prefs.edit().putInt(targetPkg + "_SDK_Version", 0).apply();
                if (callback != null) {
                    callback.onResult(sdkVersion);
                }
            }
        }, 1000);
    }

    /**
     * Picks icon and label by type. Type 5 uses the given package, or a downloaded icon when the
     * browser package is named and installed. Type 4 uses the package to be installed, or a
     * downloaded icon with the store's icon as fallback. Type 3 uses the browser, and any other
     * type uses the given package. iconPackName[0] is always overwritten.
     */
    public static Bitmap loadNotifyIcon(Context context, MessageContent publish, boolean isApkInstalled, String iconPackageName, String[] appLabelNameArray, String[] iconPackName) {
        String appLabelName = null;
        Bitmap bit = null;
        Logger.debug("luzhi_nubia_push","sdk>=VERSION_CODES.O");
        if (publish.type == 5) {
            Logger.debug("luzhi_nubia_push", "NOTIFICATION_LAUNCH_APP");
            if (isApkInstalled) {
                Logger.debug("luzhi_nubia_push", "\u5e94\u7528\u5b58\u5728 iconPackageName=" + iconPackageName);
                bit = PushUtils.getAppIcon(context, iconPackageName);
                PackageInfo info = PushUtils.getPackageInfo(context, iconPackageName);
                if (info != null) {
                    appLabelName = info.applicationInfo
                            .loadLabel(context.getPackageManager()).toString();
                }
                Logger.debug("luzhi_nubia_push", "\u5e94\u7528\u5b58\u5728 bit=" + bit + "&appLabelName="
                        + appLabelName);
            } else {
                Logger.debug("luzhi_nubia_push", "\u5e94\u7528\u4e0d\u5b58\u5728 iconPackageName=" + iconPackageName);
                // In doNotify, isApkInstalled is false only in proxy mode, so iconPackageName here
                // is the proxy package.
                if ("cn.dradaria.browser".equals(iconPackageName)) {
                    Logger.debug("luzhi_nubia_push", "\u5339\u914d\u6d4f\u89c8\u5668");
                    iconPackageName = "cn.dradaria.browser";
                    if (PushUtils.isAppInstalled(context, "cn.dradaria.browser")) {
                        Logger.debug("luzhi_nubia_push", "\u5b58\u5728\u6d4f\u89c8\u5668");
                        String iconPath = getIconUrl(publish);
                        bit = ImageLoader.loadBitmap(iconPath, 1);
                        try {
                            JSONObject j = new JSONObject(publish.extra);
                            appLabelName = j.getString("nb_app_name");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // When the nb_icon_url download fails, the installed browser's own app
                        // icon is used in its place.
                        if (bit == null) {
                            Logger.debug("luzhi_nubia_push", "\u4e0b\u8f7d\u5931\u8d25\uff0c\u4e0a\u62a5\u6570\u636e");
                            init(context);
                            bit = PushUtils.getAppIcon(context, "cn.dradaria.browser");
                        }
                    }
                } else {
                    Logger.debug("luzhi_nubia_push", "\u5339\u914d\u5176\u4ed6\u5982\u5e94\u7528\u4e2d\u5fc3");
                    boolean app = PushUtils.isAppInstalled(context, iconPackageName);
                    if(app) {
                        bit = PushUtils.getAppIcon(context, iconPackageName);
                        PackageInfo info = PushUtils.getPackageInfo(context, iconPackageName);
                        if (info != null) {
                            appLabelName = info.applicationInfo.loadLabel(context.getPackageManager()).toString();
                        }
                        Logger.debug("luzhi_nubia_push", "\u5339\u914d\u5176\u4ed6\u5982\u5e94\u7528\u4e2d\u5fc3bit=" + bit + "&appLabelName=" + appLabelName);
                    }
                }

            }
        } else if (publish.type == 4) {
            Logger.debug("luzhi_nubia_push", "NOTIFICATION_DOWNLOAD_MESSAGE");
            try {

                // For the push app's own download messages the icon belongs to download_package. A
                // parse failure sets the name to null, which is then passed to isAppInstalled.
                iconPackageName = publish.packageName;
                if ("cn.dradaria.neopush".equals(iconPackageName)) {
                    JSONObject j = new JSONObject(publish.extra);
                    iconPackageName = j.getString("download_package");
                }
            } catch (Exception e) {
                e.printStackTrace();
                iconPackageName = null;
            }
            boolean isApp = PushUtils.isAppInstalled(context,
                    iconPackageName);
            if (isApp) {
                bit = PushUtils.getAppIcon(context, iconPackageName);
                PackageInfo info = PushUtils.getPackageInfo(context, iconPackageName);
                if (info != null) {
                    appLabelName = info.applicationInfo
                            .loadLabel(context.getPackageManager()).toString();
                }
            } else {
                String iconPath = getIconUrl(publish);
                bit = ImageLoader.loadBitmap(iconPath, 1);
                try {
                    JSONObject j = new JSONObject(publish.extra);
                    appLabelName = j.getString("nb_app_name");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // 图标下载失败时使用应用商店的图标
                if (bit == null) {
                    // The fallback icon and label come from the store app, and iconPackName then
                    // reports the store package.
                    boolean isApp2 = PushUtils.isAppInstalled(context, "cn.dradaria.neostore");
                    if (isApp2) {
                        bit = PushUtils.getAppIcon(context, "cn.dradaria.neostore");
                        PackageInfo info = PushUtils.getPackageInfo(context, "cn.dradaria.neostore");
                        iconPackageName = "cn.dradaria.neostore";
                        if (info != null) {
                            appLabelName = info.applicationInfo
                                    .loadLabel(context.getPackageManager()).toString();
                        }
                    }
                }
            }

        } else if (publish.type == 3) {
            Logger.debug("luzhi_nubia_push", "NOTIFICATION_WEB_MESSAGE");
            boolean isApp = PushUtils.isAppInstalled(context, "cn.dradaria.browser");
            if (isApp) {
                bit = PushUtils.getAppIcon(context, "cn.dradaria.browser");
                PackageInfo info = PushUtils.getPackageInfo(context, "cn.dradaria.browser");
                if (info != null) {
                    appLabelName = info.applicationInfo.loadLabel(context.getPackageManager()).toString();
                }
            }

            Logger.debug("luzhi_nubia_push", "\u6253\u5f00\u7f51\u9875\uff1abit=" + bit + "&appLabelName=" + appLabelName);
            // The browser package is reported even when the browser is not installed. In that case
            // bit stays null and doNotify posts nothing.
            iconPackageName = "cn.dradaria.browser";
        } else {
            // Any other type uses the given package's icon and queries the label with
            // getPackageInfo(context, null). iconPackName is then cleared to null.
            bit = PushUtils.getAppIcon(context, iconPackageName);
            PackageInfo info = PushUtils.getPackageInfo(context, null);
            if (info != null) {
                appLabelName = info.applicationInfo
                        .loadLabel(context.getPackageManager()).toString();
            }
            iconPackageName = null;
        }
        iconPackName[0] = iconPackageName;
        // appLabelNameArray[0] keeps its previous value, null as doNotify creates it, when no
        // non-empty label was found.
        if (appLabelNameArray != null && appLabelNameArray.length > 0) {
            if (!TextUtils.isEmpty(appLabelName)) {
                appLabelNameArray[0] = appLabelName;
            }
        }

        return bit;
    }

    public static void init(Context appContext){

    }

    /**
     * Receives the boolean chosen by checkSdkVersion or bindAndQuerySdkVersion, which doNotify
     * uses as its sdk flag.
     */
    interface ResultCallback{
        public void onResult(boolean result);
    }
}
