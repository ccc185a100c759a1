/*
 * Describes the GameChannelBean entity to ObjectBox: its names, entity id, key property and
 * ordered property list, plus the id getter and cursor factory the store uses to read keys and
 * open cursors. Queries and GameChannelBeanCursor take their property ids from the static Property
 * fields here.
 */
package com.tormeren.data.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "GameChannelBean". Can be used for QueryBuilder and for referencing DB
 * names.
 */
public final class GameChannelBean_ implements EntityInfo<GameChannelBean> {

    public final static String __DB_NAME = "GameChannelBean";

    /**
     * This must equal the entity id in the model that MyObjectBox builds, which is 3.
     */
    public final static int __ENTITY_ID = 3;

    public final static String __ENTITY_NAME = "GameChannelBean";

    public final static Class<GameChannelBean> __ENTITY_CLASS = GameChannelBean.class;

    public final static CursorFactory<GameChannelBean> __CURSOR_FACTORY = new GameChannelBeanCursor.Factory();
    static final GameChannelBeanIdGetter __ID_GETTER = new GameChannelBeanIdGetter();
    /**
     * This is declared before the properties because each Property constructor takes __INSTANCE.
     * Under Java's static init order, moving it below them would pass null.
     */
    public final static GameChannelBean_ __INSTANCE = new GameChannelBean_();

    /**
     * The arguments are ordinal, property id, type, name, whether it is the key, and database
     * name; the property ids 1 to 3 match the model.
     */
    public final static Property<GameChannelBean> idDB = new Property<>(__INSTANCE, 0, 1, long.class, "idDB", true, "idDB");
    public final static Property<GameChannelBean> packageName = new Property<>(__INSTANCE, 1, 2, String.class, "packageName");
    public final static Property<GameChannelBean> id = new Property<>(__INSTANCE, 2, 3, long.class, "id");

    /**
     * The order follows the ordinals 0, 1 and 2 given above.
     */
    @SuppressWarnings("unchecked")
    public final static Property<GameChannelBean>[] __ALL_PROPERTIES = new Property[]{
            idDB,
            packageName,
            id
    };

    public final static Property<GameChannelBean> __ID_PROPERTY = idDB;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<GameChannelBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<GameChannelBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<GameChannelBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<GameChannelBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<GameChannelBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class GameChannelBeanIdGetter implements IdGetter<GameChannelBean> {
        @Override
        public long getId(GameChannelBean object) {
            // An idDB of 0 marks an object that has not been stored yet.
            return object.idDB;
        }
    }

}
