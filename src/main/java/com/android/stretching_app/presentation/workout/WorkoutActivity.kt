/*
 * Plays one workout day's video with a start countdown, a timer bar and pause, finish, volume and
 * fullscreen controls. Each button press, back press, pause and orientation change goes to
 * WorkoutPresenter, and the presenter drives the screen back through the WorkoutView methods.
 * setupWorkout prepares the player asynchronously and hands it to the presenter. The video then
 * starts either at once or, while the label overlay is still visible, only after showLabelGo
 * finishes its animations. Fullscreen works by forcing landscape orientation; the configuration
 * change that follows hides the system bars and tells the presenter.
 */
package com.android.stretching_app.presentation.workout

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat

import com.android.stretching_app.App
import com.android.stretching_app.R
import com.android.stretching_app.model.db.WorkoutDayRealm
import com.android.stretching_app.presentation.CustomAlertDialog
import com.android.stretching_app.utils.dpToPxInt
import com.android.stretching_app.utils.gone
import com.android.stretching_app.utils.hide
import com.android.stretching_app.utils.isVisible
import com.android.stretching_app.utils.screenHeight
import com.android.stretching_app.utils.screenWidth
import com.android.stretching_app.utils.show
import com.android.stretching_app.utils.visible
import com.android.stretching_app.utils.visibleIf
import com.android.stretching_app.utils.withString
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.quanevex.common.ui.BaseActivityView
import kotlinx.android.synthetic.main.activity_workout.*

class WorkoutActivity : BaseActivityView(), WorkoutView {

    // The library assigns this through the binder, using providePresenter, so it is not usable
    // before binding.
    @InjectPresenter
    lateinit var presenter: WorkoutPresenter

    @ProvidePresenter
    fun providePresenter(): WorkoutPresenter{
        // Missing extras become empty strings, so the presenter always receives non-null ids.
        return WorkoutPresenter(
            programId = intent.getStringExtra("program_id") ?: "",
            workoutDayId = intent.getStringExtra(WORKOUT_DAY_ID) ?: ""
        )
    }

    override fun getLayoutResID(): Int = R.layout.activity_workout

