/*
 * Shows a diet plan's text in a bottom sheet. createIntent stores the plan id in the intent, and
 * providePresenter reads it back to build the presenter. The presenter answers with setupInfo,
 * which fills the description view. The sheet and header layouts are inflated lazily, once each,
 * for the base activity.
 */
package com.android.stretching_app.presentation.diet_plan.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView

import androidx.core.text.parseAsHtml

import com.android.stretching_app.R
import com.android.stretching_app.model.db.DietPlanRealm
import com.android.stretching_app.presentation.base.BaseBSActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

class DietPlanInfoActivity : BaseBSActivity(), DietPlanInfoView {

    override val bottomSheetView: View by lazy {
        View.inflate(this, R.layout.layout_bottom_sheet_diet_plan_info, null)
    }

    override val headerView: View by lazy {
        View.inflate(this, R.layout.layout_header_diet_plan_info, null)
    }

    @InjectPresenter
    lateinit var presenter: DietPlanInfoPresenter

    @ProvidePresenter
    fun providePresenter(): DietPlanInfoPresenter =
        DietPlanInfoPresenter(
            intent.getStringExtra(ARG_DIET_PLAN_ID) ?: ""
        )

    override fun setupView(savedInstanceState: Bundle?) {
    }

    override fun setupInfo(dietPlan: DietPlanRealm) {
        // Recommendations come first, then the full description, then a trailing newline. A null
        // part adds nothing, so with both null the view shows only the newline.
        val sb = SpannableStringBuilder(
            dietPlan.recommendationsText?.get()?.parseAsHtml() ?: ""
        ).apply {
            append(dietPlan.fullDescription?.get()?.parseAsHtml() ?: "")
            append("\n")
        }

        bottomSheetView.findViewById<TextView>(R.id.tvDescription).text = sb
    }

    companion object {

        /**
         * createIntent writes this key and providePresenter reads it, so both sides must keep
         * using this constant.
         */
        private const val ARG_DIET_PLAN_ID = "diet_plan_id"

        fun createIntent(context: Context, dietPlanId: String) = Intent(context, DietPlanInfoActivity::class.java)
            .putExtra(ARG_DIET_PLAN_ID, dietPlanId)
    }
}
