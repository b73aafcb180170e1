/*
 * Base fragment for Moxy screens: it inflates the layout a subclass names, then calls setupView
 * once the view exists. Every message call is routed to the host activity.
 */
package com.quanevex.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.arellomobile.mvp.MvpAppCompatFragment

abstract class BaseFragmentView : MvpAppCompatFragment(), BaseView {

    @LayoutRes
    abstract fun getLayoutResID(): Int

    abstract fun setupView(savedInstanceState: Bundle?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResID(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupView runs after super.onViewCreated, once the view exists, so subclasses may look
        // up views in it. It runs again each time the fragment's view is created anew.
        setupView(savedInstanceState)
    }

    /**
     * Messages go through the host activity and are dropped when it is not a BaseActivityView.
     */
    override fun toastShort(message: String) {
        (activity as? BaseActivityView)?.toastShort(message)
    }

    override fun toastShort(messageResId: Int) {
        (activity as? BaseActivityView)?.toastShort(messageResId)
    }

    override fun toastLong(message: String) {
        (activity as? BaseActivityView)?.toastLong(message)
    }

    override fun toastLong(messageResId: Int) {
        (activity as? BaseActivityView)?.toastLong(messageResId)
    }

    override fun showNoInternetConnectionError() {
        (activity as? BaseActivityView)?.showNoInternetConnectionError()
    }

    /**
     * Progress calls do nothing and are not passed to the activity, unlike the message calls
     * above.
     */
    override fun showProgress() {
    }

    override fun hideProgress() {
    }
}
