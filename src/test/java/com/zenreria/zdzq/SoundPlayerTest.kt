/*
 * Plays a sound end to end: the app is launched, and each stored sound gets a media entry so that
 * Robolectric's MediaPlayer can prepare it. The second grid row is then tapped to open the player
 * screen. The player is read by reflection, and play, pause, the resumed position, pausing the
 * activity and the back button are each checked against its state and the play icon.
 */
package com.zenreria.zdzq

import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenreria.zdzq.entity.ZxModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SoundPlayerTest {
    /**
     * Fails if the screen has no field named player or that field holds something other than a
     * MediaPlayer.
     */
    private fun player(screen: android.app.Activity): MediaPlayer =
        screen.javaClass.getDeclaredField("player").apply { isAccessible = true }.get(screen) as MediaPlayer

    @Test
    fun aSoundFromTheGridPlaysPausesAndStops() {
        val main = launch().get()
        // The grid must list sounds in the order this query returns them, since row 1 is checked
        // against sounds[1].
        val sounds = LitePal.where("type = ?", ZxModel.TYPE).find(ZxModel::class.java)
        for (sound in sounds) {
            // MediaInfo(1000, 0) gives each sound a 1000 ms duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(main, Uri.parse(sound.content)), ShadowMediaPlayer.MediaInfo(1000, 0))
        }
        val grid = main.findViewById<RecyclerView>(R.id.rv_sounds)
        assertEquals(3, grid.adapter!!.itemCount)
        grid.row(1).performClick()
        val controller = start(main.next()!!)
        val screen = controller.get()
        val play = screen.findViewById<ImageView>(R.id.iv_play)
        assertTrue(screen.findViewById<TextView>(R.id.tv1).text.isNotEmpty())
        // idle returns quietly on timeout, so the assertion below is what fails if the background
        // never appears.
        idle { screen.findViewById<android.view.View>(R.id.view).background != null }
        assertNotNull(screen.findViewById<android.view.View>(R.id.view).background)

        val player = player(screen)
        // As on a device: a call in a wrong state is an error of the player, not a crash.
        shadowOf(player).invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE
        play.performClick()
        idle()
        assertTrue(player.isPlaying)
        assertEquals(DataSource.toDataSource(main, Uri.parse(sounds[1].content)), shadowOf(player).dataSource)
        assertEquals(R.mipmap.bf_stop, shadowOf(play.drawable).createdFromResId)
        // Advancing the looper clock 400 ms moves the shadow player's position with it, so the
        // pause below keeps 400.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        play.performClick()
        assertEquals(false, player.isPlaying)
        assertEquals(R.mipmap.bf_start, shadowOf(play.drawable).createdFromResId)

        play.performClick()
        idle()
        assertTrue(player.isPlaying)
        // No clock advance since the pause, so playing again must start at the kept 400 ms, not at
        // 0.
        assertEquals(400, player.currentPosition)
        controller.pause()
        assertEquals(false, player.isPlaying)
        assertEquals(R.mipmap.bf_start, shadowOf(play.drawable).createdFromResId)
        controller.resume()
        play.performClick()
        assertEquals(400, player.currentPosition)
        // Back must stop the player, not only pause it, and must close the screen.
        screen.back()
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).state)
        assertTrue(screen.isFinishing)
    }
}
