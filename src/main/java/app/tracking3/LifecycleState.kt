/*
 * Lifecycle and loading stages that tracking code can record.
 */
package app.tracking3

enum class LifecycleState {
    ATTACHED,
    CREATED,
    STARTED,
    RESUMED,
    PAUSED,
    STOPPED,
    DESTROYED,
    DETACHED,
    LOADED,
    TRIGGERED,
    RECEIVED,
    ON_CREATE_START,
    ON_CREATE_END,
    ON_RESUME_REACHED
}
