// Stands in for ObjectBox on machines without its native library.
package io.objectbox.internal;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * The entity fields, found by name in the class or its superclasses.
 */
public class ReflectionCache {
    private static final ReflectionCache INSTANCE = new ReflectionCache();

    private final Map<Class<?>, Map<String, Field>> fields = new HashMap<>();

    public static ReflectionCache getInstance() {
        return INSTANCE;
    }

    public synchronized Field getField(Class<?> clazz, String name) {
        Map<String, Field> classFields = fields.get(clazz);
        if (classFields == null) {
            classFields = new HashMap<>();
            fields.put(clazz, classFields);
        }
        Field field = classFields.get(name);
        if (field == null) {
            for (Class<?> type = clazz; type != null && field == null; type = type.getSuperclass()) {
                try {
                    field = type.getDeclaredField(name);
                } catch (NoSuchFieldException ignored) {
                }
            }
            if (field == null) {
                throw new IllegalStateException("No field " + name + " in " + clazz);
            }
            field.setAccessible(true);
            classFields.put(name, field);
        }
        return field;
    }
}
