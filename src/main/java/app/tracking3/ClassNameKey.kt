/*
 * Event type whose key is this object's canonical JVM class name.
 */
package app.tracking3

import app.events.EventType

object ClassNameKey : EventType {

    override val key: String
        get() = ClassNameKey::class.java.canonicalName
}
