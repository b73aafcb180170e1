/*
 * Shows one stretching program's details and a list of its workouts, with the list inside a bottom
 * sheet that peeks below the header. Clicks go to ProgramDetailsPresenter, which calls back
 * through ProgramDetailsView to fill in the program info, attach the workouts adapter, toggle the
 * new-message banner and open other screens. The program id travels in the "program_id" extra from
 * createIntent to providePresenter. A workout is started for a result, and only a RESULT_OK reply
 * with RC_WORKOUT is passed on to the presenter as a completed workout.
 */
package com.android.stretching_app.presentation.program

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.stretching_app.R
import com.android.stretching_app.model.db.ProgramRealm
import com.android.stretching_app.presentation.diet_plan.DietPlanActivity
import com.android.stretching_app.presentation.info.InfoActivity
import com.android.stretching_app.presentation.purchases.premium.PremiumActivity
import com.android.stretching_app.presentation.special_gift.SpecialGiftActivity
import com.android.stretching_app.presentation.workout.WorkoutActivity
import com.android.stretching_app.utils.dpToPxInt
import com.android.stretching_app.utils.getStatusBarHeight
import com.android.stretching_app.utils.hide
import com.android.stretching_app.utils.setTopMargin
import com.android.stretching_app.utils.show
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.quanevex.common.ui.BaseActivityView
import com.google.android.material.bottomsheet.BottomSheetBehavior

import kotlinx.android.synthetic.main.activity_program_details.*

import org.jetbrains.anko.startActivity

class ProgramDetailsActivity : BaseActivityView(), ProgramDetailsView {

    companion object {

        /**
         * Lets onActivityResult tell the workout screen's reply apart from other results.
         */
        private const val RC_WORKOUT = 2342

        /**
         * The "program_id" key must match the one read in providePresenter.
         */
        fun createIntent(context: Context, programId: String): Intent {
            return Intent(context, ProgramDetailsActivity::class.java)
                .putExtra("program_id", programId)
        }
    }

    @InjectPresenter
    lateinit var presenter: ProgramDetailsPresenter

    @ProvidePresenter
    fun providePresenter(): ProgramDetailsPresenter {
        // If the extra is missing, the presenter gets an empty id instead of null.
        return ProgramDetailsPresenter(intent.getStringExtra("program_id") ?: "")
    }

    override fun setupView(savedInstanceState: Bundle?) {
        toolbar.setTopMargin(getStatusBarHeight())

        btnMenu.setOnClickListener {
            presenter.onMenuClick()
        }

        btnBack.setOnClickListener {
            onBackPressed()
        }

        btnStart.setOnClickListener {
            presenter.onStartClick()
        }
        // The banner container and its button both trigger the same presenter action.
        containerNewMessage.setOnClickListener {
            presenter.onOpenMessageClick()
        }

        btnOpenMessage.setOnClickListener {
            presenter.onOpenMessageClick()
        }

        // Clips the button's content to its outline, such as rounded corners from its background.
        btnDietPlan.clipToOutline = true
        btnDietPlan.setOnClickListener {
            presenter.onDietPlanClick()
        }

        setupBottomSheet()
    }

    override fun setupProgramInfo(program: ProgramRealm, completedWorkoutCount: Int) {
        // Falls back to an empty title when the name or its resolved value is null.
        tvTraining.text = program.name?.get() ?: ""
        // The day count is the number of entries in workoutsDays, so a program with 12 workout
        // days shows 12.
        tvDaysCount.text = getString(R.string.label_days, program.workoutsDays.size)
    }

    override fun setupWorkouts(adapter: WorkoutsAdapter) {
        rvWorkouts.layoutManager = LinearLayoutManager(this)
        rvWorkouts.adapter = adapter
    }

    // The presenter keeps the adapter, so the list going with this screen lets go of it first.
    override fun onDestroy() {
        rvWorkouts.adapter = null
        super.onDestroy()
    }

    override fun setVisibilityNewMessageView(visible: Boolean) {
        if (visible) {
            containerNewMessage.show()
        } else {
            containerNewMessage.hide()
        }
    }

    override fun openWorkoutScreen(programId: String, workoutDayId: String?) {
        // A null workoutDayId is sent as an empty string.
        startActivityForResult(
            WorkoutActivity.createIntent(this, programId, workoutDayId.orEmpty()),
            RC_WORKOUT
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_WORKOUT && resultCode == Activity.RESULT_OK) {
            presenter.onWorkoutCompleted()
        }
    }

    private fun setupBottomSheet() {
        // Waits until the header has been measured, because before layout root.height and
        // header.height would be zero.
        header.doOnLayout {
            (bottomSheet.layoutParams as CoordinatorLayout.LayoutParams).run {
                // For example, with root 2000 px, status bar 80 px, header 600 px and 28 dp equal
                // to 84 px at density 3, the sheet is 1920 px tall and peeks 1484 px, overlapping
                // the header by 28 dp.
                height = root.height - getStatusBarHeight()
                // Sheet peeks from just below the header
                (this.behavior as BottomSheetBehavior<View>).peekHeight = root.height - header.height + dpToPxInt(28)
                // Assigning the params back makes the view request a new layout with the changed
                // height.
                bottomSheet.layoutParams = this
            }
        }
    }

    override fun openMenuScreen() {
        // Unlike the workout screen, these screens are started with no extras and no result
        // expected.
        startActivity<InfoActivity>()
    }

    override fun openSpecialGiftScreen() {
        startActivity<SpecialGiftActivity>()
    }

    override fun openPremiumPurchaseScreen() {
        startActivity<PremiumActivity>()
    }

    override fun openDietPlanScreen() {
        startActivity<DietPlanActivity>()
    }

    override fun getLayoutResID(): Int {
        // The synthetic view properties used above come from this same layout.
        return R.layout.activity_program_details
    }
}
