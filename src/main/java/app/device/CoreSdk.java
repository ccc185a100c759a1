package app.device;

import android.app.Application;

import app.log.AppLog;
import app.cfg.DeviceState;
import app.cfg.MotionelfInstaller;
import app.core.DeviceChecks;

import b.a.a.a.a.a_2;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.q;
import com.blankj.utilcode.util.x;
import com.tormeren.data.DBManager;
import com.tormeren.net.NetClient;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class CoreSdk {

    private Application application;
    private String baseUrl = "https://api.skyforge.example/";

    private CoreSdk() {

    }

    /**
     * Lazy holder singleton: the instance is built on the first call, and the class loader makes
     * that thread-safe.
     */
    public static CoreSdk getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public CoreSdk init2(Application application) {
        this.application = application;

        a_2.a(application);

        HermesEventBus.b().a(application);
        AppLog.initLogger();
        // Everything below runs only when q.a() returns true; otherwise the network, database and
        // session stay uninitialised.
        if (q.a()) {
            NetClient.getInstance().setBaseUrl(baseUrl);
            DBManager.getInstance().init(application);
            DeviceState.getInstance();
            Utils.a(application);
            UserSession.getInstance();
            MotionelfInstaller.isX86();
            DeviceChecks.init();
        }

        return this;
    }

    public String getBaseUrl() {
        if (x.a((CharSequence) baseUrl)) {
            throw new IllegalStateException("BaseUrl Not Init！！！");
        }

        return baseUrl;
    }

    /**
     * Throws until init2 has stored an application.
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
