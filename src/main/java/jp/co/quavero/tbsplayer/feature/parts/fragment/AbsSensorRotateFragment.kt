/*
 * Turns raw accelerometer readings into one of the four Surface rotation constants and tells
 * subclasses through onRotationChanged when that changes. The listener runs only while the
 * fragment is started, the system auto-rotate setting is on and fixed-orientation mode is off. A
 * ContentObserver on the auto-rotate setting and setFixedOrientationMode register or unregister it
 * as those conditions change. Readings are thinned to one per samplingPeriodMs, turned into a
 * 0–359 degree angle, bucketed into 90-degree sectors, filtered by an optional ignore list and
 * compared with the last rotation.
 */
package jp.co.quavero.tbsplayer.feature.parts.fragment

import android.app.Activity
import android.content.Context
import android.database.ContentObserver
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Surface
import dagger.android.support.DaggerFragment
import kotlin.math.atan2
import timber.log.Timber

abstract class AbsSensorRotateFragment : DaggerFragment() {
    companion object {
        /**
         * Minimum gap in milliseconds between processed sensor events; the default lets at most
         * one reading per second through.
         */
        protected const val DEFAULT_SAMPLING_PERIOD_MS = 1000

        /**
         * Marks a reading too close to flat to give a usable angle.
         */
        protected const val ORIENTATION_UNKNOWN = -1

        protected const val ROTATION_UNKNOWN = -1

        /**
         * Indexes into SensorEvent.values for the x, y and z axes.
         */
        protected const val _DATA_X = 0
        protected const val _DATA_Y = 1
        protected const val _DATA_Z = 2
    }

    protected lateinit var sensorManager: SensorManager

    protected var samplingPeriodMs = DEFAULT_SAMPLING_PERIOD_MS

    /**
     * -1 means no rotation has been reported yet, so the next valid rotation always reaches
     * onRotationChanged.
     */
    private var _lastRotation = -1

    /**
     * Rotations listed here are dropped by handleRotation; null ignores nothing.
     */
    private var _ignoreRotations: IntArray? = null

    /**
     * 方向固定モード
     */
    private var _fixedOrientationMode: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sensorManager = requireContext()
            .getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    override fun onStart() {
        super.onStart()

        // Reset so the first valid rotation after the fragment returns to the foreground is
        // reported, even if it matches the one seen before stopping.
        _lastRotation = -1
        registerSensorListener()

        val activity = requireActivity()
        registerContentObserver(activity)
    }

    override fun onStop() {
        super.onStop()

        val activity = requireActivity()
        unregisterContentObserver(activity)
        unregisterSensorListener()
    }

    /**
     * 画面の向きを変える
     */
    protected fun requestOrientation(orientation: Int) {
        Timber.d("[Orientation] $orientation")
        activity?.requestedOrientation = orientation
    }

