/*
 * Onboarding screen for choosing a fitness level. The presenter pushes an adapter and the chosen
 * level through the view interface. The fragment puts the adapter on its list and forwards each
 * chosen level to dataHandler; when dataHandler is null, the choice is not forwarded.
 */
package com.android.stretching_app.presentation.onboarding.level

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.android.stretching_app.R
import com.android.stretching_app.enums.LevelOfTraining
import com.android.stretching_app.presentation.onboarding.OnboardingBaseFragment
import com.arellomobile.mvp.presenter.InjectPresenter

class OnboardingFitnessLevelFragment : OnboardingBaseFragment(), OnboardingFitnessLevelView {

    @InjectPresenter
    lateinit var presenter: OnboardingFitnessLevelPresenter

    override fun getLayoutResID() = R.layout.fragment_onboarding_fitness_level

    override fun setupView(savedInstanceState: Bundle?) {}

    /**
     * Runs whenever the view state delivers or replays the adapter command, so the fragment's view
     * must already exist at that point.
     */
    override fun setupAdapter(adapter: FitnessLevelAdapter) {
        view!!.findViewById<RecyclerView>(R.id.rvLevelOfTrainings).adapter = adapter
        view!!.findViewById<RecyclerView>(R.id.rvLevelOfTrainings).setHasFixedSize(true)
    }

    // The presenter keeps the adapter, so the list going with this view lets go of it first.
    override fun onDestroyView() {
        requireView().findViewById<RecyclerView>(R.id.rvLevelOfTrainings).adapter = null
        super.onDestroyView()
    }

    override fun setupSelectedLevel(selectedLevel: LevelOfTraining) {
        dataHandler?.onFitnessLevelSelected(selectedLevel)
    }
}
