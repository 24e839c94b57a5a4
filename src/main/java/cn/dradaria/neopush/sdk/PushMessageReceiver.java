package cn.dradaria.neopush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.dradaria.neopush.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of an app's push receiver: turns the push service's "cn.dradaria.neopush.RECEIVE_MESSAGE"
 * broadcast into callbacks. Extras with "command" are a command result ("topics" for
 * get_topics); "message_1", "message_2"... are pass-through messages; a lone "message_id" is a
 * notification the user clicked. The callbacks here do nothing.
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppContextHolder.setContext(context);
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            return;
        }
        String command = extras.getString("command");
        if (command != null) {
            if ("get_topics".equals(command)) {
                onReceiveTopicsResult(extras.getStringArrayList("topics"));
                return;
            }
            NeoPushCommandMessage result = new NeoPushCommandMessage(command, extras.getBoolean("result"), extras.getString("reason"));
            if ("register_app".equals(command)) {
                onReceiveRegisterResult(result);
            } else {
                onCommandResult(result);
            }
        } else if (extras.containsKey("message_1")) {
            List<NeoPushMessage> messages = new ArrayList<>();
            for (int i = 1; extras.containsKey("message_" + i); i++) {
                messages.add(new NeoPushMessage(extras.getBundle("message_" + i)));
            }
            onReceivePassThroughMessage(messages);
        } else if (extras.containsKey("message_id")) {
            onNotificationMessageClick(new NeoPushMessage(extras));
        }
    }

    public void onReceivePassThroughMessage(List<NeoPushMessage> messages) {
    }

    public void onNotificationMessageClick(NeoPushMessage message) {
    }

    public void onReceiveRegisterResult(NeoPushCommandMessage result) {
    }

    public void onCommandResult(NeoPushCommandMessage result) {
    }

    public void onReceiveTopicsResult(List<String> topics) {
    }
}
