/*
 * Serializable set of five optional stepper colours: text, positive and negative action buttons,
 * border and background.
 */
package app.chat.model5

import java.io.Serializable
import app.alert.data.ColorData

data class ItemSelectionV2StepperColorConfig(
    val textColor: ColorData?,
    val positiveActionButtonColor: ColorData?,
    val negativeActionButtonColor: ColorData?,
    val borderColor: ColorData?,
    val bgColor: ColorData?
) : Serializable
