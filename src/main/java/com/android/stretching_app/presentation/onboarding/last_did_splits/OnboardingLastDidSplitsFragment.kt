/*
 * Onboarding page that shows the last-did-splits choices and forwards the chosen value to
 * dataHandler. The presenter supplies a ready adapter through setupAdapter and each selection
 * through setupLastDidSplitsValue. This page only attaches the adapter to its list and passes
 * selections on.
 */
package com.android.stretching_app.presentation.onboarding.last_did_splits

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.android.stretching_app.R
import com.android.stretching_app.enums.LastDidSplitsItem
import com.android.stretching_app.presentation.onboarding.OnboardingBaseFragment
import com.arellomobile.mvp.presenter.InjectPresenter

class OnboardingLastDidSplitsFragment : OnboardingBaseFragment(), OnboardingLastDidSplitsView {
    override fun setupAdapter(adapter: LastDidSplitsAdapter) {
        requireView().findViewById<RecyclerView>(R.id.rvItems).adapter = adapter
        // Adapter changes only rebind rows, so the list's own size can be treated as fixed.
        requireView().findViewById<RecyclerView>(R.id.rvItems).setHasFixedSize(true)
    }

    override fun setupLastDidSplitsValue(selected: LastDidSplitsItem?) {
        // If dataHandler is null, the selection is dropped.
        dataHandler?.onLastDidSplitsItemSelected(selected)
    }

    override fun getLayoutResID(): Int = R.layout.fragment_onboarding_last_did_splits

    @InjectPresenter
    lateinit var presenter: OnboardingLastDidSplitsPresenter

    override fun setupView(savedInstanceState: Bundle?) {

    }

    // The presenter keeps the adapter, so the list going with this view lets go of it first.
    override fun onDestroyView() {
        requireView().findViewById<RecyclerView>(R.id.rvItems).adapter = null
        super.onDestroyView()
    }
}
