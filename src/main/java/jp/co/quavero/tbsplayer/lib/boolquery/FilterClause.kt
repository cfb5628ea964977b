/*
 * A clause with the filter occurrence that takes its terms at construction.
 */
package jp.co.quavero.tbsplayer.lib.boolquery

class FilterClause(terms: List<Term>) : Clause(Occur.FILTER, terms)
