/*
 * Models a stepper's active state as a sealed hierarchy that is read from JSON through
 * StepperStateDeserializer; only the disabled state carries a title.
 */
package com.zomato.ui.atomiclib.data.stepper

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import app.ui.label.RichTextData
import java.io.Serializable

@JsonAdapter(StepperStateDeserializer::class)
sealed class StepperState : Serializable {

    /**
     * Read from JSON but private, so callers can't use it.
     */
    @SerializedName("type")
    @Expose
    private var type: String? = null

    class DisabledState : StepperState() {
        @SerializedName("title")
        @Expose
        val title: RichTextData? = null
    }

    object EnabledState : StepperState()

}
