package com.android.stretching_app.billing.model

/**
 * Parsed by Gson from Purchase.originalJson. Only its presence is used, no field is read.
 */
class GooglePlayPurchaseInfo
