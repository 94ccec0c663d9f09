/*
 * Lazily splits a character sequence into index ranges that lie between the matches getNextMatch
 * reports as start index and length, or as null when none remain. The iterator works one range
 * ahead. hasNext and next share a state of -1 (not computed), 0 (done) or 1 (item ready). A
 * positive limit caps the number of ranges, and the last range takes the rest of the input.
 */
package unnamed

private class SplitSequence(private val input: CharSequence, private val startIndex: Int, private val limit: Int, private val getNextMatch: CharSequence.(currentIndex: Int) -> Pair<Int, Int>?) : Sequence<IntRange> {

    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {

        private var nextIndex = 0
        private var currentStartIndex = startIndex.coerceIn(0, input.length)
        private var nextSearchIndex = currentStartIndex

        private var nextState: Int = -1
        private var nextItem: IntRange? = null
        private fun calcNext() {
            // A negative search index marks that the final range has already been produced.
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
            } else {
                // Example: with limit 2 on "a,b,c" and comma matches, the first call yields 0..0
                // and the second yields 2..4, covering "b,c".
                if (limit > 0 && ++nextIndex >= limit || nextSearchIndex > input.length) {
                    nextState = 1
                    nextItem = currentStartIndex..input.lastIndex
                    nextSearchIndex = -1
                } else {
                    val match = getNextMatch(input, nextSearchIndex)
                    if (match == null) {
                        nextState = 1
                        nextItem = currentStartIndex..input.lastIndex
                        nextSearchIndex = -1
                    } else {
                        val (index, length) = match

                        nextItem = currentStartIndex..index - 1

                        currentStartIndex = index + length
                        // An empty match would be found again at the same index, so the search
                        // steps forward by one to avoid looping forever.
                        nextSearchIndex = currentStartIndex + if (length == 0) 1 else 0
                        nextState = 1
                    }
                }
            }
        }

        fun nextRange(): IntRange {
            if (nextState == -1)
                calcNext()
            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem as IntRange
            // Clean next to avoid keeping reference on yielded instance
            nextItem = null
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }

        override fun next(): IntRange = nextRange()
    }
}
