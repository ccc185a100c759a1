/*
 * Reads and writes GameChannelBean rows. The Factory builds one cursor per transaction handle, and
 * put packs the two data fields into one native call, keyed by the property ids taken from
 * GameChannelBean_.
 */
package com.tormeren.data.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor class for GameChannelBean.
 */
public final class GameChannelBeanCursor extends Cursor<GameChannelBean> {
    static final class Factory implements CursorFactory<GameChannelBean> {
        @Override
        public Cursor<GameChannelBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new GameChannelBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final GameChannelBean_.GameChannelBeanIdGetter ID_GETTER = GameChannelBean_.__ID_GETTER;

    /**
     * These are property ids 2 and 3, the same numbers the model in MyObjectBox gives packageName
     * and id.
     */
    private final static int __ID_packageName = GameChannelBean_.packageName.id;
    private final static int __ID_id = GameChannelBean_.id.id;

    public GameChannelBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GameChannelBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(GameChannelBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * One call writes the entity; the returned key is written back to idDB.
     */
    @Override
    public final long put(GameChannelBean entity) {
        String packageName = entity.packageName;
        // A slot with property id 0 is skipped, so a null packageName is stored as absent rather
        // than as a string; the other zero-id slots are unused.
        int __id1 = packageName != null ? __ID_packageName : 0;

        // The two flags mark this single call as both the first and the complete write of the
        // entity.
        long __assignedId = collect313311(cursor, entity.idDB, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, packageName, 0, null,
                0, null, 0, null,
                __ID_id, entity.id, 0, 0L,
                0, 0L, 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0.0);

        // With idDB 0 the store assigns a new key. Writing it back makes a second put of the same
        // object update that row instead of adding another.
        entity.idDB = __assignedId;

        return __assignedId;
    }
}
