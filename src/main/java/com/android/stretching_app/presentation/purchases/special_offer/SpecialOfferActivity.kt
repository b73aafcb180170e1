/*
 * Shows the special-offer paywall and wires its back, buy and later buttons to
 * SpecialOfferPresenter. It renders whatever arrives through the SpecialOfferView callbacks: the
 * weekly price, a program-details launch as a fresh task, or the real back navigation. The
 * presenter decides every outcome, and the back button appears only after a remotely configured
 * delay.
 */
package com.android.stretching_app.presentation.purchases.special_offer

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.stretching_app.R
import com.android.stretching_app.RemoteConfiguration
import com.android.stretching_app.presentation.program.ProgramDetailsActivity
import com.android.stretching_app.presentation.purchases.base.BasePurchaseActivity
import com.android.stretching_app.utils.getStatusBarHeight
import com.android.stretching_app.utils.setTopMargin
import com.android.stretching_app.utils.show
import com.arellomobile.mvp.presenter.InjectPresenter

class SpecialOfferActivity : BasePurchaseActivity(), SpecialOfferView {

    @InjectPresenter
    override lateinit var presenter: SpecialOfferPresenter

    override fun getLayoutResID() = R.layout.activity_special_offer

    override fun setupView(savedInstanceState: Bundle?) {
        super.setupView(savedInstanceState)
        // Offsets the toolbar by the status bar height so its controls sit below the status bar.
        findViewById<FrameLayout>(R.id.toolbar).setTopMargin(getStatusBarHeight())

        findViewById<ImageView>(R.id.btnBack)
            .setOnClickListener {
                presenter.onBackPressed()
            }

        findViewById<LinearLayout>(R.id.btnBuy)
            .setOnClickListener {
                // The activity itself is passed because the presenter casts it to Activity to
                // launch the billing flow.
                presenter.onBuyClick(this)
            }

        findViewById<TextView>(R.id.btnLater)
            .setOnClickListener {
                presenter.onLaterClick()
            }

        setupShowingBtns()
    }

    override fun setupWeeklySubscriptionInfo(weeklyPrice: String) {
        // Example: a weeklyPrice of "$4.99" is joined with " / " and the week label, and that text
        // fills the free-days format string.
        findViewById<TextView>(R.id.tvFreeDays).text = getString(
            R.string.format_label_free_three_days_price_per_week,
            "$weeklyPrice / ${getString(R.string.label_week)}"
        )
        findViewById<TextView>(R.id.tvTryFree).apply {
            text = getString(R.string.label_try_free_three_days)
        }
        findViewById<TextView>(R.id.tvPricePerWeekWithTrial).apply {
            text = getString(R.string.format_price_per_week_after_trial, weeklyPrice)
        }
    }

    override fun openProgramDetails(programId: String) {
        startActivity(
            ProgramDetailsActivity.createIntent(this, programId)
                .apply {
                    // CLEAR_TASK only takes effect together with NEW_TASK; combined they wipe the
                    // current task, so back from program details cannot return to this paywall.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
        )
    }

    override fun goBack() {
        // Calls the superclass directly, because this class's own onBackPressed only routes back
        // to the presenter.
        super.onBackPressed()
    }

    override fun onBackPressed() {
        // Hardware back is treated like the toolbar back button, so the presenter chooses the
        // destination.
        presenter.onBackPressed()
    }

    // Reveals the back button after the remotely configured delay
    private fun setupShowingBtns() {
        findViewById<FrameLayout>(R.id.toolbar).also { toolbar ->
            toolbar.postDelayed(
                {
                    findViewById<ImageView>(R.id.btnBack).show()
                },
                RemoteConfiguration.psSpecOfferBtnsShowingDelayInSeconds * 1_000
            )
        }
    }

}
