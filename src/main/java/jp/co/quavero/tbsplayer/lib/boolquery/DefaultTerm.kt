package jp.co.quavero.tbsplayer.lib.boolquery

/**
 * An exact match, for example {"term": {"content_type.keyword": "tv_episode"}}.
 */
class DefaultTerm(key: String, value: String) : SimpleTerm("term", key, value)
