// Stands in for ObjectBox on machines without its native library.
package io.objectbox;

/**
 * Base of the generated entity cursors. The stand-in's boxes keep the entities themselves, so they
 * never open cursors and the native collect calls below are not available.
 */
public abstract class Cursor<T> {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 2;

    protected final long cursor;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        // Only the handle is kept, and tx, entityInfo and boxStore are ignored, whereas
        // ObjectBox's cursor keeps them.
        this.cursor = cursor;
    }

    protected abstract long getId(T entity);

    public abstract long put(T entity);

    protected static long collect313311(long cursor, long keyOrId, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idBA1, byte[] valueBA1,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idInt1, int valueInt1,
                                        int idInt2, int valueInt2, int idInt3, int valueInt3,
                                        int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        throw nativeMissing();
    }

    protected static long collect400000(long cursor, long keyOrId, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idStr4, String valueStr4) {
        throw nativeMissing();
    }

    protected static long collect004000(long cursor, long keyOrId, int flags,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idLong4, long valueLong4) {
        throw nativeMissing();
    }

    private static UnsupportedOperationException nativeMissing() {
        return new UnsupportedOperationException("ObjectBox's native library is not available");
    }
}
