// Stands in for ObjectBox on machines without its native library.
package io.objectbox;

/**
 * The stand-in keeps no native transactions; the type is only passed to the entity cursors.
 */
public class Transaction {
}
