package app.profile2

import kotlinx.coroutines.flow.SharedFlow

internal class SharedFlowCollectorLambda(private val fragment: ProfileFragment) {

    suspend operator fun invoke() {
        // Reloads the content each time a dismiss event is emitted
        val dismissEvents: SharedFlow<Unit> = fragment.cancelSuccessViewModel.dismissEvents
        // Collecting a SharedFlow never completes; only cancelling the caller ends it.
        dismissEvents.collect(StateEmitter(fragment))
    }

}
