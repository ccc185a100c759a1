/*
 * Supplies a reusable transformer that subscribes an Observable on the IO scheduler and delivers
 * its items on the Android main thread.
 */
package com.tormeren.base.util;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    public static <T> ObservableTransformer<T, T> applyIo2MainSchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
