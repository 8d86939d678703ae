/*
 * Gson and Serializable model for a stepper control: its title, size, current count and state,
 * hide flag, limits, per-state colours (StepperColorConfig), side icons and the actions for
 * clicks, increment and decrement. It extends BaseTrackingData like the radio button model.
 */
package stepper.model

import app.actions.ActionItem
import app.alert.data.IconData
import app.config3.ClickLimitData
import app.tracking4.BaseTrackingData
import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.stepper.StepperState
import java.io.Serializable

/**
 * Most fields are var so the count, state and actions can be changed after parsing. Every
 * parameter has a default, so Kotlin on the JVM adds a no-argument constructor. With that, a
 * missing size key leaves "normal" and a missing should_hide leaves false. An explicit JSON null
 * still overwrites these defaults.
 */
data class StepperData(
    @Expose @SerializedName("title") var title: RichTextData? = null,
    @Expose @SerializedName("size") var size: String? = "normal",
    @Expose @SerializedName("click_action") var clickAction: ActionItem? = null,
    @Expose @SerializedName("count") var count: Int?= null,
    @Expose @SerializedName("suffix_text") val suffixText: String? = null,
    @Expose @SerializedName("count_type") val countType: String? = null,
    @Expose @SerializedName("state") var activeState: StepperState? = null,
    @Expose @SerializedName("should_hide") var shouldHide: Boolean? = false,
    @Expose @SerializedName("bottom_text") var bottomText: RichTextData? = null,
    @Expose @SerializedName("limit_config") var limitConfigData: ClickLimitData? = null,
    @Expose @SerializedName("color_config") var colorConfig: StepperColorConfig? = null,
    @Expose @SerializedName("secondary_click_actions") val secondaryClickActions: List<ActionItem>? = null,
    @Expose @SerializedName("left_icon") val leftIcon: IconData? = null,
    @Expose @SerializedName("right_icon") val rightIcon: IconData? = null,
    @Expose @SerializedName("increment_action") var incrementAction: ActionItem? = null,
    @Expose @SerializedName("decrement_action") var decrementAction: ActionItem? = null,
) : BaseTrackingData(), Serializable
