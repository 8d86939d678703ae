/*
 * Abstract Gson-mapped base for action payloads, carrying the JSON "id" as recordId.
 */
package action.model

import app.tracking4.BaseTrackingData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

abstract class BaseActionData : BaseTrackingData(), Serializable {

    @SerializedName(value = "id")
    @Expose
    private val recordId: String? = null
}
