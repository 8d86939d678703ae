/*
 * Reports eight Fragment lifecycle callbacks to Analytics.Instance.logUiEvent. Each event is
 * tagged with the subclass's canonical name, the FRAGMENT source and the matching LifecycleEvent.
 * Every override calls super first, so the event is logged only after the framework step has run.
 * onStart, onPause and onDetach are final, so subclasses cannot drop those events; the other five
 * can be overridden and keep logging only if the override calls super.
 */
package app.chat.ui2

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.analytics3.Analytics
import app.analytics3.LifecycleEvent
import app.analytics3.LifecycleSource

/**
 * Base [Fragment] that emits an analytics event every time one of its lifecycle
 * callbacks runs, via [Analytics.logUiEvent].
 */
abstract class LifecycleLoggingFragment2 : Fragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // javaClass is the runtime subclass, so events name the concrete screen; canonicalName is
        // null for anonymous or local subclasses.
        Analytics.Instance.logUiEvent(
            screen = this.javaClass.canonicalName,
            uiType = LifecycleSource.FRAGMENT,
            uiEventType = LifecycleEvent.ATTACHED
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.Instance.logUiEvent(
            screen = this.javaClass.canonicalName,
            uiType = LifecycleSource.FRAGMENT,
            uiEventType = LifecycleEvent.CREATED
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        Analytics.Instance.logUiEvent(
            screen = this.javaClass.canonicalName,
            uiType = LifecycleSource.FRAGMENT,
            uiEventType = LifecycleEvent.DESTROYED
        )
    }

    final override fun onDetach() {
        super.onDetach()
        Analytics.Instance.logUiEvent(
            screen = this.javaClass.canonicalName,
            uiType = LifecycleSource.FRAGMENT,
            uiEventType = LifecycleEvent.DETACHED
        )
    }

    final override fun onPause() {
        super.onPause()
        Analytics.Instance.logUiEvent(
            screen = this.javaClass.canonicalName,
            uiType = LifecycleSource.FRAGMENT,
            uiEventType = LifecycleEvent.PAUSED
        )
    }

    override fun onResume() {
        super.onResume()
        Analytics.Instance.logUiEvent(
            screen = this.javaClass.canonicalName,
            uiType = LifecycleSource.FRAGMENT,
            uiEventType = LifecycleEvent.RESUMED
        )
    }

    final override fun onStart() {
        super.onStart()
        Analytics.Instance.logUiEvent(
            screen = this.javaClass.canonicalName,
            uiType = LifecycleSource.FRAGMENT,
            uiEventType = LifecycleEvent.STARTED
        )
    }

    override fun onStop() {
        super.onStop()
        // Only the STOPPED event passes isFinishing, set from isRemoving, so it records whether
        // the stop comes from the fragment being removed.
        Analytics.Instance.logUiEvent(
            screen = this.javaClass.canonicalName,
            uiType = LifecycleSource.FRAGMENT,
            uiEventType = LifecycleEvent.STOPPED,
            isFinishing = this.isRemoving
        )
    }

}
