/*
 * Writes GameBean objects into the ObjectBox store and reads their keys. The store gets a new
 * cursor for each transaction from Factory. getId reads idDB through the id getter of GameBean_.
 * put spreads the fields over five collect calls: the first is flagged PUT_FLAG_FIRST, and the
 * last is flagged PUT_FLAG_COMPLETE and hands back the key. Every property id used here comes from
 * GameBean_, so the two classes must agree on them.
 */
package com.tormeren.data.bean;

import com.tormeren.converter.StringListConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * ObjectBox Cursor class for GameBean.
 */
public final class GameBeanCursor extends Cursor<GameBean> {
    /**
     * The store calls this with a transaction and a native cursor handle, and each call builds a
     * fresh cursor bound to both.
     */
    static final class Factory implements CursorFactory<GameBean> {
        @Override
        public Cursor<GameBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new GameBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * This is the same getter instance that GameBean_ exposes, so the key read here is always
     * idDB.
     */
    private static final GameBean_.GameBeanIdGetter ID_GETTER = GameBean_.__ID_GETTER;

    /**
     * Each cursor has its own converter, which turns the category list into the single string that
     * the category property stores.
     */
    private final StringListConverter categoryConverter = new StringListConverter();

    /**
     * Each constant is the property id from GameBean_, e.g. 2 for id and 22 for catName, and put
     * uses it to tag each value.
     */
    private final static int __ID_id = GameBean_.id.id;
    private final static int __ID_title = GameBean_.title.id;
    private final static int __ID_packageName = GameBean_.packageName.id;
    private final static int __ID_thumb = GameBean_.thumb.id;
    private final static int __ID_version = GameBean_.version.id;
    private final static int __ID_versionCode = GameBean_.versionCode.id;
    private final static int __ID_updateTime = GameBean_.updateTime.id;
    private final static int __ID_star = GameBean_.star.id;
    private final static int __ID_description = GameBean_.description.id;
    private final static int __ID_link = GameBean_.link.id;
    private final static int __ID_size = GameBean_.size.id;
    private final static int __ID_log = GameBean_.log.id;
    private final static int __ID_category = GameBean_.category.id;
    private final static int __ID_updateAble = GameBean_.updateAble.id;
    private final static int __ID_installed = GameBean_.installed.id;
    private final static int __ID_lastOperateTime = GameBean_.lastOperateTime.id;
    private final static int __ID_localPath = GameBean_.localPath.id;
    private final static int __ID_progress = GameBean_.progress.id;
    private final static int __ID_wifiRequired = GameBean_.wifiRequired.id;
    private final static int __ID_catId = GameBean_.catId.id;
    private final static int __ID_catName = GameBean_.catName.id;

    public GameBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GameBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(GameBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Writes the entity in five calls, strings first; a null string goes with property id 0 and is
     * skipped. The last call returns the key, which is written back to idDB.
     */
    @Override
    public final long put(GameBean entity) {
        String id = entity.id;
        int __id1 = id != null ? __ID_id : 0;
        String title = entity.title;
        int __id2 = title != null ? __ID_title : 0;
        String packageName = entity.packageName;
        int __id3 = packageName != null ? __ID_packageName : 0;
        String thumb = entity.thumb;
        int __id4 = thumb != null ? __ID_thumb : 0;

        // The first call opens the write with key 0. Only the last call carries idDB.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, id, __id2, title,
                __id3, packageName, __id4, thumb);

        String version = entity.version;
        int __id5 = version != null ? __ID_version : 0;
        String description = entity.description;
        int __id9 = description != null ? __ID_description : 0;
        String link = entity.link;
        int __id10 = link != null ? __ID_link : 0;
        String size = entity.size;
        int __id11 = size != null ? __ID_size : 0;

        collect400000(cursor, 0, 0,
                __id5, version, __id9, description,
                __id10, link, __id11, size);

        String log = entity.log;
        int __id12 = log != null ? __ID_log : 0;
        List<String> category = entity.category;
        int __id13 = category != null ? __ID_category : 0;
        String localPath = entity.localPath;
        int __id17 = localPath != null ? __ID_localPath : 0;
        String catId = entity.catId;
        int __id20 = catId != null ? __ID_catId : 0;

        // category is converted only when it is non-null, so a null list stores nothing instead of
        // a converted null.
        collect400000(cursor, 0, 0,
                __id12, log, __id13, __id13 != 0 ? categoryConverter.convertToDatabaseValue(category) : null,
                __id17, localPath, __id20, catId);

        String catName = entity.catName;
        int __id21 = catName != null ? __ID_catName : 0;

        // This call mixes types. catName fills the one used string slot and the unused slots get
        // id 0; updateAble is sent as 1 or 0, and versionCode, star and progress as numbers.
        collect313311(cursor, 0, 0,
                __id21, catName, 0, null,
                0, null, 0, null,
                __ID_updateAble, entity.updateAble ? 1 : 0, 0, 0L,
                0, 0L, __ID_versionCode, entity.versionCode,
                __ID_star, entity.star, 0, 0,
                __ID_progress, entity.progress, 0, 0.0);

        // The closing call passes idDB, sends installed and wifiRequired as 1 or 0, and returns
        // the key. An idDB of 0 makes ObjectBox assign a new key.
        long __assignedId = collect004000(cursor, entity.idDB, PUT_FLAG_COMPLETE,
                __ID_updateTime, entity.updateTime, __ID_lastOperateTime, entity.lastOperateTime,
                __ID_installed, entity.installed ? 1 : 0, __ID_wifiRequired, entity.wifiRequired ? 1 : 0);

        // Writing the key back means a later put of the same object updates its stored row instead
        // of adding another.
        entity.idDB = __assignedId;

        return __assignedId;
    }
}
