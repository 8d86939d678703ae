package app.chat.model5

import java.io.Serializable

/**
 * Interactive type of a bot option whose action is a stepper: the parser (MessageMapper.parseInputType)
 * builds it from the option's StepperActionContent and keeps the stepper's starting value.
 */
data class ZiaStepperType(
    val stepperType: Int,
    val stepperData: Serializable?,
    val initValue: Int?
) : BaseData(), Serializable
