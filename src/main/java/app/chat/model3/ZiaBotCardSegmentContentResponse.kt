/*
 * Holds a card segment's items and its margin, which arrives as a string rather than a number.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ZiaBotCardSegmentContentResponse(
    @SerializedName("items")
    @Expose
    val items: List<CardSegmentItem>?,

    @SerializedName("margin")
    @Expose
    val margin: String?,

    ) : Serializable
