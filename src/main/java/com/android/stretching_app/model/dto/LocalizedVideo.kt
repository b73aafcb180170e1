/*
 * Holds the English and Russian video links; either may be null.
 */
package com.android.stretching_app.model.dto

class LocalizedVideo {
    var en: VideoLink? = null
    var ru: VideoLink? = null
}
