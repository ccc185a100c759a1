// Stands in for ObjectBox on machines without its native library.
package io.objectbox.reactive;

public interface DataSubscription {
    void cancel();
}
