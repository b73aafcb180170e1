/*
 * Holds a video's MP4 and HLS addresses; either may be null.
 */
package com.android.stretching_app.model.dto

class VideoLink {
    var mp4: String? = null
    var hls: String? = null
}
