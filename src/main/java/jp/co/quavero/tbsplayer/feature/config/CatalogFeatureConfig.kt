/*
 * Holds the offscreen page limit setting for catalog pagers.
 */
package jp.co.quavero.tbsplayer.feature.config

class CatalogFeatureConfig(
  val pagerOffscreenPageLimit: Int
) {
}
