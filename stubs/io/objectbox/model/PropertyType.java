// Stands in for ObjectBox on machines without its native library.
package io.objectbox.model;

public final class PropertyType {
    public static final short Bool = 1;
    public static final short Int = 5;
    public static final short Long = 6;
    public static final short Float = 7;
    public static final short String = 9;

    private PropertyType() {
    }
}
