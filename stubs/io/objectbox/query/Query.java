// Stands in for ObjectBox on machines without its native library.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataPublisher;
import io.objectbox.reactive.DataSubscription;
import io.objectbox.reactive.SubscriptionBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs over the box's entities in id order, keeping those that pass every condition.
 */
public class Query<T> {
    private final Box<T> box;
    private final List<QueryFilter<T>> conditions;

    Query(Box<T> box, List<QueryFilter<T>> conditions) {
        this.box = box;
        this.conditions = conditions;
    }

    public List<T> find() {
        List<T> result = new ArrayList<>();
        // Every entity is copied by getAll and then tested in Java. ObjectBox evaluates the
        // conditions in its native store and builds only the matching entities.
        for (T entity : box.getAll()) {
            boolean keep = true;
            for (int i = 0; i < conditions.size() && keep; i++) {
                keep = conditions.get(i).keep(entity);
            }
            if (keep) {
                result.add(entity);
            }
        }
        return result;
    }

    public T findFirst() {
        List<T> result = find();
        return result.isEmpty() ? null : result.get(0);
    }

    /**
     * Publishes the results to each observer at once and again after every change of the box.
     */
    public SubscriptionBuilder<List<T>> subscribe() {
        return new SubscriptionBuilder<>(new DataPublisher<List<T>>() {
            private final Map<DataObserver<List<T>>, DataSubscription> boxSubscriptions = new ConcurrentHashMap<>();

            @Override
            public void subscribe(DataObserver<List<T>> observer) {
                boxSubscriptions.put(observer, box.getStore().subscribe(box.getEntityClass())
                        .observer(entityClass -> observer.onData(find())));
                box.getStore().internalScheduleThread(() -> observer.onData(find()));
            }

            @Override
            public void unsubscribe(DataObserver<List<T>> observer) {
                DataSubscription boxSubscription = boxSubscriptions.remove(observer);
                if (boxSubscription != null) {
                    boxSubscription.cancel();
                }
            }
        });
    }
}
