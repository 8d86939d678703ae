/*
 * Gson-mapped state for when a timer ends, holding an optional title and a private end action read
 * from timer_end_action. Because it is Serializable, the types of its fields must be serializable
 * too.
 */
package app.model3

import app.actions.ActionItem
import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TimerEndState(
    @SerializedName("title")
    @Expose
    val title: RichTextData? = null,
    @SerializedName("timer_end_action")
    @Expose
    private val timerEndAction: ActionItem? = null,
) : Serializable
