/*
 * Shows the info screen: a bottom sheet with privacy policy, terms of use and support email items,
 * plus a logout button. Each click is forwarded to the injected InfoPresenter. The presenter
 * answers through the InfoView methods implemented here, which open a URL, an email client or the
 * splash screen.
 */
package com.android.stretching_app.presentation.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.doOnLayout
import com.android.stretching_app.R
import com.android.stretching_app.presentation.splash.SplashActivity
import com.android.stretching_app.utils.openUrl
import com.android.stretching_app.utils.visibleIf
import com.arellomobile.mvp.presenter.InjectPresenter
import com.quanevex.common.ui.BaseActivityView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.android.synthetic.main.activity_info.*
import org.jetbrains.anko.email

class InfoActivity : BaseActivityView(), InfoView {

    @InjectPresenter
    lateinit var presenter: InfoPresenter

    override fun getLayoutResID(): Int {
        return R.layout.activity_info
    }

    override fun setupView(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            onBackPressed()
        }
        itemPrivacyPolicy.setOnClickListener {
            presenter.onPrivacyPolicyClick()
        }
        itemTermOfUse.setOnClickListener {
            presenter.onTermsOfUseClick()
        }
        itemEmail.setOnClickListener {
            presenter.onEmailClick()
        }
        // The flag is fixed at false and passed to visibleIf, which decides whether the logout
        // button shows; its click listener is set either way.
        val VISIBLE_LOGOUT = false
        btnLogout.visibleIf(VISIBLE_LOGOUT)
        btnLogout.setOnClickListener {
            presenter.onLogoutClick()
        }

        // Heights are zero until the first layout pass, so sizing waits for it. The sheet is then
        // made as tall as root and peeks at root minus toolbar height. For example, root 1920 px
        // and toolbar 168 px give a peek height of 1752 px.
        root.doOnLayout {
            (bottomSheet.layoutParams as CoordinatorLayout.LayoutParams).let {
                it.height = root.height
                (it.behavior as BottomSheetBehavior<View>).peekHeight = root.height - toolbar.height
                // Assigning the params back makes the view pick up the new height and peek height.
                bottomSheet.layoutParams = it
            }
        }
    }

    override fun openUrl(url: String) {
        // Cast to Context so the extension is called instead of this member
        (this as Context).openUrl(url)
    }

    override fun openEmailClient(email: String) {
        email(email)
    }

    override fun openSplashScreen() {
        val intent = Intent(this, SplashActivity::class.java)
        // CLEAR_TASK only takes effect together with NEW_TASK; the pair empties the current task,
        // so Back cannot return here after logout.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

}
