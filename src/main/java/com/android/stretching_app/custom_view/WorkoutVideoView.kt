package com.android.stretching_app.custom_view

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView

/**
 * Shows a video played by its own MediaPlayer. The player is handed out in prepareAsync's
 * callback: whoever receives it starts, pauses and releases it, so this view never calls the
 * player after preparing it.
 */
class WorkoutVideoView : TextureView, TextureView.SurfaceTextureListener {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    private var mediaPlayer: MediaPlayer? = null
    private var surface: Surface? = null

    init {
        surfaceTextureListener = this
    }

    fun setDataSource(context: Context, uri: Uri) {
        val player = MediaPlayer()
        // The surface may already exist; otherwise it is set once it becomes available.
        surface?.let { player.setSurface(it) }
        player.setDataSource(context, uri)
        mediaPlayer = player
    }

    fun prepareAsync(onPrepared: MediaPlayer.OnPreparedListener) {
        mediaPlayer?.run {
            setOnPreparedListener(onPrepared)
            prepareAsync()
        }
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        val newSurface = Surface(surfaceTexture)
        surface = newSurface
        mediaPlayer?.setSurface(newSurface)
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
    }

    /**
     * The player may already be released by its owner, so it is not touched here.
     */
    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        surface?.release()
        surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
    }
}
