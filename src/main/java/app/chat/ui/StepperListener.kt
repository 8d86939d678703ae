package app.chat.ui

import app.chat.model5.ZiaStepperType
import com.zomato.ui.atomiclib.molecules.ZStepper

/**
 * Keeps the stepper count and the option's child data in step.
 */
class StepperListener(
    private val stepper: ZStepper,
    private val handler: MultiSelectOptionView
) : ZStepper.StepperListener {

    /**
     * Lowers the count by one, passes -1 to updateLockCount, then records the new count in the
     * child's stepper type (its initValue).
     */
    override fun onRemove() {
        stepper.setCount(stepper.getCount() - 1)
        handler.host?.updateLockCount(-1)
        handler.childData.type = (handler.childData.type as ZiaStepperType).copy(initValue = stepper.getCount())
    }

    /**
     * Records the current count without changing it.
     */
    override fun onMaxReached() {
        handler.childData.type = (handler.childData.type as ZiaStepperType).copy(initValue = stepper.getCount())
    }

    override fun onAdd() {
        stepper.setCount(stepper.getCount() + 1)
        handler.host?.updateLockCount(1)
        handler.childData.type = (handler.childData.type as ZiaStepperType).copy(initValue = stepper.getCount())
    }
}
