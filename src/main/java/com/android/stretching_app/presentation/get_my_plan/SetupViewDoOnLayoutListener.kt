/*
 * Reacts to the first layout pass of the view it is attached to. It detaches itself, then reveals
 * the chart and hands the splits-done reveal to the chart's show call as its trailing callback.
 */
package com.android.stretching_app.presentation.get_my_plan

import android.view.View

import com.android.stretching_app.utils.show

import kotlinx.android.synthetic.main.activity_get_my_plan.*

class SetupViewDoOnLayoutListener(private val activity: GetMyPlanActivity) : View.OnLayoutChangeListener {

	override fun onLayoutChange(
		view: View,
		left: Int,
		top: Int,
		right: Int,
		bottom: Int,
		leftWas: Int,
		topWas: Int,
		rightWas: Int,
		bottomWas: Int
	) {
		// One-shot: runs only on the first layout pass
		view.removeOnLayoutChangeListener(this)

		// The label reveal is the trailing lambda of the chart's show call rather than a separate
		// step.
		activity.ivChart.show(1000) {
			activity.tvSplitsDone.show(300)
		}
	}
}
