/*
 * Builds the UI stepper model from a StepperData through Factory.create, which fills defaults for
 * missing fields and carries the source's tracking data across. A null source gives null, and an
 * optional text view type is passed through unchanged.
 */
package com.zomato.ui.atomiclib.data.stepper

import app.actions.ActionItem as ActionItemData
import app.config3.ClickLimitData
import app.ui.label.LabelSpec
import stepper.model.StepperColorConfig
import stepper.model.StepperData
import app.tracking4.BaseTrackingData
import java.io.Serializable

data class ZStepperData(
    val title: LabelSpec?,
    val size: String,
    val clickAction: ActionItemData?,
    val count: Int,
    val countType: Int,
    val activeState: StepperState,
    val disabledMessageTextViewType: Int?,
    val limitConfigData: ClickLimitData?,
    val colorConfig: StepperColorConfig?,
    val secondaryClickActions: List<ActionItemData>?
) : BaseTrackingData(), Serializable {

    companion object Factory {
        fun create(
            source: StepperData?,
            disabledMessageTextViewType: Int? = null
        ): ZStepperData? {
            val data = if (source == null) {
                null
            } else {
                // Size defaults to "normal" and count to 0 when the source leaves them null.
                val stepperData = ZStepperData(
                    title = LabelSpec.fromSource(23, source.title),
                    size = source.size ?: "normal",
                    clickAction = source.clickAction,
                    count = source.count ?: 0,
                    countType = if (source.countType == "binary") 0 else 1,
                    activeState = source.activeState ?: StepperState.EnabledState,
                    disabledMessageTextViewType = disabledMessageTextViewType,
                    limitConfigData = source.limitConfigData,
                    colorConfig = source.colorConfig,
                    secondaryClickActions = source.secondaryClickActions
                )
                // Called after construction so the returned object carries the source's tracking
                // data.
                stepperData.copyTrackingFrom(source)
                stepperData
            }
            return data
        }
    }
}
