/*
 * Callback asked to drop a service connection, given a Context.
 */
package cn.dradaria.trafficcontrol.interfaces;

import android.content.Context;

public interface IDisconnectListener {
    void disconnect(Context context);
}
