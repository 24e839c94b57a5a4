/*
 * Routes ServiceRequest tasks to a remote IDataTransfer service that is bound on demand, and runs
 * them on a background HandlerThread. While the service is marked available, sendRequest posts
 * straight to that thread when a binder is held. Otherwise it queues the request and calls
 * connect, and onServiceConnected later drains the queue through handleWaitingQueue. When the
 * service dies or disconnects, it is marked unavailable and close tears down the thread and queue;
 * the next sendRequest restores them through reconnect. binderDied, disconnect, the two connection
 * callbacks and sendRequest are synchronized on this object.
 */
package cn.dradaria.trafficcontrol.binder;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.UserHandle;

import cn.dradaria.analytic.util.AppUtil;
import cn.dradaria.neopush.commons.NeoLog;
import cn.dradaria.trafficcontrol.interfaces.IDataTransfer;
import cn.dradaria.trafficcontrol.interfaces.IDisconnectListener;
import cn.dradaria.trafficcontrol.service.DisconnectTask;
import cn.dradaria.trafficcontrol.service.ServiceRequest;

import java.lang.reflect.Method;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class ServiceRequestHandler implements ServiceConnection,
        IBinder.DeathRecipient, IDisconnectListener {
    private static final String TAG = ServiceRequestHandler.class
            .getSimpleName();
    /**
     * Non-null from onServiceConnected until death, disconnect or onServiceDisconnected;
     * isConnected and connect both test it.
     */
    private IDataTransfer mDataTransfe = null;
    private Handler mRequestCacheHandler = null;
    private HandlerThread mRequestCacheHandlerThread = null;
    private Context mContext = null;
    private BlockingQueue<ServiceRequest> mWaitingQueue;
    private IBinder mBinder = null;
    /**
     * Starts true so the first request tries to bind. It becomes false only after the service dies
     * or disconnects, and stays false until reconnect runs.
     */
    private boolean mIsServiceAvailable = true;
    private boolean mIsConnecting = false;
    private boolean mIsSystemUid = false;

    private long mConnectStartTime = 0;
    private int recheckNo = 0;

    public ServiceRequestHandler(Context context) {
        // The application context outlives any activity passed in, and bindService is called on
        // it.
        mContext = context.getApplicationContext();
        initData();
        NeoLog.i(TAG, "getInstance()" + " mIsServiceAvailable:"
                + mIsServiceAvailable + "," + "mIsConnecting:" + mIsConnecting);
    }

    private void close() {
        if (mRequestCacheHandlerThread != null) {
            // Requests already posted to the handler are dropped along with the thread, and
            // waiting requests are dropped by the clear below. initData recreates the thread
            // later.
            mRequestCacheHandler.removeCallbacksAndMessages(null);
            mRequestCacheHandler = null;
            mRequestCacheHandlerThread.quit();
            mRequestCacheHandlerThread = null;
        }
        mWaitingQueue.clear();
        NeoLog.i(TAG, "close()" + " mIsServiceAvailable:" + mIsServiceAvailable
                + "," + "mIsConnecting:" + mIsConnecting);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void connect() {
        NeoLog.i(TAG, "connect mIsConnecting:" + mIsConnecting
                + ",mDataTransfe:" + mDataTransfe);

        long now = System.currentTimeMillis();
	//如果已经连接上了，不做处理
	 if (mDataTransfe!=null){
		return;
	}
        //增加超时重新连接的机制，防止长期得不到超时保护
        if(mIsConnecting){
            long delayTime = now-mConnectStartTime;
            //10秒内不做处理
            if (delayTime<=10000){
                return;
			//超过10秒仍未连接上，继续重试，最多重试6次
			
            }else{
                if (recheckNo>=6){
                    return;
                }
            }
        }
        NeoLog.i(TAG, "connect");
        mIsConnecting = true;
	mConnectStartTime = now;
        // recheckNo counts the bind attempts made here since the last connection.
        recheckNo ++;
        Intent i = new Intent();
        i.setAction("cn.dradaria.trafficcontrol.service.TrafficControlService");
	int iSendBy = AppUtil.getSendBy(mContext);
	NeoLog.i(TAG, "connect iSendBy:"+iSendBy);
	// Each sendBy value from 1 to 5 picks a target package; any other value leaves the intent
	// without a package.
	if (2==iSendBy){
	    i.setPackage("cn.dradaria.neopush");
	}else if (1==iSendBy){
	    i.setPackage("cn.dradaria.trafficcontrol");
	} else if (3==iSendBy) {
            i.setPackage("cn.dradaria.neopush");
        }else if(4==iSendBy){
            i.setPackage("com.zte.neopush");
        }else if(5==iSendBy){
            i.setPackage("com.zte.aliveupdate");
        }
        // If the reflective lookup or call throws, the plain bindService call below is used
        // instead, so a bind is still attempted.
        if (mIsSystemUid) {
            try {
                Method bindServiceAsUser = ContextWrapper.class
                        .getDeclaredMethod(
                                "bindServiceAsUser",
                                Intent.class,
                                IDisconnectListener.class,
                                Integer.TYPE,
                                UserHandle.class
                        );
                bindServiceAsUser.invoke(
                        mContext,
                        i,
                        this,
                        Context.BIND_AUTO_CREATE,
                        android.os.Process.myUserHandle()
                );
            } catch (Exception e) {
                e.printStackTrace();
                mContext.bindService(i, this, Context.BIND_AUTO_CREATE);
            }
        } else {
            mContext.bindService(i, this, Context.BIND_AUTO_CREATE);
        }
    }

    private void handleWaitingQueue() {
        while (true) {
            // poll returns null instead of blocking when the queue is empty, which ends the loop.
            ServiceRequest request = mWaitingQueue.poll();
            if(request == null){
                NeoLog.i(TAG, "handleWaitingQueue have no ServiceRequest");
                break;
            }
            NeoLog.i(TAG, "handleWaitingQueue");
            DisconnectTask.getInstance(this).trigger(mContext);
            // Each request gets the current binder interface before it is posted. The null check
            // covers a handler torn down by close.
            request.setDataTransfer(mDataTransfe);
            if (mRequestCacheHandler != null) {
                mRequestCacheHandler.post(request);
            }
        }
    }

    private void initData() {
        // The check is keyed on the thread, so repeat calls do nothing while it runs. A call after
        // close builds a new, empty queue and a new thread.
        if (mRequestCacheHandlerThread == null) {
            mWaitingQueue = new LinkedBlockingQueue<ServiceRequest>();
            mRequestCacheHandlerThread = new HandlerThread(
                    "sdk-request-cache",
                    android.os.Process.THREAD_PRIORITY_BACKGROUND
            );
            mRequestCacheHandlerThread.start();
            mRequestCacheHandler = new Handler(
                    mRequestCacheHandlerThread.getLooper());
        }
    }

    private boolean isConnected() {
        return mDataTransfe != null;
    }

    public synchronized void binderDied() {
        mIsServiceAvailable = false;
        mDataTransfe = null;
        close();
        NeoLog.e(TAG, "client receive binderDied");
    }

    public synchronized void disconnect(Context context) {
        NeoLog.i(TAG, "disconnect");
        if (mDataTransfe != null) {
            NeoLog.i(TAG, "disconnect unbindService");
            // Unlinking first keeps binderDied from firing for this deliberate unbind.
            // mIsServiceAvailable stays true and the thread keeps running, so the next sendRequest
            // queues the request and binds again.
            mBinder.unlinkToDeath(this, 0);
            context.getApplicationContext().unbindService(this);
            mDataTransfe = null;
        }
    }

    public boolean isConnectionFree() {
        // Counts only requests waiting for a bind; requests already posted to the handler are not
        // seen.
        return mWaitingQueue.isEmpty();
    }

    public boolean isServiceAvailable() {
        NeoLog.i(TAG, "getServiceAvailable:" +mIsServiceAvailable);
        return mIsServiceAvailable;
    }

    public synchronized void onServiceConnected(ComponentName component,
                                                IBinder binder) {
        NeoLog.e(TAG, "onServiceConnected");
        // Rebuilds the thread and queue if close ran, so the drain below has a handler to post to.
        initData();
        mBinder = binder;
        mDataTransfe = IDataTransfer.Stub.asInterface(mBinder);
        mIsConnecting = false;
        recheckNo = 0;
        mIsServiceAvailable = true;
        try {
            // linkToDeath throws RemoteException if the remote process is already gone, and that
            // case is handled like a death.
            mBinder.linkToDeath(this, 0);
            handleWaitingQueue();
        } catch (RemoteException e) {
            binderDied();
        }
    }

    public synchronized void onServiceDisconnected(ComponentName component) {
        mIsServiceAvailable = false;
        mDataTransfe = null;
        close();
        NeoLog.e(TAG, "onServiceDisconnected");
    }

    public void reconnect() {
        if (!mIsServiceAvailable) {
            NeoLog.i(TAG, "reconnect After Upgrad or crash");
            mIsServiceAvailable = true;
            // Clearing mIsConnecting lets the next connect bind at once, whatever recheckNo holds.
            mIsConnecting = false;
            initData();
        }
    }

    public synchronized boolean sendRequest(ServiceRequest request) {
        NeoLog.i(TAG, "mIsServiceAvailable: " + mIsServiceAvailable);
        if (mIsServiceAvailable) {
            if (isConnected()) {
                NeoLog.i(TAG, "service is connected,post request to handler");
                DisconnectTask.getInstance(this).trigger(mContext);
                request.setDataTransfer(mDataTransfe);
                mRequestCacheHandler.post(request);
            } else {
                NeoLog.i(TAG, "service is not connected,put request to mWaitingQueue");
                mWaitingQueue.offer(request);
                connect();
            }
            return false;
        } else {
            // The lock is reentrant, so this nested call runs with the service marked available
            // again. No binder is held after a death, so it queues the request and binds, and this
            // outer call returns true.
            reconnect();
            sendRequest(request);
            return true;
        }
    }

   public void setIsSystemUid(boolean isSystemUid) {
       mIsSystemUid = isSystemUid;
   }

}
