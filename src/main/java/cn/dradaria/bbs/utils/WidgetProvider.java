/*
 * Fills the home-screen widget from the last push message, kept as JSON in preferences. onUpdate
 * builds one RemoteViews for all widget ids: it parses the message, stores its url and widget
 * title under PUSH_ID and PUSH_TITLE, picks the detail activity from a suffix on the url, and sets
 * the click intent and three texts. Any missing or malformed part hides the widget through
 * LauncherWidgetUtils and returns null instead of views.
 */
package cn.dradaria.bbs.utils;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.NubiaThrougMessage;
import cn.dradaria.bbs.ui.activity.NewsPushWidgetActivity;
import cn.dradaria.bbs.ui.activity.PushWidgetActivity;

/**
 * 小部件业务实现类
 */
public class WidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        try {
            // Exceptions from building or pushing the views are swallowed so a bad message cannot
            // break the broadcast; the superclass call still runs.
            appWidgetManager.updateAppWidget(appWidgetIds,buildRemoteViews(context));
        } catch (Exception e) {

        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);

    }

    private RemoteViews buildRemoteViews(Context context){
        com.google.gson.Gson gson = new com.google.gson.Gson();
        NubiaThrougMessage nubiaThrougMessage=null;
        try {
            String sss = PrefsUtil.getString2(context, "PUSH_YLJ", "");
            // Gson returns null for an empty string, which reaches the else branch below;
            // malformed JSON lands in the catch, which also calls endActivityIcon before that
            // branch hides the widget again.
            nubiaThrougMessage = gson.fromJson(sss, NubiaThrougMessage.class);
        } catch (Exception e) {
            System.out.println("透传信息异常");
            LauncherWidgetUtils.hideWidget(context);
            LauncherWidgetUtils.endActivityIcon(context);
        }
        RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget_enable);
        if(null!=nubiaThrougMessage){
            Intent intent;
            try {
                PrefsUtil.setString(context,"PUSH_ID",nubiaThrougMessage.content.url);
                PrefsUtil.setString(context,"PUSH_TITLE",nubiaThrougMessage.content.widgetTitle);
                System.out.println("压力键："+nubiaThrougMessage.content.url);
                // Takes the last ten characters: a url ending in "&&&hashead" opens
                // PushWidgetActivity, any other opens NewsPushWidgetActivity, and a url shorter
                // than ten characters or a null content throws and hides the widget.
                String endString = nubiaThrougMessage.content.url.substring(nubiaThrougMessage.content.url.length()-10, nubiaThrougMessage.content.url.length());
                if (endString.equals("&&&hashead")){
                    intent=new Intent(context, PushWidgetActivity.class);
                }else {
                    intent=new Intent(context, NewsPushWidgetActivity.class);
                }
            } catch (Exception e) {
                LauncherWidgetUtils.hideWidget(context);
               return null;
            }
            // With request code 0 and FLAG_CANCEL_CURRENT, each update replaces the previous
            // pending intent, so a tap always uses the newest one.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,  PendingIntent.FLAG_CANCEL_CURRENT);
            /*接收透传信息的标题代码*/

            try {
                updateViews.setOnClickPendingIntent(R.id.widget_ll, pendingIntent);
                updateViews.setViewVisibility(R.id.widget_ll, View.VISIBLE);
                updateViews.setTextViewText(R.id.widget_tv_title, nubiaThrougMessage.content.title);
                updateViews.setTextViewText(R.id.widget_tv_ac_title, nubiaThrougMessage.content.widgetTitle);
                updateViews.setTextViewText(R.id.widget_tv_de, nubiaThrougMessage.content.describe);
            } catch (Exception e) {
                LauncherWidgetUtils.hideWidget(context);
                return null;
            }
        }else {
            LauncherWidgetUtils.hideWidget(context);
            return null;
        }
        return updateViews;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (intent.getAction().equals("cn.dradaria.bbs.widget_ll")) {
        }
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }
}
