/*
 * Holds the click and impression URL lists that Gson fills from the "click" and "imp" keys,
 * leaving null when a key is absent.
 */
package com.dorvador.sdk.mediation.dorvador

import com.google.gson.annotations.SerializedName

data class Tracking(
	@field:SerializedName("click") val click: List<String>? = null,
	@field:SerializedName("imp") val impression: List<String>? = null
)
