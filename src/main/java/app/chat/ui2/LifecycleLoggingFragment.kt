/*
 * Base dialog fragment that reports its attach, create, start, resume, pause, stop, destroy and
 * detach steps to analytics. Events are named by the runtime subclass's canonical name, so each
 * subclass is tracked without code of its own. Every override runs the framework step first and
 * logs after, so an exception from super skips the event.
 */
package app.chat.ui2

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.analytics3.Analytics
import app.analytics3.LifecycleEvent
import app.analytics3.LifecycleSource

abstract class LifecycleLoggingFragment : DialogFragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // canonicalName is null for anonymous or local subclasses, so such fragments log a null
        // name.
        Analytics.Instance.logUiEvent(this.javaClass.canonicalName, LifecycleSource.FRAGMENT, LifecycleEvent.ATTACHED)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.Instance.logUiEvent(this.javaClass.canonicalName, LifecycleSource.FRAGMENT, LifecycleEvent.CREATED)
    }

    override fun onDestroy() {
        super.onDestroy()
        Analytics.Instance.logUiEvent(this.javaClass.canonicalName, LifecycleSource.FRAGMENT, LifecycleEvent.DESTROYED)
    }

    override fun onDetach() {
        super.onDetach()
        Analytics.Instance.logUiEvent(this.javaClass.canonicalName, LifecycleSource.FRAGMENT, LifecycleEvent.DETACHED)
    }

    override fun onPause() {
        super.onPause()
        Analytics.Instance.logUiEvent(this.javaClass.canonicalName, LifecycleSource.FRAGMENT, LifecycleEvent.PAUSED)
    }

    override fun onResume() {
        super.onResume()
        Analytics.Instance.logUiEvent(this.javaClass.canonicalName, LifecycleSource.FRAGMENT, LifecycleEvent.RESUMED)
    }

    override fun onStart() {
        super.onStart()
        Analytics.Instance.logUiEvent(this.javaClass.canonicalName, LifecycleSource.FRAGMENT, LifecycleEvent.STARTED)
    }

    override fun onStop() {
        super.onStop()
        // Only the stop event also carries isRemoving, which tells a stop caused by the fragment
        // being removed from one where it stays in place.
        Analytics.Instance.logUiEvent(this.javaClass.canonicalName, LifecycleSource.FRAGMENT, LifecycleEvent.STOPPED, isRemoving)
    }
}
