/*
 * Stores one text in several languages in Realm, picks the variant for the device locale, and maps
 * it field by field to and from the LocalizedText DTO.
 */
package com.android.stretching_app.model.db

import com.android.stretching_app.model.binders.RealmFirestoreMapper
import com.android.stretching_app.model.dto.LocalizedText

import io.realm.RealmObject

import java.util.Locale

open class LocalizedTextRealm : RealmObject() {
    var ru: String = ""
    var en: String = ""
    var fr: String = ""
    var de: String = ""
    var es: String = ""
    var it: String = ""
    var pt_BR: String = ""

    fun get(): String {
        // Only the language code decides, except for Portuguese, which uses pt_BR only when the
        // country is BR and English otherwise; for example, pt-PT yields en. The Russian text is
        // returned untrimmed. The other non-English texts are trimmed, so whitespace-only text in
        // those languages falls back to en.
        val result = when (Locale.getDefault().language) {
            "ru" -> ru
            "de" -> de.trim()
            "es" -> es.trim()
            "it" -> it.trim()
            "fr" -> fr.trim()
            "pt" -> if (Locale.getDefault().country == "BR") pt_BR.trim() else en
            else -> en
        }
        
        // Falls back to English when there is no text for the current language
        return result.ifEmpty { en }
    }

    companion object : RealmFirestoreMapper<LocalizedTextRealm, LocalizedText> {
        override fun isContentTheSame(r: LocalizedTextRealm?, f: LocalizedText?): Boolean {
            // Realm strings are never null, so a DTO field that is null makes the comparison false
            // even when the Realm side is empty.
            return r?.ru == f?.ru &&
                    r?.en == f?.en &&
                    r?.fr == f?.fr &&
                    r?.de == f?.de &&
                    r?.es == f?.es &&
                    r?.it == f?.it &&
                    r?.pt_BR == f?.pt_BR
        }

        override fun fromFirestoreObject(src: LocalizedText): LocalizedTextRealm {
            return LocalizedTextRealm().apply {
                // Null DTO fields become empty strings, and get() treats an empty string as
                // missing and falls back to English.
                ru = src.ru ?: ""
                en = src.en ?: ""
                fr = src.fr ?: ""
                de = src.de ?: ""
                es = src.es ?: ""
                it = src.it ?: ""
                pt_BR = src.pt_BR ?: ""
            }
        }

        override fun toFirestoreObject(src: LocalizedTextRealm): LocalizedText {
            return LocalizedText().apply {
                ru = src.ru
                en = src.en
                fr = src.fr
                de = src.de
                es = src.es
                it = src.it
                pt_BR = src.pt_BR

            }
        }
    }
}
