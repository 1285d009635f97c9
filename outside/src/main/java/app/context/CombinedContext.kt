/*
 * Represents a coroutine context as a left-leaning chain of nodes, each holding one element plus a
 * left context that is either another node or a single element at the end. fold visits elements
 * from the far left first, while get, containsAll, size and minusKey walk the left chain
 * iteratively. equals treats two chains as equal when they have the same size and each element is
 * found by key, regardless of order.
 */
package app.context

import java.io.Serializable

import functions.FoldOperation

class CombinedContext(
    val element: ContextElementKeyed,
    val left: CoroutineContext
) : CoroutineContext, Serializable {

    /**
     * The leftmost element is combined first; for a chain holding a then b, the result is
     * operation(operation(initial, a), b).
     */
    override fun <R> fold(initial: R, operation: FoldOperation<R, ContextElementKeyed, R>): R {
        return operation.invoke(left.fold(initial, operation), element)
    }

    override operator fun <E : ContextElementKeyed> get(key: Key<E>): E? {
        var cur = this
        // A loop instead of recursion keeps stack use flat on long chains; the first element
        // matching the key wins.
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next !is CombinedContext) return next[key]
            cur = next
        }
    }

    private fun contains(element: ContextElementKeyed): Boolean =
        get(element.key) == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next !is CombinedContext) return contains(next as ContextElementKeyed)
            cur = next
        }
    }

    /**
     * Counting starts at 2 for this node's element plus the single element at the end of the
     * chain; for example, CombinedContext(c, CombinedContext(b, a)) gives 3.
     */
    private fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext &&
                other.size() == size() && other.containsAll(this)

    override fun hashCode(): Int =
        left.hashCode() + element.hashCode()

    override fun plus(context: CoroutineContext): CoroutineContext = super.plus(context)

    /**
     * If this node holds the key, the whole node is dropped by returning left. An unchanged left
     * returns this without allocating, and a left that became empty collapses to just this
     * element.
     */
    override fun minusKey(key: Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    /**
     * The result lists elements left to right, for example "[a, b]".
     */
    override fun toString(): String = "[${
        fold(
            ""
        ) { acc: String, element: ContextElementKeyed -> if (acc.isEmpty()) element.toString() else "$acc, $element" }
    }]"
}
