/*
 * Compares two Pairs by their first element as a nullable Int, and compareValues orders null
 * before any number. An argument that is not a Pair, or whose first is neither an Int nor null,
 * throws ClassCastException. T is not used.
 */
package jp.co.quavero.tbsplayer.feature.detail

import kotlin.Pair
import kotlin.comparisons.compareValues

// Pair の first (Int) で比較する
@Suppress("unused")
class SortedByFirstComparator<T> : Comparator<Any> {
    override fun compare(lhs: Any, rhs: Any): Int {
        val left = (lhs as Pair<*, *>).first as Int?
        val right = (rhs as Pair<*, *>).first as Int?
        return compareValues(left, right)
    }
}
