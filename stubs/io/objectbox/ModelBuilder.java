// Stands in for ObjectBox on machines without its native library.
package io.objectbox;

import java.nio.charset.StandardCharsets;

/**
 * Writes the model as text, one line per call; the in-memory store itself works from the entities'
 * EntityInfo classes.
 */
public class ModelBuilder {
    private final StringBuilder model = new StringBuilder();

    private void line(Object... parts) {
        for (Object part : parts) {
            model.append(part).append(' ');
        }
        model.append('\n');
    }

    public ModelBuilder lastEntityId(int id, long uid) {
        line("lastEntityId", id, uid);
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        line("lastIndexId", id, uid);
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        line("lastRelationId", id, uid);
        return this;
    }

    public EntityBuilder entity(String name) {
        line("entity", name);
        return new EntityBuilder();
    }

    public byte[] build() {
        // These bytes are only the text lines written above, and BoxStoreBuilder ignores them.
        // ObjectBox builds a FlatBuffers model for its native store.
        return model.toString().getBytes(StandardCharsets.UTF_8);
    }

    public class EntityBuilder {
        public EntityBuilder id(int id, long uid) {
            line(" id", id, uid);
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            line(" lastPropertyId", id, uid);
            return this;
        }

        public EntityBuilder flags(int flags) {
            line(" flags", flags);
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            line(" property", name, type);
            return new PropertyBuilder();
        }

        public ModelBuilder entityDone() {
            line("entityDone");
            return ModelBuilder.this;
        }
    }

    public class PropertyBuilder {
        public PropertyBuilder id(int id, long uid) {
            line("  id", id, uid);
            return this;
        }

        public PropertyBuilder flags(int flags) {
            line("  flags", flags);
            return this;
        }
    }
}
