package jp.co.quavero.tbsplayer.lib.boolquery

/**
 * A pattern match, for example {"wildcard": {"title.value.keyword": "*news*"}}.
 */
class WildcardTerm(key: String, value: String) : SimpleTerm("wildcard", key, value)
