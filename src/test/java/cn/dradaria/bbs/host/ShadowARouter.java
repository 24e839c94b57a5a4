package cn.dradaria.bbs.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.annotation.RealObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host part for arouter-api under Robolectric: every test gets a new Application, while ARouter's
 * "initialised" flag outlives it in the sandbox and would keep the first test's context. init clears that
 * flag, then runs ARouter's own init with the new Application (as a new process would).
 * arouter-api hands a routed fragment its extras as arguments only when it is an android.app or a
 * support-library fragment; an app build's jetifier points the latter at androidx, which this
 * host does after navigation: an androidx fragment without arguments gets the postcard's extras.
 */
@Implements(ARouter.class)
public class ShadowARouter {
    @RealObject
    ARouter realRouter;

    @Implementation
    protected Object navigation(Context context, Postcard postcard, int requestCode, NavigationCallback callback) {
        Object result = reflector(ARouterReflector.class, realRouter).navigation(context, postcard, requestCode, callback);
        if (result instanceof androidx.fragment.app.Fragment && ((androidx.fragment.app.Fragment) result).getArguments() == null) {
            ((androidx.fragment.app.Fragment) result).setArguments(postcard.getExtras());
        }
        return result;
    }

    @Implementation
    protected static void init(Application application) {
        ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
        reflector(ARouterReflector.class).init(application);
    }

    @ForType(ARouter.class)
    interface ARouterReflector {
        @Static
        @Direct
        void init(Application application);

        @Direct
        Object navigation(Context context, Postcard postcard, int requestCode, NavigationCallback callback);
    }
}
