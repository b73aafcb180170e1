/*
 * Groups the localized texts for a subscription info block and its button header, name and info,
 * and any of them may be null.
 */
package com.android.stretching_app.model

import com.android.stretching_app.model.dto.LocalizedText

data class SubsInfoGetMyPlan(val subsInfo: LocalizedText?, val btnSubsHeader: LocalizedText?,
                             val btnSubsName: LocalizedText?, val btnSubsInfo: LocalizedText?)
