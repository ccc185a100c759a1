// Stands in for ObjectBox on machines without its native library.
package io.objectbox.reactive;

public interface DataPublisher<T> {
    void subscribe(DataObserver<T> observer);

    void unsubscribe(DataObserver<T> observer);
}
