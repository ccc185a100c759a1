// Stands in for ObjectBox on machines without its native library.
package io.objectbox.query;

public interface QueryFilter<T> {
    boolean keep(T entity);
}
