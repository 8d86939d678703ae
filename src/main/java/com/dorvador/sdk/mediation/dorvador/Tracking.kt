package com.dorvador.sdk.mediation.dorvador

import com.google.gson.annotations.SerializedName as b

/**
 * Either list may be null, so readers must check for null before iterating.
 */
data class Tracking(
	@field:b("click") val click: List<String>? = null,
	@field:b("imp") val impression: List<String>? = null
)
