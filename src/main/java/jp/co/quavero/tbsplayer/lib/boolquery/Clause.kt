/*
 * One bool-query occurrence group: its terms become a JSON array under the occurrence name, for
 * example "filter".
 */
package jp.co.quavero.tbsplayer.lib.boolquery

import com.google.gson.JsonArray
import com.google.gson.JsonElement

open class Clause(val occur: Occur, terms: Collection<Term>? = null): BoolElement {
    enum class Occur(val value: String) {
        FILTER("filter"), MUST("must"), MUST_NOT("must_not"), SHOULD("should")
    }

    protected val terms = arrayListOf<Term>()

    init {
        // Here `terms` is the constructor parameter, which shadows the field; null leaves the list
        // empty.
        terms?.let { this.terms.addAll(terms) }
    }

    fun add(term: Term) {
        terms.add(term)
    }

    fun addAll(terms : Collection<Term>) {
        this.terms.addAll(terms)
    }

    override fun key() = occur.value

    override fun value(): JsonElement {
        val array = JsonArray()
        for (term in terms) {
            array.add(term.toJson())
        }
        return array
    }
}
