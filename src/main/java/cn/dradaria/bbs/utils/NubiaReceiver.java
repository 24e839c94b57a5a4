/*
 * Receives push callbacks, logs each one to standard output and forwards a Message with what = 1
 * and a string payload to MainApplication's handler. A notification click also stores the
 * message's content and title in preferences. A pass-through message is parsed to drive the
 * launcher widget and icon.
 */
package cn.dradaria.bbs.utils;

import android.os.Message;

import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.bean.NubiaThrougMessage;
import cn.dradaria.neopush.sdk.PushMessageReceiver;

import java.util.List;

public class NubiaReceiver extends PushMessageReceiver {

	@Override
	 public void onReceiveRegisterResult(cn.dradaria.neopush.sdk.NeoPushCommandMessage command) {
	        System.out.println("onReceiveRegisterResult:" + command.toString());
	        
	        Message msg = new Message();
			msg.what=1;
			msg.obj=command.toString();
			// sendMessage only queues the message, so the callback returns without waiting for the
			// handler to process it.
			MainApplication.getHandler().sendMessage(msg);
	    }
	
	@Override
    public void onCommandResult(cn.dradaria.neopush.sdk.NeoPushCommandMessage command) {
        System.out.println("onCommandResult:" + command.toString());
        
        Message msg = new Message();
        msg.what=1;
        msg.obj=command.toString();
        MainApplication.getHandler().sendMessage(msg);
    }
 
    @Override
    public void onReceiveTopicsResult(List<String> topics) {
        System.out.println("onReceiveTopicsResult");
        // Topic names are joined with no separator, so ["a","b"] becomes "ab"; a null list sends
        // an empty string.
        String act="";
        if (topics != null) {
          for (String s : topics) {
             act += s;
          }
        }       
        Message msg = new Message();
		msg.what=1;
		msg.obj=act;
		MainApplication.getHandler().sendMessage(msg);
    }
    
    @Override
	public void onNotificationMessageClick(cn.dradaria.neopush.sdk.NeoPushMessage message) {
    	System.out.println("onNotificationMessageClick:" + message.getTitle() + "   " + 
    			message.getExtra() + "   " + message.getDescription() + "   "+message.getContent());
		
		// The content is saved as PUSH_ID and the title as PUSH_TITLE; the prints below read both
		// back.
		PrefsUtil.setString(MainApplication.getContext(), "PUSH_ID", message.getContent());
		PrefsUtil.setString(MainApplication.getContext(), "PUSH_TITLE", message.getTitle());
		System.out.println("用户点击通通知栏消息:"+PrefsUtil.getString2(MainApplication.getContext(), "PUSH_ID", ""));
		System.out.println("用户点击通通知栏消息:"+PrefsUtil.getString2(MainApplication.getContext(), "PUSH_TITLE", ""));
		
		Message msg = new Message();
		msg.what=1;
		msg.obj=message.toString();
		MainApplication.getHandler().sendMessage(msg);
    }
    
    @Override 
	    public void onReceivePassThroughMessage(List<cn.dradaria.neopush.sdk.NeoPushMessage> messages) {
	        super.onReceivePassThroughMessage(messages);
	        System.out.println("onReceivePassThroughMessage:" + messages.toString());
	        
	        try {
	        	
	        	// Only the first message is used, and its content must be JSON for
	        	// NubiaThrougMessage. An empty list, bad JSON or a null type throws here or at the
	        	// switch, and the catch then hides the widget.
	        	NubiaThrougMessage info= new com.google.gson.Gson().fromJson(messages.get(0).getContent(), NubiaThrougMessage.class);
	        	PrefsUtil.setString(MainApplication.getContext(), "PUSH_YLJ", messages.get(0).getContent());
	        	String title="";
	            // Type codes "1" to "4" map to a label passed to showFancyIcon; any other code
	            // leaves the title empty.
	            switch (info.type) {
	                case "1":
	                    title = "活动";
	                    break;
	                case "2":
	                    title = "专题";
	                    break;
	                case "3":
	                    title = "热点";
	                    break;
	                case "4":
	                    title = "优惠";
	                    break;
	                default:
	                    break;
	            }
	        	
	        	System.out.println("透传信息1："+PrefsUtil.getString2(MainApplication.getContext(), "PUSH_YLJ", ""));
	        	
	            LauncherWidgetUtils.showWidget(MainApplication.getContext());
            	LauncherWidgetUtils.showFancyIcon(MainApplication.getContext(),title);
			} catch (Exception e) {
				System.out.println("透传信息异常");
				LauncherWidgetUtils.hideWidget(MainApplication.getContext());
			}
	        
	        // The forward to the handler runs whether or not the parsing above succeeded.
	        Message msg = new Message();
			msg.what=1;
			msg.obj=messages.toString();
			MainApplication.getHandler().sendMessage(msg);
	    }  

}
