/*
 * Holds the ObjectBox metadata for AllGameBean: its names, entity id, one Property per field, and
 * the cursor factory and id getter the store uses to write and read it. The getters return these
 * static constants, and query code can use the Property fields to refer to stored columns.
 */
package com.tormeren.data.bean;

import com.tormeren.converter.StringListConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/**
 * Properties for entity "AllGameBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class AllGameBean_ implements EntityInfo<AllGameBean> {

    @Override
    public Property<AllGameBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<AllGameBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<AllGameBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<AllGameBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<AllGameBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public final static String __DB_NAME = "AllGameBean";

    public final static int __ENTITY_ID = 7;

    public final static String __ENTITY_NAME = "AllGameBean";

    public final static Class<AllGameBean> __ENTITY_CLASS = AllGameBean.class;

    /**
     * __CURSOR_FACTORY, __ID_GETTER and __INSTANCE are initialised before the Property fields,
     * which pass __INSTANCE to their constructors; moving them below would hand those constructors
     * null.
     */
    public final static CursorFactory<AllGameBean> __CURSOR_FACTORY = new AllGameBeanCursor.Factory();
    static final AllGameBeanIdGetter __ID_GETTER = new AllGameBeanIdGetter();
    public final static AllGameBean_ __INSTANCE = new AllGameBean_();

    /**
     * Arguments are entity info, ordinal, property id, Java type and name; the true flag and the
     * second name mark idDB as the id property.
     */
    public final static Property<AllGameBean> idDB = new Property<>(__INSTANCE, 0, 1, long.class, "idDB", true, "idDB");
    public final static Property<AllGameBean> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public final static Property<AllGameBean> title = new Property<>(__INSTANCE, 2, 3, String.class, "title");
    public final static Property<AllGameBean> packageName = new Property<>(__INSTANCE, 3, 4, String.class, "packageName");
    /**
     * Ordinals follow declaration order while property ids do not: updateTime sits at ordinal 4
     * but has id 16, the id AllGameBeanCursor writes it under.
     */
    public final static Property<AllGameBean> updateTime = new Property<>(__INSTANCE, 4, 16, long.class, "updateTime");
    public final static Property<AllGameBean> thumb = new Property<>(__INSTANCE, 5, 5, String.class, "thumb");
    public final static Property<AllGameBean> version = new Property<>(__INSTANCE, 6, 6, String.class, "version");
    public final static Property<AllGameBean> versionCode = new Property<>(__INSTANCE, 7, 13, int.class, "versionCode");
    public final static Property<AllGameBean> star = new Property<>(__INSTANCE, 8, 8, int.class, "star");
    public final static Property<AllGameBean> description = new Property<>(__INSTANCE, 9, 9, String.class, "description");
    public final static Property<AllGameBean> link = new Property<>(__INSTANCE, 10, 10, String.class, "link");
    public final static Property<AllGameBean> size = new Property<>(__INSTANCE, 11, 11, String.class, "size");
    public final static Property<AllGameBean> log = new Property<>(__INSTANCE, 12, 15, String.class, "log");
    /**
     * Stored as a String, with StringListConverter mapping between that String and the List field.
     */
    public final static Property<AllGameBean> category =
            new Property<>(__INSTANCE, 13, 12, String.class, "category", false,"category",StringListConverter.class, List.class);
    public final static Property<AllGameBean> updateAble = new Property<>(__INSTANCE, 14, 14, boolean.class, "updateAble");

    /**
     * Array order equals the ordinals 0 to 14, so each property's ordinal is also its index here.
     */
    @SuppressWarnings("unchecked")
    public final static Property<AllGameBean>[] __ALL_PROPERTIES = new Property[]{
            idDB,
            id,
            title,
            packageName,
            updateTime,
            thumb,
            version,
            versionCode,
            star,
            description,
            link,
            size,
            log,
            category,
            updateAble
    };

    public final static Property<AllGameBean> __ID_PROPERTY = idDB;

    /**
     * Reads idDB directly, so an object that was never put and never given a key reports 0.
     */
    static final class AllGameBeanIdGetter implements IdGetter<AllGameBean> {
        @Override
        public long getId(AllGameBean object) {
            return object.idDB;
        }
    }


}
