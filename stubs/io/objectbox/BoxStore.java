// Stands in for ObjectBox on machines without its native library.
package io.objectbox;

import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataPublisher;
import io.objectbox.reactive.SubscriptionBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An in-memory store with one box per entity class. The store's monitor serialises transactions and
 * box access; async transactions and change notifications run in order on one store thread.
 */
public class BoxStore {
    private final Map<Class<?>, EntityInfo<?>> entityInfos = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final Map<Class<?>, List<DataObserver<Class<?>>>> classObservers = new ConcurrentHashMap<>();
    private final ExecutorService thread = Executors.newSingleThreadExecutor(runnable -> {
        Thread storeThread = new Thread(runnable, "ObjectBox");
        storeThread.setDaemon(true);
        return storeThread;
    });

    BoxStore(BoxStoreBuilder builder) {
        for (EntityInfo<?> entityInfo : builder.entityInfoList) {
            entityInfos.put(entityInfo.getEntityClass(), entityInfo);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            EntityInfo<T> entityInfo = (EntityInfo<T>) entityInfos.get(entityClass);
            if (entityInfo == null) {
                throw new IllegalArgumentException(entityClass + " is not a known entity");
            }
            box = new Box<>(this, entityInfo);
            boxes.put(entityClass, box);
        }
        return box;
    }

    public void runInTxAsync(Runnable runnable, TxCallback<Void> callback) {
        thread.submit(() -> {
            try {
                // The runnable holds the store monitor for its whole run, and every Box method
                // takes the same monitor, so box reads from other threads wait until it ends.
                // ObjectBox lets readers go on during a write transaction.
                synchronized (this) {
                    runnable.run();
                }
                if (callback != null) {
                    callback.txFinished(null, null);
                }
            } catch (Throwable failure) {
                if (callback != null) {
                    callback.txFinished(null, failure);
                }
            }
        });
    }

    /**
     * Publishes the entity class to its observers after each change of its box.
     */
    @SuppressWarnings("unchecked")
    public <T> SubscriptionBuilder<Class<T>> subscribe(Class<T> forClass) {
        List<DataObserver<Class<?>>> observers =
                classObservers.computeIfAbsent(forClass, key -> new CopyOnWriteArrayList<>());
        return new SubscriptionBuilder<>(new DataPublisher<Class<T>>() {
            @Override
            public void subscribe(DataObserver<Class<T>> observer) {
                observers.add((DataObserver<Class<?>>) (DataObserver<?>) observer);
            }

            @Override
            public void unsubscribe(DataObserver<Class<T>> observer) {
                observers.remove(observer);
            }
        });
    }

    public void internalScheduleThread(Runnable runnable) {
        thread.submit(runnable);
    }

    void changed(Class<?> entityClass) {
        List<DataObserver<Class<?>>> observers = classObservers.get(entityClass);
        if (observers != null) {
            internalScheduleThread(() -> {
                for (DataObserver<Class<?>> observer : observers) {
                    observer.onData(entityClass);
                }
            });
        }
    }
}
