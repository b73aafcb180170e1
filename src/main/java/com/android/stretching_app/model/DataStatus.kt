/*
 * Holds the draft and published status strings as compile-time constants.
 */
package com.android.stretching_app.model

object DataStatus {
    const val DRAFT = "DRAFT"
    const val PUBLISHED = "PUBLISHED"
}
