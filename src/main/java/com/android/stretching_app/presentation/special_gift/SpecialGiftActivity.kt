/*
 * Shows the special gift screen. setupView wires the close button to the normal back handling and
 * the open-gift button to SpecialGiftPresenter. The presenter replies through
 * openSpecialGiftOfferScreen, which switches to the offer screen.
 */
package com.android.stretching_app.presentation.special_gift

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import com.android.stretching_app.R
import com.android.stretching_app.presentation.purchases.special_gift_offer.SpecialGiftOfferActivity
import com.android.stretching_app.utils.statusBarHeight
import com.android.stretching_app.utils.topMargin
import com.arellomobile.mvp.presenter.InjectPresenter
import com.quanevex.common.ui.BaseActivityView
import kotlinx.android.synthetic.main.activity_special_gift.*
import org.jetbrains.anko.startActivity

class SpecialGiftActivity : BaseActivityView(), SpecialGiftView {

    @InjectPresenter
    lateinit var presenter: SpecialGiftPresenter

    override fun getLayoutResID() = R.layout.activity_special_gift

    override fun setupView(savedInstanceState: Bundle?) {
        // Adds statusBarHeight to the close button's existing top margin. Because += is used, each
        // extra run of setupView adds it again.
        btnClose.topMargin += statusBarHeight
        btnClose.setOnClickListener {
            onBackPressed()
        }
        btnOpenGift.setOnClickListener {
            presenter.onOpenGiftClick()
        }

        // Locks to portrait on every API level except exactly 26, where orientation is left
        // unspecified.
        requestedOrientation = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun openSpecialGiftOfferScreen() {
        startActivity<SpecialGiftOfferActivity>()
        // finish removes this screen from the back stack, so backing out of the offer screen does
        // not return here.
        finish()
    }
}
