// Stand-in for com.moxy_mvp.androidx (not served here): an AndroidX AppCompatDialogFragment that
// drives a Moxy 1.5.5 MvpDelegate through the dialog fragment's lifecycle.
package com.moxy_mvp.androidx

import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import com.arellomobile.mvp.MvpDelegate

open class MvpAppCompatDialogFragment : AppCompatDialogFragment() {

    /** Set while the state is saved and the fragment may come back, so onDestroy keeps the presenters. */
    private var stateSaved = false

    val mvpDelegate: MvpDelegate<out MvpAppCompatDialogFragment> by lazy { MvpDelegate(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpDelegate.onCreate(savedInstanceState)
    }

    // A dialog attaches its presenters only once it is resumed.
    override fun onResume() {
        super.onResume()
        stateSaved = false
        mvpDelegate.onAttach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stateSaved = true
        mvpDelegate.onSaveInstanceState(outState)
        mvpDelegate.onDetach()
    }

    override fun onStop() {
        super.onStop()
        mvpDelegate.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mvpDelegate.onDetach()
        mvpDelegate.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isGoneForGood(stateSaved)) {
            mvpDelegate.onDestroy()
        }
        stateSaved = false
    }
}
