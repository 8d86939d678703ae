package com.zomato.ui.atomiclib.molecules

/**
 * Hands the taps of a ZStepperV2 / ZStepperV3 on to the ZStepper that holds it: remove, max
 * reached and add. A tap on the disabled stepper counts as add, as it does on ZStepper's own view.
 */
class ZStepperV2Listener(private val stepper: ZStepper) : ZStepperV2.StepperInterface {
    override fun onRemove() {
        stepper.stepperListener?.onRemove()
    }

    override fun onMaxReached() {
        stepper.stepperListener?.onMaxReached()
    }

    override fun onAdd() {
        stepper.stepperListener?.onAdd()
    }

    override fun onDisabledClick() {
        stepper.stepperListener?.onAdd()
    }
}
