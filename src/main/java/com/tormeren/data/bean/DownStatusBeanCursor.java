/*
 * Writes DownStatusBean objects into ObjectBox for a transaction. put sends the entity's fields in
 * two native collect calls: the first carries four strings and the second carries the rest along
 * with the id. It then stores the returned id back in the bean. The property ids come from
 * DownStatusBean_, and Factory lets that metadata class create cursors.
 */
package com.tormeren.data.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox DownStatusBean 数据库访问实体生成类
 */

public final class DownStatusBeanCursor extends Cursor<DownStatusBean> {
    /**
     * The shared getter simply reads the bean's public id field.
     */
    private static final DownStatusBean_.DownStatusBeanIdGetter ID_GETTER = DownStatusBean_.__ID_GETTER;


    /**
     * Property ids are copied from DownStatusBean_, so the numbers in its Property definitions
     * determine which stored property each value goes to.
     */
    private static final int __ID_icon = DownStatusBean_.icon.id;
    private static final int __ID_title = DownStatusBean_.title.id;
    private static final int __ID_downloadUrl = DownStatusBean_.downloadUrl.id;
    private static final int __ID_packageName = DownStatusBean_.packageName.id;
    private static final int __ID_localPath = DownStatusBean_.localPath.id;
    private static final int __ID_progress = DownStatusBean_.progress.id;
    private static final int __ID_installed = DownStatusBean_.installed.id;


    public DownStatusBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DownStatusBean_.__INSTANCE, boxStore);
    }

    /**
     * 获取实体的id
     */
    @Override
    public final long getId(DownStatusBean object) {

        return ID_GETTER.getId(object);
    }

    /**
     * 插入或更新数据库数据
     */
    @Override
    public final long put(DownStatusBean entity) {
        String icon = entity.icon;
        // A null string is passed with property id 0 instead of its real id, the same 0 used for
        // the empty slots in the second call, so no value is sent for it.
        int __id2 = icon != null ? __ID_icon : 0;
        String title = entity.title;
        int __id3 = title != null ? __ID_title : 0;
        String downloadUrl = entity.downloadUrl;
        int __id4 = downloadUrl != null ? __ID_downloadUrl : 0;
        String packageName = entity.packageName;
        int __id5 = packageName != null ? __ID_packageName : 0;

        // This first call sends the id as 0L. Only the second call carries entity.id and returns
        // the resulting id, so the two calls must run in this order.
        Cursor.collect400000(this.cursor, 0L, 1, __id2, icon, __id3, title, __id4, downloadUrl, __id5, packageName);
        String localPath = entity.localPath;
        int __id6 = localPath != null ? __ID_localPath : 0;
        // installed is sent as 1 or 0 in a long slot, and progress goes in a float slot. If
        // entity.id is 0, the returned value is the id the store assigned to the new object.
        long id = Cursor.collect313311(this.cursor, entity.id, 2, __id6, localPath, 0, null, 0, null, 0, null, __ID_installed, entity.installed ? 1L : 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, __ID_progress, entity.progress, 0, 0.0);
        // Writing the id back makes a later put of the same bean update that object instead of
        // adding another.
        entity.id = id;

        return id;
    }

    /**
     * 辅助类
     */
    static final class Factory implements CursorFactory<DownStatusBean> {
        @Override
        public Cursor<DownStatusBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Called with the transaction and native cursor handle so that each transaction gets
            // its own cursor instance.
            return new DownStatusBeanCursor(tx, cursor, boxStore);
        }
    }
}
