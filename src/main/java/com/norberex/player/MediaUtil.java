/*
 * Static helpers that try to pause or resume audio from other apps through four separate channels.
 * These are ordered broadcasts of music-service commands, MEDIA_BUTTON broadcasts carrying a key
 * press, media key events handed to AudioManager, and audio-focus requests. Every method stands
 * alone and keeps no state.
 */
package com.norberex.player;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;

public final class MediaUtil {
    public static void continueMusic(Context context) {
        Intent intent = new Intent();
        // The ordered broadcast carries the command both as the action and as the "command" extra,
        // and is sent with no receiver permission.
        intent.setAction("com.android.music.musicservicecommand.togglepause");
        intent.putExtra("command", "togglepause");
        context.sendOrderedBroadcast(intent, null);
    }

    private static void dispatchMediaKeyToAudioService(Context context, KeyEvent keyEvent) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Any exception from the dispatch is printed and swallowed, so a failed key never
            // reaches the caller; a null AudioManager just skips the dispatch.
            try {
                audioManager.dispatchMediaKeyEvent(keyEvent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Focus is requested with no listener, so the caller is never told when focus changes; the
     * four pauseMedia variants differ only in the gain type passed.
     */
    public static void pauseMedia(Context context) {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    public static void pauseMedia2(Context context) {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public static void pauseMedia3(Context context) {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
    }

    public static void pauseMedia4(Context context) {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);
    }

    public static void pauseMusic(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.android.music.musicservicecommand.pause");
        intent.putExtra("command", "pause");
        context.sendOrderedBroadcast(intent, null);
    }

    public static void sendMediaButton(Context context, int keyCode) {
        // A down event followed by an up event with the same key code forms one full press for
        // receivers of MEDIA_BUTTON.
        KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        Intent downIntent = new Intent("android.intent.action.MEDIA_BUTTON");
        downIntent.putExtra("android.intent.extra.KEY_EVENT", downEvent);
        context.sendOrderedBroadcast(downIntent, null);
        KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
        Intent upIntent = new Intent("android.intent.action.MEDIA_BUTTON");
        upIntent.putExtra("android.intent.extra.KEY_EVENT", upEvent);
        context.sendOrderedBroadcast(upIntent, null);
    }

    public static boolean sendMusicKeyEvent(Context context, int keyCode) {
        long uptimeMillis = SystemClock.uptimeMillis();
        // Down time and event time share one uptime stamp, and changeAction copies this event as
        // ACTION_UP, so both halves describe the same instant; the method returns false whatever
        // happens.
        KeyEvent keyEvent = new KeyEvent(uptimeMillis, uptimeMillis, KeyEvent.ACTION_DOWN, keyCode, 0);
        dispatchMediaKeyToAudioService(context, keyEvent);
        dispatchMediaKeyToAudioService(context, KeyEvent.changeAction(keyEvent, KeyEvent.ACTION_UP));
        return false;
    }
}
