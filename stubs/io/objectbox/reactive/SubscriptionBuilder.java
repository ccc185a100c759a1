// Stands in for ObjectBox on machines without its native library.
package io.objectbox.reactive;

/**
 * Subscribes an observer to a publisher; with a scheduler set, the data is handed to the observer
 * through it.
 */
public class SubscriptionBuilder<T> {
    private final DataPublisher<T> publisher;
    private Scheduler scheduler;

    public SubscriptionBuilder(DataPublisher<T> publisher) {
        this.publisher = publisher;
    }

    public SubscriptionBuilder<T> on(Scheduler scheduler) {
        this.scheduler = scheduler;
        return this;
    }

    public DataSubscription observer(DataObserver<T> observer) {
        Subscription subscription = new Subscription(observer, scheduler);
        publisher.subscribe(subscription);
        return subscription;
    }

    private class Subscription implements DataObserver<T>, DataSubscription {
        private final DataObserver<T> observer;
        private final Scheduler scheduler;
        private volatile boolean canceled;

        Subscription(DataObserver<T> observer, Scheduler scheduler) {
            this.observer = observer;
            this.scheduler = scheduler;
        }

        @Override
        public void onData(T data) {
            if (scheduler == null) {
                deliver(data);
            } else {
                scheduler.run(this::deliver, data);
            }
        }

        private void deliver(T data) {
            if (!canceled) {
                observer.onData(data);
            }
        }

        @Override
        public void cancel() {
            canceled = true;
            publisher.unsubscribe(this);
        }
    }
}
