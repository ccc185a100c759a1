package com.android.motionelf;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$float;
import com.alibaba.android.arouter.routes.ARouter$$Group$$statistics;

import org.robolectric.RuntimeEnvironment;

/**
 * ARouter finds its route tables by scanning the APK's dex files, which a Robolectric run has
 * not: the groups the gamepad and driver links reach ("/float/provider" and
 * "/statistics/service") are added to it directly.
 */
public final class TestRoutes {
    private TestRoutes() {
    }

    public static void init() {
        ARouter.init(RuntimeEnvironment.getApplication());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$float());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$statistics());
    }
}
