/*
 * Describes GameCatEntity to ObjectBox: entity id 5, three properties, the key getter and the
 * cursor factory. GameCatEntityCursor takes its property ids and id getter from here, so changing
 * an id here changes what the cursor writes. Queries can name columns through the public Property
 * fields.
 */
package com.tormeren.data.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "GameCatEntity". Can be used for QueryBuilder and for referencing DB
 * names.
 */
public final class GameCatEntity_ implements EntityInfo<GameCatEntity> {

    public final static String __DB_NAME = "GameCatEntity";

    public final static int __ENTITY_ID = 5;

    public final static String __ENTITY_NAME = "GameCatEntity";

    public final static Class<GameCatEntity> __ENTITY_CLASS = GameCatEntity.class;

    public final static CursorFactory<GameCatEntity> __CURSOR_FACTORY = new GameCatEntityCursor.Factory();
    static final GameCatEntityIdGetter __ID_GETTER = new GameCatEntityIdGetter();
    /**
     * This is declared before the properties because each Property constructor receives it and
     * static fields initialise in order. Placed later, it would still be null when they are built.
     */
    public final static GameCatEntity_ __INSTANCE = new GameCatEntity_();

    /**
     * idDB has ordinal 0 and id 1 and is the key; id and title follow with ids 2 and 3.
     */
    public final static Property<GameCatEntity> idDB = new Property<>(__INSTANCE, 0, 1, long.class, "idDB", true, "idDB");
    public final static Property<GameCatEntity> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public final static Property<GameCatEntity> title = new Property<>(__INSTANCE, 2, 3, String.class, "title");

    /**
     * The unchecked cast is needed because Java cannot create a generic array, and the entries
     * follow ordinals 0 to 2.
     */
    @SuppressWarnings("unchecked")
    public final static Property<GameCatEntity>[] __ALL_PROPERTIES = new Property[]{
            idDB,
            id,
            title
    };

    public final static Property<GameCatEntity> __ID_PROPERTY = idDB;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<GameCatEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<GameCatEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<GameCatEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<GameCatEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<GameCatEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns idDB, which put fills in after each write.
     */
    static final class GameCatEntityIdGetter implements IdGetter<GameCatEntity> {
        @Override
        public long getId(GameCatEntity object) {
            return object.idDB;
        }
    }

}
