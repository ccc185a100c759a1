/*
 * Returns the array itself only for Object[]-typed varargs; otherwise copies it into a new
 * Object[].
 */
package kotlin.d

import java.util.Arrays

internal fun <T> copyToArrayOfAny(array: Array<out T>, isVarargs: Boolean): Array<out Any?> {
    return if (isVarargs && array.javaClass == Array<Any?>::class.java) array as Array<out Any?> else Arrays.copyOf(array, array.size, Array<Any?>::class.java)
}
