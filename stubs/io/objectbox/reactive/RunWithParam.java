// Stands in for ObjectBox on machines without its native library.
package io.objectbox.reactive;

public interface RunWithParam<T> {
    void run(T param);
}
