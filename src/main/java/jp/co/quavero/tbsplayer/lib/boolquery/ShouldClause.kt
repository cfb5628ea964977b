/*
 * A clause with the should occurrence that takes its terms at construction.
 */
package jp.co.quavero.tbsplayer.lib.boolquery

class ShouldClause(terms: Collection<Term>) : Clause(Occur.SHOULD, terms)
