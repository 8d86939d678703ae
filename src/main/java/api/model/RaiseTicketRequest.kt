/*
 * Wraps a required list of form responses under the JSON key form_response.
 */
package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RaiseTicketRequest(
    @SerializedName("form_response") @Expose private val formResponse: List<FormResponse>
) : Serializable
