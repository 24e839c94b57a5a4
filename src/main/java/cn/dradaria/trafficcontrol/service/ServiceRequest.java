package cn.dradaria.trafficcontrol.service;

import cn.dradaria.neopush.commons.NeoLog;
import cn.dradaria.trafficcontrol.interfaces.IDataTransfer;

import android.os.RemoteException;

/**
 * One call on the traffic control service, run on ServiceRequestHandler's thread once the binder
 * is there. A RemoteException goes to onError.
 */
public abstract class ServiceRequest implements Runnable {

    private IDataTransfer mDataTransfer;

    public void setDataTransfer(IDataTransfer dataTransfer) {
        mDataTransfer = dataTransfer;
    }

    @Override
    public void run() {
        try {
            execute(mDataTransfer);
        } catch (RemoteException e) {
            NeoLog.e("ServiceRequest", "remote call failed " + e);
            onError(-1);
        }
    }

    protected abstract void execute(IDataTransfer dataTransfer) throws RemoteException;

    protected void onError(int errorCode) {
    }
}
