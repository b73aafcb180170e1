/*
 * Chainable Bundle setters: each puts one value under its key and returns the same Bundle, and a
 * repeated key keeps the last value.
 */
package com.android.stretching_app.utils

import android.os.Bundle

fun Bundle.withString(key: String, value: String): Bundle = apply { putString(key, value) }

fun Bundle.withInt(key: String, value: Int): Bundle = apply { putInt(key, value) }

fun Bundle.withFloat(key: String, value: Float): Bundle = apply { putFloat(key, value) }

fun Bundle.withDouble(key: String, value: Double): Bundle = apply { putDouble(key, value) }
