/*
 * Null-safe check that a CustomData has at least one ab_test entry; a null receiver or a null list
 * gives false.
 */
@file:JvmName("CustomDataKt")

package jp.co.quavero.tbsplayer.data.source.catalogs.entity.content

fun CustomData?.hasAbTestValue(): Boolean {
    return this?.ab_test.isNullOrEmpty().not()
}
