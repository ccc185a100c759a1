// Stands in for ObjectBox on machines without its native library.
package io.objectbox;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds an in-memory store; the model bytes and the Android context (the native store's
 * directory) are not needed for it.
 */
public class BoxStoreBuilder {
    final List<EntityInfo<?>> entityInfoList = new ArrayList<>();

    public BoxStoreBuilder(byte[] model) {
    }

    public BoxStoreBuilder androidContext(Object context) {
        return this;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfoList.add(entityInfo);
    }

    public BoxStore build() {
        return new BoxStore(this);
    }
}
