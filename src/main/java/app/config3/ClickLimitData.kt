package app.config3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The stepper's "limit_config" object. bindStepper reads its maxQuantity as the stepper's max
 * count.
 */
class ClickLimitData : Serializable {
    @Expose
    @SerializedName("max_quantity")
    val maxQuantity: Double? = null
}
