package com.android.stretching_app.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.bumptech.glide.Glide

/**
 * Makes the view visible. With a duration or a start delay it fades in from transparent, and
 * onEnd runs when the fade ends; otherwise onEnd runs at once.
 */
fun View.show(duration: Long = 0, startDelay: Long = 0, onEnd: () -> Unit = {}) {
    visibility = View.VISIBLE
    if (duration > 0 || startDelay > 0) {
        alpha = 0f
        animate()
            .alpha(1f)
            .setDuration(duration)
            .setStartDelay(startDelay)
            .withEndAction { onEnd() }
            .start()
    } else {
        onEnd()
    }
}

fun View.hide() = gone()

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * VISIBLE when visible is true, otherwise the given state (GONE unless told).
 */
fun View.visibleIf(visible: Boolean, otherwise: Int = View.GONE) {
    visibility = if (visible) View.VISIBLE else otherwise
}

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

fun ViewGroup.inflate(@LayoutRes layout: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layout, this, attachToRoot)

fun View.setTopMargin(px: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.topMargin = px
        layoutParams = it
    }
}

var View.topMargin: Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    @JvmName("changeTopMargin")
    set(value) = setTopMargin(value)

/**
 * The same margin on all four sides.
 */
fun View.setMargin(px: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.setMargins(px, px, px, px)
        layoutParams = it
    }
}

fun ImageView.loadWithGlide(url: String) {
    Glide.with(this).load(url).into(this)
}

fun ImageView.loadWithGlide(@DrawableRes resId: Int) {
    Glide.with(this).load(resId).into(this)
}

/**
 * Runs action when the animator ends (a cancel ends it too) and returns the animator for chaining.
 */
fun <T : Animator> T.doOnEnd(action: () -> Unit): T {
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            action()
        }
    })
    return this
}
