/*
 * Keeps one process-wide map from an event type's key to a list of observers. subscribe adds an
 * observer, unsubscribe removes it, and push hands an event to each observer under that key.
 */
package app.events

import java.util.concurrent.CopyOnWriteArrayList
import androidx.lifecycle.Observer as ChangeObserver

object EventBus {
    val instance: EventBus get() = this

    /** Hands the event to every observer subscribed under the type's key. */
    fun push(event: Any?, type: EventType) {
        observers[type.key]?.forEach { it.onChanged(event) }
    }

    private val observers = HashMap<String?, CopyOnWriteArrayList<ChangeObserver<Any?>>>()
    fun subscribe(type: EventType, observer: ChangeObserver<Any?>) {
        // A type with a null key never gets a list, so subscribing it adds nothing and a push to
        // it reaches no observer.
        if (observers[type.key] == null && type.key != null) {
            observers[type.key!!] = CopyOnWriteArrayList()
        }
        observers[type.key]?.let { list ->
            if (!list.contains(observer)) {
                list.add(observer)
            }
        }
    }

    fun unsubscribe(type: EventType, observer: ChangeObserver<Any?>) {
        observers[type.key]?.remove(observer)
    }
}
