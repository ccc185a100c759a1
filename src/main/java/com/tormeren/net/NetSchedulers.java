package com.tormeren.net;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class NetSchedulers {

    /**
     * Subscribes on the io scheduler and delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> transformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A BaseResponse whose state is not 0 becomes an ApiException with that state and msg; a
     * network failure becomes an ApiException with code -101. Other items pass unchanged.
     */
    public static <T> ObservableTransformer<T, T> responseTransformer() {
        return upstream -> upstream.map(item -> {
            if (item instanceof BaseResponse && ((BaseResponse<?>) item).state != 0) {
                BaseResponse<?> response = (BaseResponse<?>) item;
                throw new ApiException(response.state, response.msg);
            }
            return item;
        }).onErrorResumeNext((Function<Throwable, ObservableSource<T>>) e -> {
            if (e instanceof IOException) {
                return Observable.error(new ApiException(-101, e.getMessage()));
            }
            return Observable.error(e);
        });
    }

    /**
     * Unwraps the data of each response.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> dataTransformer() {
        return upstream -> upstream.map(response -> response.data);
    }
}
