/*
 * Pairs a button's TextData with a ChatBaseAction, read from the JSON keys "button" and
 * "buttonAction"; either one may be missing and stays null.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import symelix.TextData

data class ActionButton(
    @Expose
    @SerializedName("button")
    val button: TextData?,

    @Expose
    @SerializedName("buttonAction")
    val buttonAction: ChatBaseAction?,

    ) : Serializable
