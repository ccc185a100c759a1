// Stands in for ObjectBox on machines without its native library.
package io.objectbox.reactive;

public interface Scheduler {
    <T> void run(RunWithParam<T> runnable, T param);
}
