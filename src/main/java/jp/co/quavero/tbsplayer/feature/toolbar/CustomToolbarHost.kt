/*
 * Exposes the CustomToolbar2 that findCustomToolbar returns for a Fragment or Activity host.
 */
package jp.co.quavero.tbsplayer.feature.toolbar

interface CustomToolbarHost {
    val customToolbar: CustomToolbar2
}
