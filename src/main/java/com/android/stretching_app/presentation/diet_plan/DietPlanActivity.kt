/*
 * Shows the current diet plan as a header above a bottom sheet with the list of days. The
 * presenter fills it through the view callbacks and asks it to open the info or day screen. When a
 * day screen opened for a result reports RESULT_OK, the presenter is told to refresh the days.
 */
package com.android.stretching_app.presentation.diet_plan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.text.HtmlCompat

import com.android.stretching_app.R
import com.android.stretching_app.model.db.DietPlanRealm
import com.android.stretching_app.presentation.base.BaseBSActivity
import com.android.stretching_app.presentation.diet_plan.day.DayDietPlanActivity
import com.android.stretching_app.presentation.diet_plan.info.DietPlanInfoActivity
import com.android.stretching_app.utils.getPluralFormatString
import com.arellomobile.mvp.presenter.InjectPresenter
import kotlinx.android.synthetic.main.layout_bottom_sheet_diet_plan.view.*
import kotlinx.android.synthetic.main.layout_header_diet_plan.view.*

class DietPlanActivity : BaseBSActivity(), DietPlanView {

    // Inflated on first access with no parent, so every later reference reuses the same view.
    override val headerView: View by lazy {
        View.inflate(this, R.layout.layout_header_diet_plan, null)
    }
    override val bottomSheetView: View by lazy {
        View.inflate(this, R.layout.layout_bottom_sheet_diet_plan, null)
    }
    @InjectPresenter
    lateinit var presenter: DietPlanPresenter

    override fun setupView(savedInstanceState: Bundle?) {
        bottomSheetView.btnReadMore.setOnClickListener {
            presenter.onReadMoreClick()
        }
    }

    override fun setupDietInfo(dietPlan: DietPlanRealm) {
        // A missing, empty or blank name leaves the title as the layout set it.
        dietPlan.name?.get()?.takeIf { it.isNotBlank() }?.let {
            headerView.tvTitle.text = it
        }
        // The plural form follows the number of days in the plan, for example seven days picks the
        // form for seven.
        headerView.tvDaysCount.text =
                getPluralFormatString(R.plurals.days, dietPlan.days.count())
        // The short description is treated as HTML; when it is absent the text is set to null and
        // nothing is shown.
        bottomSheetView.tvDescription.text =
                dietPlan.shortDescription?.get()?.let {
                    HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
    }

    override fun setupAdapter(adapter: DaysDietPlanAdapter) {
        bottomSheetView.rvDietPlan.adapter = adapter
    }

    // The presenter keeps the adapter, so the list going with this screen lets go of it first.
    override fun onDestroy() {
        bottomSheetView.rvDietPlan.adapter = null
        super.onDestroy()
    }

    override fun openDayDietPlanScreen(dietPlanId: String, dayId: String) {
        startActivityForResult(
                DayDietPlanActivity.createIntent(this, dietPlanId, dayId),
                RC_DAY_DIET_PLAN)
    }

    override fun openDietPlanInfoScreen(dietPlanId: String) {
        val intent = DietPlanInfoActivity.createIntent(this, dietPlanId)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the day screen's request code with RESULT_OK triggers a refresh; cancelled results
        // and other requests are ignored.
        if (requestCode == RC_DAY_DIET_PLAN && resultCode == Activity.RESULT_OK) {
            presenter.updateDays()
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise results coming back from the day screen.
         */
        private const val RC_DAY_DIET_PLAN = 4234
    }
}
