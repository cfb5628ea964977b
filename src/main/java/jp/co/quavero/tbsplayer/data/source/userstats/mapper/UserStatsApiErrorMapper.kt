package jp.co.quavero.tbsplayer.data.source.userstats.mapper

import com.squareup.moshi.Moshi
import jp.co.quavero.tbsplayer.data.source.auth.mapper.AuthApiErrorMapper

/**
 * UserStats API error mapper
 */
class UserStatsApiErrorMapper(moshi: Moshi) : AuthApiErrorMapper(moshi)
