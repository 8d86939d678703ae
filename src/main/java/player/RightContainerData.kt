package player

import app.alert.data.IconData
import app.model3.TimerData
import app.ui.label.RichTextData
import image.model.ImageModel
import java.io.Serializable
import symelix.TextData
import stepper.model.StepperData
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field has a default. isTimerFinished is mutable, has no annotations, and starts as false
 * rather than null.
 */
data class RightContainerData(
    @c_2("title") @a_2 val titleData: RichTextData?= null,
    @c_2("subtitle1") @a_2 val subtitleData: RichTextData?= null,
    @c_2("button") @a_2 val button: TextData?= null,
    @c_2("image") @a_2 val image: ImageModel?= null,
    @c_2("icon") @a_2 val icon: IconData? = null,
    @c_2("stepper") @a_2 val stepper: StepperData?= null,
    @c_2("timer_data") @a_2 val timerData: TimerData?= null,
    var isTimerFinished: Boolean? = false
): Serializable
