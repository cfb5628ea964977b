/*
 * Declares a class with no members or state; AdApiService takes an instance in its constructor.
 */
package jp.co.quavero.tbsplayer.data.source.ad.config

class AdApiConfig {
}
