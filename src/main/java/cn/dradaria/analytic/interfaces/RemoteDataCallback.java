package cn.dradaria.analytic.interfaces;

import android.os.Bundle;

/**
 * Result of a request to the traffic control service.
 */
public interface RemoteDataCallback {
    void onStart();

    void onException(int errorStatusCode);

    void onSuccess(Bundle response);
}
