package com.zenreria.zdzq

import android.app.Activity
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenreria.zdzq.activty.BaGuaActivity
import com.zenreria.zdzq.activty.CompassActivity
import com.zenreria.zdzq.activty.XunLongActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import kotlin.math.cos
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class CompassScreensTest {
    private lateinit var sensors: SensorManager

    @Before
    fun addSensors() {
        sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD))
    }

    private fun send(type: Int, vararg values: Float) {
        val sensor = sensors.getDefaultSensor(type)
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build())
        idle()
    }

    /** A flat device whose top points at the azimuth, in degrees clockwise from north. */
    private fun heading(azimuth: Double, gravity: Float = 9.81f) {
        send(Sensor.TYPE_ACCELEROMETER, 0f, 0f, gravity)
        val radians = Math.toRadians(azimuth)
        send(Sensor.TYPE_MAGNETIC_FIELD, (-30 * sin(radians)).toFloat(), (30 * cos(radians)).toFloat(), -40f)
    }

    private fun open(screen: Class<out Activity>): Activity = start(Intent(RuntimeEnvironment.getApplication(), screen)).get()

    @Test
    fun baGuaShowsDialsZoomsAndTurnsWithTheSensors() {
        val screen = open(BaGuaActivity::class.java)
        assertTrue(texts(screen.window.decorView).contains("八卦罗盘"))
        val dial = screen.findViewById<ImageView>(R.id.iv1)
        assertEquals(R.mipmap.lp1_big, shadowOf(dial.drawable).createdFromResId)
        val dials = screen.findViewById<RecyclerView>(R.id.rv1)
        assertEquals(3, dials.adapter!!.itemCount)
        dials.row(1).performClick()
        idle()
        assertEquals(R.mipmap.lp2_big, shadowOf(dial.drawable).createdFromResId)

        screen.findViewById<ImageView>(R.id.ivZoomOut).performClick()
        idle()
        assertEquals(0.75f, dial.scaleX, 0.001f)
        repeat(8) { screen.findViewById<ImageView>(R.id.ivZoomIn).performClick(); idle() }
        assertEquals(3f, dial.scaleY, 0.001f)

        heading(0.0)
        heading(12.0)
        assertEquals("北:12°", screen.findViewById<TextView>(R.id.iv3).text)
        assertEquals("水平 : 正", screen.findViewById<TextView>(R.id.iv4).text)
        heading(100.0, gravity = 5f)
        assertEquals("东:100°", screen.findViewById<TextView>(R.id.iv3).text)
        assertEquals("水平: 不正", screen.findViewById<TextView>(R.id.iv4).text)
        assertEquals(100f, dial.rotation, 0.5f)
        screen.back()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun compassReadsDirectionAndTurnsTheShortWay() {
        val screen = open(CompassActivity::class.java)
        assertTrue(texts(screen.window.decorView).contains("指南针"))
        val needle = screen.findViewById<ImageView>(R.id.iv_compass)
        val label = screen.findViewById<TextView>(R.id.tv_compass)
        heading(350.0)
        heading(200.0)
        assertEquals("南:-160°", label.text)
        assertEquals(200f, needle.rotation, 0.5f)
        heading(-100.0)
        assertEquals("西:-100°", label.text)
        // From 200 to 260 is 60 degrees, past the 30 that animate: set at once.
        assertEquals(260f, needle.rotation, 0.5f)
        heading(-80.0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(280f, needle.rotation, 0.5f)
        heading(-46.0)
        assertEquals("西:-46°", label.text)
        heading(-44.0)
        assertEquals("北:-44°", label.text)
        screen.back()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun bothCompassesOpenOnAPhoneWithoutAMagnetometer() {
        shadowOf(sensors).removeSensor(sensors.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD))
        for (screen in listOf(BaGuaActivity::class.java, CompassActivity::class.java).map { open(it) }) {
            send(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f)
            screen.back()
            assertTrue(screen.isFinishing)
        }
    }

    @Test
    fun xunLongSearchesFocusesAndZoomsBothIcons() {
        val screen = open(XunLongActivity::class.java)
        assertTrue(texts(screen.window.decorView).contains("寻龙罗盘"))
        val search = screen.findViewById<TextView>(R.id.tv_search)
        val field = screen.findViewById<EditText>(R.id.etv)
        val needle = screen.findViewById<ImageView>(R.id.tab2_ic6)
        val plate = screen.findViewById<ImageView>(R.id.tab2_ic5)
        search.performClick()
        idle()
        assertEquals("请输入搜寻的物品", ShadowToast.getTextOfLatestToast())
        assertNull(needle.animation)
        field.performClick()
        idle()
        assertTrue(field.isFocused)
        field.setText("钥匙")
        search.performClick()
        idle()
        assertNotNull(needle.animation)

        screen.findViewById<ImageView>(R.id.iv_zoom_in).performClick()
        idle()
        assertEquals(1.25f, needle.scaleX, 0.001f)
        assertEquals(1.25f, plate.scaleY, 0.001f)
        repeat(6) { screen.findViewById<ImageView>(R.id.iv_zoom_out).performClick(); idle() }
        assertEquals(0.5f, needle.scaleY, 0.001f)
        assertEquals(0.5f, plate.scaleX, 0.001f)
        screen.back()
        assertTrue(screen.isFinishing)
    }
}
