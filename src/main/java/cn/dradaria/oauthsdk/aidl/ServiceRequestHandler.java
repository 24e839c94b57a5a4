/*
 * Keeps a lazily bound connection to an external account service and runs requests against it.
 * sendRequest executes a request at once when the service interface is set; otherwise it queues it
 * and connect binds on a new thread. onServiceConnected stores the interface, watches for binder
 * death, starts the idle timer and drains the queue. The timer polls isConnectionFree and unbinds
 * once nothing waits; binder death, service disconnect and release reset the same state and drop
 * queued requests.
 */
package cn.dradaria.oauthsdk.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ServiceRequestHandler implements ServiceConnection, IBinder.DeathRecipient,
        DisconnectHandler {

    /**
     * Raw binder kept so the death notice registered on connect can be removed again on disconnect
     * or release.
     */
    private IBinder mBinder;

    /**
     * IAccountService
     */
    private IAccountService mService;

    /**
     * 服务连接中
     */
    private boolean mIsConnecting = false;

    /**
     * ConcurrentLinkedQueue
     */
    private final ConcurrentLinkedQueue<ServiceAsyncRequest> mWaitingQueue;
    /**
     * 上下文
     */
    private WeakReference<Context> mContext;

    /**
     * 定时任务
     */
    private DisconnectTimerTask mTimerTask;

    /**
     * @param context context
     */
    public ServiceRequestHandler(Context context) {
        mContext = new WeakReference<Context>(context);
        mWaitingQueue = new ConcurrentLinkedQueue<ServiceAsyncRequest>();
        mTimerTask = new DisconnectTimerTask(this);
    }

    /**
     * 连接服务
     */
    private synchronized void connect() {
        // The connecting flag stops a second bindService while one is in flight; a request queued
        // meanwhile waits for the pending onServiceConnected, and a collected context makes
        // connect do nothing.
        if (mService == null && mContext.get() != null && !mIsConnecting) {
            mIsConnecting = true;

            new Thread(new Runnable() {

                @Override
                public void run() {
                    // When bindService returns false no callback will come, so the flag is cleared
                    // to let the next sendRequest try again; queued requests stay queued until
                    // then.
                    boolean bound = mContext.get().bindService(createAccessIntent(),
                            ServiceRequestHandler.this, Context.BIND_AUTO_CREATE);
                    if (!bound) {
                        synchronized (ServiceRequestHandler.this) {
                            mIsConnecting = false;
                        }
                    }

                }
            }).start();
        }
    }

    /**
     * 构造Intent唤醒服务
     * 
     * @return Intent
     */
    private Intent createAccessIntent() {
        // Explicit component plus action, so the bind targets one fixed service in another
        // package.
        ComponentName mComponentName = new ComponentName("cn.dradaria.accounts",
                "cn.dradaria.accounts.service.NBService");

        Intent intent = new Intent("android.intent.action.NBService");
        intent.setComponent(mComponentName);
        return intent;
    }

    /**
     * 请求处理队列
     */
    private void handleWaitingQueue() {
        ServiceAsyncRequest async = null;
        // poll removes each request as it is started, so each queued request is executed once with
        // the newly set interface.
        while ((async = mWaitingQueue.poll()) != null) {
            async.execute(mService);
        }
    }

    /**
     * 是否连接
     * 
     * @return true if connected
     */
    private boolean isConnected() {
        if (mService != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void binderDied() {
        // Queued requests are dropped unexecuted, and the idle check stops because there is no
        // connection left to watch.
        mIsConnecting = false;
        mService = null;
        mWaitingQueue.clear();
        // 定时器也一起cancel
        mTimerTask.cancel();
    }

    @Override
    public synchronized void disconnect() {
        try {
            mIsConnecting = false;
            if (mService != null) {
                // 去除death监听
                mBinder.unlinkToDeath(this, 0);

                if (mContext.get() != null) {
                    // 取消绑定service服务
                    mContext.get().unbindService(this);
                }
                mService = null;
                mWaitingQueue.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isConnectionFree() {
        // Free means nothing waits in the queue; requests already handed to execute are not
        // counted.
        return mWaitingQueue.isEmpty();
    }

    @Override
    public synchronized void onServiceConnected(ComponentName cn, IBinder service) {
        mBinder = service;
        mService = IAccountService.Stub.asInterface(mBinder);
        mIsConnecting = false;
        try {
            // If linkToDeath throws, the remote process is already gone, so the same cleanup as
            // binderDied runs.
            mBinder.linkToDeath(this, 0);
            // The idle timer starts before the queue is drained, and its first check comes 5
            // seconds later.
            mTimerTask.start();
            handleWaitingQueue();
        } catch (RemoteException e) {
            binderDied();
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName cn) {
        mIsConnecting = false;
        mService = null;
        mWaitingQueue.clear();
    }

    /**
     * release
     */
    public void release() {
        mIsConnecting = false;
        if (mService != null) {
            // 去除death监听
            if (mBinder != null) {
                mBinder.unlinkToDeath(this, 0);
            }

            if (mContext.get() != null) {
                // 取消绑定service服务
                mContext.get().unbindService(this);
            }
            mService = null;
        }

        mWaitingQueue.clear();
        mTimerTask.cancel();
    }

    /**
     * sendRequest
     * 
     * @param request Request
     */
    public void sendRequest(ServiceAsyncRequest request) {
        // Connected requests skip the queue and start at once on the current interface.
        if (isConnected()) {
            request.execute(mService);
        } else {// 需要连接，并将请求添加到等到连接队列里去
            mWaitingQueue.offer(request);
            connect();
        }
    }
}
