/*
 * Shows the onboarding "building your program" screen. While the fragment is resumed, the
 * presenter starts a two-stage progress animation. The bar and its percentage label go from 0 to
 * 46% and then to 100%. Each stage waits 1 s and runs 3 s, so the whole run takes about 8 s. At
 * the end, presenter.onProgramSelected calls back programSelected, which tells dataHandler.
 * Pausing cancels whichever stage is running, and resuming starts again from zero. Separately,
 * setupAdapters fills three ScrollViews with columns of images.
 */
package com.android.stretching_app.presentation.onboarding.program_building

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.android.stretching_app.R
import com.android.stretching_app.custom_view.ProgressBar
import com.android.stretching_app.presentation.onboarding.OnboardingBaseFragment
import com.android.stretching_app.utils.dpToPxInt
import com.android.stretching_app.utils.doOnEnd
import com.android.stretching_app.utils.setMargin
import com.arellomobile.mvp.presenter.InjectPresenter
import timber.log.Timber
import kotlin.math.roundToInt

class OnboardingProgramBuildingFragment : OnboardingBaseFragment(), OnboardingProgramBuildingView {

    @InjectPresenter
    lateinit var presenter: OnboardingProgramBuildingPresenter

    /**
     * Holds only the most recently started stage, since animValue overwrites it.
     */
    private var progressBarAnimator: ObjectAnimator? = null

    override fun getLayoutResID(): Int = R.layout.fragment_onboarding_program_building

    override fun setupView(savedInstanceState: Bundle?) {

    }

    override fun setupAdapters(
        leftAdapter: ProgramBuildingAdapter,
        centerAdapter: ProgramBuildingAdapter,
        rightAdapter: ProgramBuildingAdapter,
    ) {
        // Each ScrollView gets a new vertical LinearLayout. ScrollView hosts only one direct
        // child, so this must run once per view.
        requireView().findViewById<ScrollView>(R.id.rvLeft).apply {
            setupImages(this, leftAdapter.imagesResId)
        }
        requireView().findViewById<ScrollView>(R.id.rvCenter).apply {
            setupImages(this, centerAdapter.imagesResId)
        }
        requireView().findViewById<ScrollView>(R.id.rvRight).apply {
            setupImages(this, rightAdapter.imagesResId)
        }
    }

    override fun startAnimation() {
        animateProgressValue()
    }

    override fun stopAnimation() {
        progressBarAnimator?.let {
            // Listeners are removed before cancel(). Otherwise cancel would fire the doOnEnd
            // callback, which would start the second stage or select the program.
            it.removeAllListeners()
            it.removeAllUpdateListeners()
            it.cancel()
        }
        progressBarAnimator = null
    }

    override fun programSelected() {
        dataHandler?.onProgramSelected()
    }

    override fun onResume() {
        super.onResume()
        // Ties the animation to the resumed state, so each resume restarts it from 0.
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    /**
     * repeatCount 3 with REVERSE runs four 3 s passes: from→to, to→from, from→to, to→from. That
     * takes 12 s and ends back at from. onEnd fires only after the last pass.
     */
    private fun animateScroll(scrollView: ScrollView, from: Int, to: Int, onEnd: () -> Unit = {}) {
        Timber.d("List animation -> from=$from to=$to")
        ValueAnimator.ofInt(from, to).apply {
            interpolator = FastOutSlowInInterpolator()
            duration = 3_000
            repeatCount = 3
            repeatMode = ValueAnimator.REVERSE
            doOnEnd(onEnd)
            addUpdateListener {
                // Scrolls vertically only, keeping x at 0.
                scrollView.scrollTo(0, it.animatedValue as Int)
            }
            start()
        }
    }

    private fun setupImages(scrollView: ScrollView, images: List<Int>) {
        LinearLayout(scrollView.context).apply {
            orientation = LinearLayout.VERTICAL
            scrollView.addView(this, MATCH_PARENT, MATCH_PARENT)
            images.forEach {
                bindImage(this, it)
            }
        }
    }

    private fun bindImage(layout: LinearLayout, resId: Int) {
        ImageView(layout.context).apply {
            // WRAP_CONTENT height together with adjustViewBounds lets each image take its own
            // aspect-ratio height at full width.
            layout.addView(this, MATCH_PARENT, WRAP_CONTENT)
            setMargin(dpToPxInt(12))
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(resId)
        }
    }

    private fun animateProgressValue() {
        val tvBuildingValue = requireView().findViewById<TextView>(R.id.tvBuildingValue)
        // Clearing the label and zeroing the bar matter on restart. The single-value ofFloat reads
        // its start value from the bar, so the first stage runs 0→0.46 rather than from a stale
        // value.
        tvBuildingValue.text = ""
        requireView().findViewById<ProgressBar>(R.id.progressBar).value = 0f
        val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBar)
        animValue(progressBar, 0.46f) {
            val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBar)
            // Chaining the second stage from the first stage's end makes it start at 0.46. It also
            // replaces progressBarAnimator, so stopAnimation cancels this stage too.
            animValue(progressBar, 1f, presenter::onProgramSelected)
        }
    }

    private fun animValue(
        view: ProgressBar,
        value: Float,
        onEnd: () -> Unit = {}
    ) {
        // Animates through the ProgressBar's value property by reflection, using setValue and
        // getValue with a Float.
        progressBarAnimator = ObjectAnimator.ofFloat(view, "value", value).apply {
            doOnEnd(onEnd)
            duration = 3_000
            interpolator = FastOutSlowInInterpolator()
            startDelay = 1_000
            addUpdateListener {
                val tvBuildingValue = requireView().findViewById<TextView>(R.id.tvBuildingValue)
                // Example: 0.456 × 100 = 45.6, which rounds to "46%".
                tvBuildingValue.text = "${((it.animatedValue as Float) * 100).roundToInt()}%"
            }
            start()
        }
    }
}
