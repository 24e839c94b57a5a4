/*
 * A content provider used only through ContentResolver.call. It lets another process report
 * fancy-icon events and read or change a per-account switch. call checks the method and arg names:
 * fancyAction with click or show sends an acknowledgement command to the push service as a started
 * service intent, and switchAction reads or stores the switch through MessageDbHelper. The query,
 * insert, update, delete and getType methods do nothing. Each result Bundle holds a boolean under
 * the method name telling whether the request was accepted.
 */
package cn.dradaria.neopush;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.dradaria.neopush.commons.Logger;
import cn.dradaria.neopush.commons.PushUtils;
import cn.dradaria.neopush.database.MessageDbHelper;

public class FanIconAckProvider extends ContentProvider {
    private static final String TAG = "FanIconAckProvider";

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private static final String METHOD_FANCY_ACTION = "fancyAction";
    private static final String METHOD_SWITCH_ACTION = "switchAction";
    private static final String METHOD_COMMAND_CLICK = "click";
    private static final String METHOD_COMMAND_SHOW = "show";
    private static final String METHOD_COMMAND_GET_SWITCH = "getswitch";
    private static final String METHOD_COMMAND_SET_SWITCH = "setswitch";

    private static final String KEY_MSG_ID = "messageid";
    private static final String PARAM_ACCOUNT = "account";
    private static final String PARAM_SWITCH = "status";

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        // Method, arg and a non-null extras are all required; if any is missing, the else branch
        // reports false.
        if (extras != null && !TextUtils.isEmpty(method) && !TextUtils.isEmpty(arg)) {
            Logger.info(TAG, "method:" + method + ",arg:" + arg);
            if (METHOD_FANCY_ACTION.equals(method)) {
                // -1 marks a missing messageid, so an id whose real value is -1 is refused too.
                long msgId = extras.getLong(KEY_MSG_ID, -1);
                Logger.info(TAG, "msgid:" + msgId);
                if (-1 == msgId) {
                    result.putBoolean(method, false);
                    Logger.error(TAG, "msgid not null");
                    return result;
                }
                // An arg other than click or show sends nothing, yet still reports true below.
                if (METHOD_COMMAND_CLICK.equals(arg)) {
                    sendFanIconAck(msgId, "send_click");
                } else if (METHOD_COMMAND_SHOW.equals(arg)) {
                    sendFanIconAck(msgId, "show");
                }
            } else if (METHOD_SWITCH_ACTION.equals(method)) {
                if (METHOD_COMMAND_GET_SWITCH.equals(arg)) {
                    String account = extras.getString(PARAM_ACCOUNT, "");
                    Logger.info(TAG, "getswitch uid:" + account);
                    if (TextUtils.isEmpty(account)) {
                        result.putBoolean(method, false);
                        Logger.error(TAG, "uid not null");
                        return result;
                    }
                    int swt = MessageDbHelper.getSwitch(getContext(), account);
                    Logger.info(TAG, "getswitch swt:" + swt);
                    // A stored value of -1 is reported to the caller as 1.
                    if (swt == -1) {
                        swt = 1;
                    }
                    result.putInt(PARAM_SWITCH, swt);
                    result.putString(PARAM_ACCOUNT, account);
                } else if (METHOD_COMMAND_SET_SWITCH.equals(arg)) {
                    String account = extras.getString(PARAM_ACCOUNT, "");
                    // -1 marks a missing status; any other int, including 0, is accepted and
                    // stored for the account.
                    int swt = extras.getInt(PARAM_SWITCH, -1);
                    Logger.info(TAG, "setswitch uid:" + account + ",swt:" + swt);
                    if (TextUtils.isEmpty(account) || -1 == swt) {
                        result.putBoolean(method, false);
                        Logger.error(TAG, "uid or swt not null");
                        return result;
                    }
                    MessageDbHelper.cacheNewSwitch(getContext(), swt, account);
                }
            }
            // Reached by every path that did not return early, including unknown method or arg
            // names, so true means "not refused" rather than "acted on".
            result.putBoolean(method, true);
        } else {
            // If method is null, this flag is stored under a null key.
            result.putBoolean(method, false);
            Logger.error(TAG, "method arg extras not null");
        }
        return result;
    }

    private void sendFanIconAck(long messageId, String type) {
        Bundle bundle = new Bundle();
        bundle.putLong("message_id", messageId);
        // Uses the application context from AppContextHolder rather than the provider's own
        // getContext().
        sendCommandIntent(AppContextHolder.getContext(), bundle, type);
    }

    private static void sendCommandIntent(Context context, Bundle data, String command) {
        try {
            Logger.debug("MessageHandleService sendShowMessage messageid="
                    + data.getLong("message_id"));
            Intent informIntent = new Intent("cn.dradaria.neopush.SEND_COMMAND");
            // The intent is sent to the push service component that PushUtils resolves, with the
            // SEND_COMMAND action.
            informIntent.setComponent(PushUtils.getPushServiceComponent(context.getApplicationContext()));
            Bundle bundle = new Bundle();
            bundle.putString("command", command);
            // putAll runs after the command is set, so a "command" key inside data would replace
            // it; here data holds only message_id.
            bundle.putAll(data);
            informIntent.putExtras(bundle);
            // startService can throw, for example when background service starts are not allowed;
            // the catch keeps call from failing and call still reports true.
            context.startService(informIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
