// Stands in for ObjectBox on machines without its native library.
package io.objectbox;

public interface TxCallback<T> {
    void txFinished(T result, Throwable error);
}
