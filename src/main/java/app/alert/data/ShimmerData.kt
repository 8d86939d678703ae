/*
 * Holds shimmer settings read from JSON: count, duration and colour.
 */
package app.alert.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All fields are private with no accessors here. Only serialization and the generated `equals`,
 * `hashCode` and `toString` see them.
 */
data class ShimmerData(
    @SerializedName("count")
    @Expose
    private var count: Int? = null,
    @SerializedName("duration")
    @Expose
    private var duration: Long? = null,
    @SerializedName("color")
    @Expose
    private var color: ColorData? = null
) : Serializable