    /**
     * 「画面の自動回転」されているか調べる
     *
     * @return 「画面の自動回転」されているかのフラグ
     */
    protected fun isAutoOrientation(context: Context): Boolean {
        return try {
            // ACCELEROMETER_ROTATION is 1 when the user has auto-rotate on; a missing setting
            // reads as the default 0, and any exception counts as off.
            Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }

    protected fun isFixedOrientation(): Boolean {
        return _fixedOrientationMode == true
    }

    protected fun setFixedOrientationMode(mode: Boolean) {
        // An equal value does nothing, so repeated calls neither re-register the listener nor fire
        // the callback again.
        if (mode != _fixedOrientationMode) {
            _fixedOrientationMode = mode

            handleFixedOrientationMode(mode)
        }
    }

    protected open fun handleFixedOrientationMode(mode: Boolean) {
        // Entering fixed mode stops the sensor; leaving it re-registers only if auto-rotate is on,
        // because registerSensorListener checks that again.
        if (mode) {
            unregisterSensorListener()
        } else {
            registerSensorListener()
        }

        Timber.d("[Orientation] FixedOrientationMode: $mode")

        onFixedOrientationModeChanged(mode)
    }

    /**
     * 方向固定モードを変更
     */
    protected fun toggleFixedOrientationMode(action: ((Boolean) -> Unit)? = null) {
        // The new mode is computed first so that action receives the value now in effect.
        val fixed = !isFixedOrientation()
        setFixedOrientationMode(fixed)
        action?.invoke(fixed)
    }

    /**
     * センサーリスナーを登録
     */
    protected open fun registerSensorListener() {
        // Each guard returns silently: with no context, auto-rotate off, or fixed mode on, the
        // listener stays unregistered.
        val context = context ?: return

        if (!isAutoOrientation(context)) {
            return
        }

        if (isFixedOrientation()) {
            return
        }

        _registerSensorListener()
    }

    /**
     * センサーリスナーを登録し、センサーを取得する
     */
    protected open fun _registerSensorListener() {
        // A device without an accelerometer only logs a warning, and no rotation events will ever
        // arrive.
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

        if (sensor == null) {
            Timber.w("no Accelerometer")
            return
        }

        sensorManager.registerListener(
            getSensorEventListener(),
            sensor,
            SensorManager.SENSOR_DELAY_NORMAL // 内部でsamplingPeriodMsを設定して、自前でフィルタリングする
        )
    }

    /**
     * センサーリスナーを登録解除
     */
    protected open fun unregisterSensorListener() {
        sensorManager.unregisterListener(getSensorEventListener())
    }

    /**
     * Registration and unregistration both go through this getter, so an override must return the
     * same instance each time or unregisterListener will not find it.
     */
    protected open fun getSensorEventListener(): SensorEventListener {
        return sensorEventListener
    }

    /**
     * センサーリスナー
     *
     */
    private val sensorEventListener: SensorEventListener = object : SensorEventListener {
        // Starting at zero lets the first event pass the sampling check.
        private var _lastTimestamp = 0L
        private var _lastOrientation = ORIENTATION_UNKNOWN

        override fun onSensorChanged(event: SensorEvent) {
            val current = System.currentTimeMillis()
            // Uses wall-clock time, not event.timestamp. For example, with 1000 ms an event
            // arriving 400 ms after the last accepted one is discarded.
            if (current - _lastTimestamp < samplingPeriodMs) {
                // サンプリング間隔を制御する
                return
            }
            _lastTimestamp = current

            // 加速度センサの値
            val values = event.values

            // 方向を求める
            var orientation = ORIENTATION_UNKNOWN
            val x = -values[_DATA_X]
            val y = -values[_DATA_Y]
            val z = -values[_DATA_Z]
            val magnitude = x * x + y * y
            // An angle is computed only when the x-y component is at least half the size of z
            // (x²+y² ≥ z²/4); a device lying flat stays ORIENTATION_UNKNOWN.
            if (magnitude * 4 >= z * z) {
                // Degrees per radian.
                val oneEightyOverPi = 57.29578f
                // Example: held upright in portrait the raw y is about 9.8, so x=0, y=-9.8,
                // atan2(9.8, 0)=90° and orientation=0. A raw x of 9.8 gives atan2(0, -9.8)=180°,
                // so 90-180=-90, which normalizes to 270.
                orientation = 90 - Math.round(atan2(-y, x) * oneEightyOverPi)
                // normalize to 0 - 359 range
                while (orientation >= 360) {
                    orientation -= 360
                }
                while (orientation < 0) {
                    orientation += 360
                }
            }

            // Only changes are forwarded, including a switch to ORIENTATION_UNKNOWN.
            if (orientation != _lastOrientation) {
                _lastOrientation = orientation
                onOrientationChanged(_lastOrientation)
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    /**
     * センサーの値から方向が変化したときの処理
     *
     * @param orientation 回転角度
     */
    protected open fun onOrientationChanged(orientation: Int) {
        Timber.d("orientation: $orientation")

        // An unknown angle leaves _lastRotation untouched, so the last reported rotation still
        // stands.
        if (orientation == ORIENTATION_UNKNOWN) {
            return
        }

        val orientationOffset = 45
        val rotationChangeDegree = 90
        // Adding 45 centres each 90-degree bucket on a right angle: 0–44 and 315–359 give
        // ROTATION_0, 45–134 ROTATION_270, 135–224 ROTATION_180 and 225–314 ROTATION_90. For
        // example, 300 becomes 345/90 = 3, which is ROTATION_90.
        val rotation = when ((orientation + orientationOffset) / rotationChangeDegree) {
            1 -> Surface.ROTATION_270
            2 -> Surface.ROTATION_180
            3 -> Surface.ROTATION_90
            4 -> Surface.ROTATION_0
            0 -> Surface.ROTATION_0
            else -> return
        }

        handleRotation(rotation)
    }

    protected open fun setIgnoreRotations(rotations: IntArray?) {
        _ignoreRotations = rotations
    }

    protected fun shouldRotationIgnored(rotation: Int): Boolean {
        return _ignoreRotations?.contains(rotation) ?: false
    }

    protected open fun handleRotation(rotation: Int) {
        if (shouldRotationIgnored(rotation)) {
            // Resetting to -1 means that returning from an ignored rotation to the previous one is
            // reported as a change again.
            _lastRotation = -1
            return
        }

        val lastRotation = _lastRotation
        _lastRotation = rotation

        // lastRotation passed to the subclass is -1 the first time after onStart and after an
        // ignored rotation.
        if (rotation != lastRotation) {
            onRotationChanged(rotation, lastRotation)
        }
    }

    /**
     * 画面の向きが変化したときの処理
     */
    abstract protected fun onRotationChanged(rotation: Int, lastRotation: Int)

    protected open fun onFixedOrientationModeChanged(mode: Boolean) {
    }

    /**
     * 「画面の自動回転」設定変更を検知するContentObserver
     */
    protected fun registerContentObserver(activity: Activity) {
        // 設定(画面の自動回転)の変更を監視
        activity.contentResolver.registerContentObserver(
            Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
            true,
            getContentObserver()
        )
    }

    protected fun unregisterContentObserver(activity: Activity) {
        activity.contentResolver.unregisterContentObserver(getContentObserver())
    }

    /**
     * Like the sensor getter, this must return the same instance each time for register and
     * unregister to match.
     */
    protected open fun getContentObserver(): ContentObserver {
        return contentObserver
    }

    /**
     * 監視用
     */
    private val contentObserver: ContentObserver = object : ContentObserver(null) {
        // The observer was built with a null Handler, so onChange is delivered on a binder thread
        // rather than the main thread, and the listener changes below run there.
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            context?.let {
                handleRotationSettingChanged(isAutoOrientation(it))
            }
        }
    }

    protected open fun handleRotationSettingChanged(autoRotation: Boolean) {
        // Turning auto-rotate on still leaves the sensor off while fixed mode is on, because
        // registerSensorListener checks that mode.
        if (autoRotation) {
            registerSensorListener()
        } else {
            unregisterSensorListener()
        }

        // The subclass hook runs after the listener has already been registered or removed.
        onRotationSettingChanged(autoRotation)
    }

    /**
     * 自動回転設定変更された場合、コールされる
     *
     * @param autoRotation 自動回転設定
     */
    protected open fun onRotationSettingChanged(autoRotation: Boolean) {
    }
}
