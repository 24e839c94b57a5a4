/*
 * Receives callbacks from the push SDK and logs them, passing each non-empty pass-through message
 * to PushMessageHandler together with the application context from AppContextHolder. Every
 * override also calls the superclass method, so the SDK's default handling still runs.
 * Notification clicks, registration results, command results and topic results are only logged
 * before the superclass handles them.
 */
package cn.dradaria.neopush;

import android.text.TextUtils;

import cn.dradaria.neopush.commons.Logger;
import cn.dradaria.neopush.sdk.NeoPushCommandMessage;
import cn.dradaria.neopush.sdk.NeoPushMessage;
import cn.dradaria.neopush.sdk.PushMessageReceiver;

import java.util.List;

public class ControllerMessageReceiver extends PushMessageReceiver {

	@Override
	public void onReceivePassThroughMessage(List<NeoPushMessage> messageList) {		
		Logger.debug("ControllerMessageReceiver onReceivePassThroughMessage");
		// The superclass is called before any filtering, so it sees the whole list, including
		// messages with empty content.
		super.onReceivePassThroughMessage(messageList);
		if(messageList!=null&&messageList.size()>0){
			Logger.debug("ControllerMessageReceiver onReceivePassThroughMessage size="+messageList.size());
			for (NeoPushMessage message : messageList) {
				String content = message.getContent();
				// Messages with empty content are skipped; each other message starts its own
				// background thread in handlePassthroughMessage, so messages are not processed in
				// order.
				if(!TextUtils.isEmpty(content)) {
					Logger.debug("ControllerMessageReceiver onReceivePassThroughMessage content="+content);
					// The message id is passed along so that type-7 deep-link records can be
					// stored under it.
					PushMessageHandler.handlePassthroughMessage(content, AppContextHolder.getContext(), message.getMessageId());
				}
			}
			
		}
		
	}

	

	@Override
	public void onNotificationMessageClick(NeoPushMessage message) {
		Logger.debug("ControllerMessageReceiver onNotificationMessageClick");
		// The null check only guards the toString call; a null message is still passed to the
		// superclass.
		if(message != null) {
			Logger.debug("ControllerMessageReceiver onNotificationMessageClick="+message.toString());
		}
		super.onNotificationMessageClick(message);
	}

	@Override
	public void onReceiveRegisterResult(NeoPushCommandMessage registerResult) {
		Logger.debug("ControllerMessageReceiver onReceiveRegisterResult");
		if(registerResult != null) {
			Logger.debug("ControllerMessageReceiver onReceiveRegisterResult="+registerResult.toString());
		}
		super.onReceiveRegisterResult(registerResult);
	}

	@Override
	public void onCommandResult(NeoPushCommandMessage commandResult) {
		Logger.debug("ControllerMessageReceiver onCommandResult");
		if(commandResult != null) {
			Logger.debug("ControllerMessageReceiver onCommandResult="+commandResult.toString());
		}
		super.onCommandResult(commandResult);
	}
	
	@Override
	public void onReceiveTopicsResult(List<String> topics) {
		super.onReceiveTopicsResult(topics);		
	}

}
