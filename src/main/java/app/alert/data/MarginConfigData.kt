/*
 * Holds four optional margins read from JSON, each starting at 0.
 */
package app.alert.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so a no-arg constructor exists and missing keys stay 0. An
 * explicit JSON null still yields null, so readers must handle null.
 */
data class MarginConfigData(
    @SerializedName("margin_top")
    @Expose
    val marginTop: Int? = 0,

    @SerializedName("margin_bottom")
    @Expose
    val marginBottom: Int? = 0,

    @SerializedName("margin_start")
    @Expose
    val marginStart: Int? = 0,

    @SerializedName("margin_end")
    @Expose
    val marginEnd: Int? = 0
) : Serializable
