/*
 * Pairs an identifier with a comparison hash, both read from JSON. Only `id` is visible outside
 * the class.
 */
package app.alert.data

import app.data.snippet.IdentifiableData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * As a data class, equality uses both `id` and the private hash, so equal ids with different
 * hashes are not equal.
 */
data class IdentificationData(
    @SerializedName("id")
    @Expose
    override val id: String? = null,
    @SerializedName("hash")
    @Expose
    private val comparisonHash: String? = null
) : Serializable, IdentifiableData
