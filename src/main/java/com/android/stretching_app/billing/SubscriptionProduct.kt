package com.android.stretching_app.billing

/**
 * Play subscription product ids the app sells.
 */
object SubscriptionProduct {
    val allProductsIds = listOf(
        "weekly_subscription",
        "monthly_subscription",
        "weekly_subscription_with_trial",
        "yearly_subscription",
        "monthly_subscription_special_offer"
    )
}
