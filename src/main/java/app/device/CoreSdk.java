/*
 * Process-wide singleton that sets up the app's libraries. init stores the Application, starts
 * routing, the event bus and logging in every process, and sets up networking, database, device
 * state and session only in the main process. The getters throw IllegalStateException when their
 * value is missing, so init must run before getApplication.
 */
package app.device;

import android.app.Application;

import app.log.AppLog;
import app.cfg.DeviceState;
import app.cfg.MotionelfInstaller;
import app.core.DeviceChecks;

import com.alibaba.android.arouter.launcher.ARouter;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tormeren.data.DBManager;
import com.tormeren.net.NetClient;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class CoreSdk {

    private Application application;
    private String baseUrl = "https://api.skyforge.example/";

    private CoreSdk() {

    }

    public static CoreSdk getInstance() {
        // The holder class loads on first call, giving lazy creation that the JVM initialises
        // once, without locks.
        return InstanceHolder.INSTANCE;
    }

    public CoreSdk init(Application application) {
        this.application = application;

        ARouter.init(application);

        HermesEventBus.getDefault().init(application);
        AppLog.initLogger();
        // Everything below runs only in the main process; otherwise the network, database and
        // session stay uninitialised.
        if (ProcessUtils.isMainProcess()) {
            NetClient.getInstance().setBaseUrl(baseUrl);
            DBManager.getInstance().init(application);
            // These calls run only for their side effects, creating singletons or computing values
            // eagerly; the results are discarded.
            DeviceState.getInstance();
            Utils.init(application);
            UserSession.getInstance();
            MotionelfInstaller.isX86();
            DeviceChecks.init();
        }

        return this;
    }

    public String getBaseUrl() {
        // baseUrl starts non-empty and no method here reassigns it, so as written this check does
        // not fire.
        if (StringUtils.isEmpty(baseUrl)) {
            throw new IllegalStateException("BaseUrl Not Init！！！");
        }

        return baseUrl;
    }

    /**
     * Throws until init has stored an application.
     */
    public Application getApplication() {
        if (application != null) {
            return application;
        } else {
            throw new IllegalStateException("Application Not Init！！！");
        }
    }

    private static class InstanceHolder {
        private static final CoreSdk INSTANCE = new CoreSdk();

    }
}
