/*
 * Base purchase screen: it forwards resume and pause to its presenter and turns the subscription
 * footer into two tappable links. When a link is tapped, the presenter's click handler runs, and
 * it calls back into openUrl through the view interface. Subclasses supply the presenter and the
 * layout, and must call super.setupView so the footer is built.
 */
package com.android.stretching_app.presentation.purchases.base

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.android.stretching_app.R
import com.android.stretching_app.utils.openUrl
import com.android.stretching_app.utils.setOnClickListener
import com.quanevex.common.ui.BaseActivityView

abstract class BasePurchaseActivity : BaseActivityView(), BasePurchaseView {

    abstract val presenter: BasePurchasePresenter<out BasePurchaseView>

    override fun setupView(savedInstanceState: Bundle?) {
        setupPolicySubscriptionInfo()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun openUrl(url: String) {
        // Calls the Context extension, not this method
        (this as Context).openUrl(url)
    }

    private fun setupPolicySubscriptionInfo() {
        // Only layouts that contain tvTermOfUseInfo get the links; other purchase screens skip
        // this step.
        if (findViewById<TextView>(R.id.tvTermOfUseInfo) != null) {
            val privacyPolicyTitle = getString(R.string.label_privacy_policy)
            val termsOfUseTitle = getString(R.string.label_terms_of_use)

            val termOfUseInfo = getString(R.string.format_subscription_info, privacyPolicyTitle, termsOfUseTitle)
            // Each link's span is found by searching for its title text, so the spans still line
            // up if the format string reorders its placeholders.
            val privacyPolicyStartIndex = termOfUseInfo.indexOf(privacyPolicyTitle)
            val privacyPolicyEndIndex = privacyPolicyStartIndex + privacyPolicyTitle.length
            val termsOfUseStartIndex = termOfUseInfo.indexOf(termsOfUseTitle)
            val termsOfUseEndIndex = termsOfUseStartIndex + termsOfUseTitle.length

            // Both spans share the same color and flag. Each one routes its tap to the matching
            // presenter handler.
            findViewById<TextView>(R.id.tvTermOfUseInfo).text = SpannableString(termOfUseInfo).apply {
                setOnClickListener(getColor(R.color.dark_80), true, privacyPolicyStartIndex, privacyPolicyEndIndex,
                        presenter::onPrivacyPolicyClick)
                setOnClickListener(getColor(R.color.dark_80), true, termsOfUseStartIndex, termsOfUseEndIndex,
                        presenter::onTermsOfUseClick)
            }
            // A TextView does not pass taps to clickable spans without a link movement method, so
            // without this line the links would do nothing.
            findViewById<TextView>(R.id.tvTermOfUseInfo).movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
