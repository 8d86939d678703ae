/*
 * Holds the right-hand content of a player container: title, subtitle, button, image, icon,
 * stepper and timer, each nullable and read from its JSON key.
 */
package player

import app.alert.data.IconData
import app.model3.TimerData
import app.ui.label.RichTextData
import image.model.ImageModel
import java.io.Serializable
import symelix.TextData
import stepper.model.StepperData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * isTimerFinished is mutable and carries no JSON annotations, so it starts false and is changed in
 * code rather than parsed.
 */
data class RightContainerData(
    @SerializedName("title") @Expose val titleData: RichTextData?= null,
    @SerializedName("subtitle1") @Expose val subtitleData: RichTextData?= null,
    @SerializedName("button") @Expose val button: TextData?= null,
    @SerializedName("image") @Expose val image: ImageModel?= null,
    @SerializedName("icon") @Expose val icon: IconData? = null,
    @SerializedName("stepper") @Expose val stepper: StepperData?= null,
    @SerializedName("timer_data") @Expose val timerData: TimerData?= null,
    var isTimerFinished: Boolean? = false
): Serializable
