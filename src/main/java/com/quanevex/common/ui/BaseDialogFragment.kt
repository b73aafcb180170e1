/*
 * Base dialog fragment that lets a subclass supply only a layout and its setup code. onCreateView
 * inflates getLayoutResID(), and then onViewCreated passes the new view to setupView, so
 * subclasses find their views already inflated. Toast and no-connection requests are forwarded to
 * the host activity if it implements BaseActivityView, and are dropped quietly otherwise.
 */
package com.quanevex.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.arellomobile.mvp.MvpAppCompatDialogFragment

abstract class BaseDialogFragment : MvpAppCompatDialogFragment(), BaseView {

    @LayoutRes
    abstract fun getLayoutResID(): Int

    abstract fun setupView(view: View, savedInstanceState: Bundle?)

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself, and
     * attaching it here too would fail.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutResID(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view, savedInstanceState)
    }

    override fun toastShort(msg: String) {
        (activity as? BaseActivityView)?.toastShort(msg)
    }

    override fun toastShort(resId: Int) {
        (activity as? BaseActivityView)?.toastShort(resId)
    }

    override fun toastLong(msg: String) {
        (activity as? BaseActivityView)?.toastLong(msg)
    }

    override fun toastLong(resId: Int) {
        (activity as? BaseActivityView)?.toastLong(resId)
    }

    override fun showNoInternetConnectionError() {
        (activity as? BaseActivityView)?.showNoInternetConnectionError()
    }

    /**
     * No progress UI is shown here, so subclasses that need one must override both methods.
     */
    override fun showProgress() {
    }

    override fun hideProgress() {
    }
}
