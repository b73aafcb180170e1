package com.android.stretching_app.model.db

import com.android.stretching_app.model.binders.RealmFirestoreMapper
import com.android.stretching_app.model.dto.LocalizedText

import io.realm.RealmObject

import java.util.Locale

import kotlin.text.trim

/**
 * One string per supported language. Translations absent in the DTO are stored as "".
 */
open class LocalizedTextRealm : RealmObject() {
    var ru: String = ""
    var en: String = ""
    var fr: String = ""
    var de: String = ""
    var es: String = ""
    var it: String = ""
    var pt_BR: String = ""

    /**
     * Only the "pt" language checks the country. pt-BR yields pt_BR and any other pt yields en.
     * Every language but ru is trimmed, so whitespace-only text falls back to en, while ru is
     * returned as stored.
     */
    fun get(): String {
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
        /**
         * A null Realm object equals a LocalizedText whose fields are all null. A stored "" does
         * not equal a DTO null.
         */
        override fun isContentTheSame(obj1: LocalizedTextRealm?, obj2: LocalizedText?): Boolean {
            return obj1?.ru == obj2?.ru &&
                    obj1?.en == obj2?.en &&
                    obj1?.fr == obj2?.fr &&
                    obj1?.de == obj2?.de &&
                    obj1?.es == obj2?.es &&
                    obj1?.it == obj2?.it &&
                    obj1?.pt_BR == obj2?.pt_BR
        }

        override fun fromFirestoreObject(obj: LocalizedText): LocalizedTextRealm {
            return LocalizedTextRealm().apply {
                ru = obj.ru ?: ""
                en = obj.en ?: ""
                fr = obj.fr ?: ""
                de = obj.de ?: ""
                es = obj.es ?: ""
                it = obj.it ?: ""
                pt_BR = obj.pt_BR ?: ""
            }
        }

        override fun toFirestoreObject(obj: LocalizedTextRealm): LocalizedText {
            return LocalizedText().apply {
                ru = obj.ru
                en = obj.en
                fr = obj.fr
                de = obj.de
                es = obj.es
                it = obj.it
                pt_BR = obj.pt_BR

            }
        }
    }
}
