/*
 * Static ObjectBox metadata for UserInfo: its names, entity id 4, three property descriptors and
 * the id property. The single __INSTANCE is what UserInfoCursor hands to its superclass, and the
 * class also supplies the cursor factory and an id getter that reads num. Static fields initialise
 * in textual order, so __INSTANCE exists before the properties that reference it.
 */
package com.tormeren.data.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox EntityInfo generated class properties and methods
 */
public final class UserInfo_ implements EntityInfo<UserInfo> {

    public final static String __DB_NAME = "UserInfo";
    public final static int __ENTITY_ID = 4;
    public final static String __ENTITY_NAME = "UserInfo";
    public final static Class<UserInfo> __ENTITY_CLASS = UserInfo.class;
    public final static CursorFactory<UserInfo> __CURSOR_FACTORY = new UserInfoCursor.Factory();
    static final UserInfoIdGetter __ID_GETTER = new UserInfoIdGetter();
    public final static UserInfo_ __INSTANCE = new UserInfo_();


    /**
     * num has property id 1, and the true flag marks it as the id. Ids 2 and 3 are what
     * UserInfoCursor passes for id and name.
     */
    public final static Property<UserInfo>
            num = new Property<>(__INSTANCE, 0, 1, long.class, "num", true, "num");
    public final static Property<UserInfo>
            id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public final static Property<UserInfo>
            name = new Property<>(__INSTANCE, 2, 3, String.class, "name");
    public final static Property<UserInfo>[] __ALL_PROPERTIES = new Property[]{
            num,
            id,
            name
    };
    /**
     * The entity's id is therefore the long num, while the field called id is an ordinary string
     * property.
     */
    public final static Property<UserInfo> __ID_PROPERTY = num;

    @Override
    public String getDbName() {
        return "UserInfo";
    }

    @Override
    public int getEntityId() {
        return 4;
    }

    @Override
    public String getEntityName() {
        return "UserInfo";
    }

    @Override
    public Class<UserInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public Property<UserInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<UserInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<UserInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UserInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads num directly with no null check, so a null entity throws NullPointerException.
     */
    static final class UserInfoIdGetter implements IdGetter<UserInfo> {
        @Override
        public long getId(UserInfo object) {
            return object.num;
        }
    }

}
