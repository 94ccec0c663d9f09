/*
 * Removes every list element that matches a predicate and reports whether anything was removed.
 * Random-access lists are compacted in place, with kept elements shifted forward and the tail
 * trimmed. Other lists fall back to removal through the iterator.
 */
package unnamed

fun <T> MutableList<T>.removeAll(predicate: (T) -> Boolean): Boolean {
    return removeAllIndexed(predicate, true)
}

private fun <T> MutableList<T>.removeAllIndexed(predicate: (T) -> Boolean, flag: Boolean): Boolean {

    if (this !is RandomAccess)
        return removeAllInternal(predicate, flag)

    var w = 0
    for (i in 0..this.lastIndex) {
        val element = this[i]
        // Partition the list in retained and removed elements
        if (predicate(element) != flag) {
            if (w != i)
                this[w] = element
            w++
        }
    }
    if (w < size) {
        // Trimming from the end avoids shifting. Example: removing evens from [1,2,3,4] compacts
        // it to [1,3,3,4] with w=2, then indices 3 and 2 are dropped.
        for (i in lastIndex downTo w) {
            this.removeAt(i)
        }
        return true
    }
    return false
}

private fun <T> MutableIterable<T>.removeAllInternal(predicate: (T) -> Boolean, flag: Boolean): Boolean {
    var result = false
    val iteratorInfix = iterator()
    while (iteratorInfix.hasNext()) {
        if (predicate(iteratorInfix.next()) == flag) {
            iteratorInfix.remove()
            result = true
        }
    }
    return result
}
