/*
 * Gson-mapped, serializable holder for an optional rank that stays null when absent.
 */
package app.snippet.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MetaData(
    @Expose @SerializedName("rank") val rank: Int? = null
) : Serializable
