// Stand-in for Google Play Billing 3.x (com.android.billingclient, not served here): the result
// code and message every billing answer carries.
package com.android.billingclient.api

class BillingResult(val responseCode: Int, val debugMessage: String)
