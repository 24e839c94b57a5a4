package cn.dradaria.bbs.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host part for arouter-api: on a device the build's Jetifier maps arouter's support-library Fragment
 * to androidx, so a routed androidx fragment gets the postcard's extras as its arguments (which its
 * generated Autowired injector reads). The JVM has no Jetifier; this does that one step.
 */
@Implements(className = "com.alibaba.android.arouter.launcher._ARouter", isInAndroidSdk = false)
public class ShadowFragmentRouting {
    @RealObject
    private Object realRouter;

    @Implementation
    protected Object _navigation(Postcard postcard, int requestCode, NavigationCallback callback) {
        Object result = reflector(Navigation.class, realRouter)._navigation(postcard, requestCode, callback);
        if (result instanceof Fragment && ((Fragment) result).getArguments() == null) {
            ((Fragment) result).setArguments(postcard.getExtras());
        }
        return result;
    }

    @ForType(className = "com.alibaba.android.arouter.launcher._ARouter")
    interface Navigation {
        @Direct
        Object _navigation(Postcard postcard, int requestCode, NavigationCallback callback);
    }
}
