/*
 * Describes the DownStatusBean entity to ObjectBox: its names, entity id, property descriptors,
 * cursor factory and id getter. The properties and DownStatusBeanCursor both rely on the single
 * __INSTANCE and on the property ids defined here. Static fields are initialised in textual order,
 * so the declaration order matters.
 */
package com.tormeren.data.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox DownStatusBean 数据库访问实体生成类
 */
public final class DownStatusBean_ implements EntityInfo<DownStatusBean> {
    public static final String __DB_NAME = "DownStatusBean";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "DownStatusBean";
    public static final Class<DownStatusBean> __ENTITY_CLASS = DownStatusBean.class;
    /**
     * Supplies DownStatusBeanCursor.Factory, which builds the cursor that put uses.
     */
    public static final CursorFactory<DownStatusBean> __CURSOR_FACTORY = new DownStatusBeanCursor.Factory();
    static final DownStatusBeanIdGetter __ID_GETTER = new DownStatusBeanIdGetter();
    /**
     * __INSTANCE has to be assigned before the Property fields below, because each one is built
     * with it. Moving this line after them would pass null.
     */
    public static final DownStatusBean_ __INSTANCE = new DownStatusBean_();

    /**
     * The first number is the property's position in __ALL_PROPERTIES, and the second is the
     * property id that DownStatusBeanCursor reads through .id. The true marks this as the id
     * property.
     */
    public static final Property<DownStatusBean> id = new Property(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    public static final Property<DownStatusBean> icon = new Property(__INSTANCE, 1, 2, String.class, "icon");
    public static final Property<DownStatusBean> title = new Property(__INSTANCE, 2, 3, String.class, "title");
    public static final Property<DownStatusBean> downloadUrl = new Property(__INSTANCE, 3, 4, String.class, "downloadUrl");
    public static final Property<DownStatusBean> packageName = new Property(__INSTANCE, 4, 5, String.class, "packageName");
    public static final Property<DownStatusBean> localPath = new Property(__INSTANCE, 5, 6, String.class, "localPath");
    public static final Property<DownStatusBean> progress = new Property(__INSTANCE, 6, 7, Float.TYPE, "progress");
    public static final Property<DownStatusBean> installed = new Property(__INSTANCE, 7, 8, Boolean.TYPE, "installed");
    /**
     * The array order matches positions 0 to 7 given in each Property.
     */
    public static final Property<DownStatusBean>[] __ALL_PROPERTIES = new Property[]{id, icon, title, downloadUrl, packageName, localPath, progress, installed};
    public static final Property<DownStatusBean> __ID_PROPERTY;

    static {
        __ID_PROPERTY = id;
    }

    @Override
    public Property<DownStatusBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<DownStatusBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<DownStatusBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<DownStatusBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        // This literal repeats __DB_NAME, and getEntityName and getEntityId likewise repeat the
        // constants above, so a rename must change both places.
        return "DownStatusBean";
    }

    @Override
    public Class<DownStatusBean> getEntityClass() {
        return DownStatusBean.class;
    }

    @Override
    public String getEntityName() {
        return "DownStatusBean";
    }

    @Override
    public int getEntityId() {
        return 1;
    }

    static final class DownStatusBeanIdGetter implements IdGetter<DownStatusBean> {
        DownStatusBeanIdGetter() {
        }

        @Override
        public long getId(DownStatusBean object) {
            // Returns 0 for a bean that has not yet been stored.
            return object.id;
        }
    }
}
