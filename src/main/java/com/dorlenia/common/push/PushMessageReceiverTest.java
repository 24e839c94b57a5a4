/*
 * Receives push SDK callbacks by overriding PushMessageReceiver, and only logs what they report:
 * command outcomes, notification clicks, pass-through messages, registration results and topic
 * lists. Each override calls the superclass version first and then writes through LogUtils under
 * one shared tag. Full toString dumps go to logDetail, and short summaries go to log. No state is
 * kept between callbacks and nothing is returned, so the order in which the SDK calls them does
 * not matter here.
 */
package com.dorlenia.common.push;

import cn.dradaria.neopush.sdk.NeoPushCommandMessage;
import cn.dradaria.neopush.sdk.NeoPushMessage;
import cn.dradaria.neopush.sdk.PushMessageReceiver;

import java.util.List;

import com.norberex.basecore.util.LogUtils;

public class PushMessageReceiverTest extends PushMessageReceiver {
    /**
     * Tag shared by every log line in this receiver; it is an instance field, not static, so each
     * receiver instance holds its own copy.
     */
    private final String TAG = "NubiaPush";

    @Override
    public void onCommandResult(NeoPushCommandMessage message) {
        super.onCommandResult(message);
        LogUtils.logDetail(TAG, "message ====" + message.toString());
        // The four command checks are separate ifs, not else-ifs, but a command string can equal
        // at most one literal, so at most one branch logs. Any other command is recorded only by
        // the detail dump above.
        if ("set_alias".equals(message.getCommand())) {
            if (message.isResult()) {
                LogUtils.log(TAG, "set alias success");
            } else {
                LogUtils.log(TAG, "set alias fail Reason is " + message.getReason());
            }
        }
        if ("set_topic".equals(message.getCommand())) {
            if (message.isResult()) {
                LogUtils.log(TAG, "set topic success");
            } else {
                LogUtils.log(TAG, "set topic fail Reason is " + message.getReason());
            }
        }
        if ("unregister_app".equals(message.getCommand())) {
            if (message.isResult()) {
                LogUtils.log(TAG, "unregister app success");
            } else {
                LogUtils.log(TAG, "unregister app fail Reason is " + message.getReason());
            }
        }
        if ("unset_topic".equals(message.getCommand())) {
            if (message.isResult()) {
                LogUtils.log(TAG, "unset topic success");
            } else {
                LogUtils.log(TAG, "unset topic  fail Reason is " + message.getReason());
            }
        }
    }

    @Override
    public void onNotificationMessageClick(NeoPushMessage message) {
        super.onNotificationMessageClick(message);
        LogUtils.log(TAG, "I click message ,the content is" + message.getContent());
        LogUtils.log(TAG, "I click message ,the message is" + message.toString());
    }

    @Override
    public void onReceivePassThroughMessage(List<NeoPushMessage> list) {
        super.onReceivePassThroughMessage(list);
        // An empty list logs nothing. The index printed below is zero-based, so three messages
        // appear as NO.0, NO.1 and NO.2.
        if (list.size() > 0) {
            LogUtils.log(TAG, "I receive " + list.size() + " message");
            for (int i = 0; i < list.size(); i++) {
                NeoPushMessage neoPushMessage = list.get(i);
                LogUtils.log(TAG, "the NO." + i + " is" + neoPushMessage.getContent());
                LogUtils.logDetail(TAG, "the NO." + i + " is" + neoPushMessage.toString());
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(NeoPushCommandMessage message) {
        super.onReceiveRegisterResult(message);
        // The whole command message is recorded before the outcome is split into the success and
        // failure lines.
        LogUtils.logObject(TAG, message);
        if (message.isResult()) {
            LogUtils.log(TAG, "register success");
            LogUtils.logDetail(TAG, "register message == " + message);
        } else {
            LogUtils.log(TAG, "register fail ==== " + message.getReason());
        }
    }

    @Override
    public void onReceiveTopicsResult(List<String> strings) {
        super.onReceiveTopicsResult(strings);
        // Uses the same zero-based numbering as the pass-through handler; an empty topic list
        // produces no output at all.
        if (strings.size() > 0) {
            LogUtils.log(TAG, "I have set " + strings.size() + " topics");
            for (int i = 0; i < strings.size(); i++) {
                LogUtils.log(TAG, "the NO." + i + " is" + strings.get(i));
            }
        }
    }
}
