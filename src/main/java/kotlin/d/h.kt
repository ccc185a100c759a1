package kotlin.d

import java.util.ArrayList

/**
 * Returns a new [ArrayList] of given elements.
 */
public fun <T> arrayListOf(vararg elements: T): ArrayList<T> = if (elements.size == 0) ArrayList() else ArrayList(a_2(elements, true))
