/*
 * Adds an icon to rating data.
 */
package app.alert.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The superclass is created with no arguments, so its rating fields all start null.
 */
class RatingWithIconData(
    @SerializedName("icon")
    @Expose
    private val icon: IconData? = null
) : RatingData()
