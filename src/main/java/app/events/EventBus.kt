package app.events

import java.util.concurrent.CopyOnWriteArrayList
import app.observer.ChangeObserver

object EventBus {
    private val observers = HashMap<String?, CopyOnWriteArrayList<ChangeObserver>>()
    fun subscribe(type: EventType, observer: ChangeObserver) {
        // A list is created only for a non-null key, so subscribing under a null key stores
        // nothing.
        if (observers[type.key] == null && type.key != null) {
            observers[type.key!!] = CopyOnWriteArrayList()
        }
        observers[type.key]?.let { list ->
            if (!list.contains(observer)) {
                list.add(observer)
            }
        }
    }

    fun unsubscribe(type: EventType, observer: ChangeObserver) {
        observers[type.key]?.remove(observer)
    }
}
