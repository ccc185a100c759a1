/*
 * Singleton RxJava Function that returns its argument cast to List, throwing ClassCastException
 * for any other value.
 */
package com.tormeren.community.ui.devicehelp;

import io.reactivex.functions.Function;

import java.util.List;

public final class DeviceHelpIdentityFunction implements Function {
    public static final DeviceHelpIdentityFunction INSTANCE = new DeviceHelpIdentityFunction();

    private DeviceHelpIdentityFunction() {
    }

    @Override
    public final Object apply(Object value) {
        List list = (List) value;
        return list;
    }
}
