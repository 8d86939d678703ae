/*
 * Groups four TicketPopupConfig values, read from their own snake_case keys: upload progress,
 * upload error, raise-ticket progress and raise-ticket error.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * None of the four has a default, so Kotlin callers must pass every one; null is accepted for
 * each.
 */
data class SubmitPopupConfig(
    @Expose
    @SerializedName("upload_progress_popup_config")
    var uploadProgressPopupConfig: TicketPopupConfig?,
    @Expose
    @SerializedName("upload_error_popup_config")
    var uploadErrorPopupConfig: TicketPopupConfig?,
    @Expose
    @SerializedName("raise_ticket_progress_popup_config")
    var raiseTicketProgressPopupConfig: TicketPopupConfig?,

    @Expose
    @SerializedName("raise_ticket_error_popup_config")
    var raiseTicketErrorPopupConfig: TicketPopupConfig?
):Serializable
