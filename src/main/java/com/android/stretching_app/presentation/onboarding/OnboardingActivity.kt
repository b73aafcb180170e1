/*
 * Hosts the onboarding flow as a pager of Page fragments and sends every user action to
 * OnboardingPresenter, which decides what is shown. The presenter calls setupPages to build the
 * pager and indicator, and setupPage to move to a page. Proceed clicks, back presses and the
 * OnboardingDataHandler callbacks from page fragments all go back to the presenter. When the
 * presenter calls openGetMyPlanScreen, the activity starts the plan screen and closes itself.
 */
package com.android.stretching_app.presentation.onboarding

import android.os.Bundle

import com.android.stretching_app.R
import com.android.stretching_app.enums.Goal
import com.android.stretching_app.enums.LastDidSplitsItem
import com.android.stretching_app.enums.LevelOfTraining
import com.android.stretching_app.presentation.get_my_plan.GetMyPlanActivity
import com.android.stretching_app.utils.getStatusBarHeight
import com.android.stretching_app.utils.hide
import com.android.stretching_app.utils.setTopMargin
import com.android.stretching_app.utils.show
import com.android.stretching_app.utils.visibleIf
import com.arellomobile.mvp.presenter.InjectPresenter
import com.quanevex.common.ui.BaseActivityView

import kotlinx.android.synthetic.main.activity_onboarding.*

import org.jetbrains.anko.startActivity

class OnboardingActivity : BaseActivityView(), OnboardingView, OnboardingDataHandler {

    @InjectPresenter
    lateinit var presenter: OnboardingPresenter

    override fun setupView(savedInstanceState: Bundle?) {
        // Pushes the toolbar down by the status bar height so it sits below the status bar.
        toolbar.setTopMargin(getStatusBarHeight())
        btnBack.setOnClickListener { onBackPressed() }
        btnProceed.setOnClickListener { presenter.onProceedClick() }
    }

    override fun setupPages(pages: Array<Page>) {
        pagerIndicator.pagesCount = pages.size
        viewPager.adapter = OnboardingPagerAdapter(supportFragmentManager, pages)
        // Keeps the views of all pages alive, not only the neighbours of the current one.
        viewPager.offscreenPageLimit = pages.size
    }

    override fun setupPage(page: Page) {
        // Back is hidden on the first page (order 0), and Proceed is hidden only on
        // PROGRAM_BUILDING.
        btnBack.visibleIf(page.order > 0)
        if (page == Page.PROGRAM_BUILDING) {
            btnProceed.hide()
        } else btnProceed.show()

        pagerIndicator.selectPage(page.order)
        // page.order is used both as the indicator index and as the pager position, so it must
        // match the page's index in the array given to setupPages; true animates the scroll.
        viewPager.setCurrentItem(page.order, true)
    }

    override fun openGetMyPlanScreen() {
        startActivity<GetMyPlanActivity>()
        // Finishing removes onboarding from the back stack, so Back on the plan screen does not
        // return here.
        finish()
    }

    override fun getLayoutResID(): Int = R.layout.activity_onboarding

    override fun onBackPressed() {
        // The presenter returns true when it has handled the press itself; only when it returns
        // false does the activity close as usual.
        if (!presenter.onBackPressed()) super.onBackPressed()
    }

    /** Click event handlers */

    override fun onGenderSelected(gender: String) {
        // Each handler below passes its value unchanged to the presenter method of the same name.
        presenter.onGenderSelected(gender)
    }

    override fun onAgeSelected(age: Int) {
        presenter.onAgeSelected(age)
    }

    override fun onHeightSelected(heightCm: Int) {
        presenter.onHeightSelected(heightCm)
    }

    override fun onWeightSelected(weightKg: Int) {
        presenter.onWeightSelected(weightKg)
    }

    override fun onFitnessLevelSelected(level: LevelOfTraining) {
        presenter.onFitnessLevelSelected(level)
    }

    override fun onGoalSelected(goal: Goal?) {
        presenter.onGoalSelected(goal)
    }

    override fun onLastDidSplitsItemSelected(selected: LastDidSplitsItem?) {
        presenter.onLastDidSplitsItemSelected(selected)
    }

    override fun onLeftToSplitsSelected(selected: Int) {
        presenter.onLeftToSplitsSelected(selected)
    }

    override fun onProgramSelected() {
        presenter.onProgramSelected()
    }
}
