/*
 * Shows three goal options and highlights the one the presenter reports. Each click goes to the
 * presenter, which records the goal and calls setupSelectedGoal back through its view state. That
 * method marks one item as selected and passes the goal on to dataHandler from the base fragment.
 */
package com.android.stretching_app.presentation.onboarding.goal

import android.os.Bundle
import android.view.View
import com.android.stretching_app.R
import com.android.stretching_app.enums.Goal
import com.android.stretching_app.presentation.onboarding.OnboardingBaseFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import kotlinx.android.synthetic.main.fragment_onboarding_goal.view.*

class OnboardingGoalFragment : OnboardingBaseFragment(), OnboardingGoalView {

    @InjectPresenter
    lateinit var presenter: OnboardingGoalPresenter

    override fun getLayoutResID(): Int = R.layout.fragment_onboarding_goal

    override fun setupView(savedInstanceState: Bundle?) {
        // view!! needs setupView to run once the fragment's view exists; before that it throws
        // NullPointerException.
        with(view!!) {
            itemGainBody.setOnClickListener { presenter.onGainBodySelected() }
            itemDoSplits.setOnClickListener { presenter.onDoTheSplitsSelected() }
            itemLoseWeight.setOnClickListener { presenter.onLoseWeightSelected() }
        }
    }

    override fun setupSelectedGoal(selectedGoal: Goal?) {
        // A null goal takes the empty branch, so the current highlight is left as it is.
        when (selectedGoal) {
            Goal.GAIN_BODY -> {
                selectItem(view!!.itemGainBody)
            }
            Goal.DO_THE_SPLITS -> {
                selectItem(view!!.itemDoSplits)
            }
            Goal.LOSE_WEIGHT -> {
                selectItem(view!!.itemLoseWeight)
            }
            null -> {}
        }
        // The goal is forwarded even when it is null, and nothing is forwarded when dataHandler is
        // absent.
        dataHandler?.onGoalSelected(selectedGoal)
    }

    // All three flags are cleared before one is set, so at most one item is highlighted. For
    // example, picking lose weight after gain body leaves only itemLoseWeight selected.
    private fun selectItem(item: View) {
        view!!.itemGainBody.isSelected = false
        view!!.itemDoSplits.isSelected = false
        view!!.itemLoseWeight.isSelected = false
        item.isSelected = true
    }
}
