/*
 * An IntentService that prepares the X5 web core on its worker thread when started. It runs
 * QbSdk.preInit only when the core is not yet initialised, then starts initX5Environment with a
 * callback whose two hooks are empty.
 */
package cn.dradaria.bbs.utils;

import android.app.IntentService;
import android.content.Intent;
import androidx.annotation.Nullable;

import com.tencent.smtt.sdk.QbSdk;

public class X5CorePreLoadService extends IntentService {

    private static final String tag = X5CorePreLoadService.class.getSimpleName();

    public X5CorePreLoadService() {
        super(tag);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        //初始化X5环境
        initX5Environment();
    }

    private void initX5Environment() {
        if (!QbSdk.isTbsCoreInited()) {
            QbSdk.preInit(getApplicationContext(), null);
        }
        // Called on every handled intent, even when the core was already initialised.
        QbSdk.initX5Environment(getApplicationContext(), preInitCallback);
    }

    /**
     * Both hooks are empty, so completion of either stage is not reported anywhere.
     */
    QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {
        @Override
        public void onCoreInitFinished() {
        }

        @Override
        public void onViewInitFinished(boolean initialized) {
        }
    };

}
