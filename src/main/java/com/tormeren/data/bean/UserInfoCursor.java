/*
 * ObjectBox cursor that writes UserInfo entities: the nested factory builds one per transaction,
 * and put packs the two string properties into one native collect call. The entity's id lives in
 * its long field num, which getId reads and put overwrites.
 */
package com.tormeren.data.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor class for UserInfo.
 */
@SuppressWarnings("unused")
public final class UserInfoCursor extends Cursor<UserInfo> {
    static final class Factory implements CursorFactory<UserInfo> {
        @Override
        public Cursor<UserInfo> createCursor(Transaction tx, long cursor, BoxStore boxStoreDartM) {
            return new UserInfoCursor(tx, cursor, boxStoreDartM);
        }
    }

    private static final UserInfo_.UserInfoIdGetter ID_GETTER = UserInfo_.__ID_GETTER;


    private final static int __ID_id = UserInfo_.id.id;
    private final static int __ID_name = UserInfo_.name.id;

    public UserInfoCursor(Transaction tx, long cursor, BoxStore boxStoreDartM) {
        super(tx, cursor, UserInfo_.__INSTANCE, boxStoreDartM);
    }

    @Override
    public final long getId(UserInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID.
     */
    @Override
    public final long put(UserInfo entity) {
        String id = entity.id;
        // A null string passes property id 0, the same id used below for every unused slot.
        int __index0 = id != null ? __ID_id : 0;
        String name = entity.name;
        int __index1 = name != null ? __ID_name : 0;

        // entity.num goes in as the current id, and the remaining id/value pairs are zero-filled
        // because only id and name are written.
        long __assignedId = collect313311(cursor,
                entity.num,
                3,
                __index0, id,
                __index1, name,
                0, null, 0, null,
                0, 0L, 0, 0L,
                0, 0L, 0, 0,
                0, 0, 0, 0,
                0, 0.0F, 0, 0.0);

        // Storing the returned id in num keeps later getId calls in step with the stored row.
        entity.num = __assignedId;
        return __assignedId;
    }
}
