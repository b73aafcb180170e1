/*
 * Converts install types to and from their stored text keys and tells whether an install counts as
 * organic.
 */
package com.android.stretching_app.enums

enum class InstallType(val key: String) {
    ORGANIC("Organic"),
    NON_ORGANIC("Non-organic");

    val isOrganic: Boolean
        get() = this == ORGANIC

    companion object {
        /**
         * The key must match exactly, so "Non-organic" gives NON_ORGANIC while "organic" or an
         * unknown key gives null.
         */
        operator fun get(key: String): InstallType? {
            for (type in values()) {
                if (type.key == key) return type
            }
            return null
        }
    }
}
