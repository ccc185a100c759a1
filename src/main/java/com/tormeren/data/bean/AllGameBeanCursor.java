/*
 * Writes AllGameBean objects into ObjectBox: put splits the fields across three native collect
 * calls, turns the category list into one String through StringListConverter and the boolean into
 * 1 or 0, then stores the returned key in idDB. The static property ids come from AllGameBean_,
 * and the nested Factory is what AllGameBean_ hands to the store to open a cursor for a
 * transaction.
 */
package com.tormeren.data.bean;

import com.tormeren.converter.StringListConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class AllGameBeanCursor extends Cursor<AllGameBean> {
    private static final AllGameBean_.AllGameBeanIdGetter ID_GETTER = AllGameBean_.__ID_GETTER;

    /**
     * One converter per cursor, used only for the category list.
     */
    private final StringListConverter categoryConverter = new StringListConverter();




    /**
     * Each value is the third Property argument in AllGameBean_, not the ordinal; for example
     * updateTime yields 16 and versionCode 13.
     */
    private final static int __ID_id = AllGameBean_.id.id;
    private final static int __ID_title = AllGameBean_.title.id;
    private final static int __ID_packageName = AllGameBean_.packageName.id;
    private final static int __ID_thumb = AllGameBean_.thumb.id;
    private final static int __ID_version = AllGameBean_.version.id;
    private final static int __ID_description = AllGameBean_.description.id;
    private final static int __ID_link = AllGameBean_.link.id;
    private final static int __ID_size = AllGameBean_.size.id;
    private final static int __ID_log = AllGameBean_.log.id;
    private final static int __ID_category = AllGameBean_.category.id;
    private final static int __ID_updateTime = AllGameBean_.updateTime.id;
    private final static int __ID_versionCode = AllGameBean_.versionCode.id;
    private final static int __ID_star = AllGameBean_.star.id;
    private final static int __ID_updateAble = AllGameBean_.updateAble.id;

    public AllGameBeanCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, AllGameBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AllGameBean entity) {
        return ID_GETTER.getId(entity);
    }






    @Override
    public final long put(AllGameBean entity) {
        String id = entity.id;
        // A null field passes property id 0 in place of its real id, so that slot is skipped and
        // nothing is written for it.
        int __id1 = id != null ? __ID_id : 0;
        String title = entity.title;
        int __id2 = title != null ? __ID_title : 0;
        String packageName = entity.packageName;
        int __id3 = packageName != null ? __ID_packageName : 0;
        String thumb = entity.thumb;
        int __id4 = thumb != null ? __ID_thumb : 0;

        // The 1 flag opens this put; this first batch carries four string properties.
        collect400000(cursor, 0, 1,
                __id1, id, __id2, title, __id3, packageName, __id4, thumb);

        String version = entity.version;
        int __id5 = version != null ? __ID_version : 0;
        String description = entity.description;
        int __id6 = description != null ? __ID_description : 0;
        String link = entity.link;
        int __id7 = link != null ? __ID_link : 0;
        String size = entity.size;
        int __id8 = size != null ? __ID_size : 0;



        collect400000(cursor, 0, 0,
                __id5, version, __id6, description, __id7, link, __id8, size);


        String log = entity.log;
        int __id9 = log != null ? __ID_log : 0;
        List<String> category = entity.category;
        int __id10 = category != null ? __ID_category : 0;
        // The list becomes a single String only when present, so a null category skips the
        // converter and stores nothing.
        String categoryTmp =__id10!=0?categoryConverter.convertToDatabaseValue(category):null;

        // Last call: passes the current idDB and the 2 flag to finish the put, fills unused slots
        // with id 0 and zero or null values, and returns the key kept by the store; an idDB of 0
        // gets a new key, which is written back to the entity.
        entity.idDB = collect313311(cursor, entity.idDB, 2,
                __id9, log, __id10, categoryTmp, 0, null, 0, null,
                __ID_updateTime, entity.updateTime,
                __ID_versionCode, entity.versionCode,
                __ID_star, entity.star,
                __ID_updateAble, entity.updateAble ?1:0,
                0, 0, 0, 0, 0, 0.0F, 0, 0.0);



        return entity.idDB;
    }
    static final class Factory implements CursorFactory<AllGameBean> {
        @Override
        public Cursor<AllGameBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new AllGameBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
