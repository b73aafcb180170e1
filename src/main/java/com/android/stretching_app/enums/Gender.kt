/*
 * Lists the three gender values a user can pick, with no data attached.
 */
package com.android.stretching_app.enums

enum class Gender {
    MALE, FEMALE, OTHER;
}
