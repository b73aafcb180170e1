package com.android.stretching_app.presentation.onboarding.left_to_splits

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

public class `OnboardingLeftToSplitsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each presenter gets its own state object that queues commands for its views.
     */
    public override fun getViewState(): MvpViewState<out MvpView> = `OnboardingLeftToSplitsView$$State`()
}
