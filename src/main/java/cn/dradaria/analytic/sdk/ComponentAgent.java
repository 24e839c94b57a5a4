/*
 * Builds the analytics calls as ServiceRequest objects and hands them to the ClientSdk singleton,
 * which runs them against the service's IDataTransfer. fetchWhiteSheet reports through its
 * callback: onStart at once, then either onSuccess with the service's bundle or onException with
 * the error code. sendData builds its bundle up front and overrides no error handler.
 */
package cn.dradaria.analytic.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import cn.dradaria.analytic.interfaces.RemoteDataCallback;
import cn.dradaria.trafficcontrol.interfaces.IDataTransfer;
import cn.dradaria.trafficcontrol.service.ServiceRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the analytics calls into requests on the traffic control service. Each carries this
 * app's ids: "packageName", "appId", "appKey", "channel"; events go as "data" (a string list) with
 * "immediate".
 */
class ComponentAgent {

    private static final ComponentAgent INSTANCE = new ComponentAgent();
    private Context context;

    static ComponentAgent getInstance() {
        return INSTANCE;
    }

    void setParams(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Reads the config class's static fields on each call, so values set after startup are picked
     * up.
     */
    private static Bundle params() {
        Bundle bundle = new Bundle();
        bundle.putString("packageName", NubiaConfig.sPackageName);
        bundle.putString("appId", NubiaConfig.sAppId);
        bundle.putString("appKey", NubiaConfig.sAppKey);
        bundle.putString("channel", NubiaConfig.sChannel);
        return bundle;
    }

    void fetchWhiteSheet(Context context, final RemoteDataCallback callback) {
        // onStart fires before the request is handed over, on the calling thread.
        callback.onStart();
        ClientSdk.getInstance(context).sendRequest(new ServiceRequest() {
            @Override
            protected void execute(IDataTransfer dataTransfer) throws RemoteException {
                callback.onSuccess(dataTransfer.fetchWhiteSheet(params()));
            }

            @Override
            protected void onError(int errorCode) {
                callback.onException(errorCode);
            }
        });
    }

    void sendData(Context context, List<String> list, boolean immediate) {
        final Bundle data = params();
        // Copies the list, so the caller's later changes don't alter what execute sends.
        data.putStringArrayList("data", new ArrayList<>(list));
        data.putBoolean("immediate", immediate);
        ClientSdk.getInstance(context).sendRequest(new ServiceRequest() {
            @Override
            protected void execute(IDataTransfer dataTransfer) throws RemoteException {
                dataTransfer.sendData(data);
            }
        });
    }
}
