package kotlin.d

public fun <T> contains(array: Array<out T>, element: T): Boolean {
    return indexOf(array, element) >= 0
}

/**
 * Returns first index of [element], or -1 if the array does not contain element.
 */
public fun <T> indexOf(array: Array<out T>, element: T): Int {
    // Null is matched separately so equals is never called on null.
    if (element == null) {
        for (index in array.indices)
            if (array[index] == null)
                return index
    } else {
        for (index in array.indices)
            if (element == array[index])
                return index
    }
    return -1
}
