/*
 * Handles stepper callbacks for an ImageTextSnippetType30 and reads the snippet's data and
 * interaction when each event fires. On add, it may dispatch the snippet's click action to the
 * fragment, and it records a tap.
 */
package snippets

import app.chat.model3.ChatBaseAction
import app.chat.model4.ActionType
import app.tracking.TapImpressionTracker
import app.log.ScrLogger
import com.zomato.ui.atomiclib.molecules.ZStepper

class StepperListener(private val snippet: ImageTextSnippetType30) : ZStepper.StepperListener {

    override fun onAdd() {
        snippet.data?.let {
            // Fall back to the snippet's own click action unless the stepper has one and an interaction is set
            if (it.stepperData?.clickAction == null || snippet.interaction == null) {
                // A null interaction makes this call do nothing, so an action is sent only when
                // the stepper has no click action of its own.
                it.clickAction?.let { action ->
                    snippet.interaction?.fragmentRef?.get()?.performActions(
                        listOf(ChatBaseAction(action.type, action.data)), ActionType.GENERIC_ACTIONABLE
                    )
                }
            }
        }

        // The tap is tracked whether or not an action was sent.
        if(ScrLogger.logger != null) {
            TapImpressionTracker.trackTap(snippet.data, null)
        }
    }

    override fun onRemove() {
        if(snippet.data != null){
            if(snippet.interaction != null){

            }
        }
    }

    override fun onMaxReached() {
        if(snippet.data != null){
            if(snippet.interaction != null){

            }
        }
    }

}
