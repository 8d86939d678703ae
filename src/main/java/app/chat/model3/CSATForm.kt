/*
 * Holds a success flag, a shouldShowCsat flag and Feedback data; because the Booleans are
 * nullable, a missing key yields null rather than false.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CSATForm(
    @SerializedName("success")
    @Expose
    val success: Boolean?,

    @SerializedName("shouldShowCsat")
    @Expose
    val shouldShowCsat: Boolean?,

    @SerializedName("feedback")
    @Expose
    val feedback: Feedback?,
) : Serializable
