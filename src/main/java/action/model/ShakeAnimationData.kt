/*
 * Holds a shake animation's type string and its action payload, and Gson routes every read of this
 * type through ShakeAnimationDataDeserializer rather than field reflection.
 */
package action.model

import app.tracking4.BaseTrackingData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.triggershake.ShakeAnimationDataDeserializer
import java.io.Serializable

@JsonAdapter(ShakeAnimationDataDeserializer::class)
data class ShakeAnimationData(
    @SerializedName("type") @Expose private val type: String?,
    @SerializedName("data") @Expose private val data: BaseActionData?
) : BaseTrackingData(), Serializable {

    // Empty constructor
    constructor() : this(null, null)
}
