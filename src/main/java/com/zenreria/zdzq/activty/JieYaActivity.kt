/*
 * Plays one looping audio item chosen from stored ZxModel rows, showing its image as the screen
 * background and a text from TextProvider. start() passes a type and a position; initView looks up
 * rows of that type, takes the one at that position and wires the play button. The paused flag,
 * shared by the button and onPause, decides whether a tap resumes the current track or resets the
 * player and loads playUrl again.
 */
package com.zenreria.zdzq.activty

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zenreria.zdzq.R
import com.zenreria.zdzq.util.TextProvider
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.entity.ZxModel

import org.litepal.LitePal

class JieYaActivity: AdActivity() {
    companion object{
        /**
         * position must be a valid index into the rows of this type, since initView indexes the
         * query result without a bound check.
         */
        fun start(mContext: Context, type: String, i: Int) {
            val actIntent = Intent(mContext, JieYaActivity::class.java)
            actIntent.putExtra("position",i)
            actIntent.putExtra("type",type)
            mContext.startActivity(actIntent)
        }
    }
    private val topBar get() = findViewById<QMUITopBarLayout>(R.id.topBar)
    private val view get() = findViewById<View>(R.id.view)
    private val iv_play get() = findViewById<ImageView>(R.id.iv_play)
    private val tv1 get() = findViewById<TextView>(R.id.tv1)
    override fun getLayoutId(): Int = R.layout.activity_jieya
    override fun initView() {
        topBar.addLeftBackImageButton().setOnClickListener {
            // Stops playback before leaving, so audio does not continue after the screen closes.
            player?.stop()
            finish()
        }
        var zxModels: List<ZxModel> = LitePal.where("type =? ",intent.getStringExtra("type")).find(ZxModel::class.java)
        player = MediaPlayer();
        player?.setAudioStreamType(AudioManager.STREAM_MUSIC);
        var index = intent.getIntExtra("position", 0)

        playUrl = zxModels[index].content
        // The image URL is trimmed before loading. When the image arrives it replaces the
        // background of view, and clearing leaves the old background in place.
        Glide.with(this).load(zxModels[index].img.trim()).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                view.background = resource
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }

        })

        iv_play.setOnClickListener {
            if (player?.isPlaying == true) {
                player?.pause()//暂停
                paused = true
                iv_play.setImageResource(R.mipmap.bf_start)
            } else {
                player?.start()
                iv_play.setImageResource(R.mipmap.bf_stop)
                // A paused player goes on from where it stopped; else preparePlayer resets it and loads playUrl.
                if (!paused) preparePlayer()
                paused = false
            }
        }
        tv1.text = TextProvider.getText()
    }
    private var player: MediaPlayer? = null
    private lateinit var playUrl: String
    /**
     * Any exception from reset, setting the data source or preparing is printed and swallowed, so
     * a bad playUrl leaves the player silent without closing the screen.
     */
    private fun preparePlayer() {
        try {
            player?.reset()
            player?.setDataSource(this@JieYaActivity,Uri.parse(playUrl))
            player?.prepareAsync()
            // When preparation finishes, the loading UI is hidden on the UI thread and playback
            // starts.
            player?.setOnPreparedListener { mp ->
                runOnUiThread {
                    hideLoading()
                    onPlayStarted()
                }
                player?.start()
                player?.duration
            }
            // Looping makes the track repeat until it is paused, stopped or released.
            player?.isLooping = true
            player?.prepare()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onPlayStarted() {

    }
    private var paused = false
    override fun onPause() {
        super.onPause()
        iv_play.setImageResource(R.mipmap.bf_start)
        // 暂停
        if (player?.isPlaying == true) paused = true
        player?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing frees the player; nulling it turns later ?. calls into no-ops.
        player?.release()
        player = null
    }
}
