/*
 * Shows one day of a diet plan in a bottom-sheet screen and lets the user mark the day as done.
 * The activity builds its presenter from two intent extras, and the presenter pushes the day's
 * data to it through setupInfo. A tap on Done goes back to the presenter, which saves the
 * completion and then calls goBack.
 */
package com.android.stretching_app.presentation.diet_plan.day

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.android.stretching_app.R
import com.android.stretching_app.model.db.DayDietPlanRealm
import com.android.stretching_app.presentation.base.BaseBSActivity
import com.android.stretching_app.utils.visibleIf
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

class DayDietPlanActivity : BaseBSActivity(), DayDietPlanView {
    @InjectPresenter
    lateinit var presenter: DayDietPlanPresenter

    /**
     * Lazy, so each layout is inflated once on first access and every later findViewById works on
     * that same instance.
     */
    override val headerView: View by lazy { View.inflate(this, R.layout.layout_header_diet_plan_info, null) }

    override val bottomSheetView: View by lazy { View.inflate(this, R.layout.layout_bottom_sheet_day_diet_plan, null) }

    override val footerView: View by lazy { View.inflate(this, R.layout.layout_footer_day_diet_plan, null) }

    @ProvidePresenter
    fun providePresenter(): DayDietPlanPresenter {
        // A missing extra becomes an empty id instead of null, because the presenter's String
        // parameters do not accept null.
        return DayDietPlanPresenter(
            dietPlanId = intent.getStringExtra(EXTRA_DIET_PLAN_ID) ?: "",
            dayId = intent.getStringExtra(EXTRA_DAY_DIET_PLAN_ID) ?: ""
        )
    }

    override fun setupView(savedInstanceState: Bundle?) {
        footerView.findViewById<Button>(R.id.btnDone)
            .setOnClickListener { presenter.onDoneClick() }
    }

    override fun setupInfo(dayDietPlan: DayDietPlanRealm, visibleBtnDone: Boolean) {
        bottomSheetView.findViewById<TextView>(R.id.tvTitle)
            .text = getString(R.string.format_label_day, dayDietPlan.order)

        bottomSheetView.findViewById<TextView>(R.id.tvDescription)
            .text = dayDietPlan.description?.get()?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) } ?: ""

        footerView.findViewById<Button>(R.id.btnDone).visibleIf(visibleBtnDone)
    }

    override fun goBack() {
        // The result is set before going back so that the calling screen receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        onBackPressed()
    }

    companion object {
        private const val EXTRA_DIET_PLAN_ID = "diet_plan_id"
        private const val EXTRA_DAY_DIET_PLAN_ID = "day_diet_plan_id"

        /**
         * Builds the only kind of intent that providePresenter can read, with both extras stored
         * under the private keys above.
         */
        fun createIntent(context: Context, dietPlanId: String, dayId: String): Intent {
            return Intent(context, DayDietPlanActivity::class.java)
                .putExtra(EXTRA_DIET_PLAN_ID, dietPlanId)
                .putExtra(EXTRA_DAY_DIET_PLAN_ID, dayId)
        }
    }
}
