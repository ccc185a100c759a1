package kotlin.d

/**
 * A read-only Collection over an array, as arrayListOf (h.kt) hands it to ArrayList; its
 * toArray copies with copyToArrayOfAny (g.kt).
 */
internal class a_2<T>(val values: Array<out T>, val isVarargs: Boolean) : Collection<T> {
    override val size: Int get() = values.size
    override fun isEmpty(): Boolean = values.isEmpty()
    override fun contains(element: T): Boolean = indexOf(values, element) >= 0
    override fun containsAll(elements: Collection<T>): Boolean = elements.all { contains(it) }
    override fun iterator(): Iterator<T> = values.iterator()
    fun toArray(): Array<out Any?> = copyToArrayOfAny(values, isVarargs)
}
