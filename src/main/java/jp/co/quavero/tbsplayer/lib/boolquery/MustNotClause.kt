/*
 * A clause with the must_not occurrence that takes its terms at construction.
 */
package jp.co.quavero.tbsplayer.lib.boolquery

class MustNotClause(terms: Collection<Term>) : Clause(Occur.MUST_NOT, terms)
