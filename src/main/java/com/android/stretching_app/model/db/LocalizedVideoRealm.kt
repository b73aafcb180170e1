/*
 * Holds a video's Russian and English links as a Realm object and picks the mp4 link that matches
 * the device language. The companion converts each language side to and from the LocalizedVideo
 * DTO through VideoLinkRealm's mapper and compares the two forms.
 */
package com.android.stretching_app.model.db

import com.android.stretching_app.model.binders.RealmFirestoreMapper
import com.android.stretching_app.model.dto.LocalizedVideo
import io.realm.RealmObject
import java.util.Locale

open class LocalizedVideoRealm : RealmObject() {

    var ru: VideoLinkRealm? = null
    var en: VideoLinkRealm? = null

    // Russian link for a Russian locale, falling back to the English one when it is missing
    fun get(): String {
        return when(Locale.getDefault().language) {
            "ru" -> {
                // orEmpty() turns both a null ru and a null mp4 into "", so the !! on the next
                // line runs only when the Russian mp4 is non-empty.
                if (ru?.mp4.orEmpty().isNotEmpty()) {
                    ru?.mp4!!
                } else {
                    en?.mp4 ?: ""
                }
            }
            else -> {
                // A null en or a null mp4 yields "", so callers get an empty string, never null.
                en?.mp4 ?: ""
            }
        }
    }

    companion object : RealmFirestoreMapper<LocalizedVideoRealm, LocalizedVideo> {

        override fun fromFirestoreObject(src: LocalizedVideo): LocalizedVideoRealm {
            return LocalizedVideoRealm().apply {
                // Null sides of the source are skipped and stay null, with no empty link created.
                src.ru?.let { ru = VideoLinkRealm.fromFirestoreObject(it) }
                src.en?.let { en = VideoLinkRealm.fromFirestoreObject(it) }
            }
        }

        override fun toFirestoreObject(src: LocalizedVideoRealm): LocalizedVideo {
            return LocalizedVideo().apply {
                src.ru?.let { ru = VideoLinkRealm.toFirestoreObject(it) }
                src.en?.let { en = VideoLinkRealm.toFirestoreObject(it) }
            }
        }

        /**
         * Both language sides must match for the records to count as the same.
         */
        override fun isContentTheSame(r: LocalizedVideoRealm?, f: LocalizedVideo?): Boolean {
            return  VideoLinkRealm.isContentTheSame(r?.ru, f?.ru)
                    && VideoLinkRealm.isContentTheSame(r?.en, f?.en)
        }

    }

}
