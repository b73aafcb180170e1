package com.android.stretching_app.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.annotation.PluralsRes
import androidx.core.content.ContextCompat

/**
 * The height of the system status bar in pixels, 0 when the platform has no such dimension.
 */
fun Context.getStatusBarHeight(): Int {
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
}

val Context.statusBarHeight: Int
    @JvmName("statusBarHeightOf")
    get() = getStatusBarHeight()

val Context.screenWidth: Int
    get() = resources.displayMetrics.widthPixels

val Context.screenHeight: Int
    get() = resources.displayMetrics.heightPixels

fun Context.openUrl(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

fun Context.allPermissionGranted(permissions: Array<String>): Boolean =
    permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

/**
 * The plural text for count, with count put into its format.
 */
fun Context.getPluralFormatString(@PluralsRes id: Int, count: Int): String =
    resources.getQuantityString(id, count, count)
