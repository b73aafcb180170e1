/*
 * Holds a video's MP4 and HLS links as a Realm object and maps them to and from the VideoLink
 * document type.
 */
package com.android.stretching_app.model.db

import com.android.stretching_app.model.binders.RealmFirestoreMapper
import com.android.stretching_app.model.dto.VideoLink

import io.realm.RealmObject

open class VideoLinkRealm : RealmObject() {
    var mp4: String = ""
    var hls: String = ""

    companion object: RealmFirestoreMapper<VideoLinkRealm, VideoLink> {
        /**
         * Two nulls compare equal, but a null DTO field does not match the empty string stored for
         * it.
         */
        override fun isContentTheSame(r: VideoLinkRealm?, f: VideoLink?) =
            r?.mp4 == f?.mp4
                    && r?.hls == f?.hls

        override fun toFirestoreObject(src: VideoLinkRealm): VideoLink = VideoLink().apply {
            mp4 = src.mp4
            hls = src.hls
        }

        override fun fromFirestoreObject(src: VideoLink): VideoLinkRealm = VideoLinkRealm().apply {
            mp4 = src.mp4 ?: ""
            hls = src.hls ?: ""
        }
    }
}
