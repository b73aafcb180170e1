// Stand-in for the Adapty Android SDK 1.x API (com.adapty, not served here): the user's profile
// and the access levels bought.
package com.adapty.api.entity.purchaserInfo.model

class PurchaserInfoModel(val paidAccessLevels: Map<String, PaidAccessLevelInfoModel>?)

class PaidAccessLevelInfoModel(val isActive: Boolean?)
