package com.tormeren.net;

import app.log.AppLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a request: onLoading(true) when it starts and onLoading(false) when it ends, then
 * onSuccess with each reply, or onFailure with the message and code of the error.
 */
public abstract class ApiCallback<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
        onLoading(true);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onLoading(false);
        if (e instanceof ApiException) {
            onFailure(e.getMessage(), ((ApiException) e).getCode());
        } else {
            onFailure(e.getMessage(), -1);
        }
    }

    @Override
    public void onComplete() {
        onLoading(false);
    }

    public abstract void onSuccess(T t);

    public void onFailure(String msg, int code) {
        AppLog.logWarning("request failed: " + code + " " + msg);
    }

    public void onLoading(boolean loading) {
    }
}
