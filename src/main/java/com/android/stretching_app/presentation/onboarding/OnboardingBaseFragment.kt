/*
 * Gives each onboarding page fragment a link to its host as an OnboardingDataHandler, set in
 * onAttach, and a lazily loaded bold font.
 */
package com.android.stretching_app.presentation.onboarding

import android.content.Context
import android.graphics.Typeface

import androidx.core.content.res.ResourcesCompat

import com.android.stretching_app.R
import com.quanevex.common.ui.BaseFragmentView

abstract class OnboardingBaseFragment : BaseFragmentView() {

    /**
     * Stays null if the host does not implement OnboardingDataHandler.
     */
    var dataHandler: OnboardingDataHandler? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnboardingDataHandler) {
            dataHandler = context
        }
    }

    /**
     * Loaded on first access, which must come after attach because requireContext throws
     * otherwise.
     */
    protected val typefaceBold: Typeface? by lazy {
        ResourcesCompat.getFont(requireContext(), R.font.bold)
    }
}
