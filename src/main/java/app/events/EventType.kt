/*
 * Names a kind of event by a nullable key that EventBus uses.
 */
package app.events

interface EventType {
    val key: String?
}