    override fun setupView(savedInstanceState: Bundle?) {

        // Keeps the display awake while the video plays with no touches.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        btnPauseResume.setOnClickListener { presenter.onPauseResumeClick() }
        btnFinish.setDelayedClickAction { presenter.onFinishClick() }
        btnVolume.setOnClickListener { presenter.onVolumeClick() }
        btnFullscreen.setOnClickListener { presenter.onFullscreenClick() }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Only landscape and portrait are handled; any other orientation value changes neither the
        // bars nor the presenter.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideSystemUI()
            presenter.onLandscapeOrientation()
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            showSystemUI()
            presenter.onPortraitOrientation()
        }
    }

    private fun hideSystemUI() {
        // Hides the ui while maintaining the size of the app
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    // Shows the system bars by clearing all the flags
    // except SYSTEM_UI_FLAG_LAYOUT_STABLE.
    private fun showSystemUI() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    override fun setupWorkout(workout: WorkoutDayRealm) {

        pbLoading.visible()

        // If either the video holder or its value is null, the run branch shows a toast and closes
        // the screen.
        workout.video?.get()?.let {
            videoView.setDataSource(applicationContext, Uri.parse(it))
            videoView.prepareAsync { mediaPlayer ->
                presenter.setMediaPlayer(mediaPlayer)

                // The timer bar counts whole seconds: a 95,400 ms video gives a max of 95.
                pbTimer.max = mediaPlayer.duration / 1000

                //start video automatically after MediaPlayer initialized only if labelsOverlay don't visible
                if (!labelsOverlay.isVisible) presenter.startVideo()

                mediaPlayer.setOnInfoListener { _, what, _ ->
                    when (what) {
                        MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                            pbLoading.show()
                        }
                        MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                            pbLoading.hide()
                        }
                        else -> { /*nothing*/ }
                    }

                    // Returning false reports the info event as not handled.
                    false
                }

                // The first-load spinner disappears once preparation finishes; later buffering
                // events toggle it again.
                pbLoading.gone()
                pbTimer.show()

            }
        } ?: run {
            toastLong("Error, try again!")
            finish()
        }
    }

    override fun setupVideoViewSize(mediaPlayer: MediaPlayer) {
        // Sizes are applied immediately only when root is laid out with no pending layout;
        // otherwise they wait for root's next layout pass.
        if (ViewCompat.isLaidOut(root) && !root.isLayoutRequested) {
            try {
                videoView.layoutParams = (videoView.layoutParams as ConstraintLayout.LayoutParams).apply {

                    // Example: a 1920x1080 video gives about 1.78. In portrait with a 1080 px wide
                    // screen the height becomes 607. In landscape with a 1080 px high screen the
                    // width becomes 1920.
                    val videoProportion = mediaPlayer.videoWidth.toFloat() / mediaPlayer.videoHeight
                    val finalHeight = calculateVideoViewHeight(videoProportion)
                    width = if (landscapeOrientation) (finalHeight * videoProportion).toInt() else screenWidth
                    height = finalHeight
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        } else {
            root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removed first so the resize runs on one layout pass only.
                    view.removeOnLayoutChangeListener(this)

                    try {
                        videoView.layoutParams = (videoView.layoutParams as ConstraintLayout.LayoutParams).apply {

                            val videoProportion = mediaPlayer.videoWidth.toFloat() / mediaPlayer.videoHeight
                            val finalHeight = calculateVideoViewHeight(videoProportion)
                            width = if (landscapeOrientation) (finalHeight * videoProportion).toInt() else screenWidth
                            height = finalHeight
                        }
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    // Landscape fills the screen height; portrait fits the screen width and derives the height
    // from the video's proportion.
    private fun calculateVideoViewHeight(videoProportion: Float): Int {
        return if (landscapeOrientation) {
            screenHeight
        } else {
            (screenWidth / videoProportion).toInt()
        }
    }

    override fun updateCountdown(millisUntilFinished: Long) {
        // Integer division plus one: 2,500 ms and 2,000 ms both show 3, and 0–999 ms shows 1, so 0
        // is never shown.
        val secondsUntilFinished = (millisUntilFinished.div(1000)) + 1
        tvCountdown?.text = "$secondsUntilFinished"
    }

    override fun showLabelGo() {
        tvCountdown?.gone()

        // The label starts invisible at 2.5x scale and grows to full opacity at normal size. The
        // overlay animation changes no property, so its 1000 ms duration acts as a one-second
        // pause before the overlay hides and playback starts.
        labelGo?.let {
            it.alpha = 0f
            it.scaleX = 2.5f
            it.scaleY = 2.5f
            it.visible()
            it.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction {
                    labelsOverlay?.let {
                        it.animate()
                            .setDuration(1000)
                            .withEndAction {
                                labelsOverlay?.hide()

                                btnFinish.show()
                                btnPauseResume.show()

                                presenter.startVideo()
                            }.start()
                    }
                }.start()
        }
    }

    override fun setPauseResumeState(isPause: Boolean) {
        // Selected means paused.
        btnPauseResume.isSelected = isPause
    }

    override fun goBackWithResult(result: Int) {
        setResult(result)
        // Calls the superclass directly because this class's onBackPressed only forwards to the
        // presenter and would never close the screen.
        super.onBackPressed()
    }

    override fun updateProgressDuration(millisUntilFinished: Long) {
        // Uses the same seconds rounding as updateCountdown, so the bar shows elapsed seconds:
        // with max 95 and 10,500 ms left, progress is 95 − 11 = 84.
        pbTimer.progress = pbTimer.max - ((millisUntilFinished.div(1000)) + 1).toInt()
    }

    override fun showFinishWorkoutDialog() {
        val dialog = CustomAlertDialog.Companion.Builder(this)
            .withIcon(R.drawable.ic_uikit_finish_workout)
            .withTitle(R.string.title_workout_finish)
            .withMessage(R.string.msg_workout_finish)
            .withPositiveButton(R.string.btn_dialog_yes) {
                App.analytics.logEvent("training finish dialogue", Bundle().withString("answer", "yes"))
                // Only the positive answer reaches the presenter; the negative button just logs
                // its answer.
                presenter.onCancelWorkoutConfirmed()
            }
            .withNegativeButton(R.string.btn_dialog_cancel) { App.analytics.logEvent("training finish dialogue", Bundle().withString("answer", "no")) }
        dialog.show(supportFragmentManager)
    }

    override fun updateVolumeState(btnVisible: Boolean, volumeEnabled: Boolean) {
        btnVolume.visibleIf(btnVisible)
        btnVolume.isSelected = volumeEnabled
    }

    override fun updateFullscreenState(fullscreenEnabled: Boolean) {
        // Forcing orientation triggers onConfigurationChanged, which hides or shows the system
        // bars and notifies the presenter.
        requestedOrientation = if (!fullscreenEnabled) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        btnFullscreen.isSelected = fullscreenEnabled
        updateConstraints(fullscreenEnabled)
    }

    // In fullscreen the button is centred horizontally over btnPauseResume with a 16 dp gap.
    // Otherwise START is cleared and the button is pinned to videoView's bottom-end corner with 8
    // dp and 10 dp insets.
    private fun updateConstraints(fullscreen: Boolean) {
        val set = ConstraintSet()

        set.clone(root)
        if (fullscreen) {
            set.connect(R.id.btnFullscreen, ConstraintSet.END, R.id.btnPauseResume, ConstraintSet.END, 0)
            set.connect(R.id.btnFullscreen, ConstraintSet.START, R.id.btnPauseResume, ConstraintSet.START, 0)
            set.connect(R.id.btnFullscreen, ConstraintSet.BOTTOM, R.id.btnPauseResume, ConstraintSet.TOP, 16.dpToPxInt())
        } else {
            set.clear(R.id.btnFullscreen, ConstraintSet.START)
            set.connect(R.id.btnFullscreen, ConstraintSet.END, R.id.videoView, ConstraintSet.END, 8.dpToPxInt())
            set.connect(R.id.btnFullscreen, ConstraintSet.BOTTOM, R.id.videoView, ConstraintSet.BOTTOM, 10.dpToPxInt())
        }

        set.applyTo(root)
    }

    // Read from the current configuration on every access, so it reflects the orientation after a
    // rotation.
    private val landscapeOrientation: Boolean get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    override fun onBackPressed() {
        // Back never finishes directly; the screen closes only when the presenter calls
        // goBackWithResult.
        presenter.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    companion object {
        /**
         * createIntent and providePresenter must use the same extra keys; "program_id" is repeated
         * as a literal in both places rather than kept in a constant.
         */
        private const val WORKOUT_DAY_ID = "workout_day_id"

        fun createIntent(context: Context, programId: String, workoutDayId: String) = Intent(context, WorkoutActivity::class.java)
            .putExtra("program_id", programId)
            .putExtra(WORKOUT_DAY_ID, workoutDayId)
    }
}
