package app.chat.ui

import app.chat.model5.ChildAction
import com.zomato.ui.atomiclib.molecules.ZStepper

/**
 * Keeps the stepper count and the adapter's child action in step.
 */
class StepperListener(
    private val stepper: ZStepper,
    private val handler: JourneyAdapter
) : ZStepper.a {

    /**
     * Lowers the count by one, passes -1 to updateButtonsEnabled, then records the new count.
     */
    override fun a() {
        stepper.setCount(stepper.getCount() - 1)
        handler.journeyView?.updateButtonsEnabled(-1)
        handler.childData.type = ChildAction(ChildAction.Kind.INCREMENT, stepper.getCount())
    }

    /**
     * Records the current count without changing it.
     */
    override fun b() {
        handler.childData.type = ChildAction(ChildAction.Kind.INCREMENT, stepper.getCount())
    }

    override fun c() {
        stepper.setCount(stepper.getCount() + 1)
        handler.journeyView?.updateButtonsEnabled(1)
        handler.childData.type = ChildAction(ChildAction.Kind.INCREMENT, stepper.getCount())
    }
}
