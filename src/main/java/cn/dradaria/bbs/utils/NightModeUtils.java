/*
 * Keeps a day/night choice in SharedPreferences and picks color resources from it. The mode is an
 * int, THEME_SUN or THEME_NIGHT, stored under one key. changeToTheme flips the stored mode and
 * recreates the activity, while the color setters take the mode from the caller and choose one of
 * two resources. Each setter treats only THEME_SUN as day, so any other value, including 0,
 * selects the second resource.
 */
package cn.dradaria.bbs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import cn.dradaria.bbs.R;

public class NightModeUtils {
    public static final int THEME_SUN = 1;
    public static final int THEME_NIGHT = 2;

    public static void changeToTheme(Activity activity) {
        // Finishing the activity and starting a new instance of the same class makes it rebuild
        // its views with the newly stored mode; apply updates the in-memory preferences at once,
        // so the new instance reads the flipped value.
        int newTheme = NightModeUtils.getDayNightMode(activity) == THEME_SUN ?
                THEME_NIGHT : THEME_SUN;
        NightModeUtils.setDayNightMode(activity, newTheme);
        activity.finish();
        activity.startActivity(new Intent(activity, activity.getClass()));
    }

	public static void onActivityCreateSetTheme(Activity activity) {
        switch (NightModeUtils.getDayNightMode(activity)) {
            default:
                return;
        }
	    
	 }

    public static void setViewGroundColor(Context context,View view,int nightMode){
    	try{
        // Failures are swallowed, which leaves the view's background unchanged.
        view.setBackgroundColor(context.getResources().getColor(
                nightMode == NightModeUtils.THEME_SUN ?
                        R.color.night_view_color : R.color.night_view_night_color));
    	}catch (Exception e) {
        }
    }

    public static void setBackGroundColor(Context context,View view,int nightMode){
    	try{
        view.setBackgroundColor(context.getResources().getColor(
                nightMode == NightModeUtils.THEME_SUN ?
                        R.color.light_color : R.color.night_color));
    	}catch (Exception e) {
        }
    }
    public static void setBackGroundTaskColor(Context context,View view,int nightMode){
    	try{
        view.setBackgroundColor(context.getResources().getColor(
                nightMode == NightModeUtils.THEME_SUN ?
                        R.color.light_color : R.color.night_task_color));
    	}catch (Exception e) {
        }
    }

    /**
     * The tag, title and pop-up setters all use the same pair of colors.
     */
    public static void setTagBackGroundColor(Context context,View view,int nightMode){
    	try{
        view.setBackgroundColor(context.getResources().getColor(
                nightMode == NightModeUtils.THEME_SUN ?
                        R.color.light_color : R.color.night_title_color));
    	}catch (Exception e) {
        }
    }
    public static void setTitleBackGroundColor(Context context,View view,int nightMode){
    	try{
        view.setBackgroundColor(context.getResources().getColor(
                nightMode == NightModeUtils.THEME_SUN ?
                        R.color.light_color : R.color.night_title_color));
    	}catch (Exception e) {
        }
    }
    public static void setPopGroundColor(Context context,View view,int nightMode){
    	try{
        view.setBackgroundColor(context.getResources().getColor(
                nightMode == NightModeUtils.THEME_SUN ?
                        R.color.light_color : R.color.night_title_color));
    	}catch (Exception e) {
        }
    }
    public static void setTextColor(Context context,View view,int nightMode){
    	// The cast makes a view that is not a TextView throw; the catch absorbs that and the text
    	// color stays as it was.
    	try{
        ((TextView) view).setTextColor(context.getResources().getColor(
                nightMode == THEME_SUN ?
                        R.color.night_text_color : R.color.light_color));
    	}catch (Exception e) {
        }
    }
    public static void setText1Color(Context context,View view,int nightMode){
    	try{
        ((TextView) view).setTextColor(context.getResources().getColor(
                nightMode == THEME_SUN ?
                        R.color.night_text_color_23 : R.color.night_text1_night_color));
    	}catch (Exception e) {
        }
    }
    public static void setTextMeColor(Context context,View view,int nightMode){
    	try{
        ((TextView) view).setTextColor(context.getResources().getColor(
                nightMode == THEME_SUN ?
                        R.color.base_3f : R.color.night_text1_night_color));
    	}catch (Exception e) {
        }
    }
    /**
     * Unlike the other setters, this one has no try, so a view that is not a TextView, or a
     * missing resource, throws to the caller.
     */
    public static void setTextScColor(Context context,View view,int nightMode){
        ((TextView) view).setTextColor(context.getResources().getColor(
                nightMode == THEME_SUN ?
                        R.color.night_text_color : R.color.night_text1_night_color));
    }

    public static int getSwitchDayNightMode(Context context) {
        int currentDayNightMode = getDayNightMode(context);
        // Returns the opposite of the stored mode; because only THEME_SUN maps to night, a failed
        // read that returned 0 yields THEME_SUN.
        return currentDayNightMode == NightModeUtils.THEME_SUN ?
                NightModeUtils.THEME_NIGHT : NightModeUtils.THEME_SUN;
    }

    public static void setDayNightMode(Context context, int mode) {
    	try{
        SharedPreferences preferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // The key must match the one read in getDayNightMode; if getSharedPreferences returned
        // null, edit throws and the write is skipped without notice.
        editor.putInt("SUN_NIGHT_MODE", mode);
        editor.apply();
    	}catch (Exception e) {
        }
    }

    public static int getDayNightMode(Context context) {
    	try{
        SharedPreferences preferences = getSharedPreferences(context);
        // An unset key reads as THEME_SUN, so the app starts in day mode; 0 is returned only when
        // the read fails.
        return preferences.getInt("SUN_NIGHT_MODE", THEME_SUN);
    	}catch (Exception e) {
        }
		return 0;
    }
    
    private static SharedPreferences getSharedPreferences(Context context) {
    	SharedPreferences preferences = null;
    	try{
         // Every read and write in this class goes through this one preferences file; null is
         // returned if it cannot be opened.
         preferences = context.getSharedPreferences("NightModeDemo",
                Context.MODE_APPEND);
    	}catch (Exception e) {
        }
        return preferences;
    }
}
