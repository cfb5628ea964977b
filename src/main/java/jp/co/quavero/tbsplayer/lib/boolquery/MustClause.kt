/*
 * A clause with the must occurrence that takes its terms at construction.
 */
package jp.co.quavero.tbsplayer.lib.boolquery

class MustClause(terms: Collection<Term>) : Clause(Occur.MUST, terms)
