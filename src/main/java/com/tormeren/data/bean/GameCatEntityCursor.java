/*
 * Writes GameCatEntity objects into the ObjectBox store. The store gets a cursor per transaction
 * from Factory, getId reads idDB through GameCatEntity_, and put sends both strings in a single
 * call flagged as both first and complete.
 */
package com.tormeren.data.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor class for GameCatEntity.
 */
public final class GameCatEntityCursor extends Cursor<GameCatEntity> {
    static final class Factory implements CursorFactory<GameCatEntity> {
        @Override
        public Cursor<GameCatEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new GameCatEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final GameCatEntity_.GameCatEntityIdGetter ID_GETTER = GameCatEntity_.__ID_GETTER;

    /**
     * Property ids 2 and 3 from GameCatEntity_, read once and shared by every put.
     */
    private final static int __ID_id = GameCatEntity_.id.id;
    private final static int __ID_title = GameCatEntity_.title.id;

    public GameCatEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GameCatEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(GameCatEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * One call writes the entity; the returned key is written back to idDB.
     */
    @Override
    public final long put(GameCatEntity entity) {
        String id = entity.id;
        int __id1 = id != null ? __ID_id : 0;
        String title = entity.title;
        int __id2 = title != null ? __ID_title : 0;

        // Only the first two string slots are used, and a null id or title goes with property id
        // 0. Every other slot gets id 0 and an empty value, and the call returns the key.
        long __assignedId = collect313311(cursor, entity.idDB, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, id, __id2, title,
                0, null, 0, null,
                0, 0L, 0, 0L,
                0, 0L, 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0.0);

        entity.idDB = __assignedId;

        return __assignedId;
    }
}
