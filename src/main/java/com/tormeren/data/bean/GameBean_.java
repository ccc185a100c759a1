/*
 * Describes GameBean to ObjectBox: its entity name and id, its 22 properties, and the objects that
 * read keys and create cursors. Each Property is built from an ordinal, a property id, a Java type
 * and a name. idDB is flagged as the id, and category is stored as a String through
 * StringListConverter but read back as a List. GameBeanCursor reads its property ids and id getter
 * from here, so the two classes must stay in step, and queries can use the Property fields to name
 * columns.
 */
package com.tormeren.data.bean;

import com.tormeren.converter.StringListConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/**
 * Properties for entity "GameBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class GameBean_ implements EntityInfo<GameBean> {

    public final static String __DB_NAME = "GameBean";

    /**
     * The entity id 2 tells GameBean apart from other entities in the same store, such as
     * GameCatEntity with 5.
     */
    public final static int __ENTITY_ID = 2;

    public final static String __ENTITY_NAME = "GameBean";

    public final static Class<GameBean> __ENTITY_CLASS = GameBean.class;

    /**
     * Order matters here: static fields initialise top to bottom, so __INSTANCE must be created
     * before the Property fields below that receive it. Moving it after them would pass null to
     * every Property.
     */
    public final static CursorFactory<GameBean> __CURSOR_FACTORY = new GameBeanCursor.Factory();
    static final GameBeanIdGetter __ID_GETTER = new GameBeanIdGetter();
    public final static GameBean_ __INSTANCE = new GameBean_();

    /**
     * The arguments are ordinal, property id, type and name, plus, for idDB only, the id flag true
     * and its database name. Each id is one above its ordinal, running from 1 for idDB to 22 for
     * catName.
     */
    public final static Property<GameBean> idDB = new Property<>(__INSTANCE, 0, 1, long.class, "idDB", true, "idDB");
    public final static Property<GameBean> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public final static Property<GameBean> title = new Property<>(__INSTANCE, 2, 3, String.class, "title");
    public final static Property<GameBean> packageName = new Property<>(__INSTANCE, 3, 4, String.class, "packageName");
    public final static Property<GameBean> thumb = new Property<>(__INSTANCE, 4, 5, String.class, "thumb");
    public final static Property<GameBean> version = new Property<>(__INSTANCE, 5, 6, String.class, "version");
    public final static Property<GameBean> versionCode = new Property<>(__INSTANCE, 6, 7, int.class, "versionCode");
    public final static Property<GameBean> updateTime = new Property<>(__INSTANCE, 7, 8, long.class, "updateTime");
    public final static Property<GameBean> star = new Property<>(__INSTANCE, 8, 9, int.class, "star");
    public final static Property<GameBean> description = new Property<>(__INSTANCE, 9, 10, String.class, "description");
    public final static Property<GameBean> link = new Property<>(__INSTANCE, 10, 11, String.class, "link");
    public final static Property<GameBean> size = new Property<>(__INSTANCE, 11, 12, String.class, "size");
    public final static Property<GameBean> log = new Property<>(__INSTANCE, 12, 13, String.class, "log");
    /**
     * String is the stored type and List the Java type, with StringListConverter named between
     * them, so the whole list is saved as one string.
     */
    public final static Property<GameBean> category =
            new Property<>(__INSTANCE, 13, 14, String.class, "category", false, "category", StringListConverter.class, List.class);
    public final static Property<GameBean> updateAble = new Property<>(__INSTANCE, 14, 15, boolean.class, "updateAble");
    public final static Property<GameBean> installed = new Property<>(__INSTANCE, 15, 16, boolean.class, "installed");
    public final static Property<GameBean> lastOperateTime = new Property<>(__INSTANCE, 16, 17, long.class, "lastOperateTime");
    public final static Property<GameBean> localPath = new Property<>(__INSTANCE, 17, 18, String.class, "localPath");
    public final static Property<GameBean> progress = new Property<>(__INSTANCE, 18, 19, float.class, "progress");
    public final static Property<GameBean> wifiRequired = new Property<>(__INSTANCE, 19, 20, boolean.class, "wifiRequired");
    public final static Property<GameBean> catId = new Property<>(__INSTANCE, 20, 21, String.class, "catId");
    public final static Property<GameBean> catName = new Property<>(__INSTANCE, 21, 22, String.class, "catName");

    /**
     * The unchecked cast is needed because Java cannot create a generic array. The order follows
     * the ordinals 0 to 21.
     */
    @SuppressWarnings("unchecked")
    public final static Property<GameBean>[] __ALL_PROPERTIES = new Property[]{
            idDB,
            id,
            title,
            packageName,
            thumb,
            version,
            versionCode,
            updateTime,
            star,
            description,
            link,
            size,
            log,
            category,
            updateAble,
            installed,
            lastOperateTime,
            localPath,
            progress,
            wifiRequired,
            catId,
            catName
    };

    public final static Property<GameBean> __ID_PROPERTY = idDB;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<GameBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<GameBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<GameBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<GameBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<GameBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the key straight from the public idDB field. GameBeanCursor uses this same instance.
     */
    static final class GameBeanIdGetter implements IdGetter<GameBean> {
        @Override
        public long getId(GameBean object) {
            return object.idDB;
        }
    }

}
