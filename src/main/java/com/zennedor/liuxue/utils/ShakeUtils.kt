/*
 * Listens to the accelerometer from construction until unregister is called. It calls the
 * registered listener when the acceleration magnitude crosses a limit, at most once per second.
 * The companion's doShake vibrates the phone and does not depend on the listener.
 */
package com.zennedor.liuxue.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Vibrator
import com.zennedor.liuxue.BaseApplication

/**
 * 摇一摇：加速度超过阈值时回调OnShakeListener（两次回调至少间隔1秒）
 */
class ShakeUtils(context: Context) : SensorEventListener {

    interface OnShakeListener {
        fun onShake()
    }

    private var onShakeListener: OnShakeListener? = null
    private var lastShakeTime = 0L
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    init {
        // A device with no accelerometer registers nothing, so the listener is never called.
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    fun setOnShakeListener(listener: OnShakeListener) {
        onShakeListener = listener
    }

    /**
     * 注销加速度传感器监听（页面销毁时调用）
     */
    fun unregister() {
        sensorManager.unregisterListener(this)
        onShakeListener = null
    }

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = Triple(event.values[0], event.values[1], event.values[2])
        val now = System.currentTimeMillis()
        // The magnitude includes gravity, about 9.8 at rest, so the limit of 2.5 g is roughly 24.5
        // m/s². lastShakeTime moves only when a shake is reported, so peaks at 0, 600 and 1200 ms
        // report at 0 and 1200.
        if (Math.sqrt((x * x + y * y + z * z).toDouble()) > SHAKE_THRESHOLD && now - lastShakeTime > 1000) {
            lastShakeTime = now
            onShakeListener?.onShake()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        private const val SHAKE_THRESHOLD = 2.5 * SensorManager.GRAVITY_EARTH

        /**
         * 手机振动一下
         */
        fun doShake() {
            val vibrator = BaseApplication.getmContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(200)
        }
    }
}
