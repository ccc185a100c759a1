// Stands in for ObjectBox on machines without its native library.
package io.objectbox.rx;

import io.objectbox.query.Query;
import io.objectbox.reactive.DataSubscription;

import io.reactivex.Observable;

import java.util.List;

public abstract class RxQuery {
    /**
     * Emits the query results at once and again after each change of the queried box, until
     * disposed.
     */
    public static <T> Observable<List<T>> observable(final Query<T> query) {
        return Observable.create(emitter -> {
            final DataSubscription subscription = query.subscribe().observer(data -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(data);
                }
            });
            emitter.setCancellable(subscription::cancel);
        });
    }
}
