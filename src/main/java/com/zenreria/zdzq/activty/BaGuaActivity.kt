/*
 * Compass screen that turns a dial image to follow the device heading and shows the direction and
 * a level indicator. Picking a dial from the horizontal list or tapping a zoom button only records
 * the action in selectedIndex and calls showAd. onPostLayout later applies that action to the dial
 * image. Sensors are registered in onResume and unregistered in onPause. Each reading stores the
 * latest accelerometer or magnetic values, and once both exist they are combined into an azimuth
 * that drives rotateDial and the two text views.
 */
package com.zenreria.zdzq.activty

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zenreria.zdzq.R
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.adapter.LPAdapter
import com.zenreria.zdzq.entity.LPModel
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import kotlin.math.roundToInt

/**
 * 八卦罗盘
 * */
class BaGuaActivity : AdActivity(), SensorEventListener{

    override fun getLayoutId() =  R.layout.activity_ba_gua

    /**
     * The post defers the work until the view is laid out. selectedIndex is never reset, so every
     * call repeats the last recorded action: 0 swaps in the chosen dial's image, 1 shrinks it, 2
     * enlarges it, and the initial -1 does nothing.
     */
    override fun onPostLayout() {
        super.onPostLayout()
        findViewById<ImageView>(R.id.ivZoomOut).post {
            when (selectedIndex) {
                0 -> {
                    findViewById<ImageView>(R.id.iv1).setImageResource(item.bigIcon)
                }
                1 -> {
                    val img = findViewById<ImageView>(R.id.iv1)
                    scaleView(0.75f, img)
                }
                2 -> {
                    val img = findViewById<ImageView>(R.id.iv1)
                    scaleView(1.25f, img)
                }
            }
        }
    }

    private lateinit var mAdapter: LPAdapter
    private lateinit var sensorManager: SensorManager
    private var magneticFieldSensor: Sensor? = null
    private var accelerometerSensor: Sensor? = null
    /**
     * These are the latest raw readings from each sensor; both must be non-null before a heading
     * can be computed.
     */
    private var magneticValues: FloatArray? = null
    private var accelerometerValues: FloatArray? = null

