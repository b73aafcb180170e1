/*
 * Stores one text in seven languages and returns the one that matches the device's default locale.
 * If that translation is null or empty, it returns the English text instead.
 */
package com.android.stretching_app.model.dto

import java.util.Locale

class LocalizedText {
    var ru: String? = ""
    var en: String? = ""
    var fr: String? = ""
    var de: String? = ""
    var es: String? = ""
    var it: String? = ""
    var pt_BR: String? = ""

    fun get(): String {
        val language = Locale.getDefault().language

        // Only the Russian text is used without trimming. Portuguese uses pt_BR only when the
        // country is BR, so a pt-PT locale gets en. A translation of only spaces trims to empty,
        // so it also yields en.
        val text = when (language) {
            "ru" -> ru
            "fr" -> fr?.trim()
            "de" -> de?.trim()
            "es" -> es?.trim()
            "it" -> this.it?.trim()
            "pt" ->
                if (Locale.getDefault().country != "BR") en
                else pt_BR?.trim()

            else -> en
        }

        // Empty or missing translations fall back to English
        return text?.let {
            if (it.isEmpty()) {
                en
            } else {
                it
            }
        } ?: en ?: ""
    }

    /**
     * Prints only the ru and en values.
     */
    override fun toString(): String {
        return "ru=$ru\n" +
                "en=$en"
    }
}
