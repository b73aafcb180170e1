/*
 * Carries two height strings, in the fields sm and ft.
 */
package com.android.stretching_app.model

data class HeightUnit(val sm: String, val ft: String)