    override fun initView() {
        showBanner(findViewById<FrameLayout>(R.id.bannerView))
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener { finish() }
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("八卦罗盘")

        mAdapter = LPAdapter()
        findViewById<RecyclerView>(R.id.rv1).layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false)
        findViewById<RecyclerView>(R.id.rv1).adapter = mAdapter
        mAdapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Only the chosen model is stored here; the dial image changes when onPostLayout
                // runs with selectedIndex 0.
                item =this@BaGuaActivity.mAdapter.getItem(position)
                selectedIndex = 0
                showAd()
            }
        })
        mAdapter.setList(LPModel.data)

         // The first entry of LPModel.data is the default dial, so the list must not be empty.
         item = LPModel.data[0]
         findViewById<ImageView>(R.id.iv1).setImageResource(item.bigIcon)

        findViewById<ImageView>(R.id.ivZoomOut).setOnClickListener {
            selectedIndex = 1
            showAd()
        }
        findViewById<ImageView>(R.id.ivZoomIn).setOnClickListener {
            selectedIndex = 2
            showAd()
        }

        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // On a device without this sensor getDefaultSensor returns null, and registering it is skipped.
        magneticFieldSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    }

    private lateinit var item: LPModel
    /**
     * -1 means no zoom or dial change is pending.
     */
    var selectedIndex: Int = -1


    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onPause() {
        super.onPause()
        sensorManager.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_UI)
        sensorManager.registerListener(this, magneticFieldSensor, SensorManager.SENSOR_DELAY_UI)
    }

    /**
     * The sensor type is used to tell which of the two registered sensors sent the event.
     */
    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            accelerometerValues = event.values
        } else if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            magneticValues = event.values
        }

        if (magneticValues != null && accelerometerValues != null) {
            // 计算旋转矩阵
            val rotationMatrix = FloatArray(9)
            val I = FloatArray(9)
            // getRotationMatrix returns false when the inputs cannot give a matrix, in which case
            // the reading is skipped.
            val success = SensorManager.getRotationMatrix(rotationMatrix, I, accelerometerValues, magneticValues)
            if (success) {
                // 计算方位角（罗盘原始值）
                val orientation = FloatArray(3)
                SensorManager.getOrientation(rotationMatrix, orientation)
                // orientation[0] is in radians from -π to π, so azimuth lies between -180 and 180
                // degrees.
                val azimuth = Math.toDegrees(orientation[0].toDouble()).toFloat()
                // The first valid heading only seeds lastAzimuth, so the dial does not animate
                // from 0 on start.
                if (!initialized) {
                    initialized = true
                    lastAzimuth = azimuth
                    return
                }
                val dir = directionOf(azimuth)
                rotateDial(azimuth)
                runOnUiThread {
                    findViewById<TextView>(R.id.iv3).text = dir + ":"+azimuth.roundToInt()+"°"
                    findViewById<TextView>(R.id.iv4).text = if (isLevel()) "水平 : 正" else "水平: 不正"

                }
            }
        }
    }
    private var lastAzimuth = 0f
    private var initialized = false
    private var animating = false

    /**
     * Negative headings are shifted into 0..360 first. For example, -100 becomes 260, which falls
     * in 225..315 and gets the fourth label.
     */
    private fun directionOf(azimuth: Float): String {
        var a = azimuth
        if (a < 0) a += 360f
        return when {
            a >= 0 && a < 45 || a >= 315 -> "北"
            a >= 45 && a < 135 -> "东"
            a >= 135 && a < 225 -> "南"
            a >= 225 && a < 315 -> "西"
            else -> "未知"
        }
    }

    /**
     * A device lying flat reads roughly (0, 0, 9.81). For example, (0.5, -1.0, 9.5) is within
     * every 2.0 tolerance and counts as level.
     */
    private fun isLevel(): Boolean {
        val acc = accelerometerValues ?: return false
        val ax = acc[0]
        val ay = acc[1]
        val az = acc[2]
        // 重力应约为 9.8m/s²，因此可判断水平状态：z接近9.8，x和y接近0，允许误差值
        return Math.abs(az - 9.81f) < 2.0f && Math.abs(ax) < 2.0f && Math.abs(ay) < 2.0f
    }

    /**
     * lastAzimuth is the dial's logical angle. The wrap keeps each step on the shorter arc. For
     * example, with lastAzimuth at 350 and a reading of 10, delta is -340, wraps to +20, and the
     * dial animates from 350 to 370.
     */
    private fun rotateDial(degrees: Float) {
        // 规范化角度
        var target = degrees
        if (target < 0) target += 360f

        // 计算下一步应该移动至的角度差值（考虑最近路径）
        var delta = target - lastAzimuth
        if (delta > 180) delta -= 360f else if (delta < -180) delta += 360f

        // 忽略较小角度变化
        if (Math.abs(delta) < 2f) return

        // 根据变化量快速旋转（发现大的方向变化时）
        if (Math.abs(delta) > 30f) {
            findViewById<ImageView>(R.id.iv1).rotation = target
            lastAzimuth = target
            return
        }

        // 动画旋转到新位置
        val next = lastAzimuth + delta
        // Only one animator runs at a time. Readings that arrive during it still advance
        // lastAzimuth, so the next delta is measured from the newer target rather than from where
        // the image actually is.
        if (!animating) {
            animating = true
            val anim = ValueAnimator.ofFloat(lastAzimuth, next)
            anim.duration = 200
            anim.addUpdateListener {
                val v = it.animatedValue as Float
                findViewById<ImageView>(R.id.iv1).rotation = v
            }
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            anim.start()
            lastAzimuth = next
        } else {
            // 如果动画还未结束，更新目标角度
            lastAzimuth = next
        }
    }

    /**
     * The factor multiplies the current scale, so repeated taps compound. Starting from 1.0,
     * shrinking gives 0.75, then 0.5625, and then 0.42 is clamped to 0.5.
     */
    private fun scaleView(factorMultiplier: Float, view: ImageView) {
        // 获取当前的缩放比例
        val currentScaleX = view.scaleX
        val currentScaleY = view.scaleY

        // 计算新的缩放比例
        val newScaleX = (currentScaleX * factorMultiplier).coerceIn(0.5f, 3.0f) // 缩放限制在 0.5 至 3.0 之间
        val newScaleY = (currentScaleY * factorMultiplier).coerceIn(0.5f, 3.0f)

        // 应用缩放
        view.scaleX = newScaleX
        view.scaleY = newScaleY
    }


}
