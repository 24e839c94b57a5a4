package cn.dradaria.neopush;

import android.content.Context;

/**
 * Runs on the main looper after the random delay set by SDKControllerMessageHandler$1.
 */
class SDKControllerMessageHandler$1$1 implements Runnable{
                final SDKControllerMessageHandler$1 outer;
                private final Context context;
                public SDKControllerMessageHandler$1$1(SDKControllerMessageHandler$1 outer, Context context) {
                    this.outer = outer;
                    this.context = context;
                }
                public void run() {

                    SDKControllerMessageHandler.requestUpgrade(context);

                }


}
