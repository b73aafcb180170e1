/*
 * Main screen: it shows the program list and routes the user to other screens. The face scan
 * button opens its screen directly. The info button goes through the presenter, which comes back
 * through openInfoScreen. The list's adapter is not built here; it arrives through setupAdapter,
 * and the list lets go of it in onDestroy before the activity is torn down.
 */
package com.android.stretching_app.presentation.main

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.stretching_app.R
import com.android.stretching_app.presentation.face_scan.FaceScanActivity
import com.android.stretching_app.presentation.info.InfoActivity
import com.android.stretching_app.presentation.program.ProgramDetailsActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.quanevex.common.ui.BaseActivityView
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity: BaseActivityView(), MainView {

    @InjectPresenter
    lateinit var presenter: MainPresenter

    override fun getLayoutResID(): Int = R.layout.activity_main

    override fun setupView(savedInstanceState: Bundle?) {
        btnFaceScan.setOnClickListener {
            val intent = Intent(this, FaceScanActivity::class.java)
            startActivity(intent)
        }
        btnInfo.setOnClickListener {
            // The presenter decides whether to navigate; the screen opens only when openInfoScreen
            // is called back on this view.
            presenter.onInfoClick()
        }
    }

    override fun setupAdapter(adapter: ProgramsAdapter) {
        // With no item animator, changes to the list show at once, without change animations.
        rvProgram.itemAnimator = null
        rvProgram.layoutManager = LinearLayoutManager(this)
        rvProgram.adapter = adapter
    }

    // The presenter keeps the adapter, so the list going with this screen lets go of it first.
    override fun onDestroy() {
        rvProgram.adapter = null
        super.onDestroy()
    }

    override fun openProgramDetailsScreen(programId: String) {
        // The program id goes to ProgramDetailsActivity.createIntent unchanged.
        val intent = ProgramDetailsActivity.createIntent(this, programId)
        startActivity(intent)
    }

    override fun openInfoScreen() {
        val intent = Intent(this, InfoActivity::class.java)
        startActivity(intent)
    }
}
