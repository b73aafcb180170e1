package com.quanevex.common.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.annotation.LayoutRes

import com.android.stretching_app.R
import com.arellomobile.mvp.MvpAppCompatActivity

private const val CLICK_ACTION_DELAY_MILLIS = 300L

abstract class BaseActivityView : MvpAppCompatActivity(), BaseView {

    @LayoutRes
    abstract fun getLayoutResID(): Int

    abstract fun setupView(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The Moxy delegate runs in super.onCreate, so the presenters are bound before setupView
        // reads them.
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResID())
        setupView(savedInstanceState)
    }

    override fun toastShort(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun toastShort(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }

    override fun toastLong(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun toastLong(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_LONG).show()
    }

    override fun showNoInternetConnectionError() {
        toastLong(R.string.error_no_internet_connection)
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    /**
     * Runs `action` a moment after the click, so the press feedback shows before the action (for
     * example closing the screen). Clicks made while an action is pending are ignored, so a double
     * tap runs it once.
     */
    protected fun View.setDelayedClickAction(action: () -> Unit) {
        var pending = false
        setOnClickListener {
            if (!pending) {
                pending = true
                postDelayed({
                    pending = false
                    action()
                }, CLICK_ACTION_DELAY_MILLIS)
            }
        }
    }
}
