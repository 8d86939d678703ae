package com.zomato.ui.atomiclib.molecules

/**
 * Hands the taps of a ZStepperV2 / ZStepperV3 on to the ZStepper that holds it: remove, max
 * reached and add. A tap on the disabled stepper counts as add, as it does on ZStepper's own view.
 */
class ZStepperV2Listener(private val stepper: ZStepper) : ZStepperV2.d {
    override fun a() {
        stepper.stepperListener?.onRemove()
    }

    override fun b() {
        stepper.stepperListener?.onMaxReached()
    }

    override fun c() {
        stepper.stepperListener?.onAdd()
    }

    override fun d() {
        stepper.stepperListener?.onAdd()
    }
}
