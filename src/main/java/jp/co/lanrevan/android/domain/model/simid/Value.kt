/*
 * Open, empty base type usable wherever ArgsInterface arguments are expected.
 */
package jp.co.lanrevan.android.domain.model.simid

open class Value(
) : ArgsInterface
