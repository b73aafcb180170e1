/*
 * Shows the special subscription offer on the program details layout and forwards its buttons to
 * SpecialOfferPresenter. The presenter fills in the trial and price text through
 * setupWeeklySubscriptionInfo and leaves the screen through openProgramDetails. Both calls reach
 * this activity through the presenter's view state.
 */
package com.android.stretching_app.presentation.special_offer

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.stretching_app.R
import com.android.stretching_app.presentation.program.ProgramDetailsActivity
import com.android.stretching_app.utils.getStatusBarHeight
import com.android.stretching_app.utils.setTopMargin
import com.arellomobile.mvp.presenter.InjectPresenter
import com.quanevex.common.ui.BaseActivityView

class SpecialOfferActivity : BaseActivityView(), SpecialOfferView {

    @InjectPresenter
    lateinit var presenter: SpecialOfferPresenter

    /**
     * The layout is shared with the program details screen, so every id looked up below must exist
     * in activity_program_details.
     */
    override fun getLayoutResID() = R.layout.activity_program_details

    override fun setupView(savedInstanceState: Bundle?) {
        val toolbarContents = findViewById<FrameLayout>(R.id.toolbar)
        // Pushes the toolbar down by the status bar height so its buttons are not drawn under the
        // status bar.
        toolbarContents.setTopMargin(getStatusBarHeight())

        findViewById<ImageView>(R.id.btnBack).setOnClickListener { onBackPressed() }

        // The activity itself is passed so the billing flow can be launched from it.
        findViewById<LinearLayout>(R.id.btnBuy).setOnClickListener { presenter.onBuyClick(this) }
        findViewById<TextView>(R.id.btnLater).setOnClickListener { presenter.onLaterClick() }
    }

    /**
     * trialDays and weeklyPrice are format arguments for four string resources. The free-days line
     * also appends the text of goal_do_the_splits after the price, e.g. "<price> / <that text>".
     */
    override fun setupWeeklySubscriptionInfo(trialDays: Int, weeklyPrice: String) {
        val subscriptionDays = getString(R.string.goal_do_the_splits)
        findViewById<TextView>(R.id.tvFreeDays).text = getString(R.string.com_facebook_tooltip_default, trialDays, "$weeklyPrice / $subscriptionDays")
        findViewById<TextView>(R.id.tvTryFree).text = getString(R.string.common_google_play_services_enable_button, trialDays)
        findViewById<TextView>(R.id.tvPricePerWeekWithTrial).text = getString(R.string.common_google_play_services_enable_text, weeklyPrice)
        findViewById<TextView>(R.id.tvBottomLabel).text = getString(R.string.common_google_play_services_enable_title, weeklyPrice)
    }

    override fun openProgramDetails(programId: String) {
        val intent = ProgramDetailsActivity.createIntent(this, programId)
        // Start the program screen as the root of a fresh task
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        // Because the task is cleared, pressing back on the program screen does not return to this
        // offer.
        startActivity(intent)
    }

}
