// Stand-in for com.moxy_mvp.androidx (not served here): an AndroidX Fragment that drives a Moxy
// 1.5.5 MvpDelegate through the fragment's lifecycle.
package com.moxy_mvp.androidx

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.MvpDelegate

open class MvpAppCompatFragment : Fragment() {

    /** Set while the state is saved and the fragment may come back, so onDestroy keeps the presenters. */
    private var stateSaved = false

    val mvpDelegate: MvpDelegate<out MvpAppCompatFragment> by lazy { MvpDelegate(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpDelegate.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        stateSaved = false
        mvpDelegate.onAttach()
    }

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

/**
 * Whether a fragment's presenters go for good as it is destroyed: when the activity finishes, or
 * when this fragment (or one of its parents) is being removed without its state having been saved.
 */
internal fun Fragment.isGoneForGood(stateSaved: Boolean): Boolean {
    if (requireActivity().isFinishing) return true
    if (stateSaved) return false
    var fragment: Fragment? = this
    while (fragment != null) {
        if (fragment.isRemoving) return true
        fragment = fragment.parentFragment
    }
    return false
}
