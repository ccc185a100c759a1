package com.tormeren.net;

import app.log.AppLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer whose callbacks are all optional; an error that is not handled is logged.
 */
public abstract class NetObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        AppLog.logThrowable(e, "request failed");
    }

    @Override
    public void onComplete() {
    }
}
