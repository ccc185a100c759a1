// Stands in for ObjectBox on machines without its native library.
package io.objectbox;

import io.objectbox.internal.ReflectionCache;
import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps copies of the entities by id, in id order. A put with id 0 assigns the next id (1, 2, ...)
 * and writes it to the entity's id field; a put with an id that the box handed out replaces that
 * entity, and any other id is refused.
 */
public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final Map<Long, T> entities = new TreeMap<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
    }

    public BoxStore getStore() {
        return store;
    }

    public Class<T> getEntityClass() {
        return entityInfo.getEntityClass();
    }

    public long put(T entity) {
        long id = putEntity(entity);
        store.changed(getEntityClass());
        return id;
    }

    public void put(Collection<T> entities) {
        for (T entity : entities) {
            putEntity(entity);
        }
        store.changed(getEntityClass());
    }

    private long putEntity(T entity) {
        synchronized (store) {
            long id = entityInfo.getIdGetter().getId(entity);
            if (id == 0) {
                id = ++lastId;
                setField(entity, entityInfo.getIdProperty(), id);
            } else if (id > lastId) {
                throw new IllegalArgumentException("ID " + id + " was never handed out (last: " + lastId
                        + "). Use ID 0 (zero) to insert new entities.");
            }
            entities.put(id, copy(entity));
            return id;
        }
    }

    public List<T> getAll() {
        synchronized (store) {
            List<T> all = new ArrayList<>();
            for (T entity : entities.values()) {
                all.add(copy(entity));
            }
            return all;
        }
    }

    public long count() {
        synchronized (store) {
            return entities.size();
        }
    }

    public boolean remove(T entity) {
        boolean removed;
        synchronized (store) {
            removed = entities.remove(entityInfo.getIdGetter().getId(entity)) != null;
        }
        if (removed) {
            store.changed(getEntityClass());
        }
        return removed;
    }

    public void removeAll() {
        synchronized (store) {
            entities.clear();
        }
        store.changed(getEntityClass());
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    private T copy(T entity) {
        try {
            T copy = getEntityClass().getDeclaredConstructor().newInstance();
            for (Property<T> property : entityInfo.getAllProperties()) {
                Field field = ReflectionCache.getInstance().getField(getEntityClass(), property.name);
                // Values are copied as they stand, so arrays and other objects stay shared between
                // the caller's entity and the stored copy, and converterClass is never applied.
                // ObjectBox instead converts each value and writes it into its database.
                field.set(copy, field.get(entity));
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot copy " + entity, e);
        }
    }

    private void setField(T entity, Property<T> property, Object value) {
        try {
            ReflectionCache.getInstance().getField(getEntityClass(), property.name).set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
