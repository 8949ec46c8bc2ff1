/*
 * Shows a compass screen: accelerometer and magnetic-field readings are combined into a heading,
 * which turns a compass image and is printed as a direction word plus whole degrees. onResume
 * registers both sensors and onPause unregisters them, so readings arrive only while the screen is
 * in front. onSensorChanged keeps the latest reading of each sensor and derives the azimuth. It
 * passes the azimuth to getDirection for the label and to updateRotation, which keeps lastAzimuth
 * and animating across calls to smooth the image.
 */
package com.zenreria.zdzq.activty

import android.animation.Animator
import android.animation.ValueAnimator
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout

import com.zenreria.zdzq.R
import com.zenreria.zdzq.ad.AdActivity

import kotlin.math.abs
import kotlin.math.roundToInt

class CompassActivity: AdActivity(), SensorEventListener {
    private lateinit var sensorManager: SensorManager
    private var magneticFieldSensor: Sensor? = null
    private var accelerometerSensor: Sensor? = null
    /**
     * Latest raw reading of each sensor; each stays null until that sensor has reported once, and
     * no heading is computed before both are set.
     */
    private var accelerometerValues: FloatArray? = null
    private var magneticValues: FloatArray? = null
    /**
     * Heading the image was last moved toward. After small steps it is not wrapped back into
     * 0..360, so it can run past 360 or below 0 and keep the rotation continuous.
     */
    private var lastAzimuth = 0f
    private var initialized = false
    /**
     * Set while a smoothing animation runs, so a second one is not started on top of it.
     */
    private var animating = false
    private val topBar get() = findViewById<QMUITopBarLayout>(R.id.topBar)
    private val iv_compass get() = findViewById<ImageView>(R.id.iv_compass)
    private val tv_compass get() = findViewById<TextView>(R.id.tv_compass)
    private val ad_content get() = findViewById<FrameLayout>(R.id.ad_content)

    private fun getDirection(azimuth: Float): String {
        // getOrientation gives azimuth in -180..180 degrees, so adding 360 to negatives maps it
        // into 0..360; e.g. -100 becomes 260, which falls in the 225..315 band and gives 西.
        val normalizedAzimuth = if (azimuth < 0) azimuth + 360 else azimuth

        when {
            normalizedAzimuth >= 0 && normalizedAzimuth < 45 -> return "北"
            normalizedAzimuth >= 45 && normalizedAzimuth < 135 -> return "东"
            normalizedAzimuth >= 135 && normalizedAzimuth < 225 -> return "南"
            normalizedAzimuth >= 225 && normalizedAzimuth < 315 -> return "西"
            normalizedAzimuth >= 315 -> return "北"
            else -> return "未知"
        }
    }

    private fun updateRotation(newAzimuth: Float) {
        var percise = newAzimuth
        if (percise < 0) {
            percise += 360f
        }
        var delta = percise - lastAzimuth

        // 角度差取最短方向
        if (delta > 180f) {
            // Example: lastAzimuth 350 and a new reading of 10 give delta -340, which becomes +20,
            // so the image turns 20 degrees forward rather than 340 back.
            delta -= 360f
        } else if (delta < -180f) {
            delta += 360f
        }

        // 精度阈值范围内的变化直接忽略
        if (abs(delta) < 2f) return

        // 大角度变化使用直接设置
        if (abs(delta) > 30f) {
            // Jumps over 30 degrees snap straight to the normalized heading, and lastAzimuth is
            // reset into 0..360 as well.
            iv_compass.rotation = percise
        } else {
            // 使用动画平滑过渡
            if (!animating) {
                animating = true
                // Animates from the old value to old plus delta rather than to percise, so
                // crossing north runs e.g. 350 to 370 and the view does not spin the long way
                // round.
                ValueAnimator.ofFloat(lastAzimuth, lastAzimuth + delta).apply {
                    duration = 200
                    addUpdateListener { animation ->
                        iv_compass.rotation = animation.animatedValue as Float
                    }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            animating = false
                        }
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    start()
                }
            }

            // Keeps the unwrapped value (370 in the example) so the next animation starts where
            // this one ends.
            percise = lastAzimuth + delta
        }
        lastAzimuth = percise
    }

    override fun getLayoutId(): Int = R.layout.activity_compass
    override fun initView() {
        topBar.setTitle("指南针")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        magneticFieldSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        showBanner(ad_content, findViewById<ViewGroup>(R.id.bannerView2))
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    override fun onPause() {
        super.onPause()
        // Stops sensor callbacks while the screen is hidden; onResume registers them again.
        sensorManager.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Relies on initView having set sensorManager. Both sensors are registered at UI rate, and
        // any reading from either one yields a new heading once both have arrived.
        sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_UI)
        sensorManager.registerListener(this, magneticFieldSensor, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> accelerometerValues = event.values
            Sensor.TYPE_MAGNETIC_FIELD -> magneticValues = event.values
        }

        accelerometerValues?.let { accelValues ->
            magneticValues?.let { magValues ->
                val rotationMatrix = FloatArray(9)
                val inclinationMatrix = FloatArray(9)

                // getRotationMatrix returns false when it cannot compute a matrix from the
                // readings, and that reading is then skipped.
                if (SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, accelValues, magValues)) {
                    val orientation = FloatArray(3)
                    SensorManager.getOrientation(rotationMatrix, orientation)
                    // orientation[0] is the azimuth in radians, converted here to degrees in
                    // -180..180.
                    val newAzimuth = Math.toDegrees(orientation[0].toDouble()).toFloat()

                    // The first valid heading only seeds lastAzimuth, so the image is not animated
                    // from 0, and the label appears from the second reading on.
                    if (!initialized) {
                        lastAzimuth = newAzimuth
                        initialized = true
                        return
                    }

                    val direction = getDirection(newAzimuth)
                    updateRotation(newAzimuth)

                    runOnUiThread {
                        tv_compass.text = "$direction:${newAzimuth.roundToInt()}°"
                    }
                }
            }
        }
    }
}
