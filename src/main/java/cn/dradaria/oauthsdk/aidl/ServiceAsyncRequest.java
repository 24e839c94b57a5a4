/*
 * Runs one request against a connected IAccountService on an AsyncTask worker thread; subclasses
 * put the call in processRequest, which is skipped if the task was cancelled before it started.
 */
package cn.dradaria.oauthsdk.aidl;

import android.os.AsyncTask;

public abstract class ServiceAsyncRequest extends AsyncTask<IAccountService, Void, Void> {

    @Override
    public Void doInBackground(IAccountService... params) {
        if (!isCancelled()) {
            processRequest(params[0]);
        }
        return null;
    }

    /**
     * @param service service
     */
    public abstract void processRequest(IAccountService service);

    /**
     * 取消
     */
    public void cancel() {
        super.cancel(true);
    }

}
