package jp.co.quavero.tbsplayer.data.source.favorites.mapper

import com.squareup.moshi.Moshi

import jp.co.quavero.tbsplayer.data.source.auth.mapper.AuthApiErrorMapper

/**
 * Api Error Mapper.
 *
 * @constructor
 * @param moshi JSONパース用のMoshiライブラリ
 */
class FavoritesApiErrorMapper(moshi: Moshi) : AuthApiErrorMapper(moshi)
