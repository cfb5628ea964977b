/*
 * Declares an injectable view model that takes a Context named appContext and adds no state or
 * behavior.
 */
package jp.co.quavero.tbsplayer.feature.app_setting

import android.content.Context
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import javax.inject.Named

class AppSettingViewModel @Inject constructor(@Named("appContext") appContext: Context) : ViewModel()
