/*
 * When invoked as a no-argument function, it reveals the activity's splits-done label by calling
 * show(300).
 */
package com.android.stretching_app.presentation.get_my_plan

import com.android.stretching_app.utils.show

import kotlinx.android.synthetic.main.activity_get_my_plan.*

private class SetupView2(val activity: GetMyPlanActivity) : () -> Unit {

    override fun invoke() {
        activity.tvSplitsDone.show(300)
    }
}
