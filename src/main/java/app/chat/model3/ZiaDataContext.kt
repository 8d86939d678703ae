/*
 * Carries an integer cancel reason code read from the "cancel_reason" key.
 */
package app.chat.model3

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ZiaDataContext(
    @Expose
    @SerializedName("cancel_reason")
    val cancel_reason: Int?
): Serializable
