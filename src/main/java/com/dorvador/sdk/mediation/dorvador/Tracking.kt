package com.dorvador.sdk.mediation.dorvador

import t1.b

/**
 * Either list may be null, so readers must check for null before iterating.
 */
data class Tracking(
	@field:b("click") val click: List<String>? = null,
	@field:b("imp") val impression: List<String>? = null
)
