package cn.dradaria.bbs;

import com.norberex.basecore.util.ScreenUtils;
import com.norberex.thirdlibs.login.ThirdLoginUtil;

/**
 * The manifest's application (on MainApplication, on BaseApplication). BaseApplication.onCreate sets the router and the storage going; what may
 * run only once the user has agreed to the agreement and privacy policy waits for {@link #init()}.
 * The older screens reach this same application through the statics of {@link MainApplication}.
 */
public class App extends MainApplication {

    public static App getInstance() {
        return (App) instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Agreed on an earlier run: set everything going now. On the first run SplashActivity calls
        // init() when the user agrees.
        if (ScreenUtils.isAgreed()) {
            init();
        }
    }

    /**
     * Sets going what waits for the agreement: the utilities, theme and skin, the RxJava error handler,
     * and the WeChat, QQ and Weibo sign-in SDKs.
     */
    public void init() {
        initCoreComponents();
        ThirdLoginUtil.initThirdLogin(this);
    }
}
