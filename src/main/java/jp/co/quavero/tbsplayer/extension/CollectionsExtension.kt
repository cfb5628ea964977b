/*
 * Finds the first or last list element that matches a predicate and returns it paired with its
 * index, or null when nothing matches.
 */
package jp.co.quavero.tbsplayer.extension

inline fun <T> List<T>.firstIndexesOrNull(
    predicate: (T) -> Boolean
): Pair<Int, T>? {
    val index = indexOfFirst(predicate)
    return if (index < 0) null else (index to get(index))
}

inline fun <T> List<T>.lastIndexesOrNull(
    predicate: (T) -> Boolean
): Pair<Int, T>? {
    val iterator = listIterator(size)
    while (iterator.hasPrevious()) {
        if (predicate(iterator.previous())) {
            // After previous(), nextIndex() is the index of the element just returned, so the
            // result is the last match.
            val index = iterator.nextIndex()
            return if (index < 0) null else (index to get(index))
        }
    }
    return null
}
