/*
 * Holds one process-wide ServiceRequestHandler, created on the first getInstance call with that
 * call's context. It forwards the uid flag and each request to that handler.
 */
package cn.dradaria.analytic.sdk;

import android.content.Context;

import cn.dradaria.trafficcontrol.binder.ServiceRequestHandler;
import cn.dradaria.trafficcontrol.service.ServiceRequest;

/**
 * The one binding of this app to the traffic control service.
 */
public class ClientSdk {

    private static ClientSdk sInstance;
    private final ServiceRequestHandler handler;

    private ClientSdk(Context context) {
        handler = new ServiceRequestHandler(context);
    }

    /**
     * Synchronized so two threads can't each create a handler; later calls ignore their context
     * argument.
     */
    public static synchronized ClientSdk getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ClientSdk(context);
        }
        return sInstance;
    }

    public void setIsSystemUid(boolean isSystemUid) {
        handler.setIsSystemUid(isSystemUid);
    }

    public void sendRequest(ServiceRequest request) {
        handler.sendRequest(request);
    }
}
