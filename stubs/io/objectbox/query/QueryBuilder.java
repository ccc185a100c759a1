// Stands in for ObjectBox on machines without its native library.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.internal.ReflectionCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects conditions on the entities' fields, read by reflection, and an optional filter.
 */
public class QueryBuilder<T> {
    private final Box<T> box;
    private final List<QueryFilter<T>> conditions = new ArrayList<>();
    private QueryFilter<T> filter;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    /**
     * Matches the string case-insensitively, as ObjectBox 2.x does for this form.
     */
    public QueryBuilder<T> equal(Property<T> property, String value) {
        conditions.add(entity -> {
            Object fieldValue = valueOf(entity, property);
            return fieldValue instanceof String && ((String) fieldValue).equalsIgnoreCase(value);
        });
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        conditions.add(entity -> Boolean.valueOf(value).equals(valueOf(entity, property)));
        return this;
    }

    public QueryBuilder<T> filter(QueryFilter<T> filter) {
        this.filter = filter;
        return this;
    }

    public Query<T> build() {
        List<QueryFilter<T>> all = new ArrayList<>(conditions);
        if (filter != null) {
            all.add(filter);
        }
        return new Query<>(box, all);
    }

    private Object valueOf(T entity, Property<T> property) {
        try {
            return ReflectionCache.getInstance().getField(box.getEntityClass(), property.name).get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
